/*
 * Main screen of the emulator front end: it extends RomChooser to list ROM files, starts
 * EmulatorActivity for a chosen file, and can show a gallery of recently played games. onCreate
 * reads the recentPlay preference to pick a layout, then posts delayed messages to mMainHandler
 * that load ROM info, check for a new version and sync payment data. notifyMain starts
 * LastPlayRefreshTask once; the task ranks ROMs by last save time off the UI thread and fills the
 * gallery. The options menu leads to settings, help, payment, About and the ROM download path.
 */
package com.norvarix.game.arcade2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvarix.RomInfo;
import com.norvarix.ad.MyAdHelper;
import com.norvarix.adm.ADMManager;
import com.norvarix.alipay.AlixPayment;
import com.norvarix.buddy.RomBuddy;
import com.norvarix.list.ImageAdaptor;
import com.norvarix.pay.Alipay;
import com.norvarix.pay.PaymentBase;
import com.norvarix.pay.PaypalWeb;
import com.norvarix.statics.MyStatics;
import com.norvarix.utils.Helper;
import com.norvarix.utils.MyUpdate;
import com.norvarix.utils.app.AppUpgrade;
import com.norvarix.utils.app.CheckVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends RomChooser  {

	private static final String LOG_TAG = "MainActivity";
	private static final boolean DBG = false;

	private SharedPreferences settings;
	private SharedPreferences mSharedPrefs;
	private static final Uri HELP_URI = Uri.parse("file:///android_asset/faq.html");
	private static final Uri HELP_URI_CN = Uri.parse("file:///android_asset/faq_cn.html");

	/**
	 * Static so the intent built in onFileSelected is still there when onPrepareDialog fills the
	 * shortcut dialog; it is set only while creatingShortcut is true.
	 */
	private static Intent emulatorIntent;
	private static final int DIALOG_SHORTCUT = 1;
	private boolean creatingShortcut;
	private boolean mAdReady = false;
	private int mGameLaunchCount = 0;
	
	ADMManager mAdManager;
	boolean mUserTryPay = false;
	private boolean mRecentPlayEnabled = false;
	private AppUpgrade mUpgrade = null;

	private PaypalWeb paypal = null;
	private AlixPayment mAlipay;
	
	protected static final int MSG_DOWNLOAD_CERT = 102;
	protected static final int MSG_CHECK_NEW_VERSION = 103;
	protected static final int MSG_LOAD_ALL_ROM_INFO = 104;

	RomInfo [] mLastPlayed;
	private int mLastPlayCount;
	
	boolean mSilentMode;
	boolean bRomDownloadHelperShowed;

	Menu mMainMenu;

	private boolean mQuit=false;
	/**
	 * Once onDestroy sets mQuit, delayed messages that arrive later are dropped, so nothing here
	 * touches a destroyed activity.
	 */
	protected final Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if( mQuit )
		        return;

			Log.d(LOG_TAG, "recv msg " +msg.what);
		    switch (msg.what) {
		    case MSG_DOWNLOAD_CERT:
		    	PaymentBase pay = null;
		    	// The payment class is chosen by locale, and a fresh instance syncs only when
		    	// isSynced reports false; the three flags are passed as they stand.
		    	if (Helper.isLanguageChinese(MainActivity.this))
		    		pay = new Alipay(MainActivity.this);
				else
					pay = new PaypalWeb(MainActivity.this);
		    	
		    	if (pay != null && !pay.isSynced())
		    		pay.syncPayment(false, true, false);
				break;
		    	
		    // Both a new-version notice and a download message build a fresh AppUpgrade kept in
		    // mUpgrade, so onDestroy can stop it; the return skips the rest of the switch.
		    case CheckVersion.MSG_NEW_VERSION_AVAILABLE:
		    case AppUpgrade.MSG_APK_DOWNLOAD_NEW_VERSION:
		    	mUpgrade = new AppUpgrade(MainActivity.this, mMainHandler, MainActivity.class, "arcade",getResources().getString(R.string.app_label));
		    	
		    	mUpgrade.showUpgradeDialog(
	    				R.string.utils_upgrade_title,
	    				R.string.utils_upgrade_content,
	    				R.string.utils_upgrade_ensure,
	    				R.string.utils_upgrade_cancel
	    			);
		    	return;
		    case MSG_LOAD_ALL_ROM_INFO:
		    	// Falls through to the version check, so the single delayed MSG_LOAD_ALL_ROM_INFO
		    	// both starts the ROM info load and starts a version check.
		    	MainActivity.this.loadAllRomInfoThread();
		    	// don't break. 
			case CheckVersion.MSG_CHECK_NEW_VERSION:
				CheckVersion checkVersion = new CheckVersion(MainActivity.this, MainActivity.this.mMainHandler, "arcade");
				checkVersion.startCheck();
				break;
			}
		}
			
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		(new IntegrityData(this)).check();		

		// Private preference file that holds lastGame, separate from the default preferences read
		// in getCurrentAppSetttings.
		settings = getSharedPreferences("MainActivity", 0);

		// The theme is set before super.onCreate so it applies to the window created there.
		if( Helper.SDK_INT >= 14 )
			this.setTheme(android.R.style.Theme_Holo);

		super.onCreate(savedInstanceState);

		// Must run before setContentView, because the layout choice depends on mRecentPlayEnabled.
		getCurrentAppSetttings();
		
		if( this.mRecentPlayEnabled)
			setContentView(R.layout.rom_list_content_view);
		else
			setContentView(R.layout.rom_list_content_view_no_recentplay);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The flipper and gallery exist only in the recent-play layout; otherwise they stay null,
		// and notifyMain checks mRecentPlayEnabled before LastPlayRefreshTask can reach them.
		if( mRecentPlayEnabled ) {
			mViewFlipper = (ViewFlipper)findViewById(R.id.ViewFlipper);
			mGallery = (Gallery)findViewById(R.id.Gallery);
			mViewFlipper.setDisplayedChild(0);
			mLastPlayUpdated = false;
		
			updateTitle();
		}
		bRomDownloadHelperShowed = true;
		ListView l = (ListView) findViewById(android.R.id.list);
		l.setOnCreateContextMenuListener(this);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.empty);
		if (linearLayout != null)
			l.setEmptyView(linearLayout);
		
		// Text filtering on the list is turned on only when this marker file exists in the SD card
		// directory.
		File filterEnabled = new File(AppConfig.SDCARD_DIR+"/dbg_tiger_rom_filer_enabled.txt");
		if( filterEnabled.exists() )
			l.setTextFilterEnabled(true);

		setupAdView();
		setTopPlayButton();
		checkUpdate();
		// Both jobs wait three seconds so they do not hold up the first screen; if the activity is
		// destroyed first, the handler drops them.
		mMainHandler.sendEmptyMessageDelayed(MSG_LOAD_ALL_ROM_INFO, 3000);
		mMainHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_CERT, 3000);

		File downloadDir = Environment.getDownloadCacheDirectory();
		Log.v(LOG_TAG, "system download path " + downloadDir );
	}
	
	@Override
	protected void onDestroy(){
		mQuit = true;
		if( mUpgrade!=null ) {
			mUpgrade.stop();
			mUpgrade = null;
		}
		
		super.onDestroy();
	}

	public void updateTitle() {
		TextView title = (TextView)findViewById(R.id.title_rom_list);
		// Appends the ROM count in parentheses; for a count of 12 the list title is followed by "
		// (12)".
		title.setText(getString(R.string.title_rom_list)+" ("+getRomCount()+")");
		setTitle(getString(R.string.title_lastplay) );
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// disable sort
		MenuItem sort = menu.findItem(R.id.menu_sort);
		// Sorting is hidden; the sort items are also no-ops in onOptionsItemSelected.
		sort.setVisible(false);

		mMainMenu = menu;
		
		// Unlock and list generation are hidden, so their branches in onOptionsItemSelected run
		// only if some other path makes the items visible.
		mMainMenu.findItem(R.id.menu_unlock_app).setVisible(false);
		mMainMenu.findItem(R.id.menu_gen_list).setVisible(false);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			case R.id.menu_settings:
				startActivity(new Intent(this, EmulatorSettings.class));
				break;
			case R.id.menu_download_rom:
				onDownloadGame();
				break;
			case R.id.menu_sort_by_name:
			case R.id.menu_sort_by_recent_play:
			case R.id.menu_gen_list:
				break;
			case R.id.menu_help:
				startActivity(new Intent(this, HelpActivity.class).setData(getHelpUri()));
				break;
			case R.id.menu_unlock_app:
				// The hint does not stop the flow: payment data is cleared and the payment notice
				// is shown either way.
				if( !Helper.isIdentitySupported(this) )
					Helper.showHint(this,getString(R.string.full_version_not_support));

				new Alipay(this).clearPaymentData();
				showPaymentNotice();
				break;
			case R.id.menu_about:
				showAbout();
				break;
			default:
				ret = super.onOptionsItemSelected(item);
				break;
		}

		return ret;
	}

	private void onDownloadGame() {
		
		Date date = AppConfig.getReleaseDate();

		// A release date more than 15 days old goes to the companion app, for example 20 days. A
		// null date or a newer release opens the web page instead.
		if( date!=null && Helper.getReleasedDays(date)>15 ) {
			checkLaunchRomBuddy();
		}
		else {
			Log.d(LOG_TAG, "open browser to list games...");
			Helper.gotoWeb(MainActivity.this,"http://apps.gamesite.example/sa2.php");
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case DIALOG_SHORTCUT:
				// Builds the default shortcut name from the ROM path; for example
				// /sdcard/roms/game.zip gives "game". The dot > 0 test keeps a name such as
				// ".hidden" whole.
				String filename = emulatorIntent.getData().getPath();
				filename = new File(filename).getName();
				int dot = filename.lastIndexOf('.');
				if (dot > 0)
					filename = filename.substring(0, dot);
				EditText v = (EditText) dialog.findViewById(R.id.name);
				v.setText(filename);
				v.selectAll();
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MyStatics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyStatics.onResume(this);

		// mHandler comes from RomChooser; the ROM list refreshes three seconds after every resume,
		// including a return from the emulator.
		mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ROM_LIST, 3000);
	}
	
	@Override
	protected String[] getFileFilter() {
		return AppConfig.ROM_FILTERS;
	}
	
	@Override
	protected void onFileSelected(Uri u) {
		mGameLaunchCount++;
		// commit writes lastGame synchronously before the emulator is started.
		settings.edit().putString("lastGame", u.getPath()).commit();
		Intent emulate_activity = new Intent(Intent.ACTION_VIEW, u,
				this, EmulatorActivity.class);
		// Normally the game starts and mNeedUpdate is set. In shortcut mode the intent is stored
		// and the naming dialog opens instead.
		if (!creatingShortcut) {
			startActivity(emulate_activity);
			mNeedUpdate = true;
		} else {
			emulatorIntent = emulate_activity;
			showDialog(DIALOG_SHORTCUT);
		}
	}

	@Override
	protected void notifyMain() {
		// Runs at most once per activity instance. mLastPlayUpdated is set before the task starts,
		// so repeated notifications start no further tasks, and the task gets a snapshot array of
		// mCachedRomList.
		if (mRecentPlayEnabled && !mLastPlayUpdated) {
			updateTitle();
			mLastPlayUpdated = true;
			RomInfo [] roms = mCachedRomList.toArray(new RomInfo[mCachedRomList.size()]);
			(new LastPlayRefreshTask()).execute(roms);
		}
	}
	private class LastPlayRefreshTask extends AsyncTask<RomInfo, Void, RomInfo[]> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		public void onPostExecute(RomInfo [] lastPlayed) {
			// A null or empty result hides the whole flipper instead of showing an empty gallery.
			if (lastPlayed != null && lastPlayed.length > 0) {
				mLastPlayed = lastPlayed;
				mViewFlipper.setDisplayedChild(1);
				ImageAdaptor imageAdaptor = new ImageAdaptor(MainActivity.this);
				imageAdaptor.update(lastPlayed);
				mLastPlayCount = lastPlayed.length;
				mGallery.setAdapter(imageAdaptor);

				mGallery.setOnItemClickListener(mGalleryListener);
				
				if (lastPlayed.length > 0) {
					int current = 0;
					// Loop mode starts at Integer.MAX_VALUE / 2 = 1073741823, rounded down to a
					// multiple of the list length. With 10 items, 1073741823 % 10 = 3, giving
					// 1073741820, which maps to item 0. Otherwise the second item is selected when
					// there are at least two.
					if (AppConfig.SHOW_RECENT_PLAY_LOOP()) {
						// start near the middle so the gallery can scroll both ways
						current = Integer.MAX_VALUE / 2;
						current = current - (current % lastPlayed.length);
					} else if (lastPlayed.length >= 2)
						current = 1;

					Log.d(LOG_TAG, "current center =" + current);
					mGallery.setSelection(current, false);
				}

				imageAdaptor.notifyDataSetChanged();
			} else
				mViewFlipper.setVisibility(View.GONE);
			
			super.onPostExecute(lastPlayed);
		}
		
		/**
		 * Keeps lastPlay sorted newest first by lastSaveDateTime, with nulls only at the end. The
		 * first null slot is filled at once. If current is newer than slot i, later entries shift
		 * down one place, the last one falls off, and current goes in at i. If current is older
		 * than all entries in a full array, it is dropped. Example: [9, 5, null] with 7 gives n =
		 * 1, then [9, 7, 5]. An equal time counts as not newer, so it lands after the existing
		 * entry.
		 */
		private void updateLastPlay(RomInfo[] lastPlay, RomInfo current) {
			int i, n=lastPlay.length;
			
			for( i=0;i<lastPlay.length;i++ ) {
				if (lastPlay[i] == null) {
					lastPlay[i] = current;
					return;
				}
				if( current.lastSaveDateTime > lastPlay[i].lastSaveDateTime ) {
					n = i;
					break;
				}
			}
			
			if( n<lastPlay.length ) {
				for( i=lastPlay.length-1;i>n;i-- )
					lastPlay[i] = lastPlay[i-1];
				lastPlay[n] = current;
			}
		}

		@Override
		protected RomInfo[] doInBackground(RomInfo... romList) {
			// Each ROM is fully loaded here, off the UI thread, so its save fields can be
			// compared; only ROMs with a saved record are ranked, and at most LAST_PLAY_MAX (10)
			// are kept.
			RomInfo [] lastPlay = new RomInfo[LAST_PLAY_MAX];

			for( int i=0; i<romList.length;i++ ) {
				romList[i].Load(RomInfo.LOAD_MODE_ALL);
				if( romList[i].lastSavedRecord!=null ) {
					updateLastPlay(lastPlay,romList[i]);
				}
			}

			// Screenshots are read lazily from the save record file, and entries without one are
			// left out, so the result can be shorter than 10 or empty.
			ArrayList<RomInfo> shown = new ArrayList<RomInfo>();
			for (RomInfo ri: lastPlay) {
				if (ri != null && ri.lastSavedRecord != null && ri.lastSaveScreenShot == null) {
					ri.lastSaveScreenShot = GameStateActivity.getScreenshot(new File(ri.lastSavedRecord));
				}
				if (ri != null && ri.lastSaveScreenShot != null)
					shown.add(ri);
			}
			return shown.toArray(new RomInfo[shown.size()]);
		}
		
	}
	
	ViewFlipper mViewFlipper;
	Gallery mGallery;

	final static int LAST_PLAY_MAX = 10;

	boolean mLastPlayUpdated;
	
	private AdapterView.OnItemClickListener mGalleryListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				if (mLastPlayed != null) {
					// The modulo maps large looped gallery positions back into mLastPlayed; with
					// 10 items, position 1073741823 gives index 3.
					position = position % mLastPlayCount;
					mLastSelected = mLastPlayed[position];

					File f = new File(mLastSelected.romFileName);
					onFileSelected(Uri.fromFile(f));
				}
			}

	};

	private Uri getHelpUri() {
		if (Helper.isLanguageChinese(this)) {
			return HELP_URI_CN;
		}
		return HELP_URI;
	}
	private void showMessage(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null)
		.show();
	}

	private String getFullVesionString() {
		// The About text gets the "-FULL" suffix only when the certificate file passes
		// Helper.checkCert.
		return Helper.checkCert(PaymentBase.getCertFile(this)) ? "-FULL" : "";
	}

	private void showAbout() {
		showMessage(getString(R.string.about_title_msg),
				getString(R.string.about_contexnt_msg)+"\n"
				+ getString(R.string.about_contexnt_ver) + Helper.getApplicationVerionName(this)+getFullVesionString()+"\n"
				+ getString(R.string.about_contexnt_release) + "2013-1-14" + "\n"
				+"\n"
				+ getString(R.string.about_contexnt_author) + "Sample Author\n"
				+ getString(R.string.about_contexnt_bug) + "author@mail.example\n");
	}
	
	private void showPaymentNotice() {
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.payment_confirm_title))
		.setMessage(getString(R.string.payment_confirm_content))
		.setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
				doPay();
			}})
		.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked Cancel */
		}})
		.create()
		.show();
	}
	
	private void doPay() {
		// Price and payment class follow the locale; the paypal field keeps the PaypalWeb instance
		// after the call.
		if (Helper.isLanguageChinese(this)) {
			String strPrice = "8.99";
			
			new Alipay(this).pay("TigerArcade", Helper.getApplicationVerionName(this), Helper.getMyId(this), strPrice);
		} else {
			String strPrice = "4.99";
			paypal = new PaypalWeb(this);
			paypal.pay("TigerArcade", Helper.getApplicationVerionName(this), Helper.getMyId(this), strPrice);
		}
	}
	
	private void checkUpdate() {
		MyUpdate.checkUpdate(this);
	}
	
	private void getCurrentAppSetttings() {
		mRecentPlayEnabled = false;
		mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		if( mSharedPrefs != null ) {
			mRecentPlayEnabled = mSharedPrefs.getBoolean("recentPlay", false);
		}
	}
	
	private boolean isLite() {
		// Lite means the user has not paid; setupAdView adds ads only in that case.
		boolean paid = PaymentBase.isUserPaid(this);
		
		return !paid;
	}

	private void setupAdView() {
		if (isLite()) {
			LinearLayout adviewParentLayout = (LinearLayout) findViewById(R.id.ad_container);
			if( adviewParentLayout!=null )
				MyAdHelper.addAdView(this, adviewParentLayout, AppConfig.AD_APP_ID, null);
		}
	}
	
	private void checkLaunchRomBuddy() {
		RomBuddy buddy = new RomBuddy(this);
		if( buddy.isRomBuddyInstalled() )
			RomBuddy.launchRomBuddy(this);
		else
			buddy.confirmInstallRomBuddy();
	}
	
	private void setTopPlayButton(){
	
		Button topPlayButton = (Button) findViewById(R.id.button_top_play);
		if(topPlayButton != null){
			topPlayButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					checkLaunchRomBuddy();
					
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(LOG_TAG, "download activity result =" + resultCode + ", request=" + requestCode);
		switch( requestCode ) {
		// Request 5001 handles a finished download; only a save path ending in .apk or .APK is
		// passed to the installer, and other files stay where they were saved.
		case 5001:
			if (resultCode == android.app.Activity.RESULT_OK) {
				data.getStringExtra("URL");
				String saveto = data.getStringExtra("SAVETO");
				data.getStringExtra("SUMMARY");

				if( saveto.endsWith(".apk") || saveto.endsWith(".APK") ) {
					Helper.installApk(this,saveto);
				}
			}
			break;
		}
	}
}
