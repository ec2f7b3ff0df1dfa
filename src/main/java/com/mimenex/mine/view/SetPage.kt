/*
 * Builds the settings screen as a scrolling column of SetRow entries, with SetViewModel reporting
 * the version check and logout results through LiveData. When dataInit is false, the page requests
 * a version check with the installed version name. A non-empty versionUrl then adds the 版本更新 row.
 * The logout action receives the loading flag, and only the logout-result effect clears it, so the
 * 退出中... overlay stays up until loginOutLiveData posts. SetRow is also used by the
 * account-security page.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.AppUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.SetViewModel

/**
 * 设置：entries open the profile, account security, addresses, feedback, about, privacy and
 * notification settings; the update entry shows once checkVersion returned an APK url; logout
 * returns to the login page.
 */
@Composable
fun SetPage(navController: NavHostController) {
    // The Context is needed by the notification-settings and APK-download actions.
    val context = LocalContext.current
    val mineViewModel: MineViewModel = hiltViewModel()
    val setViewModel: SetViewModel = hiltViewModel()
    val actions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(actions)
    val snackBarState = remember { SnackbarHostState() }
    // Shared by CustomLoading and the logout action. The only reset on this page is in the
    // logout-result effect.
    val isLoading = remember { mutableStateOf(false) }
    val dataInit = setViewModel.dataInit.observeAsState()
    val loginOut = setViewModel.loginOutLiveData.observeAsState()
    CustomLoading(isLoading, text = "退出中...")

    // Only false triggers the check. Null, meaning nothing posted yet, and true both skip it, so
    // the request goes out once the view model reports it is not yet initialised.
    LaunchedEffect(dataInit.value) {
        // AppUtils.getAppVersionName returns the installed app's version name, which is sent to
        // the version check.
        if (dataInit.value == false) setViewModel.getcheckVersion(AppUtils.getAppVersionName())
    }
    LaunchedEffect(loginOut.value) {
        // Skips the initial null that observeAsState starts with.
        val result = loginOut.value ?: return@LaunchedEffect
        // Cleared before branching, so the overlay closes on failure as well as on success.
        isLoading.value = false
        if (result.success) {
            mineViewModel.navigateToAndSingleTop(DestMine.LoginPage.route)
        } else {
            // Falls back to 退出失败 when the result carries no error message.
            snackBarState.showSnackbar(result.error?.errorMessage ?: "退出失败")
        }
    }
    Scaffold(
        topBar = { XFToolbar(titleText = "设置", backVisible = true, onBackClick = SetPageNavigateUp(mineViewModel)) },
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
        ) {
            SetRow("个人信息", SetPageMbrHomePage(mineViewModel))
            SetRow("账号与安全", SetPageAccountSecurity(mineViewModel))
            SetRow("收货地址", SetPageAddressManage(mineViewModel))
            SetRow("投诉与建议", SetPageFeedbackList(mineViewModel))
            SetRow("关于我们", SetPageAboutUs(mineViewModel))
            SetRow("隐私协议", SetPagePrivacyAgreement(mineViewModel))
            SetRow("通知设置", SetPageNotificationSettings(context))
            // The row appears only when versionUrl is neither null nor empty. It is read during
            // composition, so it shows up on the first recomposition after the check fills it.
            if (!setViewModel.versionUrl.isNullOrEmpty()) {
                SetRow("版本更新", SetPageDownloadApk(context, setViewModel))
            }
            SetRow("退出登录", SetPageLogout(isLoading, setViewModel))
        }
    }
}

/**
 * One settings entry: its title on a white row; the whole row is the click target.
 */
@Composable
fun SetRow(title: String, onClick: () -> Unit) {
    // The 1dp top padding sits outside the white background, so the grey page colour shows through
    // as a divider between rows. The clickable comes before the horizontal padding, so taps
    // anywhere in the 50dp row count.
    Row(
        modifier = Modifier
            .padding(top = 1.xfdp)
            .fillMaxWidth()
            .height(50.xfdp)
            .background(Color.White)
            .debouncedClickable { onClick() }
            .padding(start = 15.xfdp, end = 15.xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = Color(0xFF333333), fontSize = 15.xfsp)
    }
}
