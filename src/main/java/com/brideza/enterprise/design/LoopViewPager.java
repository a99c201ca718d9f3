package com.brideza.enterprise.design;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoopPageChangeListener;

/**
 * A ViewPager that loops over its adapter's items: the adapter is wrapped with one extra page at
 * each end (a copy of the last item before the first, and of the first after the last), and on
 * reaching such a page the pager jumps without animation to the real page it copies. Positions
 * seen from outside (getCurrentItem, setCurrentItem, page listeners, getAdapter) are real ones.
 */
public class LoopViewPager extends ViewPager {

    public LoopPagerAdapterWrapper adapterWrapper;
    public List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    // Accessors used by the page change listener
    public static LoopPagerAdapterWrapper getAdapterWrapper(LoopViewPager pager) {
        return pager.adapterWrapper;
    }

    public static int getSuperCurrentItem(LoopViewPager pager) {
        return pager.getInnerCurrentItem();
    }

    public static List<OnPageChangeListener> getOnPageChangeListeners(LoopViewPager pager) {
        return pager.onPageChangeListeners;
    }

    public final int getInnerCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        adapterWrapper = adapter == null ? null : new LoopPagerAdapterWrapper(adapter);
        super.setAdapter(adapterWrapper);
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapterWrapper != null ? adapterWrapper.adapter : null;
    }

    @Override
    public int getCurrentItem() {
        return adapterWrapper != null ? adapterWrapper.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int innerItem = adapterWrapper != null ? adapterWrapper.toInnerPosition(item) : item;
        super.setCurrentItem(innerItem, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        onPageChangeListeners.clear();
    }

    /**
     * Shows the real adapter's pages at inner positions 1..count, with inner 0 and count+1 as the
     * looping copies. A fragment adapter gets the inner position shifted by count-1, so every
     * inner page is a distinct, non-negative adapter position whose remainder modulo count is its
     * real position (the pager adapters of this app wrap positions that way); any other adapter
     * gets the real position.
     */
    public static class LoopPagerAdapterWrapper extends PagerAdapter {

        public final PagerAdapter adapter;

        public LoopPagerAdapterWrapper(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        public int getRealCount() {
            return adapter.getCount();
        }

        @Override
        public int getCount() {
            int realCount = getRealCount();
            return realCount == 0 ? 0 : realCount + 2;
        }

        public int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0) return 0;
            int realPosition = (position - 1) % realCount;
            if (realPosition < 0) realPosition += realCount;
            return realPosition;
        }

        public int toInnerPosition(int realPosition) {
            return realPosition + 1;
        }

        public final int toAdapterPosition(int position) {
            if (adapter instanceof FragmentStatePagerAdapter || adapter instanceof FragmentPagerAdapter) {
                return position + getRealCount() - 1;
            }
            return toRealPosition(position);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toAdapterPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, toAdapterPosition(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, toAdapterPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
