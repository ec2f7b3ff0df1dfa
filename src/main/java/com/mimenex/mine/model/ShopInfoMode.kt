/*
 * Holds a shop's registration details: the owner's identity and contact, document and photo
 * attachment URLs, company, payment and region data. Every property is nullable and mutable, and
 * the constructor copies each argument straight into the matching property with no checks, so
 * callers may pass any subset by name.
 */
package com.mimenex.mine.model

class ShopInfoMode {
    var shopId: Int?=0  // 店铺id
    var chargeBackUrl:String?=""   // 负责人身份证反面照 URL
    var chargeFrontUrl:String?="" // 负责人身份证正面照 URL
    var personInCharge:String?=""  // 负责人姓名
    var chargePhone:String?=""  // 负责人手机号
    var depositUrl:String?=""  // 保证金证明 附件地址
    var seatsUrl:String?=""    // 店面照片 附件地址
    var otherBrand:String?=""  // 所有商品品牌
    var licenseUrl:String?="" // 营业执照扫描件 URL
    var companyName:String?=""  // 公司名称
    var companyAddress:String?="" // 公司地址
    var shopUrl:String?=""  // 店铺支付二维码或公司对公账号 URL附件地址
    var paymentAccount:String?=""  // 店铺收款账号
    /**
     * Region ids are held as strings, unlike the Int shopId.
     */
    var provinceId:String?=""  // 所在省
    var cityId:String?=""  // 所在市
    var districtId:String?=""  // 所在区
    var shopName:String?="" // 店铺名称
    var richText:String?=""

    /**
     * Each parameter defaults to the same value as its property, so ShopInfoMode() gives shopId 0
     * and empty strings; an explicit null argument is stored as null and replaces that default.
     */
    constructor(
        shopId: Int ?= 0,
        chargeBackUrl: String?="",
        chargeFrontUrl: String?="",
        personInCharge: String?="",
        chargePhone: String?="",
        depositUrl: String?="",
        seatsUrl: String?="",
        otherBrand: String?="",
        licenseUrl: String?="",
        companyName: String?="",
        companyAddress: String?="",
        shopUrl: String?="",
        paymentAccount: String?="",
        provinceId: String?="",
        cityId: String?="",
        districtId: String?="",
        shopName: String?="",
        richText: String?="") {
        this.shopId = shopId
        this.chargeBackUrl = chargeBackUrl
        this.chargeFrontUrl = chargeFrontUrl
        this.personInCharge = personInCharge
        this.chargePhone = chargePhone
        this.depositUrl = depositUrl
        this.seatsUrl = seatsUrl
        this.otherBrand = otherBrand
        this.licenseUrl = licenseUrl
        this.companyName = companyName
        this.companyAddress = companyAddress
        this.shopUrl = shopUrl
        this.paymentAccount = paymentAccount
        this.provinceId = provinceId
        this.cityId = cityId
        this.districtId = districtId
        this.shopName = shopName
        this.richText = richText
    }
}
