/*
 * Holds one discovered net-play server: game name, server name, IP, port and a last-refresh time.
 * It can copy another entry's fields and compare two entries, ignoring the refresh time.
 */
package com.norvarix.netplay;

import android.text.TextUtils;

public class NetPlayServerInfo
{
	String gameName;
	String serverName;
	String IP;
	String port;
	long lastFreshTime;

	public String toString()
	{ 
		return "game=" + gameName + ";server=" + serverName + ";IP=" + IP + ";port=" + port + ";last update=" + lastFreshTime;
	}

	public void copyFrom(NetPlayServerInfo si)
	{
		gameName = si.gameName;
		serverName = si.serverName;
		IP = si.IP;
		port = si.port;
		lastFreshTime = si.lastFreshTime;
	}

	/**
	 * Game name, server name and IP match ignoring case, and the port must match exactly;
	 * TextUtils.equals also treats two null ports as equal.
	 */
	public boolean equals(NetPlayServerInfo si)
	{
		return si.gameName.equalsIgnoreCase(this.gameName) &&
				si.serverName.equalsIgnoreCase(this.serverName) &&
				si.IP.equalsIgnoreCase(this.IP) &&
				TextUtils.equals(si.port, this.port);
	}
}
