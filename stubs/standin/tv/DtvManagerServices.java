/*
 * Groups seven Binder services, each a nested static class that extends an AIDL Stub, and the
 * private constructor keeps the holder itself from being built. The services share no state; those
 * that keep settings hold them in their own fields and set them in methods synchronized on the
 * service instance. Most queries give fixed answers such as empty lists, null, 0 or -1, and some
 * calls throw RemoteException. Call order matters in two places: DemuxService numbers filter
 * handles upward from 1, and ScanService's startScan gives -1 until stopScan ends the previous
 * scan.
 */
package standin.tv;

import android.os.RemoteException;

import com.ralsadex.dtv.ITTime;
import com.ralsadex.dtv.cas.ITCasManager;
import com.ralsadex.dtv.cas.TCasCardInfo;
import com.ralsadex.dtv.cas.TCasDisplayMessage;
import com.ralsadex.dtv.cas.TCasMailItem;
import com.ralsadex.dtv.ci.ITCiManager;
import com.ralsadex.dtv.ci.TCiMMIEnq;
import com.ralsadex.dtv.ci.TCiMMIMenu;
import com.ralsadex.dtv.demux.ITDemuxManager;
import com.ralsadex.dtv.demux.ITFilterListener;
import com.ralsadex.dtv.demux.TFilterParam;
import com.ralsadex.dtv.mds.ITMdsManager;
import com.ralsadex.dtv.mds.TMdsAppGroupInfo;
import com.ralsadex.dtv.mds.TMdsApplicationInfo;
import com.ralsadex.dtv.mds.TMdsGroupInfo;
import com.ralsadex.dtv.mds.TMdsOndemandInfo;
import com.ralsadex.dtv.mds.TMdsProgramBoxSetLists;
import com.ralsadex.dtv.mds.TMdsProgramContentInfo;
import com.ralsadex.dtv.mds.TMdsProgramDetailInfo;
import com.ralsadex.dtv.mds.TMdsProgramInfo;
import com.ralsadex.dtv.mds.TMdsProgramRecommendInfo;
import com.ralsadex.dtv.mds.TMdsRelatedGroupInfo;
import com.ralsadex.dtv.mds.TMdsSearchOndemandInfo;
import com.ralsadex.dtv.mds.TMdsServiceInfo;
import com.ralsadex.dtv.mds.TMdsUserSelection;
import com.ralsadex.dtv.pvr.ITPvrRecordManager;
import com.ralsadex.dtv.pvr.TPvrClassInfo;
import com.ralsadex.dtv.pvr.TPvrFileInfo;
import com.ralsadex.dtv.pvr.TPvrFileInfoChange;
import com.ralsadex.dtv.pvr.TPvrRecordingInfo;
import com.ralsadex.dtv.scan.ITScanManager;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.dtv.scan.TChannelConflictGroup;
import com.ralsadex.dtv.scan.TChannelConflictSelectInfo;
import com.ralsadex.dtv.scan.TScanParam;
import com.ralsadex.dtv.scan.TTargetRegion;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-ins for the TV platform's DTV manager sub-services (time, CAS, CI, demux, MDS, PVR
 * recording, scan; TV firmware services, not available off the device), handed out by
 * TvPlatformService. The platform has no smart card, no CI module, no broadcast signal, no
 * metadata server and no recordings, so the lists are empty and lookups find nothing; the
 * settings the SDK writes are kept.
 */
public final class DtvManagerServices {

    private DtvManagerServices() {
    }

    /**
     * "com.ralsadex.dtv.TimeManager": the system clock; offset (default: the time zone's) and DST
     * switch are kept.
     */
    public static class TimeService extends ITTime.Stub {
        private int mOffset = TimeZone.getDefault().getRawOffset() / 1000;
        private boolean mDst = false;

        @Override
        public long getCurrentTime() {
            return System.currentTimeMillis() + mOffset * 1000L;
        }

        @Override
        public synchronized int getClockOffset() {
            return mOffset;
        }

        @Override
        public synchronized int setClockOffset(int offset) {
            mOffset = offset;
            return 0;
        }

