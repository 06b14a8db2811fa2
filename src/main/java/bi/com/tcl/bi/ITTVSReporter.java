package bi.com.tcl.bi;

import android.content.Context;

/**
 * Sends a report to the TTVS BI service; DataReport loads the implementation (TTVSReporter) by name.
 */
public interface ITTVSReporter {

  void reportData(Context context, String data, OnResultListener onResultListener);

  interface OnResultListener {
    void onFail();

    void onSuccess();
  }
}
