/*
 * Fetches a module's information Bundle from the core service by binding to it, making one raw
 * binder transaction and unbinding. getModuleInfo answers from an in-memory cache when it can.
 * Otherwise a ModuleServiceConnection runs the query on connection, stores the result in the
 * cache, reports it once to the callback and unbinds. Bad arguments, a refused bind and a failed
 * query all report null.
 */
package org.ralsadex.ttvs.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过TTVSCore获取模块相关信息
 */
public class ServiceManager {

    /**
     * volatile is needed by the double-checked locking in getInstance, so another thread cannot
     * see a partly built instance.
     */
    private static volatile ServiceManager instance;

    /**
     * Null results are cached too. A hit is decided by containsKey, not by the value, and entries
     * are never removed, so a query that returned null is not repeated in this process.
     */
    private Map<String, Bundle> moduleCache = new HashMap<>();

    private ServiceManager(){

    }

    public static ServiceManager getInstance(){
        if(instance == null){
            synchronized (ServiceManager.class){
                if(instance == null){
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Hand-written binder call. It writes the interface token and module name, then reads the
     * exception header and a non-zero presence flag before the Bundle, which is the reply layout
     * of an AIDL method returning a nullable Bundle. Any failure is logged and yields null. Both
     * parcels are recycled in finally.
     */
    private Bundle queryModuleInfo(IBinder service, String moduleName){
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result = null;
        try {
            data.writeInterfaceToken("com.ralsadex.ttvs.ITTVSCore");
            data.writeString(moduleName);
            service.transact(2, data, reply, 0);
            // Rethrows an exception reported by the remote side, which the catch turns into a null
            // result.
            reply.readException();
            if(reply.readInt() != 0){
                result = Bundle.CREATOR.createFromParcel(reply);
            }
        }catch (Exception e){
            log("getModuleInfo:" + e);
        }finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public interface ModuleInfoCallback{
        void onResult(Bundle moduleInfo);
    }

    /**
     * One instance per bind; it delivers a single result and then unbinds itself.
     */
    private class ModuleServiceConnection implements ServiceConnection{

        private Context context;
        private ModuleInfoCallback callback;
        private String moduleName;

        public ModuleServiceConnection(Context context, ModuleInfoCallback callback, String moduleName){
            this.context = context;
            this.callback = callback;
            this.moduleName = moduleName;
        }

        private void unbind(){
            if(context != null){
                context.unbindService(this);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            log("onServiceConnected name = " + name.toString());
            if(service != null){
                Bundle moduleInfo = queryModuleInfo(service, moduleName);
                // Stored even when the query returned null.
                moduleCache.put(moduleName, moduleInfo);
                if(callback != null){
                    callback.onResult(moduleInfo);
                }
            }else {
                if(callback != null){
                    callback.onResult(null);
                }
            }
            // Clearing the callback before unbinding stops a later onServiceDisconnected from
            // reporting a second result.
            callback = null;
            unbind();
        }

        /**
         * If the service drops before onServiceConnected has run, the caller still gets exactly
         * one null result.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            log("onServiceDisconnected name = " + name.toString());
            if(callback != null){
                callback.onResult(null);
            }
            callback = null;
        }
    }

    private void log(String message){
        Log.i("TCLServiceManager", message);
    }

    public void getModuleInfo(Context context, String moduleName, ModuleInfoCallback callback){
        if(context == null || TextUtils.isEmpty(moduleName)){
            log("context or moduleName is null");
            if(callback != null){
                callback.onResult(null);
            }
            return;
        }
        // A cached null still counts as a hit and is returned without binding.
        if(moduleCache.containsKey(moduleName)){
            Bundle cached = moduleCache.get(moduleName);
            if(callback != null){
                callback.onResult(cached);
            }
            return;
        }
        // The package is set explicitly, and BIND_AUTO_CREATE starts the service if it is not
        // running.
        Intent intent = new Intent("com.ralsadex.ttvs.core.services.START");
        intent.setPackage("com.ralsadex.ttvs");
        boolean result = context.bindService(intent,
                new ModuleServiceConnection(context, callback, moduleName), Context.BIND_AUTO_CREATE);
        // When bindService returns false no connection callback follows, so the null result must
        // be delivered here.
        if(!result){
            if(callback != null){
                callback.onResult(null);
            }
        }
    }
}
