/*
 * Tracks purchase state in two private files: a flag file, written when a payment client reports
 * success, and a cert file downloaded from a server to confirm it. onPayOk sets the flag and
 * forces a sync. syncPayment and reSyncPayment start the download with this object as its
 * listener, and onOk, onFail and onQuit close the wait dialog and report the result. The two mode
 * fields carry the caller's choices from the sync call to those later callbacks, so they are set
 * before the download starts. Subclasses supply pay() and may override isPayed().
 */
package com.norvarix.pay;

import android.content.Context;
import android.util.Log;

import com.norvarix.net.MyHttpDownloader;
import com.norvarix.umeng.R;
import com.norvarix.utils.Helper;
import com.norvarix.utils.MyHelper;

import java.io.File;

public abstract class PaymentBase implements PaymentListener, MyHttpDownloader.MyDownloaderListener {

	static final String LOG_TAG = "Payment"; // $NON-NLS$
	static final boolean DBG = false;

	/**
	 * Used for resources, dialogs and file paths, so it must be non-null before any method runs.
	 */
	protected Context mContext;
	protected boolean mSilentSync;
	/**
	 * reSyncPayment never sets this, so it keeps the value from the last syncPayment call, which
	 * is false if there was none.
	 */
	protected boolean mShowSyncFailNotice;

	public PaymentBase(Context ctx) {
		mContext = ctx;
	}

	public abstract boolean pay(String productName, String version, String deviceId, String price);

	@Override
	public void onPayFailed() {
		Helper.showHint(mContext, getResString(R.string.payment_fail));
	}

	@Override
	public void onPayOk() {
		// The flag is written first so that isPayed() inside syncPayment sees it. The sync is then
		// forced, non-silent, and shows a notice on failure.
		Helper.setFileFlag(getPaymentFlagFile(), null);
		syncPayment(true, false, true);
	}

	private String getPaymentFlagFile() {
		String fp = Helper.getAppPrivateDir(mContext);
		return fp + "/alipay_ok.flg"; // $NON-NLS$
	}

	static public String getPaymentSubject(String productName, String version, String deviceId) {
		return productName + "|" + version + "|" + deviceId; // $NON-NLS$
	}

	public void testPay() {
	}

	private String getResString(int id) {
		return mContext.getResources().getString(id);
	}

	/**
	 * Does nothing unless the flag file exists. With force=false and an 80-byte cert already
	 * present, it also returns without downloading.
	 */
	public void syncPayment(boolean force, boolean silent, boolean showSyncFailNotice) {
		if (isPayed()) {
			if (!isSynced() || force) {
				mSilentSync = silent;
				mShowSyncFailNotice = showSyncFailNotice;
				if (!mSilentSync) {
					Helper.showWaitDlg(mContext, getResString(R.string.sync_payment_wait));
				}
				MyHelper.downloadCertsFile(mContext, getCertFile(mContext), this);
			}
		}
	}

	/**
	 * Unlike syncPayment, this ignores the flag and cert state and always downloads.
	 */
	public void reSyncPayment(boolean silent) {
		mSilentSync = silent;
		if (!mSilentSync) {
			Helper.showWaitDlg(mContext, getResString(R.string.sync_payment_wait));
		}
		MyHelper.downloadCertsFile(mContext, getCertFile(mContext), this);
	}

	protected boolean isPayed() {
		return Helper.getFileFlag(getPaymentFlagFile());
	}

	public boolean isSynced() {
		File f = new File(getCertFile(mContext));
		// Any size other than exactly 80 bytes counts as unsynced.
		return (f.exists() && (f.length() == 80L));
	}

	public void clearSyncData() {
		File fp = new File(getPaymentFlagFile());
		fp.delete();
	}

	public void clearPaymentData() {
		File fc = new File(getCertFile(mContext));
		fc.delete();
		File fp = new File(getPaymentFlagFile());
		fp.delete();
	}

	static public String getCertFile(Context ctx) {
		String dataDir = ctx.getDir("data", Context.MODE_PRIVATE).getAbsolutePath();
		String certFilePath = dataDir + "/cert"; // $NON-NLS$
		File f = new File(certFilePath);
		// Creates the cert subdirectory so the downloaded file has a parent.
		if (!f.exists()) {
			f.mkdirs();
		}
		Log.d(LOG_TAG, "getCertFile = " + dataDir + "/TigerArcade.cert"); // $NON-NLS$ $NON-NLS-2$
		return certFilePath + "/TigerArcade.cert";
	}

	/**
	 * Checks only the cert file, through Helper.checkCert, and ignores the flag file.
	 */
	static public boolean isUserPaid(Context ctx) {
		return Helper.checkCert(getCertFile(ctx));
	}

	@Override
	public void onFail(int errCode) {
		Helper.hideWaitDlg();
		if (mShowSyncFailNotice) {
			// Silent syncs get a short hint instead of a dialog.
			if (!mSilentSync) {
				Helper.showMessage(mContext, getResString(R.string.payment_confirm_title), getResString(R.string.sync_payment_fail));
			} else {
				Helper.showHint(mContext, getResString(R.string.sync_payment_fail));
			}
		}
	}

	@Override
	public void onOk(String localFile) {
		Helper.hideWaitDlg();
		if (!mSilentSync) {
			Helper.showMessage(mContext, getResString(R.string.payment_confirm_title), getResString(R.string.sync_payment_done));
		} else {
			Helper.showHint(mContext, getResString(R.string.sync_payment_done));
		}
	}

	@Override
	public void onQuit() {
		// Closes the dialog without showing any message.
		Helper.hideWaitDlg();
	}
}