        /**
         * No offset change is announced by a broadcast, so the next offset is the current one.
         */
        @Override
        public synchronized int getNextClockOffset() {
            return mOffset;
        }

        @Override
        public int getNextClockOffsetStartTime() {
            return 0;
        }

        @Override
        public synchronized boolean getDSTSwitch() {
            return mDst;
        }

        @Override
        public synchronized int setDSTSwitch(boolean mode, int offset) {
            mDst = mode;
            mOffset = offset;
            return 0;
        }
    }

    /**
     * "com.ralsadex.dtv.CasManager": no smart card; the mailbox is kept (empty at start).
     */
    public static class CasService extends ITCasManager.Stub {
        private final Map<Integer, TCasMailItem> mMails = new HashMap<>();
        private final Map<Integer, String> mMailTexts = new HashMap<>();

        @Override
        public synchronized void delAllMail() {
            mMails.clear();
            mMailTexts.clear();
        }

        @Override
        public synchronized void delMailById(int id) {
            mMails.remove(id);
            mMailTexts.remove(id);
        }

        @Override
        public List<TCasCardInfo> getCardInfo() {
            return new ArrayList<>();
        }

        @Override
        public int getEcmErrCode(int progId) {
            return 0;
        }

        @Override
        public synchronized List<TCasMailItem> getMailItem() {
            return new ArrayList<>(mMails.values());
        }

        @Override
        public TCasDisplayMessage getMessage(int msgPos) {
            return null;
        }

        @Override
        public synchronized String readMail(int id) {
            return mMailTexts.get(id);
        }
    }

    /**
     * "com.ralsadex.dtv.TCiManager": no CI module is inserted, so there is no menu, enquiry,
     * operator profile or certificate; the enable mode and resend flags are kept.
     */
    public static class CiService extends ITCiManager.Stub {
        private boolean mEnabled = true;
        private final Map<Integer, Boolean> mResendFlags = new HashMap<>();

        @Override
        public boolean answerEnq(String answer) {
            return false;
        }

        @Override
        public void answerMenu(int value) throws RemoteException {
            throw new RemoteException("no CI module inserted");
        }

        @Override
        public void backMenu() throws RemoteException {
            throw new RemoteException("no CI module inserted");
        }

        @Override
        public int cancelInstallOP(int value) {
            return -1;
        }

        @Override
        public boolean clearOPChannels() {
            return false;
        }

        @Override
        public void close() throws RemoteException {
            throw new RemoteException("no CI module inserted");
        }

        @Override
        public void enterMenu() throws RemoteException {
            throw new RemoteException("no CI module inserted");
        }

        @Override
        public void eraseCert() throws RemoteException {
            throw new RemoteException("no CI certificate stored");
        }

        @Override
        public int exitHC(int value) {
            return -1;
        }

        @Override
        public String[] getAI() {
            return new String[0];
        }

        @Override
        public int getCAMUpgrStatus() {
            return 0;
        }

        @Override
        public synchronized int getCIEnableMode() {
            return mEnabled ? 1 : 0;
        }

        @Override
        public String getCertCustomCode() {
            return null;
        }

        @Override
        public int getHCStatus() {
            return 0;
        }

        @Override
        public TCiMMIEnq getMmiEnq(int value) {
            return null;
        }

        @Override
        public TCiMMIMenu getMmiMenu(int value) {
            return null;
        }

        @Override
        public String[] getOP() {
            return new String[0];
        }

        @Override
        public int getZiggoCbctStatus() {
            return 0;
        }

        @Override
        public int getZiggoItvStatus() {
            return 0;
        }

        @Override
        public void handleOPChannelUpdate() throws RemoteException {
            throw new RemoteException("no CI operator profile");
        }

        @Override
        public void handleOPNITUpdate() throws RemoteException {
            throw new RemoteException("no CI operator profile");
        }

        @Override
        public boolean isBlindAns() {
            return false;
        }

        @Override
        public boolean isCAMInserted() {
            return false;
        }

        /**
         * 1: without a CI module nothing forbids screen capture.
         */
        @Override
        public int isScreenCaptureAllowed() {
            return 1;
        }

        @Override
        public int prepareAIPoweroff() {
            return 0;
        }

