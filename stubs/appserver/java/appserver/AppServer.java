// Stand-in for the app server (appserver.example): serves each app's data, GET /w2a/json/getappdata.php?appid=N,
// from apps/N.json in a data folder, and the files under /w2a/images/ from its images/ folder; anything else is 404.
// It speaks HTTPS with a certificate for appserver.example made by keytool once a run, which the JVM's HTTPS
// connections are set to trust; the app reaches it on 127.0.0.1 through the JVM's https.proxyHost/https.proxyPort
// settings, which point at a small proxy here that joins each CONNECT to the server.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AppServer {

    private static SSLContext tls;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final File data;

    public AppServer(File data) throws Exception {
        this.data = data;
        SSLContext context = tls();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(this::tunnel).start();
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            File store = File.createTempFile("appserver", ".p12");
            store.delete();
            String password = "appserver";
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storepass", password, "-keyalg", "RSA",
                    "-dname", "CN=appserver.example", "-ext", "SAN=dns:appserver.example").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password.toCharArray());
            }
            store.delete();
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, password.toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
            trustManagers.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        return tls;
    }

    // answers each CONNECT and joins the connection to the server
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) != -1; ) {
                    last = last << 8 | c;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                pipe(in, target.getOutputStream());
                pipe(target.getInputStream(), client.getOutputStream());
            } catch (IOException e) {
                // the proxy was closed, or this client went away; the loop ends only once the proxy is closed
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        new Thread(() -> {
            try (OutputStream out = to) {
                from.transferTo(out);
            } catch (IOException e) {
                // either end was closed
            }
        }).start();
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

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }
}
