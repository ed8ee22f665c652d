package com.example.commondialoglibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int barColor = 2130903096;
        public static final int barSpinCycleTime = 2130903098;
        public static final int barWidth = 2130903099;
        public static final int circleRadius = 2130903170;
        public static final int fillRadius = 2130903282;
        public static final int linearProgress = 2130903442;
        public static final int progressIndeterminate = 2130903505;
        public static final int rimColor = 2130903513;
        public static final int rimWidth = 2130903514;
        public static final int spinSpeed = 2130903574;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131034186;
        public static final int colorPrimary = 2131034187;
        public static final int colorPrimaryDark = 2131034188;
        public static final int common_dialog_btn_normal_bg_blue = 2131034189;
        public static final int common_dialog_btn_press_bg_color1 = 2131034190;
        public static final int common_dialog_btn_press_bg_color2 = 2131034191;
        public static final int common_dialog_btn_top_divider_color = 2131034192;
        public static final int common_dialog_text_blue = 2131034193;
        public static final int common_dialog_text_blue_my_cancel = 2131034194;
        public static final int common_dialog_text_blue_my_sure = 2131034195;
        public static final int common_dialog_text_danger_red = 2131034196;
        public static final int common_dialog_text_light_black = 2131034197;
        public static final int common_dialog_text_normal_black = 2131034198;
        public static final int common_dialog_title_bg_danger_red = 2131034199;
        public static final int common_dialog_title_bg_risk_yellow = 2131034200;
        public static final int common_dialog_title_bg_safe_blue = 2131034201;
        public static final int common_dialog_title_bottom_shadow_divider_color = 2131034202;
        public static final int white = 2131034340;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099723;
        public static final int activity_vertical_margin = 2131099724;
        public static final int common_dialog_btn_corners_radius = 2131099730;
        public static final int common_dialog_btn_height = 2131099731;
        public static final int common_dialog_btn_textSize = 2131099732;
        public static final int common_dialog_btn_top_divider_height = 2131099733;
        public static final int common_dialog_content_bottom_space = 2131099734;
        public static final int common_dialog_content_textSize = 2131099735;
        public static final int common_dialog_left_right_space = 2131099736;
        public static final int common_dialog_text2_textSize = 2131099737;
        public static final int common_dialog_title_bottom_large_space = 2131099738;
        public static final int common_dialog_title_bottom_shadow_divider_height = 2131099739;
        public static final int common_dialog_title_bottom_small_space = 2131099740;
        public static final int common_dialog_title_logo_height = 2131099741;
        public static final int common_dialog_title_logo_right_space = 2131099742;
        public static final int common_dialog_title_logo_width = 2131099743;
        public static final int common_dialog_title_root_height = 2131099744;
        public static final int common_dialog_title_textSize = 2131099745;
        public static final int common_dialog_title_top_space = 2131099746;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_dialog_bg = 2131165289;
        public static final int common_dialog_bg_with_rounded_rectangle = 2131165290;
        public static final int common_dialog_bg_with_rounded_rectangle2 = 2131165291;
        public static final int common_dialog_cancel_large_btn_normal_bg = 2131165292;
        public static final int common_dialog_cancel_large_btn_press_bg = 2131165293;
        public static final int common_dialog_cancel_large_btn_selector = 2131165294;
        public static final int common_dialog_cancel_small_btn_normal_bg = 2131165295;
        public static final int common_dialog_cancel_small_btn_press_bg = 2131165296;
        public static final int common_dialog_cancel_small_btn_selector = 2131165297;
        public static final int common_dialog_content_arrow_bg = 2131165298;
        public static final int common_dialog_detail_background = 2131165299;
        public static final int common_dialog_detail_up_arrow = 2131165300;
        public static final int common_dialog_ok_large_btn_normal_bg = 2131165301;
        public static final int common_dialog_ok_large_btn_press_bg = 2131165302;
        public static final int common_dialog_ok_large_btn_selector = 2131165303;
        public static final int common_dialog_ok_large_btn_white_normal_bg = 2131165304;
        public static final int common_dialog_ok_large_btn_white_press_bg = 2131165305;
        public static final int common_dialog_ok_large_btn_white_selector = 2131165306;
        public static final int common_dialog_ok_small_btn_blue_normal_bg = 2131165307;
        public static final int common_dialog_ok_small_btn_blue_press_bg = 2131165308;
        public static final int common_dialog_ok_small_btn_blue_selector = 2131165309;
        public static final int common_dialog_ok_small_btn_white_normal_bg = 2131165310;
        public static final int common_dialog_ok_small_btn_white_press_bg = 2131165311;
        public static final int common_dialog_ok_small_btn_white_selector = 2131165312;
        public static final int common_dialog_title_danger_red_bg = 2131165313;
        public static final int common_dialog_title_logo = 2131165314;
        public static final int common_dialog_title_risk_yellow_bg = 2131165315;
        public static final int common_dialog_title_safe_blue_bg = 2131165316;
        public static final int dialog_gen_bg = 2131165323;
        public static final int edit_bg = 2131165326;
        public static final int frame_6_bbbbbb = 2131165353;
        public static final int frame_6_fbaa35 = 2131165356;

        private drawable() {
        }
    }

    public static final class id {
        public static final int common_dialog_btn_middle_divider = 2131230836;
        public static final int common_dialog_cancel_btn = 2131230837;
        public static final int common_dialog_content_container = 2131230838;
        public static final int common_dialog_content_text = 2131230839;
        public static final int common_dialog_content_text2 = 2131230840;
        public static final int common_dialog_edit_text = 2131230841;
        public static final int common_dialog_ok_btn = 2131230842;
        public static final int common_dialog_title_logo = 2131230843;
        public static final int common_dialog_title_progress = 2131230844;
        public static final int common_dialog_title_root = 2131230845;
        public static final int common_dialog_title_text = 2131230846;

        private id() {
        }
    }

    public static final class layout {
        public static final int common_dialog_layout_type1 = 2131427421;
        public static final int common_dialog_layout_type101 = 2131427422;
        public static final int common_dialog_layout_type102 = 2131427423;
        public static final int common_dialog_layout_type103 = 2131427424;
        public static final int common_dialog_layout_type104 = 2131427425;
        public static final int common_dialog_layout_type105 = 2131427426;
        public static final int common_dialog_layout_type106 = 2131427427;
        public static final int common_dialog_layout_type2 = 2131427428;
        public static final int common_dialog_layout_type201 = 2131427429;
        public static final int common_dialog_layout_type202 = 2131427430;
        public static final int common_dialog_layout_type203 = 2131427431;
        public static final int common_dialog_layout_type204 = 2131427432;
        public static final int common_dialog_layout_type3 = 2131427433;
        public static final int common_dialog_layout_type301 = 2131427434;
        public static final int common_dialog_layout_type302 = 2131427435;
        public static final int common_dialog_layout_type303 = 2131427436;
        public static final int common_dialog_layout_type4 = 2131427437;
        public static final int common_dialog_layout_type5 = 2131427438;
        public static final int common_dialog_layout_type6 = 2131427439;
        public static final int common_dialog_layout_type7 = 2131427440;
        public static final int common_dialog_layout_type8 = 2131427441;
        public static final int common_windowpop_layout_type1 = 2131427442;
        public static final int common_windowpop_layout_type2 = 2131427443;
        public static final int custom_layout = 2131427445;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int dialog_phone = 2131558419;
        public static final int opinion = 2131558502;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689513;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131755016;
        public static final int common_dialog_btn_top_divider_style = 2131755514;
        public static final int common_dialog_btn_vertical_divider_style = 2131755515;
        public static final int common_dialog_cancel_btn_style301 = 2131755516;
        public static final int common_dialog_cancel_large_btn_style = 2131755517;
        public static final int common_dialog_cancel_small_btn_style = 2131755518;
        public static final int common_dialog_content_container_style = 2131755519;
        public static final int common_dialog_content_light_black_style = 2131755520;
        public static final int common_dialog_ok_btn_style301 = 2131755521;
        public static final int common_dialog_ok_large_btn_style = 2131755522;
        public static final int common_dialog_ok_large_btn_style_white = 2131755523;
        public static final int common_dialog_ok_small_btn_style = 2131755524;
        public static final int common_dialog_ok_small_btn_style_white_bg = 2131755525;
        public static final int common_dialog_root_bg_layout_style = 2131755526;
        public static final int common_dialog_root_layout_style = 2131755527;
        public static final int common_dialog_title_bottom_shadow_divider_style = 2131755528;
        public static final int common_dialog_title_danger_red_style = 2131755529;
        public static final int common_dialog_title_logo_style = 2131755530;
        public static final int common_dialog_title_normal_black_style = 2131755531;
        public static final int common_dialog_title_normal_white_style = 2131755532;
        public static final int dialog = 2131755535;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ProgressWheel = {R.attr.barColor, R.attr.barSpinCycleTime, R.attr.barWidth, R.attr.circleRadius, R.attr.fillRadius, R.attr.linearProgress, R.attr.progressIndeterminate, R.attr.rimColor, R.attr.rimWidth, R.attr.spinSpeed};
        public static final int ProgressWheel_barColor = 0;
        public static final int ProgressWheel_barSpinCycleTime = 1;
        public static final int ProgressWheel_barWidth = 2;
        public static final int ProgressWheel_circleRadius = 3;
        public static final int ProgressWheel_fillRadius = 4;
        public static final int ProgressWheel_linearProgress = 5;
        public static final int ProgressWheel_progressIndeterminate = 6;
        public static final int ProgressWheel_rimColor = 7;
        public static final int ProgressWheel_rimWidth = 8;
        public static final int ProgressWheel_spinSpeed = 9;

        private styleable() {
        }
    }
}
