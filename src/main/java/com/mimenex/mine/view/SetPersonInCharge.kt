package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class SetPersonInCharge(private val merchantsSettleInViewModel: MerchantsSettleInViewModel) :
    (String) -> Unit {
    /**
     * Stores the text exactly as typed, with no trimming or validation.
     */
    override fun invoke(it: String) {
        merchantsSettleInViewModel.personInCharge = it
    }

}
