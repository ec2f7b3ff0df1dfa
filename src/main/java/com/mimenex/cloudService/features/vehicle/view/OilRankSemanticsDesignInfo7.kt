/*
 * Same behaviour as OilRankSemanticsDesignInfo5: invoking it assigns the held Measurer as
 * designInfoProvider on the receiving semantics properties.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * 定义设计辅助
 * */
class OilRankSemanticsDesignInfo7(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(props: SemanticsPropertyReceiver) {
        props.designInfoProvider = measurer
    }
}
