package com.draratra.shundai;

public final class R {

    public static final class anim {
        public static final int actionsheet_dialog_in = 2130968576;
        public static final int actionsheet_dialog_out = 2130968577;
    }

    public static final class attr {
        public static final int civ_border_color = 2130771969;
        public static final int civ_border_overlay = 2130771970;
        public static final int civ_border_width = 2130771968;
        public static final int civ_fill_color = 2130771971;
    }

    public static final class color {
        public static final int actionsheet_blue = 2131099684;
        public static final int actionsheet_gray = 2131099686;
        public static final int actionsheet_red = 2131099685;
        public static final int aduio_icon_green = 2131099679;
        public static final int aduio_icon_orange = 2131099680;
        public static final int alertdialog_line = 2131099683;
        public static final int backgroundPressRed = 2131099677;
        public static final int bgreen = 2131099675;
        public static final int black = 2131099682;
        public static final int black_color = 2131099672;
        public static final int btbg = 2131099651;
        public static final int buttom_black = 2131099669;
        public static final int buttom_white = 2131099671;
        public static final int common_black_word = 2131099690;
        public static final int dark_grey = 2131099661;
        public static final int dblue = 2131099652;
        public static final int dialog_text = 2131099689;
        public static final int divider_color = 2131099691;
        public static final int fontcolor = 2131099650;
        public static final int gray = 2131099649;
        public static final int gray_color = 2131099665;
        public static final int gray_color_1 = 2131099657;
        public static final int gray_color_3 = 2131099658;
        public static final int gray_color_font_gray = 2131099668;
        public static final int gray_color_new_backgroud = 2131099667;
        public static final int gray_color_one = 2131099666;
        public static final int gray_color_pay_new_1 = 2131099662;
        public static final int green = 2131099673;
        public static final int green_dark = 2131099674;
        public static final int greenqian = 2131099687;
        public static final int greenshen = 2131099688;
        public static final int light_gray = 2131099660;
        public static final int login_bg_color = 2131099676;
        public static final int milky_white = 2131099659;
        public static final int navpage = 2131099678;
        public static final int orange = 2131099656;
        public static final int red = 2131099653;
        public static final int ref = 2131099692;
        public static final int tb_munion_item_force = 2131099693;
        public static final int title_red = 2131099670;
        public static final int trans = 2131099681;
        public static final int transparent = 2131099663;
        public static final int white = 2131099648;
        public static final int white_one = 2131099664;
        public static final int yellow = 2131099655;
        public static final int ztblack = 2131099654;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int actionsheet_bottom_selector = 2130837504;
        public static final int actionsheet_middle_selector = 2130837505;
        public static final int actionsheet_single_selector = 2130837506;
        public static final int actionsheet_top_selector = 2130837507;
        public static final int address_icon_search = 2130837508;
        public static final int alertdialog_left_selector = 2130837509;
        public static final int alertdialog_right_selector = 2130837510;
        public static final int alertdialog_single_selector = 2130837511;
        public static final int back = 2130837512;
        public static final int biaoshi = 2130837513;
        public static final int biaoshi2 = 2130837514;
        public static final int btn_select = 2130837515;
        public static final int btn_select2 = 2130837516;
        public static final int btn_text = 2130837517;
        public static final int button_background = 2130837518;
        public static final int card_bg = 2130837519;
        public static final int cbg = 2130837520;
        public static final int dao = 2130837521;
        public static final int dao1 = 2130837522;
        public static final int default_header = 2130837523;
        public static final int dialog_bg = 2130837524;
        public static final int dingdan = 2130837525;
        public static final int head = 2130837526;
        public static final int home_icon_from_here = 2130837527;
        public static final int home_icon_to_there = 2130837528;
        public static final int hua = 2130837529;
        public static final int ic_launcher = 2130837530;
        public static final int icon_close_banner_nor = 2130837531;
        public static final int indexbg = 2130837532;
        public static final int item_bg = 2130837533;
        public static final int item_select = 2130837534;
        public static final int item_selector = 2130837535;
        public static final int listviewbtn = 2130837536;
        public static final int loc = 2130837537;
        public static final int local = 2130837538;
        public static final int location_marker = 2130837539;
        public static final int logo = 2130837540;
        public static final int mac = 2130837541;
        public static final int mak = 2130837542;
        public static final int maker_2 = 2130837543;
        public static final int marker = 2130837544;
        public static final int mini_btn_cancel_bg = 2130837545;
        public static final int more = 2130837546;
        public static final int niming = 2130837547;
        public static final int pls = 2130837548;
        public static final int qianbao = 2130837549;
        public static final int qu = 2130837550;
        public static final int qu1 = 2130837551;
        public static final int shaohua = 2130837552;
        public static final int shaohua_icon = 2130837553;
        public static final int tb_munion_icon = 2130837554;
        public static final int tb_munion_item_selector = 2130837555;
        public static final int tianxie = 2130837556;
        public static final int tiaoguo = 2130837557;
        public static final int to_left = 2130837558;
        public static final int toast_actionsheet_bottom_normal = 2130837559;
        public static final int toast_actionsheet_bottom_pressed = 2130837560;
        public static final int toast_actionsheet_middle_normal = 2130837561;
        public static final int toast_actionsheet_middle_pressed = 2130837562;
        public static final int toast_actionsheet_single_normal = 2130837563;
        public static final int toast_actionsheet_single_pressed = 2130837564;
        public static final int toast_actionsheet_top_normal = 2130837565;
        public static final int toast_actionsheet_top_pressed = 2130837566;
        public static final int toast_alert_bg = 2130837567;
        public static final int toast_alert_btn_left_pressed = 2130837568;
        public static final int toast_alert_btn_right_pressed = 2130837569;
        public static final int toast_alert_btn_single_pressed = 2130837570;
        public static final int toast_trans_bg = 2130837571;
        public static final int toright = 2130837572;
        public static final int tuichu = 2130837573;
        public static final int tx = 2130837574;
        public static final int txbg = 2130837575;
        public static final int umeng_common_gradient_green = 2130837576;
        public static final int umeng_common_gradient_orange = 2130837577;
        public static final int umeng_common_gradient_red = 2130837578;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837579;
        public static final int umeng_update_btn_check_off_holo_light = 2130837580;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837581;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837582;
        public static final int umeng_update_btn_check_on_holo_light = 2130837583;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837584;
        public static final int umeng_update_button_cancel_bg_focused = 2130837585;
        public static final int umeng_update_button_cancel_bg_normal = 2130837586;
        public static final int umeng_update_button_cancel_bg_selector = 2130837587;
        public static final int umeng_update_button_cancel_bg_tap = 2130837588;
        public static final int umeng_update_button_check_selector = 2130837589;
        public static final int umeng_update_button_close_bg_selector = 2130837590;
        public static final int umeng_update_button_ok_bg_focused = 2130837591;
        public static final int umeng_update_button_ok_bg_normal = 2130837592;
        public static final int umeng_update_button_ok_bg_selector = 2130837593;
        public static final int umeng_update_button_ok_bg_tap = 2130837594;
        public static final int umeng_update_close_bg_normal = 2130837595;
        public static final int umeng_update_close_bg_tap = 2130837596;
        public static final int umeng_update_dialog_bg = 2130837597;
        public static final int umeng_update_title_bg = 2130837598;
        public static final int umeng_update_wifi_disable = 2130837599;
        public static final int user = 2130837600;
        public static final int user3 = 2130837601;
        public static final int user_header = 2130837602;
        public static final int voucher = 2130837603;
        public static final int wheel_bg = 2130837604;
        public static final int wheel_val = 2130837605;
        public static final int xia = 2130837606;
        public static final int xiaoxi = 2130837607;
        public static final int yaoqing = 2130837608;
        public static final int yu = 2130837609;
        public static final int yuding_icon = 2130837610;
        public static final int yuyue = 2130837611;
    }

