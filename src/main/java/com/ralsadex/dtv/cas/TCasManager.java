/*
 * Gives app code a process-wide entry point to the remote service registered under ServiceName,
 * turning Binder failures into plain return values. getInstance creates the single instance and
 * tries to connect. createRemoteIns looks up the binder through TService, caches the resulting
 * ITCasManager in the static CasInterface, and clears that cache when the service dies. Each
 * public method reconnects if needed and forwards to CasInterface. When the service is missing or
 * the call throws, it logs the problem and returns null, -1, an empty string or nothing.
 */
package com.ralsadex.dtv.cas;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.util.List;

public class TCasManager {
    /**
     * Shared by all callers. It is null until the first successful lookup and is reset to null by
     * the death recipient, so the next call looks the service up again.
     */
    public static ITCasManager CasInterface = null;
    public static final String ServiceName = "com.ralsadex.dtv.CasManager";
    private static TCasManager tCasManager = null;
    private Context mContext;

    public TCasManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the instance on the first call; later calls only replace the stored Context with the
     * one passed in. A failed connection here is logged, but the instance is still returned,
     * because each method retries the connection itself.
     */
    public static TCasManager getInstance(Context context) {
        TCasManager instance = tCasManager;
        if (instance == null) {
            try {
                tCasManager = new TCasManager(context);
                if (createRemoteIns() == null) {
                    Log.e("TCasManager", "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            instance.mContext = context;
        }
        return tCasManager;
    }

    /**
     * Returns the cached interface when one exists. Otherwise it fetches the binder, registers the
     * death recipient, and only then wraps the binder with Stub.asInterface. If linkToDeath
     * throws, CasInterface stays unset and the exception reaches the caller's catch block.
     */
    private static ITCasManager createRemoteIns() throws RemoteException {
        if (CasInterface != null) {
            return CasInterface;
        }
        IBinder service = TService.getService(ServiceName);
        if (service == null) {
            Log.d("TCasManager", "get service from service manager fail");
            return null;
        }
        service.linkToDeath(new IBinder.DeathRecipient() {

            @Override // android.os.IBinder.DeathRecipient
            public void binderDied() {
                Log.i("TCasManager", "binderDied");
                // Only clears the cache; the next call through createRemoteIns fetches and links a
                // fresh binder.
                TCasManager.CasInterface = null;
            }
        }, 0);
        CasInterface = ITCasManager.Stub.asInterface(service);
        if (CasInterface != null) {
            return CasInterface;
        }
        Log.w("TCasManager", "Manager getService failure,not found service");
        return null;
    }

    public void delAllMail() {
        Log.d("TCasManager", "entering delAllMail");
        try {
            // The return value only decides whether to call. The call itself goes through the
            // static CasInterface that createRemoteIns has just filled.
            if (createRemoteIns() != null) {
                CasInterface.delAllMail();
            }
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
        }
    }

    public void delMailById(int id) {
        Log.d("TCasManager", "entering delMailById");
        try {
            if (createRemoteIns() != null) {
                CasInterface.delMailById(id);
            }
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
        }
    }

    public List<TCasCardInfo> getCardInfo() {
        Log.d("TCasManager", "entering getCardInfo");
        try {
            if (createRemoteIns() != null) {
                // A null result can mean that the service returned null or that the call failed;
                // the log shows which.
                return CasInterface.getCardInfo();
            }
            Log.d("TCasManager", "mContext is null or managerInterface is null");
            return null;
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
            return null;
        }
    }

    /**
     * Returns -1 both when the service cannot be reached and when the call throws, so -1 alone
     * does not separate those cases from a service that itself answers -1.
     */
    public int getEcmErrCode(int ecmPid) {
        Log.d("TCasManager", "entering getEcmErrCode");
        try {
            if (createRemoteIns() != null) {
                return CasInterface.getEcmErrCode(ecmPid);
            }
            return -1;
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
            return -1;
        }
    }

    public List<TCasMailItem> getMailItem() {
        Log.d("TCasManager", "entering getMailItem");
        try {
            if (createRemoteIns() != null) {
                return CasInterface.getMailItem();
            }
            Log.d("TCasManager", "mContext is null or managerInterface is null");
            return null;
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
            return null;
        }
    }

    public TCasDisplayMessage getMessage(int msgPos) {
        Log.d("TCasManager", "entering getMessage");
        try {
            if (createRemoteIns() != null) {
                return CasInterface.getMessage(msgPos);
            }
            return null;
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
            return null;
        }
    }

    public String readMail(int id) {
        // Starts as an empty string, so a missing service or a failed call returns "". A null
        // string sent by the service is passed through as null.
        String readMail = "";
        Log.d("TCasManager", "entering readMail");
        try {
            if (createRemoteIns() != null) {
                readMail = CasInterface.readMail(id);
            }
        } catch (Exception e) {
            Log.e("TCasManager", "failed," + e.toString());
        }
        return readMail;
    }
}
