/*
 * Singleton repository for the mine module's user, message, coupon, invoice, address and order
 * calls on APISchemeMine. Most methods go through load. It runs the API call inside the base
 * dealWith and maps each UserInfoResponse to either its data or a RepositoryResult that carries
 * the server code and a message. Write calls pass their own fallback text to load. A few methods
 * call dealWith directly, with helper results or raw responses, and so skip load's code and data
 * check.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.app.iat.model.response.UserInfoResponse
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.AddFeedbackMode
import com.mimenex.mine.model.MbrInfoMode
import com.mimenex.mine.repository.api.APISchemeMine
import com.mimenex.mine.view.addres.AddressManagementIdMode
import com.mimenex.mine.view.addres.AddressManagementMode
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.view.order.AddEcCartMode
import com.mimenex.mine.view.order.ComplaintMode
import com.mimenex.mine.view.order.DeleteOrderMode
import com.mimenex.mine.view.order.PostOrderPayStatusMode
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 用户信息相关接口。Each call gives the server data on code 200 with data, else null data with the
 * server code and its message (or a fixed fallback when the message is blank).
 */
@Singleton
class RepositoryUserInfo @Inject constructor(
    val api: APISchemeMine,
) : BaseRepository() {

    /**
     * Shared success or failure mapping for the one-line methods below. failMsg is used only when
     * the server message is blank.
     */
    private suspend fun <T : Any> load(
        failMsg: String = "查询失败",
        call: suspend () -> UserInfoResponse<T>
    ): Flow<LiveDataWrapper<T>> = dealWith {
        val model = call()
        // Both conditions are required. A success code with null data still takes the failure
        // branch and carries that code.
        if (model.code == SUCCESS_CODE && model.data != null) {
            toResult(model.data!!)
        } else {
            // isTrimEmpty treats null, empty and whitespace-only messages alike. For example, msg
            // "  " on saveMbrInfo gives "保存失败" with the server's code.
            RepositoryResult<T>(model.code, if (StringUtils.isTrimEmpty(model.msg)) failMsg else model.msg)
        }
    }

    //我的
    suspend fun getUnreadCount() = load { api.getunreadCount() }
    suspend fun getContSignPointInfo() = load { api.getContSignPointInfo() }
    suspend fun getqueryCount() = load { api.getqueryCount() }
    suspend fun mbrHomePage() = load { api.getMbrHomePage() }

    //个人信息
    suspend fun codeDetailList() = load { api.getCodeDetailList() }
    suspend fun getBrand() = load { api.getBrand() }
    /**
     * Upload goes through dealWith with uploadPhotoResult, so its outcome follows that helper
     * rather than load's code check.
     */
    suspend fun getuploadphoto(file: File) = dealWith { uploadPhotoResult(file) }
    suspend fun getMbrInfo() = load { api.getMbrInfo() }
    /**
     * Saving falls back to "保存失败", and the mode is sent as a JSON body.
     */
    suspend fun saveMbrInfo(mode: MbrInfoMode) = load("保存失败") { api.saveMbrInfo(mode.toJsonBody()) }
    suspend fun getareaAll() = load { api.getareaAll() }
    suspend fun agreement(type: String) = load { api.agreement(type) }

    //账号与安全
    suspend fun updateMbrPwd(newPwd: String, confirmPwd: String) = dealWith { updateMbrPwdResult(newPwd, confirmPwd) }
    suspend fun checkVerifyCode(mobile: String, mobileCode: String) = dealWith { checkVerifyCodeResult(mobile, mobileCode) }
    suspend fun updateMbrMobile(oldMobile: String, oldMobileCode: String, newMobile: String, newMobileCode: String) =
        dealWith { updateMbrMobileResult(oldMobile, oldMobileCode, newMobile, newMobileCode) }
    suspend fun getIsBindWechat() = load { api.getIsBindWechat() }
    /**
     * Binding also goes through a helper in dealWith, while the bind-status check above uses load.
     */
    suspend fun getbindWechat(openid: String, unionid: String) = dealWith { bindWechatResult(openid, unionid) }

    //兑换码、推广奖励
    suspend fun submitSingleGoodsOrder(verificationString: String) = dealWith { submitSingleGoodsOrderResult(verificationString) }
    suspend fun getPromotionRewards() = load { api.getPromotionRewards() }
    /**
     * page and referenceType are passed through as given. A PromoyionTabMode's type supplies
     * referenceType.
     */
    suspend fun getPromotionRewardsDetail(page: Int, referenceType: String) =
        load { api.getPromotionRewardsDetail(page, referenceType) }

    //投诉与建议
    suspend fun addFeedback(mode: AddFeedbackMode) = load("提交失败") { api.addFeedback(mode.toJsonBody()) }
    suspend fun getfeedbackList(page: Int) = load { api.getfeedbackList(page) }
    suspend fun getfeedbackItem(id: String) = load { api.getfeedbackItem(id) }

    //消息
    suspend fun getstationNoticeList(page: Int) = load { api.getstationNoticeList(page) }
    suspend fun getstationNoticeItem(id: String) = load { api.getstationNoticeItem(id) }
    suspend fun getstationNoticeRead(id: String) = load { api.getstationNoticeRead(id) }
    /**
     * These two wrap the raw API responses in dealWith without load, so no code or data check
     * happens here.
     */
    suspend fun getUserServiceMsg() = dealWith { api.getUserServiceMsg() }
    suspend fun getMsgDetailById(theId: String, theType: Int) = dealWith { api.getMsgDetailById(theId, theType) }

    //优惠券、积分、签到
    suspend fun getcouponReceiveInfo(page: Int, type: String) = load { api.getcouponReceiveInfo(page, type = type) }
    suspend fun getMbrPointInfo() = load { api.getMbrPointInfo() }
    suspend fun getMbrPointLogPageList(page: Int) = load { api.getMbrPointLogPageList(page) }
    suspend fun selectRuleDescription() = load { api.selectRuleDescription() }
    suspend fun getSignCentreInfo() = load { api.getSignCentreInfo() }
    /**
     * Signing in falls back to "签到失败" when the server message is blank.
     */
    suspend fun getsaveSign() = load("签到失败") { api.getsaveSign() }

    //发票抬头
    suspend fun submitmemberInvoice(mode: InvoiceHeaderItemMode) = load("保存失败") { api.submitmemberInvoice(mode.toJsonBody()) }
    suspend fun deleteInvoice(id: String) = load("删除失败") { api.deleteInvoice(id) }
    suspend fun getEntAdvSearch(keyword: String) = load { api.getEntAdvSearch(keyword) }
    suspend fun updateInvoice(id: String) = load("设置失败") { api.updateInvoice(id) }
    suspend fun getmemberInvoice(page: Int) = load { api.getmemberInvoice(page) }

    //收货地址
    suspend fun submitmemberAddr(mode: AddressManagementMode) = load("保存失败") { api.submitmemberAddr(mode.toJsonBody()) }
    suspend fun deleteAddr(id: String) = load("删除失败") { api.deleteAddr(id) }
    /**
     * Unlike deleteAddr, the id is wrapped in AddressManagementIdMode and sent as a JSON body.
     */
    suspend fun updateAddr(id: String) = load("设置失败") { api.updateAddr(AddressManagementIdMode(id).toJsonBody()) }
    suspend fun getmemberAddr(page: Int) = load { api.getmemberAddr(page) }

    //订单
    suspend fun getOrder(page: Int, filterParam: String, orderStatus: String, isEval: String) =
        load { api.getOrder(page, filterParam = filterParam, isEval = isEval, orderStatus = orderStatus) }
    /**
     * The refund list reads the after-sale apply endpoint.
     */
    suspend fun orderRefundListMode(page: Int, filterParam: String) = load { api.getAfterSaleApply(page, filterParam = filterParam) }
    suspend fun orderComplaint(mode: ComplaintMode) = load("提交失败") { api.orderComplaint(mode.toJsonBody()) }
    suspend fun addEcCart(mode: AddEcCartMode) = load("加入购物车失败") { api.addEcCart(mode.toJsonBody()) }
    suspend fun deleteOrder(mode: DeleteOrderMode) = load("删除失败") { api.deleteOrder(mode.toJsonBody()) }
    suspend fun delayGoods(orderId: String) = load("操作失败") { api.delayGoods(orderId) }
    suspend fun ceasedOrder(orderGroupId: String) = load("操作失败") { api.ceasedOrder(orderGroupId) }
    suspend fun signGoods(orderId: String) = load("操作失败") { api.signGoods(orderId) }
    /**
     * No failMsg is passed, so a blank message falls back to the default "查询失败".
     */
    suspend fun queryOrderPayStatus(mode: PostOrderPayStatusMode) = load { api.queryOrderPayStatus(mode.toJsonBody()) }
}
