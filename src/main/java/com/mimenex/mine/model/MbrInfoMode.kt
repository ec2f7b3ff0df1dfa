/*
 * Holds a member's editable profile: identity, type, names, photos, region, social ids, mobile,
 * birthday and member number. Every field is a public var with an empty or zero default.
 */
package com.mimenex.mine.model

class MbrInfoMode {
    var identityId:Int = 0 //身份
    var identityName:String = ""//身份名称
    var mbrId:Int = 0
    var mbrType:Int = 0 //会员类型
    var sex:Int = 0
    var mbrName:String = ""
    var mbrNickName:String = ""// 	昵称
    var mbrPhoto:String = "" //图片
    var mbrPhoto1:String = "" //图片缩略图
    var mbrEmail:String = ""
    var provinceId:String = ""
    var provinceName:String = ""
    var cityId:String = ""
    var cityName:String = ""
    var districtId:String = ""
    var districtName:String = ""
    var headImgUrl:String =""
    /**
     * headImgUrl1 pairs with headImgUrl the way mbrPhoto1 pairs with mbrPhoto.
     */
    var headImgUrl1:String =""
    var openid:String = ""
    var unionid:String = ""
    var inviterMemberId:String = "" //推荐人id
    var mbrMobile:String = ""
    var birthday:String = ""// 	生日
    var memberNo:String = ""  //会员编号
}
