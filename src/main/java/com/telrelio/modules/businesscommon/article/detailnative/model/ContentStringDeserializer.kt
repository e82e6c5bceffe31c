/*
 * Gson deserializer that turns any JSON value into a string for later parsing.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 文章正文可能是字符串，也可能是JSON数组/对象（按块的正文）；都读成字符串，JSON原样保留，
 * 由使用方再解析。null读成null。
 */
class ContentStringDeserializer : JsonDeserializer<String?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String? {
        if (json == null || json.isJsonNull) return null
        // Primitives use asString, so 12 or true become "12" or "true"; arrays and objects become
        // their compact JSON text.
        return if (json.isJsonPrimitive) json.asString else json.toString()
    }
}
