/*
 * Buffers report strings in a database table as Base64 and uploads them in batches. add inserts a
 * row and keeps a row count; from 100 rows on, each add calls doPost. doPost reads up to 100 rows,
 * remembers their ids in postCacheID and hands the decoded strings to the subclass's postReal. The
 * network layer answers through onSuccess or onFail. Success deletes the remembered ids on a
 * dedicated HandlerThread before clearing isReporting. Failure clears isReporting at once, so the
 * same rows are read again next time. With no network or on mobile data nothing is sent, and at
 * 2000 rows clearLimit(1000) is run.
 */
package bi.com.tcl.bi.reporter;

import android.os.Handler;
import android.os.HandlerThread;

import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.room.entity.PostDataEntity;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.EncodeUtils;

import com.ralsadex.ff.component.utils.common.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReporter implements ReportCallBack {

    private final int MIN_REPORT_COUNT = 100; // 数据库中达到该条数时触发上报
    private final int MAX_DB_COUNT = 2000; // 数据库最大保存的条数
    private final int REPORT_LIMIT = 100; // 每次上报最多读取的条数

    protected PostDataDao postDataDao;
    /**
     * Set from the start of postReal until the upload's callback has finished, so overlapping
     * doPost calls are skipped.
     */
    private boolean isReporting; // 正在上报
    /**
     * Set while a delete task is queued on the handler thread; clear and checkClearHalf check it
     * to avoid running two deletions at once.
     */
    private boolean isClearing;

    protected boolean gdprOpen;

    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Cached row count: incremented by add and reloaded from getCount after each deletion.
     */
    private int count;

    /**
     * Ids of the rows in the batch being uploaded, in the same order as the messages given to
     * postReal.
     */
    protected List<Long> postCacheID = new ArrayList<>();

    public BaseReporter(PostDataDao postDataDao) {
        handlerThread = new HandlerThread("BI_SDK_REPORTER");

        this.postDataDao = postDataDao;

        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        try {
            // Runs on the constructing thread; if the table cannot be counted, counting starts
            // from 0.
            count = postDataDao.getCount();
        } catch (Exception e) {
            count = 0;
            BILog.e("getCount error: " + e.getMessage());
        }
    }

    private List<String> getAll() {
        List<String> list = new ArrayList<>();

        try {
            // Cleared first so the ids always describe only the latest batch. Each id is added
            // right after its message, so even a partial read keeps the two lists matched.
            postCacheID.clear();
            List<PostDataEntity> entities = postDataDao.getAll(REPORT_LIMIT);
            for (PostDataEntity entity : entities) {
                list.add(EncodeUtils.base64Decode2String(entity.getMessage()));
                postCacheID.add(entity.getId());
            }
        } catch (Exception e) {
            BILog.e("getAll error: " + e.getMessage());
        }

        return list;
    }

    /**
     * 添加到待上报数据库中
     */
    public void add(String data) {
        BILog.i("add data to db: " + data);

        try {
            PostDataEntity dataEntity = new PostDataEntity();

            // Stored as Base64 of data.getBytes(), which uses the platform default charset; getAll
            // decodes it back to a string.
            dataEntity.setMessage(EncodeUtils.base64Encode2String(data.getBytes()));

            postDataDao.insert(dataEntity);
            count++;
            BILog.i("db count after add: " + count);

            // For example, a count of 99 becomes 100 after this insert and triggers doPost. Every
            // later add also calls doPost while the count stays at 100 or more.
            if (count >= MIN_REPORT_COUNT) {
                doPost();
            }
        } catch (Exception e) {
            BILog.e("insert error: " + e.getMessage());
        }
    }

    protected void checkClearHalf() {
        if (count >= MAX_DB_COUNT) {
            if (isClearing) {
                return;
            }
            isClearing = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the worker thread; count is then reloaded, so it reflects
                        // whatever clearLimit actually removed.
                        postDataDao.clearLimit(MAX_DB_COUNT / 2);
                        count = postDataDao.getCount();
                        BILog.i("db count after clear half: " + count);
                    } catch (Exception e) {
                        BILog.e("clear error: " + e.getMessage());
                    }
                    isClearing = false;
                }
            });
        }
    }

    /**
     * Deletes the uploaded batch on the worker thread. When a clear is already pending, it queues
     * itself to try again after that clear has run.
     */
    protected void clear(final ClearCallback callback) {

        if (isClearing) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    clear(callback);
                }
            });
            return;
        }

        isClearing = true;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Copies the ids on the worker thread. A failed delete is logged and the loop
                // continues, so that row stays in the table and may be sent again.
                List<Long> polds = new ArrayList<>(postCacheID);
                for (long id : polds) {
                    try {
                        postDataDao.deleteById(id);
                    } catch (Exception e) {
                        BILog.e("mobileAccessDao deleteById " + e.getMessage());
                    }
                }

                try {
                    count = postDataDao.getCount();
                    BILog.d("db count after clear reported: " + count);
                } catch (Exception e) {
                    BILog.e("getCount error: " + e.getMessage());
                }

                postCacheID.clear();
                isClearing = false;

                if (callback != null) {
                    callback.finish();
                }
            }
        });
    }

    /**
     * Checks run in order: no network, then mobile data, then an upload already running. Only the
     * first two may trim the table.
     */
    public void doPost() {
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            checkClearHalf();
        } else if (NetworkUtils.isMobileData()) {
            checkClearHalf();
            BILog.i("mobile data, skip this post");
        } else if (isReporting) {
            BILog.i("previous post not finish, skip this post");
        } else {
            List<String> messages = getAll();
            if (messages.isEmpty()) {
                return;
            }
            // Set before postReal so that a doPost arriving during the upload sees it and skips.
            isReporting = true;
            postReal(messages);
        }
    }

    @Override
    public void onFail(String msg) {
        // The batch's rows stay in the table and are read again by the next doPost.
        isReporting = false;
    }

    @Override
    public void onSuccess(String msg) {
        // isReporting stays true until the uploaded rows are deleted, so no new batch can re-read
        // them meanwhile.
        clear(new ClearCallback() {
            @Override
            public void finish() {
                isReporting = false;
            }
        });
    }

    protected abstract void postReal(List<String> messageList);

    /**
     * 设置 GDPR 开关
     * @param gdprOpen  true/false
     */
    public void setGdprOpen(boolean gdprOpen) {
        this.gdprOpen = gdprOpen;
    }

    interface ClearCallback {
        void finish();
    }
}
