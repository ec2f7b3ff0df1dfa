/*
 * Sends WeChat share and mini-program launch requests through one lazily created API client. Both
 * share functions go through share. It reports Subscribe, then asks the Shareable to build its
 * message. It then either sends the message with the chosen scene and reports Completed, or
 * reports the error. shareToMoments rejects WXMiniProgramShareable before reaching share.
 */
package com.mimenex.base.share

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mimenex.base.constant.Constant

/**
 * 分享管理类
 */
object ShareMaster {
    /**
     * Created and registered with the app ID on first use, so every later request reuses this
     * client.
     */
    private val api: IWXAPI by lazy {
        val api = WXAPIFactory.createWXAPI(Utils.getApp(), Constant.WX_APP_ID, true)
        api.registerApp(Constant.WX_APP_ID)
        api
    }

    fun launchMiniProgram(
        shareable: Launchable
    ) {
        api.sendReq(shareable.create())
    }

    /**
     * 分享到好友
     * @param shareable 分享模型
     * @param onShareStateChange 分享状态变化回调
     */
    suspend fun shareToFriends(
        shareable: Shareable,
        onShareStateChange: ((ShareStatus) -> Unit)? = null
    ) {
        share(shareable, toTimeline = false, onShareStateChange)
    }


    /**
     * 分享到朋友圈
     * @param shareable 分享模型
     * @param onShareStateChange 分享状态变化回调
     */
    suspend fun shareToMoments(
        shareable: Shareable,
        onShareStateChange: ((ShareStatus) -> Unit)? = null
    ) {
        if (shareable is WXMiniProgramShareable) {
            onShareStateChange?.invoke(ShareStatus.Error("MiniProgram messages cannot be shared to Moments."))
            return
        }
        share(shareable, toTimeline = true, onShareStateChange)
    }

    private suspend fun share(
        shareable: Shareable,
        toTimeline: Boolean,
        onShareStateChange: ((ShareStatus) -> Unit)? = null
    ) {
        // Reported before the message is built, so callers see it even when createMessage then
        // fails.
        onShareStateChange?.invoke(ShareStatus.Subscribe)
        shareable.createMessage(
            onNext = { message ->
                val req = SendMessageToWX.Req().apply {
                    transaction = shareable.buildTransaction()
                    this.message = message
                    // Timeline is Moments and Session is a single chat; toTimeline is true only
                    // from shareToMoments.
                    scene =
                        if (toTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                }
                api.sendReq(req)
                onShareStateChange?.invoke(ShareStatus.Completed)
            },
            onError = { message ->
                onShareStateChange?.invoke(ShareStatus.Error(message))
            }
        )
    }

}
