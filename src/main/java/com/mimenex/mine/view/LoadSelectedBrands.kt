/*
 * Rebuilds the settle-in brand list from the brands the user has marked, but only when the shop
 * status is not 1; a null status also counts as not 1. Each selected brand's id goes into
 * shopBrandDetailList and its name into a comma-joined brandName, and then the brand loading flag
 * is cleared.
 */
package com.mimenex.mine.view

import com.mimenex.mine.model.ShopBrandDetailList
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

class LoadSelectedBrands(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val userInfoViewModel: UserInfoViewModel
) :
    () -> Unit {
    override fun invoke() {
        if (merchantsSettleInViewModel.shopStatus == null || merchantsSettleInViewModel.shopStatus != 1) {
            merchantsSettleInViewModel.shopBrandDetailList.clear()
            for (item in userInfoViewModel.empowerBrandList) {
                if (item.isSelect == 1) {
                    merchantsSettleInViewModel.shopBrandDetailList.add(
                        ShopBrandDetailList(
                            brandId = item.brandId
                        )
                    )
                    // The first match replaces any earlier brandName and later ones append, so
                    // brands A then B give "A,B".
                    if (merchantsSettleInViewModel.shopBrandDetailList.size == 1) {
                        merchantsSettleInViewModel.brandName = item.brandName

                    } else {
                        merchantsSettleInViewModel.brandName += ",${item.brandName}"
                    }
                }
            }
            userInfoViewModel.isBrandLoading.value = false
        }
    }

}
