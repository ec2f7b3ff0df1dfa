/*
 * Holds an invoice-header form as Compose state, validates it and sends it to the repository, and
 * also pages through the member's saved headers and searches companies by title. Form fields are
 * filled by the user or by initializedData from an existing header. submit reads them, builds an
 * InvoiceHeaderItemMode and passes it to submitmemberInvoice, whose repository results land in
 * invoiceData. getmemberInvoice appends each page to invoiceList and clears it when invoicePage is
 * 1, so onResume and updateInvoice reset invoicePage to 1 before reloading.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.repository.RepositoryUserInfo
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InvoiceViewMode @Inject constructor(private val repositoryUserInfo: RepositoryUserInfo) :
    BaseViewModel() {

    private val _invoiceData: MutableLiveData<LiveDataWrapper<InvoiceHeaderItemMode>> by lazy { MutableLiveData() }
    val invoiceData: LiveData<LiveDataWrapper<InvoiceHeaderItemMode>> get() = _invoiceData

    private val _entAdvSearchData: MutableLiveData<LiveDataWrapper<List<EntAdvSearchMode>>> by lazy { MutableLiveData() }
    val entAdvSearchData: LiveData<LiveDataWrapper<List<EntAdvSearchMode>>> get() = _entAdvSearchData

    /**
     * Current page of the header list; getmemberInvoice reads this state, not its page argument,
     * to decide whether to clear the list.
     */
    var invoicePage: MutableState<Int> = mutableStateOf(1)
    /**
     * Grows across pages and is only cleared when a result arrives while invoicePage is 1.
     */
    val invoiceList = mutableStateListOf<InvoiceHeaderItemMode>()
    /**
     * Replaced with each search result's data.
     */
    val entAdvSearchList = mutableStateListOf<EntAdvSearchMode>()

    var headType: Int? by mutableStateOf(1)//抬头类型, 1个人，2-企业
    var invoiceType: Int? by mutableStateOf(1)//发票类型， 1-普通发票 2-专用发票
    var invoiceTitle: String? by mutableStateOf(null)//抬头名称
    var vatNo: String? by mutableStateOf(null)//纳税人识别号
    var companyAddr: String? by mutableStateOf(null)//单位地址
    var companyTel: String? by mutableStateOf(null)//企业电话
    var bankName: String? by mutableStateOf(null)//开户银行
    var account: String? by mutableStateOf(null)//银行账户
    var invoicingEmail: String? by mutableStateOf(null)//收票邮箱
    /**
     * Stored as a Boolean here but sent as 1 or 0 by submit, and rebuilt from that number by
     * initializedData.
     */
    var isDefault: Boolean? by mutableStateOf(false)
    /**
     * Passed through unchanged by submit; initializedData restores invoiceType and the agreement
     * flag only when this is non-empty.
     */
    var memberInvoiceId: String? by mutableStateOf(null)
    /**
     * Holds the prompt for the first failed check and is not cleared when validation passes.
     */
    var submitMsg: String by mutableStateOf("")
    val dataInit = MutableLiveData(false)
    var isLoading = mutableStateOf(false)
    var isentAdvSearch = mutableStateOf(true)
    var titleLoading = mutableStateOf("查询中...")

    var deleteInvoiceId: String? by mutableStateOf(null)
    var deleteIndex: Int? by mutableStateOf(0)

    /**
     * Checked only when invoiceType is 2.
     */
    var isDoYouAgree = mutableStateOf(false)

    // Validation failures resume with false; a valid form is submitted and its result arrives through invoiceData
    suspend fun submit(): Boolean = suspendCoroutine { continuation ->
        if (invoiceTitle.isNullOrEmpty()) {
            submitMsg = "请输入抬头名称！"
            continuation.resume(false)
            return@suspendCoroutine
        }
        // This runs before the company checks, so a type 2 invoice needs agreement even for a
        // personal header.
        if (invoiceType == 2 && !isDoYouAgree.value) {
            submitMsg = "请先阅读并同意《专用发票抬头确认书》！"
            continuation.resume(false)
            return@suspendCoroutine
        }
        // Company fields are required only for headType 2 and are checked in this order; the first
        // empty one sets the message and stops validation.
        if (headType == 2) {
            if (vatNo.isNullOrEmpty()) {
                submitMsg = "请输入税号！"
                continuation.resume(false)
                return@suspendCoroutine
            }

            if (companyAddr.isNullOrEmpty()) {
                submitMsg = "请输入单位地址！"
                continuation.resume(false)
                return@suspendCoroutine
            }

            if (companyTel.isNullOrEmpty()) {
                submitMsg = "请输入电话！"
                continuation.resume(false)
                return@suspendCoroutine
            }

            if (bankName.isNullOrEmpty()) {
                submitMsg = "请输入开户银行！"
                continuation.resume(false)
                return@suspendCoroutine
            }

            if (account.isNullOrEmpty()) {
                submitMsg = "请输入银行账户！"
                continuation.resume(false)
                return@suspendCoroutine
            }
        }

        if (invoicingEmail.isNullOrEmpty()) {
            submitMsg = "请输入收票邮箱！"
            continuation.resume(false)
            return@suspendCoroutine
        }
        // Any value other than 1, including null, maps to VAT_INVOICE, so 2 gives "VAT_INVOICE"
        // and 1 gives "ORDINARY_INVOICE".
        val tmpInvoiceType = when (invoiceType) {
            1 -> "ORDINARY_INVOICE"
            else -> "VAT_INVOICE"
        }

        // Company fields are sent as they are in state even for a personal header; mbrId is null
        // when there is no current user.
        val invoiceHeader = InvoiceHeaderItemMode(
            account = account,
            bankName = bankName,
            companyAddr = companyAddr,
            companyTel = companyTel,
            headType = headType,
            invoiceTitle = invoiceTitle,
            isDefault = if (isDefault == true) 1 else 0,
            vatNo = vatNo,
            mbrId = AccountKeeper.getCurrentUser()?.mbrId,
            invoicingEmail = invoicingEmail,
            invoiceType = tmpInvoiceType,
            memberInvoiceId = memberInvoiceId
        )
        submitmemberInvoice(invoiceHeader)
        // Resumes right after launching the request, so true means only that validation passed,
        // not that the server accepted it.
        continuation.resume(true)
    }

    private fun submitmemberInvoice(invoiceHeader: InvoiceHeaderItemMode) {
        viewModelScope.launch {
            // Each emission from the repository flow is pushed to invoiceData in turn.
            repositoryUserInfo.submitmemberInvoice(invoiceHeader).collectLatest {
                _invoiceData.value = it
            }
        }
    }

    fun deleteInvoice(id: String) {
        viewModelScope.launch {
            repositoryUserInfo.deleteInvoice(id).collectLatest {
            }
        }
    }

    fun getEntAdvSearch() {
        viewModelScope.launch {
            // A null title is searched as an empty string.
            repositoryUserInfo.getEntAdvSearch(invoiceTitle ?: "").collectLatest {
                // Clearing first keeps only the latest result; if data is null the list ends empty
                // but the wrapper is still posted.
                entAdvSearchList.clear()
                it.data?.let { list ->
                    entAdvSearchList.addAll(list)
                }

                _entAdvSearchData.value = it
            }
        }
    }

    fun updateInvoice(id: String) {
        isLoading.value = true
        viewModelScope.launch {
            repositoryUserInfo.updateInvoice(id).collectLatest {
                // Runs once per emission of the update flow, each time reloading from the first
                // page.
                invoicePage.value = 1
                getmemberInvoice(invoicePage.value)
            }
        }
    }

    fun getmemberInvoice(page: Int) {
        viewModelScope.launch {
            repositoryUserInfo.getmemberInvoice(page).collectLatest {
                // Because this reads invoicePage rather than page, callers must set invoicePage to
                // 1 before requesting the first page for the list to be replaced instead of
                // appended.
                if (invoicePage.value == 1) {
                    invoiceList.clear()
                }
                it.data?.let { invoicePage ->
                    invoicePage.list?.let { invoices ->
                        invoiceList.addAll(invoices)
                    }
                }
                // Cleared on every emission, even when data is null.
                isLoading.value = false
            }
        }
    }

    fun initializedData(invoiceMode: InvoiceHeaderItemMode) {
        account= invoiceMode.account
        bankName= invoiceMode.bankName
        companyAddr= invoiceMode.companyAddr
        companyTel= invoiceMode.companyTel
        headType= invoiceMode.headType
        invoiceTitle= invoiceMode.invoiceTitle
        invoicingEmail= invoiceMode.invoicingEmail
        // Only 1 gives true; any other number or null gives false.
        isDefault= invoiceMode.isDefault == 1
        vatNo= invoiceMode.vatNo
        memberInvoiceId= invoiceMode.memberInvoiceId
        dataInit.value = true
        // With a null or empty id, invoiceType and the agreement flag keep their current values;
        // otherwise any type but "ORDINARY_INVOICE" becomes 2 and agreement is marked as given.
        invoiceMode.memberInvoiceId?.let {
            if (it!="") {
                this.invoiceType =
                    if (invoiceMode.invoiceType == "ORDINARY_INVOICE") 1 else 2
                isDoYouAgree.value=true
            }
        }

    }

    /**
     * Shows loading and reloads the list from page 1.
     */
    fun onResume() {
        isLoading.value = true//界面onResume调用
        invoicePage.value = 1
        getmemberInvoice(invoicePage.value)
    }

}
