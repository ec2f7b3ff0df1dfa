package com.mimenex.app.iat.model.response

/**
 * data is the AES-encrypted sign-in payload (or the code-sent mark), decrypted by the caller.
 */
data class SignInResponse(val code: Int, val msg: String?, val data: String?)
