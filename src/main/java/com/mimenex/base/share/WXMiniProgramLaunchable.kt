/*
 * Builds a WeChat request that opens a mini-program by its username, at an optional page, in a
 * chosen program type. The Builder requires the username, defaults the type to RELEASE and leaves
 * the page path null unless it is set. create copies these values onto a new
 * WXLaunchMiniProgram.Req.
 */
package com.mimenex.base.share

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

data class WXMiniProgramLaunchable(
    private val userName: String,
    private val pagePath: String?,
    private val miniProgramType: MiniProgramType
) : Launchable {

    class Builder {
        private var userName: String? = null
        private var pagePath: String? = null
        private var miniProgramType: MiniProgramType = MiniProgramType.RELEASE

        fun setUserName(userName: String) = apply { this.userName = userName }
        fun setPagePath(pagePath: String) = apply { this.pagePath = pagePath }
        fun setMiniProgramType(miniProgramType: MiniProgramType) = apply { this.miniProgramType = miniProgramType }
        /**
         * Throws IllegalArgumentException when setUserName was never called.
         */
        fun build() = WXMiniProgramLaunchable(
            userName ?: throw IllegalArgumentException("WXMiniProgramLaunchable Params: userName must be set."),
            pagePath,
            miniProgramType
        )
    }

    override fun create(): WXLaunchMiniProgram.Req {
        return WXLaunchMiniProgram.Req().apply {
            userName = this@WXMiniProgramLaunchable.userName
            // A null page path is sent as an empty string.
            path = this@WXMiniProgramLaunchable.pagePath ?: ""
            miniprogramType = this@WXMiniProgramLaunchable.miniProgramType.value
        }
    }
}
