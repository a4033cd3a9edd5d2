package com.norvarix.net;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.MakerWebServer;

/** The stand-in web server on a free port for one test, with the JVM proxy pointed at it. */
public class StandInWeb {
	private final File mRoot;
	private final HttpServer mServer;

	public StandInWeb(File root) throws IOException {
		mRoot = root;
		// Port 0 lets the system pick a free port.
		mServer = MakerWebServer.start(root, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	/** Serves bytes at url (http://host/path?query). */
	public void put(String url, byte[] bytes) throws IOException {
		// The host becomes the first folder under the root, and path and query follow. For
		// example, host h with path /a/b?c=1 is served from root/h/a/b?c=1.
		File f = new File(mRoot, url.substring("http://".length()));
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(bytes);
		out.close();
	}

	public void put(String url, String text) throws IOException {
		put(url, text.getBytes("UTF-8"));
	}

	public void stop() {
		mServer.stop(0);
		// The proxy stays set to port 9, so later HTTP requests go to that port, not to real
		// hosts.
		System.setProperty("http.proxyPort", "9");
	}

	/** Runs the main looper until cond holds (then once more for what was posted meanwhile), at most 10 s. */
	public static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				// Another idle runs what the handlers that made cond true posted meanwhile.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
