/*
 * Sends a reporting string to a bound service and completes a Task with a Status. The work is
 * wrapped in an ApiCall handed to execute, which supplies a BiServiceClient to run it. The shared
 * Api carries the factory that builds that client.
 */
package org.ralsadex.ttvs.bi;

import android.content.Context;

import com.ralsadex.ttvs.common.api.Api;
import com.ralsadex.ttvs.common.api.ApiClient;
import com.ralsadex.ttvs.common.api.Status;

import org.ralsadex.ttvs.connection.ApiCall;

import report.service.ReportService;
import task.Task;
import task.TaskCompletionSource;

public class BiApiClient extends ApiClient<Api.ApiOptions.NoOptions> implements ReportService {

    /**
     * One Api shared by every instance. It holds the factory that produces the BiServiceClient
     * each call runs against.
     */
    private static final Api<Api.ApiOptions.NoOptions> api2 = new Api<>(new BiClientFactory());

    public BiApiClient(Context context) {
        super(context, api2);
    }

    @Override
    public Task<Status> report(final String data) {
        return execute(new ApiCall<Status, BiServiceClient>() {
            @Override
            public void run(BiServiceClient client, TaskCompletionSource<Status> tcs) {
                try {
                    client.getService().report(data);
                    tcs.setResult(Status.SUCCESS);
                } catch (Exception e) {
                    // A remote failure completes the task with a status rather than an exception,
                    // so callers must check the Status value.
                    tcs.setResult(Status.INTERNAL_ERROR);
                    e.printStackTrace();
                }
            }
        });
    }
}
