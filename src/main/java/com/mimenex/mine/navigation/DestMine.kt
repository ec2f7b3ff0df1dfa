/*
 * Sealed set of route strings for the mine module, with one data object per destination. Pages
 * navigate by the route property. Several aliases copy another object's route, so they lead to the
 * same destination while remaining distinct objects in type checks. Some routes carry path
 * placeholders such as {type} or query templates, and the notes in parentheses mark query
 * arguments that callers append.
 */
package com.mimenex.mine.navigation

import androidx.compose.runtime.Immutable
import com.mimenex.base.keeper.WebViewConnect

/**
 * 我的模块路由。Several names used by the pages stand for one screen and share its route string.
 */
@Immutable
sealed class DestMine(
    val route: String
) {
    // 我的
    @Immutable
    data object MinePage : DestMine("mine_page")

    // 登录
    @Immutable
    data object LoginPage : DestMine("login_page")

    /**
     * Has its own route, separate from LoginPage, so the two are distinct destinations.
     */
    @Immutable
    data object LoginNewPage : DestMine("login_new_page")

    // 注册
    @Immutable
    data object RegisterPage : DestMine("register_page")

    // 忘记密码
    @Immutable
    data object ForgotPasswordPage : DestMine("forgot_password_page")

    // 企业密码
    @Immutable
    data object EnterprisePasswordPage : DestMine("enterprise_password_page")

    // 隐私协议
    @Immutable
    data object PrivacyAgreementPage : DestMine("privacy_agreement_page")

    // 关于我们 (?type=)
    @Immutable
    data object AboutUsPage : DestMine("about_us_page")

    // 设置
    @Immutable
    data object SetPage : DestMine("set_page")

    /**
     * Alias of SetPage. Its route is read from SetPage when this object initialises, so navigating
     * by either name reaches the same destination.
     */
    @Immutable
    data object SettingPage : DestMine(SetPage.route)

    // 账号与安全
    @Immutable
    data object AccountSecurityPage : DestMine("account_security_page")

    // 修改密码
    @Immutable
    data object ChangePasswordPage : DestMine("change_password_page")

    // 修改手机号
    @Immutable
    data object ChangePhonePage : DestMine("change_phone_page")

    // 个人信息
    @Immutable
    data object MbrHomePage : DestMine("mbr_home_page")

    /**
     * Alias that shares MbrHomePage's route, so both names open the personal information screen.
     */
    @Immutable
    data object PersonalInformation : DestMine(MbrHomePage.route)

    // 企业认证 (H5)
    @Immutable
    data object EnterpriseAuthPage : DestMine("shopping_webView_page/{url}?url=" + WebViewConnect.H5_VERIFIED_MBR)

    // 商户入驻
    @Immutable
    data object MerchantsSettleInPage : DestMine("merchants_settle_in_page")

    // 会员权益
    @Immutable
    data object MemberBenefitsPage : DestMine("member_benefits_page")

    /**
     * Shares MemberBenefitsPage's route, so the two names open one screen.
     */
    @Immutable
    data object MbrRightsWeb : DestMine(MemberBenefitsPage.route)

    // 签到
    @Immutable
    data object SignInPage : DestMine("signin_page")

    /**
     * Differs from SignInPage only in letter case. Both carry "signin_page".
     */
    @Immutable
    data object SigninPage : DestMine(SignInPage.route)

    // 积分
    @Immutable
    data object MyPointsPage : DestMine("my_points_page")

    // 积分规则
    @Immutable
    data object PointsRulePage : DestMine("points_rule_page")

    // 我的余额
    @Immutable
    data object MyBalancePage : DestMine("my_balance_page")

    // 立即提现 (?money=)
    @Immutable
    data object WithdrawImmediatelyPage : DestMine("withdraw_immediately_page")

    // 提现详情 (?withdrawId=)
    @Immutable
    data object WithdrawalDetailsPage : DestMine("withdrawal_details_page")

    // 推广奖励
    @Immutable
    data object PromotionRewardsPage : DestMine("promotion_rewards_page")

    // 推广详情
    @Immutable
    data object PromotionDetailsPage : DestMine("promotion_details_page")

    // 邀请注册
    @Immutable
    data object InvitationRegisterPage : DestMine("invitation_register_page")

    // 我的优惠券
    @Immutable
    data object MyCouponPage : DestMine("my_coupon_page")

    // 兑换码
    @Immutable
    data object RedemptionCodePage : DestMine("redemption_code_page")

    // 我的订单 (?type=)
    @Immutable
    data object MyOrderPage : DestMine("order_page/{type}")

    /**
     * Shares the "order_page/{type}" template with MyOrderPage, so the {type} path argument is
     * filled the same way for both names.
     */
    @Immutable
    data object OrderPage : DestMine(MyOrderPage.route)

    // 投诉订单
    @Immutable
    data object ComplaintOrderPage : DestMine("complaint_order_page?orderId={orderId}&orderSkuId={orderSkuId}")

    // 地址管理 (?type=)
    @Immutable
    data object AddressManagePage : DestMine("address_manage_page/{type}")

    // 新增地址 (?addressMode=)
    @Immutable
    data object AddAddressManagement : DestMine("add_address_management_page")

    // 发票管理
    @Immutable
    data object InvoiceManagePage : DestMine("invoice_manage_page")

    // 添加发票抬头 (?invoiceMode=)
    @Immutable
    data object AddInvoiceHeaderPage : DestMine("add_invoice_header_page/{invoiceMode}")

    // 消息
    @Immutable
    data object MineMessagePage : DestMine("me_message_page")

    /**
     * Alias that shares MineMessagePage's "me_message_page" route.
     */
    @Immutable
    data object MessagePage : DestMine(MineMessagePage.route)

    // 通知消息详细 (?messageId=)
    @Immutable
    data object NotificationMessageItemPage : DestMine("notification_message_item_page")

    // 服务消息详细 (?message=)
    @Immutable
    data object ServiceMessageDetailsPage : DestMine("service_message_details_page")

    // 投诉与建议
    @Immutable
    data object FeedbackAddPage : DestMine("feedback_add_page")

    /**
     * The name stands as written. MineTabEnum's FEEDBACK entry opens its "feedback_list_page"
     * route.
     */
    @Immutable
    data object FeedbackListPag : DestMine("feedback_list_page")

    // 投诉详细 (?feedbackId=)
    @Immutable
    data object FeedbackItemPage : DestMine("feedback_item_page")
}
