/*
 * Takes a snapshot of device and system properties once, at construction, by calling DeviceUtils
 * for each field inside init. There are no setters, so the values stay fixed for the life of the
 * object, and a new instance is needed to pick up changed device state. The getters only return
 * the cached values.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;

import bi.com.tcl.bi.utils.DeviceUtils;

public class SystemBaseInfo {

    private String deviceType;//手机类型
    private String deviceName;// 手机名称
    private String sysVersion;// 手机系统版本
    private String tclOsVersion;// TCL系统版本
    private String region;// 区域
    private String clientCode;// 客户代码
    private String aotoId;// Android_ID
    private String platForm;    //平台类型
    //ret.cu
    private String cu;

    /**
     * mcc
     * ecid：专卖店id
     */
    private String mcc, ecid, brand, romVersion, model;

    /**
     * Kept as the boolean from DeviceUtils.isRomDevice, unlike the other properties, which are
     * strings.
     */
    private boolean romDevice;

    public String getRomVersion() {
        return romVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getEcid() {
        return ecid;
    }

    public String getMcc() {
        return mcc;
    }

    private final Context mContext;

    public SystemBaseInfo(Context mContext) {
        // The context is stored first because init passes it to the DeviceUtils lookups for
        // region, aotoId, platForm and mcc; calling init before this line would hand them a null
        // context.
        this.mContext = mContext;
        init();
    }

    private void init() {
        deviceType = DeviceUtils.getClientType();
        sysVersion = DeviceUtils.getSystemVersion();
        // Read by a system property key instead of through a dedicated DeviceUtils getter.
        tclOsVersion = DeviceUtils.reflectGetProperty("ro.software.version_id");
        region = DeviceUtils.getRegionFromSt(mContext);
        clientCode = DeviceUtils.getClientCode();
        aotoId = DeviceUtils.getAndroidId(mContext);
        platForm = DeviceUtils.getDevicePlatForm(mContext);
        cu = DeviceUtils.getCU();

        mcc = DeviceUtils.getMCC(mContext);
        ecid = DeviceUtils.getEcid();
        brand = DeviceUtils.getBrand();

        romVersion = DeviceUtils.getRomVersion();
        romDevice = DeviceUtils.isRomDevice();

        model = DeviceUtils.getModel();
        deviceName = DeviceUtils.getDeviceName();
    }

    public String getAotoId() {
        return aotoId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isRomDevice() {
        return romDevice;
    }

    public String getCu() {
        return cu;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getRegion() {
        return region;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTclOsVersion() {
        return tclOsVersion;
    }

}
