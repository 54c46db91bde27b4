package host;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.teldetra.asianangelwallpaper.Common.Constant;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the idol list's server, which can't be had here: serves the files of a folder
 * over HTTPS on localhost, at the port of Constant.IDOL_LINK. Its certificate is the
 * self-signed one for localhost that the build makes (target/localhost.p12), which the JVM's
 * javax.net.ssl.keyStore and trustStore properties name; any other path answers 404.
 */
public class ListServer {
    private final HttpsServer server;

    public ListServer(Path folder) throws Exception {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpsServer.create(new InetSocketAddress("localhost", URI.create(Constant.IDOL_LINK).getPort()), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
