/*
 * Stand-in for the app's course server, which can't be had here. It serves, from a small data file
 * (stubs/server/courses.txt): the site's start page with a link per course, each course's units and
 * videos and its documents as JSON in the keys of the app's models, each video's config with its
 * qualities, the media of those qualities (WAV, made here, which ExoPlayer plays on this host), the
 * documents, and POST request, which checks a device attestation and answers its verdict.
 *
 * Run: java stubs/server/courseserver/CourseServer.java [port [data file]]
 * then point the app at it with -Dcourse.server=http://127.0.0.1:PORT/
 */
package courseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the tab-separated data rows once, in the constructor, into course, video, quality and
 * settings maps, then starts an HTTP server on the loopback address whose single handler routes
 * each request by its first path segment. Rows must come in order: a unit row needs a course row
 * before it and a video row needs a unit row before it, or the constructor throws a
 * NullPointerException. Every response is built by string concatenation, and only titles and
 * messages go through quote.
 */
public final class CourseServer {

    /** A course of the data file: its units (name to video rows) and its documents. */
    static final class Course {
        final String id;
        final String title;
        final Map<String, List<String[]>> units = new LinkedHashMap<>();
        final List<String[]> documents = new ArrayList<>();

        Course(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final Map<String, Course> courses = new LinkedHashMap<>();
    private final Map<String, String> videos = new LinkedHashMap<>();
    private final List<String[]> qualities = new ArrayList<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final HttpServer http;

    private CourseServer(List<String> data, int port) throws IOException {
        Course course = null;
        List<String[]> unit = null;
        for (String line : data) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] row = line.split("\t");
            switch (row[0]) {
                case "course":
                    course = new Course(row[1], row[2]);
                    courses.put(row[1], course);
                    break;
                case "unit":
                    unit = new ArrayList<>();
                    course.units.put(row[1], unit);
                    break;
                case "video":
                    unit.add(row);
                    videos.put(row[1], row[2]);
                    break;
                case "document":
                    course.documents.add(row);
                    break;
                case "quality":
                    qualities.add(row);
                    break;
                default:
                    settings.put(row[0], row[1]);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback port (0 for a free one) serving the given data file. */
    public static CourseServer start(int port, Path data) throws IOException {
        return new CourseServer(Files.readAllLines(data, StandardCharsets.UTF_8), port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/courses.txt");
        System.out.println("Course server at " + start(port, data).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String base = baseUrl();
        try {
            if (path[0].isEmpty()) {
                StringBuilder page = new StringBuilder("<html><body><h1>Courses</h1>");
                for (Course course : courses.values()) {
                    page.append("<p><a href=\"").append(base).append("api/videos/").append(course.id).append("\">")
                            .append(course.title).append("</a></p>");
                }
                send(exchange, 200, "text/html", page.append("</body></html>").toString());
            } else if (path[0].equals("api") && path.length == 3 && (path[1].equals("videos") || path[1].equals("document"))) {
                Course course = courses.get(path[2]);
                if (course == null) {
                    send(exchange, 200, "application/json", "{\"msg\":" + msg(0, "No course " + path[2]) + ",\"data\":[]}");
                    return;
                }
                List<String> items = new ArrayList<>();
                if (path[1].equals("videos")) {
                    for (Map.Entry<String, List<String[]>> unit : course.units.entrySet()) {
                        List<String> unitVideos = new ArrayList<>();
                        for (String[] video : unit.getValue()) {
                            unitVideos.add(media(video[2], base + "config/" + video[1]));
                        }
                        items.add("{\"unit_name\":" + quote(unit.getKey()) + ",\"videos\":[" + String.join(",", unitVideos) + "]}");
                    }
                } else {
                    for (String[] document : course.documents) {
                        items.add(media(document[1], base + "files/" + document[2]));
                    }
                }
                send(exchange, 200, "application/json", "{\"msg\":" + msg(1, "ok") + ",\"data\":[" + String.join(",", items) + "]}");
            } else if (path[0].equals("config") && path.length == 2 && videos.containsKey(path[1])) {
                send(exchange, 200, "application/json", config(path[1], base));
            } else if (path[0].equals("media") && path.length == 3 && videos.containsKey(path[1])) {
                send(exchange, 200, "audio/wav", wav(Integer.parseInt(path[1])));
            } else if (path[0].equals("files") && path.length == 2) {
                send(exchange, 200, "text/plain", "Document " + path[1]);
            } else if (path[0].equals("request") && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, "application/json", "{\"msg\":" + verdict(exchange) + "}");
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private String config(String id, String base) {
        List<String> files = new ArrayList<>();
        for (String[] quality : qualities) {
            files.add("{\"profile\":\"" + quality[1] + "\",\"width\":" + quality[2] + ",\"mime\":\"audio/wav\",\"fps\":30,"
                    + "\"url\":\"" + base + "media/" + id + "/" + quality[1] + ".wav\",\"cdn\":\"local\",\"quality\":\"" + quality[1]
                    + "\",\"id\":\"" + id + "-" + quality[1] + "\",\"origin\":\"local\",\"height\":" + quality[3] + "}");
        }
        return "{\"cdn_url\":\"" + base + "\",\"vimeo_api_url\":\"" + base + "\",\"player_url\":\"" + base + "\",\"view\":1,"
                + "\"vimeo_url\":\"" + base + "\",\"request\":{\"files\":{\"progressive\":[" + String.join(",", files) + "]}},"
                + "\"video\":{\"id\":" + id + ",\"title\":" + quote(videos.get(id)) + ",\"url\":\"" + base + "config/" + id + "\"}}";
    }

    /** Checks the posted attestation: a JWS of three parts whose payload names this app and a nonce, and the version. */
    private String verdict(HttpExchange exchange) throws IOException {
        Map<String, String> parts = multipart(exchange);
        String jws = parts.getOrDefault("string", "");
        String[] sections = jws.split("\\.", -1);
        if (sections.length != 3) {
            return msg(0, "The attestation is not a JWS");
        }
        String payload;
        try {
            payload = new String(Base64.getUrlDecoder().decode(sections[1]), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return msg(0, "The attestation's payload is not readable");
        }
        Matcher apk = Pattern.compile("\"apkPackageName\"\\s*:\\s*\"([^\"]*)\"").matcher(payload);
        if (!apk.find() || !apk.group(1).equals(settings.get("package"))) {
            return msg(0, "The attestation is not for this app");
        }
        if (!Pattern.compile("\"nonce\"\\s*:\\s*\"[^\"]+\"").matcher(payload).find()) {
            return msg(0, "The attestation has no nonce");
        }
        if (!parts.getOrDefault("virsion", "").equals(settings.get("version"))) {
            return msg(0, "Please update the app to version " + settings.get("version"));
        }
        return msg(1, "Verified");
    }

    private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : body.split("--" + type.substring(at + 9))) {
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (name.find() && start >= 0) {
                parts.put(name.group(1), part.substring(start + 4, part.lastIndexOf("\r\n")));
            }
        }
        return parts;
    }

    private static String msg(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + quote(message) + ",\"run_status\":0}";
    }

    private static String media(String title, String url) {
        return "{\"title\":" + quote(title) + ",\"url\":\"" + url + "\"}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Half a second of a tone, its pitch set by the video, as 16-bit mono PCM WAV. */
    private static byte[] wav(int video) {
        int rate = 8000;
        int samples = rate / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * (200 + 10 * video) * i / rate)));
        }
        return wav.array();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
