/*
 * Stand-in for the push servers of messagebox_core (the DS dispatch host and the XMPP access
 * server), on 127.0.0.1, JDK only:
 * - DS: HTTP POST {dsBaseUrl()}dsweb/ds (XmppApi) answers {"ip":"127.0.0.1","port":<xmpp port>}
 *   (DsWebBean). Point the app at it with persist.sys.msgbox.url.ds = dsBaseUrl().
 * - XMPP: a plain XML stream over TCP as Smack 3.2.1 speaks it without TLS or SASL: the stream
 *   header with empty stream:features, the non-SASL jabber:iq:auth login (any user and password),
 *   then the push IQs: setdeviceinfo/appstatus (recorded), query tcl:messagepush:auth (answers the
 *   peer's ipv4), update tcl:messagepush:config (answers config(), see below), getcategorys (one
 *   category), reportmsg (the acknowledged ids are recorded, see acks()); any other iq get/set gets
 *   an empty result.
 * - push(type, key, value, ...) sends <message><pushmessage xmlns="tcl:messagepush:message"
 *   type=..> to every logged-in client: plain keys become <param key value/>, keys "source.K" go into
 *   the one <source id="1"> (source.desc as element text), keys "appdata.K" into its <appdata>. No
 *   "did", so the client does not check an md5.
 */
package standin.push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.jivesoftware.smack.util.StringUtils;

public class PushServer {

    public static final String DOMAIN = "push.standin";
    public static final String DS_PATH = "/dsweb/ds";

    private final HttpServer http;
    private final ServerSocket xmpp;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<String> acks = new CopyOnWriteArrayList<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    /** The JSON bodies of the DS requests, in the order they came. */
    public final List<String> dsRequests = new CopyOnWriteArrayList<>();
    /** Each setdeviceinfo / appstatus IQ received: element name and its child elements. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    public PushServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(DS_PATH, this::handleDs);
        xmpp = new ServerSocket();
        xmpp.bind(new InetSocketAddress("127.0.0.1", 0));
        config.put("msgshowdelay", "0");
        config.put("dtvlive", "1");
        config.put("atvlive", "1");
        config.put("securitycode", "");
        config.put("encodechar", "t");
        config.put("beattim", "30");
        config.put("reconnectinterval", "70/120/300");
        config.put("nofocus", "");
        config.put("browser", "com.ralsadex.browser");
        config.put("heartbeat.idletime", "180");
        config.put("heartbeat.isReply", "true");
    }

    public PushServer start() {
        http.start();
        Thread accept = new Thread(this::acceptLoop, "push-standin-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        try {
            xmpp.close();
        } catch (IOException ignored) {
        }
        dropAll();
    }

    /** The DS base URL, ending in '/'. */
    public String dsBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int xmppPort() {
        return xmpp.getLocalPort();
    }

    /** Sets a value the config reply (update tcl:messagepush:config) gives, e.g. "reconnectinterval". */
    public PushServer config(String key, String value) {
        synchronized (config) {
            config.put(key, value);
        }
        return this;
    }

    /** The message ids the clients acknowledged (reportmsg), in order. */
    public List<String> acks() {
        return new ArrayList<>(acks);
    }

    /** The users logged in now. */
    public List<String> loggedIn() {
        List<String> users = new ArrayList<>();
        for (Session s : sessions) {
            if (s.user != null) {
                users.add(s.user);
            }
        }
        return users;
    }

