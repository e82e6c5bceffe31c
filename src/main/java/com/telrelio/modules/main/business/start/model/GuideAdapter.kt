/*
 * Supplies four fixed guide images to a RecyclerView, one image per item. Binding sets the item's
 * image and hides the entry button on every page except position 3, the last one. On that page the
 * button is shown, and tapping it starts MainTabActivity.
 */
package com.telrelio.modules.main.business.start.model

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.main.business.maintab.MainTabActivity

class GuideAdapter : RecyclerView.Adapter<GuideAdapter.ViewHolder>() {
    /**
     * The array order is the page order. bindPage hard-codes position 3 as the last page, so
     * adding or removing images means changing that check too.
     */
    private val pageImages: Array<Int> = arrayOf(
        R.mipmap.guide_page_one,
        R.mipmap.guide_page_two,
        R.mipmap.guide_page_three,
        R.mipmap.guide_page_four
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = pageImages[position]
        // The position is passed on because the button's visibility depends on it.
        holder.bindPage(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.guide_page_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pageImages.size
    }

    //自定义  ViewHolder 类
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //绑定每一个页面数据的方法
        fun bindPage(imageRes: Int, position: Int) {
            val imageView = itemView.findViewById<ImageView>(R.id.guide_image_view)
            imageView.setImageResource(imageRes)
            // 仅最后一页显示按钮并设置点击事件
            if (position != 3) {
                // Item views are recycled, so the button must be hidden explicitly here. Otherwise
                // a view reused from the last page would keep showing it.
                itemView.findViewById<ImageView>(R.id.guideIntoApp).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.guideIntoApp).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.guideIntoApp)
                    .setIntervalClickListener {
                        // Only starts MainTabActivity from the item's context. Nothing here closes
                        // the current screen.
                        val intent = Intent(itemView.context, MainTabActivity::class.java)
                        itemView.context.startActivity(intent)
                    }
            }
        }
    }
}
