// Stand-in for XBanner's banner item (com.stx.xhb.androidx.entity, not served): what one page shows.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();
}
