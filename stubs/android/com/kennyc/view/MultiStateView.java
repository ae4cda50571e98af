/*
 * Keeps up to four views in slots indexed by the state constants: the constructor inflates hidden
 * error, empty and loading layouts into slots 1 to 3, onFinishInflate takes the last other child
 * as content, and setViewState shows only the matching slot.
 */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.is.android.R;

/**
 * Stand-in for the MultiStateView library (not served by the registries): a frame that shows one of its
 * content, loading, empty and error views at a time. The three others are layouts named by the msv_* attributes.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final View[] stateViews = new View[4];
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int[] attrIds = {R.styleable.MultiStateView_msv_errorView, R.styleable.MultiStateView_msv_emptyView, R.styleable.MultiStateView_msv_loadingView};
        for (int i = 0; i < attrIds.length; i++) {
            int layout = a.getResourceId(attrIds[i], 0);
            if (layout != 0) {
                stateViews[i + 1] = LayoutInflater.from(context).inflate(layout, this, false);
                stateViews[i + 1].setVisibility(GONE);
                addView(stateViews[i + 1]);
            }
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateViews[1] && child != stateViews[2] && child != stateViews[3]) stateViews[VIEW_STATE_CONTENT] = child;
        }
    }

    public View getView(int state) {
        return stateViews[state];
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) stateViews[i].setVisibility(i == state ? VISIBLE : GONE);
        }
    }
}
