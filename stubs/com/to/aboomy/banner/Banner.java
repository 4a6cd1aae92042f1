// Small stand-in for the aboomy banner library (com.to.aboomy.banner), written from its callers.
package com.to.aboomy.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout holding a ViewPager whose pages come from a HolderCreator, plus an optional
 * indicator. Autoplay (on by default) moves to the next page every few seconds.
 */
public class Banner extends RelativeLayout {

    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;
    private Indicator indicator;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (autoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            viewPager.removeOnPageChangeListener(this.indicator);
            View old = this.indicator.getView();
            if (old != null) {
                removeView(old);
            }
        }
        this.indicator = indicator;
        if (indicator != null) {
            View v = indicator.getView();
            if (v != null) {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                RelativeLayout.LayoutParams lp = indicator.getParams();
                if (lp == null) {
                    lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(ALIGN_PARENT_BOTTOM);
                    lp.addRule(CENTER_HORIZONTAL);
                    lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
                }
                addView(v, lp);
            }
            indicator.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(indicator);
            indicator.initIndicatorCount(pages.size());
        }
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restart();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public void setPages(List<?> list) {
        pages.clear();
        if (list != null) {
            pages.addAll(list);
        }
        // a new adapter rebuilds every page (the banner is reused by list rows)
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0, false);
        if (indicator != null) {
            indicator.initIndicatorCount(pages.size());
            indicator.onPageSelected(0);
        }
        restart();
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void startTurning() {
        restart();
    }

    public void stopTurning() {
        handler.removeCallbacks(turning);
    }

    private void restart() {
        handler.removeCallbacks(turning);
        if (autoPlay && pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turning, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turning);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = holderCreator != null
                    ? holderCreator.createView(container.getContext(), position, pages.get(position))
                    : null;
            if (view == null) {
                view = new View(container.getContext());
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
