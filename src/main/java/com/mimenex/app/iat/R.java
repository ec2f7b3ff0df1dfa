package com.mimenex.app.iat;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int actionsheet_blue = 2131099675;
        public static int alertdialog_line = 2131099676;
        public static int black = 2131099683;
        public static int mainColor = 2131100218;
        public static int mainColorNew = 2131100219;
        public static int possible_result_points = 2131100455;
        public static int purple_200 = 2131100465;
        public static int purple_500 = 2131100466;
        public static int purple_700 = 2131100467;
        public static int result_view = 2131100468;
        public static int teal_200 = 2131100481;
        public static int teal_700 = 2131100482;
        public static int textColor_black = 2131100483;
        public static int textColor_black2 = 2131100484;
        public static int textColor_black3 = 2131100485;
        public static int textColor_gray06 = 2131100486;
        public static int textColor_gray7 = 2131100487;
        public static int textColor_gray9 = 2131100488;
        public static int textColor_gray9e6 = 2131100489;
        public static int textColor_graye = 2131100490;
        public static int textColor_graye5 = 2131100491;
        public static int textColor_graye6 = 2131100492;
        public static int transparent = 2131100496;
        public static int viewfinder_mask = 2131100499;
        public static int white = 2131100501;
        public static int your_status_bar_color = 2131100502;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_android_black_24dp = 2131231002;
        public static int ic_launcher_background = 2131231048;
        public static int ic_login_input_clear = 2131231050;
        public static int ic_nav_home_new = 2131231074;
        public static int ic_nav_mine_new = 2131231075;
        public static int ic_nav_service_new = 2131231076;
        public static int ic_nav_ssp_new = 2131231077;
        public static int ic_nav_technical_support = 2131231078;
        public static int ic_splash_background = 2131231100;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689565;
        public static int ic_launcher_foreground = 2131689566;
        public static int ic_launcher_round = 2131689567;
        public static int ic_login_bg = 2131689569;
        public static int ic_password_view = 2131689583;
        public static int ic_password_view_off = 2131689584;
        public static int mimenex_icon = 2131689783;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131886110;
        public static int cancel = 2131886132;
        public static int confirm = 2131886160;
        public static int go_sign_in = 2131886283;
        public static int loading = 2131886295;
        public static int login_fail = 2131886296;
        public static int mainTab_anti_counterfeiting_code = 2131886369;
        public static int mainTab_cloud_service = 2131886370;
        public static int mainTab_home = 2131886371;
        public static int mainTab_me = 2131886372;
        public static int mainTab_shopping_mall = 2131886373;
        public static int one_more_press_2_back = 2131886474;
        public static int signIn_doSignIn = 2131886507;
        public static int signIn_doSignUp = 2131886508;
        public static int signIn_forgetPassword = 2131886509;
        public static int signIn_keepAccount = 2131886510;
        public static int signIn_newUser = 2131886511;
        public static int signIn_ordinary_login = 2131886512;
        public static int signIn_password = 2131886513;
        public static int signIn_passwordHint = 2131886514;
        public static int signIn_signInFailed_title = 2131886515;
        public static int signIn_signName = 2131886516;
        public static int signIn_signNameHint = 2131886517;
        public static int signIn_signing = 2131886518;
        public static int signIn_title = 2131886519;
        public static int signIn_verifyCode = 2131886520;
        public static int signIn_verifyCodeHint = 2131886521;
        public static int signIn_vip_login = 2131886522;
        public static int signIn_welcome = 2131886523;
        public static int token_over_time = 2131886531;
        public static int token_over_time_content = 2131886532;
    }

    public static final class style {
        private style() {}

        public static int AppTheme_Launch = 2131951628;
        public static int Theme_MyApplication = 2131952291;
        public static int commonDialogStyle = 2131952783;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082692;
    }
}
