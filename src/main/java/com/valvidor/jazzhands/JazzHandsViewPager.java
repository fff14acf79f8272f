/*
 * Keeps a centred TextView reading "current / count" for the pager. A page-change listener
 * rewrites the text on every selection. getContentView rewrites it again before handing the view
 * out, so an adapter set after the last selection is counted too.
 */
package com.valvidor.jazzhands;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * ViewPager with a content view of its own that follows the pages: it tells which page of how
 * many is showing, and can be shown apart from the pager, in a popup.
 */
public class JazzHandsViewPager extends ViewPager {

    private final TextView contentView;

    public JazzHandsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateContentView();
            }
        });
    }

    public TextView getContentView() {
        // Refreshed here as well, because setting or changing the adapter fires no page selection.
        updateContentView();
        return contentView;
    }

    /**
     * Back to the first page, without animation.
     */
    public void reset() {
        setCurrentItem(0, false);
    }

    private void updateContentView() {
        // With no adapter the count is 0, so the text reads "1 / 0".
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // Example: item 2 of an adapter with 5 pages shows "3 / 5".
        contentView.setText((getCurrentItem() + 1) + " / " + count);
    }
}
