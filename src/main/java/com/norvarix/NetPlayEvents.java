package com.norvarix;

public interface NetPlayEvents {	
	/**
	 * Netplay-related events
	 *
	 * eg. DISCONNECTED, PEER_JOIN, etc.
	 *
	 */
	public static final int MIN_ID		= 8193;
	public static final int CONNECTED	= MIN_ID + 0;	/* When network has successfully connected */
	public static final int DISCONNECTED= MIN_ID + 1;	/* When network has successfully disconnected */
	public static final int PEER_JOIN	= MIN_ID + 2;	/* When peer has join */
	public static final int PEER_LEFT	= MIN_ID + 3;	/* When peer has left */	
	public static final int TIMEOUT		= MIN_ID + 4;	/* When timeout happen, notify only */
	public static final int DROP		= MIN_ID + 5;	/* When some peer has been dropped after error occured */	
	public static final int READY		= MIN_ID + 6;	/* When 2 peers are ready to run game */
	public static final int PLAYGAME	= MIN_ID + 7;
	public static final int MAX_ID		= MIN_ID + 152;		/** Max ID */
}
