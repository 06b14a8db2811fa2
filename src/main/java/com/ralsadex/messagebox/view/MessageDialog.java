/*
 * Full-screen dialog that shows a title and a long text, scrollable inside its TextView, and
 * closes from a button.
 */
package com.ralsadex.messagebox.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.util.Logger;

/**
 * 全文显示对话框
 */

public class MessageDialog extends Dialog {
    private TextView contentView;
    private TextView titleView;
    private Button confirmButton;

    public MessageDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_message);

        contentView = (TextView) this.findViewById(R.id.text_message);
        titleView = (TextView) this.findViewById(R.id.text_title);

        // Lets the text scroll inside the TextView when it is longer than the view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        confirmButton = (Button) this.findViewById(R.id.close);
        // Focus starts on the close button.
        confirmButton.requestFocus();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示全文
     */
    public void showMessage(String title, String text) {
        Logger.debug("title:" + title + ",text:" + text);
        // An empty or null title or text leaves that view's current text unchanged, so a reused
        // dialog keeps the previous value; showMessage("", "b") keeps the old title and shows "b".
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(text))
            contentView.setText(text);
    }

}
