/*
 * Describes one form-encoded POST that sends a single string to the encrypted custom-report path
 * on Const.HOST_USED and yields the response as a Flowable of PostReturnMessage.
 */
package bi.com.tcl.bi.api;

import bi.com.tcl.bi.bean.PostReturnMessage;
import bi.com.tcl.bi.common.Const;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BiUploadApi extends BaseApi<PostReturnMessage> {

    /**
     * Stores the caller's string as given. The field carries ApiParam, and build() sends
     * getRequestMap() as the form body.
     */
    @ApiParam
    String sendInfos;

    public BiUploadApi(String infos) {
        this.sendInfos = infos;
    }

    @Override
    public Flowable<PostReturnMessage> build() {
        return createApi(Api.class).of(
                getUrl(Const.HOST_USED, "/report/custom2withencryption"),
                getRequestMap()
        );
    }

    public interface Api {
        @POST
        @FormUrlEncoded
        Flowable<PostReturnMessage> of(@Url String url, @FieldMap Map<String, Object> params);
    }
}
