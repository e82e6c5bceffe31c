/*
 * Binds one header row of the index list to an IndexSoccerEditTitlePresenter: it shows the company
 * count in full-width brackets, the Asia tip, and an edit button that runs the presenter's
 * callback. The row then picks one of two title layouts by index type and fills the column labels
 * with fixed text or with fields of ConfigDecryptor.secretKey. When sportId is "1" the label order
 * is fixed; for other sport ids, selected decides the order. Each branch sets every visibility it
 * controls, so a recycled view does not keep the previous row's state.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * sportId 不为 "1" 时, selected 为 true 则左右两列的标题对调
 */
class IndexSoccerEditTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<IndexSoccerEditTitlePresenter>(context, parent, R.layout.new_index_soccer_edit_title_item_layout) {


    /**
     * With null data, the count shows 0, select_tips is shown, and a click does nothing. The apply
     * block is skipped, so the titles keep whatever an earlier bind left in them.
     */
    override fun onBind(data: IndexSoccerEditTitlePresenter?, position: Int) {
        // The count is joined into the bracket text. For example, itemData 5 gives "（共5家）", and a
        // null presenter gives "（共0家）".
        containerView.findViewById<TextView>(R.id.companySize).text = "（共"+(data?.itemData ?: 0)+"家）"
        // If secretKey is null, the safe call passes null text to the view.
        containerView.findViewById<TextView>(R.id.asiaTips).text = ConfigDecryptor.secretKey?.pan_desc
        // A new listener replaces the old one on each bind. It uses the data captured by this
        // bind, so a click always runs the callback of the row shown now.
        containerView.findViewById<View>(R.id.edit_tbn)
            .setIntervalClickListener {
                data?.callback?.invoke()
            }
        // If itemData is 3, select_tips is hidden. If itemData is 0 or null, it is shown. Both
        // branches are needed so that a reused view is reset.
        if((data?.itemData?:0) > 0){
            containerView.findViewById<TextView>(R.id.select_tips).visibility = View.GONE
        }else{
            containerView.findViewById<TextView>(R.id.select_tips).visibility = View.VISIBLE
        }
        data?.apply {
            // '1'.toString() is the string "1". The tip is shown only for the Asia type when
            // sportId is also "1".
            containerView.findViewById<TextView>(R.id.asiaTips).visibility = if(typeId.type == IndexType.INDEX_TYPE_ASIA.type && sportId=='1'.toString()){
                View.VISIBLE
            }else{
                View.GONE
            }
            // These types are matched by their type value, while the ball check below compares the
            // typeId object itself.
            if (typeId.type == IndexType.INDEX_TYPE_KAI_LI.type || typeId.type == IndexType.INDEX_TYPE_EUROPE.type) {
                containerView.findViewById<LinearLayout>(R.id.title_one).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.title_two).visibility = View.GONE
                // Sport "1" shows the center column, with home win on the left and away win on the
                // right in a fixed order.
                if (sportId == '1'.toString()) {
                    containerView.findViewById<TextView>(R.id.title_one_center).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.title_one_left).text = "主胜"
                    containerView.findViewById<TextView>(R.id.title_one_right).text = "客胜"
                } else {
                    // Only selected == true swaps the columns. Both null and false keep home win
                    // on the left.
                    containerView.findViewById<TextView>(R.id.title_one_center).visibility = View.GONE
                    if (selected == true) {
                        containerView.findViewById<TextView>(R.id.title_one_left).text = "客胜"
                        containerView.findViewById<TextView>(R.id.title_one_right).text = "主胜"
                    } else {
                        containerView.findViewById<TextView>(R.id.title_one_left).text = "主胜"
                        containerView.findViewById<TextView>(R.id.title_one_right).text = "客胜"
                    }
                }
            } else {
                // title_two covers every type other than the two above, including the ball and
                // Asia types.
                containerView.findViewById<LinearLayout>(R.id.title_two).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.title_one).visibility = View.GONE
                typeId.let {
                    // The opening row and the immediate row get the same three labels in every
                    // branch, so the two rows always line up.
                    if (it == IndexType.INDEX_TYPE_BALL) {
                        // For sport "1", the labels come from the big, pan and small fields of
                        // secretKey.
                        if (sportId == '1'.toString()) {
                            containerView.findViewById<TextView>(R.id.index_left_view).text = ConfigDecryptor.secretKey?.big
                            containerView.findViewById<TextView>(R.id.index_center_view).text = ConfigDecryptor.secretKey?.pan
                            containerView.findViewById<TextView>(R.id.index_right_view).text = ConfigDecryptor.secretKey?.small
                            containerView.findViewById<TextView>(R.id.index_immediate_left_view).text = ConfigDecryptor.secretKey?.big
                            containerView.findViewById<TextView>(R.id.index_immediate_view).text = ConfigDecryptor.secretKey?.pan
                            containerView.findViewById<TextView>(R.id.index_immediate_right_view).text = ConfigDecryptor.secretKey?.small
                        } else {
                            // When swapped, small_score goes on the left and big_score on the
                            // right. total_score stays in the center in both orders.
                            if (selected == true) {
                                containerView.findViewById<TextView>(R.id.index_left_view).text = ConfigDecryptor.secretKey?.small_score
                                containerView.findViewById<TextView>(R.id.index_center_view).text = ConfigDecryptor.secretKey?.total_score
                                containerView.findViewById<TextView>(R.id.index_right_view).text = ConfigDecryptor.secretKey?.big_score
                                containerView.findViewById<TextView>(R.id.index_immediate_left_view).text = ConfigDecryptor.secretKey?.small_score
                                containerView.findViewById<TextView>(R.id.index_immediate_view).text = ConfigDecryptor.secretKey?.total_score
                                containerView.findViewById<TextView>(R.id.index_immediate_right_view).text = ConfigDecryptor.secretKey?.big_score
                            } else {
                                containerView.findViewById<TextView>(R.id.index_left_view).text = ConfigDecryptor.secretKey?.big_score
                                containerView.findViewById<TextView>(R.id.index_center_view).text = ConfigDecryptor.secretKey?.total_score
                                containerView.findViewById<TextView>(R.id.index_right_view).text = ConfigDecryptor.secretKey?.small_score
                                containerView.findViewById<TextView>(R.id.index_immediate_left_view).text = ConfigDecryptor.secretKey?.big_score
                                containerView.findViewById<TextView>(R.id.index_immediate_view).text = ConfigDecryptor.secretKey?.total_score
                                containerView.findViewById<TextView>(R.id.index_immediate_right_view).text = ConfigDecryptor.secretKey?.small_score
                            }
                        }
                    } else {
                        // This branch handles all non-ball types under title_two. The fixed win
                        // labels sit on the sides and the pan label is in the center.
                        if (sportId == '1'.toString()) {
                            containerView.findViewById<TextView>(R.id.index_left_view).text = "主胜"
                            containerView.findViewById<TextView>(R.id.index_center_view).text = ConfigDecryptor.secretKey?.pan
                            containerView.findViewById<TextView>(R.id.index_right_view).text = "客胜"
                            containerView.findViewById<TextView>(R.id.index_immediate_left_view).text = "主胜"
                            containerView.findViewById<TextView>(R.id.index_immediate_view).text = ConfigDecryptor.secretKey?.pan
                            containerView.findViewById<TextView>(R.id.index_immediate_right_view).text = "客胜"
                        } else {
                            // let_score fills the center in both orders. Only the home and away
                            // win labels trade sides.
                            if (selected == true) {
                                containerView.findViewById<TextView>(R.id.index_left_view).text = "客胜"
                                containerView.findViewById<TextView>(R.id.index_center_view).text = ConfigDecryptor.secretKey?.let_score
                                containerView.findViewById<TextView>(R.id.index_right_view).text = "主胜"
                                containerView.findViewById<TextView>(R.id.index_immediate_left_view).text = "客胜"
                                containerView.findViewById<TextView>(R.id.index_immediate_view).text = ConfigDecryptor.secretKey?.let_score
                                containerView.findViewById<TextView>(R.id.index_immediate_right_view).text = "主胜"
                            } else {
                                containerView.findViewById<TextView>(R.id.index_left_view).text = "主胜"
                                containerView.findViewById<TextView>(R.id.index_center_view).text = ConfigDecryptor.secretKey?.let_score
                                containerView.findViewById<TextView>(R.id.index_right_view).text = "客胜"
                                containerView.findViewById<TextView>(R.id.index_immediate_left_view).text = "主胜"
                                containerView.findViewById<TextView>(R.id.index_immediate_view).text = ConfigDecryptor.secretKey?.let_score
                                containerView.findViewById<TextView>(R.id.index_immediate_right_view).text = "客胜"
                            }
                        }
                    }
                }
            }

        }
    }

}
