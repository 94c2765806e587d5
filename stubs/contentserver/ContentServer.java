// Stand-in for the app's content server: serves the files of one folder (stubs/content as
// shipped) on 127.0.0.1:18080, where the app's endpoints point, and keeps the Authorization
// header of the last request.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {
    public static final int PORT = 18080;
    public static final File SHIPPED_CONTENT = new File("stubs/content");

    private final HttpServer mServer;
    private volatile String mLastAuthorization;

    private ContentServer(final File root) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mLastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
                File file = new File(root, exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "text/xml; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        mServer.start();
    }

    public static ContentServer start(File root) throws IOException {
        return new ContentServer(root);
    }

    public String getLastAuthorization() {
        return mLastAuthorization;
    }

    public void stop() {
        mServer.stop(0);
    }
}
