/*
 * Click action that starts the scanner from the hosting activity and handles its callback by
 * launching a coroutine block in the given scope.
 */
package com.mimenex.shoppingMall.view

import android.content.Context
import android.view.View
import com.mimenex.base.ex.findActivity
import com.mimenex.base.scan.ScanMaster
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScanStarter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val localView: View,
    private val shoppingListViewModel: ShoppingListViewModel,
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        // Only the "success" result is handled; any other result string does nothing.
        ScanMaster.startScan(context.findActivity()) { result, value ->
            when (result) {
                "success" -> {
                    // A non-empty value launches the parts-save block with both view models, while
                    // a null or empty one launches the view-update block with the local view.
                    if (!value.isNullOrEmpty()) {
                        scope.launch(block = ScanPartsSaveBlock(shoppingListViewModel, value, unifyViewModel))
                    } else {
                        scope.launch(block = ScanViewUpdateBlock(localView, context))
                    }
                }
            }
        }
    }
}
