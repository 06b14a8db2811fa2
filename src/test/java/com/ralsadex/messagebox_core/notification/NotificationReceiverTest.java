/*
 * Robolectric test of NotificationReceiver. It stores one message, sends the receiver a
 * notification-click broadcast carrying that message, and expects two results: the message box's
 * launcher activity is started and the stored message is marked read.
 */
package com.ralsadex.messagebox_core.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void clickOpensTheMessageBoxAndMarksTheMessageRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // LitePal keeps its helper in a static field; clearing it makes initialize bind the
        // database to this test's application.
        Field helper = LitePal.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
        LitePal.initialize(app);
        // Registers MainActivity with a MAIN/LAUNCHER filter so the receiver's launch of the
        // message box resolves and is recorded.
        ComponentName main = new ComponentName("com.ralsadex.messagebox", "com.ralsadex.messagebox.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        MessageBean bean = new MessageBean();
        bean.setMsgid("click1");
        bean.setType("text");
        MessageSourceBean source = new MessageSourceBean();
        source.setOpen_type("none");
        bean.setSourceList(new ArrayList<>(Arrays.asList(source)));
        bean.save();

        // The click broadcast carries notificationId 2, notificationType "messageType" and the
        // saved bean.
        new NotificationReceiver().onBroadcast(app, new Intent("com.ralsadex.messagebox.clicknotification")
                .putExtra("notificationId", 2).putExtra("notificationType", "messageType").putExtra("messageBean", bean));

        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // The message is reloaded with its associations, and a mark of 1 means read.
        assertEquals(1, LitePal.find(MessageBean.class, bean.getId(), true).getMark());
    }
}
