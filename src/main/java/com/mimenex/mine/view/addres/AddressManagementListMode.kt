/*
 * Holds one page of address results with its paging counts; every field starts at zero or an empty
 * list.
 */
package com.mimenex.mine.view.addres

import androidx.annotation.Keep

@Keep
class AddressManagementListMode {
    val currPage : Int = 0 //当前页码
    val list : List<AddressManagementMode> = listOf()
    val pageSize : Int = 0 // 每页条数
    val totalCount:Int = 0//总条数
    val totalPage:Int = 0//总页数
}
