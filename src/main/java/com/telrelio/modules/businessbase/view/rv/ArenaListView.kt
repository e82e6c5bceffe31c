/*
 * Shows either a list or a shared placeholder panel with an icon and a text label, inside a layout
 * it inflates into itself. Construction inflates the layout and then applies the optional emptyImg
 * attribute to the placeholder icon. After that, showContent and showLoading switch between the
 * list and the placeholder. Loading reuses the placeholder with its own message and optional
 * image.
 */
package com.telrelio.modules.businessbase.view.rv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.R

class ArenaListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Looks the list up again on each call, so it only works after init has inflated the layout.
     */
    fun getRecyclerView():RecyclerView{
        return findViewById(R.id.listView)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.arena_list_view_layout, this)
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.ArenaListView
        )
        try {
            ta.getDrawable(R.styleable.ArenaListView_emptyImg)?.let {
                findViewById<ImageView>(R.id.emptyIcon).setImageDrawable(it)
            }
        } finally {
            // Runs in finally, so the typed array is released even if reading the drawable throws.
            ta.recycle()
        }

    }

    fun showContent(isNotEmpty: Boolean) {
        if (isNotEmpty) {
            findViewById<View>(R.id.listView).visibility = View.VISIBLE
            findViewById<View>(R.id.emptyLayout).visibility = View.GONE
        } else {
            findViewById<View>(R.id.listView).visibility = View.GONE
            findViewById<View>(R.id.emptyLayout).visibility = View.VISIBLE
            // Only the text is reset here, so an icon set earlier by showLoading stays visible in
            // the empty state.
            findViewById<TextView>(R.id.emptyTv).text = "暂无数据"
        }

    }
    fun showLoading(loadingImgId:Int? = null) {
        findViewById<View>(R.id.listView).visibility = View.GONE
        findViewById<View>(R.id.emptyLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.emptyTv).text = "努力加载中..."
        // A null id keeps the current icon, such as the one from emptyImg.
        loadingImgId?.let {
            findViewById<ImageView>(R.id.emptyIcon).setImageResource(it)
        }
    }

}
