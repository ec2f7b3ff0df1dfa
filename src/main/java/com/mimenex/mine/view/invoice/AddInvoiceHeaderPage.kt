/*
 * Renders the invoice header form. InvoiceViewMode holds every field value, and each input
 * receives a handler object that writes the typed text back to the model. Three effects react to
 * LiveData. A false dataInit loads invoiceMode into the model. entAdvSearchData opens the
 * company-name menu or marks the search as done. invoiceData reports the save result and leaves
 * the page on success. The shared isLoading flag drives the overlay, whose text comes from
 * titleLoading, and both result effects clear it. The enterprise fields appear only for headType
 * 2, and the consent checkbox only for invoiceType 2.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * 添加/修改发票抬头：invoiceMode fills the form (an empty one adds a new header). Enterprise
 * titles of 4+ characters are looked up and offered in a menu; submit checks the form and saves.
 */
@Composable
fun AddInvoiceHeaderPage(navController: NavHostController, invoiceMode: InvoiceHeaderItemMode) {
    // MineViewModel is used only for navigation; all form state lives in InvoiceViewMode.
    val mineViewModel: MineViewModel = hiltViewModel()
    val invoiceModel: InvoiceViewMode = hiltViewModel()
    val actions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(actions)
    val snackBarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The title handler and the submit action both receive this flag. The search and save effects
    // are where it is reset.
    val isLoading = remember { mutableStateOf(false) }
    // Controls the company-name dropdown. It is opened by the search effect and closed by the
    // dismiss action or the menu content, both of which receive it.
    val expanded = remember { mutableStateOf(false) }
    val dataInit = invoiceModel.dataInit.observeAsState()
    val invoiceData = invoiceModel.invoiceData.observeAsState()
    val entAdvSearchData = invoiceModel.entAdvSearchData.observeAsState()
    // titleLoading is read as state, so the overlay text follows whatever the model sets before
    // each request.
    CustomLoading(isLoading, text = invoiceModel.titleLoading.value)

    LaunchedEffect(dataInit.value) {
        // Runs only when the model reports false, copying the passed header into the form. An
        // empty invoiceMode leaves the form for a new header.
        if (dataInit.value == false) invoiceModel.initializedData(invoiceMode)
    }
    LaunchedEffect(entAdvSearchData.value) {
        // Null means no search has answered yet, so neither the loading flag nor the menu is
        // touched.
        if (entAdvSearchData.value == null) return@LaunchedEffect
        isLoading.value = false
        // The menu depends on the model's entAdvSearchList, not on the posted value. Three matches
        // open the menu; zero matches keep it closed.
        expanded.value = invoiceModel.entAdvSearchList.isNotEmpty()
        // With no matches, isentAdvSearch is set to true. When the menu opens, the flag is left
        // unchanged.
        if (!expanded.value) invoiceModel.isentAdvSearch.value = true
    }
    LaunchedEffect(invoiceData.value) {
        val result = invoiceData.value ?: return@LaunchedEffect
        isLoading.value = false
        if (result.success) {
            // A non-null memberInvoiceId means an existing header was edited, so the message reads
            // 修改成功; otherwise it reads 添加成功.
            snackBarState.showSnackbar(if (invoiceModel.memberInvoiceId != null) "修改成功" else "添加成功")
            // showSnackbar suspends until the message is dismissed, so the page pops only after
            // the message has been shown.
            mineViewModel.navigateUp()
        } else {
            // On failure the page stays open with the form intact, and the message falls back to
            // 保存失败.
            snackBarState.showSnackbar(result.error?.errorMessage ?: "保存失败")
        }
    }
    Scaffold(
        topBar = { XFToolbar(titleText = "发票抬头", backVisible = true, onBackClick = AddInvoiceHeaderPageNavigateUp(mineViewModel)) },
        snackbarHost = { SnackbarHost(snackBarState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
                .padding(12.xfdp)
        ) {
            // White card holding the choice rows and inputs. Only start and end padding is
            // applied, so the rows set their own heights.
            Column(modifier = Modifier.background(Color.White).padding(start = 12.xfdp, end = 12.xfdp)) {
                // headType 1 selects 个人 and 2 selects 企业. Any other value leaves both radios
                // unselected.
                ChoiceRow("抬头类型", "个人", invoiceModel.headType == 1, SetHeadTypeOneAction(invoiceModel),
                    "企业", invoiceModel.headType == 2, SetHeadTypeTwoAction(invoiceModel))
                // invoiceType 1 is 普通发票 and 2 is 专用发票, using the same exact-match rule as the head
                // type.
                ChoiceRow("发票类型", "普通发票", invoiceModel.invoiceType == 1, SetInvoiceTypeOneAction(invoiceModel),
                    "专用发票", invoiceModel.invoiceType == 2, SetInvoiceTypeTwoAction(invoiceModel))
                // The Box makes the title field the anchor the dropdown opens beneath.
                Box {
                    InputInvoice(true, "抬头名称", invoiceModel.invoiceTitle ?: "", onValueChange = InvoiceTitleChangeHandler(invoiceModel, isLoading))
                    DropdownMenu(expanded = expanded.value, onDismissRequest = CollapseExpandedMenuAction(expanded)) {
                        // The menu content object is brought in as a receiver and invoked inside
                        // the DropdownMenu's content.
                        with(EntAdvSearchMenuContent(invoiceModel, expanded)) { invoke() }
                    }
                }
                // The enterprise-only fields are composed only while headType is 2. A null value
                // shows as an empty field.
                if (invoiceModel.headType == 2) {
                    InputInvoice(true, "税号", invoiceModel.vatNo ?: "", onValueChange = InvoiceVatNoChangeHandler(invoiceModel))
                    InputInvoice(true, "单位地址", invoiceModel.companyAddr ?: "", onValueChange = InvoiceCompanyAddrChangeHandler(invoiceModel))
                    InputInvoice(true, "电话", invoiceModel.companyTel ?: "", onValueChange = InvoiceCompanyTelChangeHandler(invoiceModel))
                    InputInvoice(true, "开户银行", invoiceModel.bankName ?: "", onValueChange = InvoiceBankNameChangeHandler(invoiceModel))
                    InputInvoice(true, "银行账户", invoiceModel.account ?: "", onValueChange = InvoiceAccountChangeHandler(invoiceModel))
                }
                // The email row is shown for both head types.
                InputInvoice(true, "收票邮箱", invoiceModel.invoicingEmail ?: "", onValueChange = InvoicingEmailChangeHandler(invoiceModel))
            }
            // A null isDefault shows the switch as off.
            SetDefaultHeader(
                checked = invoiceModel.isDefault ?: false,
                desc1 = "设为默认抬头",
                desc2 = "提醒:开票时优先使用该抬头",
                onCheckedChange = DefaultFlagChangeHandler(invoiceModel)
            )
            if (invoiceModel.invoiceType == 2) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // isDoYouAgree is a state, so the checkbox redraws when the handler changes
                    // it.
                    Checkbox(checked = invoiceModel.isDoYouAgree.value, onCheckedChange = AgreeChangeHandler(invoiceModel))
                    Text("我已阅读并同意《专用发票抬头确认书》", color = Color(0xFF666666), fontSize = 12.xfsp)
                }
            }
            // A new SubmitInvoiceAction is built and run on each debounced tap, receiving the
            // scope and snackbar for its messages and the loading flag for the overlay.
            Box(
                modifier = Modifier
                    .padding(top = 30.xfdp)
                    .fillMaxWidth()
                    .height(40.xfdp)
                    .background(Color(0xFFE2202B), RoundedCornerShape(3.xfdp))
                    .debouncedClickable { SubmitInvoiceAction(scope, invoiceModel, isLoading, snackBarState)() },
                contentAlignment = Alignment.Center
            ) {
                Text("保存", color = Color.White, fontSize = 16.xfsp)
            }
        }
    }
}

