// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
// Keeps the privacy consent and coordinate type; there is no renderer to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static boolean initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) { agreePrivacy = agree; }

    public static void initialize(Context context) { initialized = true; }

    public static boolean isInitialized() { return initialized; }

    public static void setCoordType(CoordType type) { coordType = type; }

    public static CoordType getCoordType() { return coordType; }
}
