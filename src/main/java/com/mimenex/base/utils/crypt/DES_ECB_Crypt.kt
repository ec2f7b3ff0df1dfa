/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, taking the key from the
 * first 8 password bytes. Ciphertext travels through the package's Base64 helper. No IV is
 * involved, so init takes only the key.
 */
package com.mimenex.base.utils.crypt

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DES_ECB_Crypt {
    /**
     * ECB encrypts each 8-byte block separately. Padding always adds 1 to 8 bytes, so a 13-byte
     * input yields 16 bytes of ciphertext.
     */
    val transformation = "DES/ECB/PKCS5Padding"
    val algorithm = "DES"

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance(transformation)
        val keyFactory = SecretKeyFactory.getInstance(algorithm)
        // Passwords under 8 bytes throw InvalidKeyException here, and bytes after the eighth do
        // not change the key.
        val key = keyFactory.generateSecret(DESKeySpec(password.toByteArray()))
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encode(cipher.doFinal(input.toByteArray()))
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance(transformation)
        val keyFactory = SecretKeyFactory.getInstance(algorithm)
        val key = keyFactory.generateSecret(DESKeySpec(password.toByteArray()))
        cipher.init(Cipher.DECRYPT_MODE, key)
        // If the decoded length is not a multiple of 8, doFinal throws IllegalBlockSizeException.
        // A wrong key usually makes the padding check throw BadPaddingException.
        return String(cipher.doFinal(Base64.decode(input)))
    }
}
