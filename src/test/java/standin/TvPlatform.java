package standin;

import android.content.Context;

import com.ralsadex.dtv.ITService;
import com.ralsadex.dtv.TService;
import com.ralsadex.impl.TVSdkManager;
import com.ralsadex.tvinput.TTvSystem;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;

import standin.tv.TvPlatformService;
import vendor.tcl.tvinput.extend.ITvExtendService;

/**
 * Host side of the TV platform stand-in (stubs/standin/tv): registers it with Robolectric's
 * ServiceManager as "tcl_tvinput" (and its vendor extend service), or takes it away, so the TV
 * SDK finds the tvsdk backend or falls back to tvmanager. Robolectric keeps static state between
 * tests: useBackend also puts the SDK's process-wide backend choice back to its state at process
 * start, so the next lookup chooses again.
 */
public final class TvPlatform {

    private TvPlatform() {
    }

    /** The platform service is running: the SDK takes the tvsdk backend. */
    public static TvPlatformService install(Context context) {
        TvPlatformService platform = TvPlatformService.get(context);
        ShadowServiceManager.setServiceAvailability(TvPlatformService.SERVICE_NAME, true);
        ShadowServiceManager.setServiceAvailability(TvPlatformService.EXTEND_SERVICE_NAME, true);
        ShadowServiceManager.addBinderService(TvPlatformService.SERVICE_NAME, ITService.class, platform);
        ShadowServiceManager.addBinderService(TvPlatformService.EXTEND_SERVICE_NAME, ITvExtendService.class,
                platform.getExtendService());
        resetSdk();
        return platform;
    }

    /** No platform service: the SDK falls back to the vendor tvmanager classes. */
    public static void remove() {
        ShadowServiceManager.setServiceAvailability(TvPlatformService.SERVICE_NAME, false);
        ShadowServiceManager.setServiceAvailability(TvPlatformService.EXTEND_SERVICE_NAME, false);
        resetSdk();
    }

    private static void resetSdk() {
        clear(TVSdkManager.class, "mTvSdkMgrInst");
        clear(TTvSystem.class, "mTvInputVersion");
        clear(TService.class, "serviceIns");
    }

    private static void clear(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
