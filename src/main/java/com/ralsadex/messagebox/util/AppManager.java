/*
 * Wraps package-manager calls that disable a whole package or re-enable one of this app's own
 * components, and answers a system authorization check. Each method catches its exceptions and
 * only logs them, so callers never get an error signal. browserPackage is shared mutable state
 * that IntentHelper.showMessage reads when no handler can open a "normal" message.
 */
package com.ralsadex.messagebox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.utility.property.PropertyImpl;

import java.lang.reflect.Method;

/**
 * App manager util
 */
public class AppManager {
    /**
     * Package whose store page is opened when a "normal" message cannot be resolved. When it is
     * null or empty, showMessage falls back to its own fixed default package.
     */
    public static String browserPackage = null;

    /**
     * The package is changed only when it is not already disabled: a default or enabled state is
     * switched to disabled with flags 0. Failures, such as a package that is not installed or a
     * missing permission, are only logged.
     */
    public static void disableApp(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            int enableSetting = pm.getApplicationEnabledSetting(pkg);
            if (enableSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {

            } else {
                pm.setApplicationEnabledSetting(pkg, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
                Logger.debug(" disable  " + pkg);
            }
        } catch (Exception exception) {
            Logger.debug(" disable  " + pkg + ",Exception:" + exception);
        }

    }

    /**
     * componentName is a class name resolved against this context's package. Only a component
     * explicitly in the disabled state is enabled, with DONT_KILL_APP so the running process
     * survives. Default or already enabled states are left as they are.
     */
    public static void enableComponent(Context context, String componentName) {
        PackageManager pm = context.getPackageManager();
        try {
            int enableSetting = pm.getComponentEnabledSetting(new ComponentName(context, componentName));
            if (enableSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting(new ComponentName(context, componentName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Logger.debug(" enableComponent  " + componentName);
            } else {
                
            }
        } catch (Exception exception) {
            Logger.debug(" enableComponent  " + componentName + ",Exception:" + exception);
        }

    }

    /**
     * Returns true unless the check actually runs and reports otherwise. isAuth starts true and
     * stays true when the property class or its getInstance method is absent, when the property is
     * not "true", or when any call throws.
     */
    public static boolean isSystemAuthorized(Context context) {
        Method getInstanceMethod = null;
        try {
            Class propertyImplClass = Class.forName("com.ralsadex.utility.property.PropertyImpl");
            getInstanceMethod = propertyImplClass.getDeclaredMethod("getInstance", Context.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        boolean isAuth = true;
        try {
            // getInstanceMethod serves only as a presence check, and the property is read through
            // a direct call. The default "NULL" makes a missing property fail the "true"
            // comparison.
            if (getInstanceMethod!=null && "true".equals(PropertyImpl.getInstance(context).get("ro.sita.memory.support.tvsdk", "NULL"))) {
                isAuth = TTvFunctionManager.getInstance(context).systemAuthorized("U0lUQTAwMTk5OTkyMDE4VNDsKDCHCStAX728O46kVnAmxW0nYDHuJOcaTn57YZEqhB02G9bnwXNqn4TnOUQqxUw7xGshEpMgKtCywHG7NTSIM1R6xFYsFZ6vg2riEHGpMzZOJoJhHTlNrLGmMLhdSVFmExMZNtroja4XZ0tODbkqGWOCJ1X9T5WSc6PgzXcpwFA0NMzfOOBMQ7pvEdDDS9H1HYQkDUzOHHvvXIjbeRIJZMcXv9MQiujZRW27BCpQSLwjTDIjyJ1eBerlO7tgBBRQXhFpMi3eO4kHyBbyXFhWpdfEQT6TqEKbehlwMXdeXq3aH88vJT4fxJyFWK0=");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("isSystemAuthorized:" + isAuth);
        return isAuth;
    }
}
