/*
 * Activity that shows a full-screen ad read from the local cache, chosen by resType from the
 * launch extras: 8 plays a video through MediaPlayer on a SurfaceView, and 9 shows a GIF. Both
 * paths lay an overlay FrameLayout over the content, with a logo at bottom right and a countdown
 * at bottom left. A Timer drives the countdown by posting ticks to its view. The playing flag
 * blocks Back until the countdown or the playback ends. When the video completes, a tracking call
 * runs on a new thread and a bar of open, replay and continue buttons appears. Every pause
 * finishes the activity.
 */
package com.wiyun.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wiyun.common.codec.DigestUtils;
import com.wiyun.common.utils.Utilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view fields are shared by both display paths and by the Timer and MediaPlayer callbacks;
 * clearViews sets them to null, so a repeat call skips views it has already removed.
 */
public class SpotAd extends Activity {

    /**
     * 全屏分享内容的根视图
     * */
    FrameLayout rootLayout;

    /**
     * 全屏分享内容布局
     * */
    LinearLayout contentLayout;

    /**
     * 绘制视频的画布
     * */
    SurfaceView videoSurface;

    /**
     * 显示倒计时的视图
     * */
    TextView countdownView;

    /**
     * 显示logo视图
     * */
    ImageView logoView;

    /**
     * 显示GIF的视图
     * */
    GifImageView gifView;

    /**
     * 倒计时剩余秒数
     * */
    int remainingSeconds;
    /**
     * Non-null while a countdown is running; updateCountdown schedules a new task only when this
     * is null.
     */
    Timer countdownTimer;

    /**
     * 当前活动的对象，进行页面跳转用
     * */
    Activity hostActivity;

    /**
     * Public no-argument constructor, so that the system can instantiate the Activity.
     */
    public SpotAd() {
    }

    /**
     * True from the start of a show until the countdown stops or the video completes. While it is
     * true, Back is swallowed and onPause reports an unfinished exit.
     */
    boolean playing; // 播放状态

    /**
     * 退出状态
     */
    boolean exited;

    /**
     * 媒体播放控件
     * */
    MediaPlayer mediaPlayer;

    /**
     * These labels are resolved when the instance is constructed, before onCreate runs;
     * countdownFormat is filled by String.format with one integer.
     */
    final String openLabel = AdResources.getString("spot_ad_open");
    final String downloadLabel = AdResources.getString("spot_ad_download");
    final String replayLabel = AdResources.getString("spot_ad_repeat");
    final String continueLabel = AdResources.getString("spot_ad_continue");
    final String countdownFormat = AdResources
            .getString("spot_ad_countdown");

    /**
     * 分享完毕按钮栏
     * */
    LinearLayout buttonBar;

