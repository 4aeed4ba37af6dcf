// Stand-in for the app's backend: an HTTP server on RetrofitClient's base URL that keeps the jobs of
// stubs/jobs.json in memory and lists, starts, finishes and sets the status of them.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selveno.callahandyman_v.net.RetrofitClient;
import com.sun.net.httpserver.*;

import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.util.*;

public class JobsServer {
    /** Each request's fields, with its "path". */
    public static final List<Map<String, String>> received = new ArrayList<>();
    private static HttpServer server;
    private static List<Map<String, String>> jobs;

    /** Starts the server once; each call reloads the seed jobs. */
    public static synchronized void start() throws IOException {
        jobs = new Gson().fromJson(new FileReader("stubs/jobs.json"), new TypeToken<List<Map<String, String>>>() { }.getType());
        received.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", URI.create(RetrofitClient.BASE_URL).getPort()), 0);
            server.createContext("/", exchange -> {
                Map<String, String> fields = new HashMap<>();
                fields.put("path", exchange.getRequestURI().getPath());
                for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
                    String[] field = pair.split("=", 2);
                    fields.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
                }
                byte[] answer = new Gson().toJson(answer(fields)).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            server.start();
        }
    }

    public static synchronized Map<String, String> job(String billingId) {
        for (Map<String, String> job : jobs) {
            if (job.get("billing_id").equals(billingId)) {
                return job;
            }
        }
        return null;
    }

    static synchronized Map<String, Object> answer(Map<String, String> fields) {
        received.add(fields);
        String path = fields.get("path");
        Map<String, Object> out = new HashMap<>();
        Map<String, String> job = job(fields.get("job_id"));
        String fail = null;
        if (path.equals("/vendor_jobs")) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> each : jobs) {
                if (each.get("job_status").equals("Pending") || each.get("job_status").equals("Confirmed")) {
                    list.add(each);
                }
            }
            out.put("data", list);
        } else if (job == null) {
            fail = "No such job";
        } else if (path.equals("/start_job")) {
            if (!job.get("job_status").equals("Confirmed") || job.get("is_started").equals("1")) {
                fail = "Only a confirmed job that is not started can start";
            } else {
                job.put("is_started", "1");
                out.put("message", "Job started");
            }
        } else if (path.equals("/job_status")) {
            job.put("job_status", fields.get("job_status"));
            out.put("message", "Job " + fields.get("job_status"));
        } else if (!job.get("is_started").equals("1")) {
            fail = "The job is not started";
        } else {
            try {
                Map<String, Object> data = new HashMap<>();
                data.put("total_amount", new BigDecimal(job.get("price")).add(new BigDecimal(fields.get("additional_amount"))));
                data.put("service", job.get("service"));
                job.put("job_status", "Finished");
                out.put("data", data);
                out.put("message", "Job finished");
            } catch (NumberFormatException notANumber) {
                fail = "The additional amount is not a number";
            }
        }
        out.put("status", fail == null ? "success" : "fail");
        if (fail != null) {
            out.put("message", fail);
        }
        return out;
    }
}
