// Stand-in for XBanner's banner item type (com.stx.xhb.androidx.entity.BaseBannerInfo), which no registry
// serves: one slide of a banner, the picture it shows (its URL) and its title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
