// Stand-in for JCore (cn.jiguang, the JiGuang core SDK; plain stand-in): keeps the data-collection consent.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean value) { auth = value; }
}
