package com.mimenex.shoppingMall.view.report

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ShowVideoDialogAction(private val ismbrVideoDialog: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        // Writes through the shared reference so every reader of this state sees the dialog open.
        ismbrVideoDialog.element.value = true
    }
}
