/*
 * A stand-in for the ad server, not the real service: a plain HTTPS server on the JDK's
 * com.sun.net.httpserver that lets the library run here. It answers the library's POSTs to
 * /banner, /topapps and /appoftheday with the JSON data files of its data folder ({server} in
 * them becomes its own URL), serves the PNG files of stubs/images on GET, and prints the form
 * fields of every POST on one line; a POST with no data file of its path (/track, /subscribe and
 * the error reports to /) answers {"success":true}, a subscribe without an e-mail
 * {"success":false}. Its certificate, in stubs/server.p12, is the one in res/raw/ocads_net.
 *
 * Run from the project root: java stubs/AdServer.java PORT [DATA_FOLDER]
 */
package com.renriza.customads.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdServer {
    private static final char[] PASSWORD = "customads".toCharArray();

    private final HttpsServer server;
    private final File data;
    /** The path and form fields of every POST, one line each, as printed. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public AdServer(int port, File data) throws Exception {
        this.data = data;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (exchange.getRequestMethod().equals("GET")) {
            File image = new File("stubs/images", new File(path).getName());
            status = image.isFile() ? 200 : 404;
            body = image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0];
        } else {
            String line = path;
            boolean email = false;
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                line += " " + URLDecoder.decode(field, StandardCharsets.UTF_8);
                email |= field.startsWith("email=") && field.length() > 6;
            }
            System.out.println(line);
            received.add(line);
            File reply = new File(data, path.substring(1) + ".json");
            String json = reply.isFile() ? new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8).replace("{server}", url())
                    : "{\"success\":" + (email || !path.equals("/subscribe")) + "}";
            body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        AdServer server = new AdServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs"));
        System.out.println("ad server stand-in at " + server.url());
    }
}
