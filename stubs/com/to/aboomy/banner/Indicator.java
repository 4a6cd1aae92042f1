// Small stand-in for the aboomy banner library (com.to.aboomy.banner), written from its callers.
package com.to.aboomy.banner;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator shown by Banner. Every method has a default so an implementation overrides only
 * what it needs; Banner also forwards page changes through the ViewPager callbacks.
 */
public interface Indicator extends ViewPager.OnPageChangeListener {

    /** Called once the pages are known. */
    default void initIndicatorCount(int pagerCount) {
    }

    /** Called with the banner's pager. */
    default void setViewPager(ViewPager viewPager) {
    }

    /** The view added to the banner; by default the indicator itself when it is a View. */
    default View getView() {
        return this instanceof View ? (View) this : null;
    }

    /** Where the view sits in the banner; null means bottom centre. */
    default RelativeLayout.LayoutParams getParams() {
        return null;
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
