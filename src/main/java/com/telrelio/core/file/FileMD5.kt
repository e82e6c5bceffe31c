@file:JvmName("FileMD5")

package com.telrelio.core.file

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Lower-case hex MD5 of the file's bytes; null when the file is missing or unreadable.
 */
fun getFileMD5(file: File?): String? {
    if (file == null || !file.isFile) return null
    return try {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
