package com.mimenex.shoppingMall;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cornerColor = 2130968926;
        public static int lineColor = 2130969311;
        public static int scanFrameHeight = 2130969602;
        public static int scanFrameWidth = 2130969603;

        private attr() {
        }
    }

    public static final class color {
        public static int actionsheet_blue = 2131099675;
        public static int alertdialog_line = 2131099676;
        public static int black = 2131099683;
        public static int border_33 = 2131099684;
        public static int border_ea = 2131099685;
        public static int border_ee = 2131099686;
        public static int possible_result_points = 2131100455;
        public static int purple_200 = 2131100465;
        public static int purple_500 = 2131100466;
        public static int purple_700 = 2131100467;
        public static int result_view = 2131100468;
        public static int teal_200 = 2131100481;
        public static int teal_700 = 2131100482;
        public static int transparent = 2131100496;
        public static int viewfinder_mask = 2131100499;
        public static int white = 2131100501;
        public static int your_status_bar_color = 2131100502;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2131231049;
        public static int search_ic_search = 2131231300;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int arr_down_white = 2131689478;
        public static int arrow_right = 2131689479;
        public static int card_roll_bg = 2131689508;
        public static int card_roll_close = 2131689509;
        public static int card_roll_open = 2131689510;
        public static int ic_shopping_break = 2131689586;
        public static int icon_shopping_cart = 2131689615;
        public static int report_photo = 2131689711;
        public static int report_round = 2131689712;
        public static int report_straight_line = 2131689713;
        public static int report_video = 2131689714;
        public static int sales_promotion_time = 2131689720;
        public static int search_history_close = 2131689722;
        public static int search_history_delete = 2131689723;
        public static int search_history_empty = 2131689724;
        public static int shopping_get_amount_bg = 2131689728;
        public static int sotre_cs = 2131689735;
        public static int store_adv1 = 2131689737;
        public static int store_adv2 = 2131689738;
        public static int store_adv3 = 2131689739;
        public static int store_arr = 2131689740;
        public static int store_banner = 2131689741;
        public static int store_bg = 2131689742;
        public static int store_bg02 = 2131689743;
        public static int store_live = 2131689745;
        public static int store_live_banner = 2131689746;
        public static int store_live_bg = 2131689747;
        public static int store_more = 2131689748;
        public static int store_msg = 2131689749;
        public static int store_pc_sel = 2131689750;
        public static int store_pc_unsel = 2131689751;
        public static int store_pin = 2131689752;
        public static int store_scan = 2131689753;
        public static int store_section = 2131689754;
        public static int store_section_bg = 2131689755;
        public static int store_tab_bg = 2131689756;
        public static int store_top1 = 2131689757;
        public static int store_top10 = 2131689758;
        public static int store_top2 = 2131689759;
        public static int store_top3 = 2131689760;
        public static int store_top4 = 2131689761;
        public static int store_top5 = 2131689762;
        public static int store_top6 = 2131689763;
        public static int store_top7 = 2131689764;
        public static int store_top8 = 2131689765;
        public static int store_top9 = 2131689766;

        private mipmap() {
        }
    }

    public static final class string {
        public static int cloud_service_fine_location_permissionAlert = 2131886139;
        public static int cloud_service_fine_location_permissionAlertNeverAsk = 2131886140;
        public static int dingwei = 2131886188;
        public static int error_occurred = 2131886223;
        public static int red_camera_take_photo_permissionAlert = 2131886491;
        public static int red_camera_take_photo_permissionAlertNeverAsk = 2131886492;
        public static int red_scan_fail = 2131886495;
        public static int scan_text = 2131886498;
        public static int title_activity_login_compose = 2131886530;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_Launch = 2131951628;
        public static int Theme_MyApplication = 2131952291;
        public static int commonDialogStyle = 2131952783;

        private style() {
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
