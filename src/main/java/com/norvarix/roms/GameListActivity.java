/*
 * Lists downloadable games read from a text asset, and on a tap either launches the game's zip in
 * the emulator or downloads it first. Each valid asset line "file,name,url" fills the same index
 * of three parallel arrays, and a tapped row is mapped back to that index. If the zip is missing,
 * a download is queued with the manager from getInstance and this activity registers as its
 * observer. The observer callbacks update the progress bar and text, and on completion rename the
 * file into place.
 */
package com.norvarix.roms;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvarix.game.arcade2.AppConfig;
import com.norvarix.game.arcade2.EmulatorActivity;
import com.norvarix.net.DownloadItem;
import com.norvarix.net.DownloadManager;
import com.norvarix.net.DownloadObserver;
import com.norvarix.umeng.R;
import com.norvarix.utils.Helper;
import com.norvarix.utils.TextAssetFile;

import java.io.File;
import java.util.Arrays;

public class GameListActivity extends ListActivity implements DownloadObserver {

	static final String LOG_TAG = "GameListActivity";
	static final boolean DBG = false;
	/**
	 * Backing array for the adapter when the asset yields no valid lines.
	 */
	private String mEmpty[] = new String[] {};
	/**
	 * mRomFiles, mRomNames and mRomUrls are parallel: index i of each describes the same game, and
	 * only the first mCount entries are filled.
	 */
	private String[] mRomFiles;
	private String[] mRomNames;
	private String[] mRomUrls;
	private int mCount;
	private DownloadManager mDM;
	/**
	 * Set when this screen queues a download and cleared by its fail or complete callback, so
	 * other taps are refused meanwhile.
	 */
	private boolean mDownloading;
	String mCurrentGame;

	ProgressBar mProgressBar;
	TextView mDownloadText;
	/**
	 * Item this screen queued; each callback compares its URL with this one and ignores other
	 * downloads.
	 */
	DownloadItem mMyDownload;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rom_download_layout);
		mProgressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
		mDownloadText = (TextView) findViewById(R.id.download_text);
		loadGameList();
		getListView().setTextFilterEnabled(true);
		mDM = DownloadManager.getInstance(this);
		mDownloading = false;
		setTitle(R.string.download_roms);
	}

	private void loadGameList() {
		String filename;
		if (Helper.isLanguageChinese(this)) {
			filename = "gamelist_cn.txt"; // $NON-NLS$
		} else {
			filename = "gamelist.txt"; // $NON-NLS$
		}

		int count = loadListFromAsset(filename);

		if (count > 0) {
			setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mRomNames));
		} else {
			setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mEmpty));
		}
	}

	/**
	 * Keeps only lines with exactly three comma fields, trimmed, and returns how many were kept.
	 * For example, "a, Game A ,u" gives file "a", name "Game A" and url "u", while "a,b" is
	 * skipped. If readLines gives null it returns 0 and leaves the arrays as they were.
	 */
	private int loadListFromAsset(String filename) {
		TextAssetFile gf = new TextAssetFile(this);
		gf.open(filename);
		String[] allLines = gf.readLines();
		gf.close();
		if (null == allLines) {
			return 0;
		}

		mRomFiles = new String[allLines.length];
		mRomNames = new String[allLines.length];
		mRomUrls = new String[allLines.length];
		mCount = 0;
		for (String line : allLines) {
			String[] three = line.split(","); // $NON-NLS$
			// Lines with more or fewer fields, including a URL that holds a comma, are dropped
			// without advancing mCount.
			if (3 == three.length) {
				mRomFiles[mCount] = three[0].trim();
				mRomNames[mCount] = three[1].trim();
				mRomUrls[mCount] = three[2].trim();
				mCount = mCount + 1;
			}
		}
		return mCount;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Refuses the tap while this screen's own download runs, then while the manager is running
		// any other work.
		if (mDownloading) {
			Helper.showHint(this, getString(R.string.downloading_busy));
			return;
		}

		if (mDM.isRunning()) {
			Helper.showHint(this, getString(R.string.system_busy));
			return;
		}

		// typing filters the rows: find the tapped game in the whole list
		position = Arrays.asList(mRomNames).indexOf(l.getItemAtPosition(position));
		String romPath = AppConfig.SDCARD_DIR + "/roms/mame/"; // $NON-NLS$
		// The first list column is a base name: "abc" becomes AppConfig.SDCARD_DIR +
		// "/roms/mame/abc.zip".
		String romfile = romPath + mRomFiles[position] + ".zip"; // $NON-NLS-3$

		if (!isDownloadNeeded(romfile)) {
			launchGame(romfile);
		} else {
			mDownloading = true;
			String url = mRomUrls[position];
			// Downloads go to a name ending in "!", so an unfinished file never makes
			// isDownloadNeeded return false; onDownloadComplete strips the mark.
			String saveto = romfile + "!"; // $NON-NLS-1$
			mCurrentGame = mRomNames[position];
			// create home dir
			File fdir = new File(romPath);
			fdir.mkdirs();
			mMyDownload = mDM.add(url, saveto, false, true, GameListActivity.class);
			mDM.addObserver(this);
			mDM.start();
		}
	}

	/**
	 * Only existence is checked; a file of any size at that path counts as downloaded.
	 */
	private boolean isDownloadNeeded(String romfile) {
		File f = new File(romfile);
		return !f.exists();
	}

	@Override
	public void onDownloadStart(DownloadItem dl) {
		if (mMyDownload.url.equals(dl.url)) {
			mProgressBar.setProgress(0);
		}
	}

	@Override
	public void onDownloadProgress(DownloadItem dl, int percent) {
		if (mMyDownload.url.equals(dl.url)) {
			setDownloadText(dl.downloadedSize, dl.totalSize, percent);
			mProgressBar.setProgress(percent);
		}
	}

	/**
	 * The percent and total size appear only when the total is known (positive); otherwise only
	 * the game name and the downloading label are shown.
	 */
	private void setDownloadText(int current, int total, int percent) {
		if (total > 0) {
			mDownloadText.setText(mCurrentGame + "\n\r" + percent + "% - " + getString(R.string.downloading) + Helper.getHumanReadableSize(total)); // $NON-NLS$
		} else {
			mDownloadText.setText(mCurrentGame + "\n\r" + getString(R.string.downloading)); // $NON-NLS$
		}
	}

	@Override
	public void onDownloadInfo(DownloadItem dl) {
		if (mMyDownload.url.equals(dl.url)) {
			setDownloadText(0, dl.totalSize, 0);
		}
	}

	@Override
	public void onDownloadFail(DownloadItem dl, int errCode) {
		if (mMyDownload.url.equals(dl.url)) {
			mDownloading = false;
			mDownloadText.setText(mCurrentGame + "\n\r" + getString(R.string.utils_download_fail)); // $NON-NLS$
		}
	}

	@Override
	public void onDownloadComplete(DownloadItem dl) {
		if (mMyDownload.url.equals(dl.url)) {
			mDownloading = false;
			// Drops the trailing "!" added on tap, so ".../abc.zip!" becomes ".../abc.zip". The
			// game is not launched here; a later tap finds the file and starts it.
			String rename_to = dl.saveto.substring(0, dl.saveto.length() - 1);
			File f = new File(dl.saveto);
			f.renameTo(new File(rename_to));
			mDownloadText.setText(mCurrentGame + "\n\r" + getString(R.string.utils_download_complete)); // $NON-NLS$
		}
	}

	private void launchGame(String romfile) {
		// Sends the zip as a file URI in an explicit intent to EmulatorActivity.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(romfile)), this, EmulatorActivity.class);
		startActivity(intent);
	}
}
