/*
 * A screen that lists the disruptions of one line, with a time filter that switches between
 * current, future and, for some lines, an embedded Twitter feed. Data comes either from a
 * TimeSortedLinesDisruptions passed in the arguments or from a view-model fetch, after which the
 * current and future lists are read from the shared LinesDisruptionManager cache. Both paths hand
 * the two lists to the presenter's manageDisruptions, which calls back into this fragment's View
 * methods to show the empty, list or Twitter state. The presenter drops its view on pause, so
 * asynchronous callbacks check isViewAttached before touching the UI.
 */
package com.is.android.views.disruptions.linedisruptionsv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.calberio.sdk.models.ISTag;
import com.calberio.sdk.result.Result;
import com.calberio.tagmanager.interfaces.Trackable;
import com.calberio.tagmanager.tags.BaseTag;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.itemdecoration.VerticalSpaceItemDecoration;
import com.is.android.components.view.error.ErrorView;
import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.domain.disruptions.LinesDisruptionManager;
import com.is.android.domain.disruptions.TimeSortedLinesDisruptions;
import com.is.android.helper.tracking.xiti.XitiAdapter;
import com.is.android.tools.Tools;
import com.is.android.views.disruptions.DisruptionsTimeFilterLayout;
import com.is.android.views.disruptions.linedisruptionsv2.adapterdelegates.LinesDisruptionsAdapterDelegate;
import com.kennyc.view.MultiStateView;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class LineDisruptionsV2Fragment extends NavigationFragment implements LineDisruptionsV2MVP.View, Trackable {
    /**
     * Bundle keys read back in onCreate; the newInstance factories are the intended way to fill
     * them.
     */
    public static final String ARGS_LINEID = "line_id";
    public static final String ARGS_LINE_DISRUPTIONS = "line_disruptions";
    public static final String ARGS_LINEMODE = "line_mode";
    public static final String ARGS_TIME_FILTER_CURRENT = "time_filter_current";
    public static final String ARGS_LINE_HAS_TWITTER = "line_has_twitter";
    public static final boolean ARGS_TIME_FILTER_CURRENT_DEFAULT_VAUE = true;
    private LinesDisruptionsRecyclerAdapter adapter;

    MultiStateView multiStateView;

    DisruptionsTimeFilterLayout disruptionsTimeFilterLayout;

    ViewGroup contentContainer;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    TextView noDisruptionText;

    WebView twitterDisruptionContainer;

    private String lineId;
    private String lineMode;
    /**
     * When non-null, this pre-fetched set replaces every API and cache lookup, including on
     * pull-to-refresh and retry.
     */
    private TimeSortedLinesDisruptions argsDisruptions;
    private boolean startTimeFilterCurrent = ARGS_TIME_FILTER_CURRENT_DEFAULT_VAUE;
    private boolean lineHasTwitter = false;
    /**
     * Set by the Twitter feed observer and read by displayTwitter, so a failed feed keeps the web
     * view hidden even after the user reselects the Twitter filter.
     */
    private boolean twitterLoadingFailed = false;
    private LineDisruptionsV2Presenter presenter;

    /**
     * Resolved once when the fragment object is built; it is the cache that onFetchSuccess and
     * getLinesDisruptionsFromCache read from.
     */
    private LinesDisruptionManager linesDisruptionManager = Contents.get().getLinesDisruptionManager();
    private OnLineDisruptionsListener onLineDisruptionsListener;
    /**
     * Koin resolves the view model on the first getValue(), and the parameter lambda captures
     * lineId and lineHasTwitter at that moment. Both are read from the arguments in onCreate, and
     * every getValue() call here runs from onViewCreated onward, so the view model sees the
     * argument values.
     */
    private Lazy<LineDisruptionsViewModel> viewModel = KoinJavaComponent.inject(LineDisruptionsViewModel.class, null, () -> DefinitionParametersKt.parametersOf(lineId, lineHasTwitter));

    public LineDisruptionsV2Fragment() {
        setNavigationEventsEnabled(false);
    }

    /**
     * With only a line id, the fragment takes the API path, starts on the current filter and
     * offers no Twitter filter.
     */
    public static LineDisruptionsV2Fragment newInstance(String lineId) {
        Bundle argsBundle = new Bundle();
        argsBundle.putString(ARGS_LINEID, lineId);

        LineDisruptionsV2Fragment fragment = new LineDisruptionsV2Fragment();
        fragment.setArguments(argsBundle);
        return fragment;
    }

    /**
     * Supplying linesDisruptions makes the fragment display those lists without fetching.
     */
    public static LineDisruptionsV2Fragment newInstance(String lineId, boolean timeFilterCurrent, TimeSortedLinesDisruptions linesDisruptions, String lineMode, boolean lineHasTwitter) {
        Bundle argsBundle = new Bundle();
        argsBundle.putString(ARGS_LINEID, lineId);
        argsBundle.putString(ARGS_LINEMODE, lineMode);
        argsBundle.putParcelable(ARGS_LINE_DISRUPTIONS, linesDisruptions);
        argsBundle.putBoolean(ARGS_TIME_FILTER_CURRENT, timeFilterCurrent);
        argsBundle.putBoolean(ARGS_LINE_HAS_TWITTER, lineHasTwitter);

        LineDisruptionsV2Fragment fragment = new LineDisruptionsV2Fragment();
        fragment.setArguments(argsBundle);
        return fragment;
    }

    public static LineDisruptionsV2Fragment newInstance(String lineId, boolean timeFilterCurrent) {
        Bundle argsBundle = new Bundle();
        argsBundle.putString(ARGS_LINEID, lineId);
        argsBundle.putBoolean(ARGS_TIME_FILTER_CURRENT, timeFilterCurrent);

        LineDisruptionsV2Fragment fragment = new LineDisruptionsV2Fragment();
        fragment.setArguments(argsBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave the field defaults in place: null line id, current filter, no
        // pre-fetched data, no Twitter.
        Bundle args = getArguments();
        if (args != null) {
            lineId = args.getString(ARGS_LINEID, null);
            lineMode = args.getString(ARGS_LINEMODE, null);
            startTimeFilterCurrent = args.getBoolean(ARGS_TIME_FILTER_CURRENT, ARGS_TIME_FILTER_CURRENT_DEFAULT_VAUE);
            // A null parcelable here selects the API path in getDisruptions.
            argsDisruptions = args.getParcelable(ARGS_LINE_DISRUPTIONS);
            lineHasTwitter = args.getBoolean(ARGS_LINE_HAS_TWITTER, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.line_disruptions_v2_fragment, container, false);

        multiStateView = page.findViewById(R.id.multi_state_view);
        disruptionsTimeFilterLayout = page.findViewById(R.id.disruption_time_filter_layout);
        contentContainer = page.findViewById(R.id.content_container);
        refreshLayout = page.findViewById(R.id.refreshLayout);
        recyclerView = page.findViewById(R.id.recycler_view);
        noDisruptionText = page.findViewById(R.id.no_disruption_text);
        twitterDisruptionContainer = page.findViewById(R.id.twitterDisruptionContainer);

        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made each time the view is created and is attached before anything
        // below can reach it through a callback.
        presenter = new LineDisruptionsV2Presenter();
        presenter.attachView(this);

        // The adapter must exist before it is set on the RecyclerView just below.
        initAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) Tools.convertDpToPixel(16, getActivity())));
        recyclerView.setAdapter(adapter);

        // Every link tapped inside the feed is handed to another app through ACTION_VIEW;
        // returning true stops the WebView from loading it itself.
        twitterDisruptionContainer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(viewIntent);
                return true;
            }
        });
        twitterDisruptionContainer.getSettings().setUseWideViewPort(false);
        // JavaScript is enabled for the HTML that the Twitter feed observer loads into this
        // WebView.
        twitterDisruptionContainer.getSettings().setJavaScriptEnabled(true);


        disruptionsTimeFilterLayout.setSingleSelection(true);
        // The listener is also called for the button being unchecked, so only the newly checked
        // one is handled. Switching to current or future reads the pre-fetched set or the local
        // cache rather than calling the API again, and every selection sends the page tag.
        disruptionsTimeFilterLayout.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (!isChecked) {
                return;
            }
            if (disruptionsTimeFilterLayout.isTwitterChecked()) {
                displayTwitter();
            } else {
                if (shouldUseArgsDisruptions()) {
                    usePreFetchedLinesDisruptions(argsDisruptions, disruptionsTimeFilterLayout.isCurrentChecked());
                } else {
                    getLinesDisruptionsFromCache(lineId, disruptionsTimeFilterLayout.isCurrentChecked());
                }
            }
            viewModel.getValue().getTagManager().track(this, "IT_detail", "page");
        });

        // The initial selection comes from the arguments and defaults to current; the listener is
        // registered first, so this selection reaches it if checking notifies listeners.
        disruptionsTimeFilterLayout.checkItem(startTimeFilterCurrent);

        // A refresh passes true so the full loading state is skipped and the swipe spinner stays
        // as the only indicator until hideRefreshLoading or displayError stops it.
        refreshLayout.setOnRefreshListener(() -> {
            getDisruptions(true);
        });

        // The initial load passes false, so the API path switches to the loading state first.
        getDisruptions(false);

        // Current and future are always enabled here; the Twitter button only when the arguments
        // said the line has a feed.
        disruptionsTimeFilterLayout.enableItems(true, true, lineHasTwitter);

        // A successful result is loaded into the WebView as an HTML string. Any other result marks
        // the feed as failed and routes an error through the presenter.
        viewModel.getValue().getTwitterFeed().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result.Success) {
                twitterLoadingFailed = false;
                twitterDisruptionContainer.loadData((String) ((Result.Success) result).getData(), "text/html", "utf-8");
            } else {
                twitterLoadingFailed = true;
                presenter.displayError(new Exception());
            }
        });

        // Any result that is not a Success is cast to Result.Error, and its exception is wrapped
        // before reaching onFetchError.
        viewModel.getValue().getLineDisruptionsFetched().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result.Success) {
                onFetchSuccess();
            } else {
                onFetchError(new Exception(((Result.Error) result).getException()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until onViewCreated has run; otherwise this re-attaches the view that
        // onPause detached.
        if (presenter != null) {
            presenter.attachView(this);
        }
        viewModel.getValue().getTagManager().track(this, "IT_detail", "page");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Detaching here makes onFetchSuccess, onFetchError and usePreFetchedLinesDisruptions
            // return early for results that arrive while paused.
            presenter.onPause();
        }
    }

    /**
     * Builds the adapter with one delegate for disruption rows and an empty list that
     * displayLineDisruptions later replaces.
     */
    private void initAdapter() {

        AdapterDelegatesManager<List<LinesDisruption>> adapterDelegate = new AdapterDelegatesManager<List<LinesDisruption>>();
        FragmentActivity activity = getActivity();

        // Normal item view
        adapterDelegate.addDelegate(new LinesDisruptionsAdapterDelegate());

        adapter = new LinesDisruptionsRecyclerAdapter(activity, adapterDelegate, new ArrayList<>());
    }

    /**
     * Used for the first load, pull-to-refresh and the error retry; the pre-fetched set always
     * wins over the API when present.
     */
    private void getDisruptions(boolean withRefresh) {

        if (shouldUseArgsDisruptions()) {
            usePreFetchedLinesDisruptions(argsDisruptions, disruptionsTimeFilterLayout.isCurrentChecked());
        } else {
            getLinesDisruptionsFromAPI(lineId, withRefresh);
        }
    }

    private boolean shouldUseArgsDisruptions() {
        return argsDisruptions != null;
    }

    /**
     * Reads the cache for the chosen period and shows it through the presenter directly, so an
     * empty result shows the no-disruption text instead of the empty state.
     */
    void getLinesDisruptionsFromCache(String _lineId, boolean current) {

        List<LinesDisruption> disruptions = linesDisruptionManager.getSpecificDisruptionsByLineId(_lineId, current);
        presenter.displayLineDisruptions(disruptions);
    }

    /**
     * Only starts the fetch; the result arrives through the getLineDisruptionsFetched observer,
     * which then calls onFetchSuccess or onFetchError.
     */
    void getLinesDisruptionsFromAPI(String _lineId, boolean withRefresh) {
        lineId = _lineId;

        if (!withRefresh) {
            presenter.displayLoading();
        }

        viewModel.getValue().fetchSpecificLineSortedDisruptions();
    }

    /**
     * Returns without drawing if the presenter currently has no view.
     */
    private void usePreFetchedLinesDisruptions(TimeSortedLinesDisruptions timeSortedDisruptions, boolean selectedIsCurrent) {
        if (!presenter.isViewAttached()) {
            return;
        }

        presenter.hideRefreshLoading();

        timeSortedDisruptions.getAllDisruptions();
        List<LinesDisruption> currentDisruptions = timeSortedDisruptions.getCurrentDisruptions();
        List<LinesDisruption> futureDisruptions = timeSortedDisruptions.getFutureDisruptions();

        onlineDisruptions(currentDisruptions, futureDisruptions);

        // Current takes priority, then Twitter, and any other selection counts as future.
        ViewType viewType = disruptionsTimeFilterLayout.isCurrentChecked() ? ViewType.Current : disruptionsTimeFilterLayout.isTwitterChecked() ? ViewType.Twitter : ViewType.Future;

        presenter.manageDisruptions(viewType, currentDisruptions, futureDisruptions);
    }

    private void onFetchSuccess() {
        if (!presenter.isViewAttached()) {
            return;
        }

        presenter.hideRefreshLoading();

        List<LinesDisruption> currentLineDisruptions;
        List<LinesDisruption> futureLineDisruptions;

        // Without a line id both lists are empty, so manageDisruptions shows the empty state
        // unless the Twitter filter is selected.
        if (TextUtils.isEmpty(lineId)) {
            currentLineDisruptions = new ArrayList<>();
            futureLineDisruptions = new ArrayList<>();
        } else {
            // true returns the current disruptions and false the future ones, the same flag
            // getLinesDisruptionsFromCache passes through.
            currentLineDisruptions = linesDisruptionManager.getSpecificDisruptionsByLineId(lineId, true);
            futureLineDisruptions = linesDisruptionManager.getSpecificDisruptionsByLineId(lineId, false);
        }

        // The listener is notified before the view state changes, and on every successful load
        // including refreshes.
        onlineDisruptions(currentLineDisruptions, futureLineDisruptions);

        ViewType viewType = disruptionsTimeFilterLayout.isCurrentChecked() ? ViewType.Current : disruptionsTimeFilterLayout.isTwitterChecked() ? ViewType.Twitter : ViewType.Future;

        presenter.manageDisruptions(viewType, currentLineDisruptions, futureLineDisruptions);
    }

    private void onFetchError(Exception exception) {
        if (!presenter.isViewAttached()) {
            return;
        }

        presenter.hideRefreshLoading();
        presenter.displayError(exception);
    }

    public void setOnLineDisruptionsListener(OnLineDisruptionsListener onLineDisruptionsListener) {
        this.onLineDisruptionsListener = onLineDisruptionsListener;
    }

    private void onlineDisruptions(List<LinesDisruption> currentLineDisruptions, List<LinesDisruption> futureLineDisruptions) {
        if (onLineDisruptionsListener != null) {
            onLineDisruptionsListener.onLineDisruptionsCallback(currentLineDisruptions, futureLineDisruptions);
        }
    }

    /**
     * Keeps the Twitter button's enabled state tied to lineHasTwitter whatever the presenter asks
     * for the time filters.
     */
    @Override
    public void enableTimeFilters(boolean shouldEnableCurrent, boolean shouldEnableFuture) {
        disruptionsTimeFilterLayout.enableItems(shouldEnableCurrent, shouldEnableFuture, lineHasTwitter);
    }

    @Override
    public void checkTimeFilter(boolean shouldCheckCurrent) {
        disruptionsTimeFilterLayout.checkItem(shouldCheckCurrent);
    }

    /**
     * Always switches to the content state and hides the feed; a null or empty list shows the
     * no-disruption text and hides the list.
     */
    @Override
    public void displayLineDisruptions(List<LinesDisruption> disruptions) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (disruptions != null && !disruptions.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(disruptions);
            noDisruptionText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            noDisruptionText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        twitterDisruptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void displayTwitter() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        recyclerView.setVisibility(View.GONE);
        noDisruptionText.setVisibility(View.GONE);
        twitterDisruptionContainer.setVisibility(twitterLoadingFailed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideRefreshLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void displayEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void displayLoading() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    /**
     * The retry button reruns getDisruptions(false), so with pre-fetched data a retry redisplays
     * the same lists. The swipe spinner is stopped here as well.
     */
    @Override
    public void displayError(Exception exception) {
        ErrorView errorView = (ErrorView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.setError(exception);
        errorView.setRetryRunnable(() -> getDisruptions(false));
        refreshLayout.setRefreshing(false);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * eventName is ignored; any selection other than current, including Twitter, maps to the
     * a_venir suffix.
     */
    @Override
    public String getMapped(String eventName) {
        return "IT_detail_" + (disruptionsTimeFilterLayout.isCurrentChecked() ? "maintenant" : "a_venir");
    }

    /**
     * Builds three tags: a fixed chapter1, chapter2 from the current or upcoming selection, and
     * chapter3 joining the mode and line from XitiAdapter with a hyphen.
     */
    @Override
    public List<ISTag> getContext(String identifier, String eventName) {
        List<ISTag> list = new ArrayList<>();
        list.add(new BaseTag("chapter1", "info_trafic"));
        list.add(new BaseTag("chapter2", disruptionsTimeFilterLayout.isCurrentChecked() ? "maintenant" : "a_venir"));
        list.add(new BaseTag("chapter3", XitiAdapter.getMode(lineMode) + "-" + XitiAdapter.getMainLine(lineId)));
        return list;
    }
}
