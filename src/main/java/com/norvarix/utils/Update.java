/*
 * Reads the installed app's version code into a shared static field when constructed, and shows an
 * upgrade dialog when that value is below the static serverVersion. Confirming the dialog starts
 * DownloadService with the app label attached. getServerVersion resets serverVersion to zero, so
 * the prompt appears only when serverVersion has been set above localVersion.
 */
package com.norvarix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.norvarix.game.arcade2.R;

public class Update {
	/**
	 * Static, so every instance shares it, and each new Update overwrites it with the current
	 * package's version code.
	 */
	public static int localVersion =0;
	public static int serverVersion =0;
	private Context mContext;
	private final Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			}
		};
	};
	public Update(Context ctx) {
		mContext = ctx;
		try {
			localVersion = mContext.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A large fallback keeps the comparison in checkVersion() false for any serverVersion
			// at or below it.
			localVersion = 524287;
		}
	}

	public void checkVersion(int minutes) {
		mHandler.sendEmptyMessage(0);
	}
	
	private int getServerVersion(){
		serverVersion=0;
		return serverVersion;
	}
	
public void checkVersion() {
	// For example, localVersion 3 and serverVersion 5 show the dialog, while equal values show
	// nothing.
	if (localVersion < serverVersion) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setTitle("软件升级")
				.setMessage("发现新版本,建议立即更新使用.")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent updateIntent = new Intent(mContext,
										DownloadService.class);
								// DownloadService receives the app_label string under the "title"
								// extra.
								updateIntent
										.putExtra(
												"title",
												mContext.getResources()
														.getString(
																R.string.app_label));
								mContext.startService(updateIntent);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

		alert.create().show();
	}
}
}
