/*
 * Handles tab taps. With a nonzero stored loginType, it records the tapped index in
 * selectedTextIndex and navigates to that tab's page; most tabs are H5 pages opened in the
 * shopping web view through a url query. A loginType of 0 goes to login and leaves the selection
 * unchanged.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

// Tab切换处理
internal class TabSelectHandler(
    private val unifyViewModel: ShoppingMallViewModel,
    private val selectedTextIndex: MutableIntState
) : Function1<Int, Unit> {
    override fun invoke(item: Int) {
        val  loginType =  MMKVUtils.getInt("loginType")
        if(loginType != 0){
            // The index is stored before the when, so a value outside 0 to 4 still changes the
            // selection while navigating nowhere.
            selectedTextIndex.intValue = item
            when(item){
                0-> unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + WebViewConnect.H5_PARTS_MALL)//商城
                1-> unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + WebViewConnect.H5_POINT_GOODS_INDEX)//积分
                // The literal "2" is appended to the H5_PARTS_MALL_ITEM address before it is
                // passed as the url.
                2-> unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + WebViewConnect.H5_PARTS_MALL_ITEM+"2")
                3-> unifyViewModel.navigateTo(DestShoppingMall.CardRollCenterPage.route)//卡卷包
                4-> unifyViewModel.navigateTo("signin_page")//签到
            }
        }else{
            unifyViewModel.navigateTo("login_new_page")
        }


    }
}
