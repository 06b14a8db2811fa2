package f.a.a.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor HAL interface that the TV SDK reaches under its decompiled name
 * f.a.a.a.a_2: vendor.tcl.tvinput.extend.ITvExtendService, here only its getService. a_3.p is
 * its asInterface; the stand-in platform runs in this process, so p hands back the local
 * service object (null for a binder of another process).
 */
public interface a_2 extends IInterface {

    IBinder getService(String name) throws RemoteException;

    abstract class a_3 {
        static final String DESCRIPTOR = "vendor.tcl.tvinput.extend.ITvExtendService";

        public static a_2 p(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof a_2) ? (a_2) iin : null;
        }
    }
}
