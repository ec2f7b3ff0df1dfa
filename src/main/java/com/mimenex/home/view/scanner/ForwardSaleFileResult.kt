/*
 * Resumes a waiting coroutine with the sale file wrapper; failures stay inside the wrapper and are
 * never thrown.
 */
package com.mimenex.home.view.scanner

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.home.model.response.SaleFileInfo

import kotlin.coroutines.Continuation

internal fun forwardSaleFileResult(
    cont: Continuation<LiveDataWrapper<SaleFileInfo>>,
    it: LiveDataWrapper<SaleFileInfo>,
) {
    cont.resumeWith(Result.success(it))
}
