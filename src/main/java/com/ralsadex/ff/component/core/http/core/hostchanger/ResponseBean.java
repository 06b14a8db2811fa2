/*
 * Maps the reply to the host conversion table request. The accessors return marker strings when
 * data is absent, and getResult flattens the key/value list into a map only when code is 10000.
 */
package com.ralsadex.ff.component.core.http.core.hostchanger;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 域名转换表返回体
 *
 */
public class ResponseBean {

    /**
     * code : ${int}
     * msg : 描述信息
     * data : {$DataBeans.data}
     */

    public int code;
    public String msg;
    public DataBean data;


    public String getEtag(){
        if (data!=null){
            return data.etag;
        }
        return "NO_ETAG";
    }

    public String getPackageName(){
        if (data!=null){
            return data.packageName;
        }
        return "NO_PACKAGENAME";
    }
    public Map<String, String> getResult() {
        Map<String, String> result = new HashMap<>();
        // data is used without a null check. HttpHostCache stops earlier when data is null, since
        // the package name then reads "NO_PACKAGENAME".
        if (code == 10000) {
            List<DataBean.TerminalConfigListBean> terminalConfigList = data.terminalConfigList;
            if (terminalConfigList != null) {
                for (DataBean.TerminalConfigListBean e : terminalConfigList) {
                    // Duplicate keys keep the later value: [{a,1},{a,2}] gives {a=2}.
                    result.put(e.key, e.value);
                }
                return result;
            }
        }
        LogUtils.logWarn("http", "未能正确获取云端域名转换表");
        // Null covers both another code and a missing list; HttpHostCache never stores it and only
        // deletes on it.
        return null;
    }


    public static class DataBean {

        public String packageName;

        /**
         * terminalConfigList : [TerminalConfigListBean]
         */

        public String etag;
        public List<TerminalConfigListBean> terminalConfigList;

        public static class TerminalConfigListBean {
            /**
             * key : 域名
             * value : 转换后的地址
             */

            public String key;
            public String value;
        }
    }
}
