// Stand-in for Baidu mobile statistics (com.baidu.mobstat.StatService, an outside analytics service; plain stand-in):
// keeps its settings, reports nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean debugOn;
    private static boolean autoTrace;

    public static void setDebugOn(boolean on) { debugOn = on; }

    public static void autoTrace(Context context, boolean trace, boolean traceWebView) { autoTrace = trace; }
}
