/*
 * Draws a scrollable merchant sign-up form in Compose. It covers identity-card photos and contact
 * details, the business licence and address, then the shop name, logo and introduction, authorised
 * brands and two transfer-proof images. An agreement checkbox and a submit button close the form.
 * Every field value lives on MerchantsSettleInViewModel and each input writes straight back to it,
 * while UserInfoViewModel supplies the area cascade and brand list and MineViewModel handles
 * navigation. When dataInit turns false the page issues its load calls, and each submit result
 * emitted by merchantsSettleInLiveData produces a snackbar and, unless it failed, a step back. A
 * shopStatus of 1 switches every text field to a NotEditable row, makes the address, brand and
 * deposit pickers ignore taps, and hides the agreement row and submit button; otherwise the form
 * stays editable.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.cascade.CascadePreview
import com.mimenex.base.widget.dialog.AnyPopDialog
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.invoice.InputInvoice
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

/**
 * Takes only the NavHostController and gets its three view models through hiltViewModel, so they
 * belong to the nearest ViewModelStoreOwner rather than to this composable.
 */
@Composable
fun MerchantsSettleInPage(
    navController: NavHostController,

    ) {
    val context = LocalContext.current
    // Remembered so the host and any snackbar it is showing survive recomposition; the result
    // effect, the cascade handler and the submit handler all receive this same instance.
    var snackbarHostState = remember { SnackbarHostState() }
    val userInfoViewModel: UserInfoViewModel = hiltViewModel<UserInfoViewModel>()
    val merchantsSettleInViewModel: MerchantsSettleInViewModel =
        hiltViewModel<MerchantsSettleInViewModel>()
    // observeAsState yields null until the LiveData first emits, and the result effect below
    // treats null as no submission yet.
    val livedatas by merchantsSettleInViewModel.merchantsSettleInLiveData.observeAsState()
    // Nullable Boolean: only an exact false starts loading, so null before the first emission and
    // true both skip the loads.
    val dataInit by userInfoViewModel.dataInit.observeAsState()
    val mineViewModel: MineViewModel = hiltViewModel<MineViewModel>()
    // Keyed on navController, so the NavActions wrapper is rebuilt only when a different
    // controller is passed in.
    val actions = remember(navController) {
        NavActions(navController)
    }
    // Runs on every recomposition and hands MineViewModel the same remembered NavActions each
    // time; navigateUp and navigateToAgreement on this page rely on it having been set.
    mineViewModel.setupNavActions(actions)
    val coroutineScope = rememberCoroutineScope()
    // Loading overlay driven by the view model's isLoading state, captioned with the current value
    // of titleLoading.
    CustomLoading(
        merchantsSettleInViewModel.isLoading,
        text = merchantsSettleInViewModel.titleLoading.value
    )
    // Restarts whenever dataInit changes, and the four requests run only when the new value is
    // false: null to false runs them, false to true does not.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            userInfoViewModel.getareaAll()
            userInfoViewModel.getBrand()
            merchantsSettleInViewModel.getShopInfo()
            userInfoViewModel.agreement("PROJECT_PUBLICITY_CONTENT")
        }
    }
    // Restarts for each new submit result; a value equal to the previous key does not restart it,
    // because LaunchedEffect compares keys by equality.
    LaunchedEffect(livedatas) {
        if (livedatas != null) {
            // Only success == false counts as failure; success true or null takes the success
            // branch. If error or its errorMessage is null, the text falls back to 申请失败.
            if (livedatas?.success == false) {
                snackbarHostState.showSnackbar(livedatas?.error?.errorMessage ?: "申请失败")
            } else {
                // showSnackbar suspends until the snackbar is dismissed or times out, so
                // navigateUp only runs after the confirmation has been shown.
                snackbarHostState.showSnackbar("申请成功，请耐心等候")
                mineViewModel.navigateUp()
            }
        }
    }
    // One picker flag serves every upload slot. Each slot's click sets the view model's photoType
    // first, which tells the picker callbacks which field the chosen photo is for.
    val isOpen = remember {
        mutableStateOf(false)
    }
    // Visibility flag for the province/city/district cascade. The enterprise-address row sets it,
    // and the cascade's confirm and cancel callbacks both clear it.
    val showList = remember {
        mutableStateOf(false)
    }
    // imePadding on the Scaffold lifts the whole page above the soft keyboard, so lower inputs
    // such as the shop introduction can still be scrolled into view.
    Scaffold(modifier = Modifier.imePadding(),
        topBar = {
            /*导航栏*/
            XFToolbar(
                titleText = "商家入驻",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = { mineViewModel.navigateUp() },
            )
        }, snackbarHost = {
            SnackbarHost(snackbarHostState)
        }) { it ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(it)
                .background(Color(0xFFF8F8F8))
                .padding(getXfdp(15), 0.dp, getXfdp(15), 0.dp),
        ) {
            // The brand dialog is composed only while isBrandLoading is true. Leaving composition
            // drops the dialog's remembered toggle counter, so each opening starts from zero.
            if (userInfoViewModel.isBrandLoading.value) {
                EmpowerBrandDialog(
                    userInfoViewModel.isBrandLoading,
                    {
                        // Each confirm asks LoadSelectedBrands for a lambda and invokes it at
                        // once, so the action is built fresh per click with both view models.
                        LoadSelectedBrands(merchantsSettleInViewModel, userInfoViewModel)()
                    }, {
                        // Same build-and-invoke pattern for cancel, through ResetBrandLoading.
                        ResetBrandLoading(merchantsSettleInViewModel, userInfoViewModel)()
                    }, userInfoViewModel
                )
            }
            /*个人信息*/
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                    .clip(RoundedCornerShape(getXfdp(8)))
                    .padding(getXfdp(12), getXfdp(15), getXfdp(12), 0.dp)
            ) {
                // TextTitle prefixes a red star, marking this caption as required.
                TextTitle("身份证信息会自动识别至相应栏位中，请认真核实信息是否准确。",getXfsp(12))
                Image(
                    painter = painterResource(
                        id = R.mipmap.personal_information
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(0.dp, getXfdp(26), 0.dp, getXfdp(24))
                        .width(getXfdp(71))
                        .height(getXfdp(22)),
                    contentScale = ContentScale.FillBounds
                )
                TextTitle("身份证照片，图片不超过3M",getXfsp(12))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, getXfdp(12), 0.dp, 0.dp), horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Elvis binds tighter than ==, so this reads (chargeFrontUrl1 ?: "") == "".
                    // For example, null becomes "" and shows the placeholder, and any non-empty
                    // URL is loaded by AsyncImage instead.
                    if (merchantsSettleInViewModel.chargeFrontUrl1 ?: "" == "") {
                        Image(
                            painter = painterResource(
                                id = R.mipmap.front
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .width(getXfdp(156))
                                .height(getXfdp(91))
                                .debouncedClickable {
                                    // OpenPhotoDialogType0A returns a click action that is invoked
                                    // immediately; it receives the shared isOpen flag used by the
                                    // picker.
                                    OpenPhotoDialogType0A(merchantsSettleInViewModel, isOpen)()
                                },
                            contentScale = ContentScale.FillBounds
                        )
                    } else {
                        // Once a front URL is set, AsyncImage loads it, and tapping it starts a
                        // replacement.
                        AsyncImage(
                            model = merchantsSettleInViewModel.chargeFrontUrl1,
                            contentDescription = null,
                            modifier = Modifier
                                .width(getXfdp(156))
                                .height(getXfdp(91))
                                .debouncedClickable {
                                    // Clearing the URL first makes the next recomposition show the
                                    // front placeholder again until a new URL is stored. The back
                                    // slot below reopens the picker without clearing, so it keeps
                                    // its old image meanwhile.
                                    merchantsSettleInViewModel.chargeFrontUrl1=null
                                    OpenPhotoDialogType0A(merchantsSettleInViewModel, isOpen)()
                                },
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // Same null-or-empty test as the front slot, applied to the back of the card.
                    if (merchantsSettleInViewModel.chargeBackUrl1 ?: "" == "") {
                        Image(
                            painter = painterResource(
                                id = R.mipmap.opposite
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .debouncedClickable {
                                    OpenPhotoDialogType1A(merchantsSettleInViewModel, isOpen)()
                                }
                                .width(getXfdp(156))
                                .height(getXfdp(91)),
                            contentScale = ContentScale.FillBounds
                        )
                    } else {
                        AsyncImage(
                            model = merchantsSettleInViewModel.chargeBackUrl1,
                            contentDescription = null,
                            modifier = Modifier
                                .width(getXfdp(156))
                                .height(getXfdp(91))
                                .debouncedClickable {
                                    // Opens the picker for the back slot through the same
                                    // build-and-invoke pattern, leaving chargeBackUrl1 as it is.
                                    OpenPhotoDialogType1A(merchantsSettleInViewModel, isOpen)()
                                },
                            contentScale = ContentScale.FillBounds
                        )

                    }
                }
                // shopStatus 1 is the read-only state on this page; any other value keeps these
                // rows as InputInvoice fields.
                if (merchantsSettleInViewModel.shopStatus !=1) {
                    InputInvoice(
                        true,
                        "姓名",
                        merchantsSettleInViewModel.personInCharge ?: ""
                    ) {
                        // Each edit is written straight to the view model, and the field's value
                        // is read back from there on the next recomposition.
                        merchantsSettleInViewModel.personInCharge = it
                    }
                    InputInvoice(
                        true,
                        "联系方式"
                        , merchantsSettleInViewModel.chargePhone ?: ""
                    ) {
                        merchantsSettleInViewModel.chargePhone = it
                    }
                }
                else {
                    // Read-only rows show the stored value, or an empty right side when it is
                    // null.
                    NotEditable(  true,
                        "姓名",
                        merchantsSettleInViewModel.personInCharge?:""  )
                    NotEditable(  true,
                        "联系方式"
                        , merchantsSettleInViewModel.chargePhone?:""  )

                }
            }




            /**打开相册**/
            ModalBottomTakePhotoSelectAlbum(
                isOpen,
                PhotoUriUploadHandler(merchantsSettleInViewModel),
                PhotoCacheUploadHandler(merchantsSettleInViewModel, context))
            /*开启省市区*/
            if (showList.value) {
                // Reads userInfoViewModel.cascadeModels for its tree. The second lambda is the
                // cancel path and only hides the sheet.
                CascadePreview(
                    showList,
                    userInfoViewModel.cascadeModels, {
                        // Hiding first means the sheet closes whatever the selection handler then
                        // does.
                        showList.value = false
                        // toMutableList hands the handler a new list, so it can change the picked
                        // path without touching the picker's own list. It also gets the page scope
                        // and snackbar host, so it can post messages.
                        CascadeAreaSelectedHandler(showList, merchantsSettleInViewModel, coroutineScope, snackbarHostState)(it.toMutableList())
                    }, { showList.value = false }
                )

            }
            /*营业执照*/
            Column(
                modifier = Modifier
                    .padding(0.dp, getXfdp(14), 0.dp, 0.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                    .clip(RoundedCornerShape(getXfdp(8)))
                    .padding(getXfdp(12), getXfdp(15), getXfdp(12), 0.dp)
            ) {
                Image(
                    painter = painterResource(
                        id = R.mipmap.information
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(0.dp, getXfdp(16), 0.dp, getXfdp(24))
                        .width(getXfdp(71))
                        .height(getXfdp(22)),
                    contentScale = ContentScale.FillBounds
                )

                TextTitle("营业执照照片，图片不超过3M",getXfsp(12))
                // Licence slot, using the same (licenseUrl1 ?: "") == "" test to choose between
                // placeholder and loaded image.
                if (merchantsSettleInViewModel.licenseUrl1 ?: "" == "") {
                    Image(
                        painter = painterResource(
                            id = R.mipmap.pictures
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, 0.dp)
                            .debouncedClickable {
                                // OpenPhotoTwoDialog builds the licence slot's click action, which
                                // is run at once with the shared picker flag.
                                OpenPhotoTwoDialog(merchantsSettleInViewModel, isOpen)()
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )

                } else {
                    // Here the top padding comes after width and height, so it sits inside the
                    // 156×91 dp box and the image draws at 156×79. The placeholder applies padding
                    // first and keeps its full 91 dp height.
                    AsyncImage(
                        model = merchantsSettleInViewModel.licenseUrl1,
                        contentDescription = null,
                        modifier = Modifier
                            .width(getXfdp(156))
                            .height(getXfdp(91))
                            .padding(0.dp, getXfdp(12), 0.dp, 0.dp)
                            .debouncedClickable {
                                OpenPhotoTwoDialog(merchantsSettleInViewModel, isOpen)()
                            },
                        contentScale = ContentScale.FillBounds
                    )
                }
                // Company name and account follow the same editable or read-only switch on
                // shopStatus.
                if (merchantsSettleInViewModel.shopStatus !=1) {
                    InputInvoice(
                        true,
                        "企业名称",
                        merchantsSettleInViewModel.companyName ?: ""
                    ) {
                        merchantsSettleInViewModel.companyName = it
                    }
                    // The same thin grey divider appears in both branches, keeping the layout
                    // identical whether or not the form is editable.
                    HorizontalDivider(
                        thickness = getXfdp(1), color = Color(0xFFEEEEEE)
                    )
                    InputInvoice(
                        true,
                        "企业账户",
                        merchantsSettleInViewModel.paymentAccount ?: ""
                    ) {
                        merchantsSettleInViewModel.paymentAccount = it
                    }
                }else{
                    NotEditable(  true,
                        "企业名称",
                        merchantsSettleInViewModel.companyName?:""  )
                    HorizontalDivider(
                        thickness = getXfdp(1), color = Color(0xFFEEEEEE)
                    )
                    NotEditable(  true,
                        "企业账户",
                        merchantsSettleInViewModel.paymentAccount?:""  )
                }

                HorizontalDivider(
                    thickness = getXfdp(1), color = Color(0xFFEEEEEE)
                )
                // A null cityName shows the 省、市、区 placeholder. Selectbutton always calls its
                // click, so this check on shopStatus is what keeps the cascade closed in read-only
                // state.
                Selectbutton("企业地址", true, merchantsSettleInViewModel.cityName?:"省、市、区") {
                    if (merchantsSettleInViewModel.shopStatus != 1) {
                        showList.value = true
                    }
                }
                HorizontalDivider(
                    thickness = getXfdp(1), color = Color(0xFFEEEEEE)
                )
                // The detailed address follows the same switch on shopStatus.
                if (merchantsSettleInViewModel.shopStatus!=1) {
                    InputInvoice(
                        true,
                        "详细地址",
                        merchantsSettleInViewModel.companyAddress ?: ""
                    ) {
                        merchantsSettleInViewModel.companyAddress = it
                    }
                }else{
                    NotEditable(  true,
                        "详细地址",
                        merchantsSettleInViewModel.companyAddress?:""  )
                }

            }

            /*店铺信息*/
            Column(
                modifier = Modifier
                    .padding(0.dp, getXfdp(14), 0.dp, 0.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(getXfdp(8)))
                    .clip(RoundedCornerShape(getXfdp(8)))
                    .padding(getXfdp(12), getXfdp(15), getXfdp(12), 0.dp)
            ) {
                // Section image for the shop block; unlike the earlier headers it has no bottom
                // padding, so the shop-name row follows directly.
                Image(
                    painter = painterResource(
                        id = R.mipmap.store_information
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(0.dp, getXfdp(16), 0.dp, 0.dp)
                        .width(getXfdp(71))
                        .height(getXfdp(22)),
                    contentScale = ContentScale.FillBounds
                )
                // The shop name follows the same editable or read-only switch on shopStatus.
                if (merchantsSettleInViewModel.shopStatus!=1) {
                    InputInvoice(
                        true,
                        "店铺名称",
                        merchantsSettleInViewModel.shopName ?: ""
                    ) {
                        merchantsSettleInViewModel.shopName = it
                    }
                } else{
                    NotEditable(  true,
                        "店铺名称",
                        merchantsSettleInViewModel.shopName?:""  )

                }

                // The 15 dp bottom padding on the divider sets the gap above the logo caption.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 0.dp, getXfdp(15)),
                    thickness = getXfdp(1), color = Color(0xFFEEEEEE)
                )
                TextTitle("店铺logo （需文字清晰，边框完整）",getXfsp(12))
                // Logo slot: null or empty shopUrl1 shows the placeholder, and anything else loads
                // the image.
                if (merchantsSettleInViewModel.shopUrl1 ?: "" == "") {
                    Image(
                        painter = painterResource(
                            id = R.mipmap.pictures
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                            .debouncedClickable {
                                // OpenShopPhotoDialog builds the logo slot's click action; both
                                // the placeholder and the loaded image use it.
                                OpenShopPhotoDialog(merchantsSettleInViewModel, isOpen)()
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )

                } else {
                    AsyncImage(
                        model = merchantsSettleInViewModel.shopUrl1,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                            .debouncedClickable {
                                OpenShopPhotoDialog(merchantsSettleInViewModel, isOpen)()
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )
                }
                TextTitle("店铺介绍",getXfsp(12))

                // Fixed 148 dp box. The text area ends 30 dp above its bottom, at 118 dp, and the
                // counter row starts 120 dp from the top, so the counter sits in the last 28 dp
                // below the typed text.
                Box(
                    modifier = Modifier
                        .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                        .fillMaxWidth()
                        .height(getXfdp(148))
                        .background(Color(0xFFF9F9F9), RoundedCornerShape(getXfdp(8)))
                        .clip(RoundedCornerShape(getXfdp(8)))
                        .border(
                            getXfdp(1),
                            Color(0xFFEEEEEE),
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    if (merchantsSettleInViewModel.shopStatus !=1) {
                        // The decorationBox draws only the inner field, so the editor has no
                        // placeholder or underline of its own, and the surrounding Box supplies
                        // the border.
                        BasicTextField(
                            value = merchantsSettleInViewModel.richText ?: "",
                            onValueChange = { merchantsSettleInViewModel.richText = it },
                            modifier = Modifier
                                .padding(
                                    getXfdp(13),
                                    getXfdp(16),
                                    getXfdp(13),
                                    getXfdp(30)
                                )
                                .fillMaxSize(),
                            textStyle = TextStyle.Default.copy(
                                color = Color(0xFF333333),
                                fontSize = getXfsp(14),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            ),
                            decorationBox = { innerTextField ->
                                innerTextField()
                            }
                        )
                    } else {
                        // The read-only text uses the same padding and size, so the introduction
                        // sits in the same place in both states.
                        Text(
                            text = merchantsSettleInViewModel.richText ?: "",
                            modifier = Modifier
                                .padding(
                                    getXfdp(13),
                                    getXfdp(16),
                                    getXfdp(13),
                                    getXfdp(30)
                                )
                                .fillMaxSize(),
                            color = Color(0xFF333333),
                            fontSize = getXfsp(14),
                            textAlign = TextAlign.Start
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, getXfdp(120), getXfdp(13), 0.dp), verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Shows the current length followed by the fixed 200 from the next Text.
                        // For example, 37 characters read 37/200 and null reads 0/. The grey
                        // colour applies only to a non-null empty string: null gives isEmpty() ==
                        // true as false, so it stays dark.
                        Text(
                            text = merchantsSettleInViewModel.richText?.length?.let { "${it}/" }
                                ?: "0/",
                            color = if (merchantsSettleInViewModel.richText?.isEmpty() == true) Color(
                                0xFF999999
                            ) else Color(0xFF333333),
                            fontSize = getXfsp(14)
                        )
                        Text(text = "200", color = Color(0xFF999999), fontSize = getXfsp(14))
                    }

                }
                /*授权品牌*/
                Selectbutton("授权品牌", true, merchantsSettleInViewModel.brandName?:"请选择授权品牌") {
                    // Setting isBrandLoading is what composes EmpowerBrandDialog at the top of the
                    // Column; in read-only state the tap does nothing.
                    if (merchantsSettleInViewModel.shopStatus != 1) {
                        userInfoViewModel.isBrandLoading.value = true
                    }
                }
                HorizontalDivider(thickness = getXfdp(1), color = Color(0xFFEEEEEE))
                // Other brands is the one text field passed false for the required flag; it
                // follows the same editable switch.
                if (merchantsSettleInViewModel.shopStatus !=1) {
                    InputInvoice(
                        false,
                        "其他品牌",
                        merchantsSettleInViewModel.otherBrand ?: ""
                    ) {
                        merchantsSettleInViewModel.otherBrand = it
                    }
                } else{
                    NotEditable(  false,
                        "其他品牌",
                        merchantsSettleInViewModel.otherBrand?:""  )

                }
                HorizontalDivider(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 0.dp, getXfdp(15)),
                    thickness = getXfdp(1), color = Color(0xFFEEEEEE)
                )
                TextTitle("保证金转账凭证，图片不超过3M",getXfsp(12))
                // Deposit-proof slot, with the same null-or-empty test on depositUrl1.
                if (merchantsSettleInViewModel.depositUrl1 ?: "" == "") {
                    Image(
                        painter = painterResource(
                            id = R.mipmap.upload_credentials
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                            .debouncedClickable {
                                // Unlike the other slots, this one sets photoType to 4 and opens
                                // the picker inline, and only when the form is editable.
                                if (merchantsSettleInViewModel.shopStatus != 1) {
                                    merchantsSettleInViewModel.photoType.value = 4
                                    isOpen.value = true
                                }
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    AsyncImage(
                        model = merchantsSettleInViewModel.depositUrl1,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                            .debouncedClickable {
                                if (merchantsSettleInViewModel.shopStatus != 1) {
                                    merchantsSettleInViewModel.photoType.value = 4
                                    isOpen.value = true
                                }
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )
                }

                // Plain Text without TextTitle's star, so this caption is not marked required; the
                // 40 dp right padding narrows its line.
                Text(
                    text = "客服购买转账凭证，图片不超过3M",
                    modifier = Modifier.padding(0.dp, 0.dp, getXfdp(40), 0.dp),
                    color = Color(0xFF666666),
                    fontSize = getXfsp(12)
                )
                // Seats-proof slot, with the same null-or-empty test on seatsUrl1.
                if (merchantsSettleInViewModel.seatsUrl1 ?: "" == "") {
                    Image(
                        painter = painterResource(
                            id = R.mipmap.upload_credentials
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                            .debouncedClickable {
                                // OpenSeatsPhotoDialog builds the seats slot's click action; the
                                // loaded image below uses the same action.
                                OpenSeatsPhotoDialog(merchantsSettleInViewModel, isOpen)()
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    AsyncImage(
                        model = merchantsSettleInViewModel.seatsUrl1,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(0.dp, getXfdp(12), 0.dp, getXfdp(12))
                            .debouncedClickable {
                                OpenSeatsPhotoDialog(merchantsSettleInViewModel, isOpen)()
                            }
                            .width(getXfdp(156))
                            .height(getXfdp(91)),
                        contentScale = ContentScale.FillBounds
                    )
                }

            }
            // The agreement row and the submit button exist only in the editable state.
            if (merchantsSettleInViewModel.shopStatus!=1) {
                Row(
                    modifier = Modifier
                        .padding(0.dp, getXfdp(12), 0.dp, 0.dp)
                        .fillMaxWidth()
                        .height(getXfdp(40)), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Bound to isDoYouAgree on the view model. The explicit colours override the
                    // Material defaults, and the 10 dp size shrinks the box well below its usual
                    // touch size.
                    Checkbox(
                        checked = merchantsSettleInViewModel.isDoYouAgree.value,
                        onCheckedChange = { merchantsSettleInViewModel.isDoYouAgree.value = it },
                        modifier = Modifier.size(getXfdp(10)),
                        colors = CheckboxDefaults.colors().copy(
                            checkedCheckmarkColor = Color.White,
                            uncheckedCheckmarkColor = Color(0xFF999999),
                            checkedBoxColor = Color(0xFFE60012),
                            uncheckedBoxColor = Color.White,
                            checkedBorderColor = Color(0xFFE60012),
                            uncheckedBorderColor = Color(0xFF999999)
                        )
                    )
                    Spacer(Modifier.width(getXfdp(5)))
                    Row(
                        horizontalArrangement = Arrangement.Start,

                        verticalAlignment = Alignment.Top
                    ) {
                        // The 5 dp start padding stacks with the 5 dp Spacer above, leaving a 10
                        // dp gap after the checkbox.
                        Text(
                            text = "我已阅读并同意",
                            modifier = Modifier.padding(getXfdp(5), 0.dp, 0.dp, 0.dp),
                            color = Color(0xFF999999),
                            fontSize = getXfsp(14)
                        )
                        // Remembered for as long as this row stays composed. It starts at 0, so
                        // the first tap always passes the gap test.
                        val lastClickTime = remember { mutableLongStateOf(0L) }
                        Box(
                            modifier = Modifier.padding(getXfdp(5), 0.dp, 0.dp, 0.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // ignore clicks within 500 ms of the previous one
                                    val now = System.currentTimeMillis()
                                    // Only accepted taps update lastClickTime. Taps at 1000, 1300
                                    // and 1600 ms pass, are ignored, and pass again, because
                                    // 1300−1000 is 300 and 1600−1000 is 600.
                                    if (now - lastClickTime.longValue >= 500) {
                                        lastClickTime.longValue = now
                                        mineViewModel.navigateToAgreement()
                                    }
                                }
                        ) {
                            Text(text = "《商家入驻协议》", color = Color(0xFFE60012), fontSize = getXfsp(14))
                        }
                    }

                }
                BottomButton(
                    "提交",
                    start = getXfdp(20),
                    end = getXfdp(20),
                ) {

                    // The agreement check and the failure message run in the page's scope, so the
                    // form stays on screen while they show.
                    SubmitSettleInAction(coroutineScope, merchantsSettleInViewModel, snackbarHostState)()
                }
            }
        }
    }
}


/**
 * Required-field caption: a red star followed by the grey title in one annotated string, so the
 * size argument applies to both parts.
 */
@Composable
fun TextTitle(title: String, size: TextUnit) {
    val coder = buildAnnotatedString {
        withStyle(SpanStyle(color = Color(0xFFE2202B))) {
            append("*")
        }

        withStyle(SpanStyle(color = Color(0xFF666666))) {
            append(title)
        }

    }
    Text(
        text = coder,
        fontSize = size
    )
}

/**
 * A 50 dp row in which the whole width carries a debounced click. isshow only adds the red star,
 * and click is called whatever the form state, so callers must gate it themselves.
 */
@Composable
fun Selectbutton(title: String, isshow: Boolean, selectTitle: String, click: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(getXfdp(50))
            .debouncedClickable {
                click()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The star and title are built as one annotated string, so they wrap and size together as
        // a single Text.
        val titleLabel = buildAnnotatedString {
            if (isshow) {
                withStyle(SpanStyle(color = Color(0xFFE2202B))) {
                    append("*")
                }
            }

            withStyle(SpanStyle(color = Color(0xFF333333))) {
                append(title)
            }

        }
        Text(
            text = titleLabel,
            fontSize = getXfsp(14)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {


            // weight(1F) gives the value the width left over after the arrow, so it right-aligns
            // and ends 20 dp before the 8×14 dp arrow.
            Text(
                text = selectTitle,
                modifier = Modifier
                    .padding(0.dp, 0.dp, getXfdp(20), 0.dp)
                    .fillMaxWidth()
                    .weight(1F),
                color = Color(0xFF333333),
                fontSize = getXfsp(14),
                textAlign = TextAlign.End
            )
            Image(
                painter = painterResource(id = R.mipmap.mine_right),
                contentDescription = null,
                modifier = Modifier
                    .width(getXfdp(8))
                    .height(getXfdp(14)),
                contentScale = ContentScale.FillBounds
            )
        }
    }

}

/**
 * Brand picker popup. The caller owns isShow; the dialog reads it and clears it on outside
 * dismissal, while confirm and cancel go through onclick and onbreak.
 */
@Composable
fun EmpowerBrandDialog(
    isShow: MutableState<Boolean>,
    onclick: () -> Unit,
    onbreak: () -> Unit,
    userInfoViewModel: UserInfoViewModel
) {

    // Toggle counter used as the key for the brand list below; it is remembered here, so it resets
    // whenever the dialog leaves composition.
    val isDataLoaded = remember {
        mutableIntStateOf(0)
    }
    // Checking isShow here, as well as at the call site, lets dismissal remove the popup on the
    // next recomposition.
    if (isShow.value) {
        Surface {
            AnyPopDialog(
                modifier = Modifier
                    .background(Color.Transparent, RoundedCornerShape(getXfdp(16)))
                    .clip(RoundedCornerShape(getXfdp(16)))
                    .clipToBounds(),
                onDismissRequest = { isShow.value = false }

            ) {
                // Each row toggles its brand's isSelect; isDataLoaded counts the toggles, and the
                // key on it redraws the marks. 确定 takes the selected brands, 取消 keeps the old ones.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(getXfdp(15))
                ) {
                    Text(text = "授权品牌", color = Color(0xFF333333), fontSize = getXfsp(16))
                    key(isDataLoaded.intValue) {
                        // The list is capped at 360 dp tall and scrolls beyond that, so a long
                        // brand list does not push the buttons off screen.
                        Column(modifier = Modifier.heightIn(max = getXfdp(360)).verticalScroll(rememberScrollState())) {
                            // The index and the counter state go with each item to
                            // SelectEmpowerBrandItem, which builds that row's click action.
                            userInfoViewModel.empowerBrandList.forEachIndexed { index, item ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(onClick = SelectEmpowerBrandItem(item, userInfoViewModel, index, isDataLoaded)),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // onCheckedChange = null makes the checkbox display only, so
                                    // taps go to the row's clickable. isSelect 1 shows as checked
                                    // and any other value as unchecked.
                                    Checkbox(checked = item.isSelect == 1, onCheckedChange = null)
                                    Text(text = item.brandName ?: "", color = Color(0xFF333333), fontSize = getXfsp(14))
                                }
                            }
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        // Cancel and confirm wrap onbreak and onclick through OnBreakClick and
                        // OnConfirmClick; the padding after clickable enlarges only the drawn area
                        // inside the click target.
                        Text(text = "取消", color = Color(0xFF999999), fontSize = getXfsp(15),
                            modifier = Modifier.clickable(onClick = OnBreakClick(onbreak)).padding(getXfdp(10)))
                        Text(text = "确定", color = Color(0xFFE2202B), fontSize = getXfsp(15),
                            modifier = Modifier.clickable(onClick = OnConfirmClick(onclick)).padding(getXfdp(10)))
                    }
                }
            }
        }
    }
}


/**
 * Read-only label and value row with 15 dp vertical padding. The red star appears only when
 * isRequired is true.
 */
@Composable
fun NotEditable(
    isRequired: Boolean,
    name: String,
    value: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = getXfdp(15)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (isRequired) {
            Text(
                text = "*",
                color = Color(0xFFE2202B),
                fontSize = getXfsp(12),
            )
        }
        Text(
            text = name,
            color = Color(0xFF333333),
            fontSize = getXfsp(14),

            )
        // fillMaxWidth on the last child takes whatever width the star and name leave, so the
        // value lines up at the right edge and long values wrap inside that space.
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth(),
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            textAlign = TextAlign.End
        )
    }
}
