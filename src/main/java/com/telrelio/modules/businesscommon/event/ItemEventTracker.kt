/*
 * Builds parameter maps for article item interactions such as collecting, liking, commenting and
 * quick replies. Each map always has module_name and item_type set to article_id. It adds item_id,
 * item_index, item_extra or item_info only for non-null arguments. The named track methods pass a
 * fixed module name to one of three private builders, while trackArticleItemInfo, trackItemInfo
 * and trackItemIndex take the module name from the caller.
 */
package com.telrelio.modules.businesscommon.event

object ItemEventTracker {

    /**
     * 收藏
     */
    fun trackCollect(itemId: String?, itemExtra: String?) {
        reportItemWithExtra("收藏", itemId, itemExtra)
    }

    /**
     * 评论框
     */
    fun trackCommentBox(itemId: String?) {
        reportItemId("评论框", itemId)
    }

    /**
     * 快速回复
     */
    fun trackQuickReply(itemId: String?) {
        reportItemId("快速回复", itemId)
    }

    /**
     * 点赞
     */
    fun trackLike(itemId: String?, itemExtra: String?) {
        reportItemWithExtra("点赞", itemId, itemExtra)
    }

    /**
     * 更多
     */
    fun trackMore(itemId: String?) {
        reportItemId("更多", itemId)
    }

    /**
     * Builds the smallest map: module name, item type and, when present, the item id; it is used
     * by the comment box, quick reply and more actions.
     */
    private fun reportItemId(moduleName: String, itemId: String?,) {
        val params = HashMap<String, String>()
        params.put("module_name", moduleName)
        params.put("item_type", "article_id")
        // A null item id leaves the key out rather than storing an empty value.
        if (itemId != null) {
            params.put("item_id", itemId)
        }
    }

    /**
     * Adds item_extra to the basic keys; it is used by collect and by the first like action.
     */
    private fun reportItemWithExtra(moduleName: String, itemId: String?, itemExtra: String?,) {
        val params = HashMap<String, String>()
        params.put("module_name", moduleName)
        params.put("item_type", "article_id")
        if (itemId != null) {
            params.put("item_id", itemId)
        }
        if (itemExtra != null) {
            params.put("item_extra", itemExtra)
        }
    }

    /**
     * Carries all the optional keys, id, index and extra, and is used by trackLikeItem.
     */
    private fun reportFullItem(moduleName: String, itemId: String?, itemIndex: String?, itemExtra: String?) {
        val params = HashMap<String, String>()
        params.put("module_name", moduleName)
        params.put("item_type", "article_id")
        if (itemId != null) {
            params.put("item_id", itemId)
        }
        if (itemIndex != null) {
            params.put("item_index", itemIndex)
        }
        if (itemExtra != null) {
            params.put("item_extra", itemExtra)
        }
    }

    /**
     * Unlike the private builders, this stores the caller's text under item_info instead of
     * item_extra, and the module name comes from the caller.
     */
    fun trackArticleItemInfo(moduleName: String, itemId: String?, itemIndex: String?, itemInfo: String?) {
        val params = HashMap<String, String>()
        params.put("module_name", moduleName)
        params.put("item_type", "article_id")
        if (itemId != null) {
            params.put("item_id", itemId)
        }
        if (itemIndex != null) {
            params.put("item_index", itemIndex)
        }
        if (itemInfo != null) {
            params.put("item_info", itemInfo)
        }
    }
    
    fun trackItemInfo(moduleName: String, itemId: String?, itemIndex: String?, itemInfo: String?) {
        val params = HashMap<String, String>()
        params.put("module_name", moduleName)
        params.put("item_type", "article_id")
        if (itemId != null) {
            params.put("item_id", itemId)
        }
        if (itemIndex != null) {
            params.put("item_index", itemIndex)
        }
        if (itemInfo != null) {
            params.put("item_info", itemInfo)
        }
    }


    /**
     * 点赞
     */
    fun trackLikeItem(itemId: String?, itemIndex: String?, itemExtra: String?) {
        reportFullItem("点赞", itemId, itemIndex, itemExtra)
    }

    /**
     * This is the index-only variant: no extra or info key is ever added.
     */
    fun trackItemIndex(moduleName: String, itemId: String?, itemIndex: String?) {
        val params = HashMap<String, String>()
        params.put("module_name", moduleName)
        params.put("item_type", "article_id")
        if (itemId != null) {
            params.put("item_id", itemId)
        }
        if (itemIndex != null) {
            params.put("item_index", itemIndex)
        }
    }

}
