/*
 * Holds the names and ids of a province, city and area; names start empty and ids start at -1.
 */
package com.mimenex.shoppingMall.model

class CorrespondenceMode {
    var provinceName = ""
    var cityName = ""
    var areaName = ""
    var provinceId = -1
    var cityId = -1
    var areald = -1
}