    public static final class id {
        public static final int action_settings = 2131427422;
        public static final int ad_image = 2131427401;
        public static final int alertTitle = 2131427373;
        public static final int button1 = 2131427382;
        public static final int button3 = 2131427383;
        public static final int buttonPanel = 2131427380;
        public static final int card_add = 2131427343;
        public static final int card_add_end = 2131427347;
        public static final int card_down = 2131427361;
        public static final int card_leibie = 2131427344;
        public static final int card_much = 2131427355;
        public static final int card_phone = 2131427348;
        public static final int card_plus = 2131427354;
        public static final int card_root = 2131427360;
        public static final int contentPanel = 2131427375;
        public static final int csv = 2131427385;
        public static final int custom = 2131427379;
        public static final int customPanel = 2131427378;
        public static final int dialog_no = 2131427367;
        public static final int dialog_ok = 2131427368;
        public static final int dz_ll = 2131427386;
        public static final int fabiao = 2131427362;
        public static final int fenge = 2131427345;
        public static final int fenge1 = 2131427349;
        public static final int hua_hua = 2131427352;
        public static final int ib_fanhui = 2131427332;
        public static final int icon = 2131427372;
        public static final int img_icon = 2131427394;
        public static final int item_address = 2131427388;
        public static final int item_header_head = 2131427391;
        public static final int item_hua = 2131427351;
        public static final int item_hua_tv = 2131427353;
        public static final int item_icon = 2131427387;
        public static final int item_p = 2131427337;
        public static final int item_poi = 2131427389;
        public static final int item_yuyue = 2131427338;
        public static final int item_yuyue_tv = 2131427340;
        public static final int jianyi_lv = 2131427335;
        public static final int lLayout_content = 2131427404;
        public static final int leftSpacer = 2131427381;
        public static final int left_daijinquan = 2131427396;
        public static final int left_dingdan = 2131427393;
        public static final int left_name = 2131427392;
        public static final int left_qianbao = 2131427395;
        public static final int left_tuichu = 2131427400;
        public static final int left_xiaoxi = 2131427399;
        public static final int left_yaoqingma = 2131427398;
        public static final int left_youqing = 2131427397;
        public static final int login_blank = 2131427330;
        public static final int main_dl = 2131427328;
        public static final int main_loc = 2131427363;
        public static final int main_map = 2131427356;
        public static final int main_webview = 2131427329;
        public static final int message = 2131427377;
        public static final int np_day = 2131427364;
        public static final int np_hours = 2131427365;
        public static final int np_minut = 2131427366;
        public static final int parentPanel = 2131427369;
        public static final int quhuo = 2131427341;
        public static final int quhuo_icon = 2131427342;
        public static final int rightSpacer = 2131427384;
        public static final int sLayout_content = 2131427403;
        public static final int scrollView = 2131427376;
        public static final int search_cet = 2131427333;
        public static final int search_id = 2131427334;
        public static final int shaohua = 2131427350;
        public static final int shouhuo = 2131427346;
        public static final int tiao = 2131427331;
        public static final int titel_ll = 2131427336;
        public static final int titleDivider = 2131427374;
        public static final int title_main = 2131427357;
        public static final int title_more = 2131427358;
        public static final int title_template = 2131427371;
        public static final int title_text = 2131427359;
        public static final int topPanel = 2131427370;
        public static final int txt_cancel = 2131427405;
        public static final int txt_title = 2131427402;
        public static final int umeng_common_icon_view = 2131427406;
        public static final int umeng_common_notification = 2131427410;
        public static final int umeng_common_notification_controller = 2131427407;
        public static final int umeng_common_progress_bar = 2131427413;
        public static final int umeng_common_progress_text = 2131427412;
        public static final int umeng_common_rich_notification_cancel = 2131427409;
        public static final int umeng_common_rich_notification_continue = 2131427408;
        public static final int umeng_common_title = 2131427411;
        public static final int umeng_update_content = 2131427417;
        public static final int umeng_update_frame = 2131427414;
        public static final int umeng_update_id_cancel = 2131427420;
        public static final int umeng_update_id_check = 2131427418;
        public static final int umeng_update_id_close = 2131427416;
        public static final int umeng_update_id_ignore = 2131427421;
        public static final int umeng_update_id_ok = 2131427419;
        public static final int umeng_update_wifi_indicator = 2131427415;
        public static final int user_info = 2131427390;
        public static final int yyyy = 2131427339;
    }

