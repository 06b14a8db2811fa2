/*
 * Client-side access to a remote operator service reached over Binder. The class looks the service
 * up by name and caches the ITOperatorManager proxy in a static field. It forwards calls for area
 * code, post code, region, board info, multiview groups and TKGS configuration and locations to
 * that proxy. Every forwarding method first calls createRemoteIns, which reuses the cached proxy
 * or fetches a new one after the old binder has died, so callers need no separate connect step. A
 * missing service or a caught exception is logged and replaced by a fallback value that varies per
 * method: -1, 0, false, an empty string or null.
 */
package com.ralsadex.dtv.operator;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TOperatorManager {
    public static final int BOARDINFO_OP_TITLE = 0;//获取titles
    public static final int BOARDINFO_OP_TEXT = 1;//获取texts

    private static final String TAG = "TOperatorManager";
    private Context mContext;
    /**
     * Shared manager created on first use by getInstance; it is static, so every caller of
     * getInstance gets this one object.
     */
    private static TOperatorManager tOptManager = null;
    /**
     * Cached Binder proxy shared across the class. The death recipient registered in
     * createRemoteIns resets it to null, so the next call looks the service up again.
     */
    public static ITOperatorManager OptInterface = null;

    public static final String ServiceName = "com.ralsadex.dtv.OperatorManager";

    /**
     * Source-retained marker with no members. It leaves nothing in the compiled class, and the
     * compiler does not check int arguments against it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BoardInfoOperation {
    }

    // Spain local region
    public static final int SPAIN_REGION_MADRID = 0;
    public static final int SPAIN_REGION_CANARY = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpainRegion {
    }

    // Australia local region
    public static final int AU_REGION_NSW_OR_ACT = 0;
    public static final int AU_REGION_VIC = 1;
    public static final int AU_REGION_QLD = 2;
    public static final int AU_REGION_SA = 3;
    public static final int AU_REGION_WA = 4;
    public static final int AU_REGION_TAS = 5;
    public static final int AU_REGION_NT = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AustraliaRegion {
    }


    public static int EVENT_OPEFATOR_TKGS = 0x802;//TKGS Message

    /**
     * Only stores the context. Unlike getInstance, it does not try to reach the service.
     */
    public TOperatorManager(Context context) {
        mContext = context;
    }

    public static TOperatorManager getInstance(Context context) {
        // The first call builds the manager and tries to connect right away. A failed connection
        // is only logged, and the instance is still returned, so later calls retry through
        // createRemoteIns. Later calls only swap in the newly passed context.
        if (tOptManager == null) {

            try {
                tOptManager = new TOperatorManager(context);
                ITOperatorManager scanInterface = createRemoteIns();
                if (scanInterface == null) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tOptManager.mContext = context;
        }
        return tOptManager;
    }

    private static ITOperatorManager createRemoteIns() throws RemoteException {
        // Fast path: reuse the cached proxy. Only the death recipient below clears it.
        if (OptInterface != null) {
            return OptInterface;
        }
        // Looks the binder up by ServiceName. A null result makes each forwarding method return
        // its fallback value.
        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // The death recipient is registered before the proxy is cached, so once the remote process
        // dies OptInterface is reset and the next call fetches a fresh binder. If linkToDeath
        // throws RemoteException because the binder is already dead, the exception reaches the
        // caller and OptInterface stays null.
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                OptInterface = null;

            }
        }, 0);
        // asInterface wraps the binder in a proxy, or returns the local object directly when the
        // service lives in the same process.
        OptInterface = ITOperatorManager.Stub.asInterface(binder);
        if (OptInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return OptInterface;
    }

    /**
     * Same pattern as the other forwarders: connect or reuse the proxy, forward the call, and
     * return -1 if there is no service or a RemoteException is thrown. Any other exception from
     * the proxy is not caught here.
     */
    public int setAreaCode(int areaCode) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.setAreaCode(areaCode);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public int getAreaCode() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getAreaCode();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public int setPostCode(int postCode) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.setPostCode(postCode);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public int getPostCode() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getPostCode();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }


    /**
     * Region calls fall back to 0, not -1. 0 is also SPAIN_REGION_MADRID and AU_REGION_NSW_OR_ACT,
     * so the return value alone cannot tell a failed getRegion from region 0.
     */
    public int setRegion(int region) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.setRegion(region);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    public int getRegion() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getRegion();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Returns an empty string, not null, when the service is missing or the call fails. The board
     * info methods catch Exception rather than only RemoteException, so runtime errors from the
     * proxy also become the fallback value.
     */
    public String getBoardInfo(int type, int titlesIndex, int textIndex) {
        String boardInfo = "";
        Log.d(TAG, "entering getBoardInfo");
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                boardInfo = scanInterface.getBoardInfo(type, titlesIndex, textIndex);
            }

        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return boardInfo;
    }

    /**
     * -1 marks no service or a failure, which keeps a real count of 0 distinguishable.
     */
    public int getBoardInfoTitleCount(int type) {
        int ret = -1;
        Log.d(TAG, "entering getBoardInfoTitleCount");
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                ret = scanInterface.getBoardInfoTitleCount(type);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return ret;
    }

    /**
     * false covers three cases alike: no service, an exception, and the remote side returning
     * false.
     */
    public boolean setReceiveBoardInfo(boolean enable, int channelId) {
        boolean ret = false;
        Log.d(TAG, "entering setReceiveBoardInfo");
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                ret = scanInterface.setReceiveBoardInfo(enable, channelId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return ret;
    }

    /**
     * Returns null when the service is missing or the call throws. Otherwise the result arrives
     * already unparcelled, with its nested groups and tag lists.
     */
    public TMultiviewGroup getMultiviewGroupInfo(int greopId, int serviceId) {
        TMultiviewGroup mvGroup = null;
        Log.d(TAG, "entering switchCurrentProgramComponent");
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                mvGroup = scanInterface.getMultiviewGroupInfo(greopId, serviceId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return mvGroup;
    }

    /**
     * null means no service or a RemoteException, so callers must check for it before reading
     * fields.
     */
    public TTkgsConfigInfo getTkgsUserConfig() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getTkgsUserConfig();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    public int setTkgsUserConfig(TTkgsConfigInfo configInfo) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.setTkgsUserConfig(configInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * Falls back to 0 rather than -1.
     */
    public int getTkgsBroadcastingVersion() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getTkgsBroadcastingVersion();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    public int setTkgsPreferredServicelist(int index) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.setTkgsPreferredServicelist(index);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public List<TTkgsServiceGroup> getTkgsServiceList() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getTkgsServiceList();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * Returns the remote result unchanged, or -1 if there is no service or a RemoteException is
     * thrown.
     */
    public int deleteTkgsLocation(int deleteType) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.deleteTkgsLocation(deleteType);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public int updateTkgsLocation(TTkgsLocationInfo tTkgsLocationInfo) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.updateTkgsLocation(tTkgsLocationInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * Falls back to 0, while updateTkgsLocation and deleteTkgsLocation fall back to -1.
     */
    public int addTkgsLocation(TTkgsLocationInfo tTkgsLocationInfo) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.addTkgsLocation(tTkgsLocationInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Returns null when the service is missing or the call throws RemoteException.
     */
    public String getTkgsMultiInfo() {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getTkgsMultiInfo();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * Both arguments are passed to the service unchanged. null is returned when the service is
     * missing or a RemoteException is thrown.
     */
    public List<TTkgsLocationInfo> getTkgsLocationList(int deliverySystem, int deliverySystemMask) {
        try {
            ITOperatorManager scanInterface = createRemoteIns();
            if (scanInterface != null) {
                return scanInterface.getTkgsLocationList(deliverySystem, deliverySystemMask);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException rex) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }
}
