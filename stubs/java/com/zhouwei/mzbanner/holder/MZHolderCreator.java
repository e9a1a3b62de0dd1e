// Stand-in for MZBannerView (MZHolderCreator), written for this project.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
