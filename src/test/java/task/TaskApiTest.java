/*
 * Checks ReportServiceProvider.report, which returns a Task of Status that succeeds once the TTVS
 * BI service from OtherApps takes the data and fails when that service can't be bound. A third
 * test checks that a TaskCompletionSource completes only once. setUp resets process-wide
 * singletons so each test binds again.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.ttvs.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.service.ReportServiceProvider;
import standin.OtherApps;
import standin.ProcessState;

/** Results of the report call to the TTVS BI service, handed back through the Task API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskApiTest {

    private Application app;

    @Before
    public void setUp() {
        ProcessState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private Task<Status> report(String data, List<Task<Status>> completed) {
        // The listener is added right away, and idling the main looper runs the bind and the
        // report; completed records each task whose listener fired.
        Task<Status> task = ReportServiceProvider.getInstance(app).report(data).addOnCompleteListener(completed::add);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void reportSucceedsOnceTheTtvsBiServiceTookIt() {
        OtherApps.Ttvs ttvs = OtherApps.installTtvs(app, 100000);
        List<Task<Status>> completed = new ArrayList<>();
        Task<Status> task = report("{\"reportData\":\"x\"}", completed);
        // The service receives the payload string unchanged.
        assertEquals(Collections.singletonList("{\"reportData\":\"x\"}"), ttvs.bi.reports);
        assertEquals(Collections.singletonList(task), completed);
        assertTrue(task.isSuccessful());
    }

    @Test
    public void reportFailsWhenTheTtvsBiServiceCannotBeBound() {
        OtherApps.markTtvsAbsent(app);
        List<Task<Status>> completed = new ArrayList<>();
        Task<Status> task = report("{}", completed);
        // On failure the listener still fires exactly once and the task is complete but not
        // successful.
        assertEquals(Collections.singletonList(task), completed);
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
    }

    @Test
    public void aTaskCompletesOnlyOnce() {
        TaskCompletionSource<String> tcs = new TaskCompletionSource<>();
        tcs.setResult("done");
        // Once a result is set, a later setException throws and the task keeps its first,
        // successful result.
        assertThrows(IllegalTaskStateException.class, () -> tcs.setException(new Exception("late")));
        assertTrue(tcs.getTask().isSuccessful());
    }
}
