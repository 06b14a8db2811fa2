/*
 * Encrypts one JSON report and uploads it asynchronously, sending the result to a registered
 * ReportCallBack. getInstance returns one shared instance. Its constructor configures HttpCore
 * with the host, app id, app key and signature checking, and installs a global RxJava error
 * handler. post validates the JSON, encrypts it with AES, and passes the cipher text to
 * ApiExecutor through a BiUploadApi request. The static context and debugModel are overwritten on
 * every getInstance call, but HttpCore reads debugModel only when the instance is first created.
 */
package bi.com.tcl.bi.net.oversea;

import android.content.Context;
import android.text.TextUtils;

import bi.com.tcl.bi.api.BiUploadApi;
import bi.com.tcl.bi.bean.PostReturnMessage;
import bi.com.tcl.bi.common.Const;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.utils.AESEncryptor;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.EncodeUtils;
import bi.com.tcl.bi.utils.KeyUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.core.http.core.HttpCore;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * okhttp工具类，用于使用okhttp库进行异步的post请求
 */
public class OkHttpUtils {

    private static final String HTTP_APPID   = "YOUR_APP_ID";
    private static final String HTTP_APPKEY  = KeyUtils.decode("YkhBVgOamWZFDa4sDLaLVTQpkGDgsd00NhYkYPUbtXVaVfOWZSRTYZcZwZBDTEd5XR==");
    private static OkHttpUtils okHttpUtils;
    public static Context context;

    private static boolean debugModel;
    /**
     * Receives every upload result; with none set, results are only logged.
     */
    private ReportCallBack reportCallback;


    private OkHttpUtils() {
        initHttpPlugin();
    }

    /**
     * Lazily creates the shared instance with no locking. Later calls replace context and
     * debugModel, but do not configure HttpCore again.
     */
    public static OkHttpUtils getInstance(Context context, boolean debugModel) {
        OkHttpUtils.context = context;
        OkHttpUtils.debugModel = debugModel;
        if (null == okHttpUtils) {
            okHttpUtils = new OkHttpUtils();
        }
        return okHttpUtils;
    }

    private void initHttpPlugin() {
        HttpCore httpCore = HttpCore.getInstance();
        httpCore.setLogEnable(true);
        httpCore.setDebugMode(debugModel);
        httpCore.initialize(Const.HOST_USED);
        httpCore.setAppInfo(HTTP_APPID, HTTP_APPKEY);
        httpCore.enableSignCheck(true);

        // Replaces the process-wide RxJava handler, so errors RxJava cannot deliver to a
        // subscriber are logged instead of reaching the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(e -> BILog.e("RxJavaPlugins is Error : " + e.getMessage()));

        // Changes Const.HOST_USED only for code that reads it from here on; initialize above has
        // already received the earlier value.
        if (debugModel) {
            Const.HOST_USED = Const.HOST_DEBUG;
        }
    }


    private void releaseDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void reportFail(String msg) {
        if (reportCallback != null) {
            reportCallback.onFail(msg);
        }
    }

    public void post(String json) {

        BILog.i("post report data : " + json);

        // Invalid or empty input never reaches the network and is reported as a failure with an
        // empty message.
        if (!DataUtil.isGoodJson(json) || TextUtils.isEmpty(json)) {
            reportFail("");
            return;
        }

        String params = "";
        try {
            // The key is a Base64-encoded constant. Any encryption exception ends the call with an
            // empty failure message.
            params = AESEncryptor.encrypt(EncodeUtils.base64Decode2String("Mjg2ZjM0ZTAtOWVjMy00Mw=="), json);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("");
            return;
        }


        BILog.i("start report : " + params);

        // A one-element array lets the anonymous subscriber read the Disposable that execute
        // returns, since a captured local must be effectively final.
        final Disposable[] disposables = new Disposable[1];
        disposables[0] = ApiExecutor.execute(new BiUploadApi(params).build(), new ApiSubscriber<PostReturnMessage>() {
            @Override
            public void onError(Throwable e) {
                // Each callback disposes the subscription before reporting, so a finished upload
                // does not keep its subscription alive.
                releaseDisposable(disposables[0]);
                BILog.i("BI SDK report error : " + e.getMessage());
                reportFail(e.getMessage());
            }

            @Override
            public void onNext(PostReturnMessage model) {
                releaseDisposable(disposables[0]);
                BILog.i("BI SDK report success returnCode : " + model.getReturnCode() + " ; returnMessage : " + model.getReturnMessage());
                if (reportCallback != null) {
                    reportCallback.onSuccess(model.getReturnMessage());
                }
            }
        });

    }

    public void setReportCallback(ReportCallBack reportCallback) {
        this.reportCallback = reportCallback;
    }
}
