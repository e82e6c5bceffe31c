/*
 * Receives the tapped wall section and the type that was selected before the tap.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel

/**
 * 专家墙切换了分组
 */
interface WallSectionSelectListener {
    fun onSelected(model: DiscoveryProfessorWallModel?, currSelectedType: String?)
}
