package vendor.tcl.tvinput.extend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor HDMI HAL interface ITvHdmi, the "tcl_tv_hdmi" sub-service of
 * vendor.tcl.tvinput.extend.ITvExtendService: registerCallback registers the event listener,
 * getOption reads an option of a port, setOption writes one. Stub.asInterface, as the stand-in
 * platform runs in this process, hands back the local object (null for a binder of another
 * process).
 */
public interface ITvHdmi extends IInterface {

    void registerCallback(ITvHdmiCallback listener) throws RemoteException;

    byte[] getOption(int port, int option) throws RemoteException;

    boolean setOption(int port, int option, int value, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ITvHdmi {
        static final String DESCRIPTOR = "vendor.tcl.tvinput.extend.ITvHdmi";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvHdmi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ITvHdmi) ? (ITvHdmi) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
