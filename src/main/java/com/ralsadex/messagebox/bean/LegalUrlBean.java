/*
 * Plain holder for three strings, cookie, condition and notice, each null until set. Every field
 * has a getter and a setter, and no logic or validation is applied.
 */
package com.ralsadex.messagebox.bean;

public class LegalUrlBean {
    String cookie;
    String condition;
    String notice;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
