/*
 * Holds the Compose state and LiveData for the user's order screens: the paged order and refund
 * lists, the tab definitions, the complaint form and the uploaded complaint photos. Each action
 * method follows one pattern. It sets isLoading and titleLoading, launches in viewModelScope,
 * collects one repository flow and clears isLoading. On success it resets orderPage to 1 and calls
 * getOrder to reload. Results are reported as text through _operationalInformation. The delete,
 * delay, cancel and sign actions take their target from deleteOrderid or deleteOrderGroupId, so
 * those must be set before the call.
 */
package com.mimenex.mine.view.order

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.PhotoUrlMode
import com.mimenex.mine.repository.RepositoryUserInfo

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.PictureResult
import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyOrderViewMode @Inject constructor(private val repositoryUserInfo: RepositoryUserInfo) : BaseViewModel() {

    /**
     * A 1-based page number shared by getOrder and getOrderRefundListMode. Page 1 replaces the
     * current list, and any other page appends to it.
     */
    var orderPage = mutableIntStateOf(1)

    val orderList = mutableStateListOf<OrderItemMode>()  //订单列表

    val photoUrlList = mutableStateListOf<String>()  //图片列表 上传用Mode

    val photoimageUrlList = mutableStateListOf<PhotoUrlMode>()  //图片列表 带ID

    val orderRefundList = mutableStateListOf<OrderRefundListItemMode>()      //订单退款售后列表

    val myOrderTabList = mutableStateListOf<OrderTabMode>()
    val complaintTabList = mutableStateListOf<OrderTabMode>()
    /**
     * Sent as the filter argument to both the order query and the refund query.
     */
    private var filterParamState = mutableStateOf("")
    var filterParam: String
        get() = this.filterParamState.value
        set(value) { filterParamState.value = value }

    private var orderStatusState = mutableStateOf("")
    /**
     * Holds a tab's status value, which can be a comma-joined group such as
     * "WAIT_PAY,WAIT_PAY_LAST". Only getOrder sends it.
     */
    var orderStatus: String
        get() = this.orderStatusState.value
        set(value) { orderStatusState.value = value }


    private var verificationCodeState = mutableStateOf("")
    var verificationCode: String
        get() = this.verificationCodeState.value
        set(value) { verificationCodeState.value = value }

    /**
     * Sent as the last argument of the order query. It is private, so only this class can change
     * it.
     */
    private var isEvalState = mutableStateOf("")
    private var isEval: String
        get() = this.isEvalState.value
        set(value) { isEvalState.value = value }

    /**
     * One flag shared by every action. Each collected emission sets it back to false, even when
     * the call failed.
     */
    var isLoading = mutableStateOf(false)                 //是否显示加载动画

    var isShowDeterDialog = mutableStateOf(false)       //是否显示弹框

    var isWriteOff = mutableStateOf(false)

    /**
     * getOrder sets this to true before its first request, and nothing in this class sets it back
     * to false.
     */
    val dataInit = MutableLiveData(false)

    val orderPayment = mutableStateOf(OrderPayStatusMode())   //查询订单信息

    var isOrderLoading = mutableStateOf(false)

    /**
     * Each action overwrites this label before it starts, so the text always matches the latest
     * call.
     */
    var titleLoading = mutableStateOf("上传中")

    /**
     * 申请投诉
     */
    val addComplaint = mutableStateOf(ComplaintMode())

    /**
     * Created lazily on first access and exposed read-only through complaintData.
     */
    private val _complaintData by lazy { MutableLiveData<LiveDataWrapper<ComplaintMode>>() }
    val complaintData: LiveData<LiveDataWrapper<ComplaintMode>> get() = _complaintData

    /**
     * 提示信息
     */
    val _operationalInformation by lazy { MutableLiveData<String>() }
    /**
     * Action methods assign it inside viewModelScope, which runs on the main dispatcher, so
     * setting .value directly is allowed there.
     */
    val operationalInformation: LiveData<String> get() = _operationalInformation


    /**
     * 删除订单
     */
    private var deleteOrderidState = mutableStateOf<String?>(null)
    /**
     * The target of deleteOrder, delayGoods and signGoods. The last two send "" when it is null.
     */
    var deleteOrderid: String?
        get() = this.deleteOrderidState.value
        set(deleteOrderid) { deleteOrderidState.value = deleteOrderid }

    private var deleteOrderGroupIdState = mutableStateOf<String?>(null)
    /**
     * The target of deleteOrder (together with deleteOrderid) and of ceasedOrder, which sends ""
     * when it is null.
     */
    var deleteOrderGroupId: String?
        get() = this.deleteOrderGroupIdState.value
        set(deleteOrderGroupId) { deleteOrderGroupIdState.value = deleteOrderGroupId }

    private var deleteTypeState = mutableStateOf<Int?>(0)
    var deleteType: Int?
        get() = this.deleteTypeState.value
        set(deleteType) { deleteTypeState.value = deleteType }


    /**
     * The order of the tabs is fixed here. The 退款/售后 tab has an empty status, the same as 全部, so
     * the status alone does not tell those two tabs apart.
     */
    init {
        myOrderTabList.add(OrderTabMode(title = "全部", status = ""))
        myOrderTabList.add(OrderTabMode(title = "待审核", status = "PENDING_REVIEW"))
        myOrderTabList.add(OrderTabMode(title = "待付款", status = "WAIT_PAY,WAIT_PAY_LAST"))
        myOrderTabList.add(OrderTabMode(title = "待发货", status = "WAIT_SEND"))
        myOrderTabList.add(OrderTabMode(title = "待收货", status = "WAIT_RECEIVE"))
        myOrderTabList.add(OrderTabMode(title = "待评价", status = "RECEIVED_GOODS,SUCCESS"))
        myOrderTabList.add(OrderTabMode(title = "待核销", status = "WAIT_VERIFIED"))
        myOrderTabList.add(OrderTabMode(title = "退款/售后", status = ""))

        // These are the complaint categories, and their status strings are the category codes.
        complaintTabList.add(OrderTabMode(title = "物流问题", status = "LOGISTICS"))
        complaintTabList.add(OrderTabMode(title = "服务问题", status = "SERVICE"))
        complaintTabList.add(OrderTabMode(title = "其他", status = "OTHER"))
    }

    /**
     * 获取订单列表
     */
    fun getOrder() {
        dataInit.value = true
        viewModelScope.launch {
            // collectLatest handles each emission in turn. For example, page 1 returning 10 items
            // leaves 10 in the list, and then page 2 returning 10 more leaves 20.
            repositoryUserInfo.getOrder(orderPage.intValue, filterParam, orderStatus, isEval).collectLatest { value ->
                if (orderPage.intValue == 1) {
                    orderList.clear()
                }
                // A null data or list adds nothing. On page 1 the list has already been cleared,
                // so it ends up empty.
                value.data?.list?.let { orderList.addAll(it) }

                // This method never sets isLoading to true itself. It only clears a flag that a
                // caller set.
                isLoading.value = false
            }
        }
    }

    /**
     * 获取订单退款售后列表
     */
    fun getOrderRefundListMode() {
        viewModelScope.launch {
            // Same paging rule as getOrder, but it sends only the page and filterParam, not
            // orderStatus or isEval.
            repositoryUserInfo.orderRefundListMode(orderPage.intValue, filterParam).collectLatest { value ->
                if (orderPage.intValue == 1) {
                    orderRefundList.clear()
                }
                value.data?.list?.let { orderRefundList.addAll(it) }

                isLoading.value = false
            }
        }
    }

    /**
     * 申请投诉
     */
    fun orderComplaint() {
        viewModelScope.launch {
            // Sends the form as it stands now and passes the whole wrapper, success or error, to
            // complaintData. The loading state is left unchanged.
            repositoryUserInfo.orderComplaint(addComplaint.value).collectLatest {
                _complaintData.value = it
            }
        }
    }

    /**
     * 从订单中再次购买
     */
    fun addEcCart(addEcCartMode: AddEcCartMode) {
        this.isLoading.value = true
        this.titleLoading.value = "添加中..."
        viewModelScope.launch {
            repositoryUserInfo.addEcCart(addEcCartMode).collectLatest { value ->
                isLoading.value = false
                if (value.success) {
                    // Resetting to page 1 makes getOrder clear the list and reload it from the
                    // start, so the changed order shows up.
                    orderPage.intValue = 1
                    getOrder()
                    _operationalInformation.value = "加入成功"
                } else {
                    _operationalInformation.value = "加入失败"
                }
            }
        }
    }

    /**
     * 删除订单
     */
    fun deleteOrder() {
        this.isLoading.value = true
        this.titleLoading.value = "删除中..."
        viewModelScope.launch {
            // Both ids are sent as they are, and either one may be null.
            repositoryUserInfo.deleteOrder(DeleteOrderMode(orderGroupId = deleteOrderGroupId, orderId = deleteOrderid))
                    .collectLatest { value ->
                        isLoading.value = false
                        if (value.success) {
                            orderPage.intValue = 1
                            getOrder()
                            _operationalInformation.value = "删除成功"
                        } else {
                            _operationalInformation.value = "删除失败"
                        }
                    }
        }
    }

    /**
     * 延长收货
     */
    fun delayGoods() {
        this.isLoading.value = true
        this.titleLoading.value = "延长中..."
        viewModelScope.launch {
            // A null id is sent as an empty string instead of stopping the call.
            repositoryUserInfo.delayGoods(deleteOrderid ?: "").collectLatest { value ->
                isLoading.value = false
                if (value.success) {
                    orderPage.intValue = 1
                    getOrder()
                    _operationalInformation.value = "延长收货成功"
                } else {
                    _operationalInformation.value = "延长收货失败"
                }
            }
        }
    }

    /**
     * 取消订单
     */
    fun ceasedOrder() {
        this.isLoading.value = true
        this.titleLoading.value = "取消中..."
        viewModelScope.launch {
            // Cancelling targets the order group id, not the single order id.
            repositoryUserInfo.ceasedOrder(deleteOrderGroupId ?: "").collectLatest { value ->
                isLoading.value = false
                if (value.success) {
                    orderPage.intValue = 1
                    getOrder()
                    _operationalInformation.value = "订单取消成功"
                } else {
                    _operationalInformation.value = "订单取消失败"
                }
            }
        }
    }

    /**
     * 收货
     */
    fun signGoods() {
        this.isLoading.value = true
        this.titleLoading.value = "收货中..."
        viewModelScope.launch {
            // Like delayGoods, this sends deleteOrderid, with null turned into "".
            repositoryUserInfo.signGoods(deleteOrderid ?: "").collectLatest { value ->
                isLoading.value = false
                if (value.success) {
                    orderPage.intValue = 1
                    getOrder()
                    _operationalInformation.value = "收货成功"
                } else {
                    _operationalInformation.value = "收货失败"
                }
            }
        }
    }

    /**
     * 查询订单支付状态
     */
    fun queryOrderPayStatus(id : String) {
        this.isLoading.value = true
        this.titleLoading.value = "查询中..."
        viewModelScope.launch {
            // The id is wrapped in a request object. The order list is not reloaded afterwards.
            repositoryUserInfo.queryOrderPayStatus(PostOrderPayStatusMode(id)).collectLatest { value ->
                isLoading.value = false
                // Set when a payment status has come back, not while one is loading; the page shows
                // it until StopOrderLoadingAction.
                val payment = value.data
                // Both a success flag and non-null data are required. Otherwise the server's error
                // message is shown, or 查询失败 if there is none.
                if (value.success && payment != null) {
                    orderPayment.value = payment
                    isOrderLoading.value = true
                } else {
                    _operationalInformation.value = value.error?.errorMessage ?: "查询失败"
                }
            }
        }
    }

    /**
     * 上传图片
     */
    fun getuploadphoto(file : File) {
        // This method does not set isLoading. addPhotoData sets it before calling here, and each
        // emission clears it.
        viewModelScope.launch {
            repositoryUserInfo.getuploadphoto(file).collectLatest { value ->
                isLoading.value = false
                val data = value.data
                // An upload that returns an empty or null url counts as a failure. A null val2 is
                // stored as "".
                if (value.success && data != null && !data.url.isNullOrEmpty()) {
                    photoimageUrlList.add(PhotoUrlMode(data.val2 ?: "", data.url ?: ""))
                } else {
                    _operationalInformation.value = value.error?.errorMessage ?: "上传失败"
                }
            }
        }
    }


    /**
     * 投诉图片：a picked (album) or taken (camera) photo is uploaded; its url joins photoimageUrlList.
     */
    fun addPhotoData(result: PictureResult, context: Context) {
        // When there is no uri the method returns before the loading flag is set, so no spinner is
        // left running.
        val uri = result.uri ?: return
        // If the uri cannot be turned into a file, a path under cacheDir/img_files is built from
        // the uri's file name instead.
        val file = UriUtils.uri2File(uri)
            ?: File(context.cacheDir.absolutePath + "/img_files/" + FileUtils.getFileName(uri.toString()))
        isLoading.value = true
        titleLoading.value = "上传中"
        getuploadphoto(file)
    }
}
