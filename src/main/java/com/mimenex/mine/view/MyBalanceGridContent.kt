/*
 * Fills a lazy grid with one MyBalance cell per balanceitemList entry, showing its numtext and
 * nametext.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.key
import com.mimenex.mine.viewmodel.MyBalanceModel

private class MyBalanceGridContent(
    private val myBalanceModel: MyBalanceModel,
) : Function1<LazyGridScope, Unit> {
    override operator fun invoke(p1: LazyGridScope) {
        val balanceitemList = myBalanceModel.balanceitemList
        // key(item) ties each cell's composition state to the item value rather than to its grid
        // position.
        p1.itemsIndexed(balanceitemList) { _, item ->
            key(item) {
                MyBalance(
                    item.numtext,
                    item.nametext
                )
            }
        }
    }
}
