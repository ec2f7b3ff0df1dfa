// Stand-in for the camera scanner (com.maning.mlkitscanner, a device; plain stand-in).
// A scan ends at once (posted to the main thread): with the text of system property iat.scan.result when it is set
// (result code 0, the text in the string list extra INTENT_KEY_RESULT_SUCCESS), else as cancelled (result code 2,
// empty intent).
package com.maning.mlkitscanner.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MNScanManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCLE = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";

    /** Called when a scan ends. */
    public interface MNScanCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static void startScan(Activity activity, MNScanCallback callback) {
        scan(callback);
    }

    public static void startScanForMcv(Activity activity, MNScanCallback callback) {
        scan(callback);
    }

    private static void scan(MNScanCallback callback) {
        String text = System.getProperty("iat.scan.result");
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            if (text == null) {
                callback.onActivityResult(RESULT_CANCLE, data);
            } else {
                ArrayList<String> results = new ArrayList<>();
                results.add(text);
                data.putStringArrayListExtra(INTENT_KEY_RESULT_SUCCESS, results);
                callback.onActivityResult(RESULT_SUCCESS, data);
            }
        });
    }
}
