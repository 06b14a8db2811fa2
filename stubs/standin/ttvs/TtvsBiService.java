/*
 * Stand-in for the TTVS app's BI service (package com.ralsadex.ttvs, action
 * com.ralsadex.ttvs.bi.services.START, class com.ralsadex.ttvs.bi.core.BIService), which the BI SDK
 * binds to hand over its reports. It speaks IBIService: transaction 1 (one-way), token
 * com.ralsadex.ttvs.bi.IBIService, one string, and records each report string it receives.
 */
package standin.ttvs;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TtvsBiService extends Binder {

    public static final String PACKAGE = "com.ralsadex.ttvs";
    public static final String ACTION = "com.ralsadex.ttvs.bi.services.START";
    public static final String CLASS = "com.ralsadex.ttvs.bi.core.BIService";
    static final String DESCRIPTOR = "com.ralsadex.ttvs.bi.IBIService";
    static final int TRANSACTION_REPORT = 1;

    /** The report strings in the order they arrived. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_REPORT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String report = data.readString();
        reports.add(report);
        Log.i("TtvsBiStandIn", "report " + report);
        return true;
    }
}
