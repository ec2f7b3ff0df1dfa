/*
 * Renders a form for adding or editing a shipping address and sends it through the address view
 * model. Text fields and the default-address switch write straight into fields of the
 * AddressViewMode instance. A cascade picker, fed by the user-info view model's area list, fills
 * the province, city and district names and ids. Pressing the bottom button calls submit, and the
 * result posted to addressData then shows either an error or a success message followed by
 * navigating back. Whether addrid is set decides the loading text, the success message and the
 * button label.
 */
package com.mimenex.mine.view.addres

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.cascade.CascadePreview
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.BottomButton
import com.mimenex.mine.view.invoice.InputInvoice
import com.mimenex.mine.view.invoice.SetDefaultHeader
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch

/**
 * addressMode is handed to the view model's initializedData when the area data needs loading;
 * navController only backs the NavActions used for going back.
 */
@Composable
fun AddAddressManagement (
    navController: NavHostController,
    addressMode : AddressManagementMode
) {
    // The snackbar state and coroutine scope are remembered across recompositions, so the
    // non-suspending callbacks of the picker and the submit button can show messages.
    val snackBarState=remember { SnackbarHostState() }
    val scope= rememberCoroutineScope()
    // hiltViewModel returns instances scoped to the current navigation entry, so the form values
    // held in mode persist while this destination stays on the back stack.
    val mode : AddressViewMode = hiltViewModel()
    val isLoading=remember { mutableStateOf(false) }
    val userInfoViewModel : UserInfoViewModel = hiltViewModel()
    // Both LiveData values are read as Compose state; a change to either one restarts the matching
    // LaunchedEffect below.
    val dataInit=userInfoViewModel.dataInit.observeAsState()
    val addressData=mode.addressData.observeAsState()

    val mineViewMode : MineViewModel = hiltViewModel()
    // Keyed on navController, so the NavActions wrapper is rebuilt only when the controller
    // changes; MineViewModel's navigateUp is used for the back arrow and after a successful save.
    val navActions = remember(navController) { NavActions(navController) }
    mineViewMode.setupNavActions(navActions)

    // 加载省市区数据并初始化地址信息
    LaunchedEffect (dataInit.value) {
        // Only an explicit false triggers the work; a null (nothing posted yet) or true value
        // skips it, so the area list is fetched and the form initialized once for each false value
        // reaching this effect.
        if(dataInit.value==false){
            userInfoViewModel.getareaAll()
            if(addressMode!=null){
                mode.initializedData(addressMode)
            }else{
                mode.isDefault=false
            }
        }
    }

    // The overlay follows isLoading; its caption reads "修改中" when an address id is present and
    // "提交中..." otherwise.
    CustomLoading(
        isLoading,
        text = if(mode.addrid!=null) "修改中" else "提交中..."
    )

    // Visibility flag for the cascade area picker: the clickable row sets it true, and a complete
    // selection or the picker's dismiss callback sets it false.
    val isarea : MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // Runs for each new addressData value, including the one read on first composition, so the
    // loading overlay is cleared before any result is inspected.
    LaunchedEffect(addressData.value) {
        isLoading.value= false
        if(addressData.value!=null){
            // A failed result shows the error message from the response, falling back to "添加失败"
            // when the error or its message is null; the user stays on the form and can retry.
            if(addressData.value!=null&&!addressData.value!!.success){
                snackBarState.showSnackbar(addressData.value?.error?.errorMessage?:"添加失败")
            }else{
                // showSnackbar suspends until the message is dismissed or times out, so navigateUp
                // runs only after the success text has been shown.
                snackBarState.showSnackbar(if(mode.addrid!=null) "修改成功" else "添加成功")
                mineViewMode.navigateUp()
            }
        }
    }

    // imePadding lifts the whole scaffold above the soft keyboard, keeping the lower fields and
    // the bottom button reachable while typing.
    Scaffold(
        modifier=Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "添加管理",
                backVisible = true,
                rootBgColor = Color.White,
                onBackClick = {
                    mineViewMode.navigateUp()
                }
            )
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        content={ paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = paddingValues)
                    .background(Color(0xFFF2F2F2)),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The scrolling column fills the box, and the BottomButton drawn after it is
                // aligned to BottomCenter, so the button sits over the bottom of the form instead
                // of scrolling with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Modifier order matters here: the first padding leaves a gray margin around
                    // the card, background and clip give the card rounded white corners, and the
                    // second padding insets the fields inside it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.xfdp, vertical = 10.xfdp)
                            .background(Color.White, RoundedCornerShape(8.xfdp))
                            .clip(RoundedCornerShape(8.xfdp))
                            .padding(start = 15.xfdp, end = 15.xfdp)
                    ) {

                        // Each input shows an empty string while its field is null and writes
                        // every edit back into the matching view model field.
                        InputInvoice(
                            true,
                            name = "收货人",
                            value = mode.contactName ?: "",
                            onValueChange = {
                                mode.contactName=it
                            }
                        )
                        HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                        InputInvoice(
                            isRequired = true,
                            name = "手机号",
                            value = mode.contactTel ?: "",
                            onValueChange = {
                                mode.contactTel=it
                            }
                        )
                        HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                        // Tapping this row opens the area picker; debouncedClickable keeps a quick
                        // double tap from firing it twice.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.xfdp)
                                .debouncedClickable {
                                    isarea.value = true
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "*", color = Color(0xFFE2202B), fontSize = 12.xfsp)
                            Text(
                                text = "所在省份",
                                color = Color(0xFF333333),
                                modifier = Modifier.padding(end = 40.xfdp),
                                fontSize = 14.xfsp
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // The combined path is shown once both province and city names are
                                // set; until then a prompt to choose the area is displayed.
                                Text(
                                    text = if (mode.provinceName != null && mode.cityName != null)
                                        "${mode.provinceName}/${mode.cityName}/${mode.districtName}"
                                    else "请选择所在省市",
                                    color = Color(0xFF333333),
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                )
                                Image(
                                    painter = painterResource(id = R.mipmap.mine_right),
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier
                                        .width(8.xfdp)
                                        .height(14.xfdp),
                                    contentDescription = null
                                )
                            }
                        }
                        // 选择地址
                        CascadePreview(
                            isarea,
                            userInfoViewModel.cascadeModels,
                            {
                                // The selection holds one entry per level. Only a full three-level
                                // pick closes the picker and copies each label into a name and
                                // each value into an id, in province, city, district order. A
                                // shorter pick leaves the picker open and asks for the full
                                // selection.
                                if(it.size==3){
                                    isarea.value=false
                                    mode.provinceName=it[0].label
                                    mode.cityName=it[1].label
                                    mode.districtName=it[2].label
                                    mode.provinceId=it[0].value
                                    mode.cityId=it[1].value
                                    mode.districtId=it[2].value
                                }else{
                                    // The selection callback is not suspending, so the snackbar is
                                    // shown in a coroutine launched from the remembered scope.
                                    scope.launch {
                                        snackBarState.showSnackbar("请选择完整的省市区")
                                    }
                                }
                            },
                            {
                                // Dismiss callback: it only hides the picker and leaves the stored
                                // area fields as they were.
                                isarea.value=false
                            }
                        )
                        HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                        InputInvoice(
                            true,
                            name = "详细地址",
                            value = mode.detailAddr ?: "",
                            placeholder = "街道、楼牌号等",
                            onValueChange = {
                                mode.detailAddr=it
                            }
                        )
                        HorizontalDivider(thickness = 1.xfdp, color = Color(0xFFEEEEEE))
                        // A null default flag is shown as unchecked; toggling the switch writes
                        // the new value into mode.isDefault.
                        SetDefaultHeader(
                            checked = mode.isDefault ?: false,
                            desc1 = "设置默认地址",
                            desc2 = "提醒:下单会优先使用该地址",
                            onCheckedChange = {
                                mode.isDefault = it
                            }
                        )
                    }
                }
                // The label reads "修改" when an address id is present and "提交" when adding.
                BottomButton(
                    name = if(mode.addrid!=null) "修改" else "提交",
                    start = 17.xfdp,
                    end = 17.xfdp,
                    bottom=20.xfdp,
                    click = {
                        scope.launch {
                            // submit runs to completion before anything else in this block; its
                            // Boolean result decides whether the overlay stays on.
                            val isconfirm=mode.submit()
                            // The overlay is switched on only after submit returns; on a true
                            // result it stays on until the addressData effect above clears it when
                            // the next value arrives.
                            isLoading.value=true
                            // On a false result the overlay is switched off again at once and
                            // submitMsg is shown, with no addressData change awaited.
                            if(!isconfirm) {
                                isLoading.value= false
                                snackBarState.showSnackbar(mode.submitMsg)
                            }
                        }
                    }
                )
            }
        }
    )
}
