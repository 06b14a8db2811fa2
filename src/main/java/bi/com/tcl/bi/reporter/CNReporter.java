/*
 * Sends each batch through the given NetWorkManager to its URL, passing itself as the callback so
 * BaseReporter's onSuccess and onFail finish the upload.
 */
package bi.com.tcl.bi.reporter;

import bi.com.tcl.bi.net.cn.NetWorkManager;
import bi.com.tcl.bi.room.dao.PostDataDao;

import java.util.List;

/***
 * 大陆地区上报事件类
 */
public class CNReporter extends BaseReporter {

    private NetWorkManager mNetWorkManager;

    public CNReporter(PostDataDao postDataDao, NetWorkManager netWorkManager) {
        super(postDataDao);
        this.mNetWorkManager = netWorkManager;
    }

    @Override
    protected void postReal(List<String> messageList) {
        mNetWorkManager.sendMsgToServer(messageList, mNetWorkManager.getUrl(), this);
    }

}
