/*
 * Preview wrapper that passes the sheet state, option tree and cancel and confirm callbacks
 * straight to Cascade and adds nothing.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.Composable
import com.mimenex.base.widget.cascade.bottomsheet.BottomSheetState

/**
 * 级联选择器预览用
 */
@Composable
internal fun CascadePreviewContent(
    state: BottomSheetState,
    options: List<CascadeModel>,
    onCancels: () -> Unit,
    onConfirms: (List<CascadeModel>) -> Unit
) {
    Cascade(state, options, onCancel = onCancels, onConfirm = onConfirms)
}
