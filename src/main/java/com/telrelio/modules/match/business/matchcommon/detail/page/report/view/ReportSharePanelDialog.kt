/*
 * A bottom sheet that offers to save a view as an image or share it to WeChat chat or moments.
 * Every button goes through sharePreCheckPermission. A third-party share closes the sheet and
 * hands the view straight to ShareHelper, while saving first requests the image-media permission
 * and shares only once it is granted. The activity, view and callback are kept in constructor
 * fields rather than in arguments, so an instance the system re-creates lacks them and closes
 * itself in onCreate.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.platform.share.funcs.ShareDismissCallback
import com.umeng.socialize.bean.SHARE_MEDIA
import permission.PermissionHelper
import app.share.ShareHelper

/**
 * 分享面板
 */
class ReportSharePanelDialog(
    activity: Activity,
    val shareView: View?,
    val shareCallback: ShareDismissCallback?
) :
    BottomSheetDialogFragment() {

    /**
     * Used both as the permission requester and as the context for ShareHelper, so it must be a
     * live activity for sharing to work.
     */
    val hostActivity: Activity = activity

    /** For the system, which re-creates a shown sheet through it; that copy closes in onCreate. */
    constructor() : this(Activity(), null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system after a rotation or a restart, without what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.share_panel_view_layout, container, false)
        // The download button passes null media, which sends it down the permission and save path.
        contentView.findViewById<ShareTypeItemView>(R.id.share_platform_download)
            .setIntervalClickListener { sharePreCheckPermission(shareView, null) }
        contentView.findViewById<ShareTypeItemView>(R.id.share_platform_weixin)
            .setIntervalClickListener {
                // Both WeChat buttons log the same event with an empty map, so chat and moments
                // are not told apart in analytics.
                AnalyticsTracker.trackEvent("vzhan_report_share", mapOf())
                sharePreCheckPermission(shareView, SHARE_MEDIA.WEIXIN)
            }
        contentView.findViewById<ShareTypeItemView>(R.id.share_platform_circle)
            .setIntervalClickListener {
                AnalyticsTracker.trackEvent("vzhan_report_share", mapOf())
                sharePreCheckPermission(shareView, SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        return contentView
    }

    /**
     * @param shareMedia 不为空则为第三方分享
     */
    private fun sharePreCheckPermission(shareView: View?, shareMedia: SHARE_MEDIA?) {
        // Without a view there is nothing to share: the button does nothing and the sheet stays
        // open.
        if (shareView == null) return
        if (shareMedia != null) {
            // The sheet closes before the share starts, and no permission is asked on this path.
            dismiss()
            ShareHelper.shareView(hostActivity, shareView, shareMedia, shareCallback)
            return
        }
        // This is the save path, so shareMedia is null and ShareHelper receives null media. The
        // sheet closes only when permission is granted; a denial does nothing and leaves it open.
        PermissionHelper.requestPermission(
            hostActivity,
            getString(R.string.permission_title_save),
            getString(R.string.permission_content_save),
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
            granted = {
                dismiss()
                ShareHelper.shareView(
                    hostActivity,
                    shareView,
                    shareMedia,
                    shareCallback
                )
            },
            denied = {
            }
        )
    }
}
