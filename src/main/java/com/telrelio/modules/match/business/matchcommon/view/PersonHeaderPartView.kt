/*
 * A profile header that shows a square avatar, an article count and two decorative images. At
 * construction it sizes the avatar from the avatarSize attribute and falls back to 40dp.
 * setUserInfo then loads the avatar through ImageLoader, shows the count only for positive
 * integers, and sets the right and bottom images by URI.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import image.ImageLoader

class PersonHeaderPartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The 40dp default stays in use when attrs are null or reading them fails.
        var avatarSize = DpiUtil.dp2px(40f) // 默认尺寸
        LayoutInflater.from(context).inflate(R.layout.personal_header_part_view_layout, this)
        attrs?.run {
                var typedArray: TypedArray? = null
                // Any exception while reading is swallowed, so avatarSize keeps the default; the
                // finally block recycles only an array that was actually obtained.
                try {
                    typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonHeaderPartView)
                    // 使用 dimension 接收 dp 值并转换为 px
                    avatarSize = typedArray.getDimensionPixelSize(
                    R.styleable.PersonHeaderPartView_avatarSize,
                    DpiUtil.dp2px(40f)
                    )
                } catch (e: Exception) {
                    // 读取属性失败时忽略
                } finally {
                    typedArray?.recycle()
                }
        }
        val avatarView = findViewById<WebImageView>(R.id.personAvatarView)
        // If the avatar has no layout params, the size is left as inflated; assigning the params
        // back makes the new size take effect.
        avatarView.layoutParams?.let {
            it.width = avatarSize
            it.height = avatarSize
            avatarView.layoutParams = it
        }
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(
        url: String?,
        articleCount: String?,
        bottomImg: String?,
        rightImage: String?,
    ) {
        // 设置头像
        ImageLoader.load(findViewById<WebImageView>(R.id.personAvatarView), url)
        // The count is shown only when the string parses to an int above zero: "12" shows, while
        // "0", "-3", "abc" and null hide it; the original string is displayed, so "007" shows as
        // "007".
        if (articleCount?.toIntOrNull() != null && articleCount?.toIntOrNull() ?: 0 > 0) {
            findViewById<TextView>(R.id.personArticleCountView).visibility = VISIBLE
            findViewById<TextView>(R.id.personArticleCountView).text = articleCount
        } else {
            // 不显示
            findViewById<TextView>(R.id.personArticleCountView).visibility = INVISIBLE
        }
        // 设置右侧图片
        findViewById<WebImageView>(R.id.personRightIcon).setImageURI(rightImage)
        // 设置底部图片
        findViewById<WebImageView>(R.id.personBottomIcon).setImageURI(bottomImg)
    }
}
