/*
 * Compose screen for choosing a new password. It keeps the two field values and their show/hide
 * flags in local state and passes them to ChangePasswordSubmitAction on submit, together with
 * UserInfoViewModel, the snackbar host and the isShow flag. It then waits on the view model's
 * changepasswordData LiveData for the result. When a result arrives, an effect hides the loading
 * overlay, shows a snackbar and, on success, goes back through MineViewModel's NavActions. isShow
 * is the state shared between the overlay, the submit action and that effect.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch

/**
 * Builds the whole page. Navigation goes through MineViewModel once NavActions wraps the given
 * controller, and the request and its result go through UserInfoViewModel.
 */
@Composable
fun ChangePasswordPage(
    navController: NavHostController,
) {
    val context = LocalContext.current
    // Both view models come from hiltViewModel, so they are shared with anything else that asks
    // for the same type from the same ViewModelStoreOwner.
    val mViewModel: MineViewModel = hiltViewModel()
    val userinfoViewModel: UserInfoViewModel = hiltViewModel()
    // Keyed on navController, so NavActions is rebuilt only when a different controller is passed
    // in. setupNavActions below runs on every recomposition and hands the view model whichever
    // instance is current.
    val navActions = remember(navController) { NavActions(navController) }
    mViewModel.setupNavActions(navActions)
    val snackbarHostState = remember { SnackbarHostState() }
    // The field values and visibility flags use remember, not rememberSaveable, so they start
    // again empty and hidden after a configuration change.
    var newPassword by remember { mutableStateOf("") }
    var newPasswordShow by remember { mutableStateOf(false) }
    var confirmPassword by remember { mutableStateOf("") }
    var confirmPasswordShow by remember { mutableStateOf(false) }
    // observeAsState yields null until the LiveData holds a value. The effect below treats null as
    // "no result yet".
    val changepasswordData by userinfoViewModel.changepasswordData.observeAsState()

    // One MutableState drives the "修改中" overlay and is also passed to the submit action. Any
    // component holding it can show or hide the overlay.
    val isShow = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    CustomLoading(
        isShow, text = "修改中",
    )
    // Restarts whenever changepasswordData changes to a value that is not equal to the previous
    // one, and also runs once on first composition. A second result equal to the first does not
    // trigger it again.
    LaunchedEffect(changepasswordData) {
        // Cleared on every run, including the first run with null, so the overlay is hidden
        // whenever a result, or no result, is observed.
        isShow.value = false
        if(changepasswordData!=null){
            // Called before any snackbar is shown, for every non-null result, whether it succeeded
            // or failed.
            mViewModel.changeStateToast(false)
            // Only an explicit false counts as failure. A result whose success is null or true
            // takes the success branch and leaves the page.
            if (changepasswordData?.success == false) {
                // showSnackbar suspends until the message is dismissed. If error or its
                // errorMessage is null, the generic "修改失败" text is shown instead.
                snackbarHostState.showSnackbar(changepasswordData?.error?.errorMessage ?: "修改失败")
            } else {
                // Because showSnackbar suspends, navigateUp runs only after the success message
                // has been dismissed or has timed out. If the page leaves composition first, the
                // effect is cancelled and navigateUp is skipped.
                snackbarHostState.showSnackbar("修改成功")
                mViewModel.navigateUp()
            }
        }
    }
    // imePadding on the Scaffold moves the content up by the keyboard's height, so the fields and
    // the submit button can still be reached while typing.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "修改密码",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = {
                    mViewModel.navigateUp()
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
                .background(Color(0xFFF2F2F2))
        ) {
            // Inner column that applies the horizontal page margin of 15 and stacks the label,
            // field, label, field and button from the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "输入新密码",
                    fontSize = 18.xfsp,
                    color = colorResource(id = R.color.textColor_black3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 25.xfdp)
                )
                // Card-like frame for the first field. Background, clip and border are applied in
                // that order, so the white fill and the gray outline share the rounded outline,
                // and the content is clipped to it.
                Box(
                    modifier = Modifier
                        .padding(top = 12.xfdp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            color = Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(4.xfdp)
                        )
                        .clip(
                            shape = RoundedCornerShape(4.xfdp)
                        )
                        .border(
                            1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The container and indicator colors are all transparent, so the surrounding
                    // Box alone provides the visible background and border.
                    CustomTextField(
                        value = newPassword,
                        onValueChange = { newPassword = it },
                        modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        leadingIcon = {
                        },
                        // Toggles showing the password in plain text
                        trailingIcon = {
                            IconButton(onClick = { newPasswordShow = !newPasswordShow }) {
                                // The eye icon follows newPasswordShow: Visibility when the text
                                // is shown in plain form, VisibilityOff while it is masked.
                                Icon(
                                    imageVector = if (newPasswordShow) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                    contentDescription = null
                                )
                            }
                        },
                        singleLine = true,
                        // 密码输入类型
                        visualTransformation = if (newPasswordShow) VisualTransformation.None else PasswordVisualTransformation(),
                        // 键盘选项
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = colorResource(id = R.color.transparent),
                            unfocusedContainerColor = colorResource(id = R.color.transparent),
                            focusedIndicatorColor = colorResource(id = R.color.transparent),
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent)
                        )
                    )
                }
                Text(
                    text = "请再次输入新密码",
                    fontSize = 18.xfsp,
                    color = colorResource(id = R.color.textColor_black3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 25.xfdp)
                )
                // Same frame as the first field, except for a top padding of 16 instead of 12.
                Box(
                    modifier = Modifier
                        .padding(top = 16.xfdp)
                        .fillMaxWidth()
                        .height(53.xfdp)
                        .background(
                            color = Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(4.xfdp)
                        )
                        .clip(
                            shape = RoundedCornerShape(4.xfdp)
                        )
                        .border(
                            1.xfdp,
                            color = colorResource(id = R.color.textColor_graye),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clipToBounds(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Confirmation field, built like the first one. Its value is not compared with
                    // newPassword here. Both strings go to the submit action as they are.
                    CustomTextField(
                        value = confirmPassword,
                        onValueChange = { confirmPassword = it },
                        modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textColor_black2),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        ),
                        leadingIcon = {
                        },
                        // Toggles showing the password in plain text
                        trailingIcon = {
                            IconButton(onClick = { confirmPasswordShow = !confirmPasswordShow }) {
                                // The icon follows confirmPasswordShow, which toggles
                                // independently of the first field's flag.
                                Icon(
                                    imageVector = if (confirmPasswordShow) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                    contentDescription = null
                                )
                            }
                        },
                        singleLine = true,
                        // 密码输入类型
                        visualTransformation = if (confirmPasswordShow) VisualTransformation.None else PasswordVisualTransformation(),
                        // 键盘选项
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = colorResource(id = R.color.transparent),
                            unfocusedContainerColor = colorResource(id = R.color.transparent),
                            focusedIndicatorColor = colorResource(id = R.color.transparent),
                            unfocusedIndicatorColor = colorResource(id = R.color.transparent)
                        )
                    )
                }
                // Submit button. debouncedClickable guards it, and it sits 31 below the
                // confirmation field with a fixed height of 40.
                Box(
                    modifier = Modifier
                        .padding(top = 31.xfdp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .height(40.xfdp)
                        .background(
                            color = colorResource(id = R.color.textColor_graye6),
                            shape = RoundedCornerShape(3.xfdp)
                        )
                        .clip(
                            shape = RoundedCornerShape(3.xfdp)
                        )
                        .clipToBounds()
                        .debouncedClickable {
                            // Each click wraps the current text in new MutableState objects, so
                            // the action works on a snapshot of the two fields. Writes it makes to
                            // those states do not reach the fields on screen. The value returned
                            // by ChangePasswordSubmitAction is invoked immediately by the trailing
                            // ().
                            ChangePasswordSubmitAction(
                                scope, isShow, userinfoViewModel, mutableStateOf(newPassword),
                                snackbarHostState, context, mutableStateOf(confirmPassword)
                            )()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // White button label on the gray background, drawn centered by the Box's
                    // contentAlignment.
                    Text(
                        text = "提交",
                        fontSize = 16.xfsp,
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}
