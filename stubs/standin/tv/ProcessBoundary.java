package standin.tv;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the process boundary between the app and the TV platform's services (the binder
 * driver). It hands every call on to the service's binder as a parcel and hides the service's
 * local interface, so the client side takes its Proxy and each call is marshalled and unmarshalled
 * as it is across processes on the device.
 */
public class ProcessBoundary extends Binder {

    private final IBinder mService;

    public ProcessBoundary(IBinder service) {
        mService = service;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return mService.transact(code, data, reply, flags);
    }
}
