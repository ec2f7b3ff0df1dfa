/*
 * Encrypts and decrypts strings with AES, using either a fixed built-in key or a key the caller
 * passes in, and encrypts with RSA under a Base64 public key. Ciphertext always travels as Base64
 * text. Each call builds its own Cipher, so calls share no state. The decrypt methods first run
 * isBase64 and hand back non-Base64 input unchanged.
 */
package com.mimenex.unitrade.utils

import android.util.Base64
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESEncryptUtils {
    private const val PASSWORD_ENCRYPTION = "YOUR_AES_KEY_16B"
    private const val SSP_IMAGE_ENCRYPTION = "YOUR_AES_IV_16BY"
    private const val AES_ALGORITHM = "AES"
    private const val AES_TRANSFORMATION = "AES/ECB/PKCS5Padding"
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(data: String): String {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        // The AES key size follows the byte length of the constant, so it must encode to 16, 24 or
        // 32 bytes or init throws InvalidKeyException.
        val key = SecretKeySpec(PASSWORD_ENCRYPTION.toByteArray(), AES_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // NO_WRAP gives a single line with no line breaks, which matches the NO_WRAP decode in the
        // decrypt methods.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }
    fun encryptAES256CBC(data: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(PASSWORD_ENCRYPTION.toByteArray(), "AES")
        // CBC needs a 16-byte IV. The same fixed IV is used on every call, so equal inputs give
        // equal output, and decryptAES256 must use the same IV to read it back.
        val ivSpec = IvParameterSpec(SSP_IMAGE_ENCRYPTION.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }


    // AES/CBC解密，非Base64输入原样返回
    fun decryptAES256(data: String): String = try {
        if (!isBase64(data)) data  else {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec = SecretKeySpec(PASSWORD_ENCRYPTION.toByteArray(), "AES")
            val ivSpec = IvParameterSpec(SSP_IMAGE_ENCRYPTION.toByteArray())
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Every failure, including a wrong key or bad padding, surfaces as one unchecked
        // RuntimeException with the cause attached. By contrast, decrypt lets the cipher
        // exceptions through.
        throw RuntimeException("Decryption failed", e)
    }
    // RSA公钥加密
    fun encryptWithPublicKey(text: String, publicKeyBase64: String?): String? {
        try {
            val publicKeyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT)
            val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
            val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(publicKeySpec)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val encryptedBytes = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
            // DEFAULT inserts line breaks every 76 characters and adds a trailing newline, unlike
            // the NO_WRAP output of the AES methods.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, from bad key text to cipher errors, yields null instead of an
            // exception.
            return null
        }
    }

    // 通用解密（带Base64检测）
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(data: String, key: String): String {
        if (!isBase64(data)) return data

        with(Cipher.getInstance(AES_TRANSFORMATION)) {
            // The caller's key must encode to 16, 24 or 32 bytes. ECB mode takes no IV.
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), AES_ALGORITHM))
            return String(doFinal(Base64.decode(data, Base64.NO_WRAP)))
        }
    }

    // 使用密码的简化解密
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(data: String): String {
        if (!isBase64(data)) return data

        with(Cipher.getInstance(AES_TRANSFORMATION)) {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(PASSWORD_ENCRYPTION.toByteArray(), AES_ALGORITHM))
            return String(doFinal(Base64.decode(data, Base64.NO_WRAP)))
        }
    }

    // Base64验证：去空白后非空，且原串可解码（非法内容时解码会抛异常）
    private fun isBase64(str: String?) = str?.run {
        // Android's Base64 throws IllegalArgumentException on malformed input, which maps to
        // false. Plain text that happens to be valid Base64, such as abcd, still passes and is
        // sent to the cipher.
        trim().isNotEmpty() && try { Base64.decode(this, Base64.DEFAULT) != null } catch (e: IllegalArgumentException) { false }
    } ?: false
}
