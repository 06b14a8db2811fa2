/*
 * Builds the check-update request. The constructor copies the package name and several device
 * details from the Context into fields marked @ApiParam. build() then posts getRequestMap()
 * through Retrofit as a form-encoded body. The target is the base URL from UrlConst joined with
 * the release-log path, and the reply arrives as a Flowable of UpdateBean.
 */
package com.ralsadex.messagebox.api;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.messagebox.bean.UpdateBean;
import com.ralsadex.messagebox.util.DeviceUtils2;
import com.ralsadex.messagebox.util.Logger;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UpdateApi extends BaseApi<UpdateBean> {
    @ApiParam
    String packageName;
    @ApiParam
    boolean isAll = true;
    @ApiParam
    String clientType;
    @ApiParam
    String countryCode;
    @ApiParam
    String clientCode;
    @ApiParam
    String dnum;


    /**
     * Device values are read once here, so a later change on the device is not seen by this
     * instance.
     */
    public UpdateApi(Context context) {
        super();
        packageName = context.getPackageName();
        clientType = DeviceUtils2.getDeviceModel(context);
        countryCode = DeviceUtils2.getCountryCode(context);
        clientCode = DeviceUtils2.getMiddlewareVersion(context);
        dnum = DeviceUtils2.getDeviceNum(context);
    }

    @Override
    public Flowable<UpdateBean> build() {
        Logger.debug("url:" + UrlConst.getCheckUpdateUrl());
        return createApi(Api.class).of(getUrl(UrlConst.getCheckUpdateUrl(), UrlConst.CHECK_UPDATE_URL_PATH), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<UpdateBean> of(@Url String url, @FieldMap Map<String, Object> params);
    }
}
