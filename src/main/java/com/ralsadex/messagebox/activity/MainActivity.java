/*
 * Main message list screen driven by a TV remote. Loads are requested in onStart and whenever
 * either content observer sees a provider change; results come back through onMessagesLoaded,
 * which posts them via the handler to showMessages. Moving the highlight marks an unread row read,
 * DPAD right and left enter and leave a row selection in which a click removes a message, and a
 * plain click opens one. A toolbar icon toggles a no-disturb mode kept in preferences and synced
 * by broadcast, and hidden key sequences toggle a hint and logging.
 */
package com.ralsadex.messagebox.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.adapter.MessageAdapter;
import com.ralsadex.messagebox.bean.MessageBean;
import com.ralsadex.messagebox.bean.MessageData;
import com.ralsadex.messagebox.util.AppManager;
import com.ralsadex.messagebox.util.IntentHelper;
import com.ralsadex.messagebox.util.Logger;
import com.ralsadex.messagebox.util.PrefsHelper;
import com.ralsadex.messagebox.util.ReportUtils;
import com.ralsadex.messagebox.view.recycler.ItemDrawListener;
import com.ralsadex.messagebox.view.recycler.TclRecyclerView;
import com.ralsadex.uicompat.CompatDialog;
import com.ralsadex.uicompat.util.FocusScaleUtil;

