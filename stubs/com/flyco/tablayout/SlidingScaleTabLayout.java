// Stand-in for the flyco SlidingScaleTabLayout (a fork's class, which no reachable registry serves):
// the served flyco SlidingTabLayout, bound to a ViewPager with setViewPager, without the fork's
// scaling of the selected title.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingScaleTabLayout extends SlidingTabLayout {
    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
