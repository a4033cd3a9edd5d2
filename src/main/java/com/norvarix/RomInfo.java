package com.norvarix;

import android.graphics.Bitmap;
import android.text.format.DateFormat;

import com.norvarix.game.arcade2.GameStateActivity;

import java.io.File;

/**
 * Hold the rom information, such rom path, screen size,
 * last saved state, display text, etc.
 * 
 *
 */
public class RomInfo {
	static final String LOG_TAG = "RomInfo";
	static final boolean DBG = false;

	/* Load mode */
	public static final int LOAD_MODE_BASIC			= 1;
	public static final int LOAD_MODE_STATE			= 2;
	public static final int LOAD_MODE_DIPLAY		= 4;
	/**
	 * All low 16 bits are set, so this selects every load step at once.
	 */
	public static final int LOAD_MODE_ALL			= 65535;
	
	/* Changed Flag, for showing the info display only */
	private boolean mRomInfoChanged = false;

	/* Engine impl */
	private Emulator mEngine;
	
	/* Rom name */
	public  String romFileName;
	
	/* Rom information */	
	public  String fullname;	
	
	/* Write by mEngine.getRomInfo */
	public  String shortname;
	public  String released;
	public  String system;
	public  String manufacturer;
	public  int    screenWidth;
	public  int    screenHeight;
	public  int	   portraitMode;
	public  int	   INDEX;
	
	/* Rom state */		
	public long lastSaveDateTime = -1;
	public String lastSavedRecord;
	public Bitmap lastSaveScreenShot;
	
	/* Description to be displayed */
	public String displayTitle;
	public String displaySummary;

	/* Default constructor */
	public RomInfo(String romFile, Emulator engine) {
		init(romFile, engine);
	}

	/* Set/Get engine */
	public void setEngine(Emulator engine) {
		mEngine = engine;
	}
	
	public Emulator getEngine() {
		return mEngine;	
	}

	/**
	 * Init rom information
	 * 
	 * @param romFile rom file path
	 * @param engine engine used to resolve the rom information
	 */
	private void init(String romFile, Emulator engine) {
		romFileName = romFile;
		
		mRomInfoChanged = true;
		// -1 means the save info was never loaded; loadLastSaveInfo uses 0 for no save found.
		// Either way the summary stays empty.
		lastSaveDateTime = -1;
		
		mEngine = engine;

		// Invoke Load() to load display title/summary.
		// Load function will be trigger from outside.
		displayTitle = getRomFileName();
		displaySummary = "";
	}
		
	/**
	 * Load migt works in main thread, please do not performance any heavy operations here.
	 * 
	 * @param mode Load mode
	 * @return true if any of the requested information was loaded
	 */
	public boolean Load(int mode) {
		boolean bChanged = false;
		
		// Load emulator basic, engine will copy the information.
	    if((mode & LOAD_MODE_BASIC) != 0 && mEngine != null) {	    	
	    	if(mEngine.getRomInfo(romFileName, this, false)) {
	    		bChanged = true;
	    	}
	    }	
	    
	    // Load saved state info
	    if((mode & LOAD_MODE_STATE) != 0) {
	    	loadLastSaveInfo();	    	
	    	// The state and display steps always report a change, even when the values are the
	    	// same as before.
	    	bChanged = true;
	    }
	    
	    // Load display information
	    if((mode & LOAD_MODE_DIPLAY) != 0) {	    	
	    	updateDisplayInfo();
	    	bChanged = true;
	    }
	    
	    // Cleared after every call, even when mode selects nothing or the engine is null.
	    mRomInfoChanged = false;
		
		return bChanged;
	}

	public boolean isInfoChanged() {
		return mRomInfoChanged;
	}
	
	public void notifyInfoChanged() {
		mRomInfoChanged = true;
	}
	
	/* Title and summary */	
	public String getTitle() {
		return displayTitle;
	}
	
	public String getSummary() {
		return displaySummary;
	}
	
	/* Get last state file */
	private File getLastStateFile(String romName) {
		/* Get last state slot file, iterate over slots 0 - 9,
		 * and choose the most recently modified one as the last state.
		 */
		File lastfile = null;
		// A missing slot file is skipped. The result is null when no slot exists.
		for(int i=0; i<10; i++) {
			File file = new File(GameStateActivity.getSlotFileName(romName, i));
			if(file.exists()) {
				if(lastfile == null) {
					lastfile = file;
				}
				else {
					// The comparison is strict, so on equal times the lower slot is kept.
					if(lastfile.lastModified() < file.lastModified()) lastfile = file;
				}
			}
		}
		
		return lastfile;
	}
	
	/* Load save state information */
	private void loadLastSaveInfo() {
		File lastSave = getLastStateFile(romFileName);
		
		/* Get last modified time, and screen shots */
		if(lastSave != null) {
			lastSaveDateTime = lastSave.lastModified();
			lastSavedRecord = lastSave.getAbsolutePath();
			lastSaveScreenShot = GameStateActivity.getScreenshot(lastSave);
		}
		else {
			lastSaveDateTime = 0;
			lastSavedRecord = null;
			lastSaveScreenShot = null;
		}
	}
	
	/**
	 * Update display information
	 */
	private void updateDisplayInfo() {
		/* Update display information */	
		if(fullname != null) {
			displayTitle = fullname;
		} else {
			displayTitle = getRomFileName();
		}
		
		if(lastSaveDateTime > 0) {
			displaySummary = "";
			displaySummary = displaySummary + DateFormat.format("yyyy-MM-dd h:mmaa", lastSaveDateTime);
		}
		else {
			displaySummary = "";
		}	
	}
	
	/* Get only the file name */	
	private String getRomFileName() {
		int pathEndPos = romFileName.lastIndexOf("/");
	    int extPos = romFileName.lastIndexOf(".");
	    // There is no dot after the last slash, so the whole last segment is returned. For
	    // example, "/roms/a.b/game" gives "game", while "/roms/pac.zip" gives "pac".
	    if(extPos <= pathEndPos) {
	    	return romFileName.substring(pathEndPos+1);
	    }
	    
		return romFileName.substring(pathEndPos+1, extPos);	
	}
	
    @Override
    public String toString() {
    	boolean hasSave = false;
    	// This follows the screenshot, not lastSavedRecord.
    	if(lastSaveScreenShot != null) hasSave = true;
    	
    	return "display=" + getTitle() + ", " +
    			"summary=" + getSummary() + ", " +
    			"rom file= " + romFileName + ", " +
    			"hasSave=" + hasSave + ", " +
    			"changed=" + mRomInfoChanged;
    }
	
}
