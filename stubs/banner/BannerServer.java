// A stand-in for the banner (ad) server that main asks on every resume. It answers
// spineappBanner.asp with a link, an image and a caption between the markers that main reads,
// and serves that image. The app reaches it through http.proxyHost/http.proxyPort (README).
package banner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BannerServer {
	/** The URIs asked for, in order. */
	public static final List<String> requests = new CopyOnWriteArrayList<String>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				requests.add(exchange.getRequestURI().toString());
				System.out.println("banner server: GET " + exchange.getRequestURI());
				byte[] body;
				if (path.endsWith("/spineappBanner.asp")) {
					body = "&\\Lhttp://www.banner.example/&/L&\\Ihttp://www.banner.example/banner.png&/I&\\CSpine tester&/C"
							.getBytes(StandardCharsets.UTF_8);
				} else if (path.endsWith("/banner.png")) {
					try (InputStream in = BannerServer.class.getResourceAsStream("banner.png")) {
						body = in.readAllBytes();
					}
				} else {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}
}
