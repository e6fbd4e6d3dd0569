/*
 * Shows the splash screen and moves on to MainFirstAidActivity when the image is tapped or after a
 * delay. A background thread sleeps for FirstAidConf.SPLASHSCREEN_TIMEOUT_TIME, then sends a
 * message to the static handler. The handler posts a call to runApp on the static instance. runApp
 * is guarded so that whichever path comes first wins.
 */
package si.meldalio.PrvaPomoc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import si.meldalio.PrvaPomoc.FirstAidConf;
import si.meldalio.PrvaPomoc.R;

public class SplashActivity extends Activity implements View.OnClickListener {
	static String TAG = "SplashActivity";

	private static int SPLASHSCREEN_TIMEOUT_EVENT = 10;

	// Handler to process timer events
	private static final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
            // Posting from handleMessage runs runApp as a separate queued step on the handler's
            // own thread.
            post(new Runnable() {
				public void run() {
					if (instance != null) {
						instance.runApp();
					} else {
						Log.w(TAG, "Missing activity instance, can't process OS message.");
					}
				};
			});
		}
	};

	/**
	 * Set in onCreate and read by the static handler, which holds no other reference to the
	 * activity.
	 */
	public static SplashActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.splash_screen);

		View imageButton = findViewById(R.id.splash_firstaid);
		imageButton.setOnClickListener(this);

		SplashscreenDelay delay = new SplashscreenDelay();
		Thread thread = new Thread(delay);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		runApp();
	}

	public void runApp() {
		// Already started by a click or by the timer.
		if (isFinishing()) {
			return;
		}
		// finish is called before starting the next screen, so isFinishing is already true for any
		// later call.
		finish();

		Intent i = new Intent(instance, MainFirstAidActivity.class);
		startActivity(i);
	}
	
	
	/**
	 * Wait 1.3 seconds.
	 *
	 */
	private class SplashscreenDelay implements Runnable {

		public SplashscreenDelay() {}

		@Override
		public void run() {
			try {
				Thread.sleep(FirstAidConf.SPLASHSCREEN_TIMEOUT_TIME);
			} catch (InterruptedException e2) {
				Log.v(TAG, "Interupted thread sleep.");
				e2.printStackTrace();
			}

			Message msg = Message.obtain();
			msg.arg1 = SPLASHSCREEN_TIMEOUT_EVENT;
			handler.sendMessage(msg);
		}
	}
}
