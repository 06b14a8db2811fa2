/*
 * Exposes a LitePal-backed message table and its per-message source rows to other apps through
 * four content URIs, one message URI and one source URI under each of two authorities. Both
 * message URIs read and write the same messagebean table, and both source URIs read
 * messagesourceBean. A delete or update that changes at least one row notifies observers on both
 * message URIs, so listeners under either authority refresh. insert and getType return null.
 * onCreate must run first so that LitePal is initialised before getDatabase is called.
 */
package com.ralsadex.messagebox_core.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageUtils;

import org.litepal.LitePal;
import org.ralsadex.ttvs.BaseContentProvider;

public class MessageProvider extends BaseContentProvider {
    public static final Uri messageUri;
    public static final Uri messageSourceUri;
    public static final Uri messageTtvsUri;
    public static final Uri messageSourceTtvsUri;

    static {
        // URIs are matched with equals, so a URI with an appended id or query string matches none
        // of these and falls through to the unsupported-URI path.
        messageUri = Uri.parse("content://com.ralsadex.messagebox/messagebean");
        messageSourceUri = Uri.parse("content://com.ralsadex.messagebox/messagesourceBean");
        messageTtvsUri = Uri.parse("content://com.ralsadex.ttvs.messagebox.provider/messagebean");
        messageSourceTtvsUri = Uri.parse("content://com.ralsadex.ttvs.messagebox.provider/messagesourceBean");
    }

    @Override
    public boolean onCreate() {
        // Every database call below goes through LitePal, so it is initialised here with the
        // provider's context.
        LitePal.initialize(getContext());
        return true;
    }

    @Override
    protected String getModuleName() {
        return "com.ralsadex.messagebox_core";
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        Logger.info("into MessageProvider delete...");
        // Only the two message URIs accept deletes; the source URIs and any other URI return -1.
        if (!messageUri.equals(uri) && !messageTtvsUri.equals(uri)){
            Logger.warn("delete fail, this uri is null");
            return -1;
        }
        int delNum = 0;
        // The selection string is ignored and each selectionArgs entry is read as a row id. For
        // example, {"3","x","7"} deletes ids 3 and 7 if they exist, while "x" throws
        // NumberFormatException, which is logged and skipped, so delNum counts only the rows
        // actually removed.
        if (selectionArgs != null && selectionArgs.length > 0){
            try {
                for (String id : selectionArgs) {
                    try {
                        delNum += LitePal.delete(MessageBean.class, Long.parseLong(id));
                    } catch (Exception e) {
                        Logger.info("into MessageProvider delete id Exception:" + e);
                    }
                }
                Context context = getContext();
                // Observers are notified only when something was deleted, and each notifyChange
                // has its own try, so a failure on one URI still lets the other be notified.
                if (null != context && delNum > 0) {
                    Logger.debug("notifyChange delete");
                    try {
                        context.getContentResolver().notifyChange(messageUri, null);
                    } catch (Exception e) {
                        Logger.debug("notifyChange MESSAGE_URI delete Exception:" + e);
                    }
                    try {
                        context.getContentResolver().notifyChange(messageTtvsUri, null);
                    } catch (Exception e) {
                        Logger.debug("notifyChange MESSAGE_TTVS_URI delete Exception:" + e);
                    }
                }

                return delNum;
            }catch (SQLException e){
                Logger.warn("delete fail," + e.getMessage());
                return -1;
            }
        }else{
            // A null or empty id list is reported as -1, not 0.
            Logger.warn("delete fail, this uri is null");
            return -1;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        Logger.info("MessageProvider update..., Uri: " + uri + " - values: " + values.toString());
        int retNum = -1;
        if (messageUri.equals(uri) || messageTtvsUri.equals(uri)){
            if (selectionArgs != null && selectionArgs.length > 0){
                try {
                    // Only the first selection argument is used, as the row id, and the selection
                    // string is ignored. retNum comes from the direct SQLiteDatabase update on
                    // id=?, not from the LitePal call before it.
                    long id = Long.parseLong(selectionArgs[0]);
                    LitePal.update(MessageBean.class, values, id);
                    retNum = LitePal.getDatabase().update("messagebean", values, "id=?", new String[]{id + ""});
                } catch (Exception e) {
                    // A non-numeric id leaves retNum at -1, which also skips notification.
                    Logger.info("MessageProvider update..id Exception:" + e);
                }

                Context context = getContext();
                if (null != context && retNum > 0) {
                    Logger.debug("notifyChange update");
                    try {
                        context.getContentResolver().notifyChange(messageUri, null);
                    } catch (Exception e) {
                        Logger.debug("notifyChange MESSAGE_URI update Exception:" + e);
                    }
                    try {
                        context.getContentResolver().notifyChange(messageTtvsUri, null);
                    } catch (Exception e) {
                        Logger.debug("notifyChange MESSAGE_TTVS_URI update Exception:" + e);
                    }
                }
            }
        }
        // The result is -1 for an unmatched URI, missing arguments or a failure; otherwise it is
        // the updated row count, which may be 0.
        return retNum;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.info("MessageProvider query..., Uri: " + uri);
        Cursor databaseQuery = null;
        if (messageUri.equals(uri) || messageTtvsUri.equals(uri)) {
            Logger.debug("delNum:" + MessageUtils.getAppPackageName(this.getContext()));
            // With an argument, rows are filtered to mark equal to the first argument; without
            // one, all rows are returned. Both orders sort by mark ascending, then by validfrom
            // newest first.
            if (selectionArgs != null && selectionArgs.length > 0){
                try {
                    databaseQuery = LitePal.getDatabase().query("messagebean", null, "mark=?", new String[]{selectionArgs[0]}, null, null, "mark asc, validfrom desc");
                } catch (Exception e) {
                    Logger.info("MessageProvider query mark..id Exception:" + e);
                }
            }else {
                // This unfiltered query has no try, so its exceptions reach the caller, unlike the
                // filtered branch.
                databaseQuery = LitePal.getDatabase().query("messagebean", null, null, null, null, null, "mark asc, validfrom desc");
            }
        }else if (messageSourceUri.equals(uri) || messageSourceTtvsUri.equals(uri)) {
            if (selectionArgs != null && selectionArgs.length > 0){
                try {
                    // Source rows are looked up by their owning message id. A non-numeric or
                    // missing argument leaves the result null.
                    long id = Long.parseLong(selectionArgs[0]);
                    databaseQuery = LitePal.getDatabase().query("messagesourceBean", null, "messagebean_id=?", new String[]{id + ""}, null, null, null);
                } catch (Exception e) {
                    Logger.info("MessageProvider query..id Exception:" + e);
                }
            }
        }

        // The result is null for an unmatched URI, for missing source arguments or after a caught
        // failure, so callers must check for null.
        return databaseQuery;
    }
}