        @Override
        public int resendCIMessage() {
            return -1;
        }

        @Override
        public synchronized int setCIEnableMode(boolean enable) {
            mEnabled = enable;
            return 0;
        }

        @Override
        public synchronized int setCIMessageResendFlag(int value, boolean flag) {
            mResendFlags.put(value, flag);
            return 0;
        }

        @Override
        public int stopAIHds() {
            return 0;
        }

        @Override
        public void updateCert(int value, String text) throws RemoteException {
            throw new RemoteException("no CI module inserted");
        }
    }

    /**
     * "com.ralsadex.thal.dtv.demux": keeps the started section filters (handles from 1); without
     * a broadcast signal no section arrives.
     */
    public static class DemuxService extends ITDemuxManager.Stub {
        private final Map<Integer, ITFilterListener> mFilters = new HashMap<>();
        private int mNextHandle = 1;

        @Override
        public synchronized int startFilter(int handleSource, int id, int pri, TFilterParam param, ITFilterListener listener) {
            if (param == null) {
                return -1;
            }
            int handle = mNextHandle++;
            mFilters.put(handle, listener);
            return handle;
        }

        @Override
        public synchronized int stopFilter(int handleFilter) {
            if (!mFilters.containsKey(handleFilter)) {
                return -1;
            }
            mFilters.remove(handleFilter);
            return 0;
        }
    }

    /**
     * "com.ralsadex.dtv.MdsManager": no metadata server is reachable, so requests fail (-1) and
     * lookups find nothing; the MDS switch and user selection are kept.
     */
    public static class MdsService extends ITMdsManager.Stub {
        private boolean mSwitch = false;
        private int mSelection = 0;

        @Override
        public List<TMdsAppGroupInfo> getAppGroupList(int type, int[] groupIds) {
            return new ArrayList<>();
        }

        @Override
        public synchronized boolean getMdsSwitch() {
            return mSwitch;
        }

        @Override
        public String getMdsImage(String url, int type) {
            return null;
        }

        @Override
        public String getAuthUrl() {
            return null;
        }

        @Override
        public synchronized int setMdsSwitch(boolean enable) {
            mSwitch = enable;
            return 0;
        }

        @Override
        public List<TMdsApplicationInfo> getAppList(int type, String groupId) {
            return new ArrayList<>();
        }

        @Override
        public int deleteCookie() {
            return 0;
        }

        @Override
        public String getChannelLogo(String channelId) {
            return null;
        }

        @Override
        public TMdsUserSelection getUserSelection() {
            return null;
        }

        @Override
        public synchronized int setUserSelection(int selection) {
            mSelection = selection;
            return 0;
        }

        @Override
        public TMdsServiceInfo getServiceInfo(int serviceId) {
            return null;
        }

        @Override
        public TMdsApplicationInfo getQuicklaunchApp() {
            return null;
        }

        @Override
        public String getLaucherUrl(int type, String appId) {
            return null;
        }

        @Override
        public int requestSearch(String keyword, int[] filters) {
            return -1;
        }

        @Override
        public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int index) {
            return new ArrayList<>();
        }

        @Override
        public List<String> requestSearchSuggestions(String keyword) {
            return new ArrayList<>();
        }

        @Override
        public List<TMdsGroupInfo> getRecommendGroupInfos() {
            return new ArrayList<>();
        }

