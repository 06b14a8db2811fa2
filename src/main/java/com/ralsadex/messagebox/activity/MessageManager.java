/*
 * Keeps one shared manager that runs message-database work on a single background thread named
 * messageDB. Delete, mark-read and refresh each start that thread on first use and post their work
 * to its handler, so the operations run one at a time in the order posted. A refresh clears the
 * shared list and fills it from the message provider plus one source query per message, counting
 * entries with mark 0, then hands both to the registered listener on the worker thread. When the
 * message query returns no cursor, the provider choice flips and the refresh is retried after one
 * second, up to three times.
 */
package com.ralsadex.messagebox.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralsadex.messagebox.bean.MessageBean;
import com.ralsadex.messagebox.bean.MessageData;
import com.ralsadex.messagebox.bean.MessageSourceBean;
import com.ralsadex.messagebox.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    private static MessageManager sInstance;
    private HandlerThread workerThread;
    private Handler handler;
    /**
     * Reused across refreshes: it is cleared and refilled, and this same instance is the one
     * passed to the listener.
     */
    private List<MessageBean> messageList;
    /**
     * Number of loaded messages whose mark is 0; reset at the start of each refresh.
     */
    private int unreadCount;
    private MessageListener callback;
    /**
     * Failed loads in the current retry chain; set back to 0 after a success or once a fourth
     * attempt has failed.
     */
    private int retryCount = 0;

    /**
     * Creates the manager on the first call; every later call returns that same object.
     */
    public static MessageManager getInstance(){
        if (sInstance == null){
            sInstance = new MessageManager();
        }
        return sInstance;
    }

    public void deleteMessage(Context context, int id) {
        // The worker thread and handler are created by whichever operation runs first; handler
        // stays null until then.
        if (workerThread == null){
            startWorker(context);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deletes rows whose id column equals the given id, passed as a string
                    // selection argument; the listener is not notified afterward.
                    int delNum = context.getContentResolver().delete(com.ralsadex.messagebox.bean.MessageData.MESSAGE_URI,
                            "id=?", new String[]{id + ""});
                    Logger.debug("delNum:" + delNum);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Logger.debug("deleteMessage..IllegalArgumentException:" + e);
                    try {
                        int delNum = context.getContentResolver().delete(com.ralsadex.messagebox.bean.MessageData.MESSAGE_TTVS_URI,
                                "id=?", new String[]{id + ""});
                        Logger.debug("delNum:" + delNum);
                    } catch (IllegalArgumentException illeg) {
                        Logger.debug("deleteMessage.MESSAGE_TTVS_URI.IllegalArgumentException:" + illeg);
                    } catch (NullPointerException npe) {
                        Logger.debug("deleteMessage.MESSAGE_TTVS_URI.NullPointerException:" + npe);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void refreshMessages(Context context) {
        if (workerThread == null){
            startWorker(context);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Count and list are reset before loading because loadMessages only appends and
                // increments.
                unreadCount = 0;
                if (messageList == null){
                    messageList = new ArrayList<>();
                }else{
                    messageList.clear();
                }

                boolean isSuccess = loadMessages(context);
                // The listener is called even when loading failed, in which case it gets an empty
                // list and 0; it runs on the worker thread, not the UI thread.
                if (callback != null) {
                    Logger.debug("getMessage.." + messageList.size());
                    callback.onMessagesLoaded(messageList, unreadCount);
                }

                Logger.debug("getMessage..isSuccess:"+ isSuccess+",retry:"+retryCount);
                // Example: the first query returns null, so useTtvs flips and retryCount becomes
                // 1; one second later message 1 reaches the handler callback and calls
                // refreshMessages again, now against the TTVS URI. After three retries, four
                // attempts in all, the count is reset without scheduling more.
                if (!isSuccess && retryCount < 3) {
                    retryCount++;
                    // what = 1 is the only code the handler callback reacts to.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    retryCount = 0;
                }
            }
        });
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and null stops notifications.
     */
    public void setCallback(MessageListener listener){
        this.callback = listener;
    }

    void markRead(Context context, int id) {
        if (workerThread == null){
            startWorker(context);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Mark 1 means read: loadMessages counts mark 0 as unread and sorts by mark
                // ascending, so this message moves after the unread ones on the next refresh.
                ContentValues values = new ContentValues();
                values.put("mark", 1);

                try {
                    context.getContentResolver().update(MessageData.MESSAGE_URI, values,
                            "id=?", new String[]{id + ""});

                    // Only onDataChanged is sent; messageList and unreadCount are not changed by
                    // this call.
                    if (callback != null){
                        callback.onDataChanged();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Logger.debug("updateMessageMark..IllegalArgumentException:" + e);
                    // Same fallback as in deleteMessage: the update is repeated on the TTVS URI,
                    // and the listener is notified if that succeeds.
                    try {
                        context.getContentResolver().update(MessageData.MESSAGE_TTVS_URI, values,
                                "id=?", new String[]{id + ""});
                        if (callback != null){
                            callback.onDataChanged();
                        }
                    } catch (IllegalArgumentException illeg) {
                        Logger.debug("updateMessageMark.MESSAGE_TTVS_URI.IllegalArgumentException:" + illeg);
                    } catch (NullPointerException npe){
                        e.printStackTrace();
                        Logger.debug("updateMessageMark.MESSAGE_TTVS_URI.NullPointerException:" + npe);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.debug("updateMessageMark..NullPointerException:" + e);
                }
            }
        });
    }

    /**
     * Chooses between the main and TTVS provider URIs for loading; it flips only when a message
     * query returns no cursor and stays flipped for later refreshes.
     */
    private boolean useTtvs = false;

    /**
     * Appends to messageList and increments unreadCount, so callers must reset both first as
     * refreshMessages does. Returns false only when the message query yields no cursor; an empty
     * result or a thrown exception both return true.
     */
    private boolean loadMessages(Context context) {
        boolean loadSuccess;
        Cursor c = null;
        Cursor sourceCursor = null;
        Logger.debug("getMessage..isTtvs:" + useTtvs);
        try {
            Uri uri = com.ralsadex.messagebox.bean.MessageData.MESSAGE_URI;
            if (useTtvs) {
                uri = com.ralsadex.messagebox.bean.MessageData.MESSAGE_TTVS_URI;
            }
            // Sorted by mark ascending, so unread rows with mark 0 come first, then by validfrom
            // descending within each group.
            c = context.getContentResolver()
                    .query(uri, null, null, null, "mark asc, validfrom desc");

            if (c == null) {
                Logger.debug("getMessage->c == null,isTtvs:" + useTtvs);
                useTtvs = !useTtvs;
                loadSuccess = false;
            } else {
                Logger.debug("allMessage->" + c.getCount());
                // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is
                // skipped and the load still succeeds with an empty list.
                c.moveToFirst();

                while (!c.isAfterLast()) {

                    MessageBean messageBean = new MessageBean();
                    // getColumnIndex returns -1 for a missing column; each field is set only when
                    // its column exists and otherwise keeps the bean's default.
                    int col = c.getColumnIndex("background");
                    if (col >= 0) {
                        messageBean.setBackground(c.getString(col));
                    }
                    col = c.getColumnIndex("mark");
                    if (col >= 0) {
                        messageBean.setMark(c.getInt(col));
                    }
                    col = c.getColumnIndex("msgid");
                    if (col >= 0) {
                        messageBean.setMsgid(c.getString(col));
                    }

                    col = c.getColumnIndex("type");
                    if (col >= 0) {
                        messageBean.setType(c.getString(col));
                    }
                    col = c.getColumnIndex("validfrom");
                    if (col >= 0) {
                        messageBean.setValidfrom(c.getString(col));
                    }
                    col = c.getColumnIndex("id");
                    if (col >= 0) {
                        messageBean.setId(c.getInt(col));
                    }

                    ArrayList<MessageSourceBean> messageSourceBeans = new ArrayList<>();

                    // The source table follows the same provider choice as the message query.
                    Uri uriSource = com.ralsadex.messagebox.bean.MessageData.MESSAGE_SOURCE_URI;
                    if (useTtvs) {
                        uriSource = MessageData.MESSAGE_TTVS_SOURCE_URI;
                    }
                    // Only one source cursor is open at a time: the previous message's cursor is
                    // closed before the next query, and the last one is closed in finally.
                    if (sourceCursor != null) {
                        sourceCursor.close();
                    }
                    // Fetches the source rows linked to this message through messagebean_id; the
                    // sixth argument is a cancellation signal, left null.
                    sourceCursor = context.getContentResolver()
                            .query(uriSource, null, "messagebean_id=?",
                                    new String[]{messageBean.getId() + ""}, null,null);

                    // A null source cursor leaves the message with an empty source list rather
                    // than failing the load.
                    if (sourceCursor != null) {
                        sourceCursor.moveToFirst();
                        while (!sourceCursor.isAfterLast()) {
                            MessageSourceBean messageSourceBean = new MessageSourceBean();
                            int sourceCol = sourceCursor.getColumnIndex("appdata");
                            if (sourceCol >= 0) {
                                messageSourceBean.setAppdata(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("msg_desc");
                            if (sourceCol >= 0) {
                                messageSourceBean.setDesc(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("insrc");
                            if (sourceCol >= 0) {
                                messageSourceBean.setInsrc(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_action");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_action(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_activity");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_activity(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_appid");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_appid(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_apptype");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_apptype(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_package");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_package(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_type");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_type(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("open_url");
                            if (sourceCol >= 0) {
                                messageSourceBean.setOpen_url(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("src");
                            if (sourceCol >= 0) {
                                messageSourceBean.setSrc(sourceCursor.getString(sourceCol));
                            }
                            sourceCol = sourceCursor.getColumnIndex("title");
                            if (sourceCol >= 0) {
                                messageSourceBean.setTitle(sourceCursor.getString(sourceCol));
                            }

                            messageSourceBeans.add(messageSourceBean);
                            sourceCursor.moveToNext();
                        }
                    }
                    messageBean.setSourceList(messageSourceBeans);

                    // Example: three rows with marks 0, 1, 0 give unreadCount 2.
                    if (messageBean.getMark() == 0) {
                        unreadCount++;
                    }

                    messageList.add(messageBean);
                    Logger.debug("getMessage..111" + messageList.size());
                    c.moveToNext();
                }
                loadSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // an exception is not retried
            loadSuccess = true;
            Logger.debug("getMessage..Exception:" + e);
        }  finally {
            // Both cursors are closed on every path, including after an exception.
            if (c != null) {
                c.close();
            }

            if (sourceCursor != null) {
                sourceCursor.close();
            }
        }
        return loadSuccess;
    }

    private void startWorker(Context context) {
        // Each call makes a new thread; callers reach here only while workerThread is null.
        workerThread = new HandlerThread("messageDB");
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 is the delayed retry posted by refreshMessages; it reloads on this
                // same worker thread.
                if (msg.what == 1) {
                    refreshMessages(context);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

    }
}
