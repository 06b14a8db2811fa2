/*
 * Contract for a string message queue that reports its byte size and is cleared as a whole.
 */
package bi.com.tcl.bi.net.cn;

import java.util.concurrent.CopyOnWriteArrayList;

public interface IMsgQueue {

    void addQueue(String msg);

    CopyOnWriteArrayList<String> getQueueList();

    int getQueueByteSize();

    boolean isQueueEmpty();

    void removeQueueData();

}
