package standin.tv;

import android.content.Context;
import android.os.IBinder;

import com.ralsadex.dtv.ITService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TV platform's central service "tcl_tvinput" (a system service of the TV
 * firmware, not available off the device). It hands out the binders of its sub-services by the
 * names the TV SDK asks for; a launcher or test registers it (and getExtendService() as
 * "vendor.tcl.tvinput.extend.ITvExtendService/default") with Robolectric's ServiceManager:
 * ShadowServiceManager.addBinderService("tcl_tvinput", ITService.class, TvPlatformService.get(ctx)).
 * One platform per process, as on the device; get(ctx) points it at the given context. Its
 * sub-services are handed out behind a ProcessBoundary, so the SDK talks to them through its Proxy
 * classes as across processes.
 */
public class TvPlatformService extends ITService.Stub {

    public static final String SERVICE_NAME = "tcl_tvinput";
    public static final String EXTEND_SERVICE_NAME = "vendor.tcl.tvinput.extend.ITvExtendService/default";
    public static final String INPUT_VERSION = "TVInput-1.0 (stand-in)";

    private static TvPlatformService sInstance;

    private Context mContext;
    private final Map<String, IBinder> mServices = new HashMap<>();
    private final TvExtendService mExtendService = new TvExtendService();

    private TvPlatformService(Context context) {
        mContext = context;
        DtvServices.EventService events = new DtvServices.EventService();
        add("com.ralsadex.ttvinput", new TvInputService(this, events));
        add("com.ralsadex.dtv.setting", new DtvServices.SettingService());
        add("com.ralsadex.dtv.channel", new DtvServices.ChannelService());
        add("com.ralsadex.dtv.frontend", new DtvServices.FrontendService());
        add("com.ralsadex.dtv.EventManager", events);
        add("com.ralsadex.dtv.TimeManager", new DtvManagerServices.TimeService());
        add("com.ralsadex.dtv.CasManager", new DtvManagerServices.CasService());
        add("com.ralsadex.dtv.TCiManager", new DtvManagerServices.CiService());
        add("com.ralsadex.thal.dtv.demux", new DtvManagerServices.DemuxService());
        add("com.ralsadex.dtv.MdsManager", new DtvManagerServices.MdsService());
        add("com.ralsadex.dtv.pvr", new DtvManagerServices.PvrRecordService());
        add("com.ralsadex.dtv.Scan", new DtvManagerServices.ScanService());
    }

    /**
     * Sub-services are reached across the process boundary, as on the device.
     */
    private void add(String name, IBinder service) {
        mServices.put(name, new ProcessBoundary(service));
    }

    public static synchronized TvPlatformService get(Context context) {
        if (sInstance == null) {
            sInstance = new TvPlatformService(context);
        } else if (context != null) {
            sInstance.mContext = context;
        }
        if (context != null && android.provider.Settings.Secure.getString(context.getContentResolver(),
                TvInputService.CURRENT_DEVICE_ID) == null) {
            // the platform starts on the media player source
            android.provider.Settings.Secure.putInt(context.getContentResolver(),
                    TvInputService.CURRENT_DEVICE_ID, TvInputService.SOURCE_MEDIACODEC);
        }
        return sInstance;
    }

    Context getContext() {
        return mContext;
    }

    public TvExtendService getExtendService() {
        return mExtendService;
    }

    @Override
    public String getInputVersion() {
        return INPUT_VERSION;
    }

    @Override
    public IBinder getService(String name) {
        synchronized (mServices) {
            return mServices.get(name);
        }
    }

    /**
     * The version of a sub-service; this platform has one release of all of them.
     */
    @Override
    public String getVersion(int serviceId) {
        return serviceId >= 0 ? "1.0" : null;
    }
}
