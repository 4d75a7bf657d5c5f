/*
 * Bridges the Lua game code to the MiCommplatform SDK for user agreement, login, payment and exit,
 * and sends the results back to Lua. Lua passes integer function handles that are kept in static
 * fields: login stores a new one on each call, while setCallbackInfo stores one pay handle that
 * every later pay reuses. SDK calls are posted to the UI thread through Worldship.instance, and
 * the SDK listeners pass their results to callLuaFuncOnGlThread, which runs the Lua function on
 * the GL thread. Call setCallbackInfo and setPayCpUserInfo before pay so the result has a receiver
 * and the order carries the user info.
 */
package com.alsalin.games.worldship;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MIHelper {

    public static String appid = "YOUR_MI_APP_ID";
    public static String appkey = "YOUR_MI_APP_KEY";
    public static String appsecret = "YOUR_MI_APP_SECRET";
    public static boolean isShowLog = true;
    /**
     * Account id and session from the last successful login; only login writes them.
     */
    private static String uid;
    private static String session;
    public static String userName = "";
    public static String payToken;
    public static String payPf;
    public static String payPfkey;
    /**
     * Lua handle for the pending login; set back to 0 once a handled result code is delivered,
     * because that delivery also releases the handle.
     */
    private static int loginCallBack;
    /**
     * Lua handle for payment results, set by setCallbackInfo and not released by this class.
     */
    private static int payCallBack;
    public static String CpUserInfo = "";
    public static String TAG = "MIHelper";
    /**
     * Guards onUserAgreedFunc so the SDK is told of agreement at most once per process.
     */
    public static boolean isUserAgree=false;

    public MIHelper(Context context) {
        Log.d(TAG, "MIHelper onCreate");
    }

    public static void onUserAgreedFunc()
    {
        if (!isUserAgree) {
            isUserAgree = true;
            MiCommplatform.getInstance().onUserAgreed(Worldship.instance);
        }
    }

    public static void onDestroy() {

    }

    public static void logout() {

    }

    /**
     * Stores the Lua handle, then runs the SDK login on the UI thread after making sure agreement
     * was sent. A second login call before the first finishes replaces the stored handle, so only
     * the newest caller gets the result. Codes other than the four handled ones deliver nothing
     * and leave the handle stored.
     */
    public static void login(int loginResultFunc) {
        MIHelper.loginCallBack = loginResultFunc;
        Worldship.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MIHelper.onUserAgreedFunc();
                MiCommplatform.getInstance().miLogin(Worldship.instance,
                        new OnLoginProcessListener() {
                            public void finishLoginProcess(int code,
                                                           MiAccountInfo accountInfo) {
                                String result = null;

                                // Success reports "uid|session"; the other handled SDK codes report "1", "2" or "3"
                                switch (code) {
                                    case 0:
                                        Log.d("mi","*****************has uid****************");
                                        uid = accountInfo.getUid();
                                        session = accountInfo.getSessionId();
                                        result = uid + "|" + session;

                                        // No zero check is needed here because
                                        // callLuaFuncOnGlThread skips any handle of 0 or less.
                                        // Example: uid 123 and session abc reach Lua as "123|abc".
                                        callLuaFuncOnGlThread(MIHelper.loginCallBack, result, true);
                                        MIHelper.loginCallBack=0;
                                        break;
                                    case -102:
                                        if (MIHelper.loginCallBack != 0) {
                                            callLuaFuncOnGlThread(MIHelper.loginCallBack, "1", true);
                                            MIHelper.loginCallBack=0;
                                        }
                                        break;
                                    case -12:
                                        if (MIHelper.loginCallBack != 0) {
                                            callLuaFuncOnGlThread(MIHelper.loginCallBack, "2", true);
                                            MIHelper.loginCallBack=0;
                                        }
                                        break;
                                    case -18006:
                                        if (MIHelper.loginCallBack != 0) {
                                            callLuaFuncOnGlThread(MIHelper.loginCallBack, "3", true);
                                            MIHelper.loginCallBack=0;
                                        }
                                        break;
                                }

                            }
                        });
            }
        });
    }

    public static void checkRealName() {

    }

    public static void setPayCpUserInfo(String CpUserInfo) {
        MIHelper.CpUserInfo = CpUserInfo;
    }

    /**
     * monyCount must be decimal integer text because Integer.parseInt reads it; "600" sets amount
     * 600 with count 1. Each order gets a new random UUID as its CP order id, and the SDK result
     * code reaches Lua as decimal text.
     */
    public static void pay(final String monyCount) {
        Worldship.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiBuyInfo miBuyInfo = new MiBuyInfo();
                miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
                miBuyInfo.setCpUserInfo(CpUserInfo);
                miBuyInfo.setAmount(Integer.parseInt(monyCount));// 支付金额
                miBuyInfo.setCount(1);
                MiCommplatform.getInstance()
                        .miUniPay(
                                Worldship.instance,
                                miBuyInfo,
                                new OnPayProcessListener() {
                                    public void finishPayProcess(int code) {
                                        // The handle from setCallbackInfo serves every payment, so it is kept.
                                        callLuaFuncOnGlThread(payCallBack, String.valueOf(code), false);
                                    }
                                });

            }
        });
    }

    public static void setCallbackInfo(int payCallBackfun) {
        payCallBack = payCallBackfun;
    }

    /**
     * Runs the SDK exit flow on the UI thread; any code other than 10001 is only logged and the
     * app keeps running.
     */
    public static void onSDKExit() {
        Worldship.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miAppExit(Worldship.instance, new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        Log.d(TAG, "exit code:" + code);
                        // Exit confirmed by the SDK: end the process
                        if (code == 10001) {

                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });

    }

    public static void sendRoleInfo(String data) {
        Worldship.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * Replaces spaces and hyphens with underscores, e.g. a model "AB 12-X" returns "AB_12_X".
     */
    public static String getDeviceMode()
    {
        return android.os.Build.MODEL.replace(' ','_').replace('-','_');
    }

    /**
     * Does nothing when Worldship.instance is null or luaFunc is not positive, which is why
     * cleared handles are stored as 0. With isReleaseFunc true the Lua function is released right
     * after the call, so that handle must not be passed again; login passes true, while pay passes
     * false to keep its handle.
     */
    static public void callLuaFuncOnGlThread(final int luaFunc, final String params, final boolean isReleaseFunc)
    {
        if( Worldship.instance != null && luaFunc > 0) {
            Worldship.instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("HELPER_","send function:"+ luaFunc);
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,params);
                    if (isReleaseFunc)
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                }
            });
        }
    }

    /**
     * Calls a Lua global function by name on the GL thread; an empty name or a missing
     * Worldship.instance makes it do nothing.
     */
    static public void callLuaGlobalFuncOnGlThread(final String luaFuncStr, final String params)
    {
        if( Worldship.instance != null && !luaFuncStr.isEmpty()) {
            Worldship.instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("HELPER_","send function params:"+ params);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFuncStr,params);
                }
            });
        }
    }

}
