/*
 * Static wrappers around the analytics agent. onResume and onPause forward lifecycle calls,
 * onGamePlayed logs a counted event with the game name, and onGameBeginPlay and onGameEndPlay open
 * and close a timed event.
 */
package com.norvarix.statics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyStatics {

	static final String UMENG_EVENT_GAME_COUNTER = "PLAY_ARCADE_GAME";
	static final String UMENG_EVENT_GAME_TIMER = "PLAY_ARCADE_GAME_TIMER";
	static final String GAME_TIMER_TAG = "arcade_game_timer";

	public static void onResume(Context ctx) {
		MobclickAgent.onResume(ctx);
	}

	public static void onPause(Context ctx) {
		MobclickAgent.onPause(ctx);
	}

	public static void onGamePlayed(Context ctx, String gameName) {
		// count played games
		Map<String, String> gameInfo = new HashMap<String, String>();
		gameInfo.put("GAME_NAME", gameName);
		MobclickAgent.onEvent(ctx, UMENG_EVENT_GAME_COUNTER, gameInfo);
	}

	/**
	 * Must be paired with onGameEndPlay, which closes the timer by the same event id and
	 * GAME_TIMER_TAG. The name goes under "NAME" here but under "GAME_NAME" in the counter event.
	 */
	public static void onGameBeginPlay(Context ctx, String gameName) {
		// start game time counter
		Map<String, String> gameInfo = new HashMap<String, String>();
		gameInfo.put("NAME", gameName);
		MobclickAgent.onKVEventBegin(ctx, UMENG_EVENT_GAME_TIMER, gameInfo, GAME_TIMER_TAG);
	}

	public static void onGameEndPlay(Context ctx) {
		// stop game time counter
		MobclickAgent.onKVEventEnd(ctx, UMENG_EVENT_GAME_TIMER, GAME_TIMER_TAG);
	}

}