    /**
     * Pushes one message to every logged-in client; keyValues are key, value pairs (see the top).
     * Returns the number of clients it went to.
     */
    public int push(String type, String... keyValues) {
        StringBuilder params = new StringBuilder();
        StringBuilder source = new StringBuilder();
        StringBuilder appdata = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = keyValues[i];
            String value = keyValues[i + 1];
            if (key.equals("source.desc")) {
                source.append("<param key=\"desc\">").append(esc(value)).append("</param>");
            } else if (key.startsWith("source.")) {
                source.append(param(key.substring(7), value));
            } else if (key.startsWith("appdata.")) {
                appdata.append(param(key.substring(8), value));
            } else {
                params.append(param(key, value));
            }
        }
        if (appdata.length() > 0) {
            source.append("<appdata>").append(appdata).append("</appdata>");
        }
        String body = "<pushmessage xmlns=\"tcl:messagepush:message\" type=\"" + esc(type) + "\">" + params
                + (source.length() > 0 ? "<source id=\"1\">" + source + "</source>" : "") + "</pushmessage>";
        int sent = 0;
        for (Session s : sessions) {
            if (s.user != null && s.write("<message id=\"push" + ids.incrementAndGet() + "\" from=\"" + DOMAIN
                    + "\" to=\"" + esc(s.jid()) + "\">" + body + "</message>")) {
                sent++;
            }
        }
        return sent;
    }

    /** Closes every client's socket, as a lost link would. */
    public void dropAll() {
        for (Session s : sessions) {
            s.close();
        }
    }

    private static String param(String key, String value) {
        return "<param key=\"" + esc(key) + "\" value=\"" + esc(value) + "\"/>";
    }

    static String esc(String s) {
        return StringUtils.escapeForXML(s);
    }

    private void handleDs(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            dsRequests.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        byte[] reply;
        int status;
        // Any other method gets 405 with no Allow header, which HTTP requires on a 405 reply. Its
        // body is still recorded in dsRequests above.
        if ("POST".equals(exchange.getRequestMethod())) {
            reply = ("{\"ip\":\"127.0.0.1\",\"port\":" + xmppPort() + "}").getBytes(StandardCharsets.UTF_8);
            status = 200;
        } else {
            reply = new byte[0];
            status = 405;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private void acceptLoop() {
        while (!xmpp.isClosed()) {
            try {
                Socket socket = xmpp.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(session::run, "push-standin-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client's stream. */
    private final class Session {
        private final Socket socket;
        private final Writer out;
        volatile String user;
        volatile String resource;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        String jid() {
            return user + "@" + DOMAIN + "/" + resource;
        }

        synchronized boolean write(String xml) {
            try {
                out.write(xml);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try {
                XmlReader reader = new XmlReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                Element stream = reader.next();
                // The client's opening header is checked only by the ending of its element name.
                // An XMPP server also checks the stream namespaces and version.
                if (stream == null || !stream.name.endsWith("stream")) {
                    return;
                }
                write("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns=\"jabber:client\""
                        + " xmlns:stream=\"http://etherx.jabber.org/streams\" id=\"s" + ids.incrementAndGet()
                        + "\" from=\"" + DOMAIN + "\" version=\"1.0\"><stream:features></stream:features>");
                Element stanza;
                while ((stanza = reader.next()) != null) {
                    // Only iq stanzas are acted on. Message and presence stanzas a client sends
                    // are read and dropped, where an XMPP server would route messages and handle
                    // presence.
                    if ("iq".equals(stanza.name)) {
                        onIq(stanza);
                    }
                }
                write("</stream:stream>");
            } catch (IOException e) {
                // the client went away
            } finally {
                sessions.remove(this);
                close();
            }
        }

        private void onIq(Element iq) {
            String id = iq.attrs.get("id");
            String type = iq.attrs.get("type");
            if (!"get".equals(type) && !"set".equals(type)) {
                return;
            }
            Element child = iq.children.isEmpty() ? null : iq.children.get(0);
            String name = child == null ? "" : child.name;
            String ns = child == null ? "" : child.attrs.getOrDefault("xmlns", "");
            String payload = "";
            if ("jabber:iq:auth".equals(ns)) {
                if ("get".equals(type)) {
                    payload = "<query xmlns=\"jabber:iq:auth\"><username/><password/><resource/></query>";
                } else {
                    String u = child.text("username");
                    if (u == null || u.isEmpty() || child.text("resource") == null) {
                        write("<iq type=\"error\" id=\"" + esc(id) + "\"><error code=\"406\" type=\"modify\">"
                                + "<not-acceptable xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></iq>");
                        return;
                    }
                    user = u;
                    resource = child.text("resource");
                    write("<iq type=\"result\" id=\"" + esc(id) + "\" to=\"" + esc(jid()) + "\"/>");
                    return;
                }
            } else if ("tcl:messagepush:auth".equals(ns)) {
                payload = "<query xmlns=\"tcl:messagepush:auth\"><ipv4>"
                        + socket.getInetAddress().getHostAddress() + "</ipv4></query>";
            } else if ("update".equals(name)) {
                StringBuilder b = new StringBuilder("<update xmlns=\"tcl:messagepush:config\" ver=\"1\">");
                synchronized (config) {
                    for (Map.Entry<String, String> e : config.entrySet()) {
                        b.append("<param key=\"").append(esc(e.getKey())).append("\">").append(esc(e.getValue())).append("</param>");
                    }
                }
                payload = b.append("<items>").append(CATEGORY).append("</items></update>").toString();
            } else if ("getcategorys".equals(name)) {
                payload = "<getcategorys xmlns=\"tcl:messagepush:category\"><errorcode>0</errorcode>" + CATEGORY + "</getcategorys>";
            } else if ("reportmsg".equals(name)) {
                String msgid = child.text("id");
                if (msgid != null) {
                    acks.add(msgid);
                }
            } else if ("setdeviceinfo".equals(name) || "appstatus".equals(name)) {
                Map<String, String> values = new LinkedHashMap<>();
                values.put("", name);
                for (Element e : child.children) {
                    values.put(e.name, e.text.toString());
                }
                reports.add(values);
            }
            // Reportmsg, setdeviceinfo, appstatus and any unmatched get or set reach this with an
            // empty payload and get a result. An XMPP server instead answers an iq it does not
            // understand with a service-unavailable error.
            write("<iq type=\"result\" id=\"" + esc(id) + "\" from=\"" + DOMAIN + "\">" + payload + "</iq>");
        }
    }

    private static final String CATEGORY = "<item><code>1</code><name>Notice</name>"
            + "<normalurl></normalurl><focusurl></focusurl></item>";

    /** An element of a stanza: name (with prefix), attributes, child elements, text. */
    static final class Element {
        final String name;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Element> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Element(String name) {
            this.name = name;
        }

        String text(String childName) {
            for (Element e : children) {
                if (e.name.equals(childName)) {
                    return e.text.toString();
                }
            }
            return null;
        }
    }

    /**
     * Reads an XMPP stream: next() gives the stream header first (as an element without children),
     * then each whole top-level stanza, and null at the end of the stream or of the input.
     */
    static final class XmlReader {
        private final Reader in;
        private boolean inStream;

        XmlReader(Reader in) {
            this.in = in;
        }

        Element next() throws IOException {
            List<Element> open = new ArrayList<>();
            while (true) {
                int c = in.read();
                if (c < 0) {
                    return null;
                }
                if (c != '<') {
                    String text = c == '&' ? entity() : String.valueOf((char) c);
                    if (!open.isEmpty()) {
                        open.get(open.size() - 1).text.append(text);
                    }
                    continue;
                }
                String tag = readUntil('>');
                // Comments, processing instructions and CDATA sections are skipped up to the first
                // '>' outside quotes. So CDATA content is lost instead of kept as text, and a
                // comment holding '>' ends early, with its rest read as element text.
                if (tag.startsWith("?") || tag.startsWith("!")) {
                    continue;
                }
                if (tag.startsWith("/")) {
                    String name = tag.substring(1).trim();
                    if (open.isEmpty()) {
                        if (name.endsWith("stream")) {
                            return null;
                        }
                        continue;
                    }
                    Element done = open.remove(open.size() - 1);
                    if (open.isEmpty()) {
                        return done;
                    }
                    continue;
                }
                boolean empty = tag.endsWith("/");
                Element e = parseTag(empty ? tag.substring(0, tag.length() - 1) : tag);
                if (!inStream) {
                    inStream = true;
                    return e;
                }
                if (!open.isEmpty()) {
                    open.get(open.size() - 1).children.add(e);
                }
                if (empty) {
                    if (open.isEmpty()) {
                        return e;
                    }
                } else {
                    open.add(e);
                }
            }
        }

        private String readUntil(char end) throws IOException {
            StringBuilder b = new StringBuilder();
            char quote = 0;
            int c;
            while ((c = in.read()) >= 0) {
                if (quote == 0 && c == end) {
                    return b.toString();
                }
                if (quote == 0 && (c == '"' || c == '\'')) {
                    quote = (char) c;
                } else if (c == quote) {
                    quote = 0;
                }
                b.append((char) c);
            }
            throw new IOException("end of input inside a tag");
        }

        private String entity() throws IOException {
            String name = readUntil(';');
            switch (name) {
                case "lt": return "<";
                case "gt": return ">";
                case "amp": return "&";
                case "quot": return "\"";
                case "apos": return "'";
                // Unknown named entities become empty text, where an XML parser rejects them.
                // Numeric references are cast to a single char, so a code point above U+FFFF is
                // cut down instead of decoded as a surrogate pair.
                default: return name.startsWith("#x") ? String.valueOf((char) Integer.parseInt(name.substring(2), 16))
                        : name.startsWith("#") ? String.valueOf((char) Integer.parseInt(name.substring(1))) : "";
            }
        }

        private static Element parseTag(String tag) {
            tag = tag.trim();
            int i = 0;
            while (i < tag.length() && !Character.isWhitespace(tag.charAt(i))) {
                i++;
            }
            Element e = new Element(tag.substring(0, i));
            while (i < tag.length()) {
                int eq = tag.indexOf('=', i);
                if (eq < 0) {
                    break;
                }
                String key = tag.substring(i, eq).trim();
                int q = eq + 1;
                while (q < tag.length() && tag.charAt(q) != '"' && tag.charAt(q) != '\'') {
                    q++;
                }
                if (q >= tag.length()) {
                    break;
                }
                int end = tag.indexOf(tag.charAt(q), q + 1);
                if (end < 0) {
                    break;
                }
                e.attrs.put(key, unescape(tag.substring(q + 1, end)));
                i = end + 1;
            }
            return e;
        }

        /**
         * Only the five named entities are undone in attribute values. Numeric character
         * references stay as written, unlike in XML.
         */
        private static String unescape(String s) {
            return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&");
        }
    }
}
