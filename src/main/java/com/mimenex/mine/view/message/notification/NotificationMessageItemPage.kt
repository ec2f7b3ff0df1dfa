/*
 * A Compose screen that shows one notification message. It takes a MineViewModel for back
 * navigation and a NotificationMessaeViewModel that loads the message. An effect keyed on the
 * dataInit LiveData fetches the item and marks it read while that flag is false. The Scaffold then
 * renders the title, date, a divider and the content, all read from messageItem.
 */
package com.mimenex.mine.view.message.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * 商城消息详情
 * */
@Composable
fun NotificationMessageItemPage(navController: NavHostController,messageId: String) {

    val snackBarState = remember { SnackbarHostState() }

    val mineViewModel: MineViewModel = hiltViewModel()
    // Keyed on navController, so NavActions is rebuilt only when a different controller instance
    // arrives.
    val navActions = remember(navController) {
        NavActions(
            navController = navController,
        )
    }
    // Runs on every recomposition, so the view model always holds actions for the current
    // controller, which the toolbar's navigateUp relies on.
    mineViewModel.setupNavActions(navActions)

    val notificationViewModel: NotificationMessaeViewModel = hiltViewModel()
    // With no initial value, this state is null until the LiveData emits.
    val datainit= notificationViewModel.dataInit.observeAsState()

    // Load the message and mark it as read until the data has been initialised
    LaunchedEffect(key1 = datainit.value) {
        // Only an explicit false triggers loading: null (before the first emission) or true both
        // skip it. Because the effect is keyed on this value, it re-runs on each change.
        if(datainit.value==false){
            // Both calls use the same messageId, fetching the item first and then sending the read
            // mark.
            notificationViewModel.getstationNoticeItem(messageId)
            notificationViewModel.getstationNoticeRead(messageId)
        }

    }

    Scaffold (
        modifier = Modifier.navigationBarsPadding(),
        topBar = { XFToolbar("商城消息", backVisible = true, rootBgColor = Color.White, onBackClick = {
            mineViewModel.navigateUp()
        } ) },
        snackbarHost = { SnackbarHost(snackBarState) },
        content = {
          Column (modifier = Modifier
          .fillMaxSize()
          .padding(it)
          .background(color = Color.White),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start){
              // Reading messageItem inside the content lambda ties these texts to the view model's
              // current item.
              Text(text = notificationViewModel.messageItem.value.title, modifier = Modifier.padding(start = getXfdp(26), end = getXfdp(26)), color = Color(0xFF333333), fontSize = getXfsp(15))

              Text(text = notificationViewModel.messageItem.value.createDate, modifier = Modifier.padding(start = getXfdp(26), end = getXfdp(26), top = getXfdp(12), bottom = getXfdp(12)), color = Color(0xA6000000), fontSize = getXfsp(12))

              HorizontalDivider(modifier = Modifier.padding(start = getXfdp(26), end = getXfdp(26)), color = Color(0xFFEEEEEE), thickness = getXfdp(1))

              Text(text = notificationViewModel.messageItem.value.content, modifier = Modifier
                  .fillMaxSize()
                  .padding(start = getXfdp(26), end = getXfdp(26), top = getXfdp(22), bottom = getXfdp(20)), color = Color(0xD9000000), fontSize = getXfsp(14))
          }
        }
    )
}
