/*
 * Watches for a stalled native side: startWatch starts a sleeping monitor thread, then registers
 * for a native heartbeat. The first beat sets a volatile flag and stops the heartbeat. If no beat
 * has come when the timeout ends, the monitor thread calls the listener's onDeadLock.
 */
package com.norvarix;

public class AntiDeadLock implements EmuNative.HeartBeatListener{	
	public static final int DEFAULT_TIMEOUT = 35;
	public static final int DEBUG_DEFAULT_TIMEOUT = 10;
	
	private DeadLockListner mDeadLockListener = null;

	private int mTimeoutInSeconds = DEFAULT_TIMEOUT - 10;
	
	/* State of watch */
	private volatile boolean mBeating = false;

	public interface DeadLockListner {
		public void onDeadLock();
	}

	/* Constructor */
	public AntiDeadLock(DeadLockListner listener) {
		mDeadLockListener = listener;
	}
	
	/* Start Watch */
	public void startWatch(int timeout) {
		mTimeoutInSeconds = timeout;
		
		// The flag is cleared here, before the heartbeat starts, so an early beat is not wiped
		// out.
		threadMonitor();

		EmuNative.startHeartBeat(this);
	}

	@Override
	public void onHeartBeat() {
		mBeating = true;

		EmuNative.stopHeartBeat();
	}

	/**
	 * Monitor the deadlock status, if mBeating is false, then the jni code should be deadlocked.
	 * 
	 */
	private void threadMonitor() {
		mBeating = false;

		Thread thread = new Thread() {
			@Override
            public void run() {
				boolean bIntr = true;
				
				// An interrupt restarts the whole sleep, so the wait can run longer than the
				// timeout.
				while(bIntr) {
					bIntr = true;
					try {
						Thread.sleep(mTimeoutInSeconds * 1000);
						bIntr = false;
					} catch(InterruptedException e) {
					}
				}

				if(!mBeating && mDeadLockListener != null) {
					mDeadLockListener.onDeadLock();
				}
            }			
		};
		thread.start();
	}
}
