/*
 * Maps Android layout resource ids and root-view tags to data binding objects for sixty-three
 * layouts, and lists twenty further mappers. A static table turns each R.layout id into a dense
 * internal number from 1 to 63. getDataBinder uses that number to pick one of two switch methods,
 * which check the root view's tag and construct the matching binding. getLayoutId goes the other
 * way, from a tag string back to the R.layout id, and convertBrIdToString turns a small integer
 * binding id into its property name. The tables behind those last two methods live in nested
 * holder classes, so they are built only on first use.
 */
package com.is.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.databinding.AirportItemBindingImpl;
import com.is.android.databinding.AirportsFragmentBindingImpl;
import com.is.android.databinding.BikeStationAvailableItemBindingImpl;
import com.is.android.databinding.BikeStationDetailFragmentBindingImpl;
import com.is.android.databinding.BikeStationUnavailableItemBindingImpl;
import com.is.android.databinding.CarVehicleDetailInfoItemBindingImpl;
import com.is.android.databinding.ChargingStationDetailFragmentBindingImpl;
import com.is.android.databinding.ChargingStationDockItemBindingImpl;
import com.is.android.databinding.ChargingStationDockSocketItemBindingImpl;
import com.is.android.databinding.DisruptionsBoardsFragmentBindingImpl;
import com.is.android.databinding.FeaturesSettingsFragmentBindingImpl;
import com.is.android.databinding.FlightScheduleArrivalItemBindingImpl;
import com.is.android.databinding.FlightScheduleDepartureItemBindingImpl;
import com.is.android.databinding.FlightsDetailFragmentBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemActiveTripBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemActiveTripsBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemBookingBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemDisruptionsBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemFavoriteBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemGuidingRoadmapBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemHeaderBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemInfoBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemJourneyBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemProposedTripBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemProposedTripsBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemRecentBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemUnsetFavoriteBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemUserJourneyLiveTodBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemUserJourneyTodBindingImpl;
import com.is.android.databinding.JourneyOperatorModeSettingsFragmentBindingImpl;
import com.is.android.databinding.JourneySettingsFragmentBindingImpl;
import com.is.android.databinding.KickscooterStationAvailableItemBindingImpl;
import com.is.android.databinding.KickscooterStationDetailFragmentBindingImpl;
import com.is.android.databinding.KickscooterStationUnavailableItemBindingImpl;
import com.is.android.databinding.LicensesItemBindingImpl;
import com.is.android.databinding.LoadingLayoutBindingImpl;
import com.is.android.databinding.MaasRidesharingAdItemBindingImpl;
import com.is.android.databinding.MenuFragmentBindingImpl;
import com.is.android.databinding.PasswordChangedFragmentBindingImpl;
import com.is.android.databinding.ProfileMenuRowBindingImpl;
import com.is.android.databinding.RealTimeFragmentBindingImpl;
import com.is.android.databinding.ResetPasswordFragmentBindingImpl;
import com.is.android.databinding.ResetPasswordLoadingBindingImpl;
import com.is.android.databinding.RidesharingFragmentBindingImpl;
import com.is.android.databinding.RidesharingMenuItemBindingImpl;
import com.is.android.databinding.RoadmapFragmentBindingImpl;
import com.is.android.databinding.RoadmapV2BikeSharingStationViewBindingImpl;
import com.is.android.databinding.RoadmapV2TimelineItemStepNextDepartureItemBindingImpl;
import com.is.android.databinding.SettingsItemDefaultBindingImpl;
import com.is.android.databinding.SettingsItemDividerBindingImpl;
import com.is.android.databinding.SettingsItemHeaderBindingImpl;
import com.is.android.databinding.SettingsItemSeekBarBindingImpl;
import com.is.android.databinding.SettingsItemSwitchBindingImpl;
import com.is.android.databinding.SettingsItemSwitchValueBindingImpl;
import com.is.android.databinding.SettingsItemValueBindingImpl;
import com.is.android.databinding.ThematicMapFragmentBindingImpl;
import com.is.android.databinding.UsefulLinkItemListBindingImpl;
import com.is.android.databinding.UsefulLinkListFragmentBindingImpl;
import com.is.android.databinding.UserDocumentFragmentBindingImpl;
import com.is.android.databinding.UserPreferencesViewBindingImpl;
import com.is.android.databinding.UserUpdateActivityBindingImpl;
import com.is.android.databinding.UserUpdateFieldsViewBindingImpl;
import com.is.android.databinding.UserUpdatePasswordViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout needs four matching entries kept in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method chosen by (id - 1) / 50, and a tag entry
 * in InnerLayoutIdLookup. A layout missing from the first table makes getDataBinder return null
 * for it. A layout missing its case falls through to that method's trailing return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as a layout it does not handle. The values run densely from 1
   * to 63, in alphabetical order of layout name, so that integer division by 50 splits them into
   * two buckets.
   */
  private static final int LAYOUT_AIRPORTITEM = 1;

  private static final int LAYOUT_AIRPORTSFRAGMENT = 2;

  private static final int LAYOUT_BIKESTATIONAVAILABLEITEM = 3;

  private static final int LAYOUT_BIKESTATIONDETAILFRAGMENT = 4;

  private static final int LAYOUT_BIKESTATIONUNAVAILABLEITEM = 5;

  private static final int LAYOUT_CARVEHICLEDETAILINFOITEM = 6;

  private static final int LAYOUT_CHARGINGSTATIONDETAILFRAGMENT = 7;

  private static final int LAYOUT_CHARGINGSTATIONDOCKITEM = 8;

  private static final int LAYOUT_CHARGINGSTATIONDOCKSOCKETITEM = 9;

  private static final int LAYOUT_DISRUPTIONSBOARDSFRAGMENT = 10;

  private static final int LAYOUT_FEATURESSETTINGSFRAGMENT = 11;

  private static final int LAYOUT_FLIGHTSCHEDULEARRIVALITEM = 12;

  private static final int LAYOUT_FLIGHTSCHEDULEDEPARTUREITEM = 13;

  private static final int LAYOUT_FLIGHTSDETAILFRAGMENT = 14;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMACTIVETRIP = 15;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMACTIVETRIPS = 16;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMBOOKING = 17;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMDISRUPTIONS = 18;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMFAVORITE = 19;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMGUIDINGROADMAP = 20;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMHEADER = 21;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMINFO = 22;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMJOURNEY = 23;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMPROPOSEDTRIP = 24;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMPROPOSEDTRIPS = 25;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMRECENT = 26;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMUNSETFAVORITE = 27;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMUSERJOURNEYLIVETOD = 28;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMUSERJOURNEYTOD = 29;

  private static final int LAYOUT_JOURNEYOPERATORMODESETTINGSFRAGMENT = 30;

  private static final int LAYOUT_JOURNEYSETTINGSFRAGMENT = 31;

  private static final int LAYOUT_KICKSCOOTERSTATIONAVAILABLEITEM = 32;

  private static final int LAYOUT_KICKSCOOTERSTATIONDETAILFRAGMENT = 33;

  private static final int LAYOUT_KICKSCOOTERSTATIONUNAVAILABLEITEM = 34;

  private static final int LAYOUT_LICENSESITEM = 35;

  private static final int LAYOUT_LOADINGLAYOUT = 36;

  private static final int LAYOUT_MAASRIDESHARINGADITEM = 37;

  private static final int LAYOUT_MENUFRAGMENT = 38;

  private static final int LAYOUT_PASSWORDCHANGEDFRAGMENT = 39;

  private static final int LAYOUT_PROFILEMENUROW = 40;

  private static final int LAYOUT_REALTIMEFRAGMENT = 41;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 42;

  private static final int LAYOUT_RESETPASSWORDLOADING = 43;

  private static final int LAYOUT_RIDESHARINGFRAGMENT = 44;

  private static final int LAYOUT_RIDESHARINGMENUITEM = 45;

  private static final int LAYOUT_ROADMAPFRAGMENT = 46;

  private static final int LAYOUT_ROADMAPV2BIKESHARINGSTATIONVIEW = 47;

  private static final int LAYOUT_ROADMAPV2TIMELINEITEMSTEPNEXTDEPARTUREITEM = 48;

  private static final int LAYOUT_SETTINGSITEMDEFAULT = 49;

  /**
   * Value 50 is the last id in the first bucket, since (50 - 1) / 50 = 0. So settings_item_divider
   * is handled by internalGetViewDataBinding0, where it is the final case.
   */
  private static final int LAYOUT_SETTINGSITEMDIVIDER = 50;

  /**
   * Value 51 starts the second bucket, since (51 - 1) / 50 = 1. That is why settings_item_header
   * is the first case of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SETTINGSITEMHEADER = 51;

  private static final int LAYOUT_SETTINGSITEMSEEKBAR = 52;

  private static final int LAYOUT_SETTINGSITEMSWITCH = 53;

  private static final int LAYOUT_SETTINGSITEMSWITCHVALUE = 54;

  private static final int LAYOUT_SETTINGSITEMVALUE = 55;

  private static final int LAYOUT_THEMATICMAPFRAGMENT = 56;

  private static final int LAYOUT_USEFULLINKITEMLIST = 57;

  private static final int LAYOUT_USEFULLINKLISTFRAGMENT = 58;

  private static final int LAYOUT_USERDOCUMENTFRAGMENT = 59;

  private static final int LAYOUT_USERPREFERENCESVIEW = 60;

  private static final int LAYOUT_USERUPDATEACTIVITY = 61;

  private static final int LAYOUT_USERUPDATEFIELDSVIEW = 62;

  /**
   * The highest id, 63, still lands in bucket 1 because (63 - 1) / 50 = 1, and ids up to 100 would
   * too. Id 101 would give bucket 2, which getDataBinder has no case for, so it would answer with
   * null.
   */
  private static final int LAYOUT_USERUPDATEPASSWORDVIEW = 63;

  /**
   * Keys are R.layout ids and values are the internal ids above. The initial capacity of 63 equals
   * the number of put calls below, so the array does not need to grow while the static block fills
   * it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it, and
    // only read afterwards since the field is private. If two layouts shared one R.layout key, the
    // later put would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airport_item, LAYOUT_AIRPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airports_fragment, LAYOUT_AIRPORTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bike_station_available_item, LAYOUT_BIKESTATIONAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bike_station_detail_fragment, LAYOUT_BIKESTATIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bike_station_unavailable_item, LAYOUT_BIKESTATIONUNAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_vehicle_detail_info_item, LAYOUT_CARVEHICLEDETAILINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_station_detail_fragment, LAYOUT_CHARGINGSTATIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_station_dock_item, LAYOUT_CHARGINGSTATIONDOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charging_station_dock_socket_item, LAYOUT_CHARGINGSTATIONDOCKSOCKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disruptions_boards_fragment, LAYOUT_DISRUPTIONSBOARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.features_settings_fragment, LAYOUT_FEATURESSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_schedule_arrival_item, LAYOUT_FLIGHTSCHEDULEARRIVALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_schedule_departure_item, LAYOUT_FLIGHTSCHEDULEDEPARTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flights_detail_fragment, LAYOUT_FLIGHTSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_active_trip, LAYOUT_HOMEBOTTOMSHEETITEMACTIVETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_active_trips, LAYOUT_HOMEBOTTOMSHEETITEMACTIVETRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_booking, LAYOUT_HOMEBOTTOMSHEETITEMBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_disruptions, LAYOUT_HOMEBOTTOMSHEETITEMDISRUPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_favorite, LAYOUT_HOMEBOTTOMSHEETITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_guiding_roadmap, LAYOUT_HOMEBOTTOMSHEETITEMGUIDINGROADMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_header, LAYOUT_HOMEBOTTOMSHEETITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_info, LAYOUT_HOMEBOTTOMSHEETITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_journey, LAYOUT_HOMEBOTTOMSHEETITEMJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_proposed_trip, LAYOUT_HOMEBOTTOMSHEETITEMPROPOSEDTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_proposed_trips, LAYOUT_HOMEBOTTOMSHEETITEMPROPOSEDTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_recent, LAYOUT_HOMEBOTTOMSHEETITEMRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_unset_favorite, LAYOUT_HOMEBOTTOMSHEETITEMUNSETFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_user_journey_live_tod, LAYOUT_HOMEBOTTOMSHEETITEMUSERJOURNEYLIVETOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_user_journey_tod, LAYOUT_HOMEBOTTOMSHEETITEMUSERJOURNEYTOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_operator_mode_settings_fragment, LAYOUT_JOURNEYOPERATORMODESETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_settings_fragment, LAYOUT_JOURNEYSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kickscooter_station_available_item, LAYOUT_KICKSCOOTERSTATIONAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kickscooter_station_detail_fragment, LAYOUT_KICKSCOOTERSTATIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kickscooter_station_unavailable_item, LAYOUT_KICKSCOOTERSTATIONUNAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.licenses_item, LAYOUT_LICENSESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maas_ridesharing_ad_item, LAYOUT_MAASRIDESHARINGADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_changed_fragment, LAYOUT_PASSWORDCHANGEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_menu_row, LAYOUT_PROFILEMENUROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.real_time_fragment, LAYOUT_REALTIMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment, LAYOUT_RESETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_loading, LAYOUT_RESETPASSWORDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ridesharing_fragment, LAYOUT_RIDESHARINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ridesharing_menu_item, LAYOUT_RIDESHARINGMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.roadmap_fragment, LAYOUT_ROADMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.roadmap_v2_bike_sharing_station_view, LAYOUT_ROADMAPV2BIKESHARINGSTATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.roadmap_v2_timeline_item_step_next_departure_item, LAYOUT_ROADMAPV2TIMELINEITEMSTEPNEXTDEPARTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_default, LAYOUT_SETTINGSITEMDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_divider, LAYOUT_SETTINGSITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_header, LAYOUT_SETTINGSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_seek_bar, LAYOUT_SETTINGSITEMSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_switch, LAYOUT_SETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_switch_value, LAYOUT_SETTINGSITEMSWITCHVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_value, LAYOUT_SETTINGSITEMVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_map_fragment, LAYOUT_THEMATICMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.useful_link_item_list, LAYOUT_USEFULLINKITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.useful_link_list_fragment, LAYOUT_USEFULLINKLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_document_fragment, LAYOUT_USERDOCUMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_preferences_view, LAYOUT_USERPREFERENCESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_update_activity, LAYOUT_USERUPDATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_update_fields_view, LAYOUT_USERUPDATEFIELDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_update_password_view, LAYOUT_USERUPDATEPASSWORDVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the one
   * tag string its layout expects, then constructs that layout's binding from the component and
   * the view. A tag that does not match throws IllegalArgumentException, whose message names the
   * layout and shows the tag received. The caller has already rejected a null tag before getting
   * here.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids 1 to 50 have cases here. Any other id skips every case and reaches the return null
    // at the end of the method.
    switch(internalId) {
      case  LAYOUT_AIRPORTITEM: {
        // The expected tag is "layout/" followed by the layout name and "_0". Calling equals on
        // the literal means a null tag would not cause a NullPointerException; it would fall to
        // the throw below instead. The same strings are the keys of InnerLayoutIdLookup, so
        // getLayoutId of this tag gives back the R.layout id that led here.
        if ("layout/airport_item_0".equals(tag)) {
          return new AirportItemBindingImpl(component, view);
        }
        // Reached when the layout id resolved to airport_item but the view carries some other tag,
        // for example "layout/airports_fragment_0". The mismatch is reported with the received
        // tag, and no AirportItemBindingImpl is built.
        throw new IllegalArgumentException("The tag for airport_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPORTSFRAGMENT: {
        if ("layout/airports_fragment_0".equals(tag)) {
          return new AirportsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for airports_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIKESTATIONAVAILABLEITEM: {
        if ("layout/bike_station_available_item_0".equals(tag)) {
          return new BikeStationAvailableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bike_station_available_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BIKESTATIONDETAILFRAGMENT: {
        if ("layout/bike_station_detail_fragment_0".equals(tag)) {
          return new BikeStationDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bike_station_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIKESTATIONUNAVAILABLEITEM: {
        if ("layout/bike_station_unavailable_item_0".equals(tag)) {
          return new BikeStationUnavailableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bike_station_unavailable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARVEHICLEDETAILINFOITEM: {
        if ("layout/car_vehicle_detail_info_item_0".equals(tag)) {
          return new CarVehicleDetailInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_vehicle_detail_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARGINGSTATIONDETAILFRAGMENT: {
        if ("layout/charging_station_detail_fragment_0".equals(tag)) {
          return new ChargingStationDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charging_station_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARGINGSTATIONDOCKITEM: {
        if ("layout/charging_station_dock_item_0".equals(tag)) {
          return new ChargingStationDockItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charging_station_dock_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARGINGSTATIONDOCKSOCKETITEM: {
        if ("layout/charging_station_dock_socket_item_0".equals(tag)) {
          return new ChargingStationDockSocketItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charging_station_dock_socket_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DISRUPTIONSBOARDSFRAGMENT: {
        if ("layout/disruptions_boards_fragment_0".equals(tag)) {
          return new DisruptionsBoardsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for disruptions_boards_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FEATURESSETTINGSFRAGMENT: {
        if ("layout/features_settings_fragment_0".equals(tag)) {
          return new FeaturesSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for features_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTSCHEDULEARRIVALITEM: {
        if ("layout/flight_schedule_arrival_item_0".equals(tag)) {
          return new FlightScheduleArrivalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_schedule_arrival_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTSCHEDULEDEPARTUREITEM: {
        if ("layout/flight_schedule_departure_item_0".equals(tag)) {
          return new FlightScheduleDepartureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_schedule_departure_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTSDETAILFRAGMENT: {
        if ("layout/flights_detail_fragment_0".equals(tag)) {
          return new FlightsDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flights_detail_fragment is invalid. Received: " + tag);
      }
      // The tags for active_trip and active_trips differ only by one letter, and equals needs an
      // exact match. So "layout/home_bottom_sheet_item_active_trips_0" arriving under this id
      // throws instead of building the single-trip binding.
      case  LAYOUT_HOMEBOTTOMSHEETITEMACTIVETRIP: {
        if ("layout/home_bottom_sheet_item_active_trip_0".equals(tag)) {
          return new HomeBottomSheetItemActiveTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_active_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMACTIVETRIPS: {
        if ("layout/home_bottom_sheet_item_active_trips_0".equals(tag)) {
          return new HomeBottomSheetItemActiveTripsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_active_trips is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMBOOKING: {
        if ("layout/home_bottom_sheet_item_booking_0".equals(tag)) {
          return new HomeBottomSheetItemBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMDISRUPTIONS: {
        if ("layout/home_bottom_sheet_item_disruptions_0".equals(tag)) {
          return new HomeBottomSheetItemDisruptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_disruptions is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMFAVORITE: {
        if ("layout/home_bottom_sheet_item_favorite_0".equals(tag)) {
          return new HomeBottomSheetItemFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMGUIDINGROADMAP: {
        if ("layout/home_bottom_sheet_item_guiding_roadmap_0".equals(tag)) {
          return new HomeBottomSheetItemGuidingRoadmapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_guiding_roadmap is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMHEADER: {
        if ("layout/home_bottom_sheet_item_header_0".equals(tag)) {
          return new HomeBottomSheetItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMINFO: {
        if ("layout/home_bottom_sheet_item_info_0".equals(tag)) {
          return new HomeBottomSheetItemInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_info is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMJOURNEY: {
        if ("layout/home_bottom_sheet_item_journey_0".equals(tag)) {
          return new HomeBottomSheetItemJourneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_journey is invalid. Received: " + tag);
      }
      // proposed_trip and proposed_trips form the same kind of near-identical pair as the active
      // trip cases. Each case accepts only its own exact tag.
      case  LAYOUT_HOMEBOTTOMSHEETITEMPROPOSEDTRIP: {
        if ("layout/home_bottom_sheet_item_proposed_trip_0".equals(tag)) {
          return new HomeBottomSheetItemProposedTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_proposed_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMPROPOSEDTRIPS: {
        if ("layout/home_bottom_sheet_item_proposed_trips_0".equals(tag)) {
          return new HomeBottomSheetItemProposedTripsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_proposed_trips is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMRECENT: {
        if ("layout/home_bottom_sheet_item_recent_0".equals(tag)) {
          return new HomeBottomSheetItemRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMUNSETFAVORITE: {
        if ("layout/home_bottom_sheet_item_unset_favorite_0".equals(tag)) {
          return new HomeBottomSheetItemUnsetFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_unset_favorite is invalid. Received: " + tag);
      }
      // The live_tod and tod layouts differ only by the word live in both name and tag. A view
      // tagged for one of them throws if it arrives under the other's id.
      case  LAYOUT_HOMEBOTTOMSHEETITEMUSERJOURNEYLIVETOD: {
        if ("layout/home_bottom_sheet_item_user_journey_live_tod_0".equals(tag)) {
          return new HomeBottomSheetItemUserJourneyLiveTodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_user_journey_live_tod is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBOTTOMSHEETITEMUSERJOURNEYTOD: {
        if ("layout/home_bottom_sheet_item_user_journey_tod_0".equals(tag)) {
          return new HomeBottomSheetItemUserJourneyTodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_sheet_item_user_journey_tod is invalid. Received: " + tag);
      }
      case  LAYOUT_JOURNEYOPERATORMODESETTINGSFRAGMENT: {
        if ("layout/journey_operator_mode_settings_fragment_0".equals(tag)) {
          return new JourneyOperatorModeSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for journey_operator_mode_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JOURNEYSETTINGSFRAGMENT: {
        if ("layout/journey_settings_fragment_0".equals(tag)) {
          return new JourneySettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for journey_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_KICKSCOOTERSTATIONAVAILABLEITEM: {
        if ("layout/kickscooter_station_available_item_0".equals(tag)) {
          return new KickscooterStationAvailableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kickscooter_station_available_item is invalid. Received: " + tag);
      }
      case  LAYOUT_KICKSCOOTERSTATIONDETAILFRAGMENT: {
        if ("layout/kickscooter_station_detail_fragment_0".equals(tag)) {
          return new KickscooterStationDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kickscooter_station_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_KICKSCOOTERSTATIONUNAVAILABLEITEM: {
        if ("layout/kickscooter_station_unavailable_item_0".equals(tag)) {
          return new KickscooterStationUnavailableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kickscooter_station_unavailable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LICENSESITEM: {
        if ("layout/licenses_item_0".equals(tag)) {
          return new LicensesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for licenses_item is invalid. Received: " + tag);
      }
      // loading_layout has internal id 36, and (36 - 1) / 50 = 0 is what routes it to this method.
      case  LAYOUT_LOADINGLAYOUT: {
        if ("layout/loading_layout_0".equals(tag)) {
          return new LoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAASRIDESHARINGADITEM: {
        if ("layout/maas_ridesharing_ad_item_0".equals(tag)) {
          return new MaasRidesharingAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for maas_ridesharing_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUFRAGMENT: {
        if ("layout/menu_fragment_0".equals(tag)) {
          return new MenuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSWORDCHANGEDFRAGMENT: {
        if ("layout/password_changed_fragment_0".equals(tag)) {
          return new PasswordChangedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_changed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMENUROW: {
        if ("layout/profile_menu_row_0".equals(tag)) {
          return new ProfileMenuRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_menu_row is invalid. Received: " + tag);
      }
      case  LAYOUT_REALTIMEFRAGMENT: {
        if ("layout/real_time_fragment_0".equals(tag)) {
          return new RealTimeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for real_time_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RESETPASSWORDFRAGMENT: {
        if ("layout/reset_password_fragment_0".equals(tag)) {
          return new ResetPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RESETPASSWORDLOADING: {
        if ("layout/reset_password_loading_0".equals(tag)) {
          return new ResetPasswordLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDESHARINGFRAGMENT: {
        if ("layout/ridesharing_fragment_0".equals(tag)) {
          return new RidesharingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ridesharing_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDESHARINGMENUITEM: {
        if ("layout/ridesharing_menu_item_0".equals(tag)) {
          return new RidesharingMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ridesharing_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADMAPFRAGMENT: {
        if ("layout/roadmap_fragment_0".equals(tag)) {
          return new RoadmapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for roadmap_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADMAPV2BIKESHARINGSTATIONVIEW: {
        if ("layout/roadmap_v2_bike_sharing_station_view_0".equals(tag)) {
          return new RoadmapV2BikeSharingStationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for roadmap_v2_bike_sharing_station_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADMAPV2TIMELINEITEMSTEPNEXTDEPARTUREITEM: {
        if ("layout/roadmap_v2_timeline_item_step_next_departure_item_0".equals(tag)) {
          return new RoadmapV2TimelineItemStepNextDepartureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for roadmap_v2_timeline_item_step_next_departure_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSITEMDEFAULT: {
        if ("layout/settings_item_default_0".equals(tag)) {
          return new SettingsItemDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_default is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSITEMDIVIDER: {
        if ("layout/settings_item_divider_0".equals(tag)) {
          return new SettingsItemDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_divider is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case here. getDataBinder never lets that happen,
    // since it sends only ids 1 to 50 here and each of them has a case. If it did happen, the null
    // would be passed straight back to the caller.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for ids 51 to 63, the bucket where (internalId -
   * 1) / 50 == 1. A new layout numbered 64 would belong here as another case. Ids from 101 upward
   * would need a third method and a matching case in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of this bucket: id 51 gives (51 - 1) / 50 = 1.
      case  LAYOUT_SETTINGSITEMHEADER: {
        if ("layout/settings_item_header_0".equals(tag)) {
          return new SettingsItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSITEMSEEKBAR: {
        if ("layout/settings_item_seek_bar_0".equals(tag)) {
          return new SettingsItemSeekBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_seek_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSITEMSWITCH: {
        if ("layout/settings_item_switch_0".equals(tag)) {
          return new SettingsItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSITEMSWITCHVALUE: {
        if ("layout/settings_item_switch_value_0".equals(tag)) {
          return new SettingsItemSwitchValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_switch_value is invalid. Received: " + tag);
      }
      // settings_item_value is internal id 55, and (55 - 1) / 50 = 1 is what sends it to this
      // method.
      case  LAYOUT_SETTINGSITEMVALUE: {
        if ("layout/settings_item_value_0".equals(tag)) {
          return new SettingsItemValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item_value is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMATICMAPFRAGMENT: {
        if ("layout/thematic_map_fragment_0".equals(tag)) {
          return new ThematicMapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USEFULLINKITEMLIST: {
        if ("layout/useful_link_item_list_0".equals(tag)) {
          return new UsefulLinkItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for useful_link_item_list is invalid. Received: " + tag);
      }
      case  LAYOUT_USEFULLINKLISTFRAGMENT: {
        if ("layout/useful_link_list_fragment_0".equals(tag)) {
          return new UsefulLinkListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for useful_link_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERDOCUMENTFRAGMENT: {
        if ("layout/user_document_fragment_0".equals(tag)) {
          return new UserDocumentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_document_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPREFERENCESVIEW: {
        if ("layout/user_preferences_view_0".equals(tag)) {
          return new UserPreferencesViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_preferences_view is invalid. Received: " + tag);
      }
      case  LAYOUT_USERUPDATEACTIVITY: {
        if ("layout/user_update_activity_0".equals(tag)) {
          return new UserUpdateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_update_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_USERUPDATEFIELDSVIEW: {
        if ("layout/user_update_fields_view_0".equals(tag)) {
          return new UserUpdateFieldsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_update_fields_view is invalid. Received: " + tag);
      }
      // Id 63 is the last in both the constants and this switch, and (63 - 1) / 50 = 1 confirms it
      // belongs here.
      case  LAYOUT_USERUPDATEPASSWORDVIEW: {
        if ("layout/user_update_password_view_0".equals(tag)) {
          return new UserUpdatePasswordViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_update_password_view is invalid. Received: " + tag);
      }
    }
    // Reached for any id with no case here, such as an id from 1 to 50. getDataBinder never passes
    // such an id, because its bucket arithmetic sends those ids to internalGetViewDataBinding0.
    return null;
  }

  /**
   * Works in three steps: translate layoutId to an internal id, require a tag on the root view,
   * then hand off to a bucket method that checks the tag and constructs the binding. An unknown
   * layoutId returns null without reading the view. A known one either returns a binding or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means this mapper does not know
    // layoutId. For example, R.layout.loading_layout gives 36, while an id put nowhere above gives
    // 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is between 1 and 63, so a negative result cannot occur. This test only
    // separates known layouts from unknown ones.
    if(internalId > 0) {
      // The tag is read only after the layout is known, so a view of an unknown layout is never
      // checked for a tag here.
      Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not a miss. It throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sends ids 1 to 50 to bucket 0 and 51 to 63 to bucket 1. For example,
      // internalId 36 gives 35 / 50 = 0, and internalId 55 gives 54 / 50 = 1. Subtracting 1 first
      // keeps id 50 in bucket 0, because 50 / 50 alone would give 1.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a bucket number with no case. The second cannot occur
    // for ids up to 63.
    return null;
  }

  /**
   * Variant for several root views. It returns null when views is null or empty, and also for an
   * unknown layout. It throws when a known layout's first view has no tag. No bucket method is
   * called, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, where 0 means missing.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked; the other views are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout whose first view does
    // carry a tag.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder. It turns a tag such as
   * "layout/menu_fragment_0" into R.layout.menu_fragment, and a null or unknown tag into 0. The
   * first call initialises InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is stored in the map, so a lookup would also give 0. Returning early just skips
    // the map.
    if (tag == null) {
      return 0;
    }
    // The boxed result is null when the tag is not stored. Unboxing it directly would throw
    // NullPointerException, which is why the next line checks for null first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Uses the same 0 for not found that INTERNAL_LAYOUT_ID_LOOKUP returns for a missing key, so
    // callers test both lookups the same way.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id from 0 to 11 into its name, for example 11 into "viewModel". Any
   * other id gives null, because SparseArray.get returns null for a missing key, and the result is
   * passed back with no default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here initialises InnerBrLookup, so its twelve entries are built on the
    // first call rather than when this class is initialised.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns twenty other mappers in a fixed order, all newly constructed on each call. The list is
   * a new ArrayList each time, so a caller can change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 20 equals the number of add calls below, so the list does not resize while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    // The first entry is the base adapters mapper from the androidx data binding library. The
    // other nineteen entries are mappers from other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.bicollector.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.feature.transport.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.repository.core.DataBinderMapperImpl());
    result.add(new com.calberio.repository.journey.DataBinderMapperImpl());
    result.add(new com.calberio.repository.place.DataBinderMapperImpl());
    result.add(new com.calberio.repository.proximity.DataBinderMapperImpl());
    result.add(new com.calberio.repository.searchplace.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.calberio.tagmanager.DataBinderMapperImpl());
    result.add(new com.calberio.webservice.core.DataBinderMapperImpl());
    result.add(new com.is.android.favorites.DataBinderMapperImpl());
    result.add(new com.is.android.nornetor.DataBinderMapperImpl());
    result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises it and runs its static block only when sKeys is first read
   * in convertBrIdToString. Class initialisation runs exactly once even with concurrent callers,
   * so no extra locking is written here.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 11 are dense, and the capacity of 12 matches their count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is the only name that starts with an underscore. Ids 1 to 11 follow in alphabetical
      // order of property name, so adding a name in the middle changes the ids of the names after
      // it.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "fields");
      sKeys.put(3, "hideWhenWebLogin");
      sKeys.put(4, "item");
      sKeys.put(5, "listener");
      sKeys.put(6, "liveService");
      sKeys.put(7, "mapViewModel");
      sKeys.put(8, "mustHide");
      sKeys.put(9, "schedule");
      sKeys.put(10, "title");
      sKeys.put(11, "viewModel");
    }
  }

  /**
   * Same holder pattern for the tag-to-layout table, which only getLayoutId uses. Its 63 entries
   * are built on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the switch methods compare against. Each string here
     * must match the literal in its case character for character, or getLayoutId and getDataBinder
     * will disagree about a view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Values use the fully qualified R class of this package, the same R.layout ids that key
      // INTERNAL_LAYOUT_ID_LOOKUP. So passing this tag to getLayoutId and the result to
      // getDataBinder, on a view with this tag, reaches AirportItemBindingImpl.
      sKeys.put("layout/airport_item_0", com.is.android.R.layout.airport_item);
      sKeys.put("layout/airports_fragment_0", com.is.android.R.layout.airports_fragment);
      sKeys.put("layout/bike_station_available_item_0", com.is.android.R.layout.bike_station_available_item);
      sKeys.put("layout/bike_station_detail_fragment_0", com.is.android.R.layout.bike_station_detail_fragment);
      sKeys.put("layout/bike_station_unavailable_item_0", com.is.android.R.layout.bike_station_unavailable_item);
      sKeys.put("layout/car_vehicle_detail_info_item_0", com.is.android.R.layout.car_vehicle_detail_info_item);
      sKeys.put("layout/charging_station_detail_fragment_0", com.is.android.R.layout.charging_station_detail_fragment);
      sKeys.put("layout/charging_station_dock_item_0", com.is.android.R.layout.charging_station_dock_item);
      sKeys.put("layout/charging_station_dock_socket_item_0", com.is.android.R.layout.charging_station_dock_socket_item);
      sKeys.put("layout/disruptions_boards_fragment_0", com.is.android.R.layout.disruptions_boards_fragment);
      sKeys.put("layout/features_settings_fragment_0", com.is.android.R.layout.features_settings_fragment);
      sKeys.put("layout/flight_schedule_arrival_item_0", com.is.android.R.layout.flight_schedule_arrival_item);
      sKeys.put("layout/flight_schedule_departure_item_0", com.is.android.R.layout.flight_schedule_departure_item);
      sKeys.put("layout/flights_detail_fragment_0", com.is.android.R.layout.flights_detail_fragment);
      sKeys.put("layout/home_bottom_sheet_item_active_trip_0", com.is.android.R.layout.home_bottom_sheet_item_active_trip);
      sKeys.put("layout/home_bottom_sheet_item_active_trips_0", com.is.android.R.layout.home_bottom_sheet_item_active_trips);
      sKeys.put("layout/home_bottom_sheet_item_booking_0", com.is.android.R.layout.home_bottom_sheet_item_booking);
      sKeys.put("layout/home_bottom_sheet_item_disruptions_0", com.is.android.R.layout.home_bottom_sheet_item_disruptions);
      sKeys.put("layout/home_bottom_sheet_item_favorite_0", com.is.android.R.layout.home_bottom_sheet_item_favorite);
      sKeys.put("layout/home_bottom_sheet_item_guiding_roadmap_0", com.is.android.R.layout.home_bottom_sheet_item_guiding_roadmap);
      sKeys.put("layout/home_bottom_sheet_item_header_0", com.is.android.R.layout.home_bottom_sheet_item_header);
      sKeys.put("layout/home_bottom_sheet_item_info_0", com.is.android.R.layout.home_bottom_sheet_item_info);
      sKeys.put("layout/home_bottom_sheet_item_journey_0", com.is.android.R.layout.home_bottom_sheet_item_journey);
      sKeys.put("layout/home_bottom_sheet_item_proposed_trip_0", com.is.android.R.layout.home_bottom_sheet_item_proposed_trip);
      sKeys.put("layout/home_bottom_sheet_item_proposed_trips_0", com.is.android.R.layout.home_bottom_sheet_item_proposed_trips);
      sKeys.put("layout/home_bottom_sheet_item_recent_0", com.is.android.R.layout.home_bottom_sheet_item_recent);
      sKeys.put("layout/home_bottom_sheet_item_unset_favorite_0", com.is.android.R.layout.home_bottom_sheet_item_unset_favorite);
      sKeys.put("layout/home_bottom_sheet_item_user_journey_live_tod_0", com.is.android.R.layout.home_bottom_sheet_item_user_journey_live_tod);
      sKeys.put("layout/home_bottom_sheet_item_user_journey_tod_0", com.is.android.R.layout.home_bottom_sheet_item_user_journey_tod);
      sKeys.put("layout/journey_operator_mode_settings_fragment_0", com.is.android.R.layout.journey_operator_mode_settings_fragment);
      sKeys.put("layout/journey_settings_fragment_0", com.is.android.R.layout.journey_settings_fragment);
      sKeys.put("layout/kickscooter_station_available_item_0", com.is.android.R.layout.kickscooter_station_available_item);
      sKeys.put("layout/kickscooter_station_detail_fragment_0", com.is.android.R.layout.kickscooter_station_detail_fragment);
      sKeys.put("layout/kickscooter_station_unavailable_item_0", com.is.android.R.layout.kickscooter_station_unavailable_item);
      sKeys.put("layout/licenses_item_0", com.is.android.R.layout.licenses_item);
      sKeys.put("layout/loading_layout_0", com.is.android.R.layout.loading_layout);
      sKeys.put("layout/maas_ridesharing_ad_item_0", com.is.android.R.layout.maas_ridesharing_ad_item);
      sKeys.put("layout/menu_fragment_0", com.is.android.R.layout.menu_fragment);
      sKeys.put("layout/password_changed_fragment_0", com.is.android.R.layout.password_changed_fragment);
      sKeys.put("layout/profile_menu_row_0", com.is.android.R.layout.profile_menu_row);
      sKeys.put("layout/real_time_fragment_0", com.is.android.R.layout.real_time_fragment);
      sKeys.put("layout/reset_password_fragment_0", com.is.android.R.layout.reset_password_fragment);
      sKeys.put("layout/reset_password_loading_0", com.is.android.R.layout.reset_password_loading);
      sKeys.put("layout/ridesharing_fragment_0", com.is.android.R.layout.ridesharing_fragment);
      sKeys.put("layout/ridesharing_menu_item_0", com.is.android.R.layout.ridesharing_menu_item);
      sKeys.put("layout/roadmap_fragment_0", com.is.android.R.layout.roadmap_fragment);
      sKeys.put("layout/roadmap_v2_bike_sharing_station_view_0", com.is.android.R.layout.roadmap_v2_bike_sharing_station_view);
      sKeys.put("layout/roadmap_v2_timeline_item_step_next_departure_item_0", com.is.android.R.layout.roadmap_v2_timeline_item_step_next_departure_item);
      sKeys.put("layout/settings_item_default_0", com.is.android.R.layout.settings_item_default);
      sKeys.put("layout/settings_item_divider_0", com.is.android.R.layout.settings_item_divider);
      sKeys.put("layout/settings_item_header_0", com.is.android.R.layout.settings_item_header);
      sKeys.put("layout/settings_item_seek_bar_0", com.is.android.R.layout.settings_item_seek_bar);
      sKeys.put("layout/settings_item_switch_0", com.is.android.R.layout.settings_item_switch);
      sKeys.put("layout/settings_item_switch_value_0", com.is.android.R.layout.settings_item_switch_value);
      sKeys.put("layout/settings_item_value_0", com.is.android.R.layout.settings_item_value);
      sKeys.put("layout/thematic_map_fragment_0", com.is.android.R.layout.thematic_map_fragment);
      sKeys.put("layout/useful_link_item_list_0", com.is.android.R.layout.useful_link_item_list);
      sKeys.put("layout/useful_link_list_fragment_0", com.is.android.R.layout.useful_link_list_fragment);
      sKeys.put("layout/user_document_fragment_0", com.is.android.R.layout.user_document_fragment);
      sKeys.put("layout/user_preferences_view_0", com.is.android.R.layout.user_preferences_view);
      sKeys.put("layout/user_update_activity_0", com.is.android.R.layout.user_update_activity);
      sKeys.put("layout/user_update_fields_view_0", com.is.android.R.layout.user_update_fields_view);
      // Last of the 63 entries. It pairs with internal id 63 and the last case of
      // internalGetViewDataBinding1.
      sKeys.put("layout/user_update_password_view_0", com.is.android.R.layout.user_update_password_view);
    }
  }
}
