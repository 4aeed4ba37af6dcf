/*
 * Lists the vendor's jobs. init records this activity as the current list and loads jobs from
 * vendor_jobs, sending the stored user id. Each row shows the user, service and date-time.
 * Clicking a row opens that job's details, passing its fields as extras.
 */
package com.selveno.callahandyman_v.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selveno.callahandyman_v.R;
import com.selveno.callahandyman_v.model.Jobs;
import com.selveno.callahandyman_v.net.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_schedule_jobs)
public class ScheduleJobsActivity extends BaseActivity {
    /** The list that RefreshConfirmedJobs reloads. */
    private static ScheduleJobsActivity current;
    @ViewById(R.id.listJobs)
    ListView listJobs;
    private List<Jobs.Job> jobs;

    @AfterViews
    public void init() {
        // The newest list wins: if two lists are open, only the last one initialized is refreshed.
        current = this;
        getConfirmedJobs();
    }

    public static void RefreshConfirmedJobs() {
        // Does nothing when no list is alive.
        if (current != null) {
            current.getConfirmedJobs();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older list does not
        // drop a newer list's reference.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    public void getConfirmedJobs() {
        // The dialog is shown before the request and hidden in both callbacks.
        messageUtil.showProgressDialog(ScheduleJobsActivity.this);
        Map<String, String> jobsParams = new HashMap<String, String>();
        jobsParams.put("vendor_id", fastSave.getString("com.stringflixuser_id"));
        RetrofitClient.getInstance().getmRestClient().getVendorJobs(jobsParams, new Callback<Jobs>() {
            @Override
            public void success(Jobs vendorJobs, Response response) {
                messageUtil.hideProgressDialog();
                // Status is compared ignoring case; any status other than these two leaves the
                // list unchanged.
                if (vendorJobs.getStatus().equalsIgnoreCase("fail")) {
                    messageUtil.showErrorToast(vendorJobs.getMessage());
                } else if (vendorJobs.getStatus().equalsIgnoreCase("success")) {
                    // Kept so that a click on row position i maps back to jobs.get(i).
                    jobs = vendorJobs.getData();
                    List<String> rows = new ArrayList<String>();
                    for (Jobs.Job job : jobs) {
                        // For example, user Ravi Kumar, service Electrical and date_time 18 Dec,
                        // 10:00 AM give the lines "Ravi Kumar - Electrical" and "18 Dec, 10:00
                        // AM". Every row begins with the user name.
                        rows.add(job.getUsername() + " - " + job.getService() + "\n" + job.getDateTime());
                    }
                    listJobs.setAdapter(new ArrayAdapter<String>(ScheduleJobsActivity.this,
                            android.R.layout.simple_list_item_1, rows));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                messageUtil.hideProgressDialog();
                // Fixed text; the details in the RetrofitError are not shown.
                messageUtil.showErrorToast("Something went wrong");
            }
        });
    }

    @ItemClick
    public void listJobs(int position) {
        // position comes from the adapter, which was built from jobs, so both use the same order.
        Jobs.Job job = jobs.get(position);
        // All 14 extras are strings, including the coordinates and the is_started flag.
        JobInfoActivity_.intent(ScheduleJobsActivity.this)
                .extra("BILLING_USERNAME", job.getUsername())
                .extra("BILLING_ID", job.getBillingId())
                .extra("BILLING_DATE", job.getDate())
                .extra("BILLING_ADDRESS", job.getAddress())
                .extra("BILLING_USER_LAT", job.getUserLat())
                .extra("BILLING_USER_LON", job.getUserLon())
                .extra("USER_ID", job.getUserId())
                .extra("BILLING_TIME", job.getTime())
                .extra("BILLING_DATE_TIME", job.getDateTime())
                .extra("TIMELINE", job.getTimeline())
                .extra("TIMELINE_2", job.getTimeline2())
                .extra("WHICH_STATUS", job.getJobStatus())
                .extra("IS_STARTED", job.getIsStarted())
                .extra("SERVICE_NAME", job.getService())
                .start();
    }
}
