/*
 * Holds one member's profile as mutable properties defaulting to empty or zero: names, photos,
 * contact, region, open ids, inviter, birthday and identity.
 */
package com.mimenex.shoppingMall.view.report

/**会员信息*/
class ReportMbrInfoMode{

     /**
      * Type is inferred as Int from the zero.
      */
     var mbrId = 0
     var mbrName: String = ""
     var mbrNickName: String = ""
     var mbrPhoto: String = ""
     var mbrPhoto1: String = ""
     var mbrEmail: String = ""
     var mbrType: Int = 0
     var sex: Int = 0
     /**
      * Region ids are strings, while mbrId and identityId are integers.
      */
     var provinceId: String = ""
     var provinceName: String = ""
     var cityId: String = ""
     var cityName: String = ""
     var districtId: String = ""
     var districtName: String = ""
     var headImgUrl: String = ""
     var headImgUrl1: String = ""
     var openid: String = ""
     var unionid: String = ""
     var inviterMemberId: String = ""
     var mbrMobile: String = ""
     var birthday: String = ""
     var identityId: Int = 0
     var identityName: String = ""
}
