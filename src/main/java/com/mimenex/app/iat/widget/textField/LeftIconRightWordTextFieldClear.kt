package com.mimenex.app.iat.widget.textField

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * A one-line search field: search icon on the left, a clear icon while there is text, and the
 * "搜索" word on the right; the keyboard's search action searches too.
 */
@Composable
fun LeftIconRightWordTextFieldClear(
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
        decorationBox = { innerTextField ->
            ConstraintLayout(Modifier.fillMaxSize()) {
                LeftIconRightWordClearConstraintLayout(this, onSearch, value, placeholder, innerTextField, onClear).invoke()
            }
        }
    )
}