    public static final class layout {
        public static final int activity_content = 2130903040;
        public static final int activity_login = 2130903041;
        public static final int activity_login_sdk19below = 2130903042;
        public static final int activity_main = 2130903043;
        public static final int activity_main_sdk19below = 2130903044;
        public static final int activity_pay = 2130903045;
        public static final int activity_search_end = 2130903046;
        public static final int activity_search_phone = 2130903047;
        public static final int activity_search_shaohua = 2130903048;
        public static final int activity_search_start = 2130903049;
        public static final int activity_show = 2130903050;
        public static final int activity_show_sdk19below = 2130903051;
        public static final int card_exception = 2130903052;
        public static final int card_item_pp = 2130903053;
        public static final int card_much = 2130903054;
        public static final int card_swift = 2130903055;
        public static final int card_swift19below = 2130903056;
        public static final int checknew = 2130903057;
        public static final int date_pic = 2130903058;
        public static final int dialog = 2130903059;
        public static final int frag_web = 2130903060;
        public static final int jianyi_item = 2130903061;
        public static final int left_view = 2130903062;
        public static final int tb_munion_aditem = 2130903063;
        public static final int toast_view_actionsheet = 2130903064;
        public static final int umeng_common_download_notification = 2130903065;
        public static final int umeng_update_dialog = 2130903066;
        public static final int view_title = 2130903067;
        public static final int view_title_sdk19below = 2130903068;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class raw {
        public static final int loging = 2131034112;
    }

