// Stand-in for JPush (cn.jpush.android, the JiGuang push service; plain stand-in): keeps what is set, sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static int badgeNumber;
    private static String alias;

    public static void setDebugMode(boolean debug) { debugMode = debug; }

    public static void init(Context context) { initialized = true; }

    public static boolean isInitialized() { return initialized; }

    public static void setBadgeNumber(Context context, int number) { badgeNumber = number; }

    public static void setAlias(Context context, int sequence, String value) { alias = value; }

    public static void deleteAlias(Context context, int sequence) { alias = null; }

    /** The alias last set (null after deleteAlias). */
    public static String getAlias() { return alias; }
}
