/*
 * Publishes the response to _identityData, appends its entries to identityList and their names to
 * identityNameList, then sets dataInit.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.CodeDetaiMode

internal fun UserInfoViewModel.onCodeDetailListLoaded(
    data: LiveDataWrapper<List<CodeDetaiMode>>
) {
    _identityData.value = data
    data.data?.let { identityList.addAll(it) }

    // Maps the whole of identityList, including entries added by earlier calls.
    identityNameList.addAll(identityList.map {
        it.codeName
    })
    dataInit.value = true

}
