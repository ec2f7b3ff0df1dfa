/*
 * Text-change callback that writes each new string straight into the view model's companyName
 * field, unchanged.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

private class CompanyNameSetter(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        merchantsSettleInViewModel.companyName=it
    }
}
