package tcl.os;

import android.os.SystemProperties;

/**
 * Stand-in for the vendor build class tcl.os.TBuild of the TV firmware. VERSION.SDK_INT is the
 * vendor SDK level, read from the system property "ro.tcl.build.sdk" (0 when unset, as on a
 * device without the vendor SDK).
 */
public class TBuild {

    public static class VERSION {
        public static final int SDK_INT = SystemProperties.getInt("ro.tcl.build.sdk", 0);
    }
}
