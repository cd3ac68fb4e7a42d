/*
 * Stand-in for the device-info web service, a server that can not be had here: a small JDK HTTP
 * server that keeps the screenshot option each device (manufacturer, model, API level) saved and
 * answers it back as verified. Start it with the README's command; the app's address for it is
 * the string resource webservice_base_url.
 */
package webservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Device_Info_Web_Service {

    public static final String PATH = "/DeviceInfoService/";
    public static final int PORT = 18642;

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, String> savedOptions = new ConcurrentHashMap<>();
    private final HttpServer server;

    public Device_Info_Web_Service(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
    }

    public static void main(String[] args) throws IOException {
        new Device_Info_Web_Service(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
        System.out.println("Device-info web service stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + PATH);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String deviceKey(JsonNode request) {
        return request.path("deviceManufacturerName").asText() + "|" + request.path("deviceModel").asText()
                + "|" + request.path("androidApiVersion").asInt();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(PATH.length());
        ObjectNode answer = mapper.createObjectNode();
        ObjectNode error = answer.putObject("error");
        int code = 0;
        try {
            JsonNode request = mapper.readTree(exchange.getRequestBody());
            if ("SaveDeviceScreenshot".equals(method) && request.hasNonNull("screenshotOptionCode")) {
                savedOptions.put(deviceKey(request), request.get("screenshotOptionCode").asText());
            } else if ("GetDeviceScreenshot".equals(method)) {
                String option = savedOptions.get(deviceKey(request));
                if (option != null) {
                    answer.put("screenshotOptionCode", option);
                    answer.put("screenshotVerified", true);
                }
            } else {
                code = 2;
                error.put("message", "Unknown method or missing option: " + method);
            }
        } catch (IOException e) {
            code = 1;
            error.put("message", "Request is not JSON");
        }
        error.put("code", code);
        byte[] body = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
