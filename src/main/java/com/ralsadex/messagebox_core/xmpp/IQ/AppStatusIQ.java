/*
 * Builds the appstatus IQ payload. Callers store key/value pairs with addParam. When Smack's
 * IQ.toXML sends the packet, it calls getChildElementXML, which writes each pair as a child
 * element named by the key, with the escaped value as its text. getElementName and getNamespace
 * return the same name and namespace as the opening tag, so the object also fits where a packet
 * extension is expected.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.PacketExtension;

public class AppStatusIQ extends IQ implements PacketExtension
{
  /**
   * Keyed by child element name. Because this is a HashMap, children come out in hash order, not
   * in the order addParam was called.
   */
  private Map<String, String> params = new HashMap();
  private List<String> packageNameList = new ArrayList();
  
  @Override
  public String getChildElementXML()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("<appstatus xmlns=\"tcl:messagepush:appinfo\">");
    // With no params the element is still written, holding only whatever getExtensionsXML() appends.
    if ((this.params != null) && (this.params.size() > 0))
    {
      Iterator localIterator = this.params.keySet().iterator();
      while (localIterator.hasNext())
      {
        String str1 = (String)localIterator.next();
        String str2 = (String)this.params.get(str1);
        localStringBuilder.append("<");
        localStringBuilder.append(str1);
        localStringBuilder.append(">");
        localStringBuilder.append(escapeXml(str2));
        localStringBuilder.append("</");
        localStringBuilder.append(str1);
        localStringBuilder.append(">");
      }
    }
    // getExtensionsXML() output is placed after the params and before the closing tag.
    localStringBuilder.append(getExtensionsXML());
    localStringBuilder.append("</appstatus>");
    return localStringBuilder.toString();
  }
  
  @Override
  public String getElementName()
  {
    return "appstatus";
  }
  
  @Override
  public String getNamespace()
  {
    return "tcl:messagepush:appinfo";
  }
  
  /**
   * A repeated name overwrites the earlier value. A null value ends up as the text null, because
   * escapeXml returns null and StringBuilder.append writes that as four characters.
   */
  public void addParam(String paramString1, String paramString2)
  {
    this.params.put(paramString1, paramString2);
  }
  
  private static String escapeXml(String paramString)
  {
    if (paramString == null)
      return null;
    StringBuilder localStringBuilder = new StringBuilder(paramString.length());
    for (char c : paramString.toCharArray())
    {
      switch (c)
      {
      case '<': localStringBuilder.append("&lt;"); break;
      case '>': localStringBuilder.append("&gt;"); break;
      case '&': localStringBuilder.append("&amp;"); break;
      case '"': localStringBuilder.append("&quot;"); break;
      case '\'': localStringBuilder.append("&apos;"); break;
      default: localStringBuilder.append(c);
      }
    }
    return localStringBuilder.toString();
  }
}
