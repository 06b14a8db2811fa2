package vendor.tcl.tvinput.extend;

import android.os.IInterface;

/**
 * Stand-in for the vendor HDMI HAL event listener interface ITvHdmiCallback.
 */
public interface ITvHdmiCallback extends IInterface {

    void onEvent(int port, int eventType, int param1, int param2, byte[] data);
}
