/*
 * The contract the presenter uses to drive the fragment: loading, empty, error and content states,
 * time filter control, the Twitter panel, and stopping the refresh spinner.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.views.base.BaseView;

import java.util.List;

public interface LineDisruptionsV2MVP {
    interface View extends BaseView {
        void displayEmpty();
        void displayLoading();
        void displayError(Exception exception);
        void hideRefreshLoading();
        void enableTimeFilters(boolean enableCurrent, boolean enableFuture);
        void displayLineDisruptions(List<LinesDisruption> lineDisruptions);
        void displayTwitter();
        void checkTimeFilter(boolean current);
    }
}
