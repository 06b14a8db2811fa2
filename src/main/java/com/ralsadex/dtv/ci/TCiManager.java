/*
 * Wraps a remote CI service, found by name through TService, behind a process-wide singleton so
 * callers can drive the CAM's menus, enquiries, certificates, operator data and host-control state
 * with plain calls. Every public method takes the same path: get the cached binder proxy from
 * createCiManagerIns, forward the call, log the outcome, and return a fixed fallback value when
 * the proxy is missing or the call throws RemoteException, so remote failures never reach the
 * caller as exceptions. The proxy is held in a static field that all callers share, and a death
 * recipient clears it so the next call looks the service up again.
 */
package com.ralsadex.dtv.ci;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

/**
 * The constructor is private, so getInstance is the only way to get an instance, and every
 * instance forwards to the same static proxy.
 */
public class TCiManager {
    private static final String TAG = "TCiManager";
    /** @hide */
    public static final String ServiceName = "com.ralsadex.dtv.TCiManager";
    /**
     * Created on the first getInstance call and never reset, so later calls return this same
     * object.
     */
    private static TCiManager tCiManager = null;
    /**
     * Cached remote proxy shared by every call and every instance; createCiManagerIns fills it and
     * the death recipient sets it back to null.
     */
    private static ITCiManager ciManagerInterface;
    /**
     * The context is not stored or used, so the context passed on later getInstance calls has no
     * effect.
     */
    private TCiManager(Context context) {

    }

