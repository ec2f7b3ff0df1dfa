package com.mimenex.shoppingMall.model

/**
 * Every field is a String, including promoType and level, so compare values as text such as "0".
 * labels must be split on commas.
 */
class EcPromo {
    /**
     * 活动名称
     */
    var promoName = ""
    /**
     * 活动ID
     */
    var promoId = ""

    /**
     * 促销类型. 0:供求特价; 1:换购产品; 2:套装促销; 3:赠送配件;
     */
    var promoType = ""
    /**
     * 阶梯ID
     */
    var thresholdId = ""
    /**
     * 促销标签名称;多个标签以逗号作为分隔符
     */
    var labels = ""
    /**
     * 备注
     */
    var remark = ""

    /**
     * 商品ID ,
     */
    var goodsId = ""
    /**
     * 会员类型:CG::藏购;XF::消费;
     */
    var mbrType = ""

    /**
     * 级别
     */
    var level = ""

}
