// Stand-in for the convenientbanner library's ConvenientBanner (not served): a ViewPager over the
// given items, a row of indicator dots at the bottom, and paging on a timer while shown.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    /** Dot drawables: [0] for other pages, [1] for the current one. */
    private int[] indicatorIds;
    private long interval;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            // After the last page this pager jumps back to the first. The library's banner loops
            // by default, so paging keeps moving forward; it also pauses the timer while the
            // banner is touched, which this stub does not.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> creator, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = creator.createHolder();
                View view = holder.createView(container.getContext());
                holder.updateUI(container.getContext(), position, data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        showIndicator();
        return this;
    }

    /** Moves to the next page every {@code millis} ms while the banner's window is visible. */
    public void startTurning(long millis) {
        interval = millis;
        removeCallbacks(turn);
        postDelayed(turn, millis);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        removeCallbacks(turn);
        if (visibility == VISIBLE && interval > 0) postDelayed(turn, interval);
    }

    private int pageCount() {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private void showIndicator() {
        if (indicatorIds == null) return;
        int count = pageCount();
        if (indicator.getChildCount() != count) {
            indicator.removeAllViews();
            int gap = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(gap, 0, gap, 0);
                indicator.addView(dot);
            }
        }
        for (int i = 0; i < count; i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(
                    indicatorIds[i == pager.getCurrentItem() ? 1 : 0]);
        }
    }
}
