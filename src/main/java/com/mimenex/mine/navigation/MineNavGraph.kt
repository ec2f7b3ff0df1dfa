/*
 * Registers the destinations of the mine section on a NavGraphBuilder, mapping each DestMine route
 * to the page composable drawn when that route is on top of the back stack. Most routes are bare,
 * and their pages take only the controller. The rest add optional query arguments declared as
 * nullable strings, read from the back stack entry's arguments and replaced with a fallback when
 * absent. Two destinations carry whole objects as JSON text in one argument and rebuild them with
 * GsonUtils before drawing. The function only declares routes, so it must run inside a NavHost
 * builder that uses the same controller the pages navigate with.
 */
package com.mimenex.mine.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.model.UserServiceMsg
import com.mimenex.mine.view.AboutUsPage
import com.mimenex.mine.view.AccountSecurityPage
import com.mimenex.mine.view.ChangePasswordPage
import com.mimenex.mine.view.ChangePhonePage
import com.mimenex.mine.view.EnterprisePasswordPage
import com.mimenex.mine.view.FeedbackAddPage
import com.mimenex.mine.view.FeedbackItemPage
import com.mimenex.mine.view.FeedbackListPag
import com.mimenex.mine.view.ForgotPasswordPage
import com.mimenex.mine.view.InvitationRegisterPage
import com.mimenex.mine.view.MbrHomePage
import com.mimenex.mine.view.MemberBenefitsPage
import com.mimenex.mine.view.MerchantsSettleInPage
import com.mimenex.mine.view.MinePage
import com.mimenex.mine.view.MyBalancePage
import com.mimenex.mine.view.PromotionDetailsPage
import com.mimenex.mine.view.PromotionRewardsPage
import com.mimenex.mine.view.RedemptionCodePage
import com.mimenex.mine.view.RegisterPage
import com.mimenex.mine.view.SetPage
import com.mimenex.mine.view.WithdrawImmediatelyPage
import com.mimenex.mine.view.WithdrawalDetailsPage
import com.mimenex.mine.view.addres.AddAddressManagement
import com.mimenex.mine.view.addres.AddressManagePage
import com.mimenex.mine.view.addres.AddressManagementMode
import com.mimenex.mine.view.coupon.MyCouponPage
import com.mimenex.mine.view.invoice.AddInvoiceHeaderPage
import com.mimenex.mine.view.invoice.InvoiceManagePage
import com.mimenex.mine.view.message.MineMessagePage
import com.mimenex.mine.view.message.notification.NotificationMessageItemPage
import com.mimenex.mine.view.message.service.details.ServiceMessageDetailsPage
import com.mimenex.mine.view.order.ComplaintOrderPage
import com.mimenex.mine.view.order.MyOrderPage
import com.mimenex.mine.view.points.MyPointsPage
import com.mimenex.mine.view.points.PointsRulePage
import com.mimenex.mine.view.privacy.PrivacyAgreementPage
import com.mimenex.mine.view.signin.SignInPage

/**
 * 我的模块导航
 */
