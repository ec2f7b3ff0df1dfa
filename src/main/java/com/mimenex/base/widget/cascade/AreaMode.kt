/*
 * Holds one area record as plain mutable properties. Every property starts at 0 or an empty
 * string, so a new instance can be used before any field is set.
 */
package com.mimenex.base.widget.cascade

class AreaMode {

    var areaId:Int=0
    var createDate:String=""
    var createUserId:Int=0
    var lastModifyUserId:Int=0
    var lastModifyDate:String=""
    var cdEnclon:String=""
    var cdEnclat:String=""
    var versionId:Int=0
    var parentAreaId:Int=0
    var nodePath:String=""
    var levelId:Int=0
    var isLeaf:Int=0
    var fusionmapFk:String=""
    var orderNum:Int=0
    var remark:String=""
    var areaCode:String=""
    var areaName:String=""
    var nodeFullName:String=""

}
