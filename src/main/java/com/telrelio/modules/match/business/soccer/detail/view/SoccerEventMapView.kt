/*
 * Shows one legend entry: an icon and a text that come from the descImg and descText XML
 * attributes of the tag. The content is fixed once the view is inflated, because there is no
 * setter.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R

/**
 * 事件对应的描述
 */
class SoccerEventMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.soccer_event_map_view_layout, this
        )

        // The attributes are read after inflating, so the child views already exist.
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SoccerEventMapView)
            val img = typedArray.getDrawable(R.styleable.SoccerEventMapView_descImg)
            val text = typedArray.getString(R.styleable.SoccerEventMapView_descText)
            // If no drawable is given, the image from the layout file is kept.
            if (img != null) {
                val eventDescImg = findViewById<ImageView>(R.id.event_desc_img)
                eventDescImg.setImageDrawable(img)
            }
            val eventText = findViewById<TextView>(R.id.event_desc_text)
            // A missing descText attribute gives null, which leaves the text blank.
            eventText.text = text


        } catch (e: Exception) {
            // Failures are only printed. The finally block recycles the array whether or not
            // reading succeeded.
            e.printStackTrace()
        } finally {
            typedArray?.recycle()
        }
    }

}
