/*
 * Keeps pending message strings in a copy-on-write list, which allows reads while another thread
 * adds; null or empty messages are dropped on add.
 */
package bi.com.tcl.bi.net.cn;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息队列
 */
public class MessageQueue implements IMsgQueue {

    private CopyOnWriteArrayList<String> list;

    public MessageQueue() {
        list = new CopyOnWriteArrayList<>();
    }

    @Override
    public void addQueue(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            list.add(msg);
        }
    }

    @Override
    public int getQueueByteSize() {
        int queueLength = 0;
        if (list != null) {
            // Measures the list's toString form, so brackets and ", " separators count: ["a","bb"]
            // gives "[a, bb]", 7 bytes in the platform default charset.
            queueLength = list.toString().getBytes().length;
        }
        return queueLength;
    }

    @Override
    public CopyOnWriteArrayList<String> getQueueList() {
        return list;
    }

    @Override
    public boolean isQueueEmpty() {
        return list.isEmpty();
    }

    @Override
    public void removeQueueData() {
        list.clear();
    }

}
