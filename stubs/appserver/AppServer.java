// Stands in for the app's API server (the hosts of DomainState.API_DOMAIN and QAPI_DOMAIN), for runs and tests: it
// answers each request path from the JSON file <folder>/<path>.json in the app's envelope
// {"code":0,"msg":"","data":<file content>}, a path with no file with {"code":404,"msg":"no such path","data":null}
// (any code other than 0 is a business error to the app), and records every request it receives.
// It listens on 127.0.0.1 twice: over HTTPS, because the app always puts https:// before its API host
// (DomainState.setDomain), with a certificate for 127.0.0.1 made by the JDK's keytool, and over plain HTTP, for the
// app's http:// URLs when a caller routes them here through a proxy setting.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class AppServer {

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        /** The query's and the urlencoded form body's params. */
        public final Map<String, String> params;
        public final String body;

        Request(String method, String host, String path, Map<String, String> params, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            String other = host == null || host.startsWith("127.0.0.1") ? "" : "http://" + host;
            return method + " " + other + path + (params.isEmpty() ? "" : " " + params);
        }
    }

    private static final String PASSWORD = "appserver";

    private final File folder;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpsServer https;
    private HttpServer http;
    private ExecutorService executor;
    private SSLContext sslContext;

    public AppServer(File folder) {
        this.folder = folder;
    }

    public AppServer start() throws Exception {
        sslContext = makeSslContext();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", this::answer);
            s.setExecutor(executor);
            s.start();
        }
        return this;
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        executor.shutdownNow();
    }

    /** host:port of the HTTPS side, the form that DomainState's *_DOMAIN_DEBUG/RELEASE hosts take. */
    public String host() {
        return "127.0.0.1:" + https.getAddress().getPort();
    }

    /** Base URL of the HTTPS side. */
    public String url() {
        return "https://" + host();
    }

    /** Port of the plain HTTP side. */
    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** A TLS context that trusts this server's certificate, for the clients that call it. */
    public SSLContext sslContext() {
        return sslContext;
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        requests.add(new Request(exchange.getRequestMethod(), host, path, Collections.unmodifiableMap(params), body));

        File file = new File(folder, path + ".json");
        String envelope;
        if (file.isFile()) {
            String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            envelope = "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
        } else {
            envelope = "{\"code\":404,\"msg\":\"no such path\",\"data\":null}";
        }
        byte[] out = envelope.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    /** A fresh key pair and self-signed certificate for 127.0.0.1, made by keytool; server and clients share it. */
    private static SSLContext makeSslContext() throws Exception {
        File dir = Files.createTempDirectory("appserver").toFile();
        File store = new File(dir, "key.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "appserver", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD)
                .redirectErrorStream(true).start();
        String log = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + log);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(ks);
        // The JDK's own provider: under Robolectric another provider (Conscrypt) may come first.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context;
    }
}
