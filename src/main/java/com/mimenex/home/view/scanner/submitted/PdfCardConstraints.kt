/*
 * Positions a constraint-layout element to the right of pdfNav. Its top and bottom are linked to
 * pdfNav's top and bottom, so it is centered vertically beside it.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

class PdfCardConstraints(
        private val pdfNav: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(pdfNav.top)
            // The 5.xfdp margin is the gap after pdfNav's end.
            start.linkTo(pdfNav.end, 5.xfdp)
            bottom.linkTo(pdfNav.bottom)
        }
    }
}
