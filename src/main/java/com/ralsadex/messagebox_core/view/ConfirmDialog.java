/*
 * A confirmation dialog with two buttons that reports the user's choice to a DialogListener and
 * then closes itself. While it is shown, it also listens for the system broadcast that closes
 * system dialogs and treats that broadcast like a cancel. The constructor configures the window
 * first and, if there is no window, skips the rest of its setup. show registers the receiver and
 * dismiss unregisters it and calls onDismiss, so the sure, cancel and broadcast paths all end in
 * dismiss.
 */
package com.ralsadex.messagebox_core.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.listener.DialogListener;

public class ConfirmDialog extends Dialog {

    private DialogListener listener;
    private CloseReceiver closeReceiver;

    public ConfirmDialog(Context context, DialogListener listener) {
        super(context, R.style.dialog);
        // When getWindow returns null the constructor stops here, so listener stays null, no
        // content view is set and no button ever reports a choice.
        if (!setupWindow()) return;
        // Feature requests must come before initViews adds content; the platform rejects them
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_confirm);
        TextView sureBtn = findViewById(R.id.btn_confirm_sure);
        TextView cancel = findViewById(R.id.btn_confirm_cancel);
        sureBtn.setOnClickListener(this::onSureClicked);
        cancel.setOnClickListener(this::onCancelClicked);
    }

    private void onSureClicked(View v) {
        // The sure button reports through onShow; dismiss then calls onDismiss, so the listener
        // receives onShow followed by onDismiss.
        if (listener != null) listener.onShow();
        dismiss();
    }

    private void onCancelClicked(View v) {
        if (listener != null) listener.onCancel();
        dismiss();
    }

    private void registerCloseReceiver(Context context) {
        closeReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(closeReceiver, intentFilter);
    }

    private boolean setupWindow() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // system window types so the dialog can show outside an activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = 2039;
        } else {
            params.type = 2009;
        }
        params.gravity = Gravity.CENTER;
        Window window = getWindow();
        if (window != null) {
            window.setAttributes(params);
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // The null check lets dismiss run when the dialog was never shown or is already closed.
        // Clearing the field lets a later show register again.
        if (closeReceiver != null) {
            getContext().unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        if (listener != null) listener.onDismiss();
        super.dismiss();
    }

    @Override
    public void show() {
        // Registered on show unless already registered, and released in dismiss, so the two must stay paired.
        if (closeReceiver == null) registerCloseReceiver(getContext());
        super.show();
    }

    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starting from an empty string means a failed getAction leaves a value that matches
            // no action, so the receiver does nothing.
            String action = "";
            try {
                action = intent.getAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // A system close gives the listener onCancel and then, through dismiss, onDismiss.
                if (listener != null) listener.onCancel();
                dismiss();
            }
        }
    }
}
