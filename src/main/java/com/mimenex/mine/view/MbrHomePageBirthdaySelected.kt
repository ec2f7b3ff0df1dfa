/*
 * Formats a picked timestamp as a yyyy-MM-dd string and stores it as the view model's sbirthday.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel
import com.mimenex.unitrade.utils.DateUtils

class MbrHomePageBirthdaySelected(private val userInfoViewModel: UserInfoViewModel) :
    (Long) -> Unit {
    override fun invoke(timeMillis: Long) {
        userInfoViewModel.sbirthday = DateUtils.timeStamp2DateStr(timeMillis, "yyyy-MM-dd")
    }
}
