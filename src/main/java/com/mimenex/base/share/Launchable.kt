/*
 * Builds a WeChat mini-program launch request that ShareMaster sends as is.
 */
package com.mimenex.base.share

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

interface Launchable {
    fun create(): WXLaunchMiniProgram.Req
}
