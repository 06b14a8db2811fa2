/*
 * Fills the empty fields of a NetworkDataInfo with device, system, network and app details; the
 * constructor calls init() at once, so building the object is the whole operation. A field is set
 * only when TextUtils.isEmpty reports it null or empty, so values set beforehand are kept. Values
 * come from DeviceUtils helpers, PackageManager, Settings, the connectivity service, the resource
 * configuration and reflection. Most lookups catch their failures and fall back to an empty or
 * default string. The static digest and getAndroidId helpers need no instance.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.DeviceUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;

public class GetBaseDataInfo {

    private final Context mContext;
    private final NetworkDataInfo networkDataInfo;

    public GetBaseDataInfo(NetworkDataInfo networkDataInfo, Context context) {
        this.networkDataInfo = networkDataInfo;
        this.mContext = context;
        init();
    }

    /**
     * Lowercase hex alphabet, indexed by a 4-bit nibble value.
     */
    private final static char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the MD5 of the bytes as 32 lowercase hex characters, two per digest byte, or null if
     * any exception occurs.
     */
    public final static String digest(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] md = messageDigest.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = md[i];
                // The high nibble comes first. Masking after the unsigned shift keeps the index
                // within 0..15 even for negative bytes; for example, byte 0xA3 (-93) gives 'a' and
                // then '3'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hashes this app's first signing certificate with digest. It returns "" when the package
     * lookup throws, and null when digest itself fails.
     */
    public String getAPPSecretString() {
        Object secret = "";
        try {
            // The GET_SIGNATURES flag is what makes PackageInfo.signatures populated.
            PackageInfo packageInfo = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            secret = digest(packageInfo.signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return (String) secret;
    }

    /**
     * Reads the android_id key through Settings.System. It returns "" only when the read throws;
     * otherwise it returns what the read gave, which can be null if the key is absent.
     */
    public static String getAndroidId(Context context) {
        String id = "";
        try {
            id = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the active network's type name when one exists and is available. It returns
     * "Unconnected" otherwise, and also when the lookup throws.
     */
    public String getNetworkType() {
        String str = "Unconnected";
        ConnectivityManager manager = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable()) {
                str = activeInfo.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return str;
    }

    private String getSysType() {
        return "Android";
    }

    private String getSystemVersion() {
        String ver = "Android_" + android.os.Build.VERSION.RELEASE;
        return ver;
    }

    private String getImei() {
        String imei = "";
        return imei;
    }

    private String getPhoneType() {
        String phoneType = android.os.Build.MODEL;
        if (TextUtils.isEmpty(phoneType)) {
            phoneType = "";
        }
        return phoneType;
    }

    /**
     * Uses the country of the current configuration locale and falls back to "CN" when that
     * country is empty or the lookup fails.
     */
    private String getRegion() {
        String region = "";
        try {
            Resources resources = this.mContext.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.locale;
            region = locale.getCountry();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(region)) {
            region = "CN";
        }
        return region;
    }

    /**
     * Joins the stored device model and the MAC. A null part appears as the text "null" through
     * string concatenation.
     */
    private String getId() {
        String id = DeviceUtils.getDeviceInfoBySPKey(mContext, "devicemodel")
                + DeviceUtils.getMAC();
        return id;
    }

    /**
     * Returns the versionName of one fixed package, or "" when looking it up throws, for example
     * when the package is not installed.
     */
    private String getLauncherVersionName() {
        String versionName = "";
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.ralsadex.cyberui", 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // reads the software version from the device info class via reflection
    private String getTclOsVersion() {
        String ver = "";
        try {
            try {
                Class tDeviceInfo = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
                Constructor[] constructors = tDeviceInfo.getDeclaredConstructors();
                AccessibleObject.setAccessible(constructors, true);
                // Every declared constructor is made accessible first. For each one reporting
                // accessible, a no-argument instance is created and getSoftwareVersion is invoked,
                // and ver keeps the last result. A constructor that needs arguments throws, which
                // ends the loop through the catch with any earlier value kept.
                for (Constructor constructor : constructors) {
                    if (constructor.isAccessible()) {
                        Object object = constructor.newInstance(new Object[]{});
                        Method method = tDeviceInfo.getMethod("getSoftwareVersion");
                        Object obj = method.invoke(object, new Object[]{});
                        ver = String.valueOf(obj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
        }
        return ver;
    }

    private void init() {
        // Device type is filled first because the version branch below reads it.
        if (TextUtils.isEmpty(networkDataInfo.getDeviceType())) {
            networkDataInfo.setDeviceType(DeviceUtils.getDeviceInfoBySPKey(mContext, "devicemodel"));
        }
        if (TextUtils.isEmpty(networkDataInfo.getDevice_id())) {
            networkDataInfo.setDevice_id(DeviceUtils.getDeviceInfoBySPKey(mContext, "deviceid"));
        }
        if (TextUtils.isEmpty(networkDataInfo.getDevice_num())) {
            networkDataInfo.setDevice_num(DeviceUtils.getDeviceInfoBySPKey(mContext, "dum"));
        }
        // The version comes from reflection when DataUtil.checkIfIsTCLMachine accepts the device
        // type, and from DeviceUtils.getSystemVersion otherwise.
        if (TextUtils.isEmpty(networkDataInfo.getTclOsVersion())) {
            if (DataUtil.checkIfIsTCLMachine(networkDataInfo.getDeviceType())) {
                networkDataInfo.setTclOsVersion(getTclOsVersion());
            } else {
                networkDataInfo.setTclOsVersion(DeviceUtils.getSystemVersion());
            }
        }
        // getId reads the device model and the MAC again on its own instead of using the fields
        // filled above.
        if (TextUtils.isEmpty(networkDataInfo.getId())) {
            networkDataInfo.setId(getId());
        }
        if (TextUtils.isEmpty(networkDataInfo.getMac())) {
            networkDataInfo.setMac(DeviceUtils.getMAC());
        }
        if (TextUtils.isEmpty(networkDataInfo.getSysType())) {
            networkDataInfo.setSysType(getSysType());
        }
        // sendTime is the current epoch milliseconds as decimal text, taken when this object is
        // built, and only if no value was already present.
        if (TextUtils.isEmpty(networkDataInfo.getSendTime())) {
            networkDataInfo.setSendTime(String.valueOf(System.currentTimeMillis()));
        }
        if (TextUtils.isEmpty(networkDataInfo.getSysVersion())) {
            networkDataInfo.setSysVersion(getSystemVersion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getSignature())) {
            networkDataInfo.setSignature(getAPPSecretString());
        }
        if (TextUtils.isEmpty(networkDataInfo.getImei())) {
            networkDataInfo.setImei(getImei());
        }
        if (TextUtils.isEmpty(networkDataInfo.getPhoneType())) {
            networkDataInfo.setPhoneType(getPhoneType());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRegion())) {
            networkDataInfo.setRegion(getRegion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getAndroid_ID())) {
            networkDataInfo.setAndroid_ID(getAndroidId(mContext));
        }
        if (TextUtils.isEmpty(networkDataInfo.getNetWorkType())) {
            networkDataInfo.setNetWorkType(getNetworkType());
        }
        if (TextUtils.isEmpty(networkDataInfo.getLauncherVersionName())) {
            networkDataInfo.setLauncherVersionName(getLauncherVersionName());
        }
        if (TextUtils.isEmpty(networkDataInfo.getPlatForm())) {
            networkDataInfo.setPlatForm(DeviceUtils.getDevicePlatForm(mContext));
        }
        if (TextUtils.isEmpty(networkDataInfo.getMcc())) {
            networkDataInfo.setMcc(DeviceUtils.getMCC(mContext));
        }
        if (TextUtils.isEmpty(networkDataInfo.getEcid())) {
            networkDataInfo.setEcid(DeviceUtils.getEcid());
        }
        if (TextUtils.isEmpty(networkDataInfo.getConfirm_gdpr())) {
            // The GDPR value here and the ROM-device flag below are stored as their String.valueOf
            // text.
            networkDataInfo.setConfirm_gdpr(String.valueOf(DeviceUtils.getGDPR(mContext)));
        }
        if (TextUtils.isEmpty(networkDataInfo.getBrand())) {
            networkDataInfo.setBrand(DeviceUtils.getBrand());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRomVersion())) {
            networkDataInfo.setRomVersion(DeviceUtils.getRomVersion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRomDevice())) {
            networkDataInfo.setRomDevice(String.valueOf(DeviceUtils.isRomDevice()));
        }
        if (TextUtils.isEmpty(networkDataInfo.getModel())) {
            networkDataInfo.setModel(DeviceUtils.getModel());
        }
    }

}
