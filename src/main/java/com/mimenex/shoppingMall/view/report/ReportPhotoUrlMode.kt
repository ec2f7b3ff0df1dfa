package com.mimenex.shoppingMall.view.report

/**获取附件集合*/

class ReportPhotoUrlMode(var imageurl: String, val url: String)