    public static final class string {
        public static final int UMAppUpdate = 2131230747;
        public static final int UMBreak_Network = 2131230739;
        public static final int UMDialog_InstallAPK = 2131230751;
        public static final int UMGprsCondition = 2131230745;
        public static final int UMIgnore = 2131230749;
        public static final int UMNewVersion = 2131230741;
        public static final int UMNotNow = 2131230748;
        public static final int UMTargetSize = 2131230744;
        public static final int UMToast_IsUpdating = 2131230750;
        public static final int UMUpdateCheck = 2131230752;
        public static final int UMUpdateContent = 2131230742;
        public static final int UMUpdateNow = 2131230746;
        public static final int UMUpdateSize = 2131230743;
        public static final int UMUpdateTitle = 2131230740;
        public static final int action_settings = 2131230721;
        public static final int app_name = 2131230720;
        public static final int hello_world = 2131230722;
        public static final int tb_munion_tip_download_prefix = 2131230723;
        public static final int umeng_common_action_cancel = 2131230728;
        public static final int umeng_common_action_continue = 2131230727;
        public static final int umeng_common_action_info_exist = 2131230724;
        public static final int umeng_common_action_pause = 2131230726;
        public static final int umeng_common_download_failed = 2131230734;
        public static final int umeng_common_download_finish = 2131230735;
        public static final int umeng_common_download_notification_prefix = 2131230729;
        public static final int umeng_common_icon = 2131230738;
        public static final int umeng_common_info_interrupt = 2131230725;
        public static final int umeng_common_network_break_alert = 2131230733;
        public static final int umeng_common_patch_finish = 2131230736;
        public static final int umeng_common_pause_notification_prefix = 2131230730;
        public static final int umeng_common_silent_download_finish = 2131230737;
        public static final int umeng_common_start_download_notification = 2131230731;
        public static final int umeng_common_start_patch_notification = 2131230732;
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131296260;
        public static final int ActionSheetDialogStyle = 2131296259;
        public static final int AlertDialogStyle = 2131296258;
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int MyDialog = 2131296261;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {R.attr.civ_border_width, R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_fill_color};
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_fill_color = 3;
    }
}
