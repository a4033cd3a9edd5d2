/*
 * Shows one download as a custom-layout status-bar notification under its own id. initResources
 * must come before start or updateProgress, since show reads the layout, view ids and strings it
 * stores. Each update rebuilds the RemoteViews and the notification and posts them under the same
 * id, replacing what was shown.
 */
package com.norvarix.utils.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.norvarix.utils.Helper;

// A status-bar notification showing a download: a prompt, the rate in percent and a bar; a tap opens the target screen.
public class NotificationStatus {

	static final String LOG_TAG = "NotificationStatus";
	static final boolean DBG = false;

	static final String CHANNEL_ID = "download"; // $NON-NLS$
	/**
	 * Each instance takes the next number from this static counter, so each gets its own
	 * notification id and PendingIntent request code.
	 */
	private static int sLastId = 0;

	private Context mContext;
	private Class<?> mTarget;
	private int mId;
	private int mLayout;
	private int mPromptId;
	private int mRateId;
	private int mProgressId;
	private String mTitle;
	private String mStart;
	private String mComplete;
	private String mFail;

	public NotificationStatus(Context ctx, Class<?> target) {
		mContext = ctx;
		mTarget = target;
		mId = ++sLastId;
	}

	public void initResources(int layout, int promptId, int rateId, int progressId, String title, String start, String complete, String fail) {
		mLayout = layout;
		mPromptId = promptId;
		mRateId = rateId;
		mProgressId = progressId;
		mTitle = title;
		mStart = start;
		mComplete = complete;
		mFail = fail;
	}

	public void start() {
		show(0, mStart, true);
	}

	// rate in percent, 100 and over is complete; ok false: the download failed
	public void updateProgress(int rate, boolean ok) {
		// Failure outranks the rate: a failed download shows the fail text at the given rate and
		// is no longer ongoing.
		if (!ok) {
			show(rate, mFail, false);
		} else if (rate >= 100) {
			show(100, mComplete, false);
		} else {
			show(rate, mStart, true);
		}
	}

	public void cancel() {
		getManager().cancel(mId);
	}

	private NotificationManager getManager() {
		return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void show(int rate, String prompt, boolean ongoing) {
		RemoteViews views = new RemoteViews(mContext.getPackageName(), mLayout);
		views.setTextViewText(mPromptId, mTitle + ": " + prompt); // $NON-NLS$
		views.setTextViewText(mRateId, rate + "%"); // $NON-NLS$
		views.setProgressBar(mProgressId, 100, rate, false);
		// From API 23 the PendingIntent is marked immutable; FLAG_UPDATE_CURRENT reuses the one
		// PendingIntent per request code mId.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | ((Helper.SDK_INT >= 23) ? PendingIntent.FLAG_IMMUTABLE : 0);
		PendingIntent open = PendingIntent.getActivity(mContext, mId, new Intent(mContext, mTarget), flags);

		NotificationManager nm = getManager();
		Notification.Builder builder;
		if (Helper.SDK_INT >= 26) {
			// From API 26 a notification needs a channel; recreating an existing channel only
			// updates its name, so this runs on every update.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, mTitle, NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(mContext);
		}
		// While ongoing, the notification can't be swiped away; once finished, it shows the done
		// icon and clears itself when tapped.
		builder.setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
				.setContent(views)
				.setContentIntent(open)
				.setOngoing(ongoing)
				.setAutoCancel(!ongoing);
		nm.notify(mId, builder.build());
	}
}
