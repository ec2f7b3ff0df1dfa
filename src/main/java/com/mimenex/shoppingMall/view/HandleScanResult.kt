/*
 * Routes a scanned string one of two ways based on isType: when it is true, the scan fills
 * postScanCode and getscanCode is called; otherwise the app navigates to the anti-counterfeiting
 * page with the scan attached.
 */
package com.mimenex.shoppingMall.view

import android.net.Uri
import android.util.Log

import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

// 处理扫码结果
internal suspend fun handleScanResult(
    shoppingListViewModel: ShoppingListViewModel,
    result: String,
    unifyViewModel: ShoppingMallViewModel
) {
    if(shoppingListViewModel.isType.value == true){
        shoppingListViewModel.postScanCode.value.terminalType = "APP"
        // Only the text after the first '=' is kept: "k=ABC" gives "ABC" and "k=A=B" gives "A".
        // With no '=', the whole string is used.
        val partString = result.split("=")
        if (partString.size > 1) {
            shoppingListViewModel.postScanCode.value.redPacket = partString[1]
        } else {
            shoppingListViewModel.postScanCode.value.redPacket = result
        }
        shoppingListViewModel.getscanCode()
        Log.v("saomazsj", result)
    }else{
        // The URI-encoded result is passed as the securityCode query value.
        unifyViewModel.navigateTo("anti_counterfeiting_code_information_page/{securityCode}?securityCode=" + Uri.encode(result)  )
    }



    Log.v("saomazsj", result)
}
