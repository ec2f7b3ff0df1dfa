/*
 * Pairs a fixed code with a message that starts empty.
 */
package com.mimenex.app.iat.model

class CodeInfo(val code: String) {
    var msg = ""
}
