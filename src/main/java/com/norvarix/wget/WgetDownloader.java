/*
 * Runs one background thread that takes items from a DownloadQueue one at a time, passes each to a
 * native download routine, and removes it from the queue afterwards. While a download runs, native
 * code reports the size and progress through static callbacks. These callbacks reach the live
 * instance through the static _THIS reference, write the sizes into the current item and post
 * messages. A Handler turns those messages into notifyDownloadStatus codes on the current item.
 * The thread ends when the queue returns null or stop() sets the flag, and start() must be called
 * again to resume.
 */
package com.norvarix.wget;

import android.os.Handler;
import android.os.Message;

import com.norvarix.net.DownloadItem;
import com.norvarix.net.DownloadQueue;

/**
 * 从指定URL下载文件
 */
public class WgetDownloader {
	/**
	 * Source of items; getNext and remove are called only from the download thread.
	 */
	private DownloadQueue mQueue = null;
    private DownloadItem mCurrentItem = null;
    
    /**
     * Points to the most recently constructed instance; the static JNI callbacks reach instance
     * state only through it, so constructing a second downloader redirects native callbacks to the
     * newer object.
     */
    static WgetDownloader _THIS = null;
    
    static {
    	//加载下载文件的C库
        System.loadLibrary("tigerwget");
    }
    
    public WgetDownloader(DownloadQueue queue) {
        _THIS = this;
    	mQueue = queue;
    }
    
    /**
     * 下载服务是否正在运行
     */
    public boolean isDownloaderRunning() {
    	// Reports false as soon as stop() is requested, even while the thread is still finishing
    	// its current download.
    	return !mStopThread && mDownloadThread != null;
    }
    
    /**
     * Volatile so that a stop() made on another thread is seen by the loop at its next check.
     */
    private volatile boolean mStopThread = false;
    public synchronized void start() {    	
    	// Because the method is synchronized, concurrent calls create at most one thread; a call
    	// made while a thread exists does nothing.
    	if (mDownloadThread == null) {
    		mStopThread = false;
    		mDownloadThread = new Thread() {
    			@Override
    			public void run() {
                    // The flag is checked only between items, so a stop during a download takes
                    // effect after that download returns and its item is removed.
                    while (!mStopThread) {
                        // 每次下载前等待2秒
                        waitInSeconds(2);
                         
                        // 从队列中取下一个下载项
                        DownloadItem dl = mQueue.getNext();
                        // Published before the download so that the handler and the JNI callbacks
                        // act on this item; it becomes null when the queue is empty, and the
                        // handler then ignores messages.
                        mCurrentItem = dl;
                        
                        if (dl == null) {
                        	// An empty queue ends the thread; items queued later are not picked up
                        	// until start() is called again.
                        	mStopThread = true;
                        	break;
                        }
                        
                        // 下载
                        doDownload(dl);
                        
                        // 从队列中删除
                        mQueue.remove(dl);
                    }
                
                    // Cleared under the same lock that start() uses, so a later start() can create
                    // a fresh thread.
                    synchronized (WgetDownloader.this) {
                        mDownloadThread = null;
                    }
    			}
    		};
    		mDownloadThread.start();
    	}
    }
    private volatile Thread mDownloadThread = null;
    
    /**
     * Blocks on the native call, then decides the outcome from the sizes that the callbacks wrote
     * into the item. For example, ret 5 with 1000 of 1000 bytes is complete, and ret 5 with
     * totalSize -1 is also complete. Ret 0 or below, or 500 of 1000 bytes, is failed, with ret
     * sent as arg1.
     */
    private void doDownload(DownloadItem dl) {
    	sendNotifyMessage(MSG_DOWNLOAD_START, 0, 0);
    	// Synchronous; the size and progress callbacks run on this same thread during the call.
    	int ret = nativeDownload(dl.url, dl.saveto, dl.id);
    	
    	if (ret > 0) {
    		if (dl.downloadedSize == dl.totalSize || dl.totalSize == -1) {
    			sendNotifyMessage(MSG_DOWNLOAD_COMPLETED, 0, 0);
    			return;
    		}
    	}
    	
    	sendNotifyMessage(MSG_DOWNLOAD_FAILED, ret, 0);
    }
    
