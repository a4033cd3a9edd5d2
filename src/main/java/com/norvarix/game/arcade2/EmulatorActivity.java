/*
 * Loads the ROM whose path is the launch intent's data Uri into a new Emulator, then reads the
 * game's short name. It records statistics through MyStatics: one played event on create, a begin
 * on each resume and an end on each pause.
 */
package com.norvarix.game.arcade2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.norvarix.Emulator;
import com.norvarix.RomInfo;
import com.norvarix.statics.MyStatics;
import com.norvarix.utils.Helper;

/**
 * The game screen, started with ACTION_VIEW and the ROM's file Uri: hands the ROM to the engine.
 */
public class EmulatorActivity extends Activity {
	static final String LOG_TAG = "EmulatorActivity";
	static final boolean DBG = false;

	private Emulator mEmulator;
	private String mGameName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emulator);

		Uri uri = getIntent().getData();
		String romFile = (uri != null) ? uri.getPath() : null;
		mEmulator = new Emulator();
		// A missing path or a failed load shows a hint and closes the screen; mGameName then stays
		// null, so the resume and pause hooks skip the statistics calls.
		if (romFile == null || !mEmulator.loadRom(romFile)) {
			Helper.showHint(this, getString(R.string.load_rom_failed));
			finish();
			return;
		}

		RomInfo info = new RomInfo(romFile, mEmulator);
		info.Load(RomInfo.LOAD_MODE_BASIC);
		mGameName = info.shortname;
		MyStatics.onGamePlayed(this, mGameName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameName != null)
			MyStatics.onGameBeginPlay(this, mGameName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameName != null)
			MyStatics.onGameEndPlay(this);
	}
}
