/*
 * Drives MainActivity's message list with remote-control key events over messages stored with
 * LitePal. Each test starts from a fresh device through AppHost and stores its rows before
 * launching, so the list loads them on start. After each press, and after changes made through the
 * content resolver as another app would make them, real time passes so that list timers and
 * provider reloads can run. Results are read back from the views, the provider's mark column,
 * shared preferences, system properties and the broadcasts the app sent.
 */
package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.messagebox.activity.ImagePlayerActivity;
import com.ralsadex.messagebox.bean.MessageData;
import com.ralsadex.messagebox.util.PrefsHelper;
import com.ralsadex.messagebox.view.ImageDialog;
import com.ralsadex.messagebox.view.MessageDialog;
import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;
import com.ralsadex.uicompat.CompatDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.OtherApps;
import system.property.SystemPropertyUtil;

/** The message list (MainActivity) over what the push service stored, driven with the remote's keys. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MessageListTest {

    /**
     * One hour in milliseconds, used to backdate messages.
     */
    private static final long HOUR = 3_600_000L;
    private Application app;

    /**
     * AppHost.device() clears the process singletons and builds a device Application, on which
     * OtherApps.markTtvsAbsent is called. Only then is RuntimeEnvironment.getApplication() called,
     * and with the lazy application enabled the app is created at that point.
     */
    @Before
    public void tvWithoutTtvs() {
        OtherApps.markTtvsAbsent(AppHost.device());
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void rowsComeFromTheProviderWithTypeIconTitleDescriptionAndTime() {
        // Ages of 3 hours and 30 hours: the assertions expect "3 hours ago" for the first and
        // "Yesterday" for the second, with the newer row on top.
        store("text", "none", "Welcome", "Hello there", "", "", 3 * HOUR);
        store("video", "normal", "Trailer", "New film", "", "http://127.0.0.1/film.mp4", 30 * HOUR);

        Activity screen = AppHost.launch().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        // Both rows start unread, so the counter reads 2.
        assertEquals("Unread messages: 2", text(screen, R.id.toobar_title));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Welcome", text(first, R.id.item_title));
        assertEquals("Hello there", text(first, R.id.item_desc));
        assertEquals("3 hours ago", text(first, R.id.item_time));
        assertEquals(R.drawable.msg_type_text, shadowOf(((android.widget.ImageView) first.findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Trailer", text(second, R.id.item_title));
        assertEquals("Yesterday", text(second, R.id.item_time));
    }

    @Test
    public void movingOntoAnUnreadRowMarksItRead() {
        int id = store("text", "none", "Welcome", "Hello there", "", "", HOUR);
        Activity screen = AppHost.launch().get();

        // The first DPAD_DOWN moves onto the first row. That alone should set its mark to 1, and
        // the counter hides once nothing is unread.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);

        assertEquals(1, mark(id));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.toobar_title).getVisibility());
    }

    @Test
    public void onlyTheSelectedRowIsMarkedReadWhileNoKeyIsPressed() {
        // Ages of 1, 2 and 3 hours give the order One, Two, Three from the top; only the oldest is
        // marked read before launch.
        int newest = store("text", "none", "One", "", "", "", HOUR);
        int unread = store("text", "none", "Two", "", "", "", 2 * HOUR);
        int oldest = store("text", "none", "Three", "", "", "", 3 * HOUR);
        setMark(oldest, 1);
        Activity screen = AppHost.launch().get();
        // Two seconds pass with no key pressed, then one unread row remains on the counter.
        AppHost.runForASecond();
        AppHost.runForASecond();
        assertEquals("Unread messages: 1", counter(screen));

        // another app marks the read row that is not on top unread again: the reload marks only the selected row
        setMark(oldest, 0);
        // Two more seconds for the change to reload. Afterwards the assertions expect newest and
        // unread read, oldest unread, and the counter still at 1.
        AppHost.runForASecond();
        AppHost.runForASecond();

        assertEquals(1, mark(newest));
        assertEquals(1, mark(unread));
        assertEquals(0, mark(oldest));
        assertEquals("Unread messages: 1", counter(screen));
    }

    @Test
    public void rowsGoWhenAnotherAppDeletesThemAll() {
        int id = store("text", "none", "Old news", "", "", "", HOUR);
        Activity screen = AppHost.launch().get();

        // No where clause; the id travels only in the selection arguments, as setMark sends it
        // too.
        app.getContentResolver().delete(MessageData.MESSAGE_URI, null, new String[]{String.valueOf(id)});
        // One second lets the list see the change and reload.
        AppHost.runForASecond();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        // No child views remain once the list is empty.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void rightMarksTheRowForDeletionAndEnterDeletesIt() {
        int id = store("text", "none", "Old news", "Gone soon", "", "", HOUR);
        Activity screen = AppHost.launch().get();

        // DOWN selects the row, RIGHT shows its selected_label, and ENTER then deletes it. mark
        // returns -1 once the row is gone from the provider.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        View row = ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.selected_label).getVisibility());
        press(screen, KeyEvent.KEYCODE_ENTER);

        assertEquals(-1, mark(id));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void enterOnATextMessageShowsItInTheMessageDialog() {
        store("text", "none", "Welcome", "The whole text", "", "", HOUR);
        Activity screen = AppHost.launch().get();

        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_ENTER);

        // The latest dialog shown is expected to be a MessageDialog with the row's title and full
        // description.
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Welcome", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("The whole text", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
    }

    @Test
    public void enterOnAnImageToOpenNormallyStartsTheImagePlayer() {
        // open_type "normal" with an open_url: the started VIEW intent carries that URL in its src
        // query parameter.
        store("image", "normal", "Poster", "", "http://127.0.0.1/poster-small.png", "http://127.0.0.1/poster.jpg", HOUR);
        Activity screen = AppHost.launch().get();

        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_ENTER);

        Intent intent = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/poster.jpg", intent.getData().getQueryParameter("src"));
        // Resolved through the package manager as the system would, then opened explicitly with
        // the resolved class.
        String player = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(ImagePlayerActivity.class.getName(), player);
        ImagePlayerActivity shown = AppHost.open(new Intent(intent).setClassName(app, player), ImagePlayerActivity.class);
        // Glide puts the loading placeholder up while it fetches the src
        assertTrue(((android.widget.ImageView) shown.findViewById(R.id.media_player_image)).getDrawable() != null);
    }

    @Test
    public void imageDialogStopsItsLoadingAnimationOnceClosed() {
        Activity screen = AppHost.launch().get();
        // as IntentHelper opens an image message
        ImageDialog dialog = new ImageDialog(screen);
        // Port 1 on the loopback address keeps the load pending, so the loading drawable is still
        // in place when the dialog closes.
        dialog.loadImage("http://127.0.0.1:1/poster.png");
        dialog.show();

        dialog.findViewById(R.id.close).performClick();
        android.widget.ImageView picture = dialog.findViewById(R.id.image_picture);
        // The drawable level read after closing must stay the same through 50 ms of looper time.
        int level = picture.getDrawable().getLevel();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertEquals(level, picture.getDrawable().getLevel());
    }

    @Test
    public void noDisturbDialogTurnsTheModeOnAndTellsTheService() {
        Activity screen = AppHost.launch().get();

        // Clicking the icon shows a CompatDialog whose content is the order_mode_toast string. The
        // test then presses its negative button.
        screen.findViewById(R.id.toobar_interrupt_mode_icon).performClick();
        AppHost.idle();
        CompatDialog dialog = (CompatDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.order_mode_toast),
                ((TextView) dialog.findViewById(com.ralsadex.uicompat.R.id.tv_element_dialog_content)).getText().toString());
        dialog.getNegativeButton().performClick();
        AppHost.idle();

        // After that press, the preference holds true and a get_configuration broadcast carrying
        // noDisturbMode true has been sent.
        assertEquals(true, PrefsHelper.get(screen, "noDisturbMode", false));
        Intent request = last(shadowOf(app).getBroadcastIntents(), "com.ralsadex.messagebox.get_configuration");
        assertTrue(request.getBooleanExtra("noDisturbMode", false));
    }

    @Test
    public void configurationFromTheServiceSetsBrowserAndNoDisturbIcon() {
        Activity screen = AppHost.launch().get();

        // Sent as the service would send it: the browser package goes into
        // AppManager.browserPackage, and noDisturbMode goes into the preference and the toolbar
        // icon.
        app.sendBroadcast(new Intent("com.ralsadex.messagebox.configuration")
                .putExtra("browser", "com.example.browser").putExtra("noDisturbMode", true));
        AppHost.idle();

        assertEquals(true, PrefsHelper.get(screen, "noDisturbMode", false));
        assertEquals("com.example.browser", com.ralsadex.messagebox.util.AppManager.browserPackage);
        assertEquals(R.drawable.icon_no_interrupt_mode_on, shadowOf(
                screen.findViewById(R.id.toobar_interrupt_mode_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void keys1593ShowTheHintAndThen0SwitchesLoggingOn() {
        Activity screen = AppHost.launch().get();

        // Digits 1, 5, 9, 3 in turn, each followed by a second of time; after them a broadcast
        // with isVisible true is expected.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_3}) {
            press(screen, key);
        }
        Intent hint = last(shadowOf(app).getBroadcastIntents(), "com.android.tcl.messagebox.changeHintMessageVisible");
        assertTrue(hint.getBooleanExtra("isVisible", false));
        // 0 after that sequence is expected to set the log system property to "true".
        press(screen, KeyEvent.KEYCODE_0);

        assertEquals("true", SystemPropertyUtil.get("persist.sys.messagebox.log", ""));
    }

    /** Stores a message with one source as the push service does (LitePal over the app); returns its id. */
    static int store(String type, String openType, String title, String desc, String src, String openUrl, long age) {
        // Initialized on every call, so LitePal works over the app even in the first test of a
        // run.
        org.litepal.LitePal.initialize(RuntimeEnvironment.getApplication());
        MessageBean message = new MessageBean();
        message.setMsgid("msg-" + title);
        message.setType(type);
        // validfrom is now minus the age in milliseconds, as a string; with 3 * HOUR that is three
        // hours before the call.
        message.setValidfrom(String.valueOf(System.currentTimeMillis() - age));
        MessageSourceBean source = new MessageSourceBean();
        source.setTitle(title);
        source.setDesc(desc);
        source.setSrc(src);
        source.setOpen_type(openType);
        source.setOpen_url(openUrl);
        ArrayList<MessageSourceBean> sources = new ArrayList<>();
        sources.add(source);
        message.setSourceList(sources);
        // save must succeed; the id it assigns is what the test uses to find the row later.
        assertTrue(message.save());
        return message.getId();
    }

    /**
     * Writes the mark through the content resolver as another app would, with the id in the
     * selection arguments.
     */
    private void setMark(int id, int mark) {
        ContentValues values = new ContentValues();
        values.put("mark", mark);
        app.getContentResolver().update(MessageData.MESSAGE_URI, values, null, new String[]{String.valueOf(id)});
    }

    /** The row's mark as the provider reports it, -1 when the row is gone. */
    private int mark(int id) {
        // Scans every row returned by the query for the id. The try block closes the cursor on
        // both return paths.
        try (Cursor c = app.getContentResolver().query(MessageData.MESSAGE_URI,
                null, null, null, null)) {
            while (c.moveToNext()) {
                if (c.getInt(c.getColumnIndex("id")) == id) {
                    return c.getInt(c.getColumnIndex("mark"));
                }
            }
        }
        return -1;
    }

    /**
     * One key press, then a second as on a TV.
     */
    static void press(Activity screen, int keyCode) {
        // A down and an up event make one full press. The second that follows gives the list's key
        // gap and selection timers time to run.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        AppHost.runForASecond();
    }

    /**
     * Keeps the last broadcast with the action, so an earlier one of the same action is ignored;
     * fails when there is none.
     */
    private static Intent last(List<Intent> intents, String action) {
        Intent found = null;
        for (Intent intent : intents) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        assertTrue("no " + action, found != null);
        return found;
    }

    private static String counter(Activity screen) {
        View view = screen.findViewById(R.id.toobar_title);
        // "hidden" covers both INVISIBLE and GONE, so a hidden counter never reports stale text.
        return view.getVisibility() == View.VISIBLE ? text(screen, R.id.toobar_title) : "hidden";
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window from the decor view, so dialogs are not included.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
