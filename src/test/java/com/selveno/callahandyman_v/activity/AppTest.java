/*
 * Robolectric tests that drive the app screen by screen against JobsServer, with user id 7 stored
 * before each test. Each test opens a job from the dashboard's list, then checks what the job
 * screen shows, what it sends and the state the server holds afterwards. Retrofit callbacks are
 * posted to the main looper, so every wait goes through waitFor, which idles that looper. Maps are
 * read as text, because the SupportMapFragment stub displays a TextView of pin and camera lines.
 */
package com.selveno.callahandyman_v.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import com.selveno.callahandyman_v.R;

import backend.JobsServer;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The list opened by the most recent openJob; rows() and the cancel test read from it.
     */
    private ScheduleJobsActivity_ list;

    @Before
    public void login() throws Exception {
        // Started before each test; tests later read job state back through JobsServer.job(id).
        JobsServer.start();
        // Stored under the key that ScheduleJobsActivity reads through FastSave, which in this
        // setup reads the default SharedPreferences, so the list requests vendor_id 7. commit
        // writes the value immediately.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.stringflixuser_id", "7").commit();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition; while it is false, asserts the 10-second deadline, idles the main
        // looper so queued callbacks run, and sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String rows() {
        String rows = "";
        for (int i = 0; i < list.listJobs.getCount(); i++) {
            // Each row already contains a line break between name-service and date-time, so every
            // job adds two lines here.
            rows += list.listJobs.getItemAtPosition(i) + "\n";
        }
        return rows;
    }

    /** Dashboard, SCHEDULED JOBS, then the job with this name. */
    JobInfoActivity_ openJob(String name) throws Exception {
        // setup() creates, starts and resumes the activity, so its views are bound and init has
        // run.
        DashboardActivity_ dashboard = Robolectric.buildActivity(DashboardActivity_.class).setup().get();
        dashboard.findViewById(R.id.txtScheduledJobs).performClick();
        // The list is built from the intent queued by the dashboard click; Robolectric does not
        // start it for real.
        list = Robolectric.buildActivity(ScheduleJobsActivity_.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Rows appear only after the vendor_jobs callback has run.
        waitFor(() -> list.listJobs.getCount() > 0);
        for (int i = 0; i < list.listJobs.getCount(); i++) {
            // Rows begin with the user name, so a prefix match finds the job.
            if (list.listJobs.getItemAtPosition(i).toString().startsWith(name)) {
                list.listJobs.performItemClick(null, i, i);
            }
        }
        // Builds the job screen from the intent queued by the row click.
        return Robolectric.buildActivity(JobInfoActivity_.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    static String map(BaseActivity activity) {
        // Works because the map stub's view is a TextView.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
    }

    static boolean done(ImageView step) {
        // A step counts as done only when its image was created from ic_check_green.
        return shadowOf(step.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_green;
    }

    @Test
    public void start() throws Exception {
        JobInfoActivity_ job = openJob("Asha Rao");
        System.out.println("Jobs listed:\n" + rows() + "Job: " + job.txtBillingName.getText() + ", " + job.txtBookingIdData.getText()
                + ", " + job.txtDateTime.getText() + ", " + job.txtAddressData.getText() + ", " + job.txtStartJob.getText() + "\n" + map(job));
        assertEquals("101", job.txtBookingIdData.getText().toString());
        assertEquals("18 Dec, 10:00 AM", job.txtDateTime.getText().toString());
        assertEquals("12 MG Road, Pune", job.txtAddressData.getText().toString());
        // For a confirmed job, steps 1 and 2 are checked and step 3 is not.
        assertTrue(done(job.imgStep1) && done(job.imgStep2) && !done(job.imgStep3));
        assertEquals("Confirmed on 16 Dec", job.txtStep2.getText().toString());
        assertTrue(map(job).contains("Pin (18.5204, 73.8567)"));

        // A second openJob replaces list; this job is already shown as started.
        JobInfoActivity_ started = openJob("Ravi Kumar");
        assertEquals("Ravi Kumar", started.txtBillingName.getText().toString());
        assertEquals("FINISH JOB", started.txtStartJob.getText().toString());
        assertEquals(View.GONE, started.txtCancel.getVisibility());
        assertTrue(done(started.imgStep3));
    }

    @Test
    public void getDirectionShowsThePin() throws Exception {
        JobInfoActivity_ job = openJob("Asha Rao");
        job.txtGetDirection.performClick();
        Intent direction = shadowOf(job).getNextStartedActivity();
        // The click must start DirectionActivity_, which then shows the same pin as the job
        // screen.
        assertEquals(DirectionActivity_.class.getName(), direction.getComponent().getClassName());
        assertTrue(map(Robolectric.buildActivity(DirectionActivity_.class, direction).setup().get()).contains("Pin (18.5204, 73.8567)"));
    }

    @Test
    public void startJobStartsAConfirmedJobAndNotAPendingOne() throws Exception {
        JobInfoActivity_ job = openJob("Asha Rao");
        job.txtStartJob.performClick();
        // Waits, idling the looper, until the toast appears; the server must then hold is_started
        // 1.
        waitFor(() -> "Job started".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", JobsServer.job("101").get("is_started"));
        assertEquals("FINISH JOB", job.txtStartJob.getText().toString());

        JobInfoActivity_ pending = openJob("Meera Shah");
        pending.txtStartJob.performClick();
        // The pending job is refused: the server keeps is_started 0, and the screen keeps START
        // JOB and its cancel button.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Only a confirmed job"));
        assertEquals("0", JobsServer.job("103").get("is_started"));
        assertEquals("START JOB", pending.txtStartJob.getText().toString());
        assertEquals(View.VISIBLE, pending.txtCancel.getVisibility());
    }

    @Test
    public void startJobWithoutNetworkSaysNoInternet() throws Exception {
        JobInfoActivity_ job = openJob("Asha Rao");
        shadowOf((ConnectivityManager) job.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        job.txtStartJob.performClick();
        // Checked without waitFor: with the active network set to null, the toast must appear
        // during the click itself, before any request is made.
        assertEquals("No Internet!!", ShadowToast.getTextOfLatestToast());
        assertEquals("START JOB", job.txtStartJob.getText().toString());
    }

    /**
     * Clicks the job's main button, which opens the finish dialog for a started job, fills the
     * amount and info fields, then clicks the given button.
     */
    static Dialog finish(JobInfoActivity_ job, int button, String amount, String info) {
        job.txtStartJob.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtAdditionalAmount)).setText(amount);
        ((EditText) dialog.findViewById(R.id.edtAdditionalInfo)).setText(info);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /** Checks the reciept; returns what the server got. */
    static Map<String, String> reciept(JobInfoActivity_ job, String total) throws Exception {
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(job).peekNextStartedActivity() != null);
        assertEquals("Finish Job Successfully", ShadowToast.getTextOfLatestToast());
        RecieptActivity_ shown = Robolectric.buildActivity(RecieptActivity_.class, shadowOf(job).getNextStartedActivity()).setup().get();
        assertEquals(total + " Electrical", shown.txtAmount.getText() + " " + shown.txtService.getText());
        // The last request recorded in JobsServer.received, as a field map.
        return JobsServer.received.get(JobsServer.received.size() - 1);
    }

    @Test
    public void finishJobNeedsAnAmountThenSendsItWithTheInfo() throws Exception {
        JobInfoActivity_ job = openJob("Ravi Kumar");
        Dialog dialog = finish(job, R.id.txtFinish, "", "Replaced the switch board");
        EditText amount = (EditText) dialog.findViewById(R.id.edtAdditionalAmount);
        // An empty amount is refused, with the error shown on the field.
        assertEquals("Additional amount is required", amount.getError().toString());
        // Sending would open a progress dialog, which would become the latest dialog; finding this
        // dialog still latest means nothing was sent.
        assertSame("no progress dialog, so nothing sent", dialog, ShadowDialog.getLatestDialog());

        amount.setText("50");
        dialog.findViewById(R.id.txtFinish).performClick();
        // With 50 extra the receipt shows 400.0, while the skip test expects 350.0 with 0 extra.
        Map<String, String> sent = reciept(job, "400.0");
        assertEquals("50", sent.get("additional_amount"));
        assertEquals("Replaced the switch board", sent.get("description"));
        assertEquals("Finished", JobsServer.job("102").get("job_status"));
    }

    @Test
    public void skipFinishesWithAmountZero() throws Exception {
        JobInfoActivity_ job = openJob("Ravi Kumar");
        finish(job, R.id.txtSkip, "", "");
        // Skip sends 0 even though the amount field was left empty.
        assertEquals("0", reciept(job, "350.0").get("additional_amount"));
    }

    @Test
    public void cancelAsksFirstThenCancelsAndBackDropsTheJob() throws Exception {
        JobInfoActivity_ job = openJob("Asha Rao");
        job.txtCancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's own txtCancel closes it, and no newer dialog appears, so no request was
        // made.
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
        assertSame("nothing sent", dialog, ShadowDialog.getLatestDialog());

        job.txtCancel.performClick();
        // txtOk1 confirms; the job screen then returns to the dashboard, and the server marks job
        // 101 cancelled.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk1).performClick();
        waitFor(() -> shadowOf(job).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity_.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Order Cancelled Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", JobsServer.job("101").get("job_status"));

        // Back press must finish the job screen, and the list from openJob must reload without
        // Asha Rao's job.
        job.onBackPressed();
        assertTrue(job.isFinishing());
        waitFor(() -> list.listJobs.getCount() == 2);
        assertFalse(rows().contains("Asha Rao"));
    }
}
