package fr.nornetor.core;

/**
 * Android resource class to access to application resources.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int gv_ic_bike_profile_beginner = 0x7f08014c;
        public static final int gv_ic_bike_profile_expert = 0x7f08014d;
        public static final int gv_ic_bike_profile_median = 0x7f08014e;
        public static final int gv_ic_biketype_regular = 0x7f08014f;
        public static final int gv_ic_biketype_shared = 0x7f080150;
        public static final int gv_ic_instruction_type_arrow_go_straight = 0x7f080151;
        public static final int gv_ic_instruction_type_arrow_go_straight_notif = 0x7f080152;
        public static final int gv_ic_instruction_type_arrow_go_straight_notif_watch = 0x7f080153;
        public static final int gv_ic_instruction_type_arrow_left = 0x7f080154;
        public static final int gv_ic_instruction_type_arrow_left_light = 0x7f080155;
        public static final int gv_ic_instruction_type_arrow_left_light_notif = 0x7f080156;
        public static final int gv_ic_instruction_type_arrow_left_light_notif_watch = 0x7f080157;
        public static final int gv_ic_instruction_type_arrow_left_notif = 0x7f080158;
        public static final int gv_ic_instruction_type_arrow_left_notif_watch = 0x7f080159;
        public static final int gv_ic_instruction_type_arrow_left_sharp = 0x7f08015a;
        public static final int gv_ic_instruction_type_arrow_left_sharp_notif = 0x7f08015b;
        public static final int gv_ic_instruction_type_arrow_left_sharp_notif_watch = 0x7f08015c;
        public static final int gv_ic_instruction_type_arrow_right = 0x7f08015d;
        public static final int gv_ic_instruction_type_arrow_right_light = 0x7f08015e;
        public static final int gv_ic_instruction_type_arrow_right_light_notif = 0x7f08015f;
        public static final int gv_ic_instruction_type_arrow_right_light_notif_watch = 0x7f080160;
        public static final int gv_ic_instruction_type_arrow_right_notif = 0x7f080161;
        public static final int gv_ic_instruction_type_arrow_right_notif_watch = 0x7f080162;
        public static final int gv_ic_instruction_type_arrow_right_sharp = 0x7f080163;
        public static final int gv_ic_instruction_type_arrow_right_sharp_notif = 0x7f080164;
        public static final int gv_ic_instruction_type_arrow_right_sharp_notif_watch = 0x7f080165;
        public static final int gv_ic_instruction_type_arrow_roundabout = 0x7f080166;
        public static final int gv_ic_instruction_type_arrow_roundabout_notif = 0x7f080167;
        public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch = 0x7f080168;
        public static final int gv_ic_instruction_type_arrow_uturn = 0x7f080169;
        public static final int gv_ic_instruction_type_arrow_uturn_notif = 0x7f08016a;
        public static final int gv_ic_instruction_type_arrow_uturn_notif_watch = 0x7f08016b;
        public static final int gv_ic_itinerary_arrival = 0x7f08016c;
        public static final int gv_ic_itinerary_departure = 0x7f08016d;
        public static final int gv_ic_road_type_bike = 0x7f08016e;
        public static final int gv_ic_road_type_cycleway = 0x7f08016f;
        public static final int gv_ic_road_type_ferry = 0x7f080170;
        public static final int gv_ic_road_type_greenway = 0x7f080171;
        public static final int gv_ic_road_type_lane = 0x7f080172;
        public static final int gv_ic_road_type_livingstreet = 0x7f080173;
        public static final int gv_ic_road_type_opposite = 0x7f080174;
        public static final int gv_ic_road_type_pedestrian = 0x7f080175;
        public static final int gv_ic_road_type_residential = 0x7f080176;
        public static final int gv_ic_road_type_shared_with_bus = 0x7f080177;
        public static final int gv_ic_road_type_shared_with_cars = 0x7f080178;
        public static final int gv_ic_road_type_shared_with_cars_dangerous = 0x7f080179;
        public static final int gv_ic_road_type_steps = 0x7f08017a;
        public static final int gv_ic_road_type_zone30 = 0x7f08017b;
        public static final int gv_shape_transparent = 0x7f08017c;

        private drawable() {
        }
    }

    public static final class plurals {
        public static final int gv_navigation_round_about_exit = 0x7f100010;

        private plurals() {
        }
    }

    public static final class string {
        public static final int gv_bike_sharing_system_default_name = 0x7f120310;
        public static final int gv_itinerary_bike_profile_beginner = 0x7f120311;
        public static final int gv_itinerary_bike_profile_expert = 0x7f120312;
        public static final int gv_itinerary_bike_profile_median = 0x7f120313;
        public static final int gv_itinerary_bike_type_regular = 0x7f120314;
        public static final int gv_itinerary_bike_type_shared = 0x7f120315;
        public static final int gv_itinerary_instruction_cardinal_direction_east = 0x7f120316;
        public static final int gv_itinerary_instruction_cardinal_direction_north = 0x7f120317;
        public static final int gv_itinerary_instruction_cardinal_direction_north_east = 0x7f120318;
        public static final int gv_itinerary_instruction_cardinal_direction_north_west = 0x7f120319;
        public static final int gv_itinerary_instruction_cardinal_direction_south = 0x7f12031a;
        public static final int gv_itinerary_instruction_cardinal_direction_south_east = 0x7f12031b;
        public static final int gv_itinerary_instruction_cardinal_direction_south_west = 0x7f12031c;
        public static final int gv_itinerary_instruction_cardinal_direction_west = 0x7f12031d;
        public static final int gv_itinerary_instruction_road_type_bus = 0x7f12031e;
        public static final int gv_itinerary_instruction_road_type_cycleway = 0x7f12031f;
        public static final int gv_itinerary_instruction_road_type_ferry = 0x7f120320;
        public static final int gv_itinerary_instruction_road_type_footway = 0x7f120321;
        public static final int gv_itinerary_instruction_road_type_greenway = 0x7f120322;
        public static final int gv_itinerary_instruction_road_type_lane = 0x7f120323;
        public static final int gv_itinerary_instruction_road_type_livingstreet = 0x7f120324;
        public static final int gv_itinerary_instruction_road_type_opposite = 0x7f120325;
        public static final int gv_itinerary_instruction_road_type_pedestrians = 0x7f120326;
        public static final int gv_itinerary_instruction_road_type_primary = 0x7f120327;
        public static final int gv_itinerary_instruction_road_type_steps = 0x7f120328;
        public static final int gv_itinerary_instruction_road_type_tertiary = 0x7f120329;
        public static final int gv_itinerary_type_bis = 0x7f12032a;
        public static final int gv_itinerary_type_direct = 0x7f12032b;
        public static final int gv_itinerary_type_faster = 0x7f12032c;
        public static final int gv_itinerary_type_recommended = 0x7f12032d;
        public static final int gv_itinerary_type_ride = 0x7f12032e;
        public static final int gv_itinerary_type_safer = 0x7f12032f;
        public static final int gv_itinerary_type_visit = 0x7f120330;
        public static final int gv_navigation_crossing = 0x7f120331;
        public static final int gv_navigation_elevator = 0x7f120332;
        public static final int gv_navigation_enter_against_allowed_direction = 0x7f120333;
        public static final int gv_navigation_go_straight = 0x7f120334;
        public static final int gv_navigation_on = 0x7f120335;
        public static final int gv_navigation_public_transport_leave = 0x7f120336;
        public static final int gv_navigation_public_transport_take = 0x7f120337;
        public static final int gv_navigation_reach_via_location = 0x7f120338;
        public static final int gv_navigation_reached_destination = 0x7f120339;
        public static final int gv_navigation_reached_destination_next_itinerary = 0x7f12033a;
        public static final int gv_navigation_reached_destination_station = 0x7f12033b;
        public static final int gv_navigation_shared_bike_drop = 0x7f12033c;
        public static final int gv_navigation_shared_bike_take = 0x7f12033d;
        public static final int gv_navigation_straight_forward = 0x7f12033e;
        public static final int gv_navigation_take_orientation = 0x7f12033f;
        public static final int gv_navigation_turn_left = 0x7f120340;
        public static final int gv_navigation_turn_right = 0x7f120341;
        public static final int gv_navigation_turn_sharp_left = 0x7f120342;
        public static final int gv_navigation_turn_sharp_right = 0x7f120343;
        public static final int gv_navigation_turn_slight_left = 0x7f120344;
        public static final int gv_navigation_turn_slight_right = 0x7f120345;
        public static final int gv_navigation_u_turn = 0x7f120346;
        public static final int gv_navigation_unknown_direction = 0x7f120347;

        private string() {
        }
    }
}
