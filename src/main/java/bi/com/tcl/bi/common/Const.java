/*
 * Central store of SDK constants: platform names, metadata keys, report endpoint paths, batching
 * limits and server hosts. The host strings are stored Base64-encoded, and the static block
 * decodes each one in place when the class is first loaded, so code that reads them after that
 * sees the decoded text. The host fields are non-final and can be reassigned at runtime.
 */
package bi.com.tcl.bi.common;

import bi.com.tcl.bi.utils.EncodeUtils;

public class Const {

    //================================================
    /**
     * tcl 平台
     */
    public static class PLATFORM {
        /**
         * 手机平台
         */
        public static final String PHONE = "Phone";
        /**
         * 电视平台
         */
        public static final String TV = "TV";
        /**
         * Pad平台
         */
        public static final String PAD = "Pad";
    }
//================================================

    public static final String TYPE = "type";

    /**
     * SDK ID 配置
     */
    public static class ConfigId {
        /**
         * 项目ID
         */
        public static final String META_PROJECT_ID = "project_id";
        /**
         * Paired with META_PROJECT_ID; the same META_ and VALUE_ pairing repeats for the user and
         * channel ids.
         */
        public static final String VALUE_PROJECT_ID = "bi_project_id";

        /**
         * 用户ID
         */
        public static final String META_USER_ID = "user_id";
        public static final String VALUE_USER_ID = "bi_user_id";

        /**
         * 发布的渠道地址
         */
        public static final String META_CHANNEL_ID = "channel_Name";
        public static final String VALUE_CHANNEL_ID = "bi_channel_Name";
    }

    /**
     * 加密方式编码
     */
    public static final String API_ENCRYPTION_KEY = "Mjg2ZjM0ZTAtOWVjMy00Mw==";
    /**
     * 加密方式接口
     */
    public static final String API_ENCRYPTION_POST = "/report/custom2withencryption";
    /**
     * 此接口用于统计上报
     */
    public static final String URL_PORT = "/report/custom";

    /**
     * 上报的最小数据量 超过当前数字 直接进行上报
     */
    public static int NETWORK_SEND_MIN_COUNTS = 18;
    /**
     * 每次上报的数据量
     */
    public static int NETWORK_SEND_SIZE = 1500;
    /**
     * 定时上传的时间间隔
     */
    public static int PEROID_NETWORK_TIME = 60 * 1000;

    /************************************error上报配置*****************************************/
    public static String ERROR_URL_TEST_HOST="";
    public static String ERROR_URL_REGULAR_HOST="aHR0cHM6Ly9xbXMtcmVwb3J0LW8uYXBpLmxlaW5pYW8uY29t";
    public static final String ERROR_URL_API = "/report/custom";

    /**************************************正式服地址**********************************************/
    public static String URL_REGULAR_CN_HOST = "aHR0cHM6Ly9kYy1vLmFwaS5sZWluaWFvLmNvbQ";        //正式服(中国)
    public static String URL_REGULAR_UO_HOST = "aHR0cHM6Ly9kYy11by5hcGkubGVpbmlhby5jb20=";     //正式服(海外)
    /***************************************测试服地址*********************************************/
    public static String URL_TEST_CN_HOST="aHR0cHM6Ly9kYy10LmFwaS5sZWluaWFvLmNvbQ==";
    public static String URL_TEST_UO_HOST="aHR0cHM6Ly9kYy11dC5hcGkubGVpbmlhby5jb20=";

    /**
     * Null until the static block runs, which then sets it to the decoded HOST_RELEASE value;
     * because it is non-final, it can later be set to another host such as HOST_DEBUG.
     */
    public static String HOST_USED;
    public static String HOST_RELEASE = "aHR0cHM6Ly9vbi1od2V1ZGMtby5hcGkubGVpbmlhby5jb20=";   //正式版本
    public static String HOST_DEBUG = "aHR0cHM6Ly9od2V1ZGMtdC5hcGkubGVpbmlhby5jb20=";       //测试版本

    static {
        // The test error host has no encoded field of its own; its empty-string initializer is
        // replaced here with the decoded literal.
        ERROR_URL_TEST_HOST = EncodeUtils.base64Decode2String("aHR0cHM6Ly9xbXMtcmVwb3J0LXQuYXBpLmxlaW5pYW8uY29t");//测试

        // Each line decodes a field and writes the result back into the same field, so the encoded
        // form is no longer held afterwards, and running the decode a second time would act on
        // already decoded text.
        ERROR_URL_REGULAR_HOST = EncodeUtils.base64Decode2String(ERROR_URL_REGULAR_HOST);

        URL_TEST_CN_HOST = EncodeUtils.base64Decode2String(URL_TEST_CN_HOST);
        URL_REGULAR_CN_HOST = EncodeUtils.base64Decode2String(URL_REGULAR_CN_HOST);
        URL_TEST_UO_HOST = EncodeUtils.base64Decode2String(URL_TEST_UO_HOST);
        URL_REGULAR_UO_HOST = EncodeUtils.base64Decode2String(URL_REGULAR_UO_HOST);

        // HOST_RELEASE has to be decoded before HOST_USED copies it below; otherwise HOST_USED
        // would keep the encoded string.
        HOST_RELEASE = EncodeUtils.base64Decode2String(HOST_RELEASE);
        HOST_DEBUG = EncodeUtils.base64Decode2String(HOST_DEBUG);
        //默认使用release模式
        HOST_USED = HOST_RELEASE;
    }
}