        @Override
        public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupId) {
            return new ArrayList<>();
        }

        @Override
        public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] filters) {
            return new ArrayList<>();
        }

        @Override
        public int requestBoxSetLists(int[] filters, String categoryId) {
            return -1;
        }

        @Override
        public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] filters, String categoryId) {
            return null;
        }

        @Override
        public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int index) {
            return new ArrayList<>();
        }

        @Override
        public int requestBoxSetContent(int[] filters, String boxSetId) {
            return -1;
        }

        @Override
        public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] filters, String boxSetId) {
            return null;
        }

        @Override
        public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int index) {
            return new ArrayList<>();
        }

        @Override
        public String getBoxSetContentDescription(String boxSetId) {
            return null;
        }

        @Override
        public int requestMoreEpisodes(String programId, int[] filters) {
            return -1;
        }

        @Override
        public TMdsRelatedGroupInfo getMoreEpisodesGroup(String programId, int[] filters) {
            return null;
        }

        @Override
        public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int index) {
            return new ArrayList<>();
        }

        @Override
        public TMdsOndemandInfo getProgramOndemand(String programId) {
            return null;
        }

        @Override
        public TMdsProgramDetailInfo getDetailProgram(String programId) {
            return null;
        }

        @Override
        public int requestNowNextProgramList(int serviceId, int count) {
            return -1;
        }

        @Override
        public List<TMdsProgramInfo> getNowNextProgramList(int serviceId) {
            return new ArrayList<>();
        }

        @Override
        public int requestSchProgramList(int serviceId, long startTime, long endTime, int count) {
            return -1;
        }

        @Override
        public List<TMdsProgramInfo> getSchProgramList(int serviceId) {
            return new ArrayList<>();
        }

        @Override
        public String getMdsSetupVideoUrl() {
            return null;
        }
    }

    /**
     * "com.ralsadex.dtv.pvr": no recorder is running and no recording exists; a PVR file given by
     * path is deleted from storage.
     */
    public static class PvrRecordService extends ITPvrRecordManager.Stub {

        @Override
        public int getRecordState(int recorderID, int index) {
            return 0;
        }

        @Override
        public TPvrRecordingInfo getRecordingInfo(int recorderID, int index, String pvrFilePath) {
            return null;
        }

        @Override
        public List<TPvrRecordingInfo> getRecordingList(int itemStartIndex, int itemNumber) {
            return new ArrayList<>();
        }

        @Override
        public int getRecordingListCount() {
            return 0;
        }

        @Override
        public List<TPvrClassInfo> getPvrClassInfoListByPath(String pvrDirPath) {
            return new ArrayList<>();
        }

        @Override
        public List<TPvrFileInfo> getPvrFileInfoList(String pvrCDirPath, TPvrClassInfo classInfo) {
            return new ArrayList<>();
        }

        @Override
        public void updatePvrFileInfo(String pvrFilePath, TPvrFileInfoChange fileInfoChange) throws RemoteException {
            throw new RemoteException("no PVR recording at " + pvrFilePath);
        }

        @Override
        public boolean deletePvrFile(String pvrFilePath) {
            return pvrFilePath != null && new File(pvrFilePath).delete();
        }
    }

    /**
     * "com.ralsadex.dtv.Scan": a scan can be started and stopped but finds no signal; favourite
     * network, bouquet and preferred region are kept.
     */
    public static class ScanService extends ITScanManager.Stub {
        private boolean mScanning = false;
        private int mFavoriteNetworkId = -1;
        private int mBouquet = -1;
        private TTargetRegion mRegion;

        @Override
        public List<TBouquetInfo> getBouquets(int i) {
            return new ArrayList<>();
        }

        @Override
        public List<TChannelConflictGroup> getConflictGroups() {
            return new ArrayList<>();
        }

        @Override
        public synchronized int getFavoriteNetworkId() {
            return mFavoriteNetworkId;
        }

        @Override
        public List<TBroadcastNetwork> getMultiNetworkList(int i, int i2) {
            return new ArrayList<>();
        }

        @Override
        public List<TTargetRegion> getTargetRegionList() {
            return new ArrayList<>();
        }

        @Override
        public int selectConflictProgram(List<TChannelConflictSelectInfo> list) {
            return -1;
        }

        @Override
        public synchronized boolean setBouquet(int i) {
            mBouquet = i;
            return true;
        }

        @Override
        public synchronized int setFavoriteNetworkId(int i) {
            mFavoriteNetworkId = i;
            return 0;
        }

        @Override
        public synchronized int setPreferredTargetRegion(TTargetRegion region) {
            mRegion = region;
            return 0;
        }

        @Override
        public synchronized int startScan(TScanParam param) {
            if (param == null || mScanning) {
                return -1;
            }
            mScanning = true;
            return 0;
        }

        @Override
        public synchronized boolean stopScan(int i) {
            boolean was = mScanning;
            mScanning = false;
            return was;
        }
    }
}
