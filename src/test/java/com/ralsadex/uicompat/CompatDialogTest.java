/*
 * Checks how CompatDialog's builder places its buttons and wires their listeners. With two
 * buttons, the positive one goes in the left slot and the negative one in the right. With only a
 * negative button, it takes the left slot, the right slot is hidden, and both getters return it.
 * Each listener receives the dialog, and a click does not dismiss the dialog unless the listener
 * does.
 */
package com.ralsadex.uicompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompatDialogTest {

    @Test
    public void twoButtonsPositiveLeftNegativeRightEachCallsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        CompatDialog dialog = new CompatDialog.CompatDialogBuilder(activity)
                .setMessage("Delete all messages?")
                .setPositiveButton("OK", d -> clicks.add("ok"))
                .setNegativeButton("Cancel", d -> { clicks.add("cancel"); d.dismiss(); })
                .create();
        dialog.show();
        // Runs the queued main-looper work so the shown dialog's views are in place before they
        // are looked up.
        ShadowLooper.idleMainLooper();

        TCLButton positive = dialog.getPositiveButton();
        TCLButton negative = dialog.getNegativeButton();
        assertSame(dialog.findViewById(R.id.btn_element_dialog_left), positive);
        assertSame(dialog.findViewById(R.id.btn_element_dialog_right), negative);
        assertEquals("OK", positive.getText().toString());
        assertEquals("Cancel", negative.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_element_dialog_btn_view_group).getVisibility());
        assertEquals("Delete all messages?",
                ((TCLTextView) dialog.findViewById(R.id.tv_element_dialog_content)).getText().toString());

        positive.performClick();
        // A click alone does not close the dialog, because the positive listener does not dismiss.
        assertTrue(dialog.isShowing());
        // The negative listener dismisses through the dialog it is given, which must be this
        // dialog.
        negative.performClick();
        assertEquals("[ok, cancel]", clicks.toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void oneNegativeButtonTakesTheLeftSlotAndBothGettersReturnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Dialog> clicked = new ArrayList<>();
        CompatDialog dialog = new CompatDialog.CompatDialogBuilder(activity)
                .setMessage("m")
                .setNegativeButton("Close", clicked::add)
                .create();
        dialog.show();
        TCLButton left = dialog.findViewById(R.id.btn_element_dialog_left);
        assertSame(left, dialog.getPositiveButton());
        assertSame(left, dialog.getNegativeButton());
        assertEquals("Close", left.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_element_dialog_right).getVisibility());
        left.performClick();
        assertEquals(1, clicked.size());
        assertSame(dialog, clicked.get(0));
        // The two slots are distinct views, so both getters returning the left view means the
        // single button went into the left slot.
        assertNotSame(left, dialog.findViewById(R.id.btn_element_dialog_right));
    }
}
