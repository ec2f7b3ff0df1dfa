/*
 * Switches the balance tab: it stores the index, resets paging to page 1, sets the withdraw type
 * and reloads.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MyBalanceModel

private class MyBalanceTabSelectAction(
    private val myBalanceModel: MyBalanceModel,
) : Function1<Int, Unit> {
    override operator fun invoke(it: Int) {
        myBalanceModel.myBalanceTabIndex.value = it
        myBalanceModel.itempage.value = 1 //记得初始化页码
        // Tabs 0, 1 and 2 give types 1, 2 and 3, while any other index keeps the previous type.
        when (it) {
            0 -> {
                myBalanceModel.withdrawType.value = 1
            }

            1 -> {
                myBalanceModel.withdrawType.value = 2
            }

            2 -> {
                myBalanceModel.withdrawType.value = 3
            }
        }
        // Cleared so rows of the old type don't mix with the fetched ones.
        myBalanceModel.accountBalanceItem.clear()
        myBalanceModel.getmemberBalanceWithdraw(
            myBalanceModel.withdrawType.value,
            myBalanceModel.itempage.value
        )
    }
}
