/*
 * Function object that always returns a fixed page count of 2.
 */
package com.mimenex.cloudService.features.batterypower.view

object PagerPageCount : () -> Int {
    override fun invoke(): Int {
        return 2// 页面数量
    }

}
