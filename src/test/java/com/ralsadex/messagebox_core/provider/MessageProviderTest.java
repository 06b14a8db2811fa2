/*
 * Robolectric test of MessageProvider under both of its authorities. Two messages are stored
 * through LitePal, and then queries, an update and a delete through the ContentResolver check row
 * order, mark filtering, source lookup and cascading removal. The LitePal helper is cleared first
 * so the provider opens the database itself.
 */
package com.ralsadex.messagebox_core.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageProviderTest {

    @Test
    public void queryUpdateAndDeleteUnderBothAuthorities() throws Exception {
        // Clearing LitePal's static helper drops a database handle left by an earlier test in the
        // same process.
        Field helper = Class.forName("org.litepal.LitePal").getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
        // the provider comes up before MessageService has opened the database
        Robolectric.buildContentProvider(MessageProvider.class).create("com.ralsadex.messagebox");
        Robolectric.buildContentProvider(MessageProvider.class).create("com.ralsadex.ttvs.messagebox.provider");
        // The older message has the smaller validfrom (…001 vs …002).
        MessageBean older = message("older", "1700000000001");
        MessageBean newer = message("newer", "1700000000002");
        older.save();
        newer.save();
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

        // With both messages unread, the newer validfrom comes first.
        assertEquals(Arrays.asList("newer", "older"), msgids(cr.query(MessageProvider.messageTtvsUri, null, null, null, null)));
        ContentValues read = new ContentValues();
        read.put("mark", 1);
        // The update reports the number of rows changed: 1, the newer message only.
        assertEquals(1, cr.update(MessageProvider.messageUri, read, "id=?", new String[]{"" + newer.getId()}));
        // unread first, then by validfrom; a mark argument filters
        assertEquals(Arrays.asList("older", "newer"), msgids(cr.query(MessageProvider.messageUri, null, null, null, null)));
        // selectionArgs {"1"} filters by mark, so only the read message is returned.
        assertEquals(Arrays.asList("newer"), msgids(cr.query(MessageProvider.messageTtvsUri, null, null, new String[]{"1"}, null)));
        // For the source URI, the single selection argument is the owning message's id.
        Cursor sources = cr.query(MessageProvider.messageSourceTtvsUri, null, null, new String[]{"" + older.getId()}, null);
        sources.moveToFirst();
        assertEquals("title older", sources.getString(sources.getColumnIndexOrThrow("title")));
        sources.close();

        // LitePal counts the message's source rows deleted with it
        assertEquals(2, cr.delete(MessageProvider.messageTtvsUri, "id=?", new String[]{"" + older.getId()}));
        assertEquals(Arrays.asList("newer"), msgids(cr.query(MessageProvider.messageUri, null, null, null, null)));
        // The older message's source row was removed along with it.
        assertEquals(0, cr.query(MessageProvider.messageSourceUri, null, null, new String[]{"" + older.getId()}, null).getCount());
    }

    private static MessageBean message(String msgid, String validfrom) {
        MessageBean bean = new MessageBean();
        bean.setMsgid(msgid);
        bean.setType("text");
        bean.setValidfrom(validfrom);
        bean.setValidto("1900000000000");
        MessageSourceBean source = new MessageSourceBean();
        source.setTitle("title " + msgid);
        bean.setSourceList(new ArrayList<>(Arrays.asList(source)));
        return bean;
    }

    /**
     * Collects msgid in cursor order and closes the cursor, so callers pass a fresh query each
     * time.
     */
    private static ArrayList<String> msgids(Cursor c) {
        ArrayList<String> ids = new ArrayList<>();
        while (c.moveToNext()) {
            ids.add(c.getString(c.getColumnIndexOrThrow("msgid")));
        }
        c.close();
        return ids;
    }
}
