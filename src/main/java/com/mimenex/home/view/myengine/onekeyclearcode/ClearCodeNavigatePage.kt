/*
 * A closed set of two singleton result pages for the clear-code flow: success and failure.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

/**
 * 清码结果页面
 */
sealed class ClearCodeNavigatePage {
    data object ClearCodeSuccess : ClearCodeNavigatePage()

    data object ClearCodeFailure : ClearCodeNavigatePage()
}
