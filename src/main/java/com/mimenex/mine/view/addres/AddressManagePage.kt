/*
 * Shows a scrollable, paged list of the member's saved addresses, each row swipeable for two
 * actions, plus a button for creating a new address. Address data, the page counter and loading
 * state come from the address view model, while navigation goes through the mine view model once
 * it has been given NavActions for this controller. Scrolling to the bottom raises the page number
 * and fetches that page, and resuming the screen calls the view model's onResume. Deleting takes
 * two steps: a swipe records the request and opens the shared confirmation dialog, and confirming
 * that dialog runs the delete from a coroutine.
 */
package com.mimenex.mine.view.addres

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.linversion.swipe.SwipeAction
import com.linversion.swipe.SwipeableActionsBox
import com.mimenex.base.ex.xfPadding
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.divider.XFDivider
import com.mimenex.base.widget.image.CImage
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.text.XFText
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.BottomButton
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.launch

/**
 * The type string is only passed to the callback built for choosing an address, so how a tap on a
 * row behaves depends on the caller's route argument.
 */
@Composable
fun AddressManagePage(
    navController: NavHostController,
    type:String
) {
    // Both view models are obtained through Hilt, so they are scoped to the current navigation
    // entry and keep their state across recompositions.
    val addrViewModel: AddressViewMode = hiltViewModel()
    val mineViewModel:MineViewModel = hiltViewModel()
    // Keying remember on navController keeps a single NavActions instance as long as the
    // controller stays the same, even though setupNavActions is called again on every
    // recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    mineViewModel.setupNavActions(navActions)
    val snackBarState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Compose state shared by the confirmation dialog, the swipe delete action and the delete
    // callback, so each of them can open or close the dialog.
    var isShowDeterDialog = remember {
        mutableStateOf(false)
    }
    // Draws the loading overlay from the view model's isLoading flag, so every fetch the view
    // model starts, including page loads, shows it.
    CustomLoading(
        addrViewModel.isLoading,
        text = "\u67e5\u8be2\u4e2d...",
    )
    // Runs on every lifecycle resume, not only on first composition, so the view model can react
    // when the user comes back to this screen from another destination.
    DisposableLifecycleCallbacks(
        onResume = {
            addrViewModel.onResume()
        }
    )
    // The effect restarts whenever the scroll position or the scrollable range changes, so it
    // checks the bottom condition again after each scroll and after new rows extend the content.
    LaunchedEffect(scrollState.value, scrollState.maxValue) {
        // The maxValue check matters when the content fits on screen: maxValue is then 0 and value
        // is 0, and without the check 0 >= 0 would request a page at once. With value 1200 and
        // maxValue 1200 the condition holds. After more rows arrive, maxValue grows past value, so
        // the next page is not requested until the user reaches the new bottom.
        if (scrollState.maxValue!=0&&scrollState.value >= scrollState.maxValue) {
            // The page number is raised before the fetch, so the fetch always receives the new
            // page. Page n becomes n+1 and is passed straight to getmemberAddr.
            addrViewModel.addrPage.value+=1
            addrViewModel.getmemberAddr(addrViewModel.addrPage.value)
            Log.v("zsjshu","${scrollState.value}---------------${scrollState.maxValue}")
            // 滚动到底部，刷新更多数据
        }
    }
    // imePadding shrinks the scaffold while the soft keyboard is showing, so the bottom button
    // stays above it.
    Scaffold(
        modifier = Modifier
            .imePadding(),
        topBar = {
            XFToolbar(
                titleText = "\u5730\u5740\u7ba1\u7406",
                backVisible = true,
                rootBgColor = Color(0xFFFFFFFF),
                onBackClick = AddressManageNavigateUp(mineViewModel))
        },
        snackbarHost = {
            SnackbarHost(snackBarState)
        },
        content = { innerPadding ->
            Box(Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF2F2F2)),
                contentAlignment = Alignment.BottomCenter){
                // A single dialog serves every row. Which address gets deleted is whatever the
                // swipe action recorded in the view model before it set the shared flag to true.
                CustomConfirmDialog(
                    isShow = isShowDeterDialog,
                    title ="温馨提示" ,
                    content = "是否要删除此地址？",
                    cancelClick = { isShowDeterDialog.value = false },
                    confirmClick = {
                        isShowDeterDialog.value = false
                        coroutineScope.launch {
                            // The helper returns a callback, and the trailing parentheses invoke
                            // it at once inside the launched coroutine. The dialog was already
                            // hidden on the line above, so it closes even if the delete fails.
                            AddressManageConfirmDelete(coroutineScope, addrViewModel, isShowDeterDialog, snackBarState)()
                        }
                    },
                )
                // The 80 bottom padding lets the last row scroll clear of the BottomButton, which
                // is drawn over this column at the bottom of the Box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(bottom =80.xfdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With no addresses loaded, the empty placeholder replaces the whole card.
                    if(addrViewModel.addrList.isNotEmpty()){
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 15.xfdp, end = 15.xfdp, top = 30.xfdp,bottom = 10.xfdp)
                                .background(
                                    Color(0xFFFFFFFF), shape = RoundedCornerShape(8.xfdp)
                                )
                                .clip(RoundedCornerShape(8.xfdp)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // key(addr) ties each row's composition, including its swipe state, to
                            // the address value instead of its position. Removing an earlier item
                            // therefore does not move an open swipe onto a different address.
                            addrViewModel.addrList.forEachIndexed {index,addr->
                                key(addr) {
                                // Both actions sit on the end side and trigger once the swipe
                                // passes 80dp. The first action uses the same update callback as
                                // the row's onSetDefault, so swiping and tapping lead to the same
                                // result.
                                SwipeableActionsBox(
                                    endActions = listOf(
                                        SwipeAction(
                                            onSwipe = AddressManageUpdateAddress(addrViewModel, addr),
                                            icon = {
                                                Column(
                                                    modifier = Modifier.fillMaxSize(),
                                                    horizontalAlignment = Alignment.CenterHorizontally,
                                                    verticalArrangement = Arrangement.Center
                                                ) {
                                                    // Each icon is 16dp square and shifted down 1dp,
                                                    // which lines it up with the 4-unit padded label
                                                    // below it inside the centred column.
                                                    val imgW = 16.dp
                                                    val imgH = 16.dp
                                                    val offSizeY = 1.dp
                                                    CImage(
                                                        modifier = Modifier
                                                            .width(imgW)
                                                            .height(imgH)
                                                            .offset(y = offSizeY),
                                                        painter = painterResource(id = R.mipmap.icon_set_address),
                                                        contentScale = ContentScale.Fit,
                                                    )
                                                    XFText(
                                                        text = "\u8bbe\u4e3a\u9ed8\u8ba4",
                                                        xfModifier = Modifier.xfPadding(top = 4),
                                                        color = Color(0xffC13D29),
                                                        fontSize = 10.xfsp
                                                    )
                                                }
                                            },
                                            background = Color(0xFFF2F2F2),
                                            isUndo = true,
                                            iconSize = 35.dp,
                                        ),
                                        SwipeAction(
                                            onSwipe = {
                                                // 记录待删除的地址，再弹出确认框
                                                AddressManageDeleteRequest(addrViewModel, addr, index, isShowDeterDialog)()
                                            },
                                            icon = { // 删除图标
                                                Column(
                                                    modifier = Modifier.fillMaxSize(),
                                                    horizontalAlignment = Alignment.CenterHorizontally,
                                                    verticalArrangement = Arrangement.Center
                                                ) {
                                                    // Uses the same sizing as the first action's icon,
                                                    // so both swipe buttons line up, even though this
                                                    // action's iconSize is 20dp rather than 35dp.
                                                    val imgW = 16.dp
                                                    val imgH = 16.dp
                                                    val offSizeY = 1.dp
                                                    CImage(
                                                        modifier = Modifier
                                                            .width(imgW)
                                                            .height(imgH)
                                                            .offset(y = offSizeY),
                                                        painter = painterResource(id = R.mipmap.icon_delete),
                                                        contentScale = ContentScale.Fit,
                                                    )
                                                    XFText(
                                                        text = "\u5220\u9664",
                                                        xfModifier = Modifier.xfPadding(top = 4),
                                                        color = Color(0xffC13D29),
                                                        fontSize = 10.xfsp
                                                    )
                                                }
                                            },
                                            background = Color(0xFFE60012),
                                            isUndo = true,
                                            iconSize = 20.dp,
                                        )
                                    ),
                                    swipeThreshold = 80.dp,
                                    content = {
                                        addressItem(item = addr, onchangeAddr = AddressManagePopBackWithResult(type, mineViewModel, addr),
                                            onSetDefault = AddressManageUpdateAddress(addrViewModel, addr),
                                            callBackEdit = AddressManageAddNavigation(mineViewModel, addr))
                                        if (index < addrViewModel.addrList.lastIndex) {
                                            // Dividers go only between rows. For three addresses,
                                            // indices 0 and 1 get one and index 2, the lastIndex,
                                            // does not, so the rounded card has no line at its
                                            // bottom edge.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth(),
                                                contentAlignment = Alignment.Center
                                            ) {

                                                XFDivider(
                                                    modifier = Modifier
                                                        .padding(horizontal = 10.xfdp)
                                                        .fillMaxWidth(),
                                                    color = Color(0xffEFEFEF), xfThickness = 1
                                                )
                                            }
                                        }
                                    }
                                )
                                }
                            }
                        }
                    }else{
                        // The placeholder also sits inside the scrolling column. Its height
                        // therefore feeds into maxValue, which the paging effect checks.
                        ItemsEmpty()
                    }

                }

                // The Box is aligned BottomCenter, so this button stays fixed at the bottom over
                // the scrolling list. Its click goes through the mine view model's navigation
                // rather than through the address view model.
                BottomButton(
                    name = "\u65b0\u5efa\u6536\u8d27\u5730\u5740",
                    start = 17.xfdp,
                    end = 17.xfdp,
                    bottom = 20.xfdp,
                    click = AddressManageAddNew(mineViewModel)
                )
            }
        })
}
