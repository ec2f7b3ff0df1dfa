/*
 * Int codes 0, 1 and 2 that RNLDataWrapper stores in its operation field.
 */
package com.mimenex.base.arch.repository.livedata

enum class RNLOptType(val code: Int) {
    INIT(0),
    REFRESH(1),
    LOADMORE(2);
}
