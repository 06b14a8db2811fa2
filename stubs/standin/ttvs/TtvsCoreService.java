/*
 * Stand-in for the TTVS core app's module service (package com.ralsadex.ttvs, action
 * com.ralsadex.ttvs.core.services.START), the other app ServiceManager.getModuleInfo binds.
 * It speaks the ITTVSCore call the client sends: transaction 2, token com.ralsadex.ttvs.ITTVSCore,
 * the module name; it answers with no exception, then 1 and the module's Bundle as the run set it
 * with setModuleInfo, or 0 when the run set none. It records the module names asked for.
 */
package standin.ttvs;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TtvsCoreService extends Binder {

    public static final String PACKAGE = "com.ralsadex.ttvs";
    public static final String ACTION = "com.ralsadex.ttvs.core.services.START";
    public static final String CLASS = "com.ralsadex.ttvs.core.services.CoreService";
    static final String DESCRIPTOR = "com.ralsadex.ttvs.ITTVSCore";
    static final int TRANSACTION_GET_MODULE_INFO = 2;

    private final Map<String, Bundle> moduleInfo = new ConcurrentHashMap<>();
    /** Module names in the order they were asked for. */
    public final List<String> queried = new CopyOnWriteArrayList<>();

    /** The Bundle answered for this module; null takes it away again. */
    public void setModuleInfo(String module, Bundle info) {
        if (info == null) {
            moduleInfo.remove(module);
        } else {
            moduleInfo.put(module, info);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_GET_MODULE_INFO) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String module = data.readString();
        queried.add(module);
        Bundle info = module == null ? null : moduleInfo.get(module);
        Log.i("TtvsCoreStandIn", "module info for " + module + ": " + info);
        reply.writeNoException();
        if (info != null) {
            reply.writeInt(1);
            info.writeToParcel(reply, 0);
        } else {
            reply.writeInt(0);
        }
        return true;
    }
}
