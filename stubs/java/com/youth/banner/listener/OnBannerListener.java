// Stand-in for the Banner 1.4 library.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
