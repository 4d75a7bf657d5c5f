// Stand-in for the Mi game SDK (sign-in, billing, exit dialog), which can't be had here. No
// account, payment or dialog is shown: each call answers at once with the result that a test's
// own call set, and otherwise with a failed login, an unpaid order and a confirmed exit.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int LOGIN_FAILED = -102;
    public static final int PAY_UNPAID = -1;
    public static final int EXIT_CONFIRMED = 10001;
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance = null;

    private MiAppInfo appInfo = null;
    private int loginCode = LOGIN_FAILED;
    private MiAccountInfo account = null;
    private int payCode = PAY_UNPAID;
    private MiBuyInfo lastBuyInfo = null;
    private int exitCode = EXIT_CONFIRMED;

    public static void setCheckSDKElements(boolean check) {
        Log.d(TAG, "check SDK elements: " + check);
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        getInstance().appInfo = appInfo;
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        if (instance == null)
            instance = new MiCommplatform();
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "user agreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    // For tests: the answers of the next calls.
    public void setLoginResult(int code, MiAccountInfo account) {
        this.loginCode = code;
        this.account = account;
    }

    public void setPayResult(int code) {
        this.payCode = code;
    }

    public void setExitCode(int code) {
        this.exitCode = code;
    }
}
