/*
 * Shows the screen seen after a maintenance work order is submitted: a toolbar with a back arrow
 * over a centred success message and two buttons. The page gets a Hilt view model, gives it
 * navigation actions built from the NavHostController, and sends both the toolbar back arrow and
 * the confirm button to navigateUp. The view-order button navigates to the tracking detail route,
 * carrying the work number. The body composable keeps no state and only forwards clicks through
 * its two lambdas.
 */
package com.mimenex.home.view.service.maintenance.submitted

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.WcButtonBorder
import com.mimenex.base.widget.compose.WcButtonRed
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome

/**
 * 工单提交成功界面
 */
@Composable
fun MaintenanceSubmittedNavPage(navController: NavHostController,workNumber: String) {
    val viewModel: MaintenanceSubmittedViewModel =
        hiltViewModel(); run {
        // The run block runs on every composition, so setupNavActions is called each time.
        // remember keyed on navController reuses one NavActions until the controller instance
        // changes.
        viewModel.setupNavActions(remember(navController){ NavActions(navController) })
    }
    Scaffold(
        topBar = {
            XFToolbar(
                title = "服务",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { viewModel.navigateUp() })
        },
    ) {
        // The Scaffold content padding is applied here so the body is not drawn under the toolbar.
        Box(
            Modifier.padding(it), contentAlignment = Alignment.TopStart
        ) {
            // The workNumber goes into the route map under the key workNumber, so the tracking
            // detail page opens for the order just submitted.
            ServiceCompletedNavBody(onBackClick = {
                viewModel.navigateUp()
            },onNextClick ={
                viewModel.navigateTo(DestHome.MaintenanceTrackingDetailPage.route.createRoute(mapOf("workNumber" to workNumber)), true)
            } )
        }
    }
}

/**
 * Declared on BoxScope because its Column uses align, so it can only be called inside a Box.
 */
@Composable
fun BoxScope.ServiceCompletedNavBody(onBackClick:()->Unit,onNextClick:()->Unit) {
    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column is centred in the box, but its items are arranged from the top, so this 90
        // spacer sets the gap above the icon.
        Spacer(Modifier.height(90.xfdp))
        Image(
            painter = painterResource(id = R.drawable.ic_check_mark_circle),
            "",
            modifier = Modifier.size(100.xfdp)
        )
        Text(
            text = "提交成功",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.xfdp),
            fontSize = 16.xfsp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // The newline splits the message into two centred lines, spaced by the 24 line height.
        Text(
            text = "当前工单顺利提交\n如有需要请查看工单",
            modifier = Modifier
                .padding(top = 20.xfdp),
            color = Color(0xFF666666),
            fontSize = 14.xfsp,
            textAlign = TextAlign.Center,
            lineHeight = 24.xfsp
        )
        // width comes before padding, so each button stays 140 wide and the 15 top gap falls
        // inside that size.
        WcButtonRed(
            modifier = Modifier
                .width(140.xfdp)
                .padding(top = 15.xfdp),
            title = "确定",
            onClick =  onBackClick
        )


        WcButtonBorder(
            modifier = Modifier
                .width(140.xfdp)
                .padding(top = 15.xfdp),
            title ="查看工单",
            onClick = onNextClick
        )
    }
}
