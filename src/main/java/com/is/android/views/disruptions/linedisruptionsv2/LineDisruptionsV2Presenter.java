/*
 * A presenter that holds a nullable view reference and mostly forwards calls to it. attachView
 * sets the view and onPause clears it, so callers must check isViewAttached before a call that
 * would reach a null view.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.views.base.BasePresenter;

import java.util.List;

public class LineDisruptionsV2Presenter implements BasePresenter<LineDisruptionsV2MVP.View> {

    private LineDisruptionsV2MVP.View view;

    void displayLoading() {
        view.displayLoading();
    }

    void hideRefreshLoading() {
        view.hideRefreshLoading();
    }

    void displayLineDisruptions(List<LinesDisruption> disruptions) {
        view.displayLineDisruptions(disruptions);
    }

    void displayError(Exception exception) {
        view.displayError(exception);
    }

    /**
     * Twitter always shows the feed, even when both lists are empty. Otherwise, two empty lists
     * give the empty state, and anything else shows the list for the selected period. For example,
     * current empty, future holding one item and Current selected calls displayLineDisruptions
     * with the empty list, which shows the no-disruption text.
     */
    void manageDisruptions(ViewType viewType, List<LinesDisruption> currentDisruptions, List<LinesDisruption> futureDisruptions) {
        if (currentDisruptions.isEmpty() && futureDisruptions.isEmpty() && viewType != ViewType.Twitter) {
            view.displayEmpty();
        } else  if (viewType != ViewType.Twitter) {
            view.displayLineDisruptions(viewType == ViewType.Current ? currentDisruptions : futureDisruptions);
        } else {
            if (viewType == ViewType.Twitter) {
                view.displayTwitter();
            }
        }
    }

    boolean isViewAttached() {
        return view != null;
    }



    @Override public void onStart() {}

    @Override
    public void onPause() {
        view = null;
    }

    @Override
    public void onStop() {}

    @Override
    public void attachView(LineDisruptionsV2MVP.View view) {
        this.view = view;
    }
}
