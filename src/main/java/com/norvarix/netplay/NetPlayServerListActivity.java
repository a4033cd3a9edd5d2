/*
 * Shows the net-play servers found on the network and returns the one the user picks to the
 * calling activity. onCreate starts a NetPlayServerList on port 37894 with this activity as its
 * listener. Each onChanged call snapshots the list into fresh NetPlayServerInfo objects and posts
 * the array to mHandler. The handler then swaps mServerCopies and refreshes the adapter. Picking a
 * row sets the result and finishes, and onDestroy stops the server list.
 */
package com.norvarix.netplay;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarix.umeng.R;

import java.util.ArrayList;

public class NetPlayServerListActivity extends ListActivity implements NetPlayServerList.ServerStatusListener
{
	LayoutInflater mInflater;
	ServerListAdaptor mAdapter;
	NetPlayServerInfo[] mServerCopies;
	NetPlayServerList mServerList;

	/**
	 * Created during activity construction, so it is bound to the main looper; the adapter's array
	 * is therefore only replaced on the UI thread.
	 */
	final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 100:
					// The whole array is replaced before notifying, so getCount and getView always
					// read the same snapshot.
					mServerCopies = (NetPlayServerInfo[]) msg.obj;
					mAdapter.notifyDataSetChanged();
					break;

				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.net_server_list);
		getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS, R.layout.titile_progress);
		setProgressBarIndeterminateVisibility(true);
		getListView().setEmptyView(findViewById(R.id.searching_server));

		setTitle(R.string.wifi_client);
		// This is the default result, so leaving with Back reports RESULT_CANCELED; only
		// onListItemClick replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);

		mInflater = LayoutInflater.from(this);
		// An empty array lets getCount return 0 before the first update, so the "searching" empty
		// view shows instead of a null dereference.
		mServerCopies = new NetPlayServerInfo[0];

		mServerList = new NetPlayServerList();
		mAdapter = new ServerListAdaptor(this);
		setListAdapter(mAdapter);
		mServerList.startServer(37894, this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The position indexes the same mServerCopies array the adapter displayed.
		NetPlayServerInfo si = mServerCopies[position];

		Intent intent = new Intent();
		// The caller reads these back under the keys "IP", "PORT" and "GAME"; the port is passed
		// as the stored String.
		intent.putExtra("IP", si.IP);
		intent.putExtra("PORT", si.port);
		intent.putExtra("GAME", si.gameName);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onDestroy()
	{
		// The server list is stopped before the activity is torn down, so no onChanged posts
		// arrive for a destroyed activity.
		mServerList.stopServer(false);
		super.onDestroy();
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// Interface NetPlayServerList.ServerStatusListener
	//
	// /////////////////////////////////////////////////////////////////////////
	public void onChanged(ArrayList<NetPlayServerInfo> serverList)
	{
		// Each entry is copied field by field, so later changes to serverList's objects do not
		// alter the rows shown. For example, three servers produce a new three-element array.
		NetPlayServerInfo[] copies = new NetPlayServerInfo[serverList.size()];
		for (int i = 0; i < serverList.size(); i++)
		{
			copies[i] = new NetPlayServerInfo();
			copies[i].copyFrom(serverList.get(i));
		}

		mHandler.obtainMessage(100, copies).sendToTarget();
	}

	/**
	 * The Adapter which lists the servers found on the network.
	 */
	public class ServerListAdaptor extends BaseAdapter
	{
		private Context mContext;
		NetPlayServerInfo[] servers = new NetPlayServerInfo[0];

		public ServerListAdaptor(Context context)
		{
			mContext = context;
		}

		public int getCount()
		{
			// The count comes from the outer activity's mServerCopies, not from this adapter's own
			// field.
			return mServerCopies.length;
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				// A new row is inflated only when there is no recycled view; recycled rows are
				// overwritten below.
				convertView = mInflater.inflate(R.layout.server_list_item, null);
			}
			TextView game = (TextView) convertView.findViewById(R.id.game_name);
			TextView serverName = (TextView) convertView.findViewById(R.id.server_name);
			TextView serverIP = (TextView) convertView.findViewById(R.id.server_ip);
			TextView serverPort = (TextView) convertView.findViewById(R.id.server_port);
			NetPlayServerInfo si = mServerCopies[position];

			game.setText(si.gameName);
			serverName.setText(si.serverName);
			serverIP.setText(si.IP);
			// The colon is prepended for display, so a port "7000" shows as ":7000".
			serverPort.setText(":" + si.port);
			return convertView;
		}

		public void clearList()
		{
			notifyDataSetChanged();
		}

		public void addGame(String game, String serverName, String ip, int port)
		{
			notifyDataSetChanged();
		}
	}
}
