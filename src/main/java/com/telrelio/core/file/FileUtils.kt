package com.telrelio.core.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.telrelio.core.global.BuildInfoState
import java.io.File

object FileUtils {

    /**
     * A content uri for the file at path through the app's FileProvider
     * (BuildInfoState.FILE_PROVIDER_NAME), to hand to other apps such as the camera. The folder is
     * created if needed.
     */
    fun getFileUri(context: Context?, path: String): Uri? {
        context ?: return null
        val file = File(path)
        file.parentFile?.mkdirs()
        return FileProvider.getUriForFile(context, BuildInfoState.FILE_PROVIDER_NAME, file)
    }
}
