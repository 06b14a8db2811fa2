/*
 * Shows a simple dialog with a title, a scrollable description and one button that dismisses it;
 * callers fill in the text after construction through setTitleAndText.
 */
package com.ralsadex.messagebox_core.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.dispatch.Logger;

public class TextDialog extends Dialog {

    private TextView descView;
    private TextView titleView;
    private Button confirmButton;

    public TextDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.text_dialog);
        descView = (TextView) findViewById(R.id.text_des);
        titleView = (TextView) findViewById(R.id.text_title);
        // Lets a long description scroll inside the layout instead of being cut off.
        descView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmButton = (Button) findViewById(R.id.bt_msg_check);
        // The single button takes focus so key navigation starts on it.
        confirmButton.requestFocus();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleAndText(String title, String description) {
        Logger.debug("title:" + title + ",text:" + description);
        // Empty or null values are skipped, leaving whatever text the layout or an earlier call
        // had already set.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(description)) {
            descView.setText(description);
        }
    }
}
