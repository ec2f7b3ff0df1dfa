package com.mimenex.cloud_service;

public final class R {

    public static final class attr {
        public static int cornerColor = 2130968926;
        public static int lineColor = 2130969311;
        public static int scanFrameHeight = 2130969602;
        public static int scanFrameWidth = 2130969603;

        private attr() {
        }
    }

    public static final class color {
        public static int cloud_service_actionsheet_blue = 2131099701;
        public static int cloud_service_alertdialog_line = 2131099702;
        public static int cloud_service_black = 2131099703;
        public static int cloud_service_possible_result_points = 2131099704;
        public static int cloud_service_purple_200 = 2131099705;
        public static int cloud_service_purple_500 = 2131099706;
        public static int cloud_service_purple_700 = 2131099707;
        public static int cloud_service_result_view = 2131099708;
        public static int cloud_service_teal_200 = 2131099709;
        public static int cloud_service_teal_700 = 2131099710;
        public static int cloud_service_transparent = 2131099711;
        public static int cloud_service_viewfinder_mask = 2131099712;
        public static int cloud_service_waterMarkColor = 2131099713;
        public static int cloud_service_white = 2131099714;
        public static int cloud_service_your_status_bar_color = 2131099715;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_down_gray = 2131230866;
        public static int bg_down_green = 2131230867;
        public static int bg_down_orange = 2131230868;
        public static int bg_down_red = 2131230869;
        public static int bg_gray = 2131230871;
        public static int bg_green = 2131230872;
        public static int bg_orange = 2131230873;
        public static int bg_red = 2131230874;
        public static int bg_white = 2131230875;
        public static int bms_discharge_background = 2131230876;
        public static int chevron_left = 2131230890;
        public static int down_orange = 2131230915;
        public static int gray_bg = 2131231000;
        public static int ic_accumulated_mileage = 2131231001;
        public static int ic_avg_oil_custom = 2131231005;
        public static int ic_cloud_service_oil_rank = 2131231018;
        public static int ic_daoduanche = 2131231021;
        public static int ic_data_picker = 2131231022;
        public static int ic_driving_advice = 2131231023;
        public static int ic_map_location_marker = 2131231056;
        public static int ic_month_data = 2131231068;
        public static int ic_oil_level = 2131231079;
        public static int ic_oil_saving = 2131231080;
        public static int ic_ota_fail = 2131231082;
        public static int ic_ota_image = 2131231083;
        public static int ic_ota_imga = 2131231084;
        public static int ic_ota_success = 2131231085;
        public static int ic_search = 2131231093;
        public static int ic_urea_level = 2131231112;
        public static int ic_vehicle_detection = 2131231114;
        public static int ic_vehicle_inspect_normal = 2131231115;
        public static int icon_bms_background = 2131231118;
        public static int wh_icon_back = 2131231314;
        public static int white_bg = 2131231315;
        public static int x = 2131231316;
        public static int yuanx = 2131231322;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class string {
        public static int cs_call_phone_permissionAlert = 2131886161;
        public static int cs_call_phone_permissionAlertNeverAsk = 2131886162;
        public static int cs_camera_take_photo_permissionAlert = 2131886163;
        public static int cs_camera_take_photo_permissionAlertNeverAsk = 2131886164;
        public static int cs_cloud_service = 2131886165;
        public static int cs_common_water_mark_default = 2131886166;
        public static int cs_fine_location_permissionAlert = 2131886167;
        public static int cs_fine_location_permissionAlertNeverAsk = 2131886168;
        public static int cs_oil_rank_title = 2131886169;
        public static int cs_ota_noneed_upgrade_msg = 2131886170;
        public static int cs_ota_upgrade_fail_msg = 2131886171;
        public static int cs_ota_upgrade_notice_msg = 2131886172;
        public static int cs_ota_upgrade_success_msg = 2131886173;
        public static int cs_ota_upgrading_msg = 2131886174;
        public static int cs_scan_fail = 2131886175;
        public static int cs_vehicle_data_average_fuel_consumption = 2131886176;
        public static int cs_vehicle_data_average_speed = 2131886177;
        public static int cs_vehicle_data_engine_coolant_temperature = 2131886178;
        public static int cs_vehicle_data_fuel_consumption = 2131886179;
        public static int cs_vehicle_data_idle_time = 2131886180;
        public static int cs_vehicle_data_mileage = 2131886181;
        public static int cs_vehicle_data_operation_time = 2131886182;
        public static int cs_vehicle_data_rpm_percentage = 2131886183;
        public static int cs_vehicle_data_speed_percentage = 2131886184;

        private string() {
        }
    }

    public static final class style {
        public static int commonDialogStyle = 2131952783;

        private style() {
        }
    }

