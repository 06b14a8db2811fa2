/*
 * Collects per-device and per-app report fields and turns them into one JSON string. Device fields
 * are filled through the setters. App and project fields come from the BaseDataInfo passed to the
 * constructor, and they are read only when getFormatMessage runs. getFormatMessage copies both
 * sources into a HashMap under fixed keys, adds a few fixed values, and passes the map to
 * DataUtil.hashMapToJsonObject, so each setter must be called before it for its value to appear.
 * The getters return the stored fields unchanged.
 */
package bi.com.tcl.bi.bean;

import bi.com.tcl.bi.utils.DataUtil;

import java.util.HashMap;

public class NetworkDataInfo {


    private String id;// 应用ID
    private String deviceType;
    private String Mac;//mac地址
    private String sysVersion;// 手机系统版本
    private String sysType;// 手机系统类型
    private String sendTime;
    private String signature;
    private String device_id;
    private String device_num;
    private String imei;
    private String phoneType;
    private String region;

    private String Android_ID;

    private String netWorkType;
    private String tclOsVersion;
    /**
     * Starts as an empty string and is overwritten with "2.9" by every getFormatMessage call, so
     * toString reports the empty value until the message has been built once.
     */
    private String biVersion = "";

    private String launcherVersionName;
    private String platForm;    //平台类型
    /**
     * mcc
     * ecid：专卖店id
     * confirmGdpr:是否同意
     */
    private String mcc, ecid, confirm_gdpr,brand,romVersion,romDevice,model;

    /**
     * Only the reference is stored, and getFormatMessage reads its fields at call time, so later
     * changes to the shared BaseDataInfo show up in the next message; if null is passed here,
     * getFormatMessage throws a NullPointerException.
     */
    private BaseDataInfo baseDataInfo;

    public NetworkDataInfo(BaseDataInfo baseDataInfo) {
        this.baseDataInfo = baseDataInfo;
    }

    public String getAndroid_ID() {
        return Android_ID;
    }

    public String getBrand() {
        return brand;
    }

    public String getConfirm_gdpr() {
        return confirm_gdpr;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_num() {
        return device_num;
    }

    public String getEcid() {
        return ecid;
    }

    /**
     * Written under the sendTime key in place of the sendTime field, so the value given to
     * setSendTime never reaches the JSON message.
     */
    public static final String sendTimeValue = "bi_currentTimeOnly";

    /**
     * Builds a new map on each call, so keys never carry over between calls; a field left unset is
     * put in as a null value, and how that null is rendered is left to
     * DataUtil.hashMapToJsonObject.
     */
    public String getFormatMessage() {

        HashMap<String, String> params = new HashMap<>();

        // The keys differ from the BaseDataInfo field names: channel goes out as datasource,
        // appName as appNm and appPackage as packageNm.
        params.put("userId", baseDataInfo.userId);
        params.put("projectId", baseDataInfo.projectId);
        params.put("datasource", baseDataInfo.channel);

        params.put("appVersion", baseDataInfo.appVersionName);
        params.put("appVersionCode", baseDataInfo.appVersionCode);
        params.put("appNm", baseDataInfo.appName);
        params.put("packageNm", baseDataInfo.appPackage);

        // The JSON keys do not always match the field names: Mac becomes mac, device_id becomes
        // deviceId and device_num becomes dnum, while Android_ID and confirm_gdpr keep their own
        // spelling.
        params.put("id", id);
        params.put("deviceType", deviceType);
        params.put("mac", Mac);
        params.put("sysType", sysType);
        params.put("sendTime", sendTimeValue);
        params.put("sysVersion", sysVersion);
        params.put("signature", signature);
        params.put("deviceId", device_id);
        params.put("dnum", device_num);
        params.put("imei", imei);
        params.put("phoneType", phoneType);
        params.put("region", region);

        params.put("Android_ID", Android_ID);
        params.put("netWorkType", netWorkType);
        params.put("tclOsVersion", tclOsVersion);
        params.put("launcherVersionName", launcherVersionName);

        // Assigned here rather than through a setter, so the reported version is fixed at 2.9; the
        // assignment also updates the field that toString prints.
        biVersion = "2.9";
        params.put("biVersion", biVersion);
        params.put("platForm", platForm);

        params.put("mcc", mcc);
        params.put("ecid", ecid);
        params.put("confirm_gdpr", confirm_gdpr);

        params.put("brand", brand);
        params.put("romVersion", romVersion);
        params.put("romDevice", romDevice);

        params.put("model", model);

        // The JSON text is the method's only result; building it changes no field other than
        // biVersion.
        return DataUtil.hashMapToJsonObject(params);
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getLauncherVersionName() {
        return launcherVersionName;
    }

    public String getMac() {
        return Mac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getModel() {
        return model;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getRegion() {
        return region;
    }

    public String getRomDevice() {
        return romDevice;
    }

    public String getRomVersion() {
        return romVersion;
    }

    /**
     * Returns the value from setSendTime, which is kept separate from the sendTimeValue constant
     * used in the message.
     */
    public String getSendTime() {
        return sendTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getSysType() {
        return sysType;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTclOsVersion() {
        return tclOsVersion;
    }

    public void setAndroid_ID(String android_ID) {
        Android_ID = android_ID;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setConfirm_gdpr(String confirm_gdpr) {
        this.confirm_gdpr = confirm_gdpr;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLauncherVersionName(String launcherVersionName) {
        this.launcherVersionName = launcherVersionName;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRomDevice(String romDevice) {
        this.romDevice = romDevice;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setTclOsVersion(String tclOsVersion) {
        this.tclOsVersion = tclOsVersion;
    }

    /**
     * Prints only some of the fields: mcc, ecid, confirm_gdpr, brand, romVersion, romDevice, model
     * and the BaseDataInfo values are left out.
     */
    @Override
    public String toString() {
        return "NetworkDataInfo{" +
                "id='" + id + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", sysType='" + sysType + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", signature='" + signature + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_num='" + device_num + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", region='" + region + '\'' +
                ", Android_ID='" + Android_ID + '\'' +
                ", netWorkType='" + netWorkType + '\'' +
                ", tclOsVersion='" + tclOsVersion + '\'' +
                ", biVersion='" + biVersion + '\'' +
                ", launcherVersionName='" + launcherVersionName + '\'' +
                ", platForm='" + platForm + '\'' +
                '}';
    }
}
