// Stand-in for the maker's web servers: the update servers (apps.updates.example, apps.vendor.example:
// version.php, dl.php), the ROM site of the game lists (roms.gamesite.example) and the licence server
// (pay.vendor.example: getcert.php). One HTTP server on loopback serving a folder: the app reaches it
// through the JVM proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so each request
// names the whole URL, and http://HOST/PATH?QUERY is answered with the file FOLDER/HOST/PATH?QUERY,
// 404 when there is none. getcert.php is always refused (403): no licence is ever handed out.
// Run: java stubs/server/MakerWebServer.java FOLDER [PORT]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class MakerWebServer implements HttpHandler {

	static final String LOG_TAG = "MakerWebServer";
	static final boolean DBG = false;

	private File mRoot;

	public MakerWebServer(File root) throws IOException {
		mRoot = root.getCanonicalFile();
	}

	// port 0 takes a free one: getAddress().getPort() of the answer tells which
	public static HttpServer start(File root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new MakerWebServer(root));
		server.start();
		return server;
	}

	public void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).split(":")[0];
		}
		String name = host + uri.getPath() + ((uri.getQuery() != null) ? "?" + uri.getQuery() : "");
		File file = new File(mRoot, name).getCanonicalFile();
		int code = 200;
		if (uri.getPath().endsWith("/getcert.php")) {
			code = 403;
		} else if (!file.getPath().startsWith(mRoot.getPath() + File.separator) || !file.isFile()) {
			code = 404;
		}
		System.out.println(LOG_TAG + ": " + ex.getRequestMethod() + " " + uri + " -> " + code);
		if (code != 200) {
			ex.sendResponseHeaders(code, -1);
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			ex.sendResponseHeaders(code, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
		ex.close();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java stubs/server/MakerWebServer.java FOLDER [PORT]");
			System.exit(2);
		}
		HttpServer server = start(new File(args[0]), (args.length > 1) ? Integer.parseInt(args[1]) : 8080);
		System.out.println(LOG_TAG + ": serving " + new File(args[0]).getCanonicalPath() + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
