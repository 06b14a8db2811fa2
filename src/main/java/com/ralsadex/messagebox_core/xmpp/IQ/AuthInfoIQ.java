/*
 * Serializes an auth query in the jabber:iq:auth namespace from params, writing keys and values
 * verbatim with no escaping. No method here adds to params, so the result is always the bare
 * opening and closing query tags.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

public class AuthInfoIQ extends IQ
{
  private Map<String, String> params = new HashMap();
  /**
   * Only stored and returned by the accessors; getChildElementXML never writes it into the XML.
   */
  private String username;
  
  @Override
  public String getChildElementXML()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("<query xmlns=\"jabber:iq:auth\">");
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
        localStringBuilder.append(str2);
        localStringBuilder.append("</");
        localStringBuilder.append(str1);
        localStringBuilder.append(">");
      }
    }
    // No getExtensionsXML() output is added before the closing tag.
    localStringBuilder.append("</query>");
    return localStringBuilder.toString();
  }
  
  public String getUsername()
  {
    return this.username;
  }
  
  public void setUsername(String paramString)
  {
    this.username = paramString;
  }
}
