/*
 * Checks a server for a newer build of the app and offers to download and install it. The
 * constructor subscribes this object to the shared download manager and reads the installed
 * version code. checkUpdateBackground queues a download of a version file. Each completed download
 * arrives in onDownloadComplete, which branches on the saved path. An .apk is installed if Helper
 * accepts it as an upgrade. Otherwise the version file is compared with the local version, and a
 * dialog may start the apk download.
 */
package com.norvarix.utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.norvarix.game.arcade2.MainActivity;
import com.norvarix.game.arcade2.R;
import com.norvarix.net.DownloadItem;
import com.norvarix.net.DownloadManager;
import com.norvarix.net.DownloadObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Every download the shared manager reports reaches this observer, so completion handling must
 * tell the two kinds of file apart by their path.
 */
public class Upgrader implements DownloadObserver {
	static final String LOG_TAG = "Upgrader";
	static final boolean DBG = false;
	int mServerVersion;
	int mLocalVersion;
	Context mContext;
	DownloadManager mDM;
	MyReceiver mReceiver;
	String mVersionFile;

	public Upgrader(Context ctx) {
		mDM = DownloadManager.getInstance(ctx);
		mDM.addObserver(this);
		mContext = ctx;
		// Read once here and stays 0 if the package lookup fails, so any positive server version
		// then counts as newer.
		mLocalVersion=getLocalVersion();
	}
	
	public void checkUpdateBackground() {
		String url="http://apps.vendor.example/version.php?app=tigerarcade";
		// The path is kept in a field because hasNewVersion reads the same file after the download
		// completes.
		mVersionFile=getTempLocalVersionFile();
		mDM.add(url,mVersionFile,true,false,null);
		mDM.start();
	}
	
	public void stopCheck() {
		if(mDM!=null){
			// The observer is removed before stopping, so callbacks for downloads in flight are no
			// longer handled here.
			mDM.removeObserver(this);
			mDM.stop();
		}
	}
	private void cleanup(){
		unregisterReciver();
	}

	private void registerReceiver() {
		if(mReceiver==null){
			mReceiver = new MyReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.TIGER_DL_RECEIVER");
			mContext.registerReceiver(mReceiver, filter);
		}
	}
	
	private void unregisterReciver(){
		if(mReceiver!=null)
			mContext.unregisterReceiver(mReceiver);
	}
	
	// The downloaded version file holds the server's version code on its first line.
	private boolean hasNewVersion(){
		boolean b=false;
		File fc=new File(mVersionFile);
		if(!fc.exists())
			return b;

		FileReader fr;
		try {
			fr = new FileReader(fc);
			BufferedReader br=new BufferedReader(fr);
			
			try {
				String verStr=br.readLine();
				if(verStr==null){
					b=false;
				}else{
					// Surrounding whitespace is trimmed before parsing. For example, "12\n"
					// against a local 10 gives true, and an equal number gives false. Text that is
					// not a number throws, the catch below logs it, and b stays false.
					mServerVersion=Integer.parseInt(verStr.trim());
					if(mServerVersion>mLocalVersion)
						b=true;
				}
			} catch (IOException | NumberFormatException e) { // no version number: nothing new
				e.printStackTrace();
			} finally {
				// Errors while closing are swallowed so the computed result is still returned.
				try {
					br.close();
					fr.close();
				} catch (IOException e) {
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return b;
	}
	
	private int getLocalVersion() {
		int local = 0;
		try {
			local = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return local;
	}
	
	private void downloadNewVersion() { 
		String saveto=getTempFile("fba");
		String dlUrl="http://apps.vendor.example/dl.php?app=tigerarcade";
		mDM.add(dlUrl,saveto,false,true,MainActivity.class); 
		mDM.start();
	}
	
	private void showUpgradeDialog() { 
		new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.utils_upgrade_title))
				.setMessage(mContext.getString(R.string.utils_upgrade_content))
				.setPositiveButton(mContext.getString(R.string.Ensure), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						downloadNewVersion();
					}
				})
				.setNegativeButton(mContext.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
				}).create().show();
	}

	private String getFlagFilename(int version) {
		String path = Helper.getAppPrivateDir(mContext);
		// The name is the version number itself; version 7 gives "<private dir>/7".
		return path + "/" + version;
	}

	private String getTempFile(String id) {
		String path = Environment.getExternalStorageDirectory() + "/.ltiger/tmp/";
		File md = new File(path);
		md.mkdirs();
		// An id of "fba" gives ".../.ltiger/tmp/tigerfba.apk". Any existing file there is deleted
		// below so an old download is not picked up.
		String tmpFile = path + "tiger" + id + ".apk";
		File file=new File(tmpFile);
		if(file.exists()) file.delete();
		return tmpFile;
	}

	private String getTempLocalVersionFile() {
		String path = Environment.getExternalStorageDirectory() + "/.ltiger/tmp/";
		File md = new File(path);
		md.mkdirs();
		String tmpFile = path + "tiger_arcade_version.txt";
		File file=new File(tmpFile);
		if(file.exists()) file.delete();
		return tmpFile;
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int progress = intent.getExtras().getInt("progress");
		}
	}
	
	@Override
	public void onDownloadComplete(DownloadItem dl) {
		// The version file's name has no ".apk" in it, so it falls through to the version check.
		if(dl.saveto.contains(".apk")){
			if(Helper.isUpgradeOfThisApp(mContext, dl.saveto))
				Helper.installApk(mContext, dl.saveto);
		}else if(hasNewVersion()){
			showUpgradeDialog();
		}
	}
	@Override
	public void onDownloadFail(DownloadItem item,int errorCode) {
		// Any failed download, version file or apk, runs the same cleanup.
		cleanup();
	}
	@Override
	public void onDownloadInfo(DownloadItem dl) {}
	@Override
	public void onDownloadProgress(DownloadItem item,int progress) {}
	@Override
	public void onDownloadStart(DownloadItem dl) {}
	

}
