/*
 * Job-status response that carries only a status and a message, with no data part.
 */
package com.selveno.callahandyman_v.model;

public class ModelJobStatus {
    public static class JobStatus {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
