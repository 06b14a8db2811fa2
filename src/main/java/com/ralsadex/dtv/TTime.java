/*
 * Client facade for the remote time service: the binder is fetched through TService.getService
 * under ServiceName, wrapped with ITTime.Stub.asInterface and cached in the static timeInterface,
 * which a death notification resets. getInstance keeps one shared TTime and tries to connect when
 * creating it, but each instance method reconnects through createRemoteIns as needed before
 * forwarding its call. When the service cannot be reached or a RemoteException occurs, the methods
 * return 0 or false, so callers cannot tell that outcome from a real zero result.
 */
package com.ralsadex.dtv;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class TTime {

  public static final String ServiceName = "com.ralsadex.dtv.TimeManager";

  /**
   * Public and static, so it is shared by all TTime objects and may be set to null at any moment
   * by the death callback.
   */
  public static ITTime timeInterface = null;

  private static final String TAG = "TTime";

  private Context mContext;

  private static TTime tTimeManager = null;

  public static final int EVENT_DTV_TOT_UPDATE = 0x47a; /// DTV time offset

  /**
   * Connects lazily: when the cache is empty it asks TService for the binder, links a death
   * recipient, then caches the interface; on a cache hit it returns at once. linkToDeath throws
   * RemoteException if the binder is already dead, which callers catch.
   */
  private static ITTime createRemoteIns() throws RemoteException {
    if (TTime.timeInterface == null) {

      IBinder binder = TService.getService(ServiceName);
      if (binder == null) {
        Log.d(TAG, "get service from service manager fail");
        return null;
      }
      binder.linkToDeath(new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
          Log.i(TAG, "binderDied");
          TTime.timeInterface = null;

        }
      }, 0);
      TTime.timeInterface = ITTime.Stub.asInterface(binder);
      if (TTime.timeInterface == null) {
        Log.w(TAG, "EventManager getService failure,not found service");
        return null;
      }
    }
    return TTime.timeInterface;
  }

  public TTime(Context context) {
    mContext = context;
  }

  /**
   * The first call builds the shared instance and attempts a connection, returning the instance
   * even if that fails; later calls only replace the stored context.
   */
  public static TTime getInstance(Context context) {
    if (TTime.tTimeManager == null) {
      try {
        TTime.tTimeManager = new TTime(context);
        if (createRemoteIns() == null) {
          Log.e(TAG, "scanInterface is null");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      TTime.tTimeManager.mContext = context;
    }
    return TTime.tTimeManager;
  }

  public int getClockOffset() {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return 0;
      } else {
        // Uses the reference checked above, which a concurrent binder death cannot null between
        // the check and this call.
        return remote.getClockOffset();
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return 0;
    }

  }

  public long getCurrentTime() {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return 0;
      } else {
        return remote.getCurrentTime();
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return 0;
    }

  }

  public boolean getDSTSwitch() {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return false;
      } else {
        return remote.getDSTSwitch();
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return false;
    }

  }

  public int getNextClockOffset() {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return 0;
      } else {
        return remote.getNextClockOffset();
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return 0;
    }

  }

  public int getNextClockOffsetStartTime() {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return 0;
      } else {
        return remote.getNextClockOffsetStartTime();
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return 0;
    }

  }

  /**
   * Returns the remote result, or 0 when the service is unreachable or the call fails.
   */
  public int setClockOffset(int offset) {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return 0;
      } else {
        return remote.setClockOffset(offset);
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return 0;
    }

  }

  public int setDSTSwitch(boolean mode, int offset) {
    try {
      ITTime remote = createRemoteIns();
      if (remote == null) {
        Log.d(TAG, "mContext is null or managerInterface is null");
        return 0;
      } else {
        return remote.setDSTSwitch(mode, offset);
      }
    } catch (RemoteException e) {
      Log.d(TAG, "RemoteException");
      return 0;
    }

  }
}
