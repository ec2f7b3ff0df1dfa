/*
 * Copies the checkbox value into isDoYouAgree, which the submit action checks before sending
 * anything.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class UpdateAgreement(private val merchantsSettleInViewModel: MerchantsSettleInViewModel) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        merchantsSettleInViewModel.isDoYouAgree.value = it
    }

}
