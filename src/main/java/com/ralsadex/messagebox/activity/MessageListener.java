/*
 * Callback for the results of loading messages and for changes to the stored message data.
 */
package com.ralsadex.messagebox.activity;

import com.ralsadex.messagebox.bean.MessageBean;

import java.util.List;

public interface MessageListener {
    void onMessagesLoaded(List<MessageBean> messageList, int unreadCount);
    void onDataChanged();
}
