/*
 * Shows station notices in a scrolling column, loading pages from the notice view model. The first
 * page loads when the model's init flag is false, and the next page loads once the scroll reaches
 * the bottom. Tapping a notice opens its detail route by id, marks the notice read and stores it
 * back in the list. An empty list shows the shared empty-state view instead.
 */
package com.mimenex.mine.view.message.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.view.message.service.ServiceMessageItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel
import androidx.compose.runtime.Composable

@Composable
fun NotificationMessagePage(modifier: Modifier, navController: NavHostController) {

    val scrollState = rememberScrollState()
    val mineViewModel: MineViewModel = hiltViewModel()
    val messaeViewModel: NotificationMessaeViewModel = hiltViewModel()
    // Keyed on the controller, so the actions are rebuilt only when a different controller is
    // passed in.
    val actions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, so the actions are set again each time.
    mineViewModel.setupNavActions(actions)

    // Load the first page once the view model reports it has not been initialised yet
    val dataInit = messaeViewModel.dataInit.observeAsState()
    LaunchedEffect(dataInit.value) {
        dataInit.value?.let {
            if (!it) {
                messaeViewModel.getstationNoticeList(messaeViewModel.messagePage.value)
            }
        }
    }

    // Load the next page when scrolled to the bottom
    LaunchedEffect(key1 = scrollState.value, key2 = scrollState.maxValue) {
        // A maxValue of 0 means nothing can scroll, so no page is requested then. For example,
        // with a maxValue of 800 and a value of 800, the page number is raised and then fetched.
        if (scrollState.maxValue != 0 && scrollState.value >= scrollState.maxValue) {
            messaeViewModel.messagePage.value++
            messaeViewModel.getstationNoticeList(messaeViewModel.messagePage.value)
        }
    }
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        if (messaeViewModel.messageList.isNotEmpty()) {
            messaeViewModel.messageList.forEachIndexed { index, item ->
                key(item) {
                    NotificationMessageView(item, index) {
                        mineViewModel.navigateTo(route = DestMine.NotificationMessageItemPage.route + "?messageId=" + item.id)
                        item.isRead = 1
                        messaeViewModel.messageList[it] = item
                    }
                }
            }
        } else {
            ServiceMessageItemsEmpty()
        }
    }

}
