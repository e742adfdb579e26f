// Stand-in for the Banner 1.4.x library: reports a click on a banner page by its position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
