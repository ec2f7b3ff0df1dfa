package com.mimenex.antiCounterfeitingCode.mode

/**
 * Every parameter has a default, so an instance can be built with no arguments, but all types stay
 * nullable and callers must still handle null. The "one" and "two" fields form parallel sets, yet
 * cityId is an Int while twoCityId is a String. Only the trailing fields are var. As a plain
 * class, equality is by reference.
 */
class ScanCodeMode(
    val centralName: String?="",//二级中心名字
    val cityId: Int?=0,//城市id
    val createDate: String?="",//创建时间
    val createUserId: String?="",//创建人Id
    val id: String?="",//自增id
    val insuranceName: String?="",//保险公司名称
    val insuranceNo: String?="",//保险单号
    val isChannel: Int?=0,//是否为渠道专用
    val isInsurance: Int?=0,//是否是保险
    val md5RedPacket: String?="",//红包
    val oneAddr: String?="",//一级地址
    val oneAmount: String?="",//一级金额
    val oneBaseRuleId: String?="",//一级基础规则ID
    val oneLatitude: String?="",//一级纬度坐标
    val oneLongitude: String?="",//一级经度坐标
    val onePhone: String?="",//一级手机号
    val oneRuleId: String?="",//一级规则id
    val oneTerminalType: String?="",
    val oneUser: String?="",//一级用户名字
    val openid: String?="",
    val provinceId: String?="",//省份id
    val redPacket: String?="",//红包ID
    val remark: String?="",//备注
    val saleName: String?="",//销售员
    val scanCount: String?="",//当前产品扫码的次数
    val twoAddr: String?="",//二级地址
    val twoAmount: String?="",//二级积分
    val twoBaseRuleId: String?="",//二级基础规则ID
    val twoCityId: String?="",//二级城市id
    val twoLatitude: String?="",//二级纬度坐标
    val twoLongitude: String?="",//二级经度坐标
    val twoOpenid: String?="",//二级id
    val twoPhone: String?="",//二级手机号
    val twoProvinceId: String?="",//二级省份id
    val twoRuleId: String?="",//二级规则ID
    val twoTerminalType: String?="",
    val twoUser: String?="",//二级用户名称
    val updateDate: String?="",//更新时间
    val updateUserId: String?="",//更新人
    var code: Int? =0,//接口请求后成功或失败的code
    var latitude: String?="",//当前纬度
    var feedbackPhone: String?="",//反馈手机号
    var securityCode: String?="",//溯源码
    var productNo: String?="",//产品编号
    var productName: String?="",//产品名称
    var feedbackName: String?="",//反馈人
    var longitude: String?="",//当前经度
    var msgCode: Int? =0,//账号登录后唯一性校验码
    var oneAmountTips: String?=""//弹窗提示
)
