package com.mimenex.mine;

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
        public static int color_red_ff1a = 2131101760;
        public static int mainColor = 2131100218;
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
        public static int textColor_gray = 2131101952;
        public static int textColor_gray06 = 2131100486;
        public static int textColor_gray7 = 2131100487;
        public static int textColor_gray9 = 2131100488;
        public static int textColor_gray9e6 = 2131100489;
        public static int textColor_graye = 2131100490;
        public static int textColor_graye5 = 2131100491;
        public static int textColor_graye6 = 2131100492;
        public static int textColor_graye9 = 2131101761;
        public static int textColor_grayef4 = 2131100493;
        public static int text_input_hint_color = 2131101953;
        public static int transparent = 2131100496;
        public static int viewfinder_mask = 2131100499;
        public static int white = 2131100501;
        public static int your_status_bar_color = 2131100502;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_mine_message_service_fault_badge = 2131231065;
        public static int ic_mine_message_service_remote_badge = 2131231066;
        public static int ic_mine_message_service_waning_badge = 2131231067;
        public static int ic_user_service_msg_warn = 2131231113;
        public static int ic_weicai_logo = 2131231116;
        public static int order_ic_search = 2131231297;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int answer_icon = 2131689473;
        public static int ask_a_question_ic = 2131689481;
        public static int ask_icon = 2131689482;
        public static int brand_not = 2131689496;
        public static int brand_selected = 2131689497;
        public static int code_box = 2131689513;
        public static int code_frame = 2131689514;
        public static int code_img = 2131689515;
        public static int coupon_bg = 2131689516;
        public static int coupon_button = 2131689517;
        public static int edit_icon = 2131689521;
        public static int equity_bg = 2131689528;
        public static int feedbackadd = 2131691776;
        public static int front = 2131689533;
        public static int ic_launcher = 2131689565;
        public static int ic_launcher_round = 2131689567;
        public static int ic_list_empty = 2131689568;
        public static int ic_login_break = 2131689570;
        public static int ic_login_close = 2131689571;
        public static int ic_login_right = 2131689572;
        public static int ic_login_tab = 2131689573;
        public static int ic_login_mimenex = 2131689574;
        public static int ic_login_password = 2131691584;
        public static int ic_login_password_off = 2131691585;
        public static int ic_login_weixin = 2131689575;
        public static int ic_password_view = 2131689583;
        public static int ic_password_view_off = 2131689584;
        public static int icon_close = 2131689596;
        public static int icon_delete = 2131691777;
        public static int icon_fail = 2131689602;
        public static int icon_head = 2131689603;
        public static int icon_not = 2131689606;
        public static int icon_select = 2131689614;
        public static int icon_set_address = 2131691778;
        public static int icon_stop = 2131689616;
        public static int information = 2131689622;
        public static int invite_bg = 2131689623;
        public static int invite_button = 2131689624;
        public static int invite_top_tips = 2131689625;
        public static int m_bottom1 = 2131689630;
        public static int m_bottom10 = 2131689631;
        public static int m_bottom11 = 2131689632;
        public static int m_bottom12 = 2131689633;
        public static int m_bottom13 = 2131689634;
        public static int m_bottom2 = 2131689635;
        public static int m_bottom3 = 2131689636;
        public static int m_bottom4 = 2131689637;
        public static int m_bottom5 = 2131689638;
        public static int m_bottom6 = 2131689639;
        public static int m_bottom7 = 2131689640;
        public static int m_bottom8 = 2131689641;
        public static int m_bottom9 = 2131689642;
        public static int m_edit = 2131689643;
        public static int m_order1 = 2131689644;
        public static int m_order2 = 2131689645;
        public static int m_order3 = 2131689646;
        public static int m_order4 = 2131689647;
        public static int m_order5 = 2131689648;
        public static int member_x1 = 2131689655;
        public static int member_x2 = 2131689656;
        public static int mine_auth = 2131689657;
        public static int mine_bg = 2131689658;
        public static int mine_bg_01 = 2131689659;
        public static int mine_head = 2131689660;
        public static int mine_head_off = 2131689661;
        public static int mine_msg = 2131689662;
        public static int mine_right = 2131689663;
        public static int mine_scan = 2131689664;
        public static int mine_setting = 2131689665;
        public static int mine_v = 2131689666;
        public static int my_balance_bt01 = 2131689667;
        public static int my_balance_bt02 = 2131689668;
        public static int my_tab_bg = 2131689669;
        public static int opposite = 2131689684;
        public static int order_right = 2131689685;
        public static int personal_information = 2131689689;
        public static int photo_ic = 2131689690;
        public static int pictures = 2131689691;
        public static int pictures02 = 2131689692;
        public static int point_bg = 2131689693;
        public static int points_rule = 2131689694;
        public static int points_tab_bg = 2131689695;
        public static int promotion_bg = 2131689696;
        public static int redeem_bg = 2131689706;
        public static int rewards_bg = 2131689718;
        public static int rewards_icon = 2131689719;
        public static int signin_ash = 2131689729;
        public static int signin_bg = 2131689730;
        public static int signin_break = 2131689731;
        public static int signin_line = 2131689732;
        public static int signin_red = 2131689733;
        public static int store_information = 2131689744;
        public static int tequan_img = 2131689769;
        public static int tequan_img_off = 2131689770;
        public static int tjds_icon = 2131689772;
        public static int tjrs_icon = 2131689773;
        public static int upload_credentials = 2131689776;
        public static int userinfo_head = 2131689777;
        public static int vip_level1 = 2131689780;
        public static int withdraw_bg = 2131689785;
        public static int write_off_bg = 2131689786;
        public static int write_off_break = 2131689787;
        public static int wx_bg_mimenex = 2131689788;
        public static int wx_icon = 2131689789;
        public static int wx_share_icon = 2131689790;
        public static int yue_box = 2131689792;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int camera_read_external_permissionAlert = 2131886127;
        public static int camera_read_external_permissionAlertNeverAsk = 2131886128;
        public static int cancel = 2131886132;
        public static int confirm = 2131886160;
        public static int emailPlace = 2131888386;
        public static int feedback_tip1 = 2131888384;
        public static int feedback_tip2 = 2131888385;
        public static int loading = 2131886295;
        public static int login_fail = 2131886296;
        public static int nickPlace = 2131888387;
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
        public static int signIn_verifyCode = 2131886520;
        public static int signIn_verifyCodeHint = 2131886521;
        public static int signIn_vip_login = 2131886522;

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
        public static int CustomViewfinderView_cornerColor = 0;
        public static int CustomViewfinderView_lineColor = 1;
        public static int CustomViewfinderView_scanFrameHeight = 2;
        public static int CustomViewfinderView_scanFrameWidth = 3;
        public static int[] CustomViewfinderView = {2130968926, 2130969311, 2130969602, 2130969603};

        private styleable() {
        }
    }
}
