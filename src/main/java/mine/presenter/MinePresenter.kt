/*
 * Declares presenter actions for refreshing, loading config and reacting to login changes.
 */
package mine.presenter

interface MinePresenter {
    fun refresh()

    fun loadMineConfig()

    fun onLoginStateChanged(isLogin: Boolean)
}
