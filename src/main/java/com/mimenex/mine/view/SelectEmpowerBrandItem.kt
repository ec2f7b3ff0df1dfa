/*
 * Flips one brand's isSelect between 0 and 1 in the user's brand list, by position.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.mine.model.EmpowerBrandItemMode
import com.mimenex.mine.viewmodel.UserInfoViewModel

class SelectEmpowerBrandItem(
    private val item: EmpowerBrandItemMode,
    private val userInfoViewModel: UserInfoViewModel,
    private val index: Int,
    private val isDataLoaded: MutableIntState
) : () -> Unit {
    // Toggles the brand's selection and keeps the selected count in step
    override fun invoke() {
        // This reads the captured item but writes by index, so both must refer to the same entry.
        // Any isSelect other than 0 counts as selected.
        if (item.isSelect == 0) {
            userInfoViewModel.empowerBrandList[index].isSelect = 1
            isDataLoaded.value += 1
        } else {
            userInfoViewModel.empowerBrandList[index].isSelect = 0
            isDataLoaded.value -= 1
        }
    }

}
