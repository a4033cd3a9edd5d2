/*
 * Lets the app check for, launch and offer to install the companion package named by
 * ROM_BUDDY_PACKAGE. The instance methods use the context given at construction, while launching
 * takes a context on each call. Installing goes through a confirmation dialog whose confirm button
 * hands the package name to Installer's market install.
 */
package com.norvarix.buddy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvarix.game.arcade2.R;
import com.norvarix.utils.Helper;
import com.norvarix.utils.app.Installer;
import com.norvarix.utils.app.PkgInfo;

/**
 * The companion app that finds and downloads ROMs.
 */
public class RomBuddy {
	static final String LOG_TAG = "RomBuddy";
	static final boolean DBG = false;

	public static final String ROM_BUDDY_PACKAGE = "com.norvarix.rombuddy";

	private Context mContext;

	public RomBuddy(Context ctx) {
		mContext = ctx;
	}

	public boolean isRomBuddyInstalled() {
		return new PkgInfo(mContext).isPkgInstalled(ROM_BUDDY_PACKAGE);
	}

	public static void launchRomBuddy(Context ctx) {
		// getLaunchIntentForPackage returns null when the package is absent or has no launcher
		// entry, so in that case nothing starts and no error is shown.
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ROM_BUDDY_PACKAGE);
		if (intent != null)
			ctx.startActivity(intent);
	}

	/* Ask the user, then install it from the market */
	public void confirmInstallRomBuddy() {
		Helper.showConfirmDialog(mContext, mContext.getString(R.string.rom_buddy_app_name),
				mContext.getString(R.string.confirm_install_rom_buddy),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						new Installer(mContext).installMarketApk(ROM_BUDDY_PACKAGE);
					}
				});
	}
}
