/*
 * Appends the loaded brands to empowerBrandList and then marks dataInit.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.EmpowerBrandMode

internal fun UserInfoViewModel.onBrandLoaded(
    data: LiveDataWrapper<EmpowerBrandMode>
) {
    // If data or its list is null, nothing is added, but dataInit is still set to true.
    data.data?.list?.let {
        empowerBrandList.addAll(it)

    }
    dataInit.value = true

}
