/*
 * Holds a single process-wide ActionListener: setImplementation replaces any earlier one, and
 * getImplementation returns null until one has been set.
 */
package app.mine.presenter

/**
 * 全局持有 [ActionListener] 的实现
 */
object ImplRegistry {

    private var implementation: ActionListener? = null

    fun setImplementation(imp: ActionListener) {
        implementation = imp
    }

    fun getImplementation(): ActionListener? {
        return implementation
    }

    /**
     * 行为监听接口
     */
    interface ActionListener {
        fun onCancel()
        fun onMessage(width: String, height: String?, url: String)
    }
}
