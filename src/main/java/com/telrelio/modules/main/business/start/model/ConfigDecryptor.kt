/*
 * Decrypts Base64 AES/CBC/PKCS5 text with a fixed key and IV and returns the plaintext, or null.
 * As a side effect it parses that plaintext as JSON into the shared secretKey model, which the
 * accessors expose.
 */
package com.telrelio.modules.main.business.start.model

import android.util.Base64
import com.telrelio.core.json.ArenaGsonBuilder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ConfigDecryptor {

    // 密钥
    private val secretKeyBytes = "AES_KEY_16_BYTES".toByteArray()

    // 初始化向量
    private val ivBytes = "1234567890123456".toByteArray()

    //秘钥
    var secretKey: SecretKeyModel? = null
        private set

    // The names that callers use for this object and its key model.
    val instance: ConfigDecryptor get() = this
    /**
     * All three accessors return the same field, which stays null until a decrypt call parses a
     * model.
     */
    @JvmName("secretKeyOf") fun getSecretKey(): SecretKeyModel? = secretKey
    fun getSecretKeyModel(): SecretKeyModel? = secretKey
    fun obtainSecretKeyModel(): SecretKeyModel? = secretKey

    // 解密方法，成功时同时解析出秘钥模型
    fun decrypt(encrypted: String): String? {
        // Cipher setup and Base64 decoding sit outside the try, so their exceptions reach the
        // caller instead of producing null.
        val secretKeySpec = SecretKeySpec(secretKeyBytes, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))
        val encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT)

        return try {
            val decryptedBytes = cipher.doFinal(encryptedBytes)
            val result = String(decryptedBytes)
            val gson = ArenaGsonBuilder.getGson()
            // A JSON failure is caught here, so the text is still returned and secretKey keeps its
            // previous value.
            try {
                secretKey = gson.fromJson(result, SecretKeyModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result
        } catch (e: Exception) {
            // 异常处理逻辑只负责打印异常栈
            e.printStackTrace()
            null
        }
    }
}
