/*
 * Fetches each digital TV manager from a Robolectric application and prints what its calls return.
 * Nothing is asserted, so a run shows only whether each call completes and what comes back. Where
 * a setter exists it is paired with the matching getter. The platform service is installed before
 * any manager is fetched.
 */
package com.ralsadex.dtv;

import android.app.Application;

import com.ralsadex.dtv.cas.TCasManager;
import com.ralsadex.dtv.channel.TChannelManager;
import com.ralsadex.dtv.ci.TCiManager;
import com.ralsadex.dtv.demux.TDemuxManager;
import com.ralsadex.dtv.demux.TFilterParam;
import com.ralsadex.dtv.frontend.TFrontendManager;
import com.ralsadex.dtv.mds.TMdsManager;
import com.ralsadex.dtv.pvr.TPvrRecordManager;
import com.ralsadex.dtv.scan.TScanManager;
import com.ralsadex.dtv.setting.TSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.TvPlatform;

/**
 * Example of the TV SDK's dtv managers: with the stand-in TV platform service registered as
 * "tcl_tvinput", calls each manager and prints what comes back.
 * Run: mvn -B -q test -Dtest=DtvManagersExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DtvManagersExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installed before any getInstance below, so every manager call and
        // TService.getInputVersion run after the service is registered on this application.
        TvPlatform.install(app);
        System.out.println("TService input version: " + TService.getInputVersion());

        TChannelManager channel = TChannelManager.getInstance(app);
        // Java evaluates the concatenation left to right, so setChannelListType(1) runs before
        // getChannelListType and the printed getter value is read after the set.
        System.out.println("TChannelManager setChannelListType(1): " + channel.setChannelListType(1)
                + ", getChannelListType: " + channel.getChannelListType()
                + ", getCurrentChannelId: " + channel.getCurrentChannelId());

        TFrontendManager frontend = TFrontendManager.getInstance(app);
        System.out.println("TFrontendManager getTunerCount: " + frontend.getTunerCount()
                + ", setFrontendType(5): " + frontend.setFrontendType(5)
                + ", getFrontendType: " + frontend.getFrontendType());

        // Unlike the other managers, this one is obtained without the application.
        TSettingManager setting = TSettingManager.getInstance();
        System.out.println("TSettingManager setOption(3, 1): " + setting.setOption(3, 1)
                + ", getOption(3): " + setting.getOption(3)
                + ", setInputSourceLock(HDMI1): " + setting.setInputSourceLock("HDMI1", true)
                + ", isInputSourceLock(HDMI1): " + setting.isInputSourceLock("HDMI1"));

        TTime time = TTime.getInstance(app);
        // Same order as above: the offset of 3600 is set before getClockOffset and getCurrentTime
        // are read.
        System.out.println("TTime setClockOffset(3600): " + time.setClockOffset(3600)
                + ", getClockOffset: " + time.getClockOffset()
                + ", getCurrentTime: " + time.getCurrentTime());

        TCasManager cas = TCasManager.getInstance(app);
        System.out.println("TCasManager getCardInfo: " + cas.getCardInfo()
                + ", getMailItem: " + cas.getMailItem());

        TCiManager ci = TCiManager.getInstance(app);
        System.out.println("TCiManager isCAMInserted: " + ci.isCAMInserted()
                + ", isScreenCaptureAllowed: " + ci.isScreenCaptureAllowed());

        TDemuxManager demux = TDemuxManager.getInstance(app);
        // PID 0x10 is given both as an argument and in the filter parameters. The returned handle
        // goes straight to stopFilter, so the filter opened here is closed again in the same run.
        int handle = demux.startFilter(0, 0x10, 0, TFilterParam.builder().setmPid(0x10).build(), null);
        System.out.println("TDemuxManager startFilter(pid 0x10): " + handle
                + ", stopFilter: " + demux.stopFilter(handle));

        TMdsManager mds = TMdsManager.getInstance(app);
        System.out.println("TMdsManager setMdsSwitch(true): " + mds.setMdsSwitch(true)
                + ", getMdsSwitch: " + mds.getMdsSwitch());

        TPvrRecordManager pvr = TPvrRecordManager.getInstance(app);
        // Only reads: nothing is recorded first, so these print what the service reports without
        // any earlier change.
        System.out.println("TPvrRecordManager getRecordingListCount: " + pvr.getRecordingListCount()
                + ", getRecordState(0, 0): " + pvr.getRecordState(0, 0));

        TScanManager scan = TScanManager.getInstance(app);
        // setFavoriteNetworkId(42) runs before the getter in the same expression, as with the
        // other setter and getter pairs.
        System.out.println("TScanManager setFavoriteNetworkId(42): " + scan.setFavoriteNetworkId(42)
                + ", getFavoriteNetworkId: " + scan.getFavoriteNetworkId()
                + ", getTargetRegionList: " + scan.getTargetRegionList());
    }
}
