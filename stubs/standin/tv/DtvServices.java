/*
 * Groups four Binder services, each a nested static class that extends an AIDL Stub, and each
 * keeps what it is given in its own fields, read and written under a lock on the service instance.
 * Only EventService sends anything out: its package-private send copies the callback list under
 * the lock and calls each callback outside it. It drops any callback whose call throws
 * RemoteException, so a client that is gone is removed at the next event.
 */
package standin.tv;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.ralsadex.dtv.ITSetting;
import com.ralsadex.dtv.channel.ITChannelManager;
import com.ralsadex.dtv.event.IEventCallback;
import com.ralsadex.dtv.event.IEventManager;
import com.ralsadex.dtv.frontend.ITFrontendManager;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.frontend.TFrontendStatus;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-ins for the TV platform's setting, channel, frontend and event sub-services (TV firmware
 * services, not available off the device), handed out by TvPlatformService. They keep the state
 * they are given; the platform has one tuner and no channels scanned.
 */
public final class DtvServices {

    private DtvServices() {
    }

    /**
     * "com.ralsadex.dtv.setting": options (0 until set) and input source locks.
     */
    public static class SettingService extends ITSetting.Stub {
        private final Map<Integer, Integer> mOptions = new HashMap<>();
        private final Set<String> mLocks = new HashSet<>();

        @Override
        public synchronized int getOption(int option) {
            Integer v = mOptions.get(option);
            return v == null ? 0 : v;
        }

        @Override
        public synchronized int setOption(int option, int value) {
            mOptions.put(option, value);
            return 1;
        }

        @Override
        public synchronized boolean isInputSourceLock(String inputId) {
            return mLocks.contains(inputId);
        }

        @Override
        public synchronized boolean removeAllInputSourceLock() {
            mLocks.clear();
            return true;
        }

        @Override
        public synchronized boolean setInputSourceLock(String inputId, boolean isLocked) {
            if (inputId == null) {
                return false;
            }
            if (isLocked) {
                mLocks.add(inputId);
            } else {
                mLocks.remove(inputId);
            }
            return true;
        }
    }

    /**
     * "com.ralsadex.dtv.channel": no channels are scanned, so there is no current channel, no
     * network and no category; list type, selected category and channel locks are kept.
     */
    public static class ChannelService extends ITChannelManager.Stub {
        private int mListType = 0;
        private int mSelectCategory = -1;
        private final Set<Uri> mLocked = new HashSet<>();

        @Override
        public synchronized int clearChannelList(int type) {
            mLocked.clear();
            return 0;
        }

        /**
         * Nothing to clone: the channel database is empty.
         */
        @Override
        public boolean cloneDatabaseFile(String path, int type) {
            return false;
        }

        /**
         * -1: no broadcast of that id is received.
         */
        @Override
        public int getBroadcastStatus(int id) {
            return -1;
        }

        @Override
        public TBroadcastNetwork getChannelBroadcastNetwork(int channelId) {
            return null;
        }

        @Override
        public TFrontendSettings getChannelFrontendSettings(int channelId) {
            return null;
        }

        @Override
        public synchronized int getChannelListType() {
            return mListType;
        }

        @Override
        public boolean getChannelTempUnlock(Uri channelUri) {
            return false;
        }

        @Override
        public int getCurrentChannelId() {
            return -1;
        }

        @Override
        public List<TBouquetInfo> getDtvCategoryList() {
            return new ArrayList<>();
        }

        @Override
        public synchronized int getSelectCategory() {
            return mSelectCategory;
        }

        @Override
        public synchronized boolean resetDatabase(int type) {
            mLocked.clear();
            mSelectCategory = -1;
            return true;
        }

        @Override
        public synchronized int setChannelListType(int type) {
            if (type < 0) {
                return -1;
            }
            mListType = type;
            return 0;
        }

        @Override
        public synchronized boolean setChannelLock(Uri channelUri, boolean lock) {
            if (channelUri == null) {
                return false;
            }
            if (lock) {
                mLocked.add(channelUri);
            } else {
                mLocked.remove(channelUri);
            }
            return true;
        }

        /**
         * Only -1 (no category) can be selected while no category exists.
         */
        @Override
        public synchronized int setSelectCategory(int categoryIndex) {
            if (categoryIndex != -1) {
                return -1;
            }
            mSelectCategory = categoryIndex;
            return 0;
        }
    }

    /**
     * "com.ralsadex.dtv.frontend": one tuner, type 7 (DVB-T) until set, LNA off until set.
     */
    public static class FrontendService extends ITFrontendManager.Stub {
        private boolean mLna = false;
        private int mType = 7;

        @Override
        public synchronized boolean getAntennaLnaStatus() {
            return mLna;
        }

        /**
         * Null: no frontend is locked to a signal (no channels are scanned).
         */
        @Override
        public TFrontendStatus getFrontendStatus(int frontendId) {
            return null;
        }

        @Override
        public synchronized int getFrontendType() {
            return mType;
        }

        @Override
        public int getTunerCount() {
            return 1;
        }

        @Override
        public synchronized boolean setAntennaLnaStatus(boolean enable) {
            mLna = enable;
            return true;
        }

        @Override
        public synchronized int setFrontendType(int type) {
            if (type <= 0) {
                return -1;
            }
            mType = type;
            return 0;
        }
    }

    /**
     * "com.ralsadex.dtv.EventManager": keeps the event callbacks and broadcast listeners and sends
     * the platform's events to the callbacks.
     */
    public static class EventService extends IEventManager.Stub {
        private final List<IEventCallback> mCallbacks = new ArrayList<>();
        private final List<ComponentName> mListeners = new ArrayList<>();

        @Override
        public synchronized boolean addEventCallback(IEventCallback callback) {
            if (callback == null) {
                return false;
            }
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
            return true;
        }

        @Override
        public synchronized boolean addBroadcastListener(ComponentName componentName) {
            if (componentName == null) {
                return false;
            }
            if (!mListeners.contains(componentName)) {
                mListeners.add(componentName);
            }
            return true;
        }

        @Override
        public synchronized boolean removeBroadcastListener(ComponentName componentName) {
            return mListeners.remove(componentName);
        }

        void send(int moduleId, int event, int arg1, int arg2, Bundle bundle) {
            List<IEventCallback> targets;
            synchronized (this) {
                targets = new ArrayList<>(mCallbacks);
            }
            for (IEventCallback cb : targets) {
                try {
                    cb.onEvent(moduleId, event, arg1, arg2, bundle);
                } catch (RemoteException e) {
                    synchronized (this) {
                        mCallbacks.remove(cb);
                    }
                }
            }
        }
    }
}
