/*
 * Runs a background loop that waits for native dispatcher work and posts each pump to the
 * Handler's thread; a one-permit semaphore keeps waiting and pumping strictly alternating.
 */
package com.cisco.jabber.guest.jcf;

import android.os.Handler;
import android.util.Log;

import com.cisco.jabber.jcf.ServiceFactory;

import java.util.concurrent.Semaphore;

/**
 * JCF DispatcherTask poller
 */
public class JcfDispatcher implements Runnable {
	private static Thread mThread = null;
	private final Semaphore mDispatchSemaphore = new Semaphore(1);
	private final Runnable mDispatchRunnable = new Runnable() {
		@Override
		public void run() {
			Log.d("JabberGuestSDK", "JCF: pumping task.");
			ServiceFactory.getInstance().pumpAllDispatcherTasks();
			mDispatchSemaphore.release();
		}
	};
	/**
	 * new Handler() binds to the Looper of the thread that constructs the dispatcher, which is the
	 * caller of startAsThread, so that thread must have a Looper.
	 */
	private final Handler mDispatcherHandler = new Handler();

	public static Thread startAsThread() {
    	if (mThread == null || mThread.isAlive() == false) {
    		mThread = new Thread(new JcfDispatcher());
    		mThread.start();
    	}
    	
    	return mThread;
	}
	
	public void run() {    	
    	while (true) {
    		try {
    			// The permit is released only after the posted pump has run, so at most one pump
    			// is pending and the loop waits again only after the previous pump has finished.
    			mDispatchSemaphore.acquire();

        		Log.d("JabberGuestSDK", "JCF: waiting for task.");
        		ServiceFactory.getInstance().waitForDispatcherTask();

        		mDispatcherHandler.post(mDispatchRunnable);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
	}	
}
