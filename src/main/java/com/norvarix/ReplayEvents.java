package com.norvarix;

public interface ReplayEvents {	
	/**
	 * Replay-related events
	 * 
	 */
	public static final int MIN_ID		= 8448;
	public static final int REPLAY_END = MIN_ID + 0; /* When replay has end */
	public static final int REPLAY_MOVIE_END = MIN_ID + 1;  /* When replay for former movie has end, and run to latter movie file */
	  
	public static final int MAX_ID		= MIN_ID + 153;		/** Max ID */
}
