/*
 * Builds three Jetpack Compose form rows for the scanner form: a tappable value row, a single-line
 * text input row, and an image section that collects photos. The two text rows share one layout: a
 * fixed 100dp label on the left, content stretched over the remaining width, and an optional
 * divider pinned to the bottom. The image section keeps its own flag that opens a media bottom
 * sheet. A picked gallery or camera image's Uri becomes a file path that goes to
 * ScannerFormsViewModel.onImageSelected, and the grid renders viewModel.selectedImageItems.
 */
package com.mimenex.home.view.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.FormsInput
import com.mimenex.base.widget.compose.GridImageGallery
import com.mimenex.base.widget.compose.TextPreprocessor
import com.mimenex.base.widget.compose.TextPreprocessorImpl
import com.mimenex.base.widget.media.MediaSelectionBottomSheet

/**
 * 可选择的分区组件
 *
 * 功能说明：
 * - 显示标签和可点击的内容区域
 * - 可配置是否显示底部分隔线
 * - 支持自定义后缀内容
 *
 * @param label 标签文本
 * @param message 显示的消息内容，为空时显示初始值
 * @param initial 初始值，当message为空时显示
 * @param divider 是否显示底部分隔线，默认为true
 * @param onClick 点击事件回调
 * @param clickable 是否可点击，默认为true
 * @param suffix 可选的后缀内容，仅在可点击时显示
 */
