package com.mimenex.cloudService.features.home.view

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.model.response.UserBindingList
import com.mimenex.cloud_service.R

/**
 * Single-line field with a trailing search icon. The icon passes the current text to searchClick.
 * The keyboard triggers a search only if the caller's keyboardActions do.
 */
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
    placeholder: @Composable (() -> Unit)? = null,
    searchClick: (String) -> Unit
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true, // 单行输入框
        decorationBox = { innerTextField ->
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text area all the width left over by the icon, so the icon
                // stays at the row's end.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 输入为空时显示提示文本
                    if (value.isBlank()) placeholder?.invoke()
                    // Drawn after the placeholder so typed text sits on top. The placeholder also
                    // shows for whitespace-only input, because isBlank is true for it.
                    innerTextField()
                }
                // Keyed on both the callback and the text, so the click lambda is rebuilt on every
                // edit and passes the current text, not the text from when it was first created.
                // Without the value key the icon would search with stale input.
                val searchClick = remember(searchClick, value) { {
                    searchClick(value)
                } }
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    modifier = Modifier
                        .size(16.xfdp)
                        .debouncedClickable(onClick = searchClick),
                    contentDescription = null
                )
            }
        })

}

/**
 * These helpers only read or write the holder's value, with no copying or checks.
 */
private fun MutableState<String>.engineCodeSelection(): String = this.value

private fun State<UserBindingList>.singleVehicleUserBindings(): UserBindingList = this.value

private fun State<Boolean?>.singleVehicleLoading(): Boolean? = this.value

private fun State<CloudServiceHomeData>.singleVehicleHomeData(): CloudServiceHomeData = this.value

private fun State<String>.singleVehicleText(): String = this.value

private fun State<OilFunctionListModule>.singleVehicleFunctionList(): OilFunctionListModule = this.value

private fun MutableState<String>.setEngineCodeSelection(value: String) {
    this.value = value
}

private fun State<Boolean?>.singleVehicleFlag(): Boolean? = this.value

private fun State<List<String>>.engineCodeOptions(): List<String> = this.value

private fun State<List<String>>.engineCodeChoices(): List<String> = this.value
