/*
 * Builds one form row: an optional red asterisk, a fixed-width label, and a right-aligned text
 * field that fills the rest of the width. The caller owns the value. The row only shows what it is
 * given, and edits go back through onValueChange. isTimeSelect turns the field from typing into a
 * tap sent to onClick, so the caller can supply the value some other way.
 */
package com.mimenex.cloudService.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

// 可输入带文本标题的标签视图（右侧）
@Composable
fun LabelValueItemWithRightInput(
    label: String,          // 标签文本
    value: String,          // 当前值
    hiltMsg: String = "  请输入", // 提示文本
    required: Boolean = false, // 是否必填
    isTimeSelect : Boolean = false, // 是否可进行插入 控制键盘
    onValueChange: (String) -> Unit, // 值变化回调
    onClick : () -> Unit = {},
) {
    // The outer row pads 21 on each side and centres its children vertically, so the asterisk and
    // the label sit level with the field.
    Row(
        modifier = Modifier.padding(
            start = 21.xfdp,
            end = 21.xfdp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The asterisk is drawn only when required is true. Otherwise the label starts right at
        // the left padding, so labels in required and optional rows do not line up.
        if (required) {
            Text(
                text = "*",
                color = Color(0xFFFB453F),
                fontSize = 14.xfsp,
                modifier = Modifier.padding(vertical = 15.xfdp)
            )
        }
        // A fixed width of 100 makes the fields in stacked rows start at the same x, and a longer
        // label wraps onto more lines.
        Text(
            text = label,
            fontSize = 14.xfsp,
            modifier = Modifier
                .width(100.xfdp)
                .padding(vertical = 15.xfdp)
        )
        // The inner row takes all the width left after the label. End arrangement, Right text
        // alignment and CenterEnd content alignment together push both the value and the
        // placeholder to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

            // When isTimeSelect is true, a tap goes to onClick (the field is not editable, so it
            // does not take the tap) and the keyboard gets no IME action. onValueChange is still
            // passed through either way.
            NoUnderlineTextField(
                value,
                onValueChange = onValueChange,
                enabled = !isTimeSelect,
                modifier = if (isTimeSelect) Modifier.debouncedClickable {
                    // This runs only in time-select mode. The default onClick does nothing, so a
                    // caller that sets isTimeSelect must pass one or taps have no effect.
                    onClick()
                } else Modifier,
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 14.xfsp,
                    textAlign = TextAlign.Right,
                    textDirection = TextDirection.Ltr
                ),
                placeholder = {
                    Text(
                        hiltMsg,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.xfsp,
                        color = Color(0xFFCCCCCC),
                        textAlign = TextAlign.End
                    )
                },
                keyboardOptions = if (isTimeSelect)
                    KeyboardOptions(imeAction = ImeAction.None)
                else
                    KeyboardOptions.Default,
                contentAlignment = Alignment.CenterEnd,
            )
        }
    }
}
