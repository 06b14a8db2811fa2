/*
 * Feeds hand-written XML to the push-message and update parsers and checks what they hand to the
 * listener and where they leave the parser. Each test builds an MXParser over a stream header plus
 * one stanza and advances it to the element under test with at. It then calls the provider and
 * reads the parsed object back out of the got map, which the anonymous listener fills. The
 * providers are expected to stop on the end tag of their own element, so the enclosing stanza's
 * end tag stays unread for the caller.
 */
package com.ralsadex.messagebox_core.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.messagebox_core.push.XmppIqListener;
import com.ralsadex.messagebox_core.xmpp.IQ.PushMessageIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UpdateIQ;
import com.ralsadex.messagebox_core.xmpp.IQProvider.PushMessageExtensionProvider;
import com.ralsadex.messagebox_core.xmpp.IQProvider.UpdateIQProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/** The wire rules of the push parsers, read as Smack's reader hands them over (stream > stanza > element). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushParsersTest {

    /**
     * Filled under the keys "push" and "update". JUnit makes a fresh test instance for each test,
     * so a missing entry means the provider never called the listener.
     */
    private final Map<String, Object> got = new HashMap<>();
    private final XmppIqListener listener = new XmppIqListener() {
        @Override
        public void onPushMessage(PushMessageIQ iq) {
            got.put("push", iq);
        }

        @Override
        public void onUpdate(UpdateIQ iq) {
            got.put("update", iq);
        }
    };

    /** A parser standing on the start tag of {@code element}, inside a stream and a stanza. */
    private static XmlPullParser at(String stanza, String element) throws Exception {
        MXParser parser = new MXParser();
        // Namespace processing is on, so getName returns the local name without a prefix and the
        // xmlns declarations on the stream and the stanza are resolved.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        // The stream start tag is left open, as on a live connection; nothing here reads past the
        // stanza, so the input needs no closing tags.
        parser.setInput(new StringReader("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>" + stanza));
        // Stops on the first start tag with that local name, whatever its namespace. The loop does
        // not check for the end of the input, so the element must occur in the stanza.
        while (parser.next() != XmlPullParser.START_TAG || !element.equals(parser.getName())) {
            // skip
        }
        return parser;
    }

    @Test
    public void pushMessageParamsSourceAndAppdata() throws Exception {
        // The type and style attributes and the top-level param all land in getParams, while the
        // params inside source are grouped under that source's id attribute.
        XmlPullParser parser = at("<message><pushmessage xmlns='tcl:messagepush:message' type='text' style='2'>"
                + "<param key='id' value='42'/>"
                + "<source id='s1'><param key='title' value='T'/><param key='desc'>Hello &amp; bye</param>"
                + "<appdata><param key='a' value='1'/><param key='b' type='int' value='2'/></appdata></source>"
                + "</pushmessage></message>", "pushmessage");

        new PushMessageExtensionProvider(RuntimeEnvironment.getApplication(), listener).parseExtension(parser);

        PushMessageIQ iq = (PushMessageIQ) got.get("push");
        assertEquals("text", iq.getParams().get("type"));
        assertEquals("2", iq.getParams().get("style"));
        assertEquals("42", iq.getParams().get("id"));
        Map<String, String> source = iq.getExtras().get("s1");
        assertEquals("T", source.get("title"));
        // The entity in the desc element's text must come back decoded.
        assertEquals("Hello & bye", source.get("desc"));
        // The appdata params are flattened into one string in document order and joined by
        // #param#. Each one is written as key:value:v, with :type:t appended when it has a type
        // attribute, so b gives b:value:2:type:int.
        assertEquals("a:value:1#param#b:value:2:type:int", source.get("appdata"));
        // The parser must stop on </pushmessage>, not on </message>, so that the caller's stanza
        // reader can consume the closing message tag itself.
        assertTrue("parser left at the end of pushmessage", parser.getEventType() == XmlPullParser.END_TAG
                && "pushmessage".equals(parser.getName()));
    }

    @Test
    public void pushMessageWithTwoSourcesKeepsBoth() throws Exception {
        // Two sources with different ids must not overwrite each other in the extras map.
        XmlPullParser parser = at("<message><pushmessage xmlns='tcl:messagepush:message' type='text'>"
                + "<source id='s1'><param key='title' value='One'/></source>"
                + "<source id='s2'><param key='title' value='Two'/></source>"
                + "</pushmessage></message>", "pushmessage");

        new PushMessageExtensionProvider(RuntimeEnvironment.getApplication(), listener).parseExtension(parser);

        PushMessageIQ iq = (PushMessageIQ) got.get("push");
        assertEquals("One", iq.getExtras().get("s1").get("title"));
        assertEquals("Two", iq.getExtras().get("s2").get("title"));
    }

    @Test
    public void updateKeysAndDefaults() throws Exception {
        // beattim becomes the send timeout and reconnectinterval is kept as raw text. After the
        // non-numeric heartbeat.idletime, getReadTimeout still returns 180. heartbeat.isReply true
        // sets isEnabled, encodechar's character becomes the mode and msgshowdelay the priority.
        // The items block must be passed over without disturbing the rest.
        XmlPullParser parser = at("<iq type='result'><update xmlns='tcl:messagepush:config' ver='7'>"
                + "<param key='beattim'>45</param><param key='reconnectinterval'>5/10</param>"
                + "<param key='heartbeat.idletime'>oops</param><param key='heartbeat.isReply'>true</param>"
                + "<param key='encodechar'>k</param><param key='msgshowdelay'>3</param>"
                + "<items><item><code>1</code><name>N</name><normalurl/><focusurl/></item></items>"
                + "</update></iq>", "update");

        // The update element is reached through parseIQ rather than parseExtension, because it is
        // the child of an iq stanza, not a message extension.
        new UpdateIQProvider(listener).parseIQ(parser);

        UpdateIQ iq = (UpdateIQ) got.get("update");
        assertEquals("7", iq.getVersion());
        assertEquals(45, iq.getSendTimeout());
        assertEquals("5/10", iq.getIntervals());
        assertEquals(180, iq.getReadTimeout());
        assertTrue(iq.isEnabled());
        assertEquals('k', iq.getMode());
        assertEquals(3, iq.getPriority());
        assertTrue("parser left at the end of update, </iq> unread", parser.getEventType() == XmlPullParser.END_TAG
                && "update".equals(parser.getName()));
    }
}
