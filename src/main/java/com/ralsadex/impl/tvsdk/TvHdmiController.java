/*
 * Wraps the vendor HDMI HAL as a process-wide singleton that turns typed EDID and eARC requests
 * into generic option reads and writes. Each public accessor funnels into getOption or setOption.
 * Each of those first calls connectToHal to bind or rebind the vendor extend service and its HDMI
 * sub-service, then forwards a port number, an option code and, for writes, an int value plus a
 * byte array. HAL events come back through one binder listener registered per connection and are
 * fanned out to the callbacks held in mCallbackTable. The binder fields and the callback table are
 * shared state guarded by the class lock, and a death link resets the binder fields so the next
 * request reconnects.
 */
package com.ralsadex.impl.tvsdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.IntDef;

import java.io.PrintWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import vendor.tcl.tvinput.extend.ITvExtendService;
import vendor.tcl.tvinput.extend.ITvHdmi;
import vendor.tcl.tvinput.extend.ITvHdmiCallback;

public class TvHdmiController {
    /**
     * Option codes are forwarded unchanged as the option argument of the HAL's getOption and
     * setOption; across all the OPTION_ constants in this class each code from 0 to 21 is used
     * exactly once.
     */
    public final static int OPTION_EDID_VERSION_SUPPORT = 4;
    public final static int OPTION_EDID_VERSION = 5;
    public final static int OPTION_EDID_VRR_SETTING = 8;
    public final static int OPTION_EDID_WIDE_SCREEN_SETTING = 11;
       public final static int OPTION_EDID_AUDIO_SAD_SETTING= 14;
       public final static int OPTION_EDID_AUDIO_POLICY_SETTING=15;
       public final static int OPTION_EDID_VIDEO_POLICY_SETTING= 16;
       public final static int OPTION_EDID_FRL_SETTING= 17;
       public final static int OPTION_EDID_144_VRR_SETTING=18;
       public final static int OPTION_EARC_IS_SUPPORT= 0;
       public final static int OPTION_EDID_RESET =19;

       /**
        * Port numbers sent to the HAL as hdmiPort; TvInputImpl reaches ports 1 to 4 from source
        * types 15 to 18, and dump queries port 0.
        */
       public final static int HDMI_PORT_NONE = 0;
       public final static int HDMI_PORT_1 = 1;
       public final static int HDMI_PORT_2 = 2;
       public final static int HDMI_PORT_3 = 3;
       public final static int HDMI_PORT_4 = 4;

    private static final String TAG = "TvHdmiController";

    /**
     * Both binder fields are written under the class lock in connectToHal and in the death
     * recipient, while getOption and setOption read mTvHdmi without taking the lock.
     */
    private ITvExtendService mMainService = null;
    private ITvHdmi  mTvHdmi = null;

    public final static int OPTION_EDID_COLOR_CHAR_SETTING = 6; // color char policy param
    public final static int OPTION_EDID_DDM_SETTING = 7;
    public final static int OPTION_HDMI_DUMP = 20;
    public final static int OPTION_EDID_DOLBY_SETTING = 21;

    public final static int  OPTION_EARC_CAPABILITIES = 2;
    public final static int  OPTION_EARC_STATUS = 1;
    public final static int  OPTION_EARC_AUDIO_LATENCY = 3;

    public final static int OPTION_EDID_DLG_SETTING = 9;
    public final static int OPTION_EDID_ALLM_SETTING = 10;
    public final static int OPTION_EDID_DOLBY_VISION_SETTING = 12;
    public final static int OPTION_EDID_DOLBY_DIGITAL_SETTING = 13;

    /**
     * Callbacks are kept in insertion order and compared by identity, not equals, when checking
     * for duplicates.
     */
    private ArrayList<TvHdmiCallback> mCallbackTable = new ArrayList<>();

    //HDMI callback
    public interface TvHdmiCallback {
        /**
         * Callback method to be invoked when an HDMI event is received.
         */
        public void onEvent(int port, int eventType, final int param1, final int param2, final byte[] d);
    }

