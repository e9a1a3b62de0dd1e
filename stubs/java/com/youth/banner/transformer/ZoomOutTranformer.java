// Stand-in for youth Banner 1.4 (ZoomOutTranformer), written for this project.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages shrink and fade as they move away from the centre. */
public class ZoomOutTranformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.2f * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * away);
        // Pull the shrunken page back toward the centre so the gap to its neighbour stays small.
        page.setTranslationX(-Math.signum(position) * page.getWidth() * (1f - scale) / 2f);
    }
}
