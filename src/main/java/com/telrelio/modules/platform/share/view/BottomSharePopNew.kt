/*
 * Shows a full-screen share popup whose targets come from a list of ShareFunc items, shown in a
 * horizontal RecyclerView through a CommonRenderAdapter. A touch above the panel or a tap on
 * cancel dismisses it. show() places it at 0,0 and runs the same backdrop fade and panel slide-up
 * on first draw. destroyFuncs calls release on every func, and nothing in this class calls it, so
 * its owner has to.
 */
package com.telrelio.modules.platform.share.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseDataAdapter
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.platform.share.funcs.ShareFunc

class BottomSharePopNew(
    private val context: Context,
    title: String?,
    private val funcs: List<ShareFunc>,
) : PopupWindow(context) {

    private val rootView = LayoutInflater.from(context).inflate(R.layout.share_bottom_pop_new, null)

    init {
        // The window fills the screen with no background. Unlike BottomSharePop, focusable and
        // outside-touchable are not set here.
        isClippingEnabled = false
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        contentView = rootView

        // Any touch above the panel frame's top edge dismisses the popup. Returning true consumes
        // every event that reaches this listener.
        contentView.setOnTouchListener { view, event ->
            val y = event.y
            val popFrameView = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame)
            if (y < popFrameView.top) {
                dismiss()
            }
            true
        }

        // Typing the adapter with Any lets the ShareFunc list be passed straight to setDataList.
        val renderAdapter: BaseDataAdapter<Any, BaseVh<Any>> = CommonRenderAdapter()
        rootView.findViewById<RecyclerView>(R.id.funcsList).apply {
            // The list scrolls horizontally in normal, non-reversed order.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = renderAdapter
        }
        renderAdapter.setDataList(funcs)

        rootView.findViewById<View>(R.id.shareIconCancel).setIntervalClickListener {
            dismiss()
        }
    }

    fun getRootView() = rootView

    // 资源释放
    fun destroyFuncs() {
        // Calls release on each func in list order; an empty list does nothing.
        funcs.forEach {
            it.release()
        }
    }

    // 显示弹窗，并为背景蒙层和面板添加进入动画
    fun show(bgView: View) {
        // This version applies no navigation-bar offset, so y is always 0.
        showAtLocation(bgView, Gravity.NO_GRAVITY, 0, 0)
        rootView.findViewById<View>(R.id.sharePopBg).apply {
            // This one-shot pre-draw listener removes itself and fades the backdrop from 0 to 1.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    alpha = 0f
                    animate().alpha(1f).start()
                    return true
                }
            })
        }

        rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).apply {
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    // The panel starts one measured height below its place and animates up to
                    // translationY 0.
                    val height = measuredHeight
                    translationY = height.toFloat()
                    animate().translationY(0f).start()
                    return true
                }
            })
        }
    }
}
