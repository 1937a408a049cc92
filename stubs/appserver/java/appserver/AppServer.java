// Stand-in for the app server (appserver.example): serves each app's data, GET /w2a/json/getappdata.php?appid=N,
// from apps/N.json in a data folder, and the files under /w2a/images/ from its images/ folder; anything else is 404.
// The app reaches it on 127.0.0.1 through the JVM's http.proxyHost/http.proxyPort settings.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppServer {

    private final HttpServer server;
    private final File data;

    public AppServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        File file = null;
        if (path.equals("/w2a/json/getappdata.php") && query != null && query.startsWith("appid=")) {
            file = new File(data, "apps/" + query.substring("appid=".length()) + ".json");
        } else if (path.startsWith("/w2a/images/")) {
            file = new File(data, path.substring("/w2a/".length()));
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