    public static final class mipmap {
        public static int datepicker_calendar = 2131691712;
        public static int ic_normal_flag = 2131691713;
        public static int icon_calendar = 2131691714;
        public static int alarm_history = 2131689472;
        public static int arrow_white = 2131689480;
        public static int bg_60 = 2131689483;
        public static int bg_70 = 2131689484;
        public static int bg_80 = 2131689485;
        public static int bg_90 = 2131689486;
        public static int bg_bms = 2131689487;
        public static int bg_code = 2131689488;
        public static int bg_drivingbehavior = 2131689489;
        public static int bg_maintenance = 2131689490;
        public static int bg_ranking = 2131689491;
        public static int bms_charging_background = 2131689492;
        public static int bms_discharge_background = 2131689493;
        public static int bms_empty = 2131689494;
        public static int bms_star = 2131689495;
        public static int btn_down = 2131689503;
        public static int btn_left_back = 2131689504;
        public static int btn_red_right = 2131689505;
        public static int btn_right = 2131689506;
        public static int car = 2131689507;
        public static int check = 2131689511;
        public static int chevron_left = 2131689512;
        public static int driving_advice = 2131689518;
        public static int driving_coding = 2131689519;
        public static int drivingcode = 2131689520;
        public static int electricity_icon = 2131689522;
        public static int ellipse = 2131689523;
        public static int emptypage = 2131689524;
        public static int engine_not_support = 2131689525;
        public static int equipmenthealth_down = 2131689526;
        public static int equipmenthealth_up = 2131689527;
        public static int fault_level = 2131689531;
        public static int fleet_map = 2131689532;
        public static int gray_right = 2131689535;
        public static int gray_small = 2131689536;
        public static int green_small = 2131689537;
        public static int group = 2131689538;
        public static int high_custom_alarm = 2131689541;
        public static int high_custom_back_img = 2131689542;
        public static int high_custom_control_optimize = 2131689543;
        public static int high_custom_forward = 2131689544;
        public static int high_custom_forward_dark = 2131689545;
        public static int high_custom_oil = 2131689546;
        public static int high_custom_remove_s = 2131689547;
        public static int high_custom_save_card_bg = 2131689548;
        public static int high_custom_style_gentle = 2131689549;
        public static int high_custom_style_radical = 2131689550;
        public static int high_custom_top_bg = 2131689551;
        public static int high_custom_top_img = 2131689552;
        public static int high_custom_watch_icon = 2131689553;
        public static int home_switch = 2131689554;
        public static int horizontal_dashed_driver = 2131689555;
        public static int hornor = 2131689556;
        public static int ic_bms_charging = 2131689558;
        public static int ic_bms_discharge = 2131689559;
        public static int ic_ota = 2131689582;
        public static int ic_vehicle_anasys = 2131689587;
        public static int icon_add_oil = 2131689590;
        public static int icon_bg = 2131689591;
        public static int icon_bms_down = 2131689592;
        public static int icon_bms_up = 2131689593;
        public static int icon_car_head = 2131689594;
        public static int icon_check = 2131689595;
        public static int icon_driving_score = 2131689597;
        public static int icon_driving_trajectory = 2131689598;
        public static int icon_dustbin = 2131689599;
        public static int icon_expend_false = 2131689600;
        public static int icon_expend_true = 2131689601;
        public static int icon_location = 2131689604;
        public static int icon_location_map_car = 2131689605;
        public static int icon_not_support = 2131689607;
        public static int icon_radio_btn_select = 2131689608;
        public static int icon_radio_btn_unselect = 2131689609;
        public static int icon_radio_button_no_select = 2131689610;
        public static int icon_radio_button_select = 2131689611;
        public static int icon_realtime = 2131689612;
        public static int icon_warning_light = 2131689617;
        public static int icon_warning_switch_off = 2131689618;
        public static int icon_warning_switch_on = 2131689619;
        public static int img = 2131689620;
        public static int improvement_opportunity = 2131689621;
        public static int jiankong = 2131689626;
        public static int light_truck_map = 2131689627;
        public static int location = 2131689628;
        public static int location_background = 2131689629;
        public static int maintenance1 = 2131689649;
        public static int maintenance2 = 2131689650;
        public static int maintenance3 = 2131689651;
        public static int maintenance4 = 2131689652;
        public static int maintenance_record_bkg = 2131689653;
        public static int map_for_cloud_home_page = 2131689654;
        public static int oil_rank_award_five_star = 2131689671;
        public static int oil_rank_award_four_star = 2131689672;
        public static int oil_rank_award_one_star = 2131689673;
        public static int oil_rank_award_three_star = 2131689674;
        public static int oil_rank_award_two_star = 2131689675;
        public static int oil_rank_back_arrow = 2131689676;
        public static int oil_rank_drive_stable = 2131689677;
        public static int oil_rank_idle_duration = 2131689678;
        public static int oil_rank_oil_mark = 2131689679;
        public static int oil_rank_top_bg = 2131689680;
        public static int oil_rank_vehicle_speed = 2131689681;
        public static int one = 2131689682;
        public static int ope = 2131689683;
        public static int ota_background = 2131689686;
        public static int out_icon = 2131689687;
        public static int realtime_machinery = 2131689697;
        public static int realtime_oil_consumption = 2131689698;
        public static int realtime_online_duration = 2131689699;
        public static int recharge1 = 2131689701;
        public static int recharge2 = 2131689702;
        public static int recharge3 = 2131689703;
        public static int remind1 = 2131689707;
        public static int remind2 = 2131689708;
        public static int remind3 = 2131689709;
        public static int remind4 = 2131689710;
        public static int shade = 2131689726;
        public static int star = 2131689736;
        public static int system_information = 2131689768;
        public static int three = 2131689771;
        public static int trophy = 2131689774;
        public static int two = 2131689775;
        public static int vehicle_inspect_bk = 2131689778;
        public static int vehicle_no_data_icon = 2131689779;
        public static int voltage_icon = 2131689781;
        public static int white_bg = 2131689784;

        private mipmap() {
        }
    }

    public static final class styleable {
        public static int[] CustomViewfinderView = {2130968926, 2130969311, 2130969602, 2130969603};
        public static int CustomViewfinderView_cornerColor = 0;
        public static int CustomViewfinderView_lineColor = 1;
        public static int CustomViewfinderView_scanFrameHeight = 2;
        public static int CustomViewfinderView_scanFrameWidth = 3;

        private styleable() {
        }
    }
}
