package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.model.response.UserBindingList

@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: (@Composable () -> Unit)? = null,
    searchClick: (String) -> Unit,
) {
    // singleLine is fixed to true, so callers cannot get a multi-line field from here.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text area all the row width the icon leaves, so long input
                // never pushes the icon out.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Placeholder is only shown while the input is blank
                    if (value.isBlank()) placeholder?.invoke()
                    innerTextField()  // 输入框文本
                }
                // The icon sits outside the weighted Box, so it keeps its 16-unit size at the
                // row's end. A tap passes the current text to searchClick, and the debounce keeps
                // rapid taps from firing repeated searches.
                Image(painter = painterResource(com.mimenex.cloud_service.R.drawable.ic_search),
                    contentDescription = null,
                    Modifier
                        .size(getXfdp(16))
                        .debouncedClickable { searchClick(value) })
            }
        },
    )
}

private fun readEngineCode(state: MutableState<String>): String = state.value

private fun readUserBinding(state: State<UserBindingList>): UserBindingList = state.value

/**
 * The return type is nullable even though the State holds a non-null Boolean, so callers must
 * handle Boolean?.
 */
private fun readFlag(state: State<Boolean>): Boolean? = state.value

private fun readHomeData(state: State<CloudServiceHomeData>): CloudServiceHomeData = state.value

private fun readStringState(state: State<String>): String = state.value

private fun readModule(state: State<GasFunctionListModule>): GasFunctionListModule = state.value

private fun readSecondFlag(state: State<Boolean>): Boolean? = state.value

/**
 * Assigning state.value makes every composable that read this state recompose.
 */
private fun writeEngineCode(state: MutableState<String>, s: String) {
 state.value = s
}

private fun readEngineCodes(state: State<List<String>>) = state.value

private fun readEngineCodeOptions(state: State<List<String>>) = state.value
