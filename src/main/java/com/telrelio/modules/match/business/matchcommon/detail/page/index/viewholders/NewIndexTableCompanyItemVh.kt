/*
 * Binds one company row of an index table. It reads the presenter's itemData and fills the company
 * name plus the start and immediate cells in left, center and right columns. Each immediate cell
 * gets a text color and an arrow from comparing it with its start value. The row background
 * depends on position parity and the presenter's expanded flag. When selected is true the left and
 * right columns swap sources, while the center column always shows ovalue0 and ovalue.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import kotlinx.android.synthetic.main.new_index_company_table_item_layout.*

class NewIndexTableCompanyItemVh(
    val context: Context, parent: ViewGroup,
) : BaseVh<NewIndexTableCompanyItemPresenter>(
    context,
    parent,
    R.layout.new_index_company_table_item_layout
) {

    // Does nothing when either the presenter or its itemData is null, so views are only updated
    // when both are present.
    override fun onBind(data: NewIndexTableCompanyItemPresenter?, position: Int) {
        data?.let {
            val itemData = data.itemData
            itemData?.let {
                indexTableCompanyName.text = itemData.book_name
                // A null selected counts as false. When it is true, the right-side values go into
                // the left cells and the left-side values into the right cells, for both the start
                // and immediate rows.
                if (data.selected == true) {
                    indexTableStartLeft.text = itemData.initial_right
                    indexTableStartCenter.text = itemData.ovalue0
                    indexTableStartRight.text = itemData.initial_left
                    indexTableImmediateLeft.text = itemData.current_right
                    indexTableImmediateCenter.text = itemData.ovalue
                    indexTableImmediateRight.text = itemData.current_left
                } else {
                    indexTableStartLeft.text = itemData.initial_left
                    indexTableStartCenter.text = itemData.ovalue0
                    indexTableStartRight.text = itemData.initial_right
                    indexTableImmediateLeft.text = itemData.current_left
                    indexTableImmediateCenter.text = itemData.ovalue
                    indexTableImmediateRight.text = itemData.current_right
                }
                // INVISIBLE rather than GONE keeps the arrow's space, so the row layout stays the
                // same whether or not a jumpUrl exists.
                indexTabArrowIcon.visibility =
                    if (itemData.jumpUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

                // left arrow
                val compareLeft: Int = if (data.selected == true) {
                    NumberFormatUtils.compareFloats(itemData.current_right, itemData.initial_right)
                } else {
                    NumberFormatUtils.compareFloats(itemData.current_left, itemData.initial_left)
                }
                // A result of 1 gives c_07B588 with the down arrow and 2 gives c_EF5555 with the
                // up arrow. Any other result resets the color to c_333333 and hides the arrow, so
                // a recycled row never keeps a stale arrow.
                when (compareLeft) {
                    1 -> {
                        indexTableImmediateLeft.setTextColor(
                            ColorUtils.getColorInt(
                                R.color.c_07B588
                            )
                        )
                        PanLeftArrow.setImageResource(R.mipmap.current_down_arrow)
                        PanLeftArrow.visibility = View.VISIBLE
                    }

                    2 -> {
                        indexTableImmediateLeft.setTextColor(
                            ColorUtils.getColorInt(
                                R.color.c_EF5555
                            )
                        )
                        PanLeftArrow.setImageResource(R.mipmap.current_up_arrow)
                        PanLeftArrow.visibility = View.VISIBLE
                    }

                    else -> {
                        indexTableImmediateLeft.setTextColor(
                            ColorUtils.getColorInt(
                                R.color.c_333333
                            )
                        )
                        PanLeftArrow.visibility = View.INVISIBLE
                    }
                }

                // center arrow
                if (data.indexType.type == IndexType.INDEX_TYPE_ASIA.type) {
                    // Text that does not parse as a float becomes 0f. For example, both values
                    // unparsable gives a difference of 0, so the arrow is hidden.
                    val currentValue = itemData.ovalue.toFloatOrNull() ?: 0f
                    val initValue = itemData.ovalue0.toFloatOrNull() ?: 0f
                    // The difference is start minus current. For example, ovalue0 "0.5" and ovalue
                    // "0.25" give 0.25, which is greater than 0 and shows the up arrow with
                    // c_E2282D. The reverse gives -0.25, which shows the down arrow with c_07B588.
                    val panValue = initValue - currentValue
                    var color: Int
                    when {
                        panValue > 0 -> {
                            color = R.color.c_E2282D
                            panCenterArrow.setImageResource(R.mipmap.current_up_arrow)
                            panCenterArrow.visibility = View.VISIBLE
                        }

                        panValue < 0 -> {
                            color = R.color.c_07B588
                            panCenterArrow.setImageResource(R.mipmap.current_down_arrow)

                            panCenterArrow.visibility = View.VISIBLE

                        }

                        else -> {
                            color = R.color.c_333333
                            panCenterArrow.visibility = View.INVISIBLE

                        }
                    }
                    // The color is chosen inside each branch and applied once here, so every
                    // branch must assign it.
                    indexTableImmediateCenter.setTextColor(ColorUtils.getColorInt(color))
                } else {
                    // Other index types follow the same 1/2/else mapping as the left column,
                    // comparing ovalue against ovalue0.
                    val compareCenter =
                        NumberFormatUtils.compareFloats(itemData.ovalue, itemData.ovalue0)
                    when (compareCenter) {
                        1 -> {
                            indexTableImmediateCenter.setTextColor(
                                ColorUtils.getColorInt(
                                    R.color.c_07B588
                                )
                            )
                            panCenterArrow.setImageResource(R.mipmap.current_down_arrow)
                            panCenterArrow.visibility = View.VISIBLE
                        }

                        2 -> {
                            indexTableImmediateCenter.setTextColor(
                                ColorUtils.getColorInt(
                                    R.color.c_EF5555
                                )
                            )
                            panCenterArrow.setImageResource(R.mipmap.current_up_arrow)
                            panCenterArrow.visibility = View.VISIBLE
                        }

                        else -> {
                            indexTableImmediateCenter.setTextColor(
                                ColorUtils.getColorInt(
                                    R.color.c_333333
                                )
                            )
                            panCenterArrow.visibility = View.INVISIBLE
                        }
                    }
                }
                //right arrow
                val compareRight: Int = if (data.selected == true) {
                    NumberFormatUtils.compareFloats(itemData.current_left, itemData.initial_left)
                } else {
                    NumberFormatUtils.compareFloats(itemData.current_right, itemData.initial_right)
                }
                when (compareRight) {
                    1 -> {
                        indexTableImmediateRight.setTextColor(
                            ColorUtils.getColorInt(
                                R.color.c_07B588
                            )
                        )
                        panRightArrow.setImageResource(R.mipmap.current_down_arrow)
                        panRightArrow.visibility = View.VISIBLE
                    }

                    2 -> {
                        indexTableImmediateRight.setTextColor(
                            ColorUtils.getColorInt(
                                R.color.c_EF5555
                            )
                        )
                        panRightArrow.setImageResource(R.mipmap.current_up_arrow)
                        panRightArrow.visibility = View.VISIBLE
                    }

                    else -> {
                        indexTableImmediateRight.setTextColor(
                            ColorUtils.getColorInt(
                                R.color.c_333333
                            )
                        )
                        panRightArrow.visibility = View.INVISIBLE
                    }
                }
                // The listener is set again on every bind, replacing the previous row's URL. A
                // null jumpUrl makes the click a no-op.
                itemView.setIntervalClickListener {
                    itemData.jumpUrl?.let { url ->
                        UrlRouter.route(context, url)
                    }
                }
                // Odd positions get a white rounded background and even positions are transparent,
                // which alternates the rows. Expanded rows use a different rounded drawable than
                // collapsed ones.
                if (position % 2 != 0) {
                    if (data.expanded) {
                        indexTableRoot.setBackgroundResource(R.drawable.common_bg_white_radius_0_0_6_0)
                    } else {
                        indexTableRoot.setBackgroundResource(R.drawable.common_bg_white_radius2)
                    }
                } else {
                    indexTableRoot.setBackgroundResource(R.drawable.transparent)
                }
                // The inner layout background also follows expanded. It is set in both branches so
                // a recycled view never keeps the other state's drawable.
                if (data.expanded) {
                    indexTableLayout.setBackgroundResource(R.drawable.common_bg_index_last)
                } else {
                    indexTableLayout.setBackgroundResource(R.drawable.common_bg_index_center)
                }
            }
        }
    }
}
