/*
 * Holds the launch screen until the SDK splash has ended and then opens the Worldship activity.
 * onCreate queues a first check message on the main thread and sends user agreement to the SDK;
 * the handler polls MiAppApplication.miSplashEnd every 200 ms, waits 2000 ms after it turns true,
 * then starts Worldship and finishes itself.
 */
package com.alsalin.games.worldship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SplashActivity extends Activity {
    private static final int MSG_CHECK_MISPLASH = 1000;
    private static final int SPLASH_TIME_MS = 2000;
    private static final int CHECK_INTERVAL_MS = 200;
    private static final int MSG_FINISH_MY_SPLASH=2000;
    private SplashHandler mHandler = new SplashHandler();
	private MiAppApplication application=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		application = (MiAppApplication)getApplication();
		mHandler.sendEmptyMessage(MSG_CHECK_MISPLASH);
        MIHelper.onUserAgreedFunc();
    }

	private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Example: if the SDK splash ends at 450 ms, the checks at 0, 200 and 400 ms see
                // false, the check at 600 ms sees true, and Worldship starts about 2610 ms after
                // onCreate.
                case MSG_CHECK_MISPLASH: {
                    if (application != null) {
                        if (MiAppApplication.miSplashEnd) {
                            sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                        } else {
                            sendEmptyMessageDelayed(MSG_CHECK_MISPLASH, CHECK_INTERVAL_MS);
                        }
                    }else{
                        sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                    }
                    break;
                }
                case MSG_FINISH_MY_SPLASH: {
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashActivity.this, Worldship.class);
                            startActivity(intent);
                            finish();
                        }
                    };
                    new Handler().postDelayed(r, 10);
                } break;
            }
        }
    }
}
