/*
 * Collects a driver's ride-sharing offer and posts it as a ride-sharing ad request. The offer
 * holds an origin and destination, either one dated departure or a weekly schedule, a price,
 * payment modes and options. onCreateView binds the views, builds the unique/regular tabs, wires
 * listeners, prefills places and default times, and registers on the EventBus. It then asks the
 * car route service for road infos, which feed the price picker. Place picks come back as
 * MapSelectPOIEvent through the bus and replace fromSelected or toSelected before the price is
 * looked up again. The create button runs validCreateAd, which checks the form in a fixed order
 * before createAd sends a RideSharingAdRequest; the response callback reports the outcome, opens
 * the ad detail on success, and finishCreateAd then notifies the caller's listener after a
 * one-second delay.
 */
package com.calberio.ridesharing.ui.ads;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calberio.log.Timber;
import com.calberio.sdk.tools.ViewInsetterKt;
import com.calberio.tagmanager.tags.MixPanelTags;
import com.is.android.Contents;
import com.is.android.ISApp;
import com.is.android.Parameters;
import com.is.android.R;
import com.is.android.components.layouts.PricePickerLayout;
import com.is.android.components.view.ridesharingads.CreateAdHourSelectionLayout;
import com.is.android.data.remote.exception.ErrorResponse;
import com.is.android.domain.CreateAdResponse;
import com.is.android.domain.JourneysReponse;
import com.is.android.domain.network.location.Place;
import com.is.android.domain.network.location.parks.Park;
import com.is.android.domain.network.location.parks.ParkAndRide;
import com.is.android.domain.payment.PaymentModeEnum;
import com.is.android.domain.poi.POI;
import com.is.android.domain.ridesharing.ad.RideSharingAd;
import com.is.android.domain.ridesharing.requests.RideSharingAdRequest;
import com.is.android.domain.trip.TripParameter;
import com.is.android.domain.trip.results.Journey;
import com.is.android.domain.trip.results.Path;
import com.is.android.domain.user.User;
import com.calberio.core.util.location.FusedLocationClient;
import com.is.android.tools.NavigationTools;
import com.is.android.tools.StringTools;
import com.is.android.tools.Tools;
import com.is.android.tools.date.DateFormatInterface;
import com.is.android.tools.date.DateTools;
import com.is.android.tools.date.JourneyDateFormatRequest;
import com.is.android.views.ads.AdDetailFragment;
import com.is.android.views.ads.create.CreateAdCallback;
import com.is.android.views.ads.create.ToggleTextViewLayout;
import com.is.android.views.communities.CommunityModel;
import com.is.android.views.mapselectpoints.MapSelectPOIActivity;
import com.is.android.views.user.profile.UserVehicleView;
import com.ncapdevi.fragnav.NavigationFragment;
import com.ncapdevi.fragnav.ToolbarOptions;

import de.greenrobot.event.EventBus;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CreateAdCallback with an empty adCreated, which the success path calls on itself; the
 * caller's own callback is held separately in listener and is only reached through finishCreateAd.
 */
public class CreateAdMenuFragment extends NavigationFragment implements CreateAdCallback {

    public static final String ARGS_TYPE = "type";
    /**
     * ARGS_USE_TP turns on prefill from the stored TripParameter in bindView; ARGS_INDEX_JOURNEY
     * and ARGS_JOURNEY_TYPE then pick one journey of the last search whose park or park-and-ride
     * becomes one end point.
     */
    public static final String ARGS_INDEX_JOURNEY = "index_journey_choosen";
    public static final String ARGS_USE_TP = "use_tp";
    public static final String ARGS_JOURNEY_TYPE = "args_journey_type";
    public static final String ARGS_CONFIGURE_REGULAR_ONLY = "regular_only";

    /**
     * Picker type codes passed to showDatePicker and showTimePicker to say which stored value to
     * seed and update. UNIQUE_JOURNEY_DATE and UNIQUE_JOURNEY_HOUR share the value 0, which does
     * not clash because the date code is only switched on in showDatePicker and the hour codes
     * only in showTimePicker.
     */
    public static final int REGULAR_JOURNEY_HOUR = 2;
    public static final int REGULAR_JOURNEY_HOUR_ARRIVAL = 3;
    public static final int UNIQUE_JOURNEY_DATE = 0;
    public static final int UNIQUE_JOURNEY_HOUR = 0;
    /**
     * ARGS_BYPASS_BUTTON shows a button that calls finishCreateAd without sending anything.
     * ARGS_USE_TP_FILL_EVENT, when no journey is chosen, prefills the places, selects the unique
     * tab and takes the unique departure time from the trip parameter.
     */
    public static final String ARGS_BYPASS_BUTTON = "args_bypass_button";
    public static final String ARGS_USE_TP_FILL_EVENT = "use_tp_fill_event";

    /**
     * Separators of the regular schedule string: the fields of one day are joined by separator and
     * each day ends with endLine, as built in getSchedulesWithFixedHours and
     * getSchedulesWithVariablesHours.
     */
    private static String separator = ";";
    private static String endLine = "|";
    /**
     * Minutes added to each chosen hour to form the second hour of a day record, so an outward
     * hour of 8:00 is sent together with 8:15.
     */
    private static int quarterHour = 15;
    /**
     * Error text from a 406 error body that buildCallback maps to the route-out-of-bounds message.
     */
    private static final String AD_OUT_OF_BOUNDS_ERROR = "AD_OUT_OF_BOUNDS";

    private TabLayout tabLayout;

    private RelativeLayout regularJourneyContainer;
    private TableLayout selectDays;
    private View divider;
    private View divider1;
    private TableLayout selectHoursOutward;
    private TableLayout selectHoursReturn;
    private Button uniqueJourney;
    private Button regularJourney;
    private RelativeLayout uniqueJourneyContainer;
    private RadioGroup radioSelectType;
    private TextView origin;
    private TextView destination;
    /**
     * Three parallel lists filled from the first table rows: position i of daysText goes with
     * position i of hoursOutward and hoursReturn, and i plus one is the day number written into
     * the schedule string.
     */
    private ArrayList<ToggleTextViewLayout> daysText;
    private ArrayList<CreateAdHourSelectionLayout> hoursOutward;
    private ArrayList<CreateAdHourSelectionLayout> hoursReturn;
    /**
     * True while the variable-hours radio option is checked; each day then uses its own hour
     * layouts instead of the shared fixed hours.
     */
    private boolean variableHours;

