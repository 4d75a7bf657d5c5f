/*
 * Initializes the game-center SDK when the process starts, using the app id and key from MIHelper,
 * and records when the SDK splash has ended so SplashActivity can poll for it.
 */
package com.alsalin.games.worldship;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiAppApplication extends Application {
    public static MiAppInfo appInfo ;
    /**
     * Static so SplashActivity can read it; stays false until the SDK calls onMiSplashEnd.
     */
    public static boolean miSplashEnd = false;
    @Override public void onCreate() {
        super.onCreate();
        MiCommplatform.setCheckSDKElements(false);
        appInfo = new MiAppInfo();
        appInfo.setAppId(MIHelper.appid);
        appInfo.setAppKey(MIHelper.appkey);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }
}
