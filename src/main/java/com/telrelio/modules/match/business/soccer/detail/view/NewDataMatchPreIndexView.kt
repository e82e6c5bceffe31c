/*
 * Builds one row of pre-match index data entirely in its constructor. It inflates a fixed layout
 * and fills a title plus start and current values for a left, center and right column from the
 * model. It then colours each current value by comparing it with its start value. The model's
 * type_id picks the title, the center values, the bottom line visibility and whether a tap routes
 * to curJumpUrl, while sportId "2" switches titles and center formatting. The reverse flag swaps
 * the left and right sources before any text is set or compared. Nothing is refreshed later, so
 * new data needs a new view.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.link.UrlRouter
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel

/**
 * 比赛前赔率指数View
 */
@SuppressLint("ViewConstructor")
class NewDataMatchPreIndexView(context: Context, val curJumpUrl: String?, val model: NativeDataPreCompanyIndexModel?, val sportId:String?, val reverse:Boolean?) : LinearLayout(context) {

    init {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so
        // every later findViewById looks inside the row.
        LayoutInflater.from(context).inflate(R.layout.new_data_match_pre_index_item_layout, this)
        // The label comes from ConfigDecryptor's secretKey; if secretKey is null the safe call
        // sets null text, which a TextView shows as empty.
        findViewById<TextView>(R.id.newDataPreIndexHistoryArrow).text = ConfigDecryptor.instance.secretKey?.pei_history_same
        // With a null model the row keeps only the inflated layout and the history label: no
        // values, no colours and no click handling.
        if (model != null) {
            // A null type_id, or any value other than "1", "2" or "3", skips the title, center
            // text, bottom line and click listener, but the column values below are still filled.
            model.type_id?.let{
                when(it){
                    "1"->{

                        findViewById<TextView>(R.id.prMatchIndexTitle).text = if(sportId=="2"){
                            ConfigDecryptor.instance.secretKey?.let_score
                        }else{
                            ConfigDecryptor.instance.secretKey?.index_asia
                        }
                        findViewById<View>(R.id.preIndexBottomLine).visibility = VISIBLE
                        findViewById<TextView>(R.id.prMatchIndexTitle).setBackgroundResource(R.drawable.common_bg_f6f6f8_radius_0)
                        // For sportId "2" the center gets a "主" prefix. For example, ovalue0
                        // "-3.5" shows as "主-3.5", while the center comparison below still uses
                        // the unprefixed ovalue and ovalue0.
                        findViewById<TextView>(R.id.newDataStartIndexCenter).text = if(sportId=="2") "主${model.ovalue0}" else model.ovalue0
                        findViewById<TextView>(R.id.newDataCurrentIndexCenter).text = if(sportId=="2") "主${model.ovalue}" else model.ovalue
                        // The listener is set on the whole row, so a tap anywhere routes
                        // curJumpUrl through UrlRouter; it is attached only for the three known
                        // types.
                        setIntervalClickListener {
                            UrlRouter.instance.route(context, curJumpUrl)
                        }
                    }
                    "2"->{
                        findViewById<TextView>(R.id.prMatchIndexTitle).text = if(sportId=="2"){
                            "胜负"
                        }else{
                            ConfigDecryptor.instance.secretKey?.index_europe
                        }
                        findViewById<View>(R.id.preIndexBottomLine).visibility = VISIBLE
                        findViewById<TextView>(R.id.prMatchIndexTitle).setBackgroundResource(R.drawable.common_bg_f6f6f8_radius_6_0_0_0)
                        // For sportId "2" both center cells show "-", yet the comparison below
                        // still reads current_middle and initial_middle, so the hidden values can
                        // still colour the dash and show an arrow.
                        findViewById<TextView>(R.id.newDataStartIndexCenter).text = if(sportId=="2") "-" else model.initial_middle
                        findViewById<TextView>(R.id.newDataCurrentIndexCenter).text = if(sportId== "2") "-" else  model.current_middle
                        setIntervalClickListener {
                            UrlRouter.instance.route(context, curJumpUrl)
                        }
                    }

                    "3"->{
                        findViewById<TextView>(R.id.prMatchIndexTitle).text =  if(sportId=="2"){
                            ConfigDecryptor.instance.secretKey?.total_score
                        }else{
                            ConfigDecryptor.instance.secretKey?.dx_goal
                        }
                        // Type "3" hides the bottom line, while types "1" and "2" show it.
                        findViewById<View>(R.id.preIndexBottomLine).visibility = GONE
                        findViewById<TextView>(R.id.prMatchIndexTitle).setBackgroundResource(R.drawable.common_bg_f6f6f8_radius_0_0_0_6)
                        findViewById<TextView>(R.id.newDataStartIndexCenter).text = model.ovalue0
                        findViewById<TextView>(R.id.newDataCurrentIndexCenter).text = model.ovalue
                        setIntervalClickListener {
                            UrlRouter.instance.route(context, curJumpUrl)
                        }
                    }
                }
            }

            // Reverse swaps the left and right sources for both start and current values. All
            // later text and comparisons use these swapped locals, not the model fields.
            val initialLeft = if (reverse == true) model.initial_right else model.initial_left
            val initialRight = if (reverse == true) model.initial_left else model.initial_right
            val currentLeft = if (reverse == true) model.current_right else model.current_left
            val currentRight = if (reverse == true) model.current_left else model.current_right

            findViewById<TextView>(R.id.newDataStartIndexLeft).text = initialLeft
            // Only in reverse does the right cell get a suffix: the secretKey big label for type
            // "3" and "主" for every other type_id, null included. For example, reverse true, type
            // "1" and initial_left "0.95" give "0.95(主)".
            findViewById<TextView>(R.id.newDataStartIndexRight).text =if(reverse == true){
                if(model.type_id=="3"){
                    "$initialRight(${ConfigDecryptor.instance.secretKey?.big})"
                }else{
                    "$initialRight(主)"
                }
            }else{
                initialRight
            }

            findViewById<TextView>(R.id.newDataCurrentIndexLeft).text = currentLeft
            findViewById<TextView>(R.id.newDataCurrentIndexRight).text = if(reverse == true){
                if(model.type_id=="3"){
                    "$currentRight(${ConfigDecryptor.instance.secretKey?.big})"
                }else{
                    "$currentRight(主)"
                }
            }else{
                currentRight
            }

            // compareFloats receives the bare values, not the suffixed text. A result of 1 turns
            // the current value green with a down arrow, 2 turns it red with an up arrow, and any
            // other result leaves it grey.
            when(NumberFormatUtils.compareFloats(currentLeft, initialLeft)){
                1->{
                    findViewById<TextView>(R.id.newDataCurrentIndexLeft).setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                    findViewById<ImageView>(R.id.newDataCurrentIndexLeftArrow).setImageResource(R.mipmap.current_down_arrow)
                    findViewById<ImageView>(R.id.newDataCurrentIndexLeftArrow).isVisible = true
                }
                2->{
                    findViewById<TextView>(R.id.newDataCurrentIndexLeft).setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                    findViewById<ImageView>(R.id.newDataCurrentIndexLeftArrow).setImageResource(R.mipmap.current_up_arrow)
                    findViewById<ImageView>(R.id.newDataCurrentIndexLeftArrow).isVisible = true
                }
                else->{
                    findViewById<TextView>(R.id.newDataCurrentIndexLeft).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                    // isInvisible hides the arrow but keeps its space in the layout, so the value
                    // text does not shift.
                    findViewById<ImageView>(R.id.newDataCurrentIndexLeftArrow).isInvisible = true
                }
            }

            // The center compares the middle values for type "2" and the signed ovalue pair for
            // every other type, including null. This matches the pair the center cells display for
            // types "1", "2" and "3".
            val result = if(model.type_id == "2"){
                NumberFormatUtils.compareFloats(model.current_middle, model.initial_middle)
            }else{
                NumberFormatUtils.compareSignedFloat(model.ovalue, model.ovalue0)
            }

            // The center cell uses the same colour and arrow mapping as the left column.
            when(result){
                1->{
                    findViewById<TextView>(R.id.newDataCurrentIndexCenter).setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                    findViewById<ImageView>(R.id.newDataCurrentIndexCenterArrow).setImageResource(R.mipmap.current_down_arrow)
                    findViewById<ImageView>(R.id.newDataCurrentIndexCenterArrow).isVisible = true
                }
                2->{
                    findViewById<TextView>(R.id.newDataCurrentIndexCenter).setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                    findViewById<ImageView>(R.id.newDataCurrentIndexCenterArrow).setImageResource(R.mipmap.current_up_arrow)
                    findViewById<ImageView>(R.id.newDataCurrentIndexCenterArrow).isVisible = true
                }
                else->{
                    findViewById<TextView>(R.id.newDataCurrentIndexCenter).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                    findViewById<ImageView>(R.id.newDataCurrentIndexCenterArrow).isInvisible = true
                }
            }

            // The right column compares the swapped right values, so in reverse mode it reflects
            // the model's left values.
            when(NumberFormatUtils.compareFloats(currentRight, initialRight)){
                1->{
                    findViewById<TextView>(R.id.newDataCurrentIndexRight).setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                    findViewById<ImageView>(R.id.newDataCurrentIndexRightArrow).setImageResource(R.mipmap.current_down_arrow)
                    findViewById<ImageView>(R.id.newDataCurrentIndexRightArrow).isVisible = true
                }
                2->{
                    findViewById<TextView>(R.id.newDataCurrentIndexRight).setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                    findViewById<ImageView>(R.id.newDataCurrentIndexRightArrow).setImageResource(R.mipmap.current_up_arrow)
                    findViewById<ImageView>(R.id.newDataCurrentIndexRightArrow).isVisible = true
                }
                else->{
                    findViewById<TextView>(R.id.newDataCurrentIndexRight).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                    findViewById<ImageView>(R.id.newDataCurrentIndexRightArrow).isInvisible = true
                }
            }
        }
    }
}
