/*
 * Holds configuration values from an update IQ. The string setters parse their input into typed
 * fields and fall back to a default when parsing fails; the getters return the parsed values.
 * getChildElementXML serializes only params, as param elements, plus any attached extension XML.
 * None of the parsed fields appear in it.
 */
package com.ralsadex.messagebox_core.xmpp.IQ;

import com.ralsadex.messagebox_core.dispatch.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.PacketExtension;

public class UpdateIQ extends IQ implements PacketExtension{

  private Map<String,String> params = new HashMap<String,String>();
  private ArrayList<GetCategorysIQ> categories = new ArrayList<GetCategorysIQ>();
  private String version = "0";
  private Map<String,String> appinfo = new HashMap<String,String>();
  private String content="";
  private char mode='t';
  /**
   * Stays 0 until setReadTimeout runs; the 180 fallback exists only inside that setter.
   */
  private int readTimeout;
  private int sendTimeout = 30;
  private String intervals = "70/120/300";
  private int interval;

  private int priority;
  private int maxRetries;


  private boolean enabled;
  private String downloadUrl = "";
  private String updateMessage = "";


  /**
   * Input that does not parse, e.g. abc, 1.5 or null, prints a stack trace and stores 0.
   */
  public void setInterval(String interval) {
    int i=0;
    try{
      i = Integer.parseInt(interval);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    this.interval = i;
  }

  public int getSendTimeout() {
    return sendTimeout;
  }

  /**
   * Falls back to 30, the field default, on bad input. A parsed value such as -5 is kept, with no
   * range check.
   */
  public void setSendTimeout(String timeout) {
    int i = 30;
    try{
      i = Integer.parseInt(timeout);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    this.sendTimeout = i;
  }

  public String getUpdateMessage() {
    return updateMessage;
  }

  public void setUpdateMessage(String updataMessage) {
    this.updateMessage = updataMessage;
  }

  public int getMaxRetries() {
    return maxRetries;
  }

  /**
   * The assignment sits in finally, so it runs both after success and after a caught
   * NumberFormatException. In the failure case i is still 0.
   */
  public void setMaxRetries(String maxRetries) {
    int i = 0;
    try {
      i = Integer.parseInt(maxRetries);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    } finally {
      this.maxRetries = i;
    }
  }

  public char getMode() {
    return mode;
  }

  /**
   * Keeps only the first character, so push gives p. A null or empty string throws inside charAt;
   * the exception is caught and the mode stays t.
   */
  public void setMode(String mode) {
    char c = 't';
    try{
      c = mode.charAt(0);
    }catch(Exception e){
      e.printStackTrace();
    }
    this.mode = c;
  }


  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Case-sensitive: only exactly true enables. TRUE, " true" or null give false.
   */
  public void setEnabled(String enabled) {
    if("true".equals(enabled)){
      this.enabled = true;
    }else{
      this.enabled = false;
    }
  }

  public int getPriority() {
    return priority;
  }

  /**
   * Bad input stores 0.
   */
  public void setPriority(String priority) {
    int i =0;
    try{
      i = Integer.parseInt(priority);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    this.priority = i;

  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  /**
   * Catches every Exception and logs through Logger.debug rather than printing a trace. Any
   * failure leaves 180.
   */
  public void setReadTimeout(String readTimeout) {
    int i = 180;
    try{
      i = Integer.parseInt(readTimeout);
    } catch (Exception e) {
      i =180;
      Logger.debug("setReadTimeout Exception:"+e);
    }
    this.readTimeout = i;
  }

  public String getIntervals() {
    return intervals;
  }
  
  public void setIntervals(String intervals) {
    this.intervals = intervals;
  }

  public String getContent() {
    return content;
  }


  public void  setContent(String content) {
    this.content= content;
  }

  public String getVersion() {
    return version;
  }

  public void  setVersion(String version) {
    this.version = version;
  }

  public UpdateIQ(){
    super();
  }

  @Override
  public String getChildElementXML() {
    StringBuilder bf = new StringBuilder();
    bf.append("<update xmlns=\"tcl:messagepush:config\">");
    // Keys and values go into single-quoted attributes as given, with no escaping.
    if(params != null && params.size() > 0){
      Iterator< String > iterator = params.keySet().iterator();
      while(iterator.hasNext()){
        String name = iterator.next();
        String value = params.get(name);
        bf.append("<param key='");
        bf.append(name);
        bf.append("'");
        bf.append(" value='");
        bf.append(value);
        bf.append("'");
        bf.append("/>");
      }
    }
    // getExtensionsXML() output follows the param elements, inside update.
    bf.append(getExtensionsXML());
    bf.append("</update>");
    return bf.toString();

  }

  public int getInterval() {
    return interval;
  }

  public void onCategories(GetCategorysIQ getCategorysIQ) {
    
  }

  @Override
  public String getElementName() {
    return "update";
  }

  @Override
  public String getNamespace() {
    return "tcl:messagepush:config";
  }
  
}
