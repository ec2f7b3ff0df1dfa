/*
 * Builds the app's form rows and the text field they share. Each section is a full-width, 45-high
 * ConstraintLayout with a fixed-width label at the start and an optional inset divider along the
 * bottom. FormsArgumentSection puts a single-line FormsInput beside the label. It forwards
 * maxLength, the preprocessor and the keyboard options, and passes each accepted string back
 * through onValueChange. FormsSelectableSection keeps no state: it shows the caller's message, or
 * falls back to initial, and sends taps on the text or the suffix box to onClick. FormsInput holds
 * its own TextFieldValue, keyed on initial, runs every edit through the TextPreprocessor and then
 * refuses results longer than maxLength.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.ColoredTextStyle
import com.mimenex.base.theme.XFTheme

/**
 * Forms.kt
 * 实现在 App 中的常用表单排版
 **/

/**
 * 参数区域组件，主要无论左侧标题和右侧输入框形式排版，有公共输入框的分割线位置
 */
@Composable
fun FormsArgumentSection(
    label: String,
    initial: String? = null,
    enabled: Boolean = true,
    divider: Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textPreprocessor: TextPreprocessor = TextPreprocessorImpl,
    onValueChange: (String) -> Unit,
    hint: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
) {
    // The row height is fixed, so a multi-line label or input is clipped to one line. The label is
    // ellipsized for the same reason.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.xfdp)
    ) {
        // These refs link the children's constraints to one another. dividerLine is created even
        // when no divider is drawn.
        val (leftLabel, input, dividerLine) = createRefs()

        // 标题
        Text(
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 15.xfdp)
                .constrainAs(leftLabel) {
                    // The label is always 100 wide, and its 15 horizontal padding sits inside that
                    // width, leaving 70 for text. Every stacked section therefore starts its input
                    // at the same x.
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },

            text = label,
            color = Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )

        // 输入框
        FormsInput(
            modifier = Modifier
                .fillMaxHeight()
                .constrainAs(input) {
                    // The input spans from the label's end to the parent's end, and
                    // fillToConstraints sets its width to that gap. For example, a 360-wide row
                    // leaves 260 for the input.
                    start.linkTo(leftLabel.end)
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            enabled = enabled,
            initial = initial,
            maxLength = maxLength,
            keyboardOptions = keyboardOptions,
            textPreprocessor = textPreprocessor,
            singleLine = true,
            onValueChange = { onValueChange(it) },
            hint = hint,
            suffix = suffix
        )

        // The divider is constrained only to the bottom. fillMaxWidth plus 10 horizontal padding
        // insets the line from both edges.
        if (divider) {
            // 分割线
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(dividerLine) {
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 10.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * 可选择组件
 */
@Composable
fun FormsSelectableSection(
    label: String,
    message: String,
    initial: String? = null,
    divider: Boolean = true,
    onClick: () -> Unit,
    clickable: Boolean = true,
    suffix: @Composable (() -> Unit)? = null,
) {
    // This uses the same 45-high layout and 100-wide label as FormsArgumentSection, so the two
    // kinds of rows line up when mixed.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.xfdp)
    ) {
        // textBox holds the suffix. The message text is bounded on its right by this box rather
        // than by the parent.
        val (leftLabel, text, textBox, dividerLine) = createRefs()
        Text(
            modifier = Modifier
                .width(100.xfdp)
                .padding(horizontal = 15.xfdp)
                .constrainAs(leftLabel) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },

            text = label,
            color = Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        // The label itself is not clickable. Only this text and the suffix box respond to taps,
        // and only while clickable is true.
        Text(
            modifier = Modifier
                .padding(start = 10.xfdp)
                .debouncedClickable(enabled = clickable, onClick = { onClick() })
                .constrainAs(text) {
                    // The text fills the space between the label and the suffix box. A long
                    // message is ellipsized before it can run under the suffix.
                    start.linkTo(leftLabel.end)
                    end.linkTo(textBox.start)
                    centerVerticallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            text = message.ifEmpty { initial.orEmpty() },
            color = if (message.isEmpty()) Color(0xFFCCCCCC) else Color.Black,
            fontSize = 14.xfsp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        Box(
            modifier = Modifier
                .padding(end = 12.xfdp)
                .constrainAs(textBox) {
                    end.linkTo(parent.end)
                    // The box is centered on the text's vertical span, not the parent's, so the
                    // suffix stays level with the message.
                    top.linkTo(text.top)
                    bottom.linkTo(text.bottom)
                }
                .debouncedClickable(enabled = clickable, onClick = { onClick() })
        ) {
            // When clickable is false the suffix is hidden, and both click handlers are disabled
            // by the same flag.
            if (clickable) {
                suffix?.invoke()
            }
        }

        if (divider) {
            // 分割线
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(dividerLine) {
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 10.xfdp),
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * 表单输入框
 */
@Composable
fun FormsInput(
    modifier: Modifier = Modifier,
    enabled: Boolean            = true,
    initial: String?            = null,
    textPaddingValues: PaddingValues = PaddingValues(0.xfdp),
    textColor: Color            = Color.Black,
    textStyle: TextStyle        = XFTheme.typography.body,
    singleLine: Boolean         = false,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textPreprocessor: TextPreprocessor = TextPreprocessorImpl,
    onChangeFocus: ((Boolean) -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    hint: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    // The requester is attached to the field below through focusRequester, so focus on this field
    // can be driven through it.
    val focusRequester = remember { FocusRequester() }

    var textSelectedState by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 40.xfdp)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is keyed on initial, so a new initial from the caller resets the field and
            // discards typed text. TextFieldValue.Saver keeps text and selection across
            // saved-state restore. The cursor starts at the end: initial "abc" gives selection
            // TextRange(3).
            var textFieldValueState by rememberSaveable(initial, stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(text = initial.orEmpty(), selection = TextRange((initial.orEmpty()).length)))
            }

            // The prefix, the field and the suffix share the Row. The field's weight(1f) lets it
            // take whatever width the prefix and suffix leave.
            prefix?.invoke()
            BasicTextField(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { state ->
                        textSelectedState = state.isFocused
                        // The callback fires on every focus change, both gaining and losing focus.
                        onChangeFocus?.invoke(state.isFocused)
                    }
                    .fillMaxHeight()
                    .padding(horizontal = 10.xfdp)
                    .weight(1f),
                enabled = enabled,
                readOnly = false,
                value = textFieldValueState,
                textStyle = ColoredTextStyle(textStyle, textColor),
                keyboardOptions = keyboardOptions,
                visualTransformation = visualTransformation,
                singleLine = singleLine,
                cursorBrush = SolidColor(Color.Black),
                onValueChange = {
                    val state = it.copy(text = textPreprocessor.process(it.text))
                    val string = state.text
                    if (maxLength != null && string.length > maxLength) {
                        // 超出长度时保留原有内容
                        textFieldValueState = TextFieldValue(
                            text = textFieldValueState.text,
                            selection = textFieldValueState.selection
                        )
                    } else {
                        // The preprocessed value is stored and reported. The length check runs on
                        // the processed text, so maxLength counts characters after preprocessing.
                        // When that check fails, the previous text and selection are kept and
                        // onValueChange is not called. For example, with maxLength 5, typing "f"
                        // after "abcde" leaves "abcde" unchanged.
                        textFieldValueState = state
                        onValueChange(string)
                    }
                },
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(textPaddingValues),
                        contentAlignment =  Alignment.CenterStart
                    ) {
                        // The hint shows only while the stored text is empty. It is drawn in the
                        // same CenterStart box as the field, so the two overlap rather than stack.
                        if (textFieldValueState.text.isEmpty() && hint != null) {
                            hint.invoke()
                        }
                        // innerTextField must be invoked for the editable text and cursor to
                        // appear at all, so it is called whether or not the hint is shown.
                        innerTextField()
                    }
                }
            )
            // The suffix is drawn after the weighted field, so it keeps its own width at the row's
            // end.
            suffix?.invoke()
        }
    }
}
