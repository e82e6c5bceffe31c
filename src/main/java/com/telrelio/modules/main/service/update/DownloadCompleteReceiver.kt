/*
 * Turns the system download-complete broadcast into the same download_apk_finish event the update
 * dialog posts, carrying the bare file name. It looks up the download by id, ignores every status
 * except success, and passes on only names containing .apk.
 */
package com.telrelio.modules.main.service.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus

class DownloadCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            val downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val query = DownloadManager.Query()
            query.setFilterById(downId)
            val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            // The cursor is closed whatever happens; an unknown id yields no row, and nothing is
            // posted.
            manager?.query(query)?.let { cursor ->
                try {
                    if (cursor.moveToFirst()) {
                        val fileString = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                // The name is the text after the last slash of the local URI, so a
                                // URI ending in /files/120.apk gives 120.apk; a null URI throws
                                // here and is only printed.
                                val startIndex = fileString.lastIndexOf("/")
                                val endIndex = fileString.length
                                val rawFileName = fileString.substring(startIndex, endIndex)
                                val fileName = rawFileName.replace("/", "")
                                //只处理apk文件
                                if (fileName.contains(".apk")) {
                                    LiveEventBus.get<Any>("download_apk_finish").post(fileName)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
        }
    }
}