    public DownloadItem getCurrent() {
    	return mCurrentItem;
    }
    
    
    /**
     * 停止队列的下载服务
     */
    public void stop() {
    	mStopThread = true;
    	nativeStop();
    }
    
    private void sendNotifyMessage(int message, int arg1, int arg2) {
        // Takes a pooled Message aimed at mHandler; it is delivered later on the handler's looper
        // thread, not on the caller's thread.
        Message msg = Message.obtain(mHandler);
        msg.what = message;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.sendToTarget();
    }
    
    private void waitInSeconds(int seconds) {
    	try {
    		// An interruption is only logged, and the loop goes on to the next getNext.
    		Thread.sleep(seconds * 1000);
    	} catch(InterruptedException e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * The default constructor binds the Handler to the looper of the thread that builds this
     * object. Message codes map to status codes as follows: start 1, size 2, progress message 3 to
     * status 4, completed message 4 to status 3, and failure -1 with the native result as detail.
     */
    protected final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        	
        	if (mCurrentItem == null) {
        		return;
        	}
        	
        	switch(msg.what) {
        		case MSG_DOWNLOAD_START:
        			mCurrentItem.notifyDownloadStatus(1, 0);
        			break;
        		case MSG_DOWNLOAD_SIZE_INFO:
        			mCurrentItem.totalSize = msg.arg1;
        			mCurrentItem.notifyDownloadStatus(2, 0);
        			break;
        		case MSG_DOWNLOAD_PROGRESS:
        			mCurrentItem.downloadedSize = msg.arg1;
        			mCurrentItem.totalSize = msg.arg2;
        			mCurrentItem.notifyDownloadStatus(4, 0);
        			break;
        		case MSG_DOWNLOAD_COMPLETED:
        			mCurrentItem.notifyDownloadStatus(3, 0);
        			break;
        		case MSG_DOWNLOAD_FAILED:
        			mCurrentItem.notifyDownloadStatus(-1, msg.arg1);
        			break;
        	}
        }
    };
    
    //////////////////////
    /// call from JNI ///
    static final String LOG_TAG = "WgetDownloader";
    static final boolean DBG = false;
    
    static final int MSG_DOWNLOAD_START       = 1;
	static final int MSG_DOWNLOAD_SIZE_INFO   = 2;
	static final int MSG_DOWNLOAD_PROGRESS    = 3;
	static final int MSG_DOWNLOAD_COMPLETED   = 4;
	static final int MSG_DOWNLOAD_FAILED      = 5;
    
    /**
     * Called from native code during nativeDownload; it writes the size directly so that the
     * completion check in doDownload sees it without waiting for the handler.
     */
    static void onDownloadSizeInfo(int size) {
    	if (_THIS != null) {
    		_THIS.mCurrentItem.totalSize = size; // doDownload reads it on this thread
    		_THIS.sendNotifyMessage(MSG_DOWNLOAD_SIZE_INFO, size, 0);
    	}
    }
    
    static void onDownloadProgress(int bytes, int total) {
    	if (_THIS != null) {
    		_THIS.mCurrentItem.downloadedSize = bytes; // doDownload reads them on this thread
    		_THIS.mCurrentItem.totalSize = total;
    		_THIS.sendNotifyMessage(MSG_DOWNLOAD_PROGRESS, bytes, total);
    	}
    }
    
    /** 具体实现在native code */
    protected native void nativeStop();
    /**
     * doDownload treats a positive result as success and passes any other value as the failure
     * code.
     */
    public native int nativeDownload(String url, String saveto, int id);
}
