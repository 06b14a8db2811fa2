/*
 * Base for the app's activities: each subclass gets a window flagged secure and a receiver for
 * system-dialog-close broadcasts. The receiver is registered in onCreate and removed in onDestroy.
 * When that broadcast carries the reason "homekey", the activity first broadcasts that the hint
 * message should be hidden and then ends the whole process, so pressing Home leaves nothing of the
 * app running.
 */
package com.ralsadex.messagebox.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ralsadex.messagebox.util.Logger;

public class BaseActivity extends Activity {
    /**
     * Any exception while reading the intent is printed rather than thrown, so a malformed
     * broadcast does not crash the activity.
     */
    private final BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    String reason = intent.getStringExtra("reason");
                    Logger.debug("CLOSE_SYSTEM_DIALOGS reason:" + reason);
                    if ("homekey".equals(reason)) {
                        setHintMessageVisible(false);
                        System.exit(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void registerHomeKeyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Only broadcasters holding com.ralsadex.messagebox.access reach this receiver. It stays
        // registered from onCreate to onDestroy.
        registerReceiver(systemDialogReceiver, intentFilter, "com.ralsadex.messagebox.access", null);
    }

    /**
     * Nothing here waits for a reply; the new state travels only in the boolean isVisible extra.
     */
    protected void setHintMessageVisible(boolean isVisible) {
        Logger.debug("changeHintMessageVisible");
        Intent intent = new Intent("com.android.tcl.messagebox.changeHintMessageVisible");
        intent.putExtra("isVisible", isVisible);
        intent.setFlags(32);
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window is secure from the start, which keeps its
        // content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        registerHomeKeyReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the single registration in onCreate.
        unregisterReceiver(systemDialogReceiver);
        super.onDestroy();
    }
}
