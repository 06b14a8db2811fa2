/*
 * Lazily creates one process-wide ReportService backed by BiApiClient, using double-checked
 * locking on the volatile field.
 */
package report.service;

import android.content.Context;

import org.ralsadex.ttvs.bi.BiApiClient;

public class ReportServiceProvider {

  private static volatile ReportService instance;

  public static ReportService getInstance(Context context) {
    if(instance == null) {
      synchronized(ReportService.class) {
        if(instance == null) {
          // The application context is used so the singleton does not hold on to a caller's
          // Activity or Service context.
          instance = new BiApiClient(context.getApplicationContext());
        }
      }
    }
    return instance;
  }
}
