package app.ui

/**
 * 业务过滤器接口。
 */
fun interface ObjectFilter {

    /**
     * 判断对象是否保留。
     *
     * @param obj 待判断的对象
     * @return true 表示保留，false 表示拦截
     */
    fun accept(obj: Any): Boolean
}
