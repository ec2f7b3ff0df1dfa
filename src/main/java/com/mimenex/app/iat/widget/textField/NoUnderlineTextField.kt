/*
 * Builds on BasicTextField with a decoration box that lays out a row: a weighted box holding the
 * placeholder and the text, then the optional trailing icon. The field is controlled by the
 * caller, who must feed each onValueChange result back as value for typing to show.
 */
package com.mimenex.app.iat.widget.textField

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A bare text field without container or underline: the placeholder shows while the value is
 * empty, placed by contentAlignment; trailingIcon sits after the text.
 */
@Composable
fun NoUnderlineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    contentAlignment: Alignment = Alignment.CenterStart,
) {
    // singleLine defaults to true here, unlike CustomTextField.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text box all the width the trailing icon leaves, so the
                // icon stays at the row's end.
                Box(Modifier.weight(1f), contentAlignment = contentAlignment) {
                    // Drawn before innerTextField, so the text and cursor lie on top of it in the
                    // Box. It disappears with the first character typed.
                    if (value.isEmpty()) placeholder?.invoke()
                    // innerTextField must be called exactly once in the decoration box, or the
                    // editable text does not appear.
                    innerTextField()
                }
                // Unweighted, so Row measures it first and the text box takes the width that
                // remains.
                trailingIcon?.invoke()
            }
        }
    )
}
