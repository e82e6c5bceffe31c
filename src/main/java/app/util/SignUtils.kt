package app.util

import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 helpers for request signatures and upload names.
 */
object SignUtils {

    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    @JvmStatic
    fun md5Lower32(text: String): String =
        toHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    /** The request signature (yx-sign) of the joined header values: their MD5 in lower-case hex. */
    @JvmStatic
    fun sign(text: String): String = md5Lower32(text)

    /** MD5 of a file's bytes. */
    @JvmStatic
    fun digestFile(path: String): ByteArray {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(path).use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n <= 0) break
                digest.update(buf, 0, n)
            }
        }
        return digest.digest()
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }
}
