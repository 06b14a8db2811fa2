package com.ralsadex.messagebox_core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A pushed message stored through LitePal (assets/litepal.xml): save with its sources, find, update, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageStoreTest {

    @Test
    public void saveFindUpdateDelete() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        MessageBean message = new MessageBean();
        message.setMsgid("m7");
        message.setValidfrom("1700000000000");
        ArrayList<MessageSourceBean> sources = new ArrayList<>();
        for (String title : new String[]{"first", "second"}) {
            MessageSourceBean source = new MessageSourceBean();
            source.setTitle(title);
            source.setDesc("it's " + title);
            sources.add(source);
        }
        message.setSourceList(sources);

        assertTrue(message.save());
        assertTrue(message.getId() > 0);

        MessageBean found = LitePal.find(MessageBean.class, message.getId(), true);
        assertEquals("m7", found.getMsgid());
        assertEquals("1700000000000", found.getValidfrom());
        assertEquals(2, found.getSourceList().size());
        assertEquals("it's second", found.getSourceList().get(1).getDesc());

        ContentValues read = new ContentValues();
        read.put("mark", 1);
        assertEquals(1, LitePal.update(MessageBean.class, read, message.getId()));
        try (Cursor c = LitePal.getDatabase().query("messagesourceBean", null, "messagebean_id=?",
                new String[]{String.valueOf(message.getId())}, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        found = LitePal.find(MessageBean.class, message.getId(), false);
        assertEquals(1, found.getMark());
        found.setMark(0);
        assertTrue(found.save());
        assertEquals(0, LitePal.find(MessageBean.class, message.getId(), false).getMark());

        assertEquals(3, LitePal.deleteAll(MessageBean.class, "id = ?", String.valueOf(message.getId())));
        assertNull(LitePal.find(MessageBean.class, message.getId(), true));
        try (Cursor c = LitePal.getDatabase().query("messagesourcebean", null, null, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
