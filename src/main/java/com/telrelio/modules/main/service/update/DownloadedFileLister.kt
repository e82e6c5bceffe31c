/*
 * Queries the system DownloadManager for successful downloads and returns the distinct file names
 * from each row's local URI, in cursor order. Any exception while reading stops the scan, and the
 * names gathered so far are returned. The cursor is closed in the finally block.
 */
package com.telrelio.modules.main.service.update

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import com.telrelio.core.component.application.ApplicationUtil

class DownloadedFileLister {
    fun listCompletedFiles(): List<String> {
        val result = mutableListOf<String>()
        val query = DownloadManager.Query().apply {
            setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        }
        val cursor: Cursor? = (ApplicationUtil.getGlobalContext()?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.query(query)
        try {
            while (cursor != null && cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                val filename = path.substring(path.lastIndexOf("/"), path.length).replace("/","")
                if (!result.contains(filename)) {
                    result += filename
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return result
    }
}
