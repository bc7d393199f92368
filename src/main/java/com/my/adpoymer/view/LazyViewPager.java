/*
 * A ViewPager that takes its own page-change listener interface and has a saved state holding a
 * page position. setOnPageChangeListener wraps the listener in a platform listener that forwards
 * each event unchanged.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * The banner's pager: a ViewPager with its own page-change listener type and saved state.
 */
public class LazyViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // Clearing removes every earlier listener, including any added with
        // addOnPageChangeListener, so only the latest listener passed here gets events. A null
        // listener fails at the first event.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /** The pager's state across a configuration change: its page. */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelCreator());
        /**
         * Stays 0 unless a parcel was read.
         */
        int position;

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The parent state is written before the position, the same order the parcel
            // constructor reads them in. Changing only one side would misread the parcel.
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
