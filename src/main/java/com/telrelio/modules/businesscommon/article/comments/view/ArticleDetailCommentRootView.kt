/*
 * Moves the panel with translationY: interception starts a drag only when the list is at its top,
 * onTouchEvent follows the finger, and release closes or snaps back through slideTo.
 */
package com.telrelio.modules.businesscommon.article.comments.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * 评论详情浮层：open() 从底部滑入，close() 滑出；列表在顶部时向下拖动超过四分之一高度也会收起，
 * 不足则弹回。完全展开、完全收起时通知 callback。
 */
class ArticleDetailCommentRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var rv: RecyclerView? = null
    private var callback: ArticleDetailCommentRootCallback? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    fun setRv(rv: RecyclerView?) {
        this.rv = rv
    }

    fun setCallback(callback: ArticleDetailCommentRootCallback?) {
        this.callback = callback
    }

    fun open() {
        // Posted so height is measured: the panel is first placed one full height below, for
        // example at 1200, and then animated to 0.
        post {
            translationY = height.toFloat()
            slideTo(0f) { callback?.onShown() }
        }
    }

    fun close() {
        slideTo(height.toFloat()) { callback?.onDismissed() }
    }

    private fun slideTo(y: Float, end: () -> Unit) {
        // The listener is cleared before cancel so an interrupted slide does not run its end
        // action, for example onShown firing during a close.
        animate().setListener(null)
        animate().cancel()
        animate().translationY(y).setDuration(250).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The view's animator keeps its listener across animations, so it is dropped here
                // to stop it firing on later ones.
                animate().setListener(null)
                end()
            }
        }).start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // 列表还能向上滚动时交给列表
                val atTop = rv?.canScrollVertically(-1) != true
                if (atTop && ev.rawY - downY > touchSlop) {
                    dragging = true
                }
            }
        }
        return dragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Follows the finger's offset from the down point, clamped at 0 so the panel never
            // rises above its open position.
            MotionEvent.ACTION_MOVE -> translationY = (event.rawY - downY).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Dragging past a quarter of the height closes the panel, for example more than
                // 300 of 1200; otherwise it slides back to 0 with no callback.
                if (translationY > height / 4f) close() else slideTo(0f) {}
            }
        }
        return true
    }
}
