/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding. Each call derives both
 * the key and the IV from the same password bytes, so the two methods agree only when they are
 * given the same password. In both directions the ciphertext passes through the package's Base64
 * helper.
 */
package com.mimenex.base.utils.crypt

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object DES_CBC_Crypt {
    /**
     * With PKCS5Padding, the output length is the input length rounded up to the next multiple of
     * 8: a 5-byte input gives 8 bytes, and an 8-byte input gives 16.
     */
    val transformation = "DES/CBC/PKCS5Padding"
    val algorithm = "DES"

    @Throws(
        InvalidAlgorithmParameterException::class,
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
        // The key is built before the IV, so a password under 8 bytes fails here with
        // InvalidKeyException rather than later in IvParameterSpec.
        val key: Key = keyFactory.generateSecret(DESKeySpec(password.toByteArray()))
        // The password bytes serve as the IV as well as the key
        cipher.init(
            Cipher.ENCRYPT_MODE,
            key,
            IvParameterSpec(password.toByteArray(), 0, 8)
        )
        return Base64.encode(cipher.doFinal(input.toByteArray()))
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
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
        val key: Key = keyFactory.generateSecret(DESKeySpec(password.toByteArray()))
        // The IV is again the first 8 password bytes. In CBC a different IV would garble only the
        // first decrypted block, while a wrong key breaks every block.
        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            IvParameterSpec(password.toByteArray(), 0, 8)
        )
        // The Base64 text is decoded before doFinal, and the plain bytes are read back as UTF-8 to
        // match the encoding encrypt used.
        return String(cipher.doFinal(Base64.decode(input)))
    }
}
