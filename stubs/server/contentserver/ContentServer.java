// Stand-in for the app's content server (http://content-server.example/) on this machine: answers each
// task from a data file (a line each: task TAB topic TAB answer), records register_device's device_token,
// serves other paths from an image folder. Run: java <this file> <data file> <image folder> <port>
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Listens on the loopback address only, so only clients on this machine reach it, and the
 * registered tokens live in memory and start empty on each start. A path not ending in the
 * web-service script gets its image, or a 404 with no body when no such file exists. A task with
 * no data lines gets a 200 with an empty JSON array. A token sent a second time is answered as
 * already registered.
 */
public class ContentServer {
    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Paths.get(args[1]), Integer.parseInt(args[2]));
    }

    public static HttpServer start(Path data, Path images, int port) throws IOException {
        Map<String, StringJoiner> lists = new HashMap<>();
        for (String line : Files.readAllLines(data, UTF_8)) {
            String[] field = line.split("\t", 3);
            if (field.length == 3) {
                lists.computeIfAbsent(field[0], task -> new StringJoiner(",", "[", "]"))
                        .add("{\"topic\":" + json(field[1]) + ",\"answer\":" + json(field[2]) + "}");
            }
        }
        Set<String> devices = new LinkedHashSet<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Matcher task = Pattern.compile("(^|&)task=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            String name = task.find() ? task.group(2) : "";
            Path file = images.resolve(path.replaceFirst("^/+", ""));
            byte[] body;
            if (!path.endsWith("/webservices/cppinterviewwebservice.php")) {
                body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            } else if (name.equals("register_device")) {
                Matcher token = Pattern.compile("\"device_token\"\\s*:\\s*\"([^\"]+)\"")
                        .matcher(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                body = (!token.find() ? answer("failure", "No device_token given")
                        : devices.add(token.group(1)) ? answer("success", "Device registered, " + devices.size() + " in all")
                        : answer("success", "Device already registered")).getBytes(UTF_8);
            } else {
                body = lists.getOrDefault(name, new StringJoiner(",", "[", "]")).toString().getBytes(UTF_8);
            }
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(String status, String message) {
        return "{\"status\":\"" + status + "\",\"message\":" + json(message) + "}";
    }

    static String json(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            quoted.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return quoted.append('"').toString();
    }
}