@Composable
fun ScannerFormsSelectableSection(
    label: String, message: String, initial: String? = null, divider: Boolean = true,
    onClick: () -> Unit, clickable: Boolean = true, suffix: (@Composable () -> Unit)? = null
) {
    // The row has a fixed 45dp height. Every child is centered vertically on the parent, so the
    // label, message and suffix line up on one baseline band.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(45.xfdp)) {
        val (labelRef, messageRef, suffixRef, divRef) = createRefs()
        Text(
            text = label,
            modifier = Modifier.width(100.xfdp).padding(horizontal = 15.xfdp).constrainAs(labelRef) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            },
            color = Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = XFTheme.typography.body,
        )
        // The message spans from the label's end to the suffix's start; fillToConstraints sizes it
        // to exactly that gap, and long text ellipsizes on one line. When message is empty it
        // shows initial in light grey instead, or an empty grey string when initial is null.
        // Because message is checked before initial, a non-empty message always wins.
        Text(
            modifier = Modifier.padding(start = 10.xfdp).debouncedClickable(enabled = clickable, onClick = { onClick() })
                .constrainAs(messageRef) {
                    start.linkTo(labelRef.end)
                    width = Dimension.fillToConstraints
                    end.linkTo(suffixRef.start)
                    centerVerticallyTo(parent)
                },
            text = if (message.isEmpty()) initial ?: "" else message,
            color = if (message.isEmpty()) Color(0xFFCCCCCC) else Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            textAlign = TextAlign.Start,
            style = XFTheme.typography.body,
        )
        // The suffix box has the same click handler and enabled flag as the message, so a tap on
        // either calls onClick. When clickable is false the suffix is not drawn, and the box keeps
        // only its 12dp end padding.
        Box(modifier = Modifier.padding(end = 12.xfdp).constrainAs(suffixRef) {
            start.linkTo(messageRef.end)
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }.debouncedClickable(enabled = clickable, onClick = { onClick() })) {
            if (clickable) {
                suffix?.invoke()
            }
        }
        // The divider is 1dp thick and anchored to the bottom edge. Horizontal padding insets it
        // by 10dp on each side.
        if (divider) {
            HorizontalDivider(
                modifier = Modifier.constrainAs(divRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }.fillMaxWidth().padding(horizontal = 10.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * 参数输入分区组件
 * 
 * 功能说明：
 * - 显示标签和文本输入框
 * - 支持自定义提示内容和后缀
 * - 可配置键盘选项和文本预处理器
 * - 可配置是否显示分隔线
 * 
 * @param label 标签文本
 * @param initial 初始值
 * @param enabled 是否可用，默认为true
 * @param divider 是否显示底部分隔线，默认为true
 * @param maxLength 最大输入长度，默认为int最大值
 * @param keyboardOptions 键盘选项配置（必传）
 * @param textPreprocessor 文本预处理器，默认为TextPreprocessorImpl
 * @param onValueChange 文本变化回调
 * @param hint 提示内容组合项（可选）
 * @param suffix 后缀内容组合项（可选）
 */
@Composable
fun ScannerFormsArgumentSection(
    label: String, initial: String? = null, enabled: Boolean = true, divider: Boolean = true,
    maxLength: Int = Int.MAX_VALUE, keyboardOptions: KeyboardOptions,
    textPreprocessor: TextPreprocessor = TextPreprocessorImpl,
    onValueChange: (String) -> Unit, hint: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
) {
    // This row uses the same fixed 45dp height and 100dp label as ScannerFormsSelectableSection,
    // so the two row types align when stacked in one form.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(45.xfdp)) {
        val (labelRef, inputRef, divRef) = createRefs()
        Text(
            text = label,
            modifier = Modifier.width(100.xfdp).padding(horizontal = 15.xfdp).constrainAs(labelRef) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            },
            color = Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = XFTheme.typography.body,
        )
        // The input fills from the label's end to the parent's end. Hint and suffix slots go to
        // FormsInput rather than being laid out here, and each text change is forwarded unchanged
        // to onValueChange.
        FormsInput(
            modifier = Modifier.fillMaxHeight().constrainAs(inputRef) {
                start.linkTo(labelRef.end)
                width = Dimension.fillToConstraints
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            },
            initial = initial,
            enabled = enabled,
            singleLine = true,
            maxLength = maxLength,
            keyboardOptions = keyboardOptions, textPreprocessor = textPreprocessor,
            suffix = suffix,
            hint = hint,
            onValueChange = { onValueChange(it) },
        )
        if (divider) {
            HorizontalDivider(
                modifier = Modifier.constrainAs(divRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }.fillMaxWidth().padding(horizontal = 10.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * Lets the user pick up to 10 images. The add tile in the grid sets a local flag that shows
 * MediaSelectionBottomSheet, and every callback of that sheet clears the flag.
 */
@Composable
fun ScannerFormsImageItem(viewModel: ScannerFormsViewModel) {
    // The flag is held with remember, so it survives recomposition but is local to this
    // composable.
    var showMediaSelectionDialog by remember { mutableStateOf(false) }
    if (showMediaSelectionDialog) {
        // Both the gallery and camera callbacks hide the sheet first and then act only on a
        // successful result with a non-null Uri. The Uri goes through UriUtils.uri2File, and when
        // no file is resolved, onImageSelected receives an empty string.
        MediaSelectionBottomSheet(
            onImageGalleryCallback = { result ->
                showMediaSelectionDialog = false
                if (result.isSuccess) {
                    result.mediaUri?.let {
                        viewModel.onImageSelected(UriUtils.uri2File(it)?.path.orEmpty())
                    }
                }
            },
            onImageCameraCallback = { result ->
                showMediaSelectionDialog = false
                if (result.isSuccess) {
                    result.mediaUri?.let {
                        viewModel.onImageSelected(UriUtils.uri2File(it)?.path.orEmpty())
                    }
                }
            },
            onDismissRequest = remember {
                {
                    // Dismissing the sheet only hides it; no image is reported to the view model.
                    showMediaSelectionDialog = false
                }
            }
        )
    }

    // Unlike the fixed-height rows, this section has a white background and takes its height from
    // its content, so it grows with the gallery.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().background(Color.White)) {

        // The guideline sits 45dp from the top. The label's top and bottom both link to it, which
        // centers the label on that line, level with the 45dp rows above.
        val one = createGuidelineFromTop(45.xfdp)
        val (hint, gallery) = createRefs()
        Text(
            modifier = Modifier.width(100.xfdp).padding(horizontal = 15.xfdp).constrainAs(hint) {
                start.linkTo(parent.start)
                width = Dimension.matchParent
                end.linkTo(parent.end)
                top.linkTo(one)
                bottom.linkTo(one)
            },
            text = "点检表",
            color = Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = XFTheme.typography.body
        )

        // The gallery starts below the label and spans the full width. It caps at 10 images,
        // passes image taps to viewModel.onImageClicked, and reopens the bottom sheet from the add
        // tile.
        GridImageGallery(
            modifier = Modifier.constrainAs(gallery) {
                top.linkTo(hint.bottom)
                start.linkTo(parent.start)
                width = Dimension.fillToConstraints
                end.linkTo(parent.end)
            },
            images = viewModel.selectedImageItems,
            maxImages = 10,
            onImageClicked = { viewModel.onImageClicked(it) },
            onAddImageClicked = { showMediaSelectionDialog = true }
        )
    }
}
