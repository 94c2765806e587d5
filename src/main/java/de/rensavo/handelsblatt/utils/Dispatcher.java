package de.rensavo.handelsblatt.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.UUID;

public class Dispatcher
{

	public static void dispatchOnMainThread(Runnable runnable)
	{
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(runnable);
	}

	/**
	 * Each call starts its own HandlerThread, so runnables from separate calls have no ordering
	 * between them. The thread ends once its runnable has run.
	 */
	public static void dispatchOnBackgroundThread(Runnable runnable){
		final HandlerThread backgroundThread =
				new HandlerThread(UUID.randomUUID().toString());
		backgroundThread.start();

		Handler backgroundHandler = new Handler(backgroundThread.getLooper());
		backgroundHandler.post(runnable);
		backgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				backgroundThread.quit();
			}
		});
	}

}
