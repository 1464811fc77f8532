// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.androidx.entity, not served): the base of a page item.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
