/*
 * Holds one feedback submission (type, text, contact and local image paths), which
 * FeedPublishManager queues and reads through the getters.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

class FeedPublishTask(
    private val type: String?,
    private val content: String?,
    private val contact: String?,
    private val imagePaths: List<String>?
) {

    fun getType(): String? {
        return type
    }

    fun getContent(): String? {
        return content
    }

    fun getContact(): String? {
        return contact
    }

    fun getImagePaths(): List<String>? {
        return imagePaths
    }

}
