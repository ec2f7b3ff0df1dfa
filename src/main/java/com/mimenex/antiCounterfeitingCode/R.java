package com.mimenex.antiCounterfeitingCode;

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
    }

    public static final class mipmap {
        private mipmap() {}

        public static int anti_bg01 = 2131689474;

        public static int anti_bg_02 = 2131689475;

        public static int anti_bg_03 = 2131689476;

        public static int anti_counter_feiting_bg = 2131689477;

        public static int arrow_right = 2131689479;

        public static int btn1 = 2131689498;
        public static int btn2 = 2131689499;
        public static int btn3 = 2131689500;
        public static int btn4 = 2131689501;
        public static int btn5 = 2131689502;

        public static int error_icon = 2131689529;

        public static int exchange_icon = 2131689530;

        public static int get_amount_bg = 2131689534;

        public static int gyg_icon = 2131689539;

        public static int hbm_icon = 2131689540;

        public static int ic_break = 2131689561;

        public static int ic_right = 2131689585;

        public static int icon_red = 2131689613;

        public static int no_pass_icon = 2131689670;

        public static int pass_through_icon = 2131689688;

        public static int received_already_icon = 2131689700;

        public static int red_bg = 2131689704;

        public static int red_envelope = 2131689705;

        public static int result_icon01 = 2131689715;
        public static int result_icon02 = 2131689716;
        public static int result_icon03 = 2131689717;

        public static int see_icon = 2131689725;

        public static int sheng_icon = 2131689727;

        public static int smyzw_icon = 2131689734;

        public static int sweep_icon = 2131689767;

        public static int wanyiwan_icon = 2131689782;

        public static int ybsq_icon = 2131689791;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131886110;
        public static int red_camera_take_photo_permissionAlert = 2131886491;
        public static int red_camera_take_photo_permissionAlertNeverAsk = 2131886492;
        public static int red_fine_location_permissionAlert = 2131886493;
        public static int red_fine_location_permissionAlertNeverAsk = 2131886494;
        public static int red_scan_fail = 2131886495;
    }

    public static final class style {
        private style() {}

        public static int commonDialogStyle = 2131952783;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] CustomViewfinderView = {2130968926, 2130969311, 2130969602, 2130969603};

        public static int CustomViewfinderView_cornerColor = 0;
        public static int CustomViewfinderView_lineColor = 1;
        public static int CustomViewfinderView_scanFrameHeight = 2;
        public static int CustomViewfinderView_scanFrameWidth = 3;
    }
}
