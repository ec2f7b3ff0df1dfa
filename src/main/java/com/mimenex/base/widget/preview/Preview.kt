/*
 * Shows a full-screen attachment preview inside a modal: a swipeable banner of pages, a page
 * indicator along the bottom and a close icon in the top-end corner. The banner and the indicator
 * share one banner state, so the indicator follows the visible page. The dismiss request and the
 * close-icon click both go through the same dismiss action, which calls onClose when supplied and
 * otherwise hides the modal state.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import com.mimenex.base.widget.banner.Banner
import com.mimenex.base.widget.banner.Indicator
import com.mimenex.base.widget.banner.rememberBannerState
import com.mimenex.base.widget.icon.XIcon
import com.mimenex.base.widget.icon.XIcons
import com.mimenex.base.widget.modal.Modal
import com.mimenex.base.widget.modal.ModalState
import com.mimenex.base.widget.modal.rememberModalState

/**
 * 附件预览组件
 */
@Composable
fun Preview(
    modifier: Modifier = Modifier,
    data: List<PreviewItem>,
    initialPage: Int = 0,
    state: ModalState = rememberModalState(),
    onClose: (() -> Unit)? = null,
) {
    // Remembered, so the current page survives recomposition; initialPage only seeds it on first
    // composition.
    val bannerState = rememberBannerState(initialPage)
    val scope = rememberCoroutineScope()
    Modal(
        state = state,
        onDismissRequest = ModalDismissAction(scope, onClose, state),
    ) {
        // The caller's modifier is chained after the full-size black background, so it adds to
        // that styling rather than replacing it.
        ConstraintLayout(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .then(modifier),
        ) {
            val (banner, indicator, close) = createRefs()
            // Each page builds a BannerItemContent over data and invokes it with the banner scope
            // and the page index.
            Banner(
                bannerState, Modifier.constrainAs(banner, FillParentConstrainBlock),
            ) { index ->
                BannerItemContent(data)(this, index)
            }
            // The dot count comes from data's size, so it matches the number of preview items.
            Indicator(
                state = bannerState,
                count = data.count(),
                activeColor = Color.Blue,
                inactiveColor = Color(0xFF3399cc),
                modifier = Modifier.constrainAs(indicator, IndicatorConstrainBlock),
            )
            XIcon(
                XIcons.Close,
                Modifier
                    .constrainAs(close, TopEndConstrainBlock)
                    .clickable(onClick = ModalDismissAction(scope, onClose, state)),
                tint = Color.White,
            )
        }
    }
}
