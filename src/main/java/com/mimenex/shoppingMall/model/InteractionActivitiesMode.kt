package com.mimenex.shoppingMall.model

//活动列表数据类
data class InteractionActivitiesMode(
    val actDesc: String? = "",
    val actId:Int,
    val actState: Int,
    val actTitle: String? = "",
    val actTypeName: String? = "",
    val endTime: String? = "",
    val frontImg: String? = "",
    val frontImg1: String? = "",
    val startTime: String? = "",
    val actType: Int? = 0
)
