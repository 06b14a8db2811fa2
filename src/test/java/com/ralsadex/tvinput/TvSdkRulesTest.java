/*
 * Checks rules the SDK applies on its own: which implementation TVSdkManager.getInstance returns,
 * and whether the input ids each backend builds decode back to their source type. It also covers
 * how getInputSourceType parses id strings and how tvmanager behaves without the tvsdk flag or
 * without mux info. Tests that depend on the backend set it with TvPlatform.install or remove
 * before their calls. The event test unregisters its callback in finally, so the callback is not
 * left registered after the test.
 */
package com.ralsadex.tvinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.SystemProperties;

import com.ralsadex.impl.TVSdkManager;
import com.ralsadex.impl.tvmanager.TvManagerImpl;
import com.ralsadex.impl.tvsdk.TVSdkManagerImpl;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.TvPlatform;

/** The SDK's own rules: backend choice, input ids of both backends, source type decoding, event ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvSdkRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void backendChoice_platformServiceGivesTvsdkElseTvmanager() {
        TvPlatform.install(app);
        // getInstance is asked again after remove with the same application and must return the
        // other implementation, so the choice is not fixed at the first call.
        assertTrue(TVSdkManager.getInstance(app) instanceof TVSdkManagerImpl);
        TvPlatform.remove();
        assertTrue(TVSdkManager.getInstance(app) instanceof TvManagerImpl);
    }

    @Test
    public void inputIdsOfBothBackendsDecodeBackToTheirSourceType() {
        TvPlatform.remove();
        TTvInputMgr mgr = TTvInputMgr.getInstance(app);
        // Only these ten source types are round-tripped under tvmanager, while every type from 1
        // to 20 is round-tripped under the service backend.
        for (int type : new int[]{1, 2, 3, 4, 9, 15, 16, 17, 18, 19}) {
            assertEquals("tvmanager " + type, type, TTvInputMgr.getInputSourceType(mgr.getTvInputID(type)));
        }
        TvPlatform.install(app);
        for (int type = 1; type <= 20; type++) {
            assertEquals("tvsdk " + type, type, TTvInputMgr.getInputSourceType(mgr.getTvInputID(type)));
        }
    }

    @Test
    public void sourceTypeDecoding() {
        // HDMI-CEC ids carry the physical address in hex: port = its top nibble
        assertEquals(TTvInputMgr.SOURCE_TYPE_HDMI2, TTvInputMgr.getInputSourceType("com.x/.HdmiService/HDMI200004"));
        // The address 500004 gives port 5, which has no HDMI source type, so the result is 0.
        assertEquals(0, TTvInputMgr.getInputSourceType("com.x/.HdmiService/HDMI500004"));
        // The hardware id is appended by string concatenation as a decimal int, so the parser must
        // read a decimal number after HW.
        assertEquals(TTvInputMgr.SOURCE_TYPE_HDMI4, TTvInputMgr.getInputSourceType("com.x/.Pass/HW" + 0x54440c00));
        assertEquals(0, TTvInputMgr.getInputSourceType("com.x/.Pass/HW" + 0x54440500));
        // A non-numeric HW suffix, an id with no HW part and null all give 0 instead of throwing.
        assertEquals(0, TTvInputMgr.getInputSourceType("com.x/.Pass/HWx"));
        assertEquals(0, TTvInputMgr.getInputSourceType("com.x/.Pass"));
        assertEquals(0, TTvInputMgr.getInputSourceType(null));
    }

    @Test
    public void systemAuthorized_tvmanagerWithoutTvsdkSupportDoesNotCheck() {
        TvPlatform.remove();
        SystemProperties.set("ro.sita.memory.support.tvsdk", "false");
        // With the property false, the key is not checked at all and any string is accepted.
        assertTrue(TTvSystem.getInstance(app).systemAuthorized("not-a-held-key"));
    }

    @Test
    public void tvmanagerWithoutMuxInfoHasNoFrontendSettings() {
        TvPlatform.remove();
        // Without mux information, tvmanager returns null frontend settings rather than an empty
        // object.
        assertNull(TVSdkManager.getInstance(app).getTvChannel().getChannelFrontendSettings(1));
    }

    @Test
    public void cableIsdbBuilderBuildsCableSettings() {
        com.ralsadex.dtv.frontend.TFrontendSettings settings =
                com.ralsadex.dtv.frontend.TIsdbcFrontendSettings.builder().setFrequence(473000).build();
        // build must produce the ISDB-C class itself, not the base settings type.
        assertEquals(com.ralsadex.dtv.frontend.TIsdbcFrontendSettings.class, settings.getClass());
    }

    @Test
    public void tvmanagerInputSwitchEventCarriesTheSdkDeviceId() {
        TvPlatform.remove();
        List<int[]> events = new ArrayList<>();
        // Records the module, the event and both int arguments; the Bundle is ignored.
        TEventManager.EventCallback cb = (int module, int event, int arg1, int arg2, Bundle b) ->
                events.add(new int[]{module, event, arg1, arg2});
        TVSdkManager.getInstance(app).getEventMgr().addEventCallback(11, cb);
        try {
            // Cleared after registering, so that only events caused by the input switch below are
            // counted.
            events.clear();
            TTvCommonManager.getInstance(app).setInputSource(EnTCLInputSource.EN_TCL_HDMI1, false);
            // Exactly one event must have arrived by the time setInputSource returns, so it is
            // delivered synchronously.
            assertEquals(1, events.size());
            // module 11, event 3 (switch done), HDMI1 as SOURCE_TYPE_HDMI1, 0 = not failed
            assertEquals("[11, 3, 15, 0]", java.util.Arrays.toString(events.get(0)));
        } finally {
            TVSdkManager.getInstance(app).getEventMgr().removeEventCallback(11, cb);
        }
    }
}
