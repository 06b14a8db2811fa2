package com.ralsadex.messagebox;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Host behaviour for every test (robolectric.properties): bindService reaches only a service that
 * exists on the TV, one an installed package declares or a stand-in the host registered for the
 * intent, and returns false otherwise, as Android does. Robolectric's own default "connects" any
 * intent with a null component and binder, which no device does; MessageApplication binds the TTVS
 * core app at every start, so without this each test would have to model that app.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowBindExistingOnly extends ShadowContextImpl {

    @RealObject
    private Context context;

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return exists(service) && super.bindService(service, conn, flags);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        return exists(service) && super.bindService(service, flags, executor, conn);
    }

    @Implementation
    @Override
    protected boolean bindServiceAsUser(Intent service, ServiceConnection conn, int flags, UserHandle user) {
        return exists(service) && super.bindServiceAsUser(service, conn, flags, user);
    }

    private boolean exists(Intent service) {
        if (context.getPackageManager().resolveService(service, 0) != null) {
            return true;
        }
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Map<?, ?> registered = ReflectionHelpers.getField(instrumentation, "serviceConnectionDataForIntent");
        Object fallback = ReflectionHelpers.getField(instrumentation, "defaultServiceConnectionData");
        return registered.containsKey(new Intent.FilterComparison(service))
                || ReflectionHelpers.getField(fallback, "componentNameForBindService") != null
                || ReflectionHelpers.getField(fallback, "binderForBindService") != null;
    }
}
