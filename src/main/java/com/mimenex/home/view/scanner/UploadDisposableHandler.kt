/*
 * Runs when an upload subscribes, keeping its disposable in the view model and switching the HUD
 * to loading.
 */
package com.mimenex.home.view.scanner

import io.reactivex.disposables.Disposable

// 上传开始订阅时：登记 disposable 并显示加载状态
internal class UploadDisposableHandler(
    private val model: ScannerFormsViewModel,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        model.disposables.add(disposable)
        model.messageState = HudMessageState.Loading
    }
}
