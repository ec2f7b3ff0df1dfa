/*
 * Receives WeChat OpenSDK callbacks for the app. onCreate and onNewIntent hand the incoming intent
 * to the IWXAPI, which calls back onReq for requests coming from WeChat and onResp for results of
 * requests the app sent. Both callbacks log a type or error code and then finish the activity. For
 * a successful authorization result whose state matches the one saved under "WXstate", the code is
 * written to MMKV under "WXcode".
 */
package com.mimenex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mimenex.base.constant.Constant;
import com.mimenex.base.utils.MMKVUtils;

import java.lang.ref.WeakReference;

/**
 * 微信授权
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";

    /**
     * Created in onCreate with the app id from Constant; onNewIntent relies on it already being
     * set.
     */
    private IWXAPI api;
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, Constant.INSTANCE.getWX_APP_ID(), false);
        handler = new MyHandler(this);
        // handleIntent parses the intent and calls onReq or onResp on this activity; an exception
        // here is only printed.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, not the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.v("code", "3");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.v("code", "4");
                break;
            default:
                break;
        }
        // Requests from WeChat are only logged, and the activity closes without showing anything.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Logs the error code as text, one log per known case; codes not listed here are not
        // logged.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.v("code", "0");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.v("code", "-2");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.v("code", "-4");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.v("code", "-5");
                break;
            default:
                break;
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//判断是否为授权请求，否则就是分享操作
            // The cast is valid only because of the type check above. The code is stored under
            // "WXcode" only for ERR_OK (a cancelled or denied answer carries none), and only from a
            // response that carries the state of the request last sent; that state is then used up.
            String code = ((SendAuth.Resp) baseResp).code;
            String sentState = MMKVUtils.INSTANCE.getString("WXstate");
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK
                    && sentState != null && !sentState.isEmpty() && sentState.equals(((SendAuth.Resp) baseResp).state)) {
                MMKVUtils.INSTANCE.put("WXstate", "");
                MMKVUtils.INSTANCE.put("WXcode",code);
            }
        }
        // Finishes for every response type, including share results that skip the block above.
        finish();

    }

    /**
     * Holds the activity weakly, so a queued message cannot keep a finished activity from being
     * collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }
}
