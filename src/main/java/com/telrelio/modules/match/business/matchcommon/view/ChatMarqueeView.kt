/*
 * Shows queued chat entry messages one at a time as a flipping marquee. `enqueueMessage` adds to a
 * FIFO queue and, when the view is not flipping, posts `startMarquee`, which resets the flipper,
 * shows the queue head and starts flipping. From then on the in-animation listener drives it: each
 * finished animation polls the shown message and adds the next, and flipping stops once the queue
 * is empty.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity
import java.util.LinkedList

/**
 * Description: 跑马灯效果
 *
 */
class ChatMarqueeView(context: Context, attributeSet: AttributeSet) :
    BaseViewFlipper(context, attributeSet) {

    /**
     * The head is the message currently on screen; it is removed only in `onAnimationEnd`.
     */
    private val pendingMessages: LinkedList<ChatTextMessageEntity> = LinkedList()
    private var animating: Boolean = false

    init {
        // Keeps flipping from starting on attach, before any message view exists.
        this.isAutoStart = false
    }

    /**
     * 入队一条消息；若空闲则自动启动跑马灯。
     */
    fun enqueueMessage(info: ChatTextMessageEntity, startCallBack: () -> Unit) {
        pendingMessages.offer(info)
        if (isFlipping) return
        scheduleStart(startCallBack)
    }

    private fun scheduleStart(startCallBack: () -> Unit) {
        post { startMarquee(startCallBack) }
    }

    private fun startMarquee(startCallBack: () -> Unit) {
        // Rechecked on the UI loop, so several enqueues made before the posted start runs lead to
        // a single start.
        if (pendingMessages.isEmpty() || isFlipping) return

        visibility = VISIBLE
        removeAllViews()
        clearAnimation()
        setInAndOutAnimation()

        showNextMessage()
        startFlipping()
        // The caller's callback runs 200 ms after flipping begins, not after the first animation
        // ends.
        postDelayed({ startCallBack.invoke() }, 200)

        inAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (animating) animation?.cancel()
                if (pendingMessages.isEmpty()) {
                    stopFlipping()
                } else {
                    animating = true
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!animating) return
                animating = false
                pendingMessages.poll()
                if (pendingMessages.isNotEmpty()) {
                    showNextMessage()
                } else {
                    // With an empty queue the check is deferred one loop pass. A message enqueued
                    // meanwhile returns early in `enqueueMessage` because the view is still
                    // flipping, and it is shown here instead of being dropped.
                    postDelayed({
                        if (pendingMessages.isEmpty()) {
                            stopFlipping()
                        } else {
                            showNextMessage()
                        }
                    }, 0)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * 展示队首消息，若其视图未挂载则创建并添加。
     */
    private fun showNextMessage() {
        pendingMessages.peekFirst()?.let { entity ->
            val view = createWelcomeView(entity)
            if (view.parent == null) addView(view)
        }
    }

    private fun createWelcomeView(entity: ChatTextMessageEntity): ChatWelcomeView =
        ChatWelcomeView(entity, context).apply { loadIcon() }
}
