package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel

class MbrHomePageSexSelected(private val userInfoViewModel: UserInfoViewModel) :
    (Int, String) -> Unit {
    /**
     * index must be a valid index into sexList. Only "女" maps to sex 2; every other entry maps to 1.
     */
    override fun invoke(index: Int, name: String) {
        userInfoViewModel.usersex = userInfoViewModel.sexList[index]
        if(userInfoViewModel.sexList[index]=="女"){
            userInfoViewModel.mbrinfomode?.sex=2
        }else{
            userInfoViewModel.mbrinfomode?.sex=1
        }

    }

}
