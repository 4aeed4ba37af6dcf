/*
 * Finish-job response: a status and a message, plus a Data part that holds the total amount and
 * the service name.
 */
package com.selveno.callahandyman_v.model;

public class ModelFinishJob {
    public static class FinishJob {
        private String status;
        private String message;
        private Data data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * A double, so a missing key gives 0.0, and a whole-number total prints as, for example,
         * 400.0 through String.valueOf.
         */
        private double total_amount;
        private String service;

        public double getTotalAmount() {
            return total_amount;
        }

        public String getService() {
            return service;
        }
    }
}
