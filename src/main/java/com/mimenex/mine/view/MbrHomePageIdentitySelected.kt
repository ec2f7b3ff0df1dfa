package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel

class MbrHomePageIdentitySelected(private val userInfoViewModel: UserInfoViewModel) :
    (Int, String) -> Unit {
    /**
     * index points into both identityList and identityNameList, so the two lists must match in order and
     * length.
     */
    override fun invoke(index: Int, name: String) {
        userInfoViewModel.mbrinfomode?.identityId =
            userInfoViewModel.identityList[index].codeId
        userInfoViewModel.mbrinfomode?.identityName =
            userInfoViewModel.identityList[index].codeName
        userInfoViewModel.useridentity = userInfoViewModel.identityNameList[index]
    }
}
