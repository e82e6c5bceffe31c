/*
 * Turns raw loaded data, possibly null, into display items.
 */
package app.listmvp

/**
 * 数据转换器接口
 * 用于将原始数据转换为展示用的列表数据
 */
interface DataConverter<T> {
    fun convert(rawData: T?): List<Any>
}
