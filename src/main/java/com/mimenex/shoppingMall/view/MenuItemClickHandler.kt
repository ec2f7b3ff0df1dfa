/*
 * Maps a tapped menu index to a navigation route. Whenever the stored loginType is 0, it sends the
 * user to the login page instead.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

// 不同类型的按钮以及点击事件
internal class MenuItemClickHandler(
    private val unifyViewModel: ShoppingMallViewModel
) : Function1<Int, Unit> {
    override fun invoke(item: Int) {
        // loginType is read from MMKV on every click, so the check always follows the current
        // stored value.
        val  loginType =  MMKVUtils.getInt("loginType")
        if(loginType != 0){
            // Indices outside 0 to 4 match no branch and do nothing.
            when(item){
                0-> unifyViewModel.navigateTo("me_message_page" )
                1-> unifyViewModel.navigateTo(DestShoppingMall.InteractionActivitiesPage.route )
                2-> unifyViewModel.navigateTo("member_benefits_page" )
                3-> unifyViewModel.navigateTo(DestShoppingMall.CounterfeitGoodsReportPage.route)
                // The warranty-list H5 address goes into the url query of the shopping web view
                // route.
                4-> unifyViewModel.navigateTo(DestShoppingMall.ShoppingWebView.route + "?url=" + WebViewConnect.H5_WARRANTY_LIST)
            }
        }else{
            unifyViewModel.navigateTo("login_new_page")

        }


    }
}