    /**
     * Returns the cached proxy when there is one, otherwise resolves and caches a new one. It
     * returns null when resolution fails, and each public method then logs and uses its fallback.
     * A RemoteException, such as the one linkToDeath throws for an already dead binder, propagates
     * to the public method's catch block.
     */
    private static ITCiManager createCiManagerIns() throws RemoteException {
        if (ciManagerInterface != null) {
            return ciManagerInterface;
        }
        // A null binder means the lookup failed; nothing is cached, so the next public call tries
        // the lookup again.
        IBinder binder = TService.getService(ServiceName);

        if (binder == null) {
            Log.d(TAG, "get service " + ServiceName + " from service manager fail");
            return null;
        }

        // Registered before the proxy is cached so a dead service process empties the cache.
        // Example: the service dies, binderDied nulls the field, and a later answerMenu(3) finds
        // the field null, looks the binder up again, links a new recipient and forwards 3 to the
        // new proxy instead of calling the dead one.
        binder.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                ciManagerInterface = null;
            }
        }, 0);
        // Wraps the binder in the ITCiManager interface; the null check below keeps a failed
        // conversion from being returned as a usable proxy.
        ciManagerInterface = ITCiManager.Stub.asInterface(binder);
        if (ciManagerInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return ciManagerInterface;
    }

    /**
     * Host-control state codes: 1, 2 and 3 are open variants and 0 is closed. getHCStatus falls
     * back to 0, so a failed query reads the same as HC_CLOSE.
     */
    public static final int HC_V2_OPEN =  2;
    public static final int HC_V3_OPEN =  3;
    public static final int HC_V1_OPEN =  1;
    public static final int HC_CLOSE  =  0;

    /**
     * Exit codes 0 and 1; nothing in this class reads them.
     */
    public static final int HC_EXIT_NORMAL = 0;
    public static final int HC_EXIT_FORCE = 1;

    /**
     * Lazy singleton accessor. The check and the creation are two separate steps on a static
     * field, and the context argument only matters for the constructor, which ignores it.
     */
    public static TCiManager getInstance(Context context) {
        Log.d(TAG, "getInstance");
        if (tCiManager == null) {
            tCiManager = new TCiManager(context);
        }
        return tCiManager;
    }

    /**
     * Per-instance caches for the last MMI enquiry and menu. They start as new empty objects, are
     * replaced on each successful fetch, and are returned unchanged when a fetch fails, so a
     * failed fetch yields the previous result rather than null.
     */
    private TCiMMIEnq mMMIEnq = new TCiMMIEnq();
    private TCiMMIMenu mMMIMenu = new TCiMMIMenu();
    /**
     * MMI type codes 0, 1 and 2; nothing in this class reads them.
     */
    public static final int MMI_NONE = 0;
    public static final int MMI_MENU = 1;
    public static final int MMI_ENQ = 2;

    /**
     * Forwards the enquiry answer text unchanged. false is returned both when the service answers
     * false and when it cannot be reached, so the two cases cannot be told apart by the return
     * value.
     */
    public boolean answerEnq(String text) {
        Log.d(TAG, "entering answerEnq ");
        boolean ret = false;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.answerEnq(text);
                Log.d(TAG, "answerEnq success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "answerEnq failed," + e.toString());
         }
        return ret;
    }

    /**
     * Forwards the chosen menu index unchanged. The method returns nothing, so a missing service
     * or a RemoteException shows up only in the log.
     */
    public void answerMenu(int index) {
        Log.d(TAG, "entering answerMenu ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.answerMenu(index);
                Log.d(TAG, "answerMenu success. ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "answerMenu failed," + e.toString());
         }
    }

    /**
     * Same void forwarding pattern as answerMenu, with no arguments; failures are only logged.
     */
    public void backMenu() {
        Log.d(TAG, "entering backMenu ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.backMenu();
                Log.d(TAG, "backMenu success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "backMenu failed," + e.toString());
         }
    }

    /**
     * Returns the service's result, or -1 when the proxy is missing or the call throws.
     */
    public int cancelInstallOP(int type) {
        Log.d(TAG, "entering cancelInstallOP ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.cancelInstallOP(type);
                Log.d(TAG, "cancelInstallOP success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "cancelInstallOP failed," + e.toString());
         }
        return ret;
    }

    /**
     * false covers both a service that reports false and a service that could not be reached.
     */
    public boolean clearOPChannels() {
        Log.d(TAG, "entering clearOPChannels ");
        boolean ret = false;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.clearOPChannels();
                Log.d(TAG, "clearOPChannels success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "clearOPChannels failed," + e.toString());
         }
        return ret;
    }

    /**
     * Forwards a close to the service. It does not clear the cached proxy, so later calls keep
     * using the same connection.
     */
    public void close() {
        Log.d(TAG, "entering close ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.close();
                Log.d(TAG, "close success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "close failed," + e.toString());
         }
    }

    /**
     * Forwards the request with no arguments; a failure is visible only in the log.
     */
    public void enterMenu() {
        Log.d(TAG, "entering enterMenu ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.enterMenu();
                Log.d(TAG, "enterMenu success. ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "enterMenu failed," + e.toString());
         }
    }

    /**
     * Void call with no result; a missing service is only logged.
     */
    public void eraseCert() {
        Log.d(TAG, "entering eraseCert ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.eraseCert();
                Log.d(TAG, "eraseCert success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "eraseCert failed," + e.toString());
         }
    }

    /**
     * Passes the exit type through unchanged and returns -1 when the service is missing or the
     * call throws.
     */
    public int exitHC(int type) {
        Log.d(TAG, "entering exitHC ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.exitHC(type);
                Log.d(TAG, "exitHC success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "exitHC failed," + e.toString());
         }
        return ret;
    }

    /**
     * The fallback is an empty array, so a missing service gives a length of 0 rather than null.
     */
    public String[] getAI() {
        String[] ret = new String[0];;
        Log.d(TAG, "entering getAI ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.getAI();
                Log.d(TAG, "getAI success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getAI failed," + e.toString());
         }
        return ret;
    }

   /**
    * -1 when the service cannot be reached, otherwise whatever status the service returns.
    */
   public int getCAMUpgrStatus() {
	    Log.d(TAG, "entering getCAMUpgrStatus ");
        int ret = -1;
        try {
           ITCiManager ciManager = createCiManagerIns();
           if (ciManager != null) {
                ret = ciManager.getCAMUpgrStatus();
                Log.d(TAG, "getCAMUpgrStatus success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getCAMUpgrStatus failed," + e.toString());
        }
        return ret;
    }

    /**
     * The getter returns an int while setCIEnableMode takes a boolean. The fallback is -1.
     */
    public int getCIEnableMode() {
        Log.d(TAG, "entering getCIEnableMode ");
        int ret = -1;
        try {
          ITCiManager ciManager = createCiManagerIns();
          if (ciManager != null) {
                ret = ciManager.getCIEnableMode();
                Log.d(TAG, "getCIEnableMode success,ret = " + ret);
            } else {
                Log.d(TAG, "ciManagerInterface is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getCIEnableMode failed," + e.toString());
        }
        return ret;
    }

    /**
     * The fallback is the empty string. On success the returned code is written to the debug log.
     */
    public String getCertCustomCode() {
        Log.d(TAG, "entering getCertCustomCode ");
        String ret = "";
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.getCertCustomCode();
                Log.d(TAG, "getCertCustomCode success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getCertCustomCode failed," + e.toString());
         }
        return ret;
    }

    /**
     * Unlike most int getters here, the fallback is 0, which equals HC_CLOSE, so an unreachable
     * service reports host control as closed.
     */
    public int getHCStatus() {
        Log.d(TAG, "entering getHCStatus ");
        int ret = 0;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.getHCStatus();
                Log.d(TAG, "getHCStatus success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getHCStatus failed," + e.toString());
         }
        return ret;
    }

    /**
     * Stores the fetched enquiry in mMMIEnq before returning it. When the fetch fails, the method
     * returns the enquiry from the last successful call, or the initial empty object if none has
     * succeeded.
     */
    public TCiMMIEnq getMmiEnq(int id) {
        Log.d(TAG, "entering getMmiEnq ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                mMMIEnq = ciManager.getMmiEnq(id);
                Log.d(TAG, "getMmiEnq success,id = " + id);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getMmiEnq failed," + e.toString());
         }
        return mMMIEnq;
    }

    /**
     * Replaces mMMIMenu with the fetched menu and logs its title, subtitle and bottom text. These
     * reads happen inside the try block, after the assignment. When the fetch fails, the
     * previously cached menu is returned.
     */
    public TCiMMIMenu getMmiMenu(int id) {
        Log.d(TAG, "entering getMmiMenu ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                mMMIMenu = ciManager.getMmiMenu(id);
                Log.d(TAG, "getMmiMenu success,id = " + id);
                Log.d(TAG, "getMmiMenu success,Title = " + mMMIMenu.title);
                Log.d(TAG, "getMmiMenu success,subtitle = " + mMMIMenu.subtitle);
                Log.d(TAG, "getMmiMenu success,bottom = " + mMMIMenu.bottom);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getMmiMenu failed," + e.toString());
         }

        return mMMIMenu;
    }

    /**
     * Same pattern as getAI: an empty array when the service is missing or the call throws.
     */
    public String[] getOP() {
        String[] ret = new String[0];;
        Log.d(TAG, "entering getOP ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.getOP();
                Log.d(TAG, "getOP success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getOP failed," + e.toString());
         }
        return ret;
    }

    /**
     * Returns -1 when the proxy is missing or the call throws.
     */
    public int getZiggoCbctStatus() {
        Log.d(TAG, "entering getZiggoCbctStatus ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.getZiggoCbctStatus();
                Log.d(TAG, "getZiggoCbctStatus success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getZiggoCbctStatus failed," + e.toString());
         }
        return ret;
    }

    /**
     * Same -1 fallback as the status getter above.
     */
    public int getZiggoItvStatus() {
        Log.d(TAG, "entering getZiggoItvStatus ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.getZiggoItvStatus();
                Log.d(TAG, "getZiggoItvStatus success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "getZiggoItvStatus failed," + e.toString());
         }
        return ret;
    }

    /**
     * Void forward with no arguments; a missing service or a remote error is only logged.
     */
    public void handleOPChannelUpdate() {
        Log.d(TAG, "entering handleOPChannelUpdate ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.handleOPChannelUpdate();
                Log.d(TAG, "handleOPChannelUpdate success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "handleOPChannelUpdate failed," + e.toString());
         }
    }

    /**
     * Same void forwarding pattern as handleOPChannelUpdate.
     */
    public void handleOPNITUpdate() {
        Log.d(TAG, "entering handleOPNITUpdate ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.handleOPNITUpdate();
                Log.d(TAG, "handleOPNITUpdate success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "handleOPNITUpdate failed," + e.toString());
         }
    }

    /**
     * false when the service is unreachable, the same value a remote false gives.
     */
    public boolean isBlindAns() {
        Log.d(TAG, "entering isBlindAns ");
        boolean ret = false;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.isBlindAns();
                Log.d(TAG, "isBlindAns success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "isBlindAns failed," + e.toString());
         }
        return ret;
    }

    /**
     * false doubles as the answer when the service is unreachable, so a missing service looks like
     * an empty slot.
     */
    public boolean isCAMInserted() {
        Log.d(TAG, "entering isCAMInserted ");
        boolean ret = false;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.isCAMInserted();
                Log.d(TAG, "isCAMInserted success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "isCAMInserted failed," + e.toString());
         }
        return ret;
    }

    /**
     * Returns an int rather than a boolean, with -1 when the service cannot be reached.
     */
    public int isScreenCaptureAllowed() {
        Log.d(TAG, "entering isScreenCaptureAllowed ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.isScreenCaptureAllowed();
                Log.d(TAG, "isScreenCaptureAllowed success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "isScreenCaptureAllowed failed," + e.toString());
         }
        return ret;
    }

   /**
    * Falls back to 0 rather than -1, so a failed call returns the same value as a remote result of
    * 0.
    */
   public int prepareAIPoweroff() {
	    Log.d(TAG, "entering prepareAIPoweroff ");
        int ret = 0;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.prepareAIPoweroff();
                Log.d(TAG, "prepareAIPoweroff success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "prepareAIPoweroff failed," + e.toString());
         }
        return ret;
    }

    /**
     * -1 when the proxy is missing or the call throws.
     */
    public int resendCIMessage() {
        Log.d(TAG, "entering resendCIMessage ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.resendCIMessage();
                Log.d(TAG, "resendCIMessage success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "resendCIMessage failed," + e.toString());
         }

        return ret;
    }

    /**
     * Forwards the flag and returns the service's int result, or -1 when the service cannot be
     * reached.
     */
    public int setCIEnableMode(boolean enable) {
        Log.d(TAG, "entering setCIEnableMode ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.setCIEnableMode(enable);
                Log.d(TAG, "setCIEnableMode success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "setCIEnableMode failed," + e.toString());
         }
        return ret;
    }

    /**
     * Both arguments are forwarded unchanged in the same order; no range check is done on
     * delay_time here.
     */
    public int setCIMessageResendFlag(int delay_time,boolean status) {
        Log.d(TAG, "entering setCIMessageResendFlag ");
        int ret = -1;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.setCIMessageResendFlag(delay_time, status);
                Log.d(TAG, "setCIMessageResendFlag success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "setCIMessageResendFlag failed," + e.toString());
         }
        return ret;
    }

   /**
    * Like prepareAIPoweroff, this falls back to 0 instead of -1.
    */
   public int stopAIHds() {
	    Log.d(TAG, "entering stopAIHds ");
        int ret = 0;
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ret = ciManager.stopAIHds();
                Log.d(TAG, "stopAIHds success,ret = " + ret);
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "stopAIHds failed," + e.toString());
         }
        return ret;
    }

    /**
     * Forwards the interval and URL unchanged without checking either value; a failure is only
     * logged because the method returns nothing.
     */
    public void updateCert(int update_interval,String server_url) {
         Log.d(TAG, "entering updateCert ");
        try {
            ITCiManager ciManager = createCiManagerIns();
            if (ciManager != null) {
                ciManager.updateCert(update_interval, server_url);
                Log.d(TAG, "updateCert success ");
             } else {
                 Log.d(TAG, "ciManagerInterface is null");
            }
         } catch (RemoteException e) {
             Log.e(TAG, "updateCert failed," + e.toString());
         }
    }

 }
