/*
 * Reports the app's current network through the legacy NetworkInfo API. getNetworkType sorts the
 * active network into an enum by transport and, for mobile, by radio subtype. isMobileData answers
 * only whether a connected mobile link is active. Both return their "no network" answer when no
 * context or network information can be had.
 */
package com.ralsadex.ff.component.utils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The state of the app's active network, read through ConnectivityManager.
 */
public final class NetworkUtils {
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    /**
     * Lint suppression only; the manifest still needs the network-state permission when this runs.
     */
    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo() {
        Context context = AppStatus.getContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no context, no connectivity service or no active network; callers
        // treat that as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // An available but not yet connected network still gets a type here, unlike in
        // isMobileData.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // For example, an EDGE link gives NETWORK_2G, and an LTE link gives NETWORK_4G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NetworkType.NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.NETWORK_4G;
                    // Every mobile subtype not listed above, including unknown ones, reports 3G.
                    default:
                        return NetworkType.NETWORK_3G;
                }
            default:
                // Other transports, such as Bluetooth or VPN, give NETWORK_UNKNOWN.
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * True when the active, connected network is a mobile data network.
     */
    public static boolean isMobileData() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
