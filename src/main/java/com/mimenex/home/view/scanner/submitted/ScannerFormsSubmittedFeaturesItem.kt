package com.mimenex.home.view.scanner.submitted

/**
 * 提交成功页的权益条目: 标题与说明
 */
data class ScannerFormsSubmittedFeaturesItem(val title: String, val message: String)
