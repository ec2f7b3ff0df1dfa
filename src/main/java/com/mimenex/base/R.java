package com.mimenex.base;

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
        public static int hud_green = 2131099782;
        public static int hud_grey = 2131099783;
        public static int hud_red = 2131099784;
        public static int hud_yellow = 2131099785;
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
        public static int white = 2131100501;
        public static int your_status_bar_color = 2131100502;

        private color() {
        }
    }

    public static final class dimen {
        public static int xf_state_dialog_indicator_width = 2131166051;
        public static int xf_tb_defaultOperationSize = 2131166052;
        public static int xf_tb_defaultTitleSize = 2131166053;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int alert_bg = 2131230859;
        public static int alert_btn_left_pressed = 2131230860;
        public static int alert_btn_right_pressed = 2131230861;
        public static int alertdialog_left_selector = 2131230862;
        public static int alertdialog_right_selector = 2131230863;
        public static int bg_edittext_used1 = 2131230870;
        public static int btn_text_shape_bai = 2131230885;
        public static int btn_text_shapes = 2131230886;
        public static int btn_text_shapes_two = 2131230887;
        public static int button_green_background = 2131230888;
        public static int button_shap = 2131230889;
        public static int edit_shape = 2131230916;
        public static int ic_attention_24 = 2131231004;
        public static int ic_common_next = 2131231019;
        public static int ic_common_search = 2131231020;
        public static int ic_grid_image_gallery_add = 2131231026;
        public static int ic_launcher_background = 2131231048;
        public static int ic_map_start_location = 2131231061;
        public static int ic_one_key_clear = 2131231081;
        public static int ic_search = 2131231093;
        public static int ic_settings = 2131231096;
        public static int ic_shareable_wechat_friend = 2131231098;
        public static int ic_shareable_wechat_timeline = 2131231099;
        public static int ic_stick = 2131231106;
        public static int jindu_01 = 2131231120;
        public static int jindu_02 = 2131231121;
        public static int jindu_03 = 2131231122;
        public static int jindu_04 = 2131231123;
        public static int loading_dialog_anim = 2131231138;
        public static int loading_dialog_bg = 2131231139;
        public static int progressbar_selector = 2131231298;
        public static int qrcode_scan_line = 2131231299;
        public static int share_circle = 2131231302;
        public static int share_wechat = 2131231303;
        public static int trans_bg = 2131231312;
        public static int xf_icon_back = 2131231317;
        public static int xf_icon_back_white = 2131231318;
        public static int xf_icon_home = 2131231319;
        public static int xf_icon_more = 2131231320;
        public static int xf_icon_more_ash = 2131231321;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_neg = 2131361912;
        public static int btn_pos = 2131361917;
        public static int button_no = 2131361921;
        public static int icon = 2131362115;
        public static int img_line = 2131362128;
        public static int jindu = 2131362156;
        public static int lLayout_bg = 2131362159;
        public static int loadingIv = 2131362174;
        public static int okbutton = 2131362263;
        public static int progress = 2131362308;
        public static int snackbarContentLayout = 2131362399;
        public static int snackbarProgressbar = 2131362400;
        public static int snackbarText = 2131362401;
        public static int tv_no = 2131362487;
        public static int tv_ok = 2131362488;
        public static int tv_xieyi = 2131362490;
        public static int tv_yinsi = 2131362491;
        public static int txt_msg = 2131362492;
        public static int txt_title = 2131362493;

        private id() {
        }
    }

    public static final class layout {
        public static int agreement_dialog = 2131558428;
        public static int agreement_dialog_two = 2131558429;
        public static int authority_dialog = 2131558430;
        public static int common_loading = 2131558431;
        public static int progress = 2131558550;
        public static int update_dialog = 2131558559;
        public static int view_custom_snackbar = 2131558561;

        private layout() {
        }
    }

    public static final class string {
        public static int agree = 2131886107;
        public static int alert = 2131886108;
        public static int camera_take_failed = 2131886129;
        public static int cancel = 2131886132;
        public static int confirm = 2131886160;
        public static int dingwei = 2131886188;
        public static int errorStr_cannotConnect = 2131886190;
        public static int errorStr_cipher = 2131886191;
        public static int errorStr_connectInterruption = 2131886192;
        public static int errorStr_createParam = 2131886193;
        public static int errorStr_getInfo = 2131886194;
        public static int errorStr_noNetwork = 2131886195;
        public static int errorStr_notSigned = 2131886196;
        public static int errorStr_parse = 2131886197;
        public static int errorStr_remoteOperate = 2131886198;
        public static int errorStr_requestRefused = 2131886199;
        public static int errorStr_timeOut = 2131886200;
        public static int errorStr_tokenOverTime = 2131886201;
        public static int errorStr_unknown = 2131886202;
        public static int errorStr_unknownError = 2131886203;
        public static int error_occurred = 2131886223;
        public static int getInfoFailed = 2131886281;
        public static int goSetting = 2131886282;
        public static int loadMore_loadFailed = 2131886293;
        public static int loadMore_noMoreData = 2131886294;
        public static int loading = 2131886295;
        public static int pleaseWaiting = 2131886488;
        public static int retry = 2131886496;
        public static int scan_text = 2131886498;
        public static int select_from_album = 2131886503;
        public static int take_picture = 2131886527;
        public static int take_video = 2131886528;
        public static int title_activity_login_compose = 2131886530;

        private string() {
        }
    }

    public static final class style {
        public static int NotificationDialog = 2131951970;
        public static int commonDialogStyle = 2131952783;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CustomViewfinderView = new int[]{2130968926, 2130969311, 2130969602, 2130969603};
        public static int CustomViewfinderView_cornerColor = 0;
        public static int CustomViewfinderView_lineColor = 1;
        public static int CustomViewfinderView_scanFrameHeight = 2;
        public static int CustomViewfinderView_scanFrameWidth = 3;

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132082690;

        private xml() {
        }
    }
}
