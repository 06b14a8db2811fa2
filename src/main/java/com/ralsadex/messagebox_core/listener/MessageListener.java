/*
 * A single callback that passes one MessageBean to its implementer.
 */
package com.ralsadex.messagebox_core.listener;

import com.ralsadex.messagebox_core.bean.MessageBean;

public interface MessageListener {
    void onMessage(MessageBean message);
}
