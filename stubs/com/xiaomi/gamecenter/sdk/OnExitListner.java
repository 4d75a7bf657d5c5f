// Stand-in for the Mi game SDK's callback of the same name.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
