/*
 * Keeps a per-package table that maps keys to replacement hosts, fetched from a remote config
 * endpoint and mirrored in two persistent key-value stores. The single instance loads both stores
 * into memory when first used. init then posts the app's parameters with the last etag, and the
 * OkHttp callback thread updates the stored etag and, for code 10000, replaces or deletes the
 * package's table. query answers lookups only for the package set by init.
 */
package com.ralsadex.ff.component.core.http.core.hostchanger;

import com.ralsadex.ff.component.core.http.core.utils.Urls;
import com.ralsadex.ff.component.utils.common.JsonUtils;
import com.ralsadex.ff.component.utils.common.LogFactory;
import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHostCache {

    /**
     * 域名转换表数据， 外层key为包名，内层key为包名对应的域名
     */
    private Map<String, Map<String, String>> cacheMap;

    /**
     * 云端返回的etag
     */
    private Map<String, String> etagMap;

    /**
     * 当前应用包名
     */
    private String currentPackage;

    /**
     * 请求对象
     */
    private Request request;

    /**
     * http请求客户端
     */
    private OkHttpClient httpClient;

    /**
     * 域名转换表持久化存储类
     */
    private LogFactory cacheStore;

    /**
     * etag值持久化存储类
     */
    private LogFactory etagStore;

    /**
     * 单例类
     */
    private static class InstanceHolder {
        /**
         * The holder class, and with it the instance, is initialised on the first getInstance
         * call, and JVM class initialisation makes that creation happen once across threads.
         */
        private static HttpHostCache instance = new HttpHostCache();
    }

    /**
     * 获取HttpHostCache实例
     */
    public static HttpHostCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化
     *
     * @param hostCacheBean 公共参数
     */
    public void init(HostCacheBean hostCacheBean) {
        // The body is built now, so it carries whatever etag was cached before this call.
        request = new Request.Builder()
                .post(getRequestBody(hostCacheBean))
                .url(Urls.TERMINAL_CONFIG)
                .build();
        // query answers only for this package; before init it stays "" and every query returns
        // "NOCACHE".
        currentPackage=hostCacheBean.getmPackageName();
        /**
         * 使用okhttp发送异步post请求，向远端请求相应域名转换表数据并执行解析操作。
         */
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logWarn("http","更新域名转换表失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string only once. A reply without data gives the
                // "NO_PACKAGENAME" marker from ResponseBean, which stops the handling below.
                ResponseBean responseBean = JsonUtils.fromJson(response.body().string(), ResponseBean.class);
                String packageName = responseBean.getPackageName();
                String etag = responseBean.getEtag();
                if ("NO_PACKAGENAME".equals(packageName)) {
                    LogUtils.logWarn("http","the packageName in HostChanger response CANNOT be null !");
                    return;
                }
                // The etag is stored before the code is checked, so any reply whose data is
                // present updates or deletes it.
                upDateEtag(packageName, etag);
                // getResult gives null for any code other than 10000.
                Map<String, String> terminalConfigList = responseBean.getResult();
                // Only a 10000 answer replaces the package's cached table, or deletes it when the
                // list is missing; any other code, such as unchanged for the sent etag, keeps it.
                if (responseBean.code == 10000) {
                    updateCache(packageName, terminalConfigList);
                }
            }
        });
    }

    /**
     * 更新域名转换表缓存
     */
    public void updateCache(String currentPackage, Map<String, String> cacheData) {
        // A list that is present but empty arrives as an empty map and also deletes the table, so
        // null never reaches the ConcurrentHashMap, which rejects null values.
        if (cacheData == null || cacheData.size() == 0) {
            LogUtils.logWarn("http","the terminalConfigList in HostChanger response is null !");
            deleteCache(currentPackage);
        } else {
            addCache(currentPackage, cacheData);
        }
    }

    /**
     * 更新etag值缓存表
     */
    public void upDateEtag(String currentPackage, String etag) {
        // The "NO_ETAG" marker and a null etag from a present data object both delete.
        if (etag == null || "NO_ETAG".equals(etag)) {
            LogUtils.logWarn("http","the etag in HostChanger response is null !");
            deleteEtag(currentPackage);
        } else {
            addEtag(currentPackage, etag);
        }
    }

    /**
     * 根据当前包名和key返回对应的域名
     *
     * @param key 对应业务接口
     */
    public String query(String key) {
        //当缓存中无当前包名或key为空时，返回默认值 "NOCACHE"
        if (currentPackage.equals("")||key.equals("")||!cacheMap.containsKey(currentPackage) || !cacheMap.get(currentPackage).containsKey(key)) {
            // Example: after init with package p and table {api: h1}, query("api") gives h1 and
            // query("web") gives "NOCACHE". key must be non-null, because key.equals is called on
            // it.
            return "NOCACHE";
        } else {
            return cacheMap.get(currentPackage).get(key);
        }
    }

    /**
     * 请求包名获得缓存etag
     */
    public String queryEtag(String currentPackage) {
        if (etagMap.containsKey(currentPackage)) {
            return etagMap.get(currentPackage);
        } else {
            // "NOETAG" differs from ResponseBean's "NO_ETAG" marker; getRequestBody turns this one
            // into an empty string.
            return "NOETAG";
        }
    }

    /**
     * 增加域名缓存表
     */
    public void addCache(String currentPackage, Map<String, String> cacheData) {
        // Memory is written first, then the store gets the table as a JSON string, which the
        // constructor parses back into a map.
        cacheMap.put(currentPackage, cacheData);
        cacheStore.put(currentPackage, JsonUtils.toJson(cacheData));
    }

    /**
     * 删除包名对应域名缓存表
     */
    public void deleteCache(String currentPackage) {
        // The store entry is removed only when the package is in memory, which relies on memory
        // having been loaded from the store at construction.
        if (cacheMap.containsKey(currentPackage)) {
            cacheMap.remove(currentPackage);
            cacheStore.remove(currentPackage);
        }
    }

    /**
     * 清除域名缓存表
     */
    public void clear() {
        // Clears every package's table and etag, both in memory and in the stores.
        cacheMap.clear();
        cacheStore.clear();
        etagMap.clear();
        etagStore.clear();
    }

    /**
     * 添加etag
     */
    public void addEtag(String currentPackage, String etag) {
        // etag is non-null here because upDateEtag sends null to deleteEtag.
        etagMap.put(currentPackage, etag);
        etagStore.put(currentPackage, etag);
    }

    /**
     * 删除包名对应的etag
     */
    public void deleteEtag(String currentPackage) {
        if (etagMap.containsKey(currentPackage)) {
            etagMap.remove(currentPackage);
            etagStore.remove(currentPackage);
        }
    }

    /**
     * ConcurrentHashMap lets the callback thread write entries while other threads call query.
     */
    private HttpHostCache() {
        cacheMap = new ConcurrentHashMap<>();
        etagMap=new ConcurrentHashMap<>();
        currentPackage = "";
        httpClient = new OkHttpClient();
        // Tables and etags sit in separate stores, each keyed by package name.
        cacheStore = LogFactory.getInstance("HostCache", 0);
        etagStore = LogFactory.getInstance("HostEtag", 0);
        //将历史域名转换数据从磁盘缓存读取并填充至缓存cacheMap中
        for (Map.Entry<String, ?> item : cacheStore.getAll().entrySet()) {
            // Each stored value is the JSON string that addCache wrote.
            Map<String, String> tempMap = JsonUtils.fromJson((String) item.getValue(), JsonUtils.getMapType(String.class, String.class));
            cacheMap.put(item.getKey(), tempMap);
        }
        //将历史etag值读取并填充至缓存etagMap中
        etagMap.putAll((Map) etagStore.getAll());
    }

    /**
     * Example: with no cached etag, the JSON body holds "etag":"" next to packageName,
     * versionCode, clientType and area.
     */
    public RequestBody getRequestBody(HostCacheBean hostCacheBean) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("packageName", hostCacheBean.getmPackageName());
        hashMap.put("versionCode", hostCacheBean.getmVersionCode());
        hashMap.put("clientType", hostCacheBean.getmClientType());
        hashMap.put("area", hostCacheBean.getmArea());
        String etag = queryEtag(hostCacheBean.getmPackageName());
        hashMap.put("etag", "NOETAG".equals(etag) ? "" : etag);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(hashMap));
    }


}
