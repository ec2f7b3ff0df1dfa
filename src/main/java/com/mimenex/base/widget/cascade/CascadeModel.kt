package com.mimenex.base.widget.cascade

/**
 * 级联选择的一项
 * @param label 显示文字
 * @param value 值（如地区id）
 * @param index 在上一级children中被选中的位置，-1 表示"请选择"占位
 * @param children 下一级选项
 */
class CascadeModel(
    var label: String,
    var value: String,
    var index: Int,
    var children: List<CascadeModel>?
)
