/*
 * Holds one live broadcast's fields as mutable properties, each defaulting to zero or an empty
 * string, never null.
 */
package com.mimenex.shoppingMall.model

/**
 * 直播活动数据类
 */
class LiveBroadcastItem {
    var liveId: Int = 0
    var liveState:Int = 0
    var liveTitle:String = ""
    var liveUrl:String = ""
    var liveDescribe:String = ""
    var playbackUrl:String = ""
    var coverImgUrl:String = ""
    var coverImgUrl1:String = ""
    var liveDateStr:String = ""
    /**
     * Start and end times are kept as plain strings, with no date parsing or checking.
     */
    var startTime:String = ""
    var endTime:String = ""
}
