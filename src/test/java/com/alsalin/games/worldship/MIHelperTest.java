package com.alsalin.games.worldship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MIHelperTest {
    /**
     * getInstance always hands back the one static instance, so answers set on this field are the
     * ones MIHelper's own SDK calls receive.
     */
    private final MiCommplatform sdk = MiCommplatform.getInstance();

    @Before
    public void startGame() {
        // Each test gets a Worldship that has been created, started and resumed.
        Robolectric.buildActivity(Worldship.class).setup();
    }

    /** What reached Lua since the last call, as the bridge stand-in logged it. */
    static List<String> lua() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge"))
            calls.add(item.msg);
        // Clearing here is what makes the next lua() return only newer calls.
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void loginHandsUidAndSessionToTheHandleAndReleasesIt() {
        sdk.setLoginResult(0, new MiAccountInfo("u42", "s9"));
        MIHelper.login(5);
        // On success, uid and session id reach Lua joined by "|" in one string, and the handle is
        // released afterwards.
        assertEquals(List.of("call 5 u42|s9", "release 5"), lua());
    }

    @Test
    public void loginFailuresMapToCodesAndUnknownCodesKeepTheHandle() {
        // Pairs of SDK code and the code Lua receives; for example, -102 makes login(6) log "call
        // 6 1" and then "release 6".
        int[][] answers = {{-102, 1}, {-12, 2}, {-18006, 3}};
        for (int[] answer : answers) {
            sdk.setLoginResult(answer[0], null);
            MIHelper.login(6);
            assertEquals(List.of("call 6 " + answer[1], "release 6"), lua());
        }
        // A code missing from that table reaches Lua not at all, not even as a release, so handle
        // 7 stays held.
        sdk.setLoginResult(-1, null);
        MIHelper.login(7);
        assertEquals(List.of(), lua());
    }

    @Test
    public void payOrdersAndHandsTheSdkCodeToTheCallbackHandle() {
        MIHelper.setPayCpUserInfo("role-7");
        MIHelper.setCallbackInfo(8);
        MIHelper.pay("600");
        assertEquals(List.of("call 8 " + MiCommplatform.PAY_UNPAID), lua());
        MiBuyInfo order = sdk.getLastBuyInfo();
        assertEquals(600, order.getAmount());
        assertEquals(1, order.getCount());
        assertEquals("role-7", order.getCpUserInfo());
        // Parsing and printing the id again must give the same text, so the order id is a
        // canonical UUID string.
        assertEquals(order.getCpOrderId(), UUID.fromString(order.getCpOrderId()).toString());

        sdk.setPayResult(0);
        MIHelper.pay("600");
        assertEquals(List.of("call 8 0"), lua());
        // Every pay builds a new order with a fresh id, even for the same amount.
        assertNotEquals(order.getCpOrderId(), sdk.getLastBuyInfo().getCpOrderId());
    }

    @Test
    public void exitEndsTheProcessOnlyOnCode10001() {
        sdk.setExitCode(0);
        MIHelper.onSDKExit();
        shadowOf(Looper.getMainLooper()).idle();
        // Exit code 0 leaves the process alive; only 10001 kills it.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        sdk.setExitCode(10001);
        MIHelper.onSDKExit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
