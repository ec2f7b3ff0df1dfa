/*
 * Shows one service message: it passes the message to its view model once, then reads the fetched
 * detail from observable state. It chooses a warning or fault layout by the message's type, under
 * a toolbar whose back button navigates through the view model.
 */
package com.mimenex.mine.view.message.service.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.model.UserServiceMsg

@Composable
fun ServiceMessageDetailsPage(navController: NavHostController, message: UserServiceMsg) {

    val viewModel: ServiceMessageDetailsViewModel =  hiltViewModel<ServiceMessageDetailsViewModel>(
        )
    // Remembered per controller, so recompositions pass the same NavActions instance rather than a
    // new one.
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    LaunchedEffect(Unit){
        // Keyed on Unit, so this runs only on first composition; the setter starts the detail
        // request, and a later different message would not refetch.
        viewModel.message = message

    }

    // Null until a request succeeds, so the box stays empty until then.
    val messageDetail = viewModel.messageDetail

    Scaffold(
            topBar = {
                XFToolbar(
                        titleText = "消息",
                        backVisible = true,
                        rootBgColor = Color.White,
                        onBackClick = { viewModel.navigateUp() })
            },
            containerColor = Color(0xFFF4F5F7),


    ) { innerPadding ->


        Box(
                modifier = Modifier.padding(start = 15.xfdp, top =  innerPadding.calculateTopPadding() + 15.xfdp, end = 15.xfdp, bottom = 15.xfdp),
                contentAlignment = Alignment.TopStart
        ) {

            // Type 1601 is a warning message; all other types show fault details
            if (message.theType == 1601) {
                messageDetail?.let {
                    ServiceMessageWarningDetails(it)
                }

            }else {
                messageDetail?.let {  ServiceMessageFaultDetails(it) }
            }

        }


    }


}
