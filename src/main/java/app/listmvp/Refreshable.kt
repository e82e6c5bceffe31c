/*
 * One-method contract for anything that can reload its content.
 */
package app.listmvp

/**
 * 可刷新的接口
 */
interface Refreshable {
    fun refresh()
}
