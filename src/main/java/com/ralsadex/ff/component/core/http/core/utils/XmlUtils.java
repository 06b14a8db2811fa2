/*
 * Serializes a flat map into an indented UTF-8 XML string under a root element named xml, and
 * returns an empty string if anything fails, including a null map.
 */
package com.ralsadex.ff.component.core.http.core.utils;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 描述：xml工具类
 */
public class XmlUtils {
    public static String fromMap(Map<String, Object> map) {
        String result = "";
        try (StringWriter sw = new StringWriter()) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = null;
            db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element xml = doc.createElement("xml");
            doc.appendChild(xml);

            // One child element per key, in the map's iteration order; the key becomes the tag
            // name, so a key that is not a valid XML name makes createElement throw and the whole
            // result becomes empty.
            Iterator it = map.keySet().iterator();

            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = map.get(key);
                Element ele = doc.createElement(key);
                // Null values become empty elements and other values are trimmed, so {"a": " 1 "}
                // yields <a>1</a>.
                ele.appendChild(doc.createTextNode(value == null ? "" : value.toString().trim()));
                xml.appendChild(ele);
            }

            Transformer t = TransformerFactory.newInstance().newTransformer();
            DOMSource s = new DOMSource(doc);
            t.setOutputProperty("encoding", "UTF-8");
            t.setOutputProperty("indent", "yes");
            t.transform(s, new StreamResult(sw));

            result = sw.getBuffer().toString();
        } catch (Exception e) {
            // 转换失败时返回空字符串
        }

        return result;
    }

}
