/*
 * Carries the member home screen's data: profile, region, points, coupon and address counts,
 * wallet amounts and order counts by status. Fields with private setters are never assigned in
 * this class. Code outside it can only read them and sees their zero defaults unless they are set
 * some other way.
 */
package com.mimenex.mine.model

class MbrHomeMode {
    /**
     * These two amounts are Double, while balanceAmount below is a String defaulting to "0".
     */
    var unenterAccountAmount:Double = 0.0//代入账金额
        private set
    val balanceAmount:String = "0" //可提币
    var withdrawAmount:Double = 0.0//可提现金额
        private set
    var isSign:Int = 0 //是否已签到
    var isBindWx:Int = 0       //是否绑定服务号微信
        private set
    var mbrId:Int = 0//用户id
        private set
    val mbrNickName:String = "" //昵称
    val mbrName:String = "" //名称
    val mbrEmail:String = ""
    val mbrPhoto:String = ""
    val mbrPhoto1:String = ""
    var sex:Int = 0
        private set
    var totalPoints:Int = 0//	总积分
        private set
    val usablePoints:String = "0" //可用积分
     var mbrType:Int = 0   //会员类型
        private set
     var enterpriseAuthState:Int = 0  //企业认证状态
        private set
    val provinceId:String = ""
    val provinceName:String = ""
    val cityId:String = ""
    val cityName:String = ""
    val districtId:String = ""
    val districtName:String = ""
    val birthday:String = ""
    /**
     * Like usablePoints and addressNum, this count is a String defaulting to "0", unlike the Int
     * order counts below.
     */
    val couponNum:String = "0"//卡券数量
    val levelNo:String = "" //会员等级
    val levelName:String = ""  //会员等级名称
    val addressNum:String  = "0"//地址数量
    val headImgUrl:String = ""
    var unpayNum:Int =0 //待付款数量
        private set
    var undeliverNum:Int = 0//待发货数量
        private set
    var unreceiveNum:Int = 0//待收货数量
        private set
    var afterSaleNum:Int = 0 //售后数量
        private set
    var evaluateNum:Int = 0//待评价数量
        private set
    val openid:String = ""
    val unionid:String = ""
    val inviterMemberId:String = ""
    val memberNo:String = ""    // 会员编号

}
