// Stand-in for SafeDK's DexBridge (the SafeDK SDK is not on Maven Central); does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    public static void appClassOnCreateBefore(Context context) {}
}
