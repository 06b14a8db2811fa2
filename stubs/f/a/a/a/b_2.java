package f.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor HDMI HAL interface (ITvHdmi, the "tcl_tv_hdmi" sub-service of
 * vendor.tcl.tvinput.extend.ITvExtendService) under its decompiled name f.a.a.a.b_2:
 * b registers the event listener, m reads an option of a port, e writes one. a_2 is its Stub;
 * a_2.p is asInterface and, as the stand-in platform runs in this process, hands back the local
 * object (null for a binder of another process).
 */
public interface b_2 extends IInterface {

    void b(c_2 listener) throws RemoteException;

    byte[] m(int port, int option) throws RemoteException;

    boolean e(int port, int option, int value, byte[] data) throws RemoteException;

    abstract class a_2 extends Binder implements b_2 {
        static final String DESCRIPTOR = "vendor.tcl.tvinput.extend.ITvHdmi";

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        public static b_2 p(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof b_2) ? (b_2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
