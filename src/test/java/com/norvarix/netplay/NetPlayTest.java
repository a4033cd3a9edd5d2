/*
 * Checks the LAN game lobby end to end over loopback UDP. Two NetPlayNotify senders announce
 * games, and NetPlayServerListActivity lists one row per sending address. Tapping a row returns
 * that server's IP, port and game in the result Intent. A second test starts the server-list
 * listener on a port that is already bound and checks that stopServer(true) returns once that
 * listener has ended.
 */
package com.norvarix.netplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarix.umeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class NetPlayTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTwoAnnouncingServersAndReturnsTheTappedOne() throws Exception {
		// Points the announcements at loopback so the packets reach the activity's listener inside
		// the test JVM.
		System.setProperty("netplay.broadcast", "127.0.0.1");
		ActivityController<NetPlayServerListActivity> controller = Robolectric.buildActivity(NetPlayServerListActivity.class).setup();
		NetPlayServerListActivity activity = controller.get();
		ListView list = activity.getListView();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searching_server).getVisibility());

		NetPlayNotify dino = new NetPlayNotify(37894);
		NetPlayNotify kof = new NetPlayNotify(37894);
		// The list keys servers by the sender's address (one server a device): the second device announces from 127.0.0.2.
		kof.ds = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0));
		kof.serverAddr = InetAddress.getByName("127.0.0.1");
		dino.sendMessageInterval(NetPlayNotify.getBroadcastMessage("dino", "alice"), 200);
		kof.sendMessageInterval(NetPlayNotify.getBroadcastMessage("kof97", "bob"), 200);
		try {
			long deadline = System.currentTimeMillis() + 10000;
			// Polls for up to 10 s. Each round idles the main looper so that the adapter changes
			// posted from the listener thread are applied before the count is read again.
			while (list.getAdapter().getCount() < 2 && System.currentTimeMillis() < deadline) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			// Stopped in finally so the 200 ms interval senders do not go on announcing into later
			// tests if the wait fails.
			dino.stop();
			kof.stop();
		}
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.searching_server).getVisibility());

		// Robolectric lays nothing out on its own. Measuring and laying out at 480×800 makes the
		// ListView create its two row views, so getChildAt works.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		assertEquals(2, list.getChildCount());
		// Rows come in arrival order, which is not fixed, so the kof97 row is found by its
		// game-name text and dino takes the other one.
		int kofRow = text(list.getChildAt(0), R.id.game_name).equals("kof97") ? 0 : 1;
		View dinoView = list.getChildAt(1 - kofRow);
		assertEquals("dino alice 127.0.0.1 :37896", text(dinoView, R.id.game_name) + " " + text(dinoView, R.id.server_name) + " "
				+ text(dinoView, R.id.server_ip) + " " + text(dinoView, R.id.server_port));
		View kofView = list.getChildAt(kofRow);
		assertEquals("kof97 bob 127.0.0.2 :37896", text(kofView, R.id.game_name) + " " + text(kofView, R.id.server_name) + " "
				+ text(kofView, R.id.server_ip) + " " + text(kofView, R.id.server_port));

		list.performItemClick(kofView, kofRow, list.getItemIdAtPosition(kofRow));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("127.0.0.2", result.getStringExtra("IP"));
		assertEquals("37896", result.getStringExtra("PORT"));
		assertEquals("kof97", result.getStringExtra("GAME"));
		controller.pause().stop().destroy();

		// announcing again after a stop reaches the network again
		DatagramSocket listener = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
		// The receive timeout turns a lost packet into a SocketTimeoutException instead of a hang.
		listener.setSoTimeout(5000);
		NetPlayNotify again = new NetPlayNotify(listener.getLocalPort());
		again.sendMessage("first");
		again.stop();
		again.sendMessageInterval("second", 200);
		DatagramPacket got = new DatagramPacket(new byte[64], 64);
		try {
			listener.receive(got);
			// Both receives reuse one packet, so only the last datagram read is kept. It must be
			// "second", which shows that sending still reaches the network after stop().
			listener.receive(got);
		} finally {
			again.stop();
			listener.close();
		}
		assertEquals("second", new String(got.getData(), 0, got.getLength()));
	}

	@Test
	public void stopAndWaitReturnsWhenTheListenerHasAlreadyEnded() throws Exception {
		// Binding port 0 takes a free port from the system, and startServer then cannot bind that
		// port itself.
		DatagramSocket taken = new DatagramSocket(0);
		try {
			NetPlayServerList servers = new NetPlayServerList();
			servers.startServer(taken.getLocalPort(), null); // the port is taken: the listener ends at once
			// Gives the listener thread time to fail its bind and end before the stop is asked
			// for.
			Thread.sleep(1000);
			// Runs on a daemon thread so that a stopServer that waits forever fails the assert
			// below instead of keeping the JVM alive.
			Thread stop = new Thread(() -> servers.stopServer(true));
			stop.setDaemon(true);
			stop.start();
			stop.join(5000);
			assertFalse("stopServer(true) still waits", stop.isAlive());
		} finally {
			taken.close();
		}
	}
}
