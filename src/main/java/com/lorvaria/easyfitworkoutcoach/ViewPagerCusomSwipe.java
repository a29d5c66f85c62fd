package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping by touch can be turned off with setSwipingPages(false).
 */
public class ViewPagerCusomSwipe extends ViewPager {

    private boolean swipingPages = true;

    public ViewPagerCusomSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipingPages(boolean swipingPages) {
        this.swipingPages = swipingPages;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipingPages && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without swiping the touch is still taken, so it does not reach the views under the pager.
        return !swipingPages || super.onTouchEvent(ev);
    }
}
