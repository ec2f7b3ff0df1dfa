package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel

class MbrHomePageIdentitySelected(private val userInfoViewModel: UserInfoViewModel) :
    (Int, String) -> Unit {
    /**
     * p1 indexes both identityList and identityNameList, so the two lists must match in order and
     * length.
     */
    override fun invoke(p1: Int, p2: String) {
        userInfoViewModel.mbrinfomode?.identityId =
            userInfoViewModel.identityList[p1].codeId
        userInfoViewModel.mbrinfomode?.identityName =
            userInfoViewModel.identityList[p1].codeName
        userInfoViewModel.useridentity = userInfoViewModel.identityNameList[p1]
    }
}
