/*
 * Home screen; clicking the txtScheduledJobs view opens the list of scheduled jobs.
 */
package com.selveno.callahandyman_v.activity;

import android.content.Intent;

import com.selveno.callahandyman_v.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_dashboard)
public class DashboardActivity extends BaseActivity {

    @Click
    public void txtScheduledJobs() {
        // Starts the generated ScheduleJobsActivity_, because only that subclass binds the list
        // view and runs init.
        startActivity(new Intent(DashboardActivity.this, ScheduleJobsActivity_.class));
    }
}
