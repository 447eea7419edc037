package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's server, for runs and tests on this machine. A call to /NAME (the request
 * member's name without "request", e.g. /bookDetail) is answered with the file DIR/NAME/answer.json
 * that its user put there, or 404 without it; the call's body is kept in DIR/NAME/request.json.
 * Start: java -cp target/classes server.ApiStubServer DIR [PORT, 8080]
 */
public class ApiStubServer {

    private final File dir;
    private final HttpServer server;

    public ApiStubServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public ApiStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        File callDir = new File(dir, exchange.getRequestURI().getPath().replaceAll("^/+|\\.\\.", ""));
        byte[] request = exchange.getRequestBody().readAllBytes();
        if (callDir.isDirectory()) {
            Files.write(new File(callDir, "request.json").toPath(), request);
        }
        File answer = new File(callDir, "answer.json");
        byte[] body = answer.isFile() ? Files.readAllBytes(answer.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stub-answers");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        new ApiStubServer(dir, port).start();
        System.out.println("Answering the app's calls from " + dir.getAbsolutePath() + " on http://127.0.0.1:" + port);
    }
}
