/*
 * Wraps a channel interface taken from TVSdkManager and forwards each request to it, such as
 * broadcast status, database reset and clone, channel list type, categories, frontend and network
 * info, and channel locks. When that interface is null, each method returns a fallback instead:
 * -1, false, 0 or null, depending on the method. getInstance lazily builds one shared instance
 * from the first context it receives, and later contexts are ignored. Only getBroadcastStatus
 * catches exceptions from the interface; every other method lets them reach the caller.
 */
package com.ralsadex.dtv.channel;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TChannelManager {

    /**
     * The four annotation types below have no elements and source retention, so the compiler
     * discards them and they only tag the matching groups of int constants by name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResetType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DbCloneDirectionType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DbCloneRetParam {

    }


  @Retention(RetentionPolicy.SOURCE)
  public @interface ChannelListType{

  }

  private static final String TAG = "TChannelManager";
  /**
   * Shared instance that getInstance creates on its first call and reuses after that.
   */
  private static TChannelManager tChannelManager;
  /**
   * Fixed at construction; if it is null, every method takes its fallback path.
   */
  private ITvChannel mChannelInterface;
  private Context mContext;

  public static final int CHANNEL_LIST_TYPE_BROADCAST = 0;
  public static final int CHANNEL_LIST_TYPE_CIOP = 1;
  public static final int DB_CLONE_DIRECTION_TV_TO_USB = 0;
  public static final int DB_CLONE_DIRECTION_USB_TO_TV = 1;
  /**
   * Clone result codes run from 0 to 5, and 0 alone means success.
   */
  public static final int DB_CLONE_RET_SUCCESS = 0;
  public static final int DB_CLONE_RET_LACK_DISK = 1;
  public static final int DB_CLONE_RET_LACK_SPACE = 2;
  public static final int DB_CLONE_TIME_OUT = 3;
  public static final int DB_CLONE_MULTIPLE_CALLS = 4;
  public static final int DB_CLONE_OTHER_ERROR = 5;
  public static final int RESET_TYPE_ALL = 0x00;
  public static final int RESET_TYPE_CHANNEL = 0x01;
  public static final int RESET_TYPE_TVSETTING = 0x02;
  public static final int RESET_TYPE_CACHE_PVR = 0x03;
  public static final int RESET_KEEP_CHANNEL = 0x04;
  public static final int RESET_TYPE_CLOSEDB = 0x05;
  public static final int RESET_TYPE_RELOADDB = 0x06;
  public static final int RESET_TYPE_CHANNEL_LOCK = 0x07;
  public static final int RESET_TYPE_CHANNEL_TEMP_UNLOCK = 0x08;
  public static final int EVENT_DB_CLONE_RET_CODE = 0x7F5;
  public static final int DB_FACTORY_CLOSE_EVENT = 0x1450;
  public static final int DB_FACTORY_RELOAD_EVENT = 0x1451;

  /**
   * Public, so callers can also build their own instance outside getInstance; the interface is
   * fetched once here and never refreshed.
   */
  public TChannelManager(Context context) {
    mContext = context;
    mChannelInterface = TVSdkManager.getInstance(mContext).getTvChannel();
  }

  /**
   * Only the first call uses its context, so a later call with another context still returns the
   * instance built from the first one.
   */
  public static TChannelManager getInstance(Context context) {
    Log.d(TAG, "getInstance");
    if (tChannelManager == null) {
      tChannelManager = new TChannelManager(context);
    }
    return tChannelManager;
  }

  /**
   * Returns -1 both when the interface is missing and when the call throws, so callers cannot tell
   * those two cases apart by the result.
   */
  public int getBroadcastStatus(int broadcast_id) {
    Log.d(TAG, "entering getBroadcastStatus");
    try {
      if (mChannelInterface != null) {
        return mChannelInterface.getBroadcastStatus(broadcast_id);
      }
    } catch (Exception e) {
      Log.e(TAG, "failed," + e.toString());
    }
    return -1;
  }

  /**
   * eType is passed through unchecked; the log line follows the call, so it is written even
   * without an interface but not when the call throws.
   */
  public boolean resetDatabase(int eType) {
    boolean ret = false;
    if (mChannelInterface != null) {
      ret = mChannelInterface.resetDatabase(eType);
    }
    Log.d(TAG, "resetDatabase , resetType: " + eType);
    return ret;
  }

  /**
   * Returns the interface's own result, or -1 when there is no interface.
   */
  public int setChannelListType(int type) {
    int iSucceed = -1;
    if (null != mChannelInterface) {
      Log.d(TAG, "setChannelListType type: " + type);
      iSucceed = mChannelInterface.setChannelListType(type);
    } else {
      Log.d(TAG, "mContext is null or channelInterface is null");
    }
    return iSucceed;
  }

  public int getChannelListType() {
    int type = -1;
    if (null != mChannelInterface) {
      type = mChannelInterface.getChannelListType();
      Log.d(TAG, "getChannelListType type = " + type);
    } else {
      Log.d(TAG, "mContext is null or channelInterface is null");
    }
    return type;
  }

  /**
   * type is passed through unchanged, and -1 means there was no interface.
   */
  public int clearChannelList(int type) {
    int iSucceed = -1;
    if (null != mChannelInterface) {
      Log.d(TAG, "delivery: " + type);
      iSucceed = mChannelInterface.clearChannelList(type);
    } else {
      Log.d(TAG, "mContext is null or channelInterface is null");
    }
    return iSucceed;
  }

  public int getCurrentChannelId() {
    int type = -1;
    if (null != mChannelInterface) {
      type = mChannelInterface.getCurrentChannelId();
    }
    Log.d(TAG, "getCurrentChannelId =" + type);
    return type;
  }

  /**
   * Returns null when the interface is missing, so callers must check the result before use.
   */
  public TFrontendSettings getChannelFrontendSettings(int channel_id) {
    TFrontendSettings mFrontendObj = null;
    if (null != mChannelInterface) {
      mFrontendObj = mChannelInterface.getChannelFrontendSettings(channel_id);
    }
    return mFrontendObj;
  }

  public TBroadcastNetwork getChannelBroadcastNetwork(int channel_id) {
    TBroadcastNetwork mNetworkObj = null;
    if (null != mChannelInterface) {
      mNetworkObj = mChannelInterface.getChannelBroadcastNetwork(channel_id);
    }
    return mNetworkObj;
  }

  public List<TBouquetInfo> getDtvCategoryList() {
    List<TBouquetInfo> ciopcategorylist = null;
    if (null != mChannelInterface) {
      ciopcategorylist = mChannelInterface.getDtvCategoryList();
    } else {
      Log.d(TAG, "mContext is null or channelInterface is null");
    }
    return ciopcategorylist;
  }

  /**
   * The fallback is 0, so a caller cannot tell a missing interface from category 0.
   */
  public int getSelectCategory() {
    int category = 0;
    if (null != mChannelInterface) {
      category = mChannelInterface.getSelectCategory();
    } else {
      Log.d(TAG, "mContext is null or channelInterface is null");
    }
    return category;
  }

  /**
   * Returns the interface's result directly; the local 0 is returned only when there is no
   * interface.
   */
  public int setSelectCategory(int category) {
    int ret = 0;
    if (null != mChannelInterface) {
      return mChannelInterface.setSelectCategory(category);
    } else {
      Log.d(TAG, "mContext is null or channelInterface is null");
    }
    return ret;
  }

  /**
   * Logging happens only when the interface exists, and false is returned otherwise.
   */
  public boolean getChannelTempUnlock(Uri channelUri) {
    boolean bTempUnlock = false;
    if (null != mChannelInterface) {
      bTempUnlock = mChannelInterface.getChannelTempUnlock(channelUri);
      Log.d(TAG, "getChannelTempUnlock channelUri:" + channelUri + ", bTempUnlock = " + bTempUnlock);
    }
    return bTempUnlock;
  }

  public boolean setChannelLock(Uri channelUri, boolean bLocked) {
    boolean ret = false;
    if (null != mChannelInterface) {
      ret = mChannelInterface.setChannelLock(channelUri, bLocked);
      Log.d(TAG, "setChannelLock channelUri:" + channelUri + ", isLocked = " + bLocked);
    }
    return ret;
  }

  /**
   * eDirection is one of the DB_CLONE_DIRECTION_* values, for example 0 for TV to USB, and the
   * method reports only true or false.
   */
  public boolean cloneDatabaseFile(String filePath, int eDirection) {
    boolean ret = false;
    if (mChannelInterface != null) {
      ret = mChannelInterface.cloneDatabaseFile(filePath, eDirection);
    }
    Log.d(TAG, "cloneDatabaseFile , path: " + filePath + ", direction: " + eDirection);
    return ret;
  }
}
