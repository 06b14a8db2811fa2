package f.a.a.a;

import android.os.IInterface;

/**
 * Stand-in for the vendor HDMI HAL event listener interface (ITvHdmiCallback) under its
 * decompiled name f.a.a.a.c_2.
 */
public interface c_2 extends IInterface {

    void onEvent(int port, int eventType, int param1, int param2, byte[] data);
}
