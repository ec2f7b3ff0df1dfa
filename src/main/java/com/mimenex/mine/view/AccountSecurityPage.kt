/*
 * Builds the account-security screen from three SetRow entries. SetViewModel holds both the
 * confirm-dialog flag and the close-account result, and MineViewModel handles navigation. Tapping
 * 注销账户 only raises the dialog. Confirming lowers it and runs the close action. The result comes
 * back through closeAccountLiveData, and an effect either opens the login page or shows the error.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.SetViewModel

/**
 * 账号与安全：change password, change phone, close the account (after a confirm dialog; on
 * success the login page opens).
 */
@Composable
fun AccountSecurityPage(navController: NavHostController) {
    val mineViewModel: MineViewModel = hiltViewModel()
    val setViewModel: SetViewModel = hiltViewModel()
    // remember keyed on navController keeps one NavActions per controller, so each recomposition
    // hands setupNavActions the same instance.
    val actions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(actions)
    val snackBarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // observeAsState starts at null until the LiveData posts, which is why the effect below
    // returns early on null.
    val closeAccount = setViewModel.closeAccountLiveData.observeAsState()

    // Keyed on the result value, so the effect runs again only when a different result arrives,
    // not on every recomposition.
    LaunchedEffect(closeAccount.value) {
        val result = closeAccount.value ?: return@LaunchedEffect
        // Both conditions must hold. A successful call whose data is false or null still takes the
        // failure branch.
        if (result.success && result.data == true) {
            // navigateToAndSingleTop opens the login page through the NavActions set above.
            mineViewModel.navigateToAndSingleTop(DestMine.LoginPage.route)
        } else {
            // Falls back to 注销失败 when the result carries no error message.
            snackBarState.showSnackbar(result.error?.errorMessage ?: "注销失败")
        }
    }
    // Reading the state's value here subscribes this composition, so the dialog appears and
    // disappears as the flag flips.
    if (setViewModel.isShowDeterDialog.value) {
        // Confirming lowers the flag before running the close action, so the dialog is gone while
        // the request is handled. Dismissing or cancelling only lowers the flag.
        AlertDialog(
            onDismissRequest = { setViewModel.isShowDeterDialog.value = false },
            text = { Text("注销后账号将无法恢复，确定注销吗？") },
            confirmButton = {
                TextButton(onClick = {
                    setViewModel.isShowDeterDialog.value = false
                    CloseAccountAction(scope, setViewModel)()
                }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { setViewModel.isShowDeterDialog.value = false }) { Text("取消") }
            },
        )
    }
    Scaffold(
        topBar = { XFToolbar(titleText = "账号与安全", backVisible = true, onBackClick = SetPageNavigateUp(mineViewModel)) },
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
        ) {
            // The action object is built on each composition and passed as the row's click
            // handler.
            SetRow("修改密码", ChangePasswordAction(mineViewModel))
            SetRow("修改手机号", ChangePhoneAction(mineViewModel))
            // This row only raises the confirm flag; closing the account waits for the dialog's
            // 确定.
            SetRow("注销账户") { setViewModel.isShowDeterDialog.value = true }
        }
    }
}
