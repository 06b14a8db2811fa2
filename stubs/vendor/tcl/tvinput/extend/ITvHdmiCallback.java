package vendor.tcl.tvinput.extend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the vendor HDMI HAL event listener interface ITvHdmiCallback. Stub is the
 * listener's side: a Binder that the HAL holds and calls back on.
 */
public interface ITvHdmiCallback extends IInterface {

    void onEvent(int port, int eventType, int param1, int param2, byte[] data);

    abstract class Stub extends Binder implements ITvHdmiCallback {
        public Stub() {
            attachInterface(this, "vendor.tcl.tvinput.extend.ITvHdmiCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
