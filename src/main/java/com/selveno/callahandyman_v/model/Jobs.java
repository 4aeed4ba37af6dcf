/*
 * Response of the vendor-jobs and start-job calls: a status, a message and the list of jobs, which
 * ScheduleJobsActivity turns into rows and click extras.
 */
package com.selveno.callahandyman_v.model;

import java.util.List;

public class Jobs {
    private String status;
    private String message;
    /**
     * Field names match the JSON keys, because Retrofit 1's default Gson converter maps by field
     * name; a key that is missing leaves the field null.
     */
    private List<Job> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Job> getData() {
        return data;
    }

    public static class Job {
        /**
         * Every field is a String, including the coordinates and is_started. Names such as
         * date_time and timeline_2 follow the JSON keys.
         */
        private String billing_id, username, service, date, time, date_time, address, user_lat, user_lon,
                user_id, timeline, timeline_2, job_status, is_started;

        public String getBillingId() { return billing_id; }
        public String getUsername() { return username; }
        public String getService() { return service; }
        public String getDate() { return date; }
        public String getTime() { return time; }
        public String getDateTime() { return date_time; }
        public String getAddress() { return address; }
        public String getUserLat() { return user_lat; }
        public String getUserLon() { return user_lon; }
        public String getUserId() { return user_id; }
        public String getTimeline() { return timeline; }
        public String getTimeline2() { return timeline_2; }
        public String getJobStatus() { return job_status; }
        public String getIsStarted() { return is_started; }
    }
}
