// Stand-in for the app's backend (a server this project cannot reach): a small working HTTP server
// on the JDK's com.sun.net.httpserver, its state in memory, answering the three calls that
// WeightActivity makes in the shapes it parses.
//   java -cp target/classes backend.WeightBackend PORT [HEIGHT_CM START_WEIGHT_KG GOAL_WEIGHT_KG]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class WeightBackend {
    private static final DateTimeFormatter DATE_INDEX = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final TreeMap<LocalDate, String> records = new TreeMap<>();
    private int height;
    private String weight;
    private String goalWeight;
    private HttpServer server;

    public WeightBackend(int height, String weight, String goalWeight) {
        this.height = height;
        this.weight = weight;
        this.goalWeight = goalWeight;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WeightBackend backend = args.length > 3
                ? new WeightBackend(Integer.parseInt(args[1]), args[2], args[3])
                : new WeightBackend(0, "0", "0");
        backend.start(port);
        System.out.println("Weight backend on http://127.0.0.1:" + backend.getPort() + "/");
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.equals("/fitness/user/common/info")) {
            reply(exchange, 200, "{\"status\":1,\"result\":{\"weight_f\":\"" + weight + "\",\"goal_weight_f\":\""
                    + goalWeight + "\",\"height\":" + height + "}}");
        } else if ("GET".equals(method) && path.equals("/fitness/weight/history")) {
            StringJoiner list = new StringJoiner(",", "[", "]");
            for (Map.Entry<LocalDate, String> record : records.entrySet()) {
                LocalDate date = record.getKey();
                list.add("{\"date_index\":\"" + date.getMonthValue() + "." + date.getDayOfMonth() + "\",\"weight\":"
                        + record.getValue() + ",\"year\":\"" + date.getYear() + "\"}");
            }
            reply(exchange, 200, "{\"status\":1,\"result\":{\"list\":" + list + "}}");
        } else if ("POST".equals(method) && path.equals("/fitness/weight/record")) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, "{\"status\":" + (record(form) ? 1 : 0) + "}");
        } else {
            reply(exchange, 404, "{\"status\":0}");
        }
    }

    /** A day's weight with date_index, else the start and goal weights that are given. */
    private boolean record(Map<String, String> form) {
        String dateIndex = form.get("date_index");
        if (dateIndex != null) {
            try {
                records.put(LocalDate.parse(dateIndex, DATE_INDEX), String.valueOf(Float.parseFloat(form.get("weight"))));
                return true;
            } catch (DateTimeParseException | NullPointerException | NumberFormatException e) {
                return false;
            }
        }
        if (form.containsKey("weight")) {
            weight = form.get("weight");
        }
        if (form.containsKey("target_weight")) {
            goalWeight = form.get("target_weight");
        }
        return true;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
