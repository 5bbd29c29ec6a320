/* Stand-in for the app's content server (Assets.staticCDN), which can't be had here: serves the
 * files of a folder (stubs/cdn by default) on 127.0.0.1, ignoring the query string as a CDN does. */
package cdn;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CdnServer {
    private final HttpServer server;

    private CdnServer(HttpServer server) {
        this.server = server;
    }

    /** The catalogue of stubs/cdn, found through the cdn.root property the build sets. */
    public static CdnServer start() throws IOException {
        return start(Paths.get(System.getProperty("cdn.root", "stubs/cdn")));
    }

    public static CdnServer start(Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new CdnServer(server);
    }

    /** The base URL, ending in a slash as Assets.staticCDN does. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
