/*
 * Sends a data string to the shared ReportService from ReportServiceProvider. It then turns the
 * Task's completion into exactly one onSuccess or onFail call on the given listener.
 */
package bi.com.tcl.bi;

import android.content.Context;

import com.ralsadex.ttvs.common.api.Status;

import report.service.ReportServiceProvider;
import task.OnCompleteListener;
import task.Task;

public class TTVSReporter implements ITTVSReporter {

  @Override
  public void reportData(Context context, String data,
                         final OnResultListener onResultListener) {
    ReportServiceProvider.getInstance(context)
            .report(data)
            .addOnCompleteListener(new OnCompleteListener<Status>() {
              @Override
              public void onComplete(Task<Status> task) {
                // Every unsuccessful completion maps to onFail, whatever its cause, and the
                // listener receives no error detail.
                if(!task.isSuccessful()) {
                  onResultListener.onFail();
                } else {
                  onResultListener.onSuccess();
                }
              }
            });
  }
}
