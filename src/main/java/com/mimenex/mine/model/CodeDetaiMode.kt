/*
 * No constructor sets its four read-only properties, so they keep their zero or empty defaults.
 */
package com.mimenex.mine.model

class CodeDetaiMode {
    val codeId: Int = 0
    val isUse: Int = 0

    val codeName : String = ""
    val codeValue:String = ""

}
