/*
 * Listens on a UDP port in a background thread for broadcast lines and keeps a list of servers
 * heard from within the last 15 seconds, one entry per sender IP. Each loop round ends after a
 * packet or an 800 ms timeout. The list is then refreshed and stale entries are dropped. When
 * anything changed, the listener gets a copy of the list. updateServerList and getServers
 * synchronize on the instance, so other threads can read the list while the thread updates it.
 * stopServer sets the quit flag, and the loop exits within about one timeout, closes the socket
 * and sets mQuitDone.
 */
package com.norvarix.netplay;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class NetPlayServerList
{
	static final String LOG_TAG = "ServerListListener";

	static final boolean DBG = true;

	private Thread thread;

	/**
	 * Volatile so that a write from stopServer on another thread is seen by the loop.
	 */
	private volatile boolean mQuit = false;

	private volatile boolean mQuitDone = false;

	/**
	 * Datagrams longer than this buffer are cut to 1500 bytes.
	 */
	private static final int MAX_UDP_DATAGRAM_LEN = 1500;

	private ServerStatusListener mServerStatusListener;

	private ArrayList<NetPlayServerInfo> mServerList = new ArrayList<NetPlayServerInfo>();

	public interface ServerStatusListener
	{
		public void onChanged(ArrayList<NetPlayServerInfo> serverList);
	}

	public void startServer(int port, ServerStatusListener l)
	{
		if (DBG)
			Log.d(LOG_TAG, "Start UDP server :" + port);

		final int udpPort = port;

		mServerStatusListener = l;
		// Cleared so that stopServer(true) waits for this new thread, not an old one.
		mQuitDone = false;

		thread = new Thread()
		{
			@Override
			public void run()
			{
				int sizeInBytes;
				byte[] dataPackage;
				DatagramPacket dp;
				DatagramSocket ds = null;

				if (DBG)
					Log.d(LOG_TAG, "DEBUG 1");

				dataPackage = new byte[MAX_UDP_DATAGRAM_LEN];
				dp = new DatagramPacket(dataPackage, dataPackage.length);

				if (DBG)
					Log.i(LOG_TAG, "ENTER server monitor");

				try
				{
					if (DBG)
						Log.d(LOG_TAG, "DEBUG 2");
					ds = new DatagramSocket(udpPort);

					int rounds = 0;
					while (mQuit == false)
					{
						boolean bChanged = false;

						// The timeout makes receive return even when nothing arrives, so the quit
						// flag is checked and old entries are pruned.
						ds.setSoTimeout(800);
						try
						{
							ds.receive(dp);
							if (DBG)
								Log.d(LOG_TAG, "RECV data from " + dp.getAddress().getHostAddress());
							sizeInBytes = dp.getLength();
							if (sizeInBytes > 0)
							{
								String content = new String(dataPackage, 0, dp.getLength());

								if (DBG)
									Log.i(LOG_TAG, "UDP packet received :[" + content + "]");

								// Malformed lines give null and are ignored.
								NetPlayServerInfo si = getServerInfo(dp.getAddress(), content);
								if (si != null)
								{
									if (DBG)
										Log.i(LOG_TAG, "new(update) client ready : " + si.toString());
									bChanged = updateServerList(si);
								}
							}
						}
						catch (SocketTimeoutException timeout)
						{
						}

						// Passing null only prunes expired entries; the result is combined with
						// any change from the received packet.
						if (updateServerList(null) || bChanged)
							bChanged = true;

						if (DBG)
						{
							rounds++;
							Log.d(LOG_TAG, "rounds % 10 = " + (rounds % 10));
							if ((rounds % 10) == 0)
								dumpServerList();
						}

						// The callback runs on the listener thread and gets a copy, not the live
						// list.
						if ((bChanged == true) && (mServerStatusListener != null))
							mServerStatusListener.onChanged(getServers());
					}
				}
				catch (SocketException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (ds != null)
						ds.close();
				}

				// Also reached when the socket cannot be opened, so a waiting stopServer(true)
				// still returns.
				mQuitDone = true;
				if (DBG)
					Log.i(LOG_TAG, "LEAVE server monitor");
			}
		};

		thread.start();

		if (DBG)
			Log.d(LOG_TAG, "start server done");
	}

	public void stopServer(boolean bWait)
	{
		mQuit = true;

		if (bWait)
		{
			// Polls every 100 ms; an interrupt is printed and polling goes on.
			while (mQuitDone == false)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		if (DBG)
			Log.d(LOG_TAG, "Stop server done");
	}

	// a copy: the listener thread goes on updating the list
	public synchronized ArrayList<NetPlayServerInfo> getServers()
	{
		return new ArrayList<NetPlayServerInfo>(mServerList);
	}

	private synchronized boolean updateServerList(NetPlayServerInfo nsi)
	{
		if (DBG)
			Log.d(LOG_TAG, "enter updateServerList ");

		boolean changed = false;
		boolean found = false;
		// Walks backwards so that remove(i) does not shift entries still to be visited.
		for (int i = mServerList.size() - 1; i >= 0; i--)
		{
			NetPlayServerInfo si = mServerList.get(i);
			// The entry with the same IP has its time refreshed, and its fields are copied only
			// when equals reports a difference.
			if ((nsi != null) && si.IP.equalsIgnoreCase(nsi.IP))
			{
				found = true;
				si.lastFreshTime = nsi.lastFreshTime;
				if (nsi.equals(si) == false)
				{
					si.gameName = nsi.gameName;
					si.serverName = nsi.serverName;
					si.port = nsi.port;
					changed = true;
				}
			}
			else
			{
				// An entry last heard at 10000 ms is removed in the first round after 25000 ms.
				if ((System.currentTimeMillis() - si.lastFreshTime) > 15000)
				{
					mServerList.remove(i);
					changed = true;
				}
			}
		}

		if ((found == false) && (nsi != null))
		{
			if (DBG)
				Log.d(LOG_TAG, "adding server info into list");
			mServerList.add(nsi);
			changed = true;
		}

		return changed;
	}

	private NetPlayServerInfo getServerInfo(InetAddress from, String line)
	{
		NetPlayServerInfo info = null;

		String[] params = line.split("\t");
		if (DBG)
			Log.d(LOG_TAG, "params length=" + params.length);

		// Needs exactly five fields with the fixed markers first and last;
		// getBroadcastMessage("g","s") splits into exactly these five.
		if ((params.length == 5) && params[0].equals("HHHH") && params[4].equals("TTTT"))
		{
			info = new NetPlayServerInfo();
			info.gameName = params[1];
			info.serverName = params[2];
			// The port stays as text.
			info.port = params[3];
			// The IP comes from the packet's source address, not from the message.
			info.IP = from.getHostAddress();
			info.lastFreshTime = System.currentTimeMillis();
		}

		return info;
	}

	private void dumpServerList()
	{
		for (int i = 0; i < mServerList.size(); i++)
			Log.d(LOG_TAG, "" + i + " : " + mServerList.get(i).toString());
	}
}
