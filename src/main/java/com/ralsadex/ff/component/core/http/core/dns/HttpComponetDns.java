/*
 * Resolves a host name for OkHttp by merging two sources in order. Addresses from the subclass's
 * thirdPartDns come first, then those from the system resolver.
 */
package com.ralsadex.ff.component.core.http.core.dns;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.CollectionUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public abstract class HttpComponetDns implements Dns {
    public HttpComponetDns() {
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        List<InetAddress> inetAddressList = new ArrayList<>();
        // When the third-party result is non-empty, the returned address is converted
        // through InetAddress and added to the list.
        String thirdPartAddress = thirdPartDns(host);
        if (!TextUtils.isEmpty(thirdPartAddress)) {
            // getAllByName returns a literal IP unchanged and resolves a host name, so
            // thirdPartDns may return either.
            inetAddressList.addAll(Arrays.asList(InetAddress.getAllByName(thirdPartAddress)));
        }
        Dns systemDns = Dns.SYSTEM;
        // Dns.SYSTEM throws UnknownHostException when it can't resolve the host, and that ends the
        // whole lookup even if third-party addresses were already collected. The system lookup
        // runs twice here.
        if (!CollectionUtils.isEmpty(systemDns.lookup(host))) {
            inetAddressList.addAll(systemDns.lookup(host));
        }
        return inetAddressList;
    }

    /**
     * 解析第三方DNS
     */
    public abstract String thirdPartDns(String host);
}
