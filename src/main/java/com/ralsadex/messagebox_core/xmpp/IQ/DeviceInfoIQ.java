/*
 * Builds a setdeviceinfo IQ from key/value pairs added by addParam. getChildElementXML writes one
 * child element per pair, with the value escaped and the key written as given, then appends any
 * attached packet-extension XML. The name and namespace from getElementName and getNamespace match
 * the wrapper tag.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.PacketExtension;

public class DeviceInfoIQ extends IQ implements PacketExtension
{
  /**
   * Keyed by element name in a HashMap, so output order follows hashing rather than insertion.
   */
  private Map<String, String> params = new HashMap();
  
  @Override
  public String getChildElementXML()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("<setdeviceinfo xmlns=\"tcl:messagepush:deviceinfo\">");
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
    // getExtensionsXML() output goes after the params, inside setdeviceinfo.
    localStringBuilder.append(getExtensionsXML());
    localStringBuilder.append("</setdeviceinfo>");
    return localStringBuilder.toString();
  }
  
  @Override
  public String getElementName()
  {
    return "setdeviceinfo";
  }
  
  @Override
  public String getNamespace()
  {
    return "tcl:messagepush:deviceinfo";
  }
  
  /**
   * If the same key is added twice, only the last value is kept. Keys must already be valid XML
   * element names, because they are not escaped.
   */
  public void addParam(String paramString1, String paramString2)
  {
    this.params.put(paramString1, paramString2);
  }
  
  /**
   * Maps each special character to its entity in one pass, e.g. R&D "x" becomes R&amp;D
   * &quot;x&quot;. A null input is returned as null.
   */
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
