/*
 * Shows one booked job to a vendor: reads the job's details from the launching Intent, fills the
 * text fields and a three-step timeline, and pins the customer's coordinates on a Google map. The
 * txtStartJob label doubles as the screen's state, so "START JOB" switches the UI to the started
 * look at once and calls startJob, which rolls it back through showNotStarted if the start fails,
 * while "FINISH JOB" opens an additional-charges dialog that leads to finishJob and then the
 * receipt screen. txtCancel asks for confirmation and then posts a "cancelled" status. Each
 * request disables its button while pending and re-enables it in both callbacks, and onResume
 * re-enables all three buttons.
 */
package com.selveno.callahandyman_v.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selveno.callahandyman_v.R;
import com.selveno.callahandyman_v.custom.CustomBoldTextView;
import com.selveno.callahandyman_v.custom.CustomEditText;
import com.selveno.callahandyman_v.custom.CustomTextView;
import com.selveno.callahandyman_v.model.Jobs;
import com.selveno.callahandyman_v.model.ModelFinishJob.FinishJob;
import com.selveno.callahandyman_v.model.ModelJobStatus.JobStatus;
import com.selveno.callahandyman_v.net.RetrofitClient;
import com.selveno.callahandyman_v.utills.Utility;
import com.selveno.callahandyman_v.utills.VLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_job_info)
public class JobInfoActivity extends BaseActivity implements OnMapReadyCallback {
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtCancel)
    CustomBoldTextView txtCancel;
    @ViewById(R.id.txtGetDirection)
    CustomBoldTextView txtGetDirection;
    @ViewById(R.id.txtStartJob)
    CustomBoldTextView txtStartJob;
    @ViewById(R.id.txtBillingName)
    CustomTextView txtBillingName;
    @ViewById(R.id.txtBookingIdData)
    CustomTextView txtBookingIdData;
    @ViewById(R.id.txtDateTime)
    CustomTextView txtDateTime;
    @ViewById(R.id.txtAddressData)
    CustomTextView txtAddressData;
    @ViewById(R.id.imgStep1)
    ImageView imgStep1;
    @ViewById(R.id.imgStep2)
    ImageView imgStep2;
    @ViewById(R.id.imgStep3)
    ImageView imgStep3;
    @ViewById(R.id.txtStep1)
    CustomTextView txtStep1;
    @ViewById(R.id.txtStep2)
    CustomTextView txtStep2;
    @ViewById(R.id.txtStep3)
    CustomTextView txtStep3;
    /**
     * All of these come from Intent extras in init. billing_id is sent as job_id in every request,
     * and the two coordinate strings are parsed into u_lat and u_lng.
     */
    private String username, billing_id, billing_date, billing_address, billing_u_lat, billing_u_lng, billing_user_id;
    private double u_lat, u_lng;
    private static final int DEFAULT_ZOOM = 15;
    private String billing_time;
    private String billing_date_time;
    private GoogleMap mMap;
    /**
     * is_started is compared against "1", and which_status against "Pending" and "Confirmed".
     */
    private String timeline, timeline2,which_status, is_started;
    private Date date;
    private String service;
    /**
     * Dialog views, looked up again each time the finish dialog is built in txtStartJob.
     */
    private CustomEditText edtAdditionalAmount, edtAdditionalInfo;
    private CustomBoldTextView txtSkip, txtFinish;

    /**
     * Runs after the views are bound. It requires BILLING_USER_LAT and BILLING_USER_LON to be
     * numeric strings, because Double.parseDouble throws on anything else. WHICH_STATUS and
     * IS_STARTED must not be null, since equalsIgnoreCase is called on them.
     */
    @AfterViews
    public void init() {
        setupToolbar("Job Details");
        username = getIntent().getStringExtra("BILLING_USERNAME");
        billing_id = getIntent().getStringExtra("BILLING_ID");
        billing_date = getIntent().getStringExtra("BILLING_DATE");
        billing_address = getIntent().getStringExtra("BILLING_ADDRESS");
        billing_u_lat = getIntent().getStringExtra("BILLING_USER_LAT");
        billing_u_lng = getIntent().getStringExtra("BILLING_USER_LON");
        billing_user_id = getIntent().getStringExtra("USER_ID");
        billing_time = getIntent().getStringExtra("BILLING_TIME");
        billing_date_time = getIntent().getStringExtra("BILLING_DATE_TIME");
        timeline = getIntent().getStringExtra("TIMELINE");
        which_status = getIntent().getStringExtra("WHICH_STATUS");
        is_started=getIntent().getStringExtra("IS_STARTED");
        service=getIntent().getStringExtra("SERVICE_NAME");

        // These are parsed before getMapAsync below, so onMapReady always sees the real
        // coordinates rather than the 0.0 defaults.
        u_lat = Double.parseDouble(billing_u_lat);
        u_lng = Double.parseDouble(billing_u_lng);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back later with the map instance. Marker placement happens there,
        // not here.
        mapFragment.getMapAsync(this);

        txtBillingName.setText(username);
        txtBookingIdData.setText(billing_id);
        txtDateTime.setText(billing_date_time);
        txtAddressData.setText(billing_address);
        txtBillingName.setText(username);

        // Pending checks only step 1 and leaves Start disabled. Confirmed checks steps 1 and 2,
        // with step 2 text taken from TIMELINE_2, and enables Start. Any other status leaves the
        // timeline as the layout draws it.
        if (which_status.equalsIgnoreCase("Pending")){
            imgStep1.setImageResource(R.drawable.ic_check_green);
            txtStep1.setText(timeline);
            txtStartJob.setEnabled(false);
            txtStartJob.setClickable(false);

        }else if (which_status.equalsIgnoreCase("Confirmed")){
            txtStartJob.setEnabled(true);
            txtStartJob.setClickable(true);
            imgStep1.setImageResource(R.drawable.ic_check_green);
            txtStep1.setText(timeline);
            imgStep2.setImageResource(R.drawable.ic_check_green);
            txtStep2.setText(getIntent().getStringExtra("TIMELINE_2"));
        }
        // Restores the started look for a job that was started earlier. It matches the optimistic
        // state that txtStartJob sets before calling startJob.
        if (is_started.equalsIgnoreCase("1")){
            txtStartJob.setText("FINISH JOB");
            txtStartJob.setBackgroundResource(R.drawable.rounded_green_bg);
            txtCancel.setVisibility(View.GONE);
            txtStep3.setText("Service is started few sec ago");
            imgStep3.setImageResource(R.drawable.ic_check_green);
        }
    }

    @Click
    public void txtGetDirection() {
        // Disabled so repeated taps don't open several direction screens. onResume re-enables it
        // on return.
        txtGetDirection.setEnabled(false);
        Intent intent = new Intent(JobInfoActivity.this, DirectionActivity_.class);
        // The coordinates are passed as double extras, not as the original strings.
        intent.putExtra("U_LAT", u_lat);
        intent.putExtra("U_LNG", u_lng);
        startActivity(intent);
    }

    /**
     * Expects the UI to already show the started state. The server response only confirms it or
     * triggers showNotStarted. A status other than "fail" or "success" just re-enables the button
     * and leaves the started look in place. Retrofit delivers these callbacks on the main thread,
     * so they can touch views directly.
     */
    public void startJob() {
        if (Utility.checkInternetConnection(JobInfoActivity.this)) {
            messageUtil.showProgressDialog(JobInfoActivity.this);
            txtStartJob.setEnabled(false);
            Map<String, String> jobStartParams = new HashMap<String, String>();
            jobStartParams.put("job_id", billing_id);
            // The vendor id is read from fastSave under the same key that cancel and finish use.
            jobStartParams.put("vendor_id", fastSave.getString("com.stringflixuser_id"));
            RetrofitClient.getInstance().getmRestClient().startJob(jobStartParams, new Callback<Jobs>() {
                @Override
                public void success(Jobs jobStarted, Response response) {
                    txtStartJob.setEnabled(true);
                    messageUtil.hideProgressDialog();
                    if (jobStarted.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(jobStarted.getMessage().toString());
                        showNotStarted();
                    } else if (jobStarted.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.showInformationToast(jobStarted.getMessage().toString());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    txtStartJob.setEnabled(true);
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast("Something went wrong");
                    // A network error rolls the UI back just like a "fail" status. The label
                    // returns to "START JOB", so the next tap retries the start.
                    showNotStarted();
                }
            });
        } else {
            Toast.makeText(JobInfoActivity.this, "No Internet!!", Toast.LENGTH_SHORT).show();
            // With no connection the request is never sent, so the optimistic started state is
            // undone at once.
            showNotStarted();
        }
    }

    /**
     * Inverse of the started look set in txtStartJob and init. Restoring the "START JOB" label
     * matters because txtStartJob decides what to do from that text.
     */
    private void showNotStarted() {
        txtStartJob.setText("START JOB");
        txtCancel.setVisibility(View.VISIBLE);
        txtStartJob.setBackgroundResource(R.drawable.rounded_button_bg);
        txtStep3.setText("Started");
        imgStep3.setImageResource(R.drawable.ic_step_grey);
    }

    /**
     * Dispatches on the current label, ignoring case. Any other label text makes a tap do nothing.
     */
    @Click
    public void txtStartJob() {
        if (txtStartJob.getText().toString().equalsIgnoreCase("START JOB")) {
            // startJob moves the UI back if the start fails.
            txtStartJob.setText("FINISH JOB");
            txtCancel.setVisibility(View.GONE);
            txtStartJob.setBackgroundResource(R.drawable.rounded_green_bg);
            txtStep3.setText("Service is started few sec ago");
            imgStep3.setImageResource(R.drawable.ic_check_green);
            startJob();
        } else if (txtStartJob.getText().toString().equalsIgnoreCase("FINISH JOB")) {
            // The dialog is built but not shown until its buttons are wired. customView's true
            // argument wraps the layout in a scroll view.
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Additional Charges")
                    .customView(R.layout.dialog_finish_job, true)
                    .build();
            edtAdditionalAmount = (CustomEditText) dialog.getCustomView().findViewById(R.id.edtAdditionalAmount);
            edtAdditionalInfo = (CustomEditText) dialog.getCustomView().findViewById(R.id.edtAdditionalInfo);
            txtSkip = (CustomBoldTextView) dialog.getCustomView().findViewById(R.id.txtSkip);
            txtFinish = (CustomBoldTextView) dialog.getCustomView().findViewById(R.id.txtFinish);
            // Skip finishes with amount "0" and an empty description, and closes the dialog
            // straight away without waiting for the response.
            txtSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishJob("0", "");
                    dialog.dismiss();
                }
            });
            // Checks the amount first, then the info, so only the first empty field gets an error.
            // For example, "25" with empty info flags only the info field, while "25" with "Extra
            // pipe" calls finishJob("25", "Extra pipe"). The amount is only checked for being
            // non-empty, not for being numeric.
            txtFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edtAdditionalAmount.getText().toString().length() == 0) {
                        edtAdditionalAmount.setError(getResources().getString(R.string.addtional_amount_required));
                    } else if (edtAdditionalInfo.getText().toString().length() == 0) {
                        edtAdditionalInfo.setError(getResources().getString(R.string.additional_info_required));

                    } else {
                        if (edtAdditionalInfo.getText().toString().length() > 0 &&
                                edtAdditionalAmount.getText().toString().length()>0 ) {
                            finishJob(edtAdditionalAmount.getText().toString(), edtAdditionalInfo.getText().toString());
                        }
                    }
                }
            });
            dialog.show();
            txtSkip.setEnabled(true);
        }
    }

    /**
     * The toolbar becomes the action bar, but the title is drawn in txtTitle and the built-in
     * title and home-up are turned off. That leaves imgBack as the on-screen back control, and it
     * goes through onBackPressed and its schedule refresh.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Places one red pin at the customer's location and jumps the camera there at zoom 15 without
     * animating.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.addMarker(new MarkerOptions().position(new LatLng(u_lat, u_lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_red_pin)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(u_lat, u_lng), DEFAULT_ZOOM));
    }

    @Click
    public void txtCancel() {
        // The dialog is shown immediately. Touching outside it doesn't close it, so the user
        // answers through the two custom buttons.
        final MaterialDialog dialogConfirm = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_confirm, true)
                .canceledOnTouchOutside(false)
                .show();
        CustomTextView txtMessage = (CustomTextView) dialogConfirm.getCustomView().findViewById(R.id.txtMessage);
        CustomBoldTextView txtCancel1 = (CustomBoldTextView) dialogConfirm.getCustomView().findViewById(R.id.txtCancel);
        CustomBoldTextView txtOk1 = (CustomBoldTextView) dialogConfirm.getCustomView().findViewById(R.id.txtOk1);
        txtMessage.setText("Are you sure you want to cancel the booking?");
        txtCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });
        txtOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is dismissed before the request starts. Progress is then shown
                // by messageUtil's dialog.
                dialogConfirm.dismiss();
                VLogger.infoLog("-->Login<--");
                if (Utility.checkInternetConnection(JobInfoActivity.this)) {
                    txtCancel.setEnabled(false);
                    messageUtil.showProgressDialog(JobInfoActivity.this);
                    Map<String, String> jobCancelParams = new HashMap<String, String>();
                    jobCancelParams.put("vendor_id", fastSave.getString("com.stringflixuser_id"));
                    jobCancelParams.put("job_id", billing_id);
                    // Cancelling is sent as a job status change rather than through a separate
                    // endpoint.
                    jobCancelParams.put("job_status", "cancelled");
                    RetrofitClient.getInstance().getmRestClient().setJobStatus(jobCancelParams, new Callback<JobStatus>() {
                        @Override
                        public void success(JobStatus jobStatus, Response response) {
                            messageUtil.hideProgressDialog();
                            txtCancel.setEnabled(true);
                            if (jobStatus.getStatus().equalsIgnoreCase("fail")) {
                                messageUtil.showErrorToast(jobStatus.getMessage());
                            } else if (jobStatus.getStatus().equalsIgnoreCase("success")) {
                                messageUtil.showSuccessToast("Order Cancelled Successfully");
                                // Opens the dashboard on success. This activity is not finished
                                // here, so it stays on the back stack.
                                startActivity(new Intent(JobInfoActivity.this, DashboardActivity_.class));
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            txtCancel.setEnabled(true);
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast("Something went wrong");
                        }
                    });
                } else {
                    Toast.makeText(JobInfoActivity.this, "No Internet!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Re-enables all three action buttons whenever the screen comes back to the foreground,
     * including the direction button that was disabled before leaving.
     */
    @Override
    protected void onResume() {
        super.onResume();
        txtStartJob.setEnabled(true);
        txtCancel.setEnabled(true);
        txtGetDirection.setEnabled(true);
    }

    /**
     * Sends the extra amount and description as plain strings. Skip passes "0" and "". On
     * "success" it opens the receipt with the server's total amount, converted to text by
     * concatenating it with "", and the service name. Failures only show a toast and keep the
     * started UI, so the user can tap Finish again.
     */
    public void finishJob(String amt, String info) {
        VLogger.infoLog("-->FINISH JOB<--");
        if (Utility.checkInternetConnection(JobInfoActivity.this)) {
            txtStartJob.setEnabled(false);
            messageUtil.showProgressDialog(JobInfoActivity.this);
            Map<String, String> jobFinishParams = new HashMap<String, String>();
            jobFinishParams.put("vendor_id", fastSave.getString("com.stringflixuser_id"));
            jobFinishParams.put("job_id", billing_id);
            jobFinishParams.put("additional_amount", amt);
            jobFinishParams.put("description", info);
            RetrofitClient.getInstance().getmRestClient().finishJob(jobFinishParams, new Callback<FinishJob>() {
                @Override
                public void success(FinishJob finishJob, Response response) {
                    messageUtil.hideProgressDialog();
                    txtStartJob.setEnabled(true);
                    if (finishJob.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(finishJob.getMessage());
                    } else if (finishJob.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.showSuccessToast("Finish Job Successfully");
                        Intent intent = new Intent(JobInfoActivity.this, RecieptActivity_.class);
                        intent.putExtra("JOB_AMOUNT", "" + finishJob.getData().getTotalAmount());
                        intent.putExtra("JOB_SERVICE", finishJob.getData().getService());
                        startActivity(intent);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    txtStartJob.setEnabled(true);
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast("Something went wrong");
                }
            });
        }else {
            Toast.makeText(JobInfoActivity.this, "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After the default back handling, the static ScheduleJobsActivity.RefreshConfirmedJobs is
     * called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ScheduleJobsActivity.RefreshConfirmedJobs();
    }

}
