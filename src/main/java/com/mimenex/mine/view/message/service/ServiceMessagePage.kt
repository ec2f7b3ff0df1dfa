/*
 * Shows the user's service messages as a screen that crossfades between a loading indicator, an
 * empty placeholder and a list, driven by the view model's uiState. Tapping an unread message
 * first marks it read through updateMessageStatus and emitState. A remote message then fetches its
 * details in a coroutine and opens the OTA route with the engine code. Any other message opens the
 * details route with the message passed as JSON in the query.
 */
package com.mimenex.mine.view.message.service

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.base.widget.map.GrayCenterLoading
import com.mimenex.mine.R
import com.mimenex.mine.model.UserServiceMsg
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.view.message.MineMessageServiceUiState

import kotlinx.coroutines.launch

@Composable
fun ServiceMessagePage(
  navController: NavHostController,
  modifier: Modifier,
) {
  val viewModel = hiltViewModel<ServiceMessageViewModel>()
  val actions = remember(navController) { NavActions(navController) }
  // This runs on every recomposition, but actions is remembered per navController, so the same
  // instance is passed until the controller changes.
  viewModel.setupNavActions(actions)

  val uiState = viewModel.uiState

  Crossfade(
    label = "ServiceMessagePage",
    targetState = uiState.viewState,
    modifier = modifier,
  ) { targetState ->
    when (targetState) {
      ViewState.Loading -> {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
          GrayCenterLoading()
        }
      }

      ViewState.Success -> {
        // A successful load with no items shows the placeholder instead of an empty list.
        if (uiState.msgItems.isNotEmpty()) {
          ServiceMessageItems(state = uiState, viewModel = viewModel)
        } else {
          ServiceMessageItemsEmpty()
        }
      }

      is ViewState.Error -> {
      }

      else -> {
      }
    }
  }
}

@Composable
fun ServiceMessageItemsEmpty() {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(painterResource(id = R.mipmap.ic_list_empty), contentDescription = null)
      Text(text = "无消息", color = Color(0xFF666666), fontSize = 14.xfsp)
    }
  }
}

@Composable
private fun ServiceMessageItems(
  state: MineMessageServiceUiState,
  viewModel: ServiceMessageViewModel
) {
  val scope = rememberCoroutineScope()
  LazyColumn(
    modifier = Modifier.padding(horizontal = 15.xfdp, vertical = 12.xfdp),
    verticalArrangement = Arrangement.spacedBy(10.xfdp)
  ) {
    // The key joins the item's string form with its index, so two equal items at 0 and 1 still get
    // distinct keys ("…-0", "…-1").
    itemsIndexed(state.msgItems, key = { idx, item -> "$item-$idx" }) { _, serviceMsg ->
      ServiceMessageItem(item = serviceMsg) {
        // Remote messages load their details and open the OTA page of the engine
        if (serviceMsg.isRemoteMsg()) {
          scope.launch {
            // The read status is emitted before the details request, so the list updates even if
            // that request fails.
            if (serviceMsg.messageUnread()) {
              // toMutableList hands updateMessageStatus a new list rather than the state's own
              // list.
              viewModel.emitState(state.copy(msgItems = viewModel.updateMessageStatus(state.msgItems.toMutableList(), serviceMsg)))
            }
            val result = viewModel.getUserServiceMsgDetails(serviceMsg)
            if (result.success) {
              // Navigation happens only when the request succeeds and engineCode is non-null;
              // otherwise the tap does nothing more.
              result.data?.engineCode?.let { viewModel.navigateTo("ota_page/$it") }
            }
          }
          // This ends the click handler so remote messages never also open the details page.
          return@ServiceMessageItem
        }
        // The state is built inside a lambda, so the copy is made only when the message is unread.
        navigateToDetails(viewModel, serviceMsg) {
          state.copy(msgItems = viewModel.updateMessageStatus(state.msgItems.toMutableList(), serviceMsg))
        }
      }
    }
  }
}

private fun navigateToDetails(
  viewModel: ServiceMessageViewModel,
  serviceMsg: UserServiceMsg,
  uiStateProvider: () -> MineMessageServiceUiState,
) {
  if (serviceMsg.messageUnread()) {
    viewModel.emitState(uiStateProvider())
  }
  // Uri.encode escapes the JSON so characters such as &, = or ? cannot break the route's query
  // string.
  viewModel.navigateTo(DestMine.ServiceMessageDetailsPage.route + "?message=${Uri.encode(GsonUtils.toJson(serviceMsg))}")
}