    /**
     * Binds the vendor extend service and then its HDMI sub-service, and caches both. A failed
     * attempt leaves the field null, so the next call retries. A death link clears both fields when
     * the extend binder dies, so the next call binds again. Returns true even when mTvHdmi is
     * still null after getService returns null, so callers must check mTvHdmi themselves.
     */
    private boolean connectToHal() {
        synchronized (TvHdmiController.class) {
            if (mMainService == null) {
                try {
                    // android.os.ServiceManager is not part of the public SDK, so getService is
                    // looked up and invoked through reflection; any failure here, including a
                    // missing class or method, lands in the catch below and returns false with
                    // mMainService still null.
                    Method get = Class.forName("android.os.ServiceManager").getMethod("getService", new Class[]{String.class});
                    IBinder mb  = (IBinder) get.invoke(null, "vendor.tcl.tvinput.extend.ITvExtendService/default");
                    if( mb == null) {
                        Log.d(TAG,"get service vendor.tcl.tvinput.extend.ITvExtendService/default from service manager fail");
                        return false;
                    }

                    // The death link is set before the proxy is stored; if the binder is already
                    // dead, linkToDeath throws RemoteException, which the catch turns into a false
                    // return, so no proxy to a dead process gets cached.
                    mb.linkToDeath(new IBinder.DeathRecipient() {
                        public void binderDied() {
                            Log.i(TAG, "extend binderDied");
                            synchronized (TvHdmiController.class) {
                                mMainService = null;
                                mTvHdmi = null;
                            }
                        }
                    }, 0);
                    mMainService = ITvExtendService.Stub.asInterface(mb);
                    if (mMainService == null) {
                        Log.w(TAG, "getService failure,not found service");
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Reached both after a fresh bind and when mMainService was cached earlier, so a lost
            // or never-obtained HDMI sub-service is retried on every call.
            if (mMainService != null) {
                if (mTvHdmi == null) {
                    try {
                        // The event listener is registered only when mTvHdmi is obtained, so it is
                        // registered once per connection.
                        mTvHdmi = ITvHdmi.Stub.asInterface(mMainService.getService("tcl_tv_hdmi"));
                        if (mTvHdmi != null) {
                            mTvHdmi.registerCallback(new ITvHdmiCallback.Stub() {
                                @Override
                                public void onEvent(final int port, final int signal, final int onIdx, final int duration, final byte[] d) {
                                    // Events are forwarded to the singleton rather than to the
                                    // instance that bound, so they reach the table that
                                    // getInstance callers register with.
                                    TvHdmiController.getInstance().onEvent(port,signal,onIdx,duration,d);
                                }

                                @Override
                                public IBinder asBinder(){
                                    // The listener is itself a Binder, so the HAL gets a binder
                                    // it can call back on.
                                    return this;
                                }
                            });
                            Log.e(TAG, "get ITvHdmi success");
                        }
                    } catch (RemoteException e) {
                        Log.e(TAG, "Couldn't get ITvHdmi : " + e);
                        return false;
                    } catch (NoSuchElementException ex) {
                        Log.e(TAG, "Couldn't get ITvHdmi : " + ex);
                        return false;
                    }
                }
            }

        }
        return true;
    }

    private static TvHdmiController s_Instance;
    /**
     * Lazy creation is synchronized on the class, so concurrent first calls share one instance.
     */
    public static synchronized TvHdmiController getInstance() {
        if (s_Instance == null) {
            s_Instance = new TvHdmiController();
        }
        return s_Instance;

    }

    /**
     * The HAL event is fanned out to every registered callback while holding the class lock. A
     * callback that calls addCallBack or removeCallBack from another thread waits until dispatch
     * finishes; the loop walks a copy of the table, so such calls on the same thread do not
     * disturb it.
     */
    private void onEvent(final int port, final int signal, final int onIdx, final int duration, final byte[] d) {
        Log.i(TAG, "onEvent:port="+ port +  ",eventType=" + signal + ",param1=" +  onIdx + ",param2=" +     duration);
        synchronized (TvHdmiController.class) {
            for (TvHdmiCallback tc : new ArrayList<TvHdmiCallback>(mCallbackTable)) {
                // A null entry, which addCallBack accepts, is skipped here.
                if (tc != null) {
                    tc.onEvent(port, signal, onIdx, duration, d);
                }
            }
        }
    }

    /**
     * Appends only when the callback is not already present. The return value reports whether it
     * was new.
     */
    public boolean addCallBack(TvHdmiCallback call) {
        boolean tf = true;
        synchronized (TvHdmiController.class) {
            for (TvHdmiCallback tc : mCallbackTable) {
                // Reference comparison, so two distinct callback objects that are equal by equals
                // are both stored; a null argument is stored once if no null is present yet.
                if(call == tc) {
                    tf = false;
                }
            }
            if (tf) {
                mCallbackTable.add(call);
            }
        }
        return tf;
    }

    public boolean removeCallBack(TvHdmiCallback call) {
        boolean tf = false;
        synchronized (TvHdmiController.class) {
            for (TvHdmiCallback tc : mCallbackTable) {
                if(call == tc) {
                    // remove is called inside the for-each, so the break that follows is required:
                    // advancing the iterator after the list changed would throw
                    // ConcurrentModificationException. The method returns false when the callback
                    // was not registered.
                    mCallbackTable.remove(call);
                    tf = true;
                    break;
                }
            }
        }
        return tf;
    }


    /**
     * Prints the HAL's dump for port 0 as one line of text decoded with the platform default
     * charset; nothing is printed when pw is null, when the HAL is unavailable or when it returns
     * null.
     */
    public void dump(PrintWriter pw, String []args) {
        connectToHal();
            byte [] bArray =  getOption(0,OPTION_HDMI_DUMP);
            if( pw != null && bArray != null) {
                pw.println(new String(bArray));
            }
    }

    /**
     * Returns the raw reply bytes for one port and option. It returns null when the HDMI
     * sub-service cannot be obtained or the remote call fails. connectToHal's return value is not
     * used; only mTvHdmi decides whether the call can proceed.
     */
    public byte [] getOption(int hdmiPort, int option) {
        byte []bArray = null;
        connectToHal();
        if(mTvHdmi == null) {
            Log.e(TAG,"mTvHdmi is null!");
            return null;
        }
        try{
            bArray = mTvHdmi.getOption(hdmiPort,option);
        } catch (RemoteException e) {
            Log.e(TAG,"Couldn't getEdidVersionSupport : " + e);
        }

        return bArray;
    }

    /**
     * Returns the HAL's own boolean; false also covers a missing HDMI sub-service and a
     * RemoteException.
     */
    public boolean setOption(int hdmiPort, int option, int value, byte[] data) {
        boolean tf = false;
        connectToHal();
        if(mTvHdmi == null) {
            Log.e(TAG,"mTvHdmi is null!");
            return false;
        }
        try{
            tf = mTvHdmi.setOption(hdmiPort,option,value,data);
        } catch (RemoteException e) {
            Log.e(TAG,"Couldn't getEdidVersionSupport : " + e);
        }

        return tf;
    }

    /**
     * Only the first reply byte is used, as a signed Java byte, and a null or empty reply gives 0.
     * For example, a reply of {0x06} yields 6, which equals HDMI_EDID_VERSION_SUPPORT_14 |
     * HDMI_EDID_VERSION_SUPPORT_20.
     */
    public int getEdidVersionSupport(@HdmiPort int hdmiPort) {
        int nRet = 0;
        byte []bArray = getOption(hdmiPort,OPTION_EDID_VERSION_SUPPORT);
        if(bArray != null && bArray.length>0) {
            nRet = bArray[0];
        }
        return nRet;
    }

    /**
     * Same first-byte decoding as getEdidVersionSupport; 0 is returned both for EDID_AUTO and for
     * a failed read, so the two cannot be told apart here.
     */
    public int getEdidVersion(@HdmiPort int hdmiPort) {
        int nRet = 0;
        byte []bArray = getOption(hdmiPort,OPTION_EDID_VERSION);
        if(bArray != null && bArray.length>0) {
            nRet = bArray[0];
        }
        return nRet;
    }

    /**
     * The version travels in the int value argument with an empty data array.
     */
    public boolean setEdidVersion(@HdmiPort int hdmiPort, @EdidVersion int edidVersion) {
        boolean tf = setOption(hdmiPort,OPTION_EDID_VERSION,edidVersion,new byte[0]);
        return tf;
    }

    /**
     * Only a first byte of exactly 1 reads as enabled; a reply of {2} or an empty reply gives
     * false.
     */
    public boolean getEdid144VrrSetting(@HdmiPort int hdmiPort) {
        boolean tf = false;
        byte []bArray = getOption(hdmiPort,OPTION_EDID_144_VRR_SETTING);
        if(bArray != null && bArray.length>0) {
            if(bArray[0] == 1) {
                tf = true;
            }
        }
        return tf;
    }

    public boolean setEdid144VrrSetting(@HdmiPort int hdmiPort, boolean tf) {
        // The parameter is reused to hold the HAL's result, so the returned value reports whether
        // the write succeeded, not the requested state.
        tf = setOption(hdmiPort,OPTION_EDID_144_VRR_SETTING,tf?1:0,new byte[0]);
        return tf;
    }

    //hdmi port
    @IntDef({
        HDMI_PORT_NONE,
        HDMI_PORT_1,
        HDMI_PORT_2,
        HDMI_PORT_3,
        HDMI_PORT_4
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface HdmiPort {
    }

    /**
     * Each constant is a distinct single bit, so several can be combined with OR; for instance
     * 0x02 | 0x08 = 0x0A.
     */
    public final static int HDMI_EDID_VERSION_SUPPORT_AUTO = 0x00000001;
    public final static int HDMI_EDID_VERSION_SUPPORT_14 = 0x00000002;
    public final static int HDMI_EDID_VERSION_SUPPORT_20 = 0x00000004;
    public final static int HDMI_EDID_VERSION_SUPPORT_21 = 0x00000008;
    public final static int HDMI_EDID_SUPPORT_512BYTE = 0x00000010;

    //hdmi edid version
    // 0 auto, 1 1.4, 2 2.0
    @IntDef({
        EDID_AUTO,
        EDID_14,
        EDID_20,
        EDID_21,
        EDID_512,
        EDID_MAX
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersionSupport {
    }

    //hdmi edid version
    // 0 auto, 1 1.4, 2 2.0
    @IntDef({
        EDID_AUTO,
        EDID_14,
        EDID_20,
        EDID_21,
        EDID_512,
        EDID_MAX
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersion {
    }

    public final static int EDID_AUTO = 0;
    public final static int EDID_14 = 1;
    public final static int EDID_20 = 2;
    public final static int EDID_21 = 3;
    public final static int EDID_512 = 4;
    public final static int EDID_MAX = 5;

    /**
     * With SOURCE retention these annotations serve only lint checks and are dropped at
     * compilation, so any int still reaches the HAL at run time.
     */
    @IntDef({
        OPTION_EDID_VERSION_SUPPORT,
        OPTION_EDID_VERSION,
        OPTION_EDID_VRR_SETTING,
        OPTION_EDID_WIDE_SCREEN_SETTING,
        OPTION_EDID_AUDIO_SAD_SETTING,
        OPTION_EDID_AUDIO_POLICY_SETTING,
        OPTION_EDID_VIDEO_POLICY_SETTING,
        OPTION_EDID_FRL_SETTING,
        OPTION_EDID_144_VRR_SETTING,
        OPTION_EDID_RESET,
        OPTION_HDMI_DUMP,
        OPTION_EDID_COLOR_CHAR_SETTING,
        OPTION_EDID_DDM_SETTING,
        OPTION_EDID_DLG_SETTING,
        OPTION_EDID_ALLM_SETTING,
        OPTION_EDID_DOLBY_VISION_SETTING,
        OPTION_EDID_DOLBY_DIGITAL_SETTING,
        OPTION_EDID_DOLBY_SETTING,
        OPTION_EARC_IS_SUPPORT,
        OPTION_EARC_STATUS,
        OPTION_EARC_CAPABILITIES,
        OPTION_EARC_AUDIO_LATENCY,
        OPTION_EDID_COLOR_CHAR_SETTING
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidOptionType {
    }

}
