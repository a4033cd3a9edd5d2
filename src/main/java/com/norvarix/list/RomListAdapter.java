/*
 * Adapts a list of RomInfo to rows inflated from the rom_list layout, each with a title, a summary
 * and a screenshot icon. A ViewHolder kept in the row's tag holds the row's widgets and the rom it
 * currently shows. A rom marked as changed has its info loaded on a background thread and its row
 * filled when the callback arrives, unless the row has been reused for another rom by then; any
 * other rom fills the row at once.
 */
package com.norvarix.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarix.RomInfo;
import com.norvarix.umeng.R;

import java.util.List;

public class RomListAdapter extends ArrayAdapter<RomInfo> {
	static final String LOG_TAG = "RomListAdapter";
	static final boolean DBG = false;
	
	private LayoutInflater mInflater;
	private Context mContext;
	private RomInfoLoader mRomInfoLoader;
	
	public RomListAdapter(Context context, List<RomInfo> items) {
		// Resource id 0 is passed because getView inflates the row layout itself.
		super(context, 0, items);
		mContext = context;
		
		mInflater = LayoutInflater.from(mContext);
		mRomInfoLoader = RomInfoLoader.getInstance();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		RomInfo item = getItem(position);
		
		// A new row is first filled straight from the item, with the summary lacking its label;
		// the branches below overwrite these values, or for a changed item leave them until
		// loading ends.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rom_list, null);
			
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.title);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_shot);
			convertView.setTag(holder);
			
			holder.text.setText(item.displayTitle);
			holder.summary.setText(item.displaySummary);
			holder.icon.setImageBitmap(item.lastSaveScreenShot);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Set on every call, including reused rows, so the callback can check that the row still
		// shows the rom it loaded.
		holder.item = item;
		
		if (item.isInfoChanged()) {
			// Load the rom info in the background and fill the row when done.
			mRomInfoLoader.load(item, new RomInfoLoader.RomInfoLoaderCallback() {
				@Override
				public void onRomInfoLoaded(RomInfo romInfo) {
					if (holder.item != romInfo)
						return; // the row was reused for another rom meanwhile
					Bitmap icon = romInfo.lastSaveScreenShot;
					holder.icon.setImageBitmap(icon);
					holder.text.setText(romInfo.displayTitle);
					holder.summary.setText(getSummary(romInfo));
				}});
		} else {
			holder.text.setText(item.displayTitle);
			holder.summary.setText(getSummary(item));
			holder.icon.setImageBitmap(item.lastSaveScreenShot);
		}
		
		return convertView;
	}
	
	/**
	 * Overwritable function. Get title of the rom from rom info
	 * @param romInfo
	 * @return
	 */
	protected String getTitle(RomInfo romInfo) {
		return romInfo.displayTitle;
	}
	
	/**
	 * Overwirtable function. Get summary of the rom from rom info
	 * @param romInfo
	 * @return
	 */
	protected String getSummary(final RomInfo romInfo) {
		// Example: summary "X" gives the rom_last_saved text, two spaces, then "X"; an empty
		// summary or a null romInfo gives "".
		return (romInfo != null && romInfo.displaySummary.length() > 0) ? 
			mContext.getString(R.string.rom_last_saved) + "  " + romInfo.displaySummary
				: "";
	}

	protected Bitmap getIcon(final RomInfo romInfo) {
		return romInfo.lastSaveScreenShot;
	}
	
	/**
	 * getView fills these fields; item is replaced each time a recycled row is bound to another
	 * rom.
	 */
	public static class ViewHolder {
		TextView text;
		ImageView icon;
		TextView summary;
		RomInfo item;
	}
}
