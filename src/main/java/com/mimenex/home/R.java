package com.mimenex.home;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int cornerColor = 2130968926;

    public static int lineColor = 2130969311;

    public static int scanFrameHeight = 2130969602;

    public static int scanFrameWidth = 2130969603;
  }

  public static final class color {
    private color() {}

    public static int actionsheet_blue = 2131099675;

    public static int alertdialog_line = 2131099676;

    public static int black = 2131099683;

    public static int possible_result_points = 2131100455;

    public static int primary = 2131100456;

    public static int purple_200 = 2131100465;

    public static int purple_500 = 2131100466;

    public static int purple_700 = 2131100467;

    public static int result_view = 2131100468;

    public static int teal_200 = 2131100481;

    public static int teal_700 = 2131100482;

    public static int transparent = 2131100496;

    public static int viewfinder_mask = 2131100499;

    public static int waterMarkColor = 2131100500;

    public static int white = 2131100501;

    public static int your_status_bar_color = 2131100502;
  }

  public static final class drawable {
    public static int ic_common_arrow_right = 2131232896;
    public static int ic_common_titlebar_back = 2131232897;
    public static int ic_common_titlebar_home_page = 2131232898;
    public static int ic_station_home_list = 2131232899;
    private drawable() {}

    public static int ic_baidu_map_location_self = 2131231006;

    public static int ic_baidu_map_purple_pin = 2131231007;

    public static int ic_check_mark_circle = 2131231014;

    public static int ic_close_circle = 2131231017;

    public static int ic_engine_maintain_engine = 2131231024;

    public static int ic_fault_code_hint_background = 2131231025;

    public static int ic_home_camera = 2131231027;

    public static int ic_home_engine_check_badge = 2131231028;

    public static int ic_home_eye = 2131231029;

    public static int ic_home_fault_code = 2131231030;

    public static int ic_home_first_maintenance = 2131231031;

    public static int ic_home_in_store_repair = 2131231032;

    public static int ic_home_instore_fault_diagnosis_default = 2131231033;

    public static int ic_home_instore_fault_diagnosis_selected = 2131231034;

    public static int ic_home_instore_maintenance_default = 2131231035;

    public static int ic_home_instore_maintenance_selected = 2131231036;

    public static int ic_home_instore_mode_check_badge = 2131231037;

    public static int ic_home_instore_sum_assured_default = 2131231038;

    public static int ic_home_instore_sum_assured_selected = 2131231039;

    public static int ic_home_out_repair = 2131231040;

    public static int ic_home_repair_record = 2131231041;

    public static int ic_home_scan = 2131231042;

    public static int ic_home_scheduled_repaid = 2131231043;

    public static int ic_home_search_red = 2131231044;

    public static int ic_home_service_repair = 2131231045;

    public static int ic_home_service_station = 2131231046;

    public static int ic_maintain_manual = 2131231054;

    public static int ic_maintenance_person_avatar = 2131231055;

    public static int ic_map_my_location_marker = 2131231057;

    public static int ic_map_red_car = 2131231058;

    public static int ic_map_search_back = 2131231059;

    public static int ic_map_search_clear = 2131231060;

    public static int ic_map_station_location_marker = 2131231062;

    public static int ic_map_tracking_polyline = 2131231063;

    public static int ic_map_tracking_start = 2131231064;

    public static int ic_my_engine_scan = 2131231073;

    public static int ic_one_key_clear = 2131231081;

    public static int ic_repair_tracking_list = 2131231086;

    public static int ic_scanner_forms_submitted_background = 2131231087;

    public static int ic_scanner_submit_pdf_nav_badge = 2131231088;

    public static int ic_scanner_submitted_features = 2131231089;

    public static int ic_scanner_submitted_pdf_badge = 2131231090;

    public static int ic_schedule_item_status_cancel = 2131231091;

    public static int ic_schedule_item_status_success = 2131231092;

    public static int ic_search = 2131231093;

    public static int ic_selector_arrow_down = 2131231095;

    public static int ic_settings = 2131231096;

    public static int ic_settings_battery = 2131231097;

    public static int ic_station_company_badge = 2131231101;

    public static int ic_station_list_call_phone = 2131231102;

    public static int ic_station_list_map = 2131231103;

    public static int ic_station_list_navigation = 2131231104;

    public static int ic_station_location_badge = 2131231105;

    public static int ic_stick = 2131231106;

    public static int ic_stick_battery = 2131231107;

    public static int ic_store_selector_cross_hair = 2131231108;

    public static int ic_thumb_up = 2131231109;

    public static int ic_thumbed_up = 2131231110;

    public static int ic_transit = 2131231111;

    public static int ic_white_rectangle_bg = 2131231117;
  }

  public static final class mipmap {
    public static int ic_device_box_ecu = 2131691648;
    public static int ic_device_box_expect_driver = 2131691649;
    public static int ic_device_box_qs_tx = 2131691650;
    public static int ic_device_box_use_info = 2131691651;
    public static int ic_device_box_yc_card = 2131691652;
    private mipmap() {}

    public static int ic_battery_list = 2131689557;

    public static int ic_box = 2131689560;

    public static int ic_commercial_vehicle_power_school = 2131689562;

    public static int ic_engine_nameplate = 2131689563;

    public static int ic_engine_sample = 2131689564;

    public static int ic_my_engine = 2131689576;

    public static int ic_my_power_battery = 2131689577;

    public static int ic_no_data = 2131689578;

    public static int ic_non_road_power_school = 2131689579;

    public static int ic_one_key_clear_code_bg = 2131689580;

    public static int ic_one_key_clear_code_repairer = 2131689581;

    public static int ic_vehicle_nameplate = 2131689588;

    public static int ic_vehicle_working_environment = 2131689589;

    public static int scan_battery = 2131689721;
  }

  public static final class string {
    private string() {}

    public static int call_phone_permissionAlert = 2131886125;

    public static int call_phone_permissionAlertNeverAsk = 2131886126;

    public static int camera_take_photo_permissionAlert = 2131886130;

    public static int camera_take_photo_permissionAlertNeverAsk = 2131886131;

    public static int common_water_mark_default = 2131886159;

    public static int fine_location_permissionAlert = 2131886279;

    public static int fine_location_permissionAlertNeverAsk = 2131886280;

    public static int one_key_clear_code_call = 2131886469;

    public static int one_key_clear_code_failure = 2131886470;

    public static int one_key_clear_code_success = 2131886471;

    public static int one_key_clearing_code_tip1 = 2131886472;

    public static int one_key_clearing_code_tip2 = 2131886473;

    public static int scan_fail = 2131886497;
  }

  public static final class style {
    private style() {}

    public static int commonDialogStyle = 2131952783;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CustomViewfinderView = {
      2130968926, 2130969311, 2130969602, 2130969603
    };

    public static int CustomViewfinderView_cornerColor = 0;

    public static int CustomViewfinderView_lineColor = 1;

    public static int CustomViewfinderView_scanFrameHeight = 2;

    public static int CustomViewfinderView_scanFrameWidth = 3;
  }
}
