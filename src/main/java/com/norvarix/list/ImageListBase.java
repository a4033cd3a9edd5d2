/*
 * Abstract list screen whose rows come from an inner BaseAdapter that asks subclass hooks for the
 * count, item, title, image and summary at each position. onCreate creates the inflater and
 * adapter, so refresh only works after it has run.
 */
package com.norvarix.list;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarix.umeng.R;

/**
 * 1. Provide the operations on the data.
 * 2. Controller
 *
 */
public abstract class ImageListBase extends ListActivity {
	private static final String LOG_TAG = "ImageListBase";
	private static final boolean DBG = false;
	
	private ListAdapter adapter;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new ListAdapter();
		setListAdapter(adapter);
	}
	
	/**
	 * Row layout resource; it needs views with ids title, image_shot and summary, or getView
	 * fails.
	 */
	protected abstract int getLayerout();
	protected abstract Bitmap getItemImage(int index);
	protected abstract String getItemTitle(int index);
	protected abstract String getItemSummary(int index);
	
	protected abstract int getItemCount();
	protected abstract Object getItemObject(int index);
	
	protected void refresh() {
		// Makes the list call getCount and getView again, so subclasses call this after changing
		// their data.
		adapter.notifyDataSetChanged();
	}
	
	private class ListAdapter extends BaseAdapter {
		public ListAdapter() {
		}
		
		public int getCount() {
			return getItemCount();
		}
		
		public Object getItem(int position) {
			return getItemObject(position);
		}
		
		/**
		 * The position is the id, so ids shift when items move.
		 */
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; only a null convertView inflates a new one.
			if (convertView == null) {
				// A null parent means the root layout params of the row layout are ignored.
				convertView = inflater.inflate(getLayerout(), null);
			}
			
			TextView titleView = (TextView) convertView.findViewById(R.id.title);
			titleView.setText(getItemTitle(position));
			
			ImageView imageView = (ImageView)convertView.findViewById(R.id.image_shot);
			imageView.setImageBitmap(getItemImage(position));
			
			TextView summaryView = (TextView) convertView.findViewById(R.id.summary);
			summaryView.setText(getItemSummary(position));
			
			return convertView;
		}
		
	}
}
