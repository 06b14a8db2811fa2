/*
 * Builds the POST request that fetches a DsWebBean from the DS endpoint, sending a fixed function
 * code, the device model, a fixed client version and the MAC address. The constructor fills these
 * four @ApiParam fields, and build sends a JSON body to the address formed from UrlConst. The call
 * goes through the shared Retrofit instance from HttpConfig.
 */
package com.ralsadex.messagebox_core.api;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.messagebox_core.bean.DsWebBean;
import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.HttpConfig;
import com.ralsadex.messagebox_core.dispatch.Logger;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class XmppApi extends BaseApi<DsWebBean> {

    public XmppApi(Context context) {
        // Any exception skips the remaining assignments and leaves those fields null; it is only
        // logged, so construction still succeeds.
        try {
            this.func = "as";
            this.ctp = DeviceInfo.getDeviceModel(context);
            this.cv = "4.10.01";
            this.mac = DeviceInfo.getMacAddress();
        } catch (Exception e) {
            Logger.error("XmppApi URLEncoder.encode Exception -- " + e.getMessage());
        }
    }

    @ApiParam
    String func;
    @ApiParam
    String ctp;
    @ApiParam
    String cv;
    @ApiParam
    String mac;

    @Override
    public Flowable<DsWebBean> build() {
        // XMPP_URL is read on each build call, so a URL that UrlConst.initUrl sets after
        // construction still applies.
        return createApi(Api.class).of(getUrl(UrlConst.XMPP_URL, UrlConst.XMPP_URL_PATH), getJsonBody());
    }

    @Override
    protected Retrofit getRetrofit() {
        return HttpConfig.getRetrofit();
    }

    public interface Api {
        @POST
        Flowable<DsWebBean> of(@Url String url, @Body RequestBody body);
    }
}
