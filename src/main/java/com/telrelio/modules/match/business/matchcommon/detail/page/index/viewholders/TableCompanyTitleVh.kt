/*
 * Builds the header row of the index table. It labels the left, center and right columns of both
 * the initial and the immediate groups according to the item's index type, then shows the company
 * name. Some labels are fixed strings, and the rest come from ConfigDecryptor.secretKey.
 * indexTitleStartView is cleared or restored from a text captured when the holder is created.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import kotlinx.android.synthetic.main.index_company_table_title_layout.*

/**
 * 描述: 指数表格的公司标题区域
 */
class TableCompanyTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryStarItemData>(context, parent, R.layout.index_company_table_title_layout) {

    // This is read from the inflated layout at construction, before any bind can change it, so it
    // can be restored after a 统计 row has cleared the view.
    private val defaultTitleStartText: CharSequence? = indexTitleStartView.text

    override fun onBind(item: DiscoveryStarItemData?, position: Int) {
        // Only the Europe, Asia and ball types change the column texts. Any other type, or a null
        // item, leaves the texts from the previous bind in place.
        when (item?.indexType) {
            IndexType.INDEX_TYPE_EUROPE -> {
                index_center_view.text = "平局"
                index_immediate_view.text = "平局"
                // When isVisible is true, 客胜 goes on the left and 主胜 on the right, the reverse of
                // the false case. Both groups are set together so the initial and immediate
                // columns stay aligned.
                if (item.isVisible) {
                    index_left_view.text = "客胜"
                    index_right_view.text = "主胜"
                    index_immediate_left_view.text = "客胜"
                    index_immediate_right_view.text = "主胜"
                } else {
                    index_left_view.text = "主胜"
                    index_right_view.text = "客胜"
                    index_immediate_left_view.text = "主胜"
                    index_immediate_right_view.text = "客胜"
                }
            }

            // Uses the same side swap on isVisible as Europe, but the center columns show
            // secretKey.index, or empty text when secretKey is null.
            IndexType.INDEX_TYPE_ASIA -> {
                index_center_view.text = ConfigDecryptor.secretKey?.index ?: ""
                index_immediate_view.text = ConfigDecryptor.secretKey?.index ?: ""
                if (item.isVisible) {
                    index_left_view.text = "客胜"
                    index_right_view.text = "主胜"
                    index_immediate_left_view.text = "客胜"
                    index_immediate_right_view.text = "主胜"
                } else {
                    index_left_view.text = "主胜"
                    index_right_view.text = "客胜"
                    index_immediate_left_view.text = "主胜"
                    index_immediate_right_view.text = "客胜"
                }
            }

            IndexType.INDEX_TYPE_BALL -> {
                index_center_view.text = ConfigDecryptor.secretKey?.index ?: ""
                index_immediate_view.text = ConfigDecryptor.secretKey?.index ?: ""
                // A companyTitle of "2" picks big_score and small_score with an empty fallback.
                // Any other value uses big and small with no fallback, so a null secretKey passes
                // null, which a TextView shows as empty.
                if (item.companyTitle == "2") {
                    index_left_view.text =
                        ConfigDecryptor.secretKey?.big_score ?: ""
                    index_right_view.text =
                        ConfigDecryptor.secretKey?.small_score ?: ""
                    index_immediate_left_view.text =
                        ConfigDecryptor.secretKey?.big_score ?: ""
                    index_immediate_right_view.text =
                        ConfigDecryptor.secretKey?.small_score ?: ""//小分
                } else {
                    index_left_view.text = ConfigDecryptor.secretKey?.big
                    index_right_view.text = ConfigDecryptor.secretKey?.small
                    index_immediate_left_view.text = ConfigDecryptor.secretKey?.big
                    index_immediate_right_view.text = ConfigDecryptor.secretKey?.small
                }
            }

            else -> {}
        }
        // A null item sets null here.
        indexTableTitleNameView.text = item?.companyName

        // Only the 统计 row clears indexTitleStartView. Every other row shows its layout text.
        if (item?.companyName == "统计") {
            indexTitleStartView.text = ""
        } else {
            indexTitleStartView.text = defaultTitleStartText
        }
    }
}
