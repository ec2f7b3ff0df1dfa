package com.mimenex.mine.model

/**
 * Level numbers and IDs are Int; image and name fields default to empty strings.
 */
class Level {
    var level:Int = 0 // 会员等级
    var levelId:Int = 0 //等级ID
    var levelImg:String = "" //等级图标1
    var levelImg1:String = "" //等级图标2
    var levelName:String = "" //等级名稱
    var levelNo:String = ""
    /**
     * Null rather than empty when no coupons are set, so callers must check.
     */
    var couponList: List<Coupon>? = null
    var nextLevelCondition:Int = 0// 到达下一等级所需累计积分数
    //是否当前会员等级
    var isCurrentLevel:Int = 0
}
