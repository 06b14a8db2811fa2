/*
 * A single operation: submit a report string and get back a Task that completes with a Status.
 */
package report.service;

import com.ralsadex.ttvs.common.api.Status;

import task.Task;

public interface ReportService {
  Task<Status> report(String str);
}
