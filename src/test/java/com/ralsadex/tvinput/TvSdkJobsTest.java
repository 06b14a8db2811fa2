/*
 * Checks four SDK operations under each backend. TvPlatform.install makes the platform service
 * available and TvPlatform.remove takes it away. Every test calls one of them first, because that
 * decides which backend TTvSystem and TTvInputMgr use. On the service backend, inputs are set and
 * observed through two Secure settings; on the other backend, through TTvCommonManager.
 */
package com.ralsadex.tvinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.os.SystemProperties;
import android.provider.Settings;

import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import standin.TvPlatform;
import standin.tv.TvPlatformService;

/** The TV SDK's jobs (input version, current input, input switch, system authorization) on each backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvSdkJobsTest {

    /**
     * Secure settings keys through which the service backend records the current input and the
     * input before it.
     */
    private static final String CURRENT = "tcl_sys_tv_input_current_device_id";
    private static final String LAST = "tcl_sys_tv_input_last_device_id";

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    @Test
    public void inputVersion_comesFromThePlatformService() {
        TvPlatform.install(app);
        // With the service installed, the version is the service's own constant.
        assertEquals(TvPlatformService.INPUT_VERSION, TTvSystem.getTvInputVersion());
    }

    @Test
    public void inputVersion_withoutPlatformServiceIsNullSoTheAppUsesTvmanager() {
        TvPlatform.remove();
        // Without the service, null is returned, leaving the caller to ask tvmanager instead.
        assertNull(TTvSystem.getTvInputVersion());
    }

    @Test
    public void currentInput_tvsdk() throws Exception {
        TvPlatform.install(app);
        // The value written under CURRENT is what getCurrentInputID returns as the source type.
        Settings.Secure.putInt(cr, CURRENT, TTvInputMgr.SOURCE_TYPE_HDMI2);
        assertEquals(TTvInputMgr.SOURCE_TYPE_HDMI2, TTvInputMgr.getInstance(app).getCurrentInputID());
    }

    @Test
    public void currentInput_tvmanager() {
        TvPlatform.remove();
        TTvCommonManager.getInstance(app).setInputSource(EnTCLInputSource.EN_TCL_HDMI3, false);
        assertEquals(TTvInputMgr.SOURCE_TYPE_HDMI3, TTvInputMgr.getInstance(app).getCurrentInputID());
    }

    @Test
    public void inputSwitch_tvsdkReleaseReachesThePlatform() throws Exception {
        TvPlatform.install(app);
        Settings.Secure.putInt(cr, CURRENT, TTvInputMgr.SOURCE_TYPE_DTV);
        // release returns 0, moves CURRENT to the media codec source and keeps the previous input,
        // DTV, under LAST.
        assertEquals(0, TTvInputMgr.getInstance(app).release());
        assertEquals(TTvInputMgr.SOURCE_TYPE_MEDIACODEC, Settings.Secure.getInt(cr, CURRENT));
        assertEquals(TTvInputMgr.SOURCE_TYPE_DTV, Settings.Secure.getInt(cr, LAST));
    }

    @Test
    public void inputSwitch_tvmanagerReleaseSwitchesToStorage() {
        TvPlatform.remove();
        TTvCommonManager common = TTvCommonManager.getInstance(app);
        common.setInputSource(EnTCLInputSource.EN_TCL_DTV, false);
        TTvInputMgr.getInstance(app).release();
        // Without the service, release switches the common manager to storage, and getLastInputID
        // still reports the DTV input it came from.
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE, common.getCurrentInputSource());
        assertEquals(TTvInputMgr.SOURCE_TYPE_DTV, TTvInputMgr.getInstance(app).getLastInputID());
    }

    @Test
    public void systemAuthorized_tvmanagerAsksThePlatformWhichRefuses() {
        TvPlatform.remove();
        // With the tvsdk support property true, the tvmanager path asks the platform to check the
        // key and the platform refuses it, so the result is false. TvSdkRulesTest covers the
        // property set to false, where no check is made.
        SystemProperties.set("ro.sita.memory.support.tvsdk", "true");
        assertFalse(TTvSystem.getInstance(app).systemAuthorized("c2RrLWtleQ=="));
    }
}