import system.property.SystemPropertyUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MessageListener {
    private View emptyView;
    private TclRecyclerView recyclerView;
    private MessageAdapter adapter;
    /**
     * Same list object the adapter was built with, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<MessageBean> messages;

    /**
     * Adapter position of the row last drawn as selected; it becomes -1 when an item draw happens
     * on an empty list, and showMessages resets it to 0 once rows exist.
     */
    private int selectedPosition;
    /**
     * Unread total from the last load, lowered by one each time a row is marked read here;
     * showMessages never stores a negative value, and the label is hidden whenever it is 0 or
     * less.
     */
    private int unreadCount;
    private TextView unreadCountView;
    private ImageView noDisturbIcon;

    private MessageManager presenter;
    private boolean needsRefresh;
    private boolean ttvsNeedsRefresh;

    /**
     * True while the hint raised by the key sequence is shown; onPause clears it and broadcasts
     * the hint hidden.
     */
    private boolean hintVisible = false;
    /**
     * Progress through the 1, 5, 9, 3 sequence, with keyMenuDown holding the final 3. Any other
     * key except the three DPAD keys handled first resets all four.
     */
    private boolean key1Down = false;
    private boolean key5Down = false;
    private boolean key9Down = false;
    private boolean keyMenuDown = false;

    /**
     * Last no-disturb dialog; a new one is built only when none is showing, so repeated clicks do
     * not stack dialogs.
     */
    private CompatDialog dialog;
    /**
     * Message codes: 1 turns no-disturb on, 3 turns it off, 2 delivers a loaded list with its
     * unread count.
     */
    private Handler handler;

    /**
     * Created with a main-thread Handler, so onChange runs on the main thread. Results come back through
     * onMessagesLoaded, which posts to the main thread. After markRead clears needsRefresh, the
     * next change is skipped once and later ones refresh again.
     */
    private final ContentObserver messageObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.debug("onChange selfChange:" + selfChange + ",messagePresenter:" + presenter + ",isUpdateData:" + needsRefresh);
            if (presenter != null && needsRefresh) {
                presenter.refreshMessages(MainActivity.this);
            }
            needsRefresh = true;
        }
    };
    /**
     * Same as messageObserver for the second provider URI, with its own flag, so each URI's notice
     * of a markRead is skipped once.
     */
    private final ContentObserver ttvsMessageObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.debug("onChange mTTVSContentObserver selfChange:" + selfChange + ",messagePresenter:" + presenter + ",isUpdateData:" + ttvsNeedsRefresh);
            if (presenter != null && ttvsNeedsRefresh) {
                presenter.refreshMessages(MainActivity.this);
            }
            ttvsNeedsRefresh = true;
        }
    };
    /**
     * Applies configuration sent by another component: a non-empty browser extra replaces
     * AppManager.browserPackage, and the noDisturbMode extra is stored and shown on the icon. A
     * missing noDisturbMode extra counts as false and switches the mode off.
     */
    private BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = "";
                try {
                    action = intent.getAction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("action:" + action);
                if ("com.ralsadex.messagebox.configuration".equals(action)) {
                    String browser = "";
                    try {
                        browser = intent.getStringExtra("browser");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.debug("browser:" + browser);
                    if (!TextUtils.isEmpty(browser)) {
                        AppManager.browserPackage = browser;
                    }
                    boolean isNoDisturb = false;
                    try {
                        isNoDisturb = intent.getBooleanExtra("noDisturbMode", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.debug("isNoDisturb:" + isNoDisturb);
                    PrefsHelper.put(MainActivity.this, "noDisturbMode", isNoDisturb);
                    if (isNoDisturb) {
                        noDisturbIcon.setBackgroundResource(R.drawable.icon_no_interrupt_mode_on);
                    } else {
                        noDisturbIcon.setBackgroundResource(R.drawable.icon_no_interrupt_mode_off);
                    }
                }
            }
        }
    };

    private void registerConfigReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsadex.messagebox.configuration");
        // Only senders holding com.ralsadex.messagebox.access are delivered. Registered in onStart,
        // unregistered in onStop.
        registerReceiver(configReceiver, intentFilter, "com.ralsadex.messagebox.access", null);
    }

    /**
     * With null the request carries no mode, as from initListeners; with a value, as from the
     * handler, the new mode is sent along.
     */
    private void sendConfigRequest(@Nullable Boolean bool) {
        Intent intent = new Intent("com.ralsadex.messagebox.get_configuration");
        if (bool != null) {
            intent.putExtra("noDisturbMode", bool);
        }
        sendBroadcast(intent);
    }

    /**
     * The dialog wording depends on the current mode. Confirm only closes it; the other button
     * flips the mode by posting 3 when it is on or 1 when it is off, so the change runs later on
     * the handler rather than inside the click.
     */
    private void showNoDisturbDialog() {
        boolean isNoDisturb = (boolean) PrefsHelper.get(this, "noDisturbMode", false);
        if (dialog == null || !dialog.isShowing()) {
            dialog = null;
            String message = isNoDisturb ? getString(R.string.take_turns_mode_toast) : getString(R.string.order_mode_toast);
            CompatDialog.CompatDialogBuilder builder = new CompatDialog.CompatDialogBuilder(MainActivity.this);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.confirm), new CompatDialog.CompatDialogButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new CompatDialog.CompatDialogButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (isNoDisturb) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    dialog.cancel();
                }
            });
            dialog = builder.create();
            Button positiveButton = dialog.getPositiveButton();
            Button negativeButton = dialog.getNegativeButton();
            // Both labels stay on one line and scroll as a marquee when too long instead of
            // wrapping.
            positiveButton.setSingleLine(true);
            positiveButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            positiveButton.setMarqueeRepeatLimit(-1);
            negativeButton.setSingleLine(true);
            negativeButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            negativeButton.setMarqueeRepeatLimit(-1);
            // Focus starts on the confirm button, so pressing OK at once leaves the mode
            // unchanged.
            positiveButton.requestFocus();
            dialog.show();
        }
    }


    private void unregisterConfigReceiver() {
        unregisterReceiver(configReceiver);
    }

    /**
     * Runs on the main thread through the handler. Replaces the shown rows with list, or empties
     * them and shows emptyView when list is null or empty; a negative unread count is treated as
     * 0, which hides the label. If formatting the label fails, it is hidden instead.
     */
    private void showMessages(List<MessageBean> list, int unread) {
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(8);
            messages.clear();
            messages.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(0);
            messages.clear();
            adapter.notifyDataSetChanged();
        }
        unreadCount = 0;
        if (unread > 0) {
            unreadCount = unread;
        }
        if (unreadCount <= 0) {
            unreadCountView.setVisibility(View.INVISIBLE);
        } else {
            try {
                unreadCountView.setText(String.format(getResources().getString(R.string.toobar_title_1), unreadCount));
                unreadCountView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                unreadCountView.setVisibility(View.INVISIBLE);
            }
        }
        // Example: after a draw on an empty list has set selectedPosition to -1, the first
        // non-empty load moves the selection back to row 0.
        if (selectedPosition == -1 && messages.size() > 0) {
            selectedPosition = 0;
        }
        recyclerView.setSelectedAdapterPosition(selectedPosition);
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    /**
     * Called on each onStart, so the flags, the mode icon and both list listeners are set again
     * every time the screen returns; it also broadcasts a configuration request and starts a fresh
     * load.
     */
    private void initListeners() {
        needsRefresh = true;
        ttvsNeedsRefresh = true;
        boolean isNoDisturb = (boolean) PrefsHelper.get(this, "noDisturbMode", false);
        if (isNoDisturb) {
            noDisturbIcon.setBackgroundResource(R.drawable.icon_no_interrupt_mode_on);
        } else {
            noDisturbIcon.setBackgroundResource(R.drawable.icon_no_interrupt_mode_off);
        }
        sendConfigRequest(null);
        presenter.refreshMessages(this);
        recyclerView.setOnItemSelectedListener(new ItemDrawListener() {
            @Override
            public void onItemDraw(TclRecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, long id, Rect rect) {
                // Clamps a draw position past the end to the last row: with 3 messages, position 5
                // becomes 2. On an empty list pos becomes -1, nothing is marked, and
                // selectedPosition is set to -1 below.
                int pos = position;
                if (pos >= messages.size()) {
                    pos = messages.size() - 1;
                }
                if (pos >= 0) {
                    adapter.setHighlightPosition(pos);
                    // Moving the highlight drops any row selection entered with DPAD right.
                    if (-1 != adapter.getSelectedPosition()) {
                        adapter.clearSelectedPosition();
                    }
                    // A mark of 0 is counted as unread: the row is set to 1 and the label lowered
                    // before the provider is updated, so the screen changes without waiting for a
                    // reload.
                    if (messages.get(pos).getMark() == 0) {
                        messages.get(pos).setMark(1);
                        unreadCount = unreadCount - 1;
                        if (unreadCount <= 0) {
                            unreadCountView.setVisibility(View.INVISIBLE);
                        } else {
                            unreadCountView.setVisibility(View.VISIBLE);
                            unreadCountView.setText(String.format(getResources().getString(R.string.toobar_title_1), unreadCount));
                        }
                        // When the selection does not move, this is the only redraw; otherwise the
                        // redraw below covers it.
                        if (selectedPosition == pos) {
                            adapter.notifyDataSetChanged();
                        }
                        // Clears both flags so each URI's next provider change notice does not
                        // reload the list.
                        needsRefresh = false;
                        ttvsNeedsRefresh = false;
                        presenter.markRead(MainActivity.this, messages.get(pos).getId());
                    }
                }
                if (selectedPosition != pos) {
                    selectedPosition = pos;
                    MainActivity.this.recyclerView.setSelectedAdapterPosition(pos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawFinished(TclRecyclerView recyclerView) {
                // Once focus has left the list, no row stays highlighted or selected.
                if (!recyclerView.hasFocus()) {
                    adapter.setHighlightPosition(-1);
                    adapter.clearSelectedPosition();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setOnItemClickListener((recyclerView, viewHolder, position, id) -> onItemClick(recyclerView, viewHolder, position, id));
    }

    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        emptyView = findViewById(R.id.empty_view);
        unreadCountView = findViewById(R.id.toobar_title);
        ImageView settingButton = findViewById(R.id.toobar_setting);
        noDisturbIcon = findViewById(R.id.toobar_interrupt_mode_icon);
        TextView noDisturbLabel = findViewById(R.id.toobar_interrupt_mode_tile);
        TextView settingLabel = findViewById(R.id.toobar_setting_tile);
        // Focus enlarges the settings button by 1.16 and shows its label, selected so long text
        // can scroll; losing focus undoes both. The no-disturb icon below behaves the same way.
        settingButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    FocusScaleUtil.scaleView(settingButton, 1.16f);
                    settingLabel.setVisibility(View.VISIBLE);
                    settingLabel.setSelected(true);
                } else {
                    FocusScaleUtil.resetScale(settingButton);
                    settingLabel.setVisibility(View.GONE);
                    settingLabel.setSelected(false);
                }
            }
        });
        noDisturbIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    FocusScaleUtil.scaleView(noDisturbIcon, 1.16f);
                    noDisturbLabel.setVisibility(View.VISIBLE);
                    noDisturbLabel.setSelected(true);
                } else {
                    FocusScaleUtil.resetScale(noDisturbIcon);
                    noDisturbLabel.setVisibility(View.GONE);
                    noDisturbLabel.setSelected(false);
                }
            }
        });
        settingButton.setOnClickListener((view) -> onSettingClick(view));
        noDisturbIcon.setOnClickListener((view) -> onNoDisturbClick(view));
        // Focus starts on the settings button; DPAD down then moves it into the list.
        settingButton.requestFocus();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setHasFixedSize(true);
        messages = new ArrayList<>();
        adapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        // The presenter gets this activity as its callback, so every load ends in
        // onMessagesLoaded.
        presenter = MessageManager.getInstance();
        presenter.setCallback(this);
        // Built without a Looper argument, so it uses the looper of the calling thread, the main
        // thread in onCreate.
        handler = new Handler((msg) -> handleMessage(msg));
    }

    /**
     * Cases 1 and 3 update the icon, the stored preference, the report and the broadcast together,
     * so all four stay in step. Returning false lets Handler run its own handleMessage as well.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case 2:
                showMessages((List<MessageBean>) message.obj, message.arg1);
                break;
            case 1:
                noDisturbIcon.setBackgroundResource(R.drawable.icon_no_interrupt_mode_on);
                PrefsHelper.put(this, "noDisturbMode", true);
                ReportUtils.reportMessageDisturb("1");
                sendConfigRequest(true);
                break;
            case 3:
                noDisturbIcon.setBackgroundResource(R.drawable.icon_no_interrupt_mode_off);
                PrefsHelper.put(this, "noDisturbMode", false);
                ReportUtils.reportMessageDisturb("0");
                sendConfigRequest(false);
                break;
        }
        return false;
    }

    /**
     * While a row is selected, a click removes a message through the adapter instead of opening
     * one, then reselects the same position or the last row. Otherwise the click is reported with
     * status 4 and the message id, and the message is opened.
     */
    private void onItemClick(TclRecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, long fraction) {
        if (-1 != adapter.getSelectedPosition()) {
            adapter.removeMessage(presenter);
            // Example: if removal leaves 4 rows, position 4 is past the end and row 3 is selected.
            if (position >= messages.size()) {
                this.recyclerView.setSelectedAdapterPosition(messages.size() - 1);
            } else {
                this.recyclerView.setSelectedAdapterPosition(position);
            }
            adapter.notifyDataSetChanged();
            // emptyView stays shown until showMessages receives rows again.
            if (messages.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        ReportUtils.reportMessageStatus("4", messages.get(position).getMsgid());
        IntentHelper.showMessage(this, messages.get(position));
    }

    private void onSettingClick(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    private void onNoDisturbClick(View view) {
        showNoDisturbDialog();
    }

    @Override
    public void onMessagesLoaded(List<MessageBean> list, int i) {
        Logger.debug("unread:" + i + ",messageForDB:" + list);
        if (list != null) {
            Logger.debug("messageForDB size:" + list.size());
        }
        Message message = new Message();
        message.what = 2;
        message.obj = list;
        message.arg1 = i;
        handler.sendMessage(message);
    }

    @Override
    public void onDataChanged() {
        Logger.debug("::::::");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("onDestroy....");
        // Ends the whole process after super.onDestroy has run, including the base class's
        // receiver unregistration.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Logger.debug("mRecyclerView.hasFocus():" + recyclerView.hasFocus());
            if (recyclerView.hasFocus()) {
                if (-1 != adapter.getSelectedPosition()) {
                    adapter.clearSelectedPosition();
                } else {
                    adapter.setSelectedPosition(selectedPosition);
                }
                adapter.notifyDataSetChanged();

            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!recyclerView.hasFocus()) {
                recyclerView.requestFocus();
                adapter.setHighlightPosition(0);
                adapter.notifyDataSetChanged();

            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            Logger.debug("KEYCODE_DPAD_LEFT mRecyclerView.hasFocus():" + recyclerView.hasFocus());
            if (recyclerView.hasFocus()) {
                if (-1 != adapter.getSelectedPosition()) {
                    adapter.clearSelectedPosition();
                }
                adapter.notifyDataSetChanged();

            }
        } else if (keyCode != KeyEvent.KEYCODE_1 && keyCode != KeyEvent.KEYCODE_5 && keyCode != KeyEvent.KEYCODE_9 && keyCode != KeyEvent.KEYCODE_3) {
            // While the hint is shown, key 0 toggles logging
            if ((keyCode == KeyEvent.KEYCODE_0) && hintVisible) {
                // Only the exact value "true" counts as on; any other value, including an unset
                // property, switches logging on and stores "true".
                String str = SystemPropertyUtil.get("persist.sys.messagebox.log", "");
                if ("true".equals(str)) {
                    Logger.infoEnabled = false;
                    Logger.debugEnabled = false;
                    SystemPropertyUtil.set("persist.sys.messagebox.log", "false");
                } else {
                    Logger.infoEnabled = true;
                    Logger.debugEnabled = true;
                    SystemPropertyUtil.set("persist.sys.messagebox.log", "true");
                }
            }
            // Any key handled in this branch, 0 included, breaks the hidden sequence.
            key1Down = false;
            key5Down = false;
            key9Down = false;
            keyMenuDown = false;
        } else {
            // Key sequence 1, 5, 9, 3 toggles the hint message
            if ((keyCode == KeyEvent.KEYCODE_1 && (!key1Down && !key5Down && !key9Down)) || (keyCode == KeyEvent.KEYCODE_1 && key1Down)) {
                if (key1Down) {
                    key1Down = false;
                    key5Down = false;
                    key9Down = false;
                } else {
                    key1Down = true;
                }
            } else if ((keyCode == KeyEvent.KEYCODE_5 && key1Down && (!key5Down && !key9Down)) || (keyCode == KeyEvent.KEYCODE_5 && key5Down)) {
                if (key5Down) {
                    key5Down = false;
                    key9Down = false;
                } else {
                    key5Down = true;
                }
            } else if ((keyCode == KeyEvent.KEYCODE_9 && key1Down && key5Down && !key9Down) || (keyCode == KeyEvent.KEYCODE_9 && key9Down)) {
                key9Down = !key9Down;
            } else if (keyCode == KeyEvent.KEYCODE_3) {
                keyMenuDown = key1Down && key5Down && key9Down;
            } else {
                key1Down = false;
                key5Down = false;
                key9Down = false;
                keyMenuDown = false;
            }

            Logger.debug("isDown1/isDown5/isDown9/isDownMENU->" + key1Down + "/" + key5Down + "/" + key9Down + "/" + keyMenuDown);

            // All four flags are cleared in both cases, so the next toggle needs the full sequence
            // again.
            if ((key1Down && key5Down && key9Down && keyMenuDown)) {
                if (!hintVisible) {
                    hintVisible = true;
                    key1Down = false;
                    key5Down = false;
                    key9Down = false;
                    keyMenuDown = false;
                    setHintMessageVisible(true);

                } else {
                    hintVisible = false;
                    key1Down = false;
                    key5Down = false;
                    key9Down = false;
                    keyMenuDown = false;
                    setHintMessageVisible(false);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always withdraws the hint, so it cannot stay up in the background.
        hintVisible = false;
        setHintMessageVisible(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("onStart...");
        // Both message services are started by explicit component; a failure is only logged, so
        // the rest of onStart still runs.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ralsadex.messagebox", "com.ralsadex.messagebox_core.service.MessageService"));
            startService(intent);
        } catch (Exception e) {
            Logger.debug("onStart...com.ralsadex.messagebox/com.ralsadex.messagebox_core.service.MessageService fail:" + e);
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ralsadex.ttvs", "com.ralsadex.messagebox_core.service.MessageService"));
            startService(intent);
        } catch (Exception e) {
            Logger.debug("onStart...com.ralsadex.ttvs/com.ralsadex.messagebox_core.service.MessageService fail:" + e);
        }
        // The config receiver is registered before initListeners broadcasts its configuration
        // request, and initListeners sets both refresh flags before the observers below are
        // registered.
        registerConfigReceiver();
        initListeners();
        try {
            getContentResolver().registerContentObserver(MessageData.MESSAGE_URI, true, messageObserver);
        } catch (Exception e) {
            Logger.debug("onStart..registerContentObserver MESSAGE_URI fail:" + e);
        }
        try {
            getContentResolver().registerContentObserver(MessageData.MESSAGE_TTVS_URI, true, ttvsMessageObserver);
        } catch (Exception e) {
            Logger.debug("onStart..registerContentObserver MESSAGE_TTVS_URI fail:" + e);
        }
        // Clears the list's selected position on every return to the screen; showMessages sets it
        // again after the load.
        recyclerView.setSelectedAdapterPosition(-1);
    }

    @Override
    protected void onStop() {
        // Undoes what onStart registered, so each start and stop pair registers the receiver and
        // both observers once.
        super.onStop();
        Logger.debug("onStop....");
        try {
            getContentResolver().unregisterContentObserver(messageObserver);
        } catch (Exception e) {
            Logger.debug("onStart..unregisterContentObserver MESSAGE_URI fail:" + e);
        }
        try {
            getContentResolver().unregisterContentObserver(ttvsMessageObserver);
        } catch (Exception e) {
            Logger.debug("onStart..unregisterContentObserver mTTVSContentObserver fail:" + e);
        }
        unregisterConfigReceiver();
    }
}