/**
 * Row with a fixed 90dp label and two radio options. The selected flags come from the caller and
 * are not tied together here, so both can be false.
 */
@Composable
private fun ChoiceRow(
    name: String,
    first: String, firstSelected: Boolean, onFirst: () -> Unit,
    second: String, secondSelected: Boolean, onSecond: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth().height(50.xfdp), verticalAlignment = Alignment.CenterVertically) {
        Text(name, color = Color(0xFF333333), fontSize = 14.xfsp, modifier = Modifier.width(90.xfdp))
        RadioButton(selected = firstSelected, onClick = onFirst)
        Text(first, color = Color(0xFF333333), fontSize = 14.xfsp)
        RadioButton(selected = secondSelected, onClick = onSecond)
        Text(second, color = Color(0xFF333333), fontSize = 14.xfsp)
    }
}

/**
 * One editable form row: a required mark, the name, and the value typed at the right end
 * (placeholder, when given, replaces the default hint).
 */
@Composable
fun InputInvoice(isRequired: Boolean, name: String, value: String, placeholder: String? = null, onValueChange: (String) -> Unit) {
    // The name column is a fixed 80dp, but the asterisk comes before it, so required rows start
    // their name slightly further right.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (isRequired) {
            Text(text = "*", color = Color(0xFFE2202B), fontSize = 12.xfsp)
        }
        Text(text = name, color = Color(0xFF333333), fontSize = 14.xfsp, modifier = Modifier.width(80.xfdp))
        // With transparent container and indicator colours, the field has no fill or underline,
        // and the typed text is right-aligned against the row's end.
        TextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            placeholder = if (placeholder == null) AddInvoiceHeaderPageComposables.inputPlaceholder else {
                { Text(placeholder, Modifier.fillMaxWidth(), Color(0xFFCCCCCC), fontSize = 14.xfsp, textAlign = TextAlign.End) }
            },
            textStyle = androidx.compose.ui.text.TextStyle(fontSize = 14.xfsp, textAlign = TextAlign.End, color = Color(0xFF333333)),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The default switch with its title (desc1) and hint (desc2).
 */
@Composable
fun SetDefaultHeader(checked: Boolean, desc1: String, desc2: String, onCheckedChange: (Boolean) -> Unit) {
    // The top padding sits outside the white background, leaving a 10dp grey gap above the switch
    // row. SpaceBetween pushes the switch to the far end.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.xfdp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Text(desc1, color = Color(0xFF333333), fontSize = 14.xfsp)
            Text(desc2, color = Color(0xFF999999), fontSize = 12.xfsp)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
