// Stand-in for youth Banner 1.4 (OnBannerListener), written for this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