    private TextView uniqueJourneyDate;
    private TextView uniqueJourneyHour;
    private TextView hourOutwardTextView;
    private TextView hourReturnTextView;
    /**
     * The fragment registers this bus in onCreateView so that MapSelectPOIEvent reaches onEvent.
     */
    private EventBus bus = EventBus.getDefault();

    /**
     * End points sent to the server through Tools.getIdPlaceForWS. They are set by the
     * current-position lookup, the trip parameter prefill and map selection events, and both must
     * be non-null for the price lookup.
     */
    private POI fromSelected;
    private POI toSelected;
    /**
     * Shared outward and return times of the fixed-hours regular schedule. validHours requires
     * outward strictly before return, so equal times are rejected.
     */
    private Date hourFixedOutward;
    private Date hourFixedReturn;

    /**
     * cb is the online payment option. It is greyed out and disabled when the network has wallets
     * but the user has none.
     */
    private CheckBox cb;
    private CheckBox cashPayment;

    private boolean useTripParameter;
    private boolean useTripParameterAndFillEvent;

    /**
     * Departure of a unique ad. setDateTimeOutward replaces it during setup, the date picker
     * changes only its day, and the time picker changes only its hour, minute and second.
     */
    private Calendar uniqueDateDeparture = null;
    private int journeyType;
    /**
     * -1 in either field means no journey was chosen, which falls back to the plain from/to
     * prefill.
     */
    private int indexJourneyChoosen;

    private View priceContainer;
    private PricePickerLayout pricePicker;
    private View choosePaymentMode;
    private View infosWarningNotPme;

    /**
     * Checking freeRide disables the price picker and both payment options; getPrice then returns
     * 0, and checkPaymentMode accepts the form with no payment mode.
     */
    private CheckBox freeRide;
    /**
     * Caller's callback, given through newInstance or setListener; finishCreateAd does nothing
     * while it is null.
     */
    private CreateAdCallback listener;
    private boolean bypassButton;

    private CheckBox visibleToCommunityOnly;
    private CheckBox matchingNotifications;
    private UserVehicleView userVehicleView;
    private NestedScrollView scrollView;
    private CheckBox avoidTolls;
    private EditText comment;


    /**
     * Starts true, but configureTabs switches to the regular form during setup. The regular form
     * therefore shows first unless the fill-event prefill selects tab 0.
     */
    private boolean isUnique = true;
    private boolean configureRegularOnly = false;

