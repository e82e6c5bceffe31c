package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 已开奖预测的一次结果，近期战绩条里的一格
 */
class PredictItem(val article: CommonArticleModel) {
    /**
     * 命中状态 1：准 2：错 3：走
     */
    val hitState: Int?
        get() = article.predict_status
}
