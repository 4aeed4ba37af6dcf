/*
 * Retrofit 1 interface for the job API. Each method sends the map's entries as form fields in a
 * POST to its path. Because the methods return void, they run asynchronously and pass the parsed
 * body, or a RetrofitError, to the callback.
 */
package com.selveno.callahandyman_v.net;

import com.selveno.callahandyman_v.model.Jobs;
import com.selveno.callahandyman_v.model.ModelFinishJob.FinishJob;
import com.selveno.callahandyman_v.model.ModelJobStatus.JobStatus;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RestClient {
    @FormUrlEncoded
    @POST("/vendor_jobs")
    void getVendorJobs(@FieldMap Map<String, String> params, Callback<Jobs> callback);

    /**
     * The reply to start_job is parsed as a Jobs envelope.
     */
    @FormUrlEncoded
    @POST("/start_job")
    void startJob(@FieldMap Map<String, String> params, Callback<Jobs> callback);

    @FormUrlEncoded
    @POST("/job_status")
    void setJobStatus(@FieldMap Map<String, String> params, Callback<JobStatus> callback);

    @FormUrlEncoded
    @POST("/finish_job")
    void finishJob(@FieldMap Map<String, String> params, Callback<FinishJob> callback);
}
