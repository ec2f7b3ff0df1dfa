package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel

class MbrHomePageSexSelected(private val userInfoViewModel: UserInfoViewModel) :
    (Int, String) -> Unit {
    /**
     * p1 must be a valid index into sexList. Only "女" maps to sex 2; every other entry maps to 1.
     */
    override fun invoke(p1: Int, p2: String) {
        userInfoViewModel.usersex = userInfoViewModel.sexList[p1]
        if(userInfoViewModel.sexList[p1]=="女"){
            userInfoViewModel.mbrinfomode?.sex=2
        }else{
            userInfoViewModel.mbrinfomode?.sex=1
        }

    }

}
