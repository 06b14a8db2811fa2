/*
 * Three no-argument callbacks for a dialog being shown, dismissed or cancelled.
 */
package com.ralsadex.messagebox_core.listener;

public interface DialogListener {

    void onShow();
    void onDismiss();
    void onCancel();
}