    public CreateAdMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.create_ad_fragment, container, false);

        origin = contentView.findViewById(R.id.origin);
        destination = contentView.findViewById(R.id.destination);

        radioSelectType = contentView.findViewById(R.id.selectTypeHours);

        selectDays = contentView.findViewById(R.id.selectDays);
        selectHoursOutward = contentView.findViewById(R.id.selectHourOutward);
        selectHoursReturn = contentView.findViewById(R.id.selectHourReturn);

        hourOutwardTextView = contentView.findViewById(R.id.hourOutward);
        hourReturnTextView = contentView.findViewById(R.id.hourReturn);
        divider = contentView.findViewById(R.id.divider0);
        divider1 = contentView.findViewById(R.id.divider1);

        uniqueJourney = contentView.findViewById(R.id.ad_creation_journey_unique);
        regularJourney = contentView.findViewById(R.id.ad_creation_journey_recur);
        uniqueJourneyContainer = contentView.findViewById(R.id.unique_journey_container);
        uniqueJourneyDate = contentView.findViewById(R.id.unique_journey_date);
        uniqueJourneyHour = contentView.findViewById(R.id.unique_journey_hourOutward);
        tabLayout = contentView.findViewById(R.id.tab_layout);
        regularJourneyContainer = contentView.findViewById(R.id.regular_journey_container);

        priceContainer = contentView.findViewById(R.id.priceContainer);
        pricePicker = contentView.findViewById(R.id.ad_creation_price_picker);

        infosWarningNotPme = contentView.findViewById(R.id.infos_actions_panel);
        choosePaymentMode = contentView.findViewById(R.id.paymentModes);
        cb = contentView.findViewById(R.id.cb);
        cashPayment = contentView.findViewById(R.id.cashPayment);
        freeRide = contentView.findViewById(R.id.freeRide);
        visibleToCommunityOnly = contentView.findViewById(R.id.checkbox_visible_to_community_only);
        // Both option checkboxes start hidden; the community one is shown below only when the
        // network enables communities and the user belongs to one.
        visibleToCommunityOnly.setVisibility(View.GONE);
        matchingNotifications = contentView.findViewById(R.id.checkbox_matching_notifications);
        matchingNotifications.setVisibility(View.GONE);
        avoidTolls = contentView.findViewById(R.id.checkbox_avoid_tolls);
        LinearLayout userVehicleContainer = contentView.findViewById(R.id.vehicles_container);
        // The vehicle picker is bound only for a logged-in user with vehicles. Otherwise its
        // container is hidden and userVehicleView stays null, which createAd turns into a null
        // vehicle id.
        if ((Contents.get().getUserManager().userLogged()) &&
            (Contents.get().getUserManager().getUser() != null) &&
            Contents.get().getUserManager().getUser().hasVehicles()) {
            userVehicleView = contentView.findViewById(R.id.user_vehicle_view);
            User user = Contents.get().getUserManager().getUser();
            userVehicleView.setVehicle(user);
        } else {
            userVehicleContainer.setVisibility(View.GONE);
        }
        if (Contents.get().getNetwork().enableCommunities() && CommunityModel.userHasCommunity()) {
            visibleToCommunityOnly.setVisibility(View.VISIBLE);
        }
        scrollView = contentView.findViewById(R.id.scroll);
        comment = contentView.findViewById(R.id.adCommentEditText);
        // Focusing or tapping the comment box scrolls to the bottom of the form so the box stays
        // in view. The touch listener returns false so the EditText still handles the tap itself.
        comment.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollUpLayout();
            }
        });
        comment.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                scrollUpLayout();
            }
            return false;
        });
        ViewInsetterKt.setBottomScrollingInsets(scrollView);

        // Order matters here. configureTabs must add the tabs before bindView may select tab 0.
        // setHours inside bindView fills the hour lists that setDays indexes. listeners sets the
        // current position as origin before bindView may replace it with trip parameters.
        configureTabs();
        listeners(contentView);

        bindView();

        // Guarded because onCreateView can run again on the same instance when its view is
        // recreated, while unregistering happens only in onDestroy.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // Runs after the prefill, so a prefilled origin and destination already produce a price.
        computePriceIfNeeded();

        return contentView;
    }

    /**
     * The scroll is measured 200 ms after the call, not at once. It scrolls by the gap between the
     * bottom of the last child plus the bottom padding and the bottom of the visible area. For
     * example, bottom 2000, padding 0, scrollY 800 and height 1000 scroll down by 200 pixels; a
     * negative gap scrolls up.
     */
    private void scrollUpLayout() {
        scrollView.postDelayed(() -> {
            int bottomView = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom();
            int totalHeight = scrollView.getHeight();
            scrollView.smoothScrollBy(0, bottomView - (scrollView.getScrollY() + totalHeight));
        }, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The journey, bypass, fill-event and regular-only options are read from the arguments here.
        if (getArguments() != null) {
            useTripParameter = getArguments().getBoolean(ARGS_USE_TP, false);
            // The -1 defaults mark an absent journey index or type, and setFieldsWithTripParameter
            // then uses the plain trip end points.
            indexJourneyChoosen = getArguments().getInt(ARGS_INDEX_JOURNEY, -1);
            journeyType = getArguments().getInt(ARGS_JOURNEY_TYPE, -1);
            bypassButton = getArguments().getBoolean(ARGS_BYPASS_BUTTON, false);
            useTripParameterAndFillEvent = getArguments().getBoolean(ARGS_USE_TP_FILL_EVENT, false);
            configureRegularOnly = getArguments().getBoolean(ARGS_CONFIGURE_REGULAR_ONLY, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * setHours must run before setDays, because setDays links each day toggle to the hour layouts
     * collected in setHours.
     */
    private void bindView() {
        if (useTripParameter) {
            setFieldsWithTripParameter();
        }

        setHours();
        setDays();
    }

    /**
     * Chooses how to prefill from the stored TripParameter. With a chosen journey from the last
     * search for journeyType, types 6 and 7 use the journey's Park and types 4 and 5 its
     * ParkAndRide as one end point. A missing park, any other type or no stored search falls back
     * to the plain from/to. With no chosen index, the fill-event flag decides whether the unique
     * tab is also selected. Nothing happens when no TripParameter is stored.
     */
    private void setFieldsWithTripParameter() {
        TripParameter param = Contents.get().getTripParameters();
        if (param != null) {

            if (indexJourneyChoosen != -1) {
                JourneysReponse request = null;

                if (journeyType != -1) {
                    request = Contents.get().getLastTrip(journeyType, param);
                }
                if (request != null) {

                    // Expects indexJourneyChoosen to lie within the stored journey list; get
                    // throws for an index past its end.
                    Journey journey = request.getJourneys().get(indexJourneyChoosen);
                    switch (journeyType) {
                        case 6:
                        case 7:
                            Park targetPark = Journey.getPark(journey);
                            if (targetPark != null) {
                                setFieldsWithTripParameter(param, targetPark);
                            } else {
                                defaultSetWithTripParameter(param);
                            }
                            break;
                        case 4:
                        case 5:
                            ParkAndRide parkAndRide = Journey.getParkAndRide(journey);
                            if (parkAndRide != null) {
                                setFieldsWithTripParameter(param, parkAndRide);
                            } else {
                                defaultSetWithTripParameter(param);
                            }
                            break;
                        default:
                            defaultSetWithTripParameter(param);
                            break;


                    }
                } else {
                    defaultSetWithTripParameter(param);
                }
            } else {
                if (useTripParameterAndFillEvent) {
                    setFieldsWithTripParameterEvent(param);
                } else {
                    defaultSetWithTripParameter(param);
                }

            }
        }
    }

    /**
     * Puts the park on the destination side for types 4 and 6 and on the origin side for 5 and 7,
     * keeping the trip's own from or to on the other side. Types 4 and 5 convert it with
     * POI.fromParkAndRide, which needs the Park to be a ParkAndRide; 6 and 7 use POI.fromPark. Any
     * other type leaves the fields untouched.
     */
    private void setFieldsWithTripParameter(TripParameter param, Park targetPark) {
        switch (journeyType) {
            case 4:
                origin.setText(param.getFrom().getData().getDisplayName());
                fromSelected = param.getFrom();

                destination.setText((targetPark.getDisplayName()));
                toSelected = POI.fromParkAndRide((ParkAndRide) targetPark);
                break;
            case 5:
                origin.setText(targetPark.getDisplayName());
                fromSelected = POI.fromParkAndRide((ParkAndRide) targetPark);

                destination.setText((param.getTo().getData().getDisplayName()));
                toSelected = param.getTo();
                break;
            case 6:
                origin.setText(param.getFrom().getData().getDisplayName());
                fromSelected = param.getFrom();

                destination.setText((targetPark.getDisplayName()));
                toSelected = POI.fromPark(targetPark);
                break;
            case 7:
                origin.setText(targetPark.getDisplayName());
                fromSelected = POI.fromPark(targetPark);

                destination.setText((param.getTo().getData().getDisplayName()));
                toSelected = param.getTo();
                break;
        }
    }

    /**
     * The selected POIs are replaced even when null, while each label changes only when its POI
     * and that POI's data are present.
     */
    private void defaultSetWithTripParameter(TripParameter param) {
        fromSelected = param.getFrom();
        if (fromSelected != null && fromSelected.getData() != null) {
            origin.setText(param.getFrom().getData().getDisplayName());
        }

        toSelected = param.getTo();
        if (toSelected != null && toSelected.getData() != null) {
            destination.setText((param.getTo().getData().getDisplayName()));
        }
    }

    /**
     * Same prefill as the default path, then selects the unique tab, which switches the form
     * through the tab listener. With regular-only the layout has no tabs, so getTabAt returns null
     * and nothing is selected.
     */
    private void setFieldsWithTripParameterEvent(TripParameter tripParameter) {
        defaultSetWithTripParameter(tripParameter);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * A price is offered only when both ends are known and the network does not make ride sharing
     * free. Otherwise the price section is hidden, which makes getPrice return 0. A failed lookup
     * in getRoadInfos can hide a shown section again.
     */
    private void computePriceIfNeeded() {
        if (fromSelected != null && toSelected != null && !Contents.get().getNetwork().isRideSharingFree()) {
            getRoadInfos();
        } else {
            priceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the isRegistered-guarded registration in onCreateView.
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the default values in the views hours.
     */
    private void setHours() {
        // Default times are outward at 8 h 0 min today and return with hour 17 and the same
        // minutes. With fill-event, the outward time is the trip parameter's departure and the
        // return takes hour 17 on that day with the departure's minutes, so a departure at 9:40
        // gives a return at 17:40.
        Calendar calendar = Calendar.getInstance();
        if (useTripParameterAndFillEvent) {
            calendar.setTime(Contents.get().getTripParameters().getDepartureTime());
            uniqueJourneyHour.setText(DateTools.getHours(calendar.getTime()));
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
        }
        // setDateTimeOutward also resets uniqueDateDeparture and its date label to this time, so
        // the unique form starts on the same day as the outward time.
        setDateTimeOutward(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        setDateTimeReturn(calendar.getTime());

        hoursOutward = new ArrayList<>();
        // Only the hour layouts of the first row of each table are collected, in order, for index
        // matching in setDays.
        TableRow row = (TableRow) selectHoursOutward.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            if (view instanceof CreateAdHourSelectionLayout) {
                hoursOutward.add((CreateAdHourSelectionLayout) view);
            }
        }

        hoursReturn = new ArrayList<>();
        row = (TableRow) selectHoursReturn.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            if (view instanceof CreateAdHourSelectionLayout) {
                hoursReturn.add((CreateAdHourSelectionLayout) view);
            }
        }
    }

    /**
     * Ties the day toggle at child position i to the hour layouts at the same position, through
     * addTooglable and setHourSetListener. The rows' children must line up one to one, or get(i)
     * reaches the wrong layout or throws.
     */
    private void setDays() {
        daysText = new ArrayList<>();
        TableRow row = (TableRow) selectDays.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            if (view instanceof ToggleTextViewLayout) {
                daysText.add((ToggleTextViewLayout) view);
                ((ToggleTextViewLayout) view).addTooglable(hoursOutward.get(i));
                ((ToggleTextViewLayout) view).addTooglable(hoursReturn.get(i));

                hoursOutward.get(i).setHourSetListener((ToggleTextViewLayout) view);
                hoursReturn.get(i).setHourSetListener((ToggleTextViewLayout) view);
            }
        }

        // getShortWeekdays is indexed by the Calendar day constants, so getIntWeekDays maps label
        // position 0 to Monday through 6 to Sunday. Each label keeps the first two characters with
        // the first upper-cased, so "tue." becomes "Tu"; this requires short names of at least two
        // characters.
        String weekDays[] = DateFormatSymbols.getInstance().getShortWeekdays();
        int i = 0;
        for (ToggleTextViewLayout toggleTextViewLayout : daysText) {
            TextView textView = toggleTextViewLayout.getTextView();

            int intWeekDay = getIntWeekDays()[i];
            String weekDay = weekDays[intWeekDay].substring(0, 2);
            String weekDayCapitalize = Character.toUpperCase(weekDay.charAt(0)) + weekDay.substring(1);
            textView.setText(weekDayCapitalize);
            i++;
        }

        // Clicks the first five toggles, the Monday to Friday labels, once each as the starting
        // selection of a new regular ad.
        daysText.get(0).performClick();
        daysText.get(1).performClick();
        daysText.get(2).performClick();
        daysText.get(3).performClick();
        daysText.get(4).performClick();
    }

    private int[] getIntWeekDays() {
        return new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
    }

    /**
     * With regular-only, the tabs are hidden and never added. Otherwise the unique tab is added
     * already selected before the listener exists, so adding it triggers no switch. Selecting tab
     * 1 afterwards goes through the listener and leaves the form on the regular layout.
     */
    private void configureTabs() {
        tabLayout.setVisibility(View.VISIBLE);

        if (configureRegularOnly) {
            tabLayout.setVisibility(View.GONE);
            switchJourneyType(false);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.create_ad_unique_journey)), true);
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.create_ad_regular_journey)));
            tabLayout.setTabTextColors(getResources().getColor(R.color.black_semi_transparent), getResources().getColor(R.color.networkPrimaryColor));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    switchJourneyType(tab.getPosition() == 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }


        }
    }

    private void listeners(View contentView) {

        // Sets the current position as origin first; a trip parameter prefill in bindView runs
        // later and may overwrite it.
        setOriginMyPosition();
        origin.setOnClickListener(it -> launchMapSelectView(R.id.origin, getString(R.string.departure), fromSelected));

        destination.setHint(getString(R.string.timesheet_times_column_arrival));
        destination.setOnClickListener(it -> launchMapSelectView(R.id.destination, getString(R.string.arrival), toSelected));

        // Fixed hours collapse the per-day hour tables and show the two shared hour labels.
        // Variable hours expand the tables and make the labels and dividers invisible while
        // keeping their space. variableHours then decides which schedule builder and which check
        // in validHours run.
        radioSelectType.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.fixedHours == checkedId) {
                NavigationTools.collapse(selectHoursOutward);
                NavigationTools.collapse(selectHoursReturn);
                hourOutwardTextView.setVisibility(View.VISIBLE);
                hourReturnTextView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                variableHours = false;
            } else if (R.id.variableHours == checkedId) {
                NavigationTools.expand(selectHoursOutward);
                NavigationTools.expand(selectHoursReturn);
                hourOutwardTextView.setVisibility(View.INVISIBLE);
                hourReturnTextView.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
                divider1.setVisibility(View.INVISIBLE);
                variableHours = true;
            }
        });

        hourOutwardTextView.setOnClickListener(v -> showTimePicker(REGULAR_JOURNEY_HOUR, hourOutwardTextView));
        hourReturnTextView.setOnClickListener(v -> showTimePicker(REGULAR_JOURNEY_HOUR_ARRIVAL, hourReturnTextView));

        // This local view shadows the bypassButton flag, hence this.bypassButton in the visibility
        // test.
        View bypassButton = contentView.findViewById(R.id.bypassButton);
        bypassButton.setVisibility(this.bypassButton ? View.VISIBLE : View.GONE);
        bypassButton.setOnClickListener(unused -> finishCreateAd());

        View btn = contentView.findViewById(R.id.createAdButton);
        // The tracking call runs after validCreateAd returns, whether or not the form passed
        // validation.
        btn.setOnClickListener(v -> {
            validCreateAd();
            ISApp.Companion.getTagManager().track(MixPanelTags.RIDESHARING_CREATE_AD.getTag(), null, null, true);
        });

        uniqueJourney.setOnClickListener(v -> switchJourneyType(true));
        regularJourney.setOnClickListener(v -> switchJourneyType(false));

        uniqueJourneyDate.setOnClickListener(v -> showDatePicker(UNIQUE_JOURNEY_DATE, uniqueJourneyDate));
        uniqueJourneyHour.setOnClickListener(v -> showTimePicker(UNIQUE_JOURNEY_HOUR, uniqueJourneyHour));

        // Unchecking free ride re-enables the price picker and cash payment; the online option
        // comes back only when noWallet is false.
        freeRide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setFreeRide();
                disablePaymentMode();
            } else {
                enablePrice();
                enablePaymentMode();
            }
        });
    }

    /**
     * Uses the stored current place. When none is stored, it asks FusedLocationClient for the last
     * known location and reads the stored place again straight after that call; the origin is set
     * only if a place is present at that moment.
     */
    private void setOriginMyPosition() {
        Place myPlace = Contents.get().getCurrentPlace();
        if (myPlace == null && getContext() != null) {
            FusedLocationClient fusedLocationClient = new FusedLocationClient(getContext(), Contents.get().getAppNetworkManager());
            fusedLocationClient.getLastKnownLocation();
            myPlace = Contents.get().getCurrentPlace();
        }
        if (myPlace != null) {
            String myPosStr = getResources().getString(R.string.mypos);
            origin.setText(myPosStr);
            fromSelected = new POI(12, myPlace);
        }
    }

    /**
     * Greys out and disables both payment options without changing whether they are checked.
     */
    private void disablePaymentMode() {
        int resId = getActivity().getResources().getColor(R.color.grey_dark_light);
        cashPayment.setTextColor(resId);
        cashPayment.setEnabled(false);
        cb.setTextColor(resId);
        cb.setEnabled(false);
    }

    /**
     * Called after a road info response with a path. With wallets enabled on the network, the
     * payment section is shown, and a user with no wallet sees the warning and a disabled online
     * option. With wallets off, the section is hidden.
     */
    private void disablePmeIfNedded() {
        if (Contents.get().getNetwork().enableWallet()) {
            choosePaymentMode.setVisibility(View.VISIBLE);
            if (noWallet()) {
                infosWarningNotPme.setVisibility(View.VISIBLE);

                int customColor = Tools.color(R.color.grey_dark_light);
                cb.setTextColor(customColor);
                cb.setEnabled(false);

            } else {
                infosWarningNotPme.setVisibility(View.GONE);
            }
        } else {
            choosePaymentMode.setVisibility(View.GONE);
        }
    }

    private void setFreeRide() {
        pricePicker.disablePicker();
    }

    /**
     * Cash is re-enabled every time; the online option only when noWallet is false, which includes
     * the case of no user.
     */
    private void enablePaymentMode() {

        boolean noWallet = noWallet();

        int enableColor = getActivity().getResources().getColor(R.color.grey_dark);
        cashPayment.setTextColor(enableColor);
        cashPayment.setEnabled(true);
        if (!noWallet) {
            cb.setTextColor(enableColor);
            cb.setEnabled(true);
        }
    }

    /**
     * Returns an empty string when communities are off, the user has no community id, or the box
     * is unchecked; otherwise it returns the user's community id. A user must exist when
     * communities are enabled, since both noCommuntiy and this method read it.
     */
    public String getCommunity() {
        if ( noCommuntiy()) {
            return "";
        }
        User user = Contents.get().getUserManager().getUser();
        return visibleToCommunityOnly.isChecked() ? user.getCommunityId() : "";
    }
    
    public String getComment() {
        return comment != null ? comment.getText().toString() : "";
    }

    /**
     * Request options value: "AVOIDTOLLS" when the avoid tolls box is checked, else empty.
     */
    public String getOptions() {
        return (avoidTolls.isChecked()? "AVOIDTOLLS": "");
    }

    public boolean getMatchingNotifications() {
        return matchingNotifications.isChecked();
    }

    private boolean noCommuntiy() {
        if (!Contents.get().getNetwork().enableCommunities()) {
            return true;
        }
        return StringTools.isEmpty(Contents.get().getUserManager().getUser().getCommunityId());
    }

    /**
     * False when there is no user, so a missing user is handled like one with a wallet.
     */
    private boolean noWallet() {
        User user = Contents.get().getUserManager().getUser();
        return ((user != null) && (!user.isHasWallet()));
    }

    private void enablePrice() {
        pricePicker.enablePicker();
    }

    /**
     * Keeps isUnique in step with the visible container; validCreateAd, validHours,
     * getRideSharingType and createAd all branch on it.
     */
    private void switchJourneyType(boolean isUnique) {
        this.isUnique = isUnique;
        if (isUnique) {
            uniqueJourney.setSelected(true);
            regularJourney.setSelected(false);
            uniqueJourneyContainer.setVisibility(View.VISIBLE);
            regularJourneyContainer.setVisibility(View.GONE);

        } else {
            uniqueJourney.setSelected(false);
            regularJourney.setSelected(true);
            regularJourneyContainer.setVisibility(View.VISIBLE);
            uniqueJourneyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog opens on today and cannot go earlier than the current uniqueDateDeparture, or now
     * when that is unset. The chosen year, month and day are read from the picker and copied into
     * uniqueDateDeparture, whose hour and minute stay as they were. The label shows the date in
     * the "d MMM yyyy" format; any other type code only updates the label.
     */
    private void showDatePicker(int type, final TextView view) {

        final Calendar now = new GregorianCalendar();
        final Calendar currentCal = new GregorianCalendar();

        DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> {
            Calendar dateTimePicked = now;
            dateTimePicked.set(Calendar.YEAR, datePicker.getYear());
            dateTimePicked.set(Calendar.MONTH, datePicker.getMonth());
            dateTimePicked.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            String date = DateTools.getDateAsString(dateTimePicked.getTime(), new CreateAdUniqueJourneyDateFormat());
            view.setText(date);
            switch (type) {
                case UNIQUE_JOURNEY_DATE:
                    if (uniqueDateDeparture == null) {
                        uniqueDateDeparture = Calendar.getInstance();
                    }
                    uniqueDateDeparture.set(Calendar.YEAR, dateTimePicked.get(Calendar.YEAR));
                    uniqueDateDeparture.set(Calendar.MONTH, dateTimePicked.get(Calendar.MONTH));
                    uniqueDateDeparture.set(Calendar.DAY_OF_MONTH, dateTimePicked.get(Calendar.DAY_OF_MONTH));
                    dateTimePicked.set(Calendar.DAY_OF_MONTH, dateTimePicked.get(Calendar.DAY_OF_MONTH) + 1);
                    break;

                default:
                    break;
            }
        };

        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.AlertDialogCustom,
            onDateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        if (uniqueDateDeparture != null) {
            datePickerDialog.getDatePicker().setMinDate(uniqueDateDeparture.getTime().getTime());
        } else {
            datePickerDialog.getDatePicker().setMinDate(currentCal.getTime().getTime());
        }

        datePickerDialog.show();
    }

    /**
     * Seeds the dialog with the stored time for the type: the unique departure, the fixed outward
     * time or the fixed return time. The chosen hour and minute go into a separate Calendar
     * holding that time. For the fixed types the whole Date is stored; for the unique type only
     * hour, minute and second are copied into uniqueDateDeparture, so its day stays. The dialog
     * runs in 24-hour mode.
     */
    private void showTimePicker(int type, final TextView view) {

        final Calendar now = Calendar.getInstance();

        switch (type) {
            case UNIQUE_JOURNEY_HOUR:
                now.setTime(uniqueDateDeparture.getTime());
                break;
            case REGULAR_JOURNEY_HOUR:
                now.setTime(hourFixedOutward);
                break;
            case REGULAR_JOURNEY_HOUR_ARRIVAL:
                now.setTime(hourFixedReturn);
                break;

            default:
                break;
        }
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (timePicker, hourOfDay, minute) -> {
            Calendar dateTimePicked = now;
            dateTimePicked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            dateTimePicked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            String date = DateTools.getHours(dateTimePicked.getTime());
            view.setText(date);

            switch (type) {
                case REGULAR_JOURNEY_HOUR:
                    hourFixedOutward = dateTimePicked.getTime();
                    break;
                case REGULAR_JOURNEY_HOUR_ARRIVAL:
                    hourFixedReturn = dateTimePicked.getTime();
                    break;
                case UNIQUE_JOURNEY_HOUR:
                    if (uniqueDateDeparture == null) {
                        uniqueDateDeparture = Calendar.getInstance();
                    }
                    uniqueDateDeparture.set(Calendar.HOUR_OF_DAY, dateTimePicked.get(Calendar.HOUR_OF_DAY));
                    uniqueDateDeparture.set(Calendar.MINUTE, dateTimePicked.get(Calendar.MINUTE));
                    uniqueDateDeparture.set(Calendar.SECOND, dateTimePicked.get(Calendar.SECOND));
                    break;

                default:
                    break;
            }
        };

        final TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.AlertDialogCustom,
            onTimeSetListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);

        timePickerDialog.show();
    }


    /**
     * Stores the fixed return time and mirrors it in its label when that view exists.
     */
    private void setDateTimeReturn(Date date) {
        hourFixedReturn = date;
        if (hourReturnTextView != null) {
            hourReturnTextView.setText(DateTools.getHours(date));
        }
    }

    /**
     * Sets the date time to outward date time
     */

    private void setDateTimeOutward(Date date) {
        hourFixedOutward = date;
        if (hourOutwardTextView != null) {
            hourOutwardTextView.setText(DateTools.getHours(date));
        }

        // Resets the unique departure to the same moment and rewrites its date label, so a call
        // after the user picked a unique date replaces that pick.
        uniqueDateDeparture = Calendar.getInstance();
        uniqueDateDeparture.setTime(date);
        String dateStr = DateTools.getDateAsString(uniqueDateDeparture.getTime(), new CreateAdUniqueJourneyDateFormat());
        uniqueJourneyDate.setText(dateStr);
    }

    /**
     * Opens the map picker with the id of the field being edited and its current pick. The result
     * comes back through onEvent, which compares the id to decide which end point to replace.
     */
    private void launchMapSelectView(int id, String favPlaceName, POI poiSelected) {

        Intent mapSelectPOIActivity = new Intent(getActivity(), MapSelectPOIActivity.class);
        mapSelectPOIActivity.putExtra("intent_id_res", id);
        mapSelectPOIActivity.putExtra("intent_name_fav", favPlaceName);
        mapSelectPOIActivity.putExtra("intent_remove_buttons", true);
        mapSelectPOIActivity.putExtra("intent_poi_selected", poiSelected);

        startActivityForResult(mapSelectPOIActivity, 1999);
    }

    /**
     * EventBus delivers MapSelectPOIEvent here through its onEvent naming convention while the
     * fragment is registered. Ids other than the two fields leave the end points unchanged, but
     * the price is still looked up again.
     */
    public void onEvent(MapSelectPOIActivity.MapSelectPOIEvent event) {
        if (event.getIdRes() == R.id.origin) {
            origin.setText(event.getPoiSelected().getData().getDisplayName());
            fromSelected = event.getPoiSelected();
        } else if (event.getIdRes() == R.id.destination) {
            destination.setText(event.getPoiSelected().getData().getDisplayName());
            toSelected = event.getPoiSelected();

        }

        computePriceIfNeeded();
    }

    /**
     * Requests car journeys between the two end points and hands the road infos of the first path
     * of the first journey to the price picker. A failure or an unsuccessful HTTP response shows a
     * toast and hides the price section when the fragment is still attached. A successful response
     * with no journey or no path leaves the section as it was.
     */
    public void getRoadInfos() {
        Contents.get().getInstantServicev3().getJourneysCar(
            Tools.getIdPlaceForWS(fromSelected),
            Tools.getIdPlaceForWS(toSelected), "")
            .enqueue(new Callback<JourneysReponse>() {
                @Override
                public void onFailure(Call<JourneysReponse> call, Throwable t) {
                    Timber.e(t);
                    if (isAdded()) {
                        Tools.toast(getActivity(), getString(R.string.createad_error_compute_price));
                        priceContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(Call<JourneysReponse> call, Response<JourneysReponse> response) {
                    if (response.isSuccessful()) {
                        JourneysReponse r = response.body();
                        if (r != null && r.getJourneycount() > 0) {
                            Journey journey = r.getJourneys().get(0);
                            if (journey != null && !journey.getPaths().isEmpty()) {
                                Path path = journey.getPaths().get(0);
                                if (path != null) {
                                    priceContainer.setVisibility(View.VISIBLE);
                                    pricePicker.setRoadInfos(path.getRoadinfos());
                                    disablePmeIfNedded();
                                }
                            }
                        }
                    } else {
                        if (isAdded()) {
                            Tools.toast(getActivity(), getString(R.string.createad_error_compute_price));
                            priceContainer.setVisibility(View.GONE);
                        }
                    }
                }
            });
    }

    /**
     * Checks in order: both place labels are non-empty, then a unique date is set or at least one
     * day is selected, then the hours, then a payment mode. Each failed check shows its own toast
     * and stops, and only a full pass calls createAd. The place check reads the labels, not
     * fromSelected.
     */
    public void validCreateAd() {

        if (TextUtils.isEmpty(origin.getText()) || TextUtils.isEmpty(destination.getText())) {
            Tools.toast(getActivity(), getResources().getString(R.string.error_message_normal_quickcreatead));
            return;
        }

        if (isUnique) {
            if (!validDate()) {
                Tools.toast(getActivity(), getResources().getString(R.string.error_message_valid_dates));
                return;
            }
        } else {
            if (noDaysSelected()) {
                Tools.toast(getActivity(), getResources().getString(R.string.error_message_oneday_selected));
                return;
            }
        }

        if (!validHours()) {
            Tools.toast(getActivity(), getResources().getString(R.string.error_message_valid_hours));
            return;
        }

        if (checkPaymentMode()) {
            createAd();
        }
    }

    /**
     * For a unique ad, the departure must not be earlier than DateTools' now; an equal time
     * passes. A fixed regular schedule needs the outward time strictly before the return time. A
     * variable regular schedule fails at the first checked day whose outward layout reports after
     * its return layout.
     */
    private boolean validHours() {
        boolean valid = true;
        if (isUnique) {
            java.util.Date now = DateTools.getNowDate(new JourneyDateFormatRequest());
            valid = !uniqueDateDeparture.getTime().before(now);
        } else {
            if (!variableHours) {
                boolean validHours = hourFixedOutward.before(hourFixedReturn);
                valid = validHours;
            } else {
                for (ToggleTextViewLayout textViewLayout : daysText) {
                    if (textViewLayout.isChecked()) {
                        int index = daysText.indexOf(textViewLayout);
                        CreateAdHourSelectionLayout tOutward = hoursOutward.get(index);
                        CreateAdHourSelectionLayout tReturn = hoursReturn.get(index);

                        if (tOutward != null && tReturn != null) {
                            if (tOutward.after(tReturn)) {
                                valid = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }

    /**
     * setHours assigns uniqueDateDeparture during setup, and no later step clears it.
     */
    private boolean validDate() {
        if (uniqueDateDeparture != null) {
            return true;
        }
        return false;
    }

    /**
     * Also true for an empty list; stops at the first checked day.
     */
    private boolean noDaysSelected() {
        boolean noDaySelected = true;
        for (ToggleTextViewLayout textViewLayout : daysText) {
            if (textViewLayout.isChecked()) {
                noDaySelected = false;
                break;
            } else {
                noDaySelected = true;
            }
        }
        return noDaySelected;
    }

    /**
     * Passes when at least one of online, cash or free ride is checked, and shows a toast
     * otherwise.
     */
    private boolean checkPaymentMode() {

        boolean error = !cb.isChecked() && !cashPayment.isChecked() && !freeRide.isChecked();

        if (error) {
            Tools.toast(getActivity(), getString(R.string.error_message_no_payment_mode));
        }

        return !error;
    }

    /**
     * Shows a progress dialog, then builds the request for a logged-in user. A unique ad carries
     * uniqueDateDeparture followed by null; a regular ad carries the schedule string from
     * getSchedules. Both send the place ids, price, payment modes, community, comment, options and
     * notification flag. Without a logged-in user the dialog is dismissed and nothing is sent;
     * otherwise the dialog goes to the callback, which dismisses it.
     */
    private void createAd() {
        Tools.hideKeyboard(getActivity());

        final ProgressDialog progress = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.attempt_create_ad), true);
        String rideSharingType = getRideSharingType();
        String driver = Contents.UserRole.DRIVER.name();
        RideSharingAdRequest rideSharingAdRequest;
        String success = "C";

        if (Contents.get().getUserManager().userLogged()) {
            long idUser = Contents.get().getUserManager().getUser().getId();

            // Null when the vehicle view was never bound, meaning the user had no vehicles, or was
            // not logged in, when the view was created.
            String vehicleId = (userVehicleView == null)? null: String.valueOf(userVehicleView.getVehicleId());

            if (isUnique) {
                rideSharingAdRequest = new RideSharingAdRequest(success, driver, idUser, vehicleId, rideSharingType, uniqueDateDeparture, null,
                    Tools.getIdPlaceForWS(fromSelected), Tools.getIdPlaceForWS(toSelected), "",
                    getPrice(), getPaymentMode(), getCommunity(), getComment(), getOptions(), getMatchingNotifications());

            } else {
                rideSharingAdRequest = new RideSharingAdRequest(success, driver, idUser, vehicleId, rideSharingType, getSchedules(),
                    Tools.getIdPlaceForWS(fromSelected), Tools.getIdPlaceForWS(toSelected), "",
                    getPrice(), getPaymentMode(), getCommunity(), getComment(), getOptions(), getMatchingNotifications());
            }
            rideSharingAdRequest.processRequest(buildCallback(progress));
        } else {
            progress.dismiss();
        }
    }

    private String getRideSharingType() {
        return isUnique ? "ONEWAY" : "REGULAR";
    }

    /**
     * Returns 0 for a free ride, when ride sharing is free on the network, while the price section
     * is hidden, or when the picker holds no price; otherwise it returns the picker's value.
     */
    private int getPrice() {
        if (freeRide.isChecked()) {
            return 0;
        } else if (!Contents.get().getNetwork().isRideSharingFree() && priceContainer.getVisibility() == View.VISIBLE
            && pricePicker.hasPrice()) {
            return pricePicker.getCurrentValue();
        } else {
            return 0;
        }
    }

    /**
     * Adds the online mode first, then cash, and lets PaymentModeEnum.toString combine them; with
     * neither checked the list is empty.
     */
    public String getPaymentMode() {
        List<PaymentModeEnum> paymentModes = new ArrayList<>();
        if (cb.isChecked()) {
            paymentModes.add(PaymentModeEnum.ONLINE_MANGOPAY);
        }

        if (cashPayment.isChecked()) {
            paymentModes.add(PaymentModeEnum.CASH);
        }
        return PaymentModeEnum.toString(paymentModes);
    }

    private String getSchedules() {
        return variableHours ? getSchedulesWithVariablesHours() : getSchedulesWithFixedHours();
    }

    /**
     * Writes one record per checked day: day number, outward hour, outward hour plus 15 minutes,
     * return hour and return hour plus 15 minutes, joined by ";" and ended by "|". A layout whose
     * hour is unset leaves both of its fields empty, so day 2 with no return gives
     * "2;<out>;<out+15>;;|". i advances on every toggle, checked or not, so the numbers skip
     * unchecked days and 1 is Monday.
     */
    private String getSchedulesWithVariablesHours() {
        StringBuilder days = new StringBuilder();
        int i = 1;
        for (ToggleTextViewLayout textViewLayout : daysText) {
            if (textViewLayout.isChecked()) {
                CreateAdHourSelectionLayout tOutward = hoursOutward.get(i - 1);
                CreateAdHourSelectionLayout tReturn = hoursReturn.get(i - 1);

                days.append(i);
                days.append(separator);
                days.append(tOutward.isHourUnSet() ? "" : tOutward.getTextView().getText());
                days.append(separator);
                days.append(tOutward.isHourUnSet() ? "" : DateTools.getHours(DateTools.addMin(tOutward.getDateTime(), quarterHour)));
                days.append(separator);
                days.append(tReturn.isHourUnSet() ? "" : tReturn.getTextView().getText());
                days.append(separator);
                days.append(tReturn.isHourUnSet() ? "" : DateTools.getHours(DateTools.addMin(tReturn.getDateTime(), quarterHour)));
                days.append(endLine);
            }
            i++;
        }

        return days.toString();
    }

    /**
     * Same record layout, using the shared fixed hours for every checked day; with Monday and
     * Wednesday checked there are two records, numbered 1 and 3. The start fields come from the
     * labels and the end fields from hourFixedOutward and hourFixedReturn; the time picker and
     * setDateTimeOutward/Return update each label and its Date together.
     */
    private String getSchedulesWithFixedHours() {
        StringBuilder days = new StringBuilder();
        int i = 1;
        for (ToggleTextViewLayout textViewLayout : daysText) {
            if (textViewLayout.isChecked()) {
                days.append(i);
                days.append(separator);
                days.append(hourOutwardTextView.getText().toString());
                days.append(separator);
                days.append(DateTools.getHours(DateTools.addMin(hourFixedOutward, quarterHour)));
                days.append(separator);
                days.append(hourReturnTextView.getText().toString());
                days.append(separator);
                days.append(DateTools.getHours(DateTools.addMin(hourFixedReturn, quarterHour)));
                days.append(endLine);
            }
            i++;
        }

        return days.toString();
    }

    /**
     * Success means a body whose error code is "0": the callback dismisses the dialog, shows a
     * toast, calls this fragment's adCreated and opens the new ad's detail. A body with any other
     * code shows its getErrormessagefr text. Without a body, the error body is parsed as an
     * ErrorResponse, and only HTTP 406 with AD_OUT_OF_BOUNDS gets the out-of-bounds message.
     * finishCreateAd runs after every response and every failure.
     */
    private Callback<CreateAdResponse> buildCallback(final ProgressDialog progress) {

        return new Callback<CreateAdResponse>() {
            @Override
            public void onFailure(Call<CreateAdResponse> call, Throwable t) {
                Timber.d(t);

                progress.dismiss();
                Tools.toast(getActivity(), getString(R.string.ad_creation_error));
                finishCreateAd();
            }

            @Override
            public void onResponse(Call<CreateAdResponse> call, Response<CreateAdResponse> response) {
                CreateAdResponse createAdResponse = response.body();
                if (createAdResponse != null && createAdResponse.getErrorcode().equals("0")) {
                    progress.dismiss();

                    Tools.toast(getActivity(), getString(R.string.ad_created));

                    adCreated();


                    AdDetailFragment fragment = AdDetailFragment.Companion.newInstance(RideSharingAd.Context.FULL_DETAILS, createAdResponse.getRidesharingadid());
                    findNavController().navigate(fragment);
                } else {
                    progress.dismiss();
                    if (createAdResponse != null) {
                        Tools.toast(getActivity(), getString(R.string.ad_creation_error) + " : " + createAdResponse.getErrormessagefr());
                    } else {
                        String errorMessage = "";
                        // A parse failure is only logged and leaves errorMessage empty, which
                        // leads to the generic message.
                        try {
                            if (response.errorBody() != null) {
                                String errorStr = response.errorBody().string();
                                Gson gson = new Gson();
                                ErrorResponse errorResponse = gson.fromJson(errorStr, ErrorResponse.class);
                                errorMessage = errorResponse.getError();
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                        // Any status other than 406 gets the generic message, whatever the parsed
                        // error says.
                        if (response.code() != 406) {
                            Tools.toast(getActivity(), getString(R.string.error_generic));
                        } else if (errorMessage.equals(AD_OUT_OF_BOUNDS_ERROR)) {
                            Tools.toast(getActivity(), getString(R.string.error_ridesharing_route_not_in_bounds));
                        } else {
                            Tools.toast(getActivity(), getString(R.string.error_generic));
                        }

                    }
                }
                finishCreateAd();
            }
        };
    }

    public void setListener(CreateAdCallback callback) {
        this.listener = callback;
    }

    /**
     * Posts to a Handler on the current thread's looper. One second later it sets the quick create
     * ad parameter and calls the caller's adCreated; with no listener nothing happens.
     */
    private void finishCreateAd() {
        new Handler().postDelayed(() -> {
            if (listener != null) {
                Parameters.setQuickCreateAdView(getActivity(), true);
                listener.adCreated();
            }
        }, 1000);
    }

    /**
     * Formats the unique date label as the unpadded day, the short month name and the four-digit
     * year.
     */
    private class CreateAdUniqueJourneyDateFormat implements DateFormatInterface {

        @Override
        public String getDateFormat() {
            return "d MMM yyyy";
        }
    }

    /**
     * The Bundle becomes the fragment's arguments, read in onCreate; the callback is only stored
     * in a field.
     */
    public static CreateAdMenuFragment newInstance(Bundle bundle, CreateAdCallback callback) {
        CreateAdMenuFragment createAdFragment = new CreateAdMenuFragment();
        createAdFragment.setListener(callback);
        createAdFragment.setArguments(bundle);
        return createAdFragment;
    }

    /**
     * Toolbar with the create ad title and a close icon that pops the navigation back stack
     * without sending anything.
     */
    @Override
    public ToolbarOptions hasToolbar() {
        return new ToolbarOptions.Builder()
            .setTitle(getString(R.string.createad))
            .setNavigationIcon(R.drawable.ic_close_white_24dp)
            .setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findNavController().popBack();
                }
            })
            .build();
    }

    /**
     * Called by buildCallback on success; it does nothing here.
     */
    @Override
    public void adCreated() {

    }
}
