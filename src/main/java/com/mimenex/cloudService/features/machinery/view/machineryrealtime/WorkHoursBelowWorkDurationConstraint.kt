/*
 * Attaches an element 11 getXfdp units below the given work-duration reference and centres it
 * horizontally in the parent, for any ConstrainScope block.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 工作时长 下面
 */
internal class WorkHoursBelowWorkDurationConstraint(private val workDuration: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(workDuration.bottom, margin = getXfdp(11))
        // Linking both end and start to the parent centres the element horizontally.
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