fun NavGraphBuilder.mineNavGraph(
    navController: NavHostController
){
    // Every destination in this graph gets the same NavHostController that was passed in, and none
    // creates its own.
    composable(
        route = DestMine.MinePage.route,
    ) {
        // The entry page of the section. Like the other bare routes it declares no arguments, so
        // navigating here needs only DestMine.MinePage.route with nothing appended.
        MinePage(
            navController = navController,
        )
    }
    //消息
    composable(
        route = DestMine.MineMessagePage.route,
    ) {
        // The message list page takes no arguments. The detail destinations for service and
        // notification messages are registered further down, each with its own argument.
        MineMessagePage(
            navController = navController
        )
    }
    //消息-服务消息详细
    composable(
        route = DestMine.ServiceMessageDetailsPage.route + "?message={message}",
        arguments = listOf(
            navArgument("message") { type = NavType.StringType; nullable = true },
        )
    ) {
        // The argument is declared nullable with no default, so navigating to the bare route
        // without "?message=" leaves it null here. The value is the JSON text of a UserServiceMsg.
        // Because it travels in the query string, the sender has to encode it so that characters
        // such as & or = do not split it into other parameters.
        val message = it.arguments?.getString("message")
        // When deserialisation produces null, the early return leaves this destination with no
        // content at all, instead of showing the page with missing data.
        val item = GsonUtils.fromJson(message,UserServiceMsg::class.java) ?: return@composable
        // The page receives the rebuilt object rather than the raw text, so it never parses JSON
        // itself.
        ServiceMessageDetailsPage(
            navController = navController,
            message = item
        )
    }
    ////注册
    composable(
        route = DestMine.RegisterPage.route,
    ) {
        RegisterPage(
            navController = navController,
        )
    }
    //隐私协议
    composable(
        route = DestMine.PrivacyAgreementPage.route
    ){
        PrivacyAgreementPage(
            navController = navController,
        )
    }
    //忘记密码
    composable(
        route = DestMine.ForgotPasswordPage.route
    ){
        ForgotPasswordPage(
            navController = navController,
        )
    }
    //企业密码登录
    composable(
        route = DestMine.EnterprisePasswordPage.route
    ){
        EnterprisePasswordPage(
            navController = navController,
        )
    }
    //设置
    composable(
        route = DestMine.SetPage.route
    ){
        SetPage(
            navController = navController,
        )
    }
    //我的-账号与安全
    composable(
        route = DestMine.AccountSecurityPage.route
    ){
        AccountSecurityPage(
            navController = navController,
        )
    }
    //会员
    composable(
        route = DestMine.MbrHomePage.route
    ){
        MbrHomePage(
            navController = navController,
        )
    }
    //商户入驻
    composable(
        route = DestMine.MerchantsSettleInPage.route
    ){
        MerchantsSettleInPage(
            navController = navController,
        )
    }
    //关于我们
    composable(
        route = DestMine.AboutUsPage.route + "?type={type}" ,
        arguments = listOf(
            navArgument("type") { type = NavType.StringType; nullable = true }
        )
    ){
        // For a route "…?type=3" the page gets "3". For the bare route the argument is null, and
        // the elvis turns it into "0", so the page always receives a non-null string.
        AboutUsPage(
            navController = navController,
            type = it.arguments?.getString("type")?:"0"
        )
    }
    //会员权益
    composable(
        route = DestMine.MemberBenefitsPage.route,
    ){
        MemberBenefitsPage(
            navController = navController,
        )
    }
    //我的余额
    composable(
        route = DestMine.MyBalancePage.route,
    ){
        // The balance page takes no arguments. The withdraw page further down receives the amount
        // as the money query value, which defaults to the empty string.
        MyBalancePage(
            navController = navController,
        )
    }
    //投诉
    composable(
        route = DestMine.FeedbackAddPage.route,
    ){
        // Adding feedback and listing it are separate bare destinations. Viewing a single item is
        // a third route, which takes a feedbackId.
        FeedbackAddPage(
            navController = navController,
        )
    }
    //投诉列表
    composable(
        route = DestMine.FeedbackListPag.route,
    ){
        FeedbackListPag(
            navController = navController,
        )
    }
    //我的优惠券
    composable(
        route = DestMine.MyCouponPage.route,
    ){
        MyCouponPage(
            navController = navController,
        )
    }
    //我的签到
    composable(
        route = DestMine.SignInPage.route,
    ){
        SignInPage(
            navController = navController,
        )
    }
    //邀请注册
    composable(
        route = DestMine.InvitationRegisterPage.route,
    ){
        InvitationRegisterPage(
            navController = navController,
        )
    }
    //推广奖励
    composable(
        route = DestMine.PromotionRewardsPage.route,
    ){
        PromotionRewardsPage(
            navController = navController,
        )
    }
    //推广详情
    composable(
        route = DestMine.PromotionDetailsPage.route,
    ){
        PromotionDetailsPage(
            navController = navController,
        )
    }
    //兑换码
    composable(
        route = DestMine.RedemptionCodePage.route,
    ){
        RedemptionCodePage(
            navController = navController,
        )
    }
    //修改密码
    composable(
        route = DestMine.ChangePasswordPage.route,
    ){
        ChangePasswordPage(
            navController = navController,
        )
    }
    //修改手机号
    composable(
        route = DestMine.ChangePhonePage.route,
    ){
        ChangePhonePage(
            navController = navController,
        )
    }
    //我的-发票管理
    composable(
        route = DestMine.InvoiceManagePage.route,
    ){
        // Invoice management takes no arguments. Adding a header is a separate route that carries
        // the header object as JSON text.
        InvoiceManagePage(
            navController = navController,
        )
    }
    //我的-地址管理
    composable(
        route = DestMine.AddressManagePage.route + "?type={type}" ,
        arguments = listOf(
            navArgument("type") { type = NavType.StringType; nullable = true }
        )
    ){
        // Same fallback as the about page: a missing type arrives as "0". What each value selects
        // is decided inside AddressManagePage, not here.
        AddressManagePage(
            navController = navController,
            type = it.arguments?.getString("type")?:"0"
        )
    }
    //我的-提现详情
    composable(
        route = DestMine.WithdrawalDetailsPage.route + "?withdrawId={withdrawId}" ,
        arguments = listOf(
            navArgument("withdrawId") { type = NavType.StringType; nullable = true }
        )
    ){
        // An absent withdrawId becomes the empty string rather than null, so WithdrawalDetailsPage
        // receives "" when no id was given.
        WithdrawalDetailsPage(
            navController = navController,
            withdrawId = it.arguments?.getString("withdrawId")?:""
        )
    }

    //积分
    composable(
        route = DestMine.MyPointsPage.route,
    ){
        // Points and the points rules page are two bare routes with no arguments shared between
        // them.
        MyPointsPage(
            navController = navController,
        )
    }
    //积分详细条款
    composable(
        route = DestMine.PointsRulePage.route,
    ){
        PointsRulePage(
            navController = navController,
        )
    }
    //我的订单
    composable(
        route = DestMine.MyOrderPage.route + "?type={type}" ,
        arguments = listOf(
            navArgument("type") { type = NavType.StringType; nullable = true }
        )
    ){
        // Navigating with "…?type=1" passes "1"; without the parameter the page opens with "0".
        MyOrderPage(
            navController = navController,
            type = it.arguments?.getString("type")?:"0"
        )
    }
    //添加发票抬头
    composable(
        route = DestMine.AddInvoiceHeaderPage.route + "?invoiceMode={invoiceMode}",
        arguments = listOf(
            navArgument("invoiceMode") { type = NavType.StringType; nullable = true }
        )
    ){ viewModel ->
        viewModel.arguments?.getString("invoiceMode")?.let { json ->
            val item = GsonUtils.fromJson(json,InvoiceHeaderItemMode::class.java) ?: InvoiceHeaderItemMode()
            // This block runs only when invoiceMode is present, because let is skipped on null and
            // then nothing is drawn. If the JSON parses to null, a newly constructed
            // InvoiceHeaderItemMode is passed instead, so the page always gets an object once the
            // argument exists.
            AddInvoiceHeaderPage(
                navController = navController,
                invoiceMode = item,
            )
        }
    }
    //新增地址
    composable(
        route = DestMine.AddAddressManagement.route + "?addressMode={addressMode}",
        arguments = listOf(
            navArgument("addressMode") { type = NavType.StringType; nullable = true }
        )
    ){ viewModel ->
        viewModel.arguments?.getString("addressMode")?.let { json ->
            val item = GsonUtils.fromJson(json,AddressManagementMode::class.java)
            // As with the invoice route, nothing is drawn when addressMode is absent. Unlike it,
            // no fallback object is built, and whatever GsonUtils returns is handed straight to
            // AddAddressManagement.
            AddAddressManagement(
                navController = navController,
                addressMode = item,
            )
        }
    }
    //投诉订单
    composable(
        route = DestMine.ComplaintOrderPage.route ,
        arguments = listOf(
            navArgument("orderId") { type = NavType.StringType; nullable = true },
            navArgument("orderSkuId") { type = NavType.StringType; nullable = true }
        )
    ){ viewModel ->
        ComplaintOrderPage(
            navController = navController,
            orderId = viewModel.arguments?.getString("orderId")?:"",
            orderSkuId = viewModel.arguments?.getString("orderSkuId")?:"",
        )
    }
    //投诉详细
    composable(
        route = DestMine.FeedbackItemPage.route + "?feedbackId={feedbackId}" ,
        arguments = listOf(
            navArgument("feedbackId") { type = NavType.StringType; nullable = true },
        )
    ){ viewModel ->
        FeedbackItemPage(
            navController = navController,
            feedbackId = viewModel.arguments?.getString("feedbackId")?:"",
        )
    }
    //消息-通知消息详细
    composable(
        route = DestMine.NotificationMessageItemPage.route + "?messageId={messageId}" ,
        arguments = listOf(
            navArgument("messageId") { type = NavType.StringType; nullable = true },
        )
    ){ viewModel ->
        NotificationMessageItemPage(
            navController = navController,
            messageId = viewModel.arguments?.getString("messageId")?:"",
        )
    }
    //立即提现
    composable(
        route = DestMine.WithdrawImmediatelyPage.route + "?money={money}" ,
        arguments = listOf(
            navArgument("money") { type = NavType.StringType; nullable = true }
        )
    ){ viewModel ->
        WithdrawImmediatelyPage(
            navController = navController,
            money = viewModel.arguments?.getString("money")?:"",
        )
    }
}