    /**
     * dip 转 px
     * */
    private int dpToPx(int dp, Context context) {
        // Scales by the display density and truncates; at density 2.0, 85 dp becomes 170 px and 71
        // dp becomes 142 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 显示gif
     * */
    @SuppressWarnings("deprecation")
    private void showGifAd(final AdInfo info, String resId, final Context context) {

        // An exception anywhere in the setup is only logged; the views already added stay in
        // place, because this path does not call clearViews.
        try {
            // The context must be an Activity; any other context fails this cast and falls into
            // the catch below.
            this.hostActivity = (Activity) context;

            this.playing = true;
            this.exited = false;
            this.rootLayout = new FrameLayout(context);
            this.rootLayout.requestFocus();
            this.rootLayout.setFocusableInTouchMode(true);// 关键 否则无法获取到按键
            // With FOCUS_AFTER_DESCENDANTS, children take focus first and the root takes it only
            // if none of them do.
            rootLayout
                    .setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

            // While playing, Back is consumed and nothing else happens. Once playing ends, the
            // first press clears the views, detaches the root, finishes the host and sets exited.
            // A press that finds exited already true resets it and returns false, so the event
            // passes on.
            View.OnKeyListener backKeyListener = new View.OnKeyListener() {// 按back键时动画播放状态下不做任何事情
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (playing)
                            return true;

                        if (!exited) {
                            clearViews();
                            ViewGroup vg = (ViewGroup) rootLayout.getParent();
                            if (vg != null)
                                vg.removeView(rootLayout);
                            exited = true;
                            if (hostActivity != null)
                                hostActivity.finish();
                            return true;

                        } else {
                            exited = false;
                        }
                    }
                    return false;
                }
            };

            this.rootLayout.setOnKeyListener(backKeyListener);
            // Consumes every touch, so taps never reach the activity content under the overlay.
            this.rootLayout.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // The listener is told the ad is shown before the overlay is attached to the window.
            if (AdView.getSpotAdListener() != null) {
                AdView.getSpotAdListener().onSpotAdShown();
            }

            this.rootLayout.setFocusable(true);
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            rootLayoutParams.gravity = Gravity.CENTER;
            // addContentView lays the overlay on top of the activity's existing content instead of
            // replacing it.
            hostActivity
                    .addContentView(this.rootLayout, rootLayoutParams);

            // 在此布局上增加控件
            this.contentLayout = new LinearLayout(context);
            this.contentLayout.setOrientation(LinearLayout.VERTICAL);

            FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.CENTER;

            rootLayout.addView(this.contentLayout, linearLayoutParams);

            // 填充动画视图
            byte[] gifdata = AdTracker.readFile(new File(Utilities
                    .getWiAdCachePath(), "spot_ad" + DigestUtils.md5Hex(info.mainResUrl)));
            // A failed read is only logged; setData below still receives the null array.
            if (gifdata == null) {
                AdLog.info("AdContainer", "read cache file failed");
            }

            this.gifView = new GifImageView(this.hostActivity);
            this.gifView.setData(gifdata);

            LinearLayout.LayoutParams gifLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            gifLayoutParams.gravity = Gravity.CENTER;
            this.contentLayout.addView(this.gifView, gifLayoutParams);

            AdLog.info("WiYun", "gifprepared begin.");

            // The GIF duration in milliseconds becomes whole seconds by integer division. For
            // example, 2500 ms gives 2. Anything under 1000 ms gives 0, which sends
            // updateCountdown down its hide branch, so playing is cleared at once and Back works
            // immediately.
            int duration = (this.gifView.getGif().getDuration()) / 1000;
            updateCountdown(true, duration, context);

            showLogoView(info, context);

            // The click listener is empty, so the GIF consumes clicks without acting on them.
            this.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception ex) {
            AdLog.error("WiYun", "Fail to show fullscreen gif." + ex.getMessage());
        }
    }

    /**
     * 更新倒计时
     * 
     * @param show
     *            true显示 false 隐藏
     * @param seconds
     *            时长
     * */
    private void updateCountdown(boolean show, int seconds, final Context context) {
        // Locks on AdView.class, which all instances share; the hide call made from a timer tick
        // runs on the UI thread and takes the same lock.
        synchronized (AdView.class) {
            // Only a positive duration shows the countdown; any other call stops the timer and
            // ends the playing state.
            if (show && seconds > 0) {

                AdLog.info("WiYun", seconds + "");
                // Worked example with 3 seconds: ticks display 3, 2, 1, 0. The fifth tick finds -1
                // and runs the hide branch, so the display lasts seconds plus one ticks.
                remainingSeconds = seconds;
                // Each show call creates and adds a fresh view, and the timer ticks write to
                // whichever view this field currently holds.
                this.countdownView = new TextView(context);
                // 设置为半透明的白色
                this.countdownView.setTextColor(Color.argb(127, 255, 255, 255));
                this.countdownView.getPaint().setFakeBoldText(true);
                this.countdownView.setBackgroundColor(Color.BLACK);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.gravity = Gravity.LEFT
                        | Gravity.BOTTOM;

                rootLayout.addView(this.countdownView, layoutParams);

                // If a timer is already running, a second show only resets remainingSeconds and
                // replaces the target view; it does not schedule a second task.
                if (countdownTimer == null) {
                    countdownTimer = new Timer();

                    // The task runs on the Timer's own thread and does no UI work itself; each
                    // tick is posted to the countdown view so that the text changes on the UI
                    // thread.
                    countdownTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // Ticks after clearViews has cleared the view do nothing, but the
                            // timer keeps firing until it is cancelled.
                            if (SpotAd.this.countdownView != null) {
                                SpotAd.this.countdownView.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Null is passed as the context because the hide branch
                                        // never uses it.
                                        if (remainingSeconds < 0) { // 时间到
                                            updateCountdown(false, 0, null);
                                            return;
                                        }
                                        // The post-decrement shows the current value and then
                                        // lowers it for the next tick.
                                        SpotAd.this.countdownView
                                                .setText(String.format(
                                                        countdownFormat,
                                                        remainingSeconds--));
                                    }

                                });
                            }
                        }
                    }, 0, 1000);
                }
            } else {
                // Clearing playing is what lets Back and onPause treat the ad as finished.
                playing = false;
                // The timer is cancelled and set to null so that a later show can schedule a new
                // one; a hide with no timer running only clears playing.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            }
        }
    }

    /**
     * 显示logo
     * */
    private void showLogoView(AdInfo info, Context context) {
        AdLog.info("WiYun", "showLogoView, the logo url: "
                + info.logoUrl);

        this.logoView = new ImageView(context);
        // Uses the bitmap that onCreate decoded from the cached logo file.
        BitmapDrawable drawable = new BitmapDrawable(info.logoBitmap);
        this.logoView.setBackgroundDrawable(drawable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // The logo sits at bottom right, opposite the bottom-left countdown.
        layoutParams.gravity = Gravity.RIGHT
                | Gravity.BOTTOM;

        rootLayout.addView(this.logoView, layoutParams);

    }

    /**
     * 清理页面
     * */
    protected void clearViews() {
        // Each view is removed from its parent, hidden and set to null.
        if (this.countdownView != null) {
            ViewGroup vg = (ViewGroup) this.countdownView.getParent();
            vg.removeView(this.countdownView);
            this.countdownView.setVisibility(View.GONE);
            this.countdownView = null;
        }

        if (this.gifView != null) {
            ViewGroup vg = (ViewGroup) this.gifView.getParent();
            vg.removeView(this.gifView);
            this.gifView.setVisibility(View.GONE);
            this.gifView = null;
        }

        if (this.videoSurface != null) {
            ViewGroup vg = (ViewGroup) this.videoSurface.getParent();
            vg.removeView(this.videoSurface);
            this.videoSurface.setVisibility(View.GONE);
            this.videoSurface = null;
        }

        if (this.logoView != null) {
            ViewGroup vg = (ViewGroup) this.logoView.getParent();
            vg.removeView(this.logoView);
            this.logoView.setVisibility(View.GONE);
            this.logoView = null;
        }

        // Only the bar's buttons are removed and the field cleared; the bar stays in the window
        // content it was added to.
        if (this.buttonBar != null) {
            this.buttonBar.removeAllViews();
            this.buttonBar = null;
        }
    }

    /**
     * Builds the overlay and the SurfaceView but defers all playback to surfaceCreated, since the
     * player needs a ready surface holder; the Replay button calls this method again.
     */
    @SuppressWarnings("deprecation")
    protected void showVideoAd(final AdInfo info, final Context context) {
        try {
            // Kept final so that the Back handler and the button handlers can finish this
            // activity.
            final Activity activity = (Activity) context;
            this.rootLayout = new FrameLayout(activity);

            this.playing = true;
            this.exited = false;

            this.rootLayout.requestFocus();
            this.rootLayout.setFocusableInTouchMode(true);// 关键 否则无法获取到按键
            rootLayout
                    .setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

            View.OnKeyListener backKeyListener = new View.OnKeyListener() {// 按back键时动画播放状态下不做任何事情
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (playing)
                            return true;

                        if (!exited) {
                            clearViews();
                            ViewGroup vg = (ViewGroup) rootLayout.getParent();
                            if (vg != null)
                                vg.removeView(rootLayout);
                            exited = true;
                            if (activity != null)
                                activity.finish();
                            return true;
                        } else
                            exited = false;
                    }
                    return false;
                }
            };
            this.rootLayout.setOnKeyListener(backKeyListener);
            this.rootLayout.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            if (AdView.getSpotAdListener() != null) {
                AdView.getSpotAdListener().onSpotAdShown();
            }
            this.rootLayout.setFocusable(true);
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            rootLayoutParams.gravity = Gravity.CENTER;
            activity
                    .addContentView(this.rootLayout, rootLayoutParams);

            // 在此布局上增加控件
            LinearLayout contentLayout = new LinearLayout(activity);
            contentLayout.setOrientation(LinearLayout.VERTICAL);// 设置为垂直布局

            FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,

                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Centred horizontally only, so the video sits at the top instead of being fully
            // centred as the GIF is.
            linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            rootLayout.addView(contentLayout, linearLayoutParams);

            // 填充视频视图
            this.videoSurface = new SurfaceView(activity);

            final SurfaceHolder holder = this.videoSurface.getHolder();
            // Push-buffer surfaces are the legacy surface type for MediaPlayer output; the
            // constant is deprecated, hence the suppression on this method.
            holder
                    .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            videoLayoutParams.gravity = Gravity.CENTER;

            contentLayout.addView(this.videoSurface, videoLayoutParams);

            showLogoView(info, context);

            // Runs on the UI thread once the surface exists. surfaceDestroyed releases the player,
            // so a recreated surface builds a fresh player here.
            holder
                    .addCallback(new SurfaceHolder.Callback() {

                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {
                            try {
                                // Joined by plain string concatenation with no separator added, so
                                // getWiAdCachePath must already end with one to name the file the
                                // GIF path reads through File(parent, child).
                                String path = Utilities
                                        .getWiAdCachePath()
                                        + "spot_ad" + DigestUtils.md5Hex(info.mainResUrl);
                                mediaPlayer = new MediaPlayer();

                                mediaPlayer.setDataSource(path);
                                mediaPlayer.setDisplay(holder);
                                mediaPlayer
                                        .setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mediaPlayer.prepare();

                                mediaPlayer
                                        .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            public void onPrepared(
                                                    MediaPlayer mp) {

                                                AdLog.info("WiYun", "mediaprepared begin.");

                                                // Milliseconds to whole seconds by integer division;
                                                // 15400 ms gives a 15-second countdown.
                                                int duration = mediaPlayer
                                                        .getDuration() / 1000;
                                                updateCountdown(true, duration,
                                                        context);

                                                int vw = mediaPlayer
                                                        .getVideoWidth();
                                                int vh = mediaPlayer
                                                        .getVideoHeight();
                                                // A zero width or height returns early, before the
                                                // surface is resized or playback starts.
                                                if (vw == 0 || vh == 0) {
                                                    return;
                                                }

                                                Display display = activity
                                                        .getWindowManager()
                                                        .getDefaultDisplay();
                                                // Sizes the surface buffer to the full display size,
                                                // without keeping the video's aspect ratio.
                                                holder.setFixedSize(
                                                        display.getWidth(),
                                                        display.getHeight());// 设置为屏幕大小

                                                playing = true;
                                                mediaPlayer.start(); // 开始播放视频
                                            }
                                        });

                                // On completion, the countdown stops, tracking is reported off the
                                // UI thread, and the button bar is then built on the UI thread.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        AdLog.info("WiYun", "mediaprepared end=====================");

                                        playing = false;
                                        updateCountdown(false, 0, null);

                                        // Runs the tracking call on a separate thread so that the
                                        // UI thread never waits on it; it is skipped when context
                                        // is null.
                                        new Thread() {
                                            public void run() {
                                                if (context != null)
                                                    AdTracker.track(context, info, "", 1);
                                            };
                                        }.start();

                                        ((Activity) context)
                                                .runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        buttonBar = new LinearLayout(
                                                                context);
                                                        buttonBar
                                                                .setOrientation(LinearLayout.HORIZONTAL);
                                                        buttonBar
                                                                .setBackgroundColor(Color.LTGRAY);

                                                        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(
                                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                FrameLayout.LayoutParams.WRAP_CONTENT);

                                                        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                                                                | Gravity.BOTTOM;
                                                        // The bar is lifted one sixth of the screen height
                                                        // above the bottom; at 1920 px tall, that is 320 px.
                                                        buttonLayoutParams.bottomMargin = context
                                                                .getResources()
                                                                .getDisplayMetrics().heightPixels / 6;
                                                        ((Activity) context)
                                                                .addContentView(
                                                                        buttonBar,
                                                                        buttonLayoutParams);

                                                        // 分享完毕页图标
                                                        Drawable drawable = null;
                                                        Drawable drawableReplay = null;
                                                        Drawable drawableContinue = null;

                                                        try {
                                                            // Icons are decoded from embedded byte arrays; a
                                                            // decode failure is only logged and leaves the
                                                            // matching drawable null.
                                                            InputStream is = new ByteArrayInputStream(IconBytesPrimary.openBytes);
                                                            drawable = Drawable
                                                                    .createFromStream(
                                                                            is,
                                                                            null);
                                                            InputStream isReplay = new ByteArrayInputStream(IconBytesSecondary.replayBytes);
                                                            drawableReplay = Drawable
                                                                    .createFromStream(
                                                                            isReplay,
                                                                            null);
                                                            InputStream isContinue = new ByteArrayInputStream(IconBytesSecondary.continueBytes);
                                                            drawableContinue = Drawable
                                                                    .createFromStream(
                                                                            isContinue,
                                                                            null);

                                                        } catch (Exception e) {
                                                            AdLog.info("WiYun", e.toString());
                                                        }

                                                        // Every button is 85 by 113 dp, with a 71 dp square
                                                        // icon drawn above its text.
                                                        LinearLayout.LayoutParams buttonViewLayoutParams = new LinearLayout.LayoutParams(
                                                                dpToPx(85,
                                                                        context),
                                                                dpToPx(113,
                                                                        context));

                                                        buttonViewLayoutParams.gravity = Gravity.BOTTOM;

                                                        // 第一个按钮
                                                        Button btnOpen = new Button(
                                                                context);

                                                        // An app-store click type labels the first button as
                                                        // download; any other type labels it as open.
                                                        if ("application/x-app-store"
                                                                .equals(info.clickMime))
                                                            btnOpen.setText(downloadLabel);
                                                        else
                                                            btnOpen.setText(openLabel);

                                                        // setCompoundDrawables draws with the bounds it is
                                                        // given, so each icon's bounds must be set before it
                                                        // is attached.
                                                        drawable.setBounds(
                                                                0,
                                                                0,
                                                                dpToPx(
                                                                        71,
                                                                        context),
                                                                dpToPx(
                                                                        71,
                                                                        context));// 设置图标的位置
                                                        btnOpen
                                                                .setCompoundDrawables(
                                                                        null,
                                                                        drawable,
                                                                        null,
                                                                        null);
                                                        btnOpen.setTextSize(
                                                                20.0f);
                                                        btnOpen
                                                                .setBackgroundColor(Color.LTGRAY);
                                                        btnOpen
                                                                .setOnClickListener(new View.OnClickListener() {

                                                                    @Override
                                                                    public void onClick(
                                                                            View v) {
                                                                        // The listener hears about the click before any
                                                                        // navigation or teardown.
                                                                        if (AdView
                                                                                .getSpotAdListener() != null) {
                                                                            AdView
                                                                                    .getSpotAdListener()
                                                                                    .onSpotAdClicked();
                                                                        }

                                                                        // 直接跳转

                                                                        if ("text/html"
                                                                                .equals(info.clickMime)
                                                                                || "application/x-app-store"
                                                                                .equals(info.clickMime)) {
                                                                            // Only html and app-store click types open clickUrl;
                                                                            // other types skip navigation but still close the
                                                                            // ad. Both extension branches build the same VIEW
                                                                            // intent with NEW_TASK, and start failures are
                                                                            // ignored.
                                                                            Uri uri = Uri
                                                                                    .parse(info.clickUrl);
                                                                            if ("apk"
                                                                                    .equalsIgnoreCase(Utilities
                                                                                            .getExtension(info.clickUrl))) {
                                                                                Intent intent = new Intent(
                                                                                        Intent.ACTION_VIEW,
                                                                                        uri);
                                                                                intent
                                                                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                                                try {
                                                                                    context
                                                                                            .startActivity(intent);
                                                                                } catch (Exception e) {
                                                                                }
                                                                            } else {
                                                                                Intent intent = new Intent(
                                                                                        Intent.ACTION_VIEW,
                                                                                        uri);
                                                                                intent
                                                                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                                                try {
                                                                                    context
                                                                                            .startActivity(intent);
                                                                                } catch (Exception e) {
                                                                                }
                                                                            }
                                                                        }

                                                                        // 分享页面关闭
                                                                        clearViews();
                                                                        // exited is set before finish, matching the state
                                                                        // the Back handler leaves.
                                                                        exited = true;

                                                                        // Reports true for a finished exit; onPause reports
                                                                        // false when it leaves during playback.
                                                                        if (AdView
                                                                                .getSpotAdListener() != null) {
                                                                            AdView
                                                                                    .getSpotAdListener()
                                                                                    .onSpotAdExited(
                                                                                            true);
                                                                        }

                                                                        activity
                                                                                .finish();
                                                                    }
                                                                });
                                                        buttonBar
                                                                .addView(
                                                                        btnOpen,
                                                                        buttonViewLayoutParams);

                                                        // 第二个按钮
                                                        Button btnReplay = new Button(
                                                                context);
                                                        btnReplay
                                                                .setText(replayLabel);
                                                        drawableReplay
                                                                .setBounds(
                                                                        0,
                                                                        0,
                                                                        dpToPx(
                                                                                71,
                                                                                context),
                                                                        dpToPx(
                                                                                71,
                                                                                context));// 设置图标的位置
                                                        btnReplay
                                                                .setCompoundDrawables(
                                                                        null,
                                                                        drawableReplay,
                                                                        null,
                                                                        null);
                                                        btnReplay
                                                                .setTextSize(20.0f);
                                                        btnReplay
                                                                .setBackgroundColor(Color.LTGRAY);// 自定颜色
                                                        // Replay removes the bar, clears the views and
                                                        // rebuilds the whole video overlay with a new root
                                                        // layout, which the rootLayout field then holds.
                                                        btnReplay
                                                                .setOnClickListener(new View.OnClickListener() {

                                                                    @Override
                                                                    public void onClick(
                                                                            View v) {
                                                                        // 移除按钮栏
                                                                        if (rootLayout != null)
                                                                            rootLayout
                                                                                    .removeView(buttonBar);

                                                                        // Clearing comes before the rebuild so that the view
                                                                        // fields are free for the new overlay to fill.
                                                                        clearViews();
                                                                        showVideoAd(
                                                                                info,
                                                                                context);

                                                                        if (AdView
                                                                                .getSpotAdListener() != null) {
                                                                            AdView
                                                                                    .getSpotAdListener()
                                                                                    .onSpotAdReplayed();
                                                                        }
                                                                    }
                                                                });
                                                        buttonBar
                                                                .addView(
                                                                        btnReplay,
                                                                        buttonViewLayoutParams);
                                                        // 第三个按钮
                                                        Button btnClose = new Button(
                                                                context);
                                                        btnClose.setText(continueLabel);
                                                        drawableContinue
                                                                .setBounds(
                                                                        0,
                                                                        0,
                                                                        dpToPx(
                                                                                71,
                                                                                context),
                                                                        dpToPx(
                                                                                71,
                                                                                context));// 设置图标的位置
                                                        btnClose
                                                                .setCompoundDrawables(
                                                                        null,
                                                                        drawableContinue,
                                                                        null,
                                                                        null);
                                                        btnClose.setTextSize(
                                                                20.0f);
                                                        btnClose
                                                                .setBackgroundColor(Color.LTGRAY);
                                                        // Continue closes the ad the same way the open
                                                        // button does, without any navigation.
                                                        btnClose
                                                                .setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                            View v) {
                                                                        // 分享页面关闭
                                                                        clearViews();
                                                                        exited = true;

                                                                        if (AdView
                                                                                .getSpotAdListener() != null) {
                                                                            AdView
                                                                                    .getSpotAdListener()
                                                                                    .onSpotAdExited(
                                                                                            true);

                                                                        }

                                                                        activity
                                                                                .finish();
                                                                    }
                                                                });
                                                        buttonBar
                                                                .addView(
                                                                        btnClose,
                                                                        buttonViewLayoutParams);

                                                    }
                                                });
                                    }
                                });
                            } catch (Exception e) {
                                // Setup or playback failures inside surfaceCreated are logged with
                                // their cause, and the views are cleared.
                                AdLog.info("WiYun", "Fail to show fullscreen video."
                                        + e.getMessage(), e);
                                clearViews();

                            }
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder holder,
                                int format, int width, int height) {
                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {
                            // Releases the player and sets it to null, so a later surfaceCreated
                            // builds a new one and repeat destroy calls skip this.
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;

                                AdLog.info("WiYun", "mediaplayer == null");
                            }

                        }
                    });

        } catch (Exception ex) {
            // Failures while building the overlay are logged and the views cleared, unlike the GIF
            // path.
            AdLog.error("WiYun", "Fail to show fullscreen video." + ex.getMessage());
            clearViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this runs before
        // either show method adds its overlay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        Intent intent = getIntent();

        AdInfo info = new AdInfo();

        // A missing string extra reads as null; a missing resType reads as 0, which matches no
        // case below.
        String logoUrl = intent.getExtras().getString("logoURL");
        String clickMime = intent.getExtras().getString("clickMime");
        String mainResUrl = intent.getExtras().getString("mainResURL");
        String clickUrl = intent.getExtras().getString("clickURL");
        int resType = intent.getExtras().getInt("resType");
        String resId = intent.getExtras().getString("resId");
        String notifyUrl = intent.getExtras().getString("notifyUrl");
        String planId = intent.getExtras().getString("planId");
        String id = intent.getExtras().getString("id");
        String random = intent.getExtras().getString("random");

        // The logo cache file is named by the md5 hex of its URL alone, without the spot_ad prefix
        // that the main resource file uses.
        if (!TextUtils.isEmpty(logoUrl)) {
            byte[] logoBytes = Utilities
                    .dataOfFile(new File(Utilities
                            .getWiAdCachePath(),
                            DigestUtils.md5Hex(logoUrl)));
            if (logoBytes != null) {
                info.logoBitmap = AdResources.decodeBitmap(logoBytes, 0,
                        logoBytes.length);
            }
        }

        info.resId = resId;
        info.logoUrl = logoUrl;
        info.clickMime = clickMime;
        info.mainResUrl = mainResUrl;
        info.clickUrl = clickUrl;
        info.resType = resType;
        info.notifyUrl = notifyUrl;
        info.planId = planId;
        info.id = id;
        info.random = random;

        // 8 selects video and 9 selects GIF; any other value leaves a blank full-screen activity.
        switch (info.resType) {

        case 8:
            showVideoAd(info, this);
            break;

        case 9:
            showGifAd(info, resId, this);
            break;

        }

    }

    @Override
    protected void onDestroy() {
    	 super.onDestroy();
    	 // Stops the countdown timer so that its thread does not outlive the activity; this also
    	 // clears playing.
    	 updateCountdown(false, 0, null);
    }

    @Override 	 
    protected void onPause() { 
    	 super.onPause();
    	 // A pause during playback is reported as an exit that did not finish.
    	 if(this.playing){
    		 if(AdView.getSpotAdListener()!=null)
    			 AdView.getSpotAdListener().onSpotAdExited(false);
    	 }
    	 // Every pause finishes the activity, so leaving it, for example with Home, ends the ad
    	 // instead of resuming it later.
    	 this.finish(); 	 
    	} 	 

    @Override 	 
    protected void onResume() { 
    	 // Nothing is restored on resume, because onPause has already finished the activity.
    	 super.onResume();
    }
}
