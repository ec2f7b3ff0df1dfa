/*
 * Takes the levels picked in a cascading area picker and acts only when exactly three are given.
 * It closes the area dialog and stores a slash-joined label path in the view model. It also copies
 * each level's value and label into mbrinfomode as province, city and district. Any other count
 * keeps the dialog open and shows a snackbar.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.mimenex.base.widget.cascade.CascadeModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
地区选中
 */
class MbrHomePageAreaSelected(
    private val isArea: MutableState<Boolean>,
    private val userInfoViewModel: UserInfoViewModel,
    private val scope: CoroutineScope,
    private val snackBarState: SnackbarHostState
) : (List<CascadeModel>) -> Unit {
    override fun invoke(mode: List<CascadeModel>) {
        if (mode.size == 3) {
            isArea.value = false
            // Labels join in pick order, so A, B, C become "A/B/C".
            userInfoViewModel.userArea = mode[0].label
            userInfoViewModel.userArea += "/" + mode[1].label
            userInfoViewModel.userArea += "/" + mode[2].label

            // The ids and names are skipped while mbrinfomode is null.
            userInfoViewModel.mbrinfomode?.provinceId = mode[0].value
            userInfoViewModel.mbrinfomode?.cityId = mode[1].value
            userInfoViewModel.mbrinfomode?.districtId = mode[2].value
            userInfoViewModel.mbrinfomode?.provinceName = mode[0].label
            userInfoViewModel.mbrinfomode?.cityName = mode[1].label
            userInfoViewModel.mbrinfomode?.districtName = mode[2].label

        } else {
            // showSnackbar suspends, so it runs in a coroutine on the given scope.
            scope.launch {
                snackBarState.showSnackbar("请选择完整的省市区")
            }
        }
    }
}
