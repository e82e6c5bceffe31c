/*
 * Wrapper that carries the cached list, so it serializes as a JSON object.
 */
package com.telrelio.modules.match.business.matchcommon.detail.sp

import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook
import java.io.Serializable

class IndexEditSpManagerData : Serializable {

    var list: ArrayList<NewMatchIndexBook>?=null
}
