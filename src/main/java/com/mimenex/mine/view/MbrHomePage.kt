/*
 * Builds the member profile editing screen: it loads profile data through UserInfoViewModel, shows
 * an avatar and one row each for nickname, phone, sex, birthday, city, identity and email, and
 * ends with a submit box. Text fields and pickers write their values straight into
 * UserInfoViewModel properties, and the rows read those same properties back when they recompose.
 * Five remembered booleans open and close the photo, sex, birthday, city and identity pickers.
 * Results arrive as LiveData observed with observeAsState and are handled in LaunchedEffect
 * blocks. A failed load shows a snackbar; a save that does not fail shows a success message and
 * then navigates up. Navigation goes through MineViewModel, which must be handed a NavActions on
 * every composition before its navigation calls run.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.app.iat.widget.textField.CustomTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.cascade.CascadePreview
import com.mimenex.base.widget.datepicker.CustomDatePicker
import com.mimenex.base.widget.dialog.CustomSelectBottomDialog
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.takephoto.ModalBottomTakePhotoSelectAlbum
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The opt-in covers the experimental Material3 date-picker state and SelectableDates used by the
 * birthday picker further down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MbrHomePage(navController: NavHostController) {

    // The Context is read only to resolve the fallback error string when a failed result carries
    // no message of its own.
    val context = LocalContext.current

    // The scope belongs to this composition and is cancelled when the screen leaves it. It is
    // handed to the area and submit helpers so their snackbar calls can run outside an effect.
    val coroutineScope = rememberCoroutineScope()
    // Two view models split the work: MineViewModel handles navigation and the phone-number result
    // key, and UserInfoViewModel holds every form field and the load and save results.
    val unifyViewModel: MineViewModel = hiltViewModel()

    val userInfoViewModel: UserInfoViewModel = hiltViewModel()

    // observeAsState starts as null until the LiveData first emits, so the effects below treat
    // null as "no result yet" rather than as a failure.
    val mbrInfoModeState = userInfoViewModel.mbrInfoModeData.observeAsState()
    val saveMbrInfState = userInfoViewModel.saveMbrInfData.observeAsState()


    // Keyed on navController, so a new NavActions is built only when a different controller is
    // passed in.
    val navActions = remember(navController) {
        NavActions(navController)
    }

    // This runs on every recomposition and hands over the same remembered instance each time. It
    // has to happen before the back button or the phone row can call navigateUp or
    // navigateToChangePhone.
    unifyViewModel.setupNavActions(navActions) // 传递给你的 ViewModel


    // One host state is shared by the load and save effects and by the area and submit helpers.
    // showSnackbar suspends until the message is dismissed or times out, and a newer call queues
    // behind it.
    val snackBarState = remember { SnackbarHostState() }

    // dataInit gates the initial fetch; only an emitted false starts loading.
    val dataInit = userInfoViewModel.dataInit.observeAsState()

    // The loading overlay reads isCustomLoading and titleLoading.value on every composition, so it
    // follows whatever request the view model is running.
    CustomLoading(userInfoViewModel.isCustomLoading, text = userInfoViewModel.titleLoading.value)

    // The effect restarts whenever dataInit.value changes. null (nothing emitted yet) and true do
    // nothing. If the LiveData ever goes back to false, all three fetches run again.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            userInfoViewModel.getMbrInfo()
            userInfoViewModel.getareaAll()
            userInfoViewModel.getCodeDetailList()
        }
    }

    // These use plain remember, not rememberSaveable, so an open picker starts closed again after
    // the activity is recreated.
    val issexDialog = remember { mutableStateOf(false) }
    val isbirthdayDialog = remember { mutableStateOf(false) }
    val isidentityDialog = remember { mutableStateOf(false) }
    val ismbrPhotoDialog = remember { mutableStateOf(false) }
    val isarea = remember { mutableStateOf(false) }
    // A snackbar appears only when the profile response reports success == false. A null
    // errorMessage falls back to the shared getInfoFailed string.
    LaunchedEffect(mbrInfoModeState.value) {
        if (mbrInfoModeState.value?.success == false) {
            if (mbrInfoModeState.value != null) {
                snackBarState.showSnackbar(
                    mbrInfoModeState.value?.error?.errorMessage
                        ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
                )
            }
        }
    }
    // The lambda registered under the key "newphone" stores the String it receives into mbrMobile,
    // which the phone row below then displays. It is registered again on every composition.
    unifyViewModel.GetOnResult("newphone") { item: String ->
        userInfoViewModel.mbrMobile = item
    }
    // This effect has three outcomes. A null value means nothing has been saved yet. success ==
    // false shows the error. Any other non-null result, including one whose success flag is null,
    // counts as saved.
    LaunchedEffect(saveMbrInfState.value) {

        if (saveMbrInfState.value == null) {
        } else if (saveMbrInfState.value?.success == false) {
            snackBarState.showSnackbar(
                saveMbrInfState.value?.error?.errorMessage
                    ?: context.getString(com.mimenex.base.R.string.getInfoFailed)
            )
        } else {
            // Because showSnackbar suspends until the message goes away, navigateUp runs only
            // afterwards. If saveMbrInfState changes before then, the effect is cancelled and the
            // navigation is skipped.
            snackBarState.showSnackbar("修改成功")
            unifyViewModel.navigateUp()
        }
    }

    // imePadding shrinks the scaffold above the soft keyboard, and the content lambda's padding
    // keeps the column clear of the toolbar.
    Scaffold(modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "个人信息",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = unifyViewModel::navigateUp
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackBarState) }) {
        // verticalScroll lets the form scroll when the keyboard takes height. The white background
        // is applied after scrolling, so it covers the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .verticalScroll(rememberScrollState())
                .background(color = Color(0xFFFFFFFF)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only a non-null, non-empty mbrPhoto is loaded through Coil; otherwise the bundled
            // head icon is shown. A string of spaces still counts as a photo and goes to
            // AsyncImage.
            if (userInfoViewModel.mbrPhoto != null && userInfoViewModel.mbrPhoto != "") {
                // Crop scales the remote picture to fill the whole 92-unit square before the
                // circular clip, so no empty bands show inside the circle.
                AsyncImage(
                    model = userInfoViewModel.mbrPhoto, contentDescription = null,
                    modifier = Modifier
                        .padding(top = getXfdp(30))
                        .size(getXfdp(92))
                        .debouncedClickable(onClick = {
                            ismbrPhotoDialog.value = true

                        })
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Inside scaling never enlarges the placeholder icon; it is only shrunk if it is
                // bigger than the 92-unit box.
                Image(
                    painter = painterResource(id = R.mipmap.icon_head),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = getXfdp(30))
                        .size(getXfdp(92))
                        .debouncedClickable(onClick = {
                            ismbrPhotoDialog.value = true

                        })
                        .clip(CircleShape),
                    contentScale = ContentScale.Inside
                )
            }

            // This label has no click handler. Only the avatar image above sets ismbrPhotoDialog.
            Text(
                text = "更换头像",
                modifier = Modifier.padding(top = getXfdp(15)),
                color = Color(0xFFE2202B),
                fontSize = getXfsp(13)
            )

            // Two result paths reach the view model: an album pick and a camera capture, both
            // uploaded as the new avatar.
            ModalBottomTakePhotoSelectAlbum(ismbrPhotoDialog,
                PhotoUriUploadListener(userInfoViewModel),
                PhotoCacheUploadListener(userInfoViewModel, context)
            )
            // Nickname row, laid out like the email row further down: a fixed label followed by a
            // borderless text field that fills the rest of the 50-unit height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), top = getXfdp(25), end = getXfdp(15))
                    .height(getXfdp(50)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "昵称",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )

                // A null nickName is shown as an empty field. Each edit writes the new text
                // straight back into the view model, which is where the submit helper can find it.
                CustomTextField(
                    value = userInfoViewModel.nickName ?: "",
                    onValueChange = {
                        userInfoViewModel.nickName = it
                    },
                    modifier = Modifier
                        .fillMaxSize(),
                    textStyle = TextStyle.Default.copy(
                        color = Color(0xFF333333),
                        fontSize = getXfsp(14),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    ),
                    label = {
                        Text(text = stringResource(R.string.nickPlace), color = Color(0xFF212121), fontSize = getXfsp(14))
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            // 回车时操作
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = colorResource(R.color.transparent),
                        unfocusedIndicatorColor = colorResource(R.color.transparent),
                        focusedContainerColor = colorResource(R.color.transparent),
                        unfocusedContainerColor = colorResource(R.color.transparent)
                    )
                )
            }
            // Thin dividers with side padding separate each pair of rows. All of them share the
            // same 1-unit thickness and light grey colour.
            HorizontalDivider(
                modifier = Modifier.padding(start = getXfdp(15), end = getXfdp(15)),
                thickness = getXfdp(1),
                color = Color(0xFFEEEEEE)

            )
            // Tapping anywhere in the row passes the current mbrMobile to navigateToChangePhone.
            // The new number comes back through the "newphone" callback registered above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15))
                    .height(getXfdp(50))
                    .debouncedClickable(onClick = {
                        unifyViewModel.navigateToChangePhone(userInfoViewModel.mbrMobile)
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // member type 2 shows the agreement number instead of a phone number
                Text(
                    text = if ((userInfoViewModel.mbrinfomode?.mbrType ?: 0) != 2) "电话" else "协议号",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )
                // The inner row uses SpaceBetween, so the value text sits on the left and the
                // arrow is pushed to the right edge. The sex, birthday, city and identity rows
                // repeat this layout.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // When mbrMobile is null, no text is drawn and only the arrow remains. An
                    // empty string is drawn in grey, so it shows nothing either.
                    userInfoViewModel.mbrMobile?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = getXfdp(40)),
                            color = if (it != "") Color(0xFF333333) else Color(0xFF999999),
                            fontSize = getXfsp(14)
                        )
                    }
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
            HorizontalDivider(
                modifier = Modifier.padding(start = getXfdp(15), end = getXfdp(15)),
                thickness = getXfdp(1),
                color = Color(0xFFEEEEEE)
            )
            // Tapping the sex row only raises issexDialog; the value itself changes through the
            // dialog's callback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15))
                    .height(getXfdp(50))
                    .debouncedClickable(onClick = {
                        issexDialog.value = true
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "性别",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The fallback prompt makes type non-null in practice. The ?.let below is
                    // there only because the inferred type is String?. For example, usersex ""
                    // shows the prompt in grey, while a non-empty usersex is shown in dark text.
                    val type =
                        if (userInfoViewModel.usersex == null || userInfoViewModel.usersex == "") "请选择性别"
                        else userInfoViewModel.usersex
                    type?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = getXfdp(40)),
                            color = if (userInfoViewModel.usersex != null && userInfoViewModel.usersex != "")
                                Color(0xFF333333) else Color(0xFF999999),
                            fontSize = getXfsp(14)
                        )
                    }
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
            // sexIndex sets the initial selection, and an index is only meaningful while sexList
            // keeps the same order.
            CustomSelectBottomDialog(
                title = "性别",
                list = userInfoViewModel.sexList,
                selectedIndex = userInfoViewModel.sexIndex,
                isShow = issexDialog,
                onDismiss = { issexDialog.value = false },
                callBack = MbrHomePageSexSelected(userInfoViewModel),
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = getXfdp(15), end = getXfdp(15)),
                thickness = getXfdp(1),
                color = Color(0xFFEEEEEE)
            )
            // The birthday row opens the date picker. The picked value comes back as a formatted
            // string in sbirthday.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15))
                    .height(getXfdp(50))
                    .debouncedClickable(onClick = {
                        isbirthdayDialog.value = true
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "生日",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Same placeholder rule as sex: a null or empty sbirthday shows the prompt in
                    // grey instead of a date.
                    val birthdayText =
                        if (userInfoViewModel.sbirthday == null || userInfoViewModel.sbirthday == "") "请选择生日"
                        else userInfoViewModel.sbirthday
                    birthdayText?.let {
                        // weight(1f) gives the date text the width left over in the row, which
                        // keeps the arrow at the right edge whatever the text length.
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(end = getXfdp(40))
                                .width(getXfdp(100))
                                .weight(1f),
                            color = if (userInfoViewModel.sbirthday != null && userInfoViewModel.sbirthday != "")
                                Color(0xFF333333) else Color(0xFF999999),
                            fontSize = getXfsp(14)
                        )
                    }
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
            CustomDatePicker(
                isShow = isbirthdayDialog,
                datePickerState = rememberDatePickerState(selectableDates = object :
                    SelectableDates {
                    // Years after the current one are hidden, and single days after today's local
                    // date are disabled. The picker passes each day as UTC midnight, so it is
                    // compared with the local wall clock expressed in UTC millis.
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        val now = System.currentTimeMillis()
                        // Worked example with a +8 h offset at 01:00 local: now is 17:00 UTC of
                        // the previous day, and adding 8 h gives 01:00 UTC of today. Today's UTC
                        // midnight is then less than or equal to that value and is selectable,
                        // while tomorrow's is not.
                        return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                    }

                    override fun isSelectableYear(year: Int): Boolean {
                        // The year is read in UTC. For as many hours as the zone offset around New
                        // Year, it can differ by one from the local year used for single days.
                        val currentYear =
                            Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.YEAR)
                        return year <= currentYear
                    }

                }),
                callBack = { millis ->
                    if (millis != null) {
                        // Formatting in UTC turns the picker's UTC-midnight millis back into the
                        // chosen calendar day. With local time at -5 h and local formatting, the
                        // same value would print as the previous day. A null selection leaves
                        // sbirthday unchanged.
                        userInfoViewModel.sbirthday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .format(Date(millis))
                    }
                }
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = getXfdp(15), end = getXfdp(15)),
                thickness = getXfdp(1),
                color = Color(0xFFEEEEEE)
            )
            // The city row opens the cascade picker fed by cascadeModels; the chosen text ends up
            // in userArea.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15))
                    .height(getXfdp(50))
                    .debouncedClickable(onClick = {
                        isarea.value = true
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "城市",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null or empty userArea shows the city prompt in grey; otherwise the stored
                    // area text is shown in dark grey.
                    val areaText =
                        if (userInfoViewModel.userArea == null || userInfoViewModel.userArea == "") "请选择城市"
                        else userInfoViewModel.userArea
                    areaText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = getXfdp(40)),
                            color = if (userInfoViewModel.userArea != null && userInfoViewModel.userArea != "")
                                Color(0xFF333333) else Color(0xFF999999),
                            fontSize = getXfsp(14)
                        )
                    }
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

            // Closing the picker after a full pick, and the message about a partial one, are left
            // to MbrHomePageAreaSelected. The last lambda only covers dismissal.
            CascadePreview(
                isarea,
                userInfoViewModel.cascadeModels,
                MbrHomePageAreaSelected(isarea, userInfoViewModel, coroutineScope, snackBarState),
                { isarea.value = false },
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = getXfdp(15), end = getXfdp(15)),
                thickness = getXfdp(1),
                color = Color(0xFFEEEEEE)
            )
            // The identity row opens the identity bottom dialog. Its selection is written back
            // through MbrHomePageIdentitySelected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15))
                    .height(getXfdp(50))
                    .debouncedClickable(onClick = {
                        isidentityDialog.value = true
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "身份",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Same placeholder rule as the other pickers: a null or empty useridentity
                    // shows the prompt in grey.
                    val type =
                        if (userInfoViewModel.useridentity == null || userInfoViewModel.useridentity == "") "请选择身份"
                        else userInfoViewModel.useridentity
                    type?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = getXfdp(40)),
                            color = if (userInfoViewModel.useridentity != null && userInfoViewModel.useridentity != "")
                                Color(0xFF333333) else Color(0xFF999999),
                            fontSize = getXfsp(14)
                        )
                    }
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

            // Same pattern as the sex dialog: the picked index is mapped through identityNameList.
            CustomSelectBottomDialog(
                "身份",
                list = userInfoViewModel.identityNameList,
                selectedIndex = userInfoViewModel.identityIndex,
                isShow = isidentityDialog,
                onDismiss = { isidentityDialog.value = false },
                callBack = MbrHomePageIdentitySelected(userInfoViewModel),
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = getXfdp(15), end = getXfdp(15)),
                thickness = getXfdp(1),
                color = Color(0xFFEEEEEE)
            )

            // Email row, built exactly like the nickname row but bound to email and using its own
            // placeholder string.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15))
                    .height(getXfdp(50)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "邮箱",
                    modifier = Modifier.padding(end = getXfdp(40)),
                    color = Color(0xFF333333),
                    fontSize = getXfsp(14)
                )

                // A null email is shown as an empty field, and each edit is written straight into
                // the view model.
                CustomTextField(
                    value = userInfoViewModel.email ?: "",
                    onValueChange = {
                        userInfoViewModel.email = it
                    },
                    modifier = Modifier
                        .fillMaxSize(),
                    textStyle = TextStyle.Default.copy(
                        color = Color(0xFF333333),
                        fontSize = getXfsp(14),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    ),
                    label = {
                        Text(text = stringResource(R.string.emailPlace), color = Color(0xFF212121), fontSize = getXfsp(14))
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            // 回车时操作
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = colorResource(R.color.transparent),
                        unfocusedIndicatorColor = colorResource(R.color.transparent),
                        focusedContainerColor = colorResource(R.color.transparent),
                        unfocusedContainerColor = colorResource(R.color.transparent)
                    )
                )
            }

            // The submit box constructs MbrHomePageSubmitClick with the scope, the view model and
            // the snackbar host, then calls it at once with the trailing (). A fresh one is made
            // on each tap and sees the field values as they are at that moment.
            Box(
                modifier = Modifier
                    .padding(start = getXfdp(15), top = getXfdp(56), end = getXfdp(15))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .height(getXfdp(40))
                    .background(
                        colorResource(R.color.textColor_graye6),
                        shape = RoundedCornerShape(getXfdp(3))
                    )
                    .clip(RoundedCornerShape(getXfdp(3)))
                    .clipToBounds()
                    .debouncedClickable(onClick = {

                        MbrHomePageSubmitClick(coroutineScope, userInfoViewModel, snackBarState)()

                    }), contentAlignment = Alignment.Center
            ) {
                // The white label relies on the grey rounded background drawn by the Box modifier
                // above for contrast.
                Text(
                    text = "确认更改",
                    color = Color.White,
                    fontSize = getXfsp(15),
                    fontWeight = FontWeight.Normal
                )
            }

        }
    }
}
