package com.sjaramillo10.animatedtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the AnimatedTabLayout library (com.sjaramillo10:animatedtablayout), which no
 * registry serves: the home screen's tab strip. It is design's TabLayout, so
 * setupWithViewPager(ViewPager) labels the tabs with the pager adapter's page titles.
 */
public class AnimatedTabLayout extends TabLayout {

    public AnimatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
