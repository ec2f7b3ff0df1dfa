/*
 * Encrypts a string with AES, using the raw password bytes as the key, and passes the ciphertext
 * through the package's Base64 helper. Decrypt reverses both steps and returns the original text
 * only when it is given the same password.
 */
package com.mimenex.base.utils.crypt

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AESCrypt {
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(input: String, password: String): String {
        // The bare "AES" name leaves the mode and padding to the provider's defaults, so decrypt
        // must run with the same provider settings.
        val cipher: Cipher = Cipher.getInstance("AES")
        // The UTF-8 password bytes are used as the key unchanged, so there must be 16, 24 or 32 of
        // them; a 10-character ASCII password gives 10 bytes, and init throws InvalidKeyException.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(password.toByteArray(), "AES")
        )
        return Base64.encode(cipher.doFinal(input.toByteArray()))
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(input: String, password: String): String {
        val cipher: Cipher = Cipher.getInstance("AES")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(password.toByteArray(), "AES")
        )
        // The decrypted bytes are read back as UTF-8, the same charset that toByteArray used on
        // the input in encrypt.
        return String(cipher.doFinal(Base64.decode(input)))
    }
}
