package com.zentenix.documentscan;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static int item_anim = 2130772000;
        public static int slide_down = 2130772023;
        public static int slide_up = 2130772026;
    }
    public static final class attr {
        private attr() {}
        public static int bg_gradient = 2130968708;
        public static int bg_menu = 2130968709;
        public static int bg_text_view_file = 2130968710;
        public static int color_black = 2130968928;
        public static int color_neutral = 2130968929;
        public static int color_neutral_100 = 2130968930;
        public static int color_neutral_300 = 2130968931;
        public static int color_neutral_50 = 2130968932;
        public static int color_neutral_500 = 2130968933;
        public static int color_primary = 2130968934;
        public static int color_primary1 = 2130968935;
        public static int color_primary2 = 2130968936;
        public static int color_primary3 = 2130968937;
        public static int color_primary4 = 2130968938;
        public static int color_white = 2130968939;
        public static int icon_color = 2130969294;
        public static int text_color_8D8D8D = 2130970027;
        public static int text_color_neutral = 2130970028;
        public static int text_color_select = 2130970029;
    }
    public static final class color {
        private color() {}
        public static int black = 2131099706;
        public static int color_C7C7C7 = 2131099741;
        public static int icon_color = 2131099840;
        public static int icon_color_dark = 2131099841;
        public static int neutral = 2131100505;
        public static int neutral_100 = 2131100506;
        public static int neutral_100_dark = 2131100507;
        public static int neutral_300 = 2131100508;
        public static int neutral_50 = 2131100509;
        public static int neutral_500 = 2131100510;
        public static int primary = 2131100518;
        public static int primary_1 = 2131100520;
        public static int primary_2 = 2131100521;
        public static int primary_3 = 2131100522;
        public static int primary_4 = 2131100523;
        public static int primary_4_dark = 2131100524;
        public static int text_color_8D8D8D = 2131100829;
        public static int text_color_8D8D8D_dark = 2131100830;
        public static int text_color_neutral = 2131100831;
        public static int text_color_neutral_dark = 2131100832;
        public static int text_color_select = 2131100833;
        public static int text_color_select_dark = 2131100834;
        public static int transparent = 2131100839;
        public static int white = 2131100857;
    }
    public static final class drawable {
        private drawable() {}
        public static int arr_delete = 2131230956;
        public static int arr_edit = 2131230957;
        public static int bg_button_black_045 = 2131230980;
        public static int bg_button_neutral_100 = 2131230981;
        public static int bg_button_neutral_300 = 2131230982;
        public static int bg_button_primary = 2131230985;
        public static int bg_button_primary_4 = 2131230986;
        public static int bg_button_white_30dp = 2131230987;
        public static int bg_button_white_stroke = 2131230988;
        public static int bg_gradient_gray = 2131230993;
        public static int bg_neutral_100_0dp = 2131230996;
        public static int bg_primary4_radius_8dp = 2131231006;
        public static int bg_ripple_none_25 = 2131231008;
        public static int bg_ripple_none_35 = 2131231009;
        public static int bg_white_radius_8dp = 2131231018;
        public static int checkbox_tick = 2131231041;
        public static int checkbox_untick = 2131231042;
        public static int edit_16_9 = 2131231113;
        public static int edit_1_1 = 2131231114;
        public static int edit_3_4 = 2131231115;
        public static int edit_4_3 = 2131231116;
        public static int edit_9_16 = 2131231117;
        public static int edit_free_crop = 2131231118;
        public static int edit_original = 2131231120;
        public static int edit_rotate = 2131231121;
        public static int ic_arrow_down = 2131231162;
        public static int ic_arrow_left = 2131231163;
        public static int ic_arrow_right = 2131231164;
        public static int ic_camera_red = 2131231173;
        public static int ic_close_circle = 2131231179;
        public static int ic_edit = 2131231181;
        public static int ic_gallery_add = 2131231183;
        public static int ic_gallery_red = 2131231184;
        public static int ic_move = 2131231195;
        public static int ic_open_24_black = 2131231200;
        public static int ic_reset = 2131231205;
        public static int ic_share_24_black = 2131231209;
        public static int ic_sort = 2131231210;
        public static int image_arrow = 2131231233;
        public static int image_no_data = 2131231234;
        public static int radio_check = 2131231355;
        public static int radio_custom = 2131231356;
        public static int radio_un_check = 2131231357;
        public static int radius_4dp = 2131231361;
        public static int radius_top_12dp = 2131231373;
    }
    public static final class font {
        private font() {}
        public static int inter_bold = 2131296258;
        public static int inter_medium = 2131296259;
        public static int inter_regular = 2131296260;
    }
    public static final class id {
        private id() {}
        public static int a_4 = 2131361838;
        public static int album_container = 2131361922;
        public static int album_name = 2131361923;
        public static int btn_add_image = 2131362006;
        public static int btn_allow = 2131362007;
        public static int btn_back = 2131362008;
        public static int btn_cancel = 2131362009;
        public static int btn_capture = 2131362010;
        public static int btn_check = 2131362011;
        public static int btn_check_all = 2131362012;
        public static int btn_close = 2131362013;
        public static int btn_create_pdf = 2131362016;
        public static int btn_crop = 2131362017;
        public static int btn_delete = 2131362018;
        public static int btn_edit = 2131362019;
        public static int btn_edit_image = 2131362020;
        public static int btn_filter = 2131362021;
        public static int btn_gallery = 2131362022;
        public static int btn_import_image = 2131362023;
        public static int btn_open_file = 2131362026;
        public static int btn_pick_album = 2131362028;
        public static int btn_request_accept = 2131362029;
        public static int btn_request_deny = 2131362030;
        public static int btn_request_discard = 2131362031;
        public static int btn_rotate = 2131362032;
        public static int btn_save = 2131362033;
        public static int btn_save_sort = 2131362035;
        public static int btn_share_file = 2131362036;
        public static int btn_sort_image = 2131362038;
        public static int btn_tool_select = 2131362039;
        public static int crop_image = 2131362119;
        public static int edit_file_name = 2131362180;
        public static int file_protection = 2131362210;
        public static int fit_image = 2131362220;
        public static int full_image_pdf = 2131362232;
        public static int group_compression = 2131362247;
        public static int group_margin = 2131362249;
        public static int group_orientation = 2131362250;
        public static int group_size = 2131362251;
        public static int high = 2131362261;
        public static int image = 2131362282;
        public static int image_first_page = 2131362285;
        public static int image_no_data_1 = 2131362288;
        public static int image_sort = 2131362289;
        public static int image_view = 2131362294;
        public static int landscape = 2131362326;
        public static int large = 2131362329;
        public static int line = 2131362338;
        public static int ll_bottom = 2131362351;
        public static int ll_crop = 2131362354;
        public static int ll_no_data = 2131362355;
        public static int ll_preview = 2131362356;
        public static int ll_top = 2131362358;
        public static int low = 2131362376;
        public static int main = 2131362387;
        public static int medium = 2131362418;
        public static int name = 2131362466;
        public static int no_margin = 2131362500;
        public static int password = 2131362561;
        public static int portrait = 2131362574;
        public static int preview_1 = 2131362579;
        public static int preview_2 = 2131362580;
        public static int preview_3 = 2131362581;
        public static int preview_4 = 2131362582;
        public static int preview_5 = 2131362583;
        public static int request_message = 2131362618;
        public static int request_permission_title = 2131362619;
        public static int rv_list_album = 2131362636;
        public static int rv_list_image = 2131362638;
        public static int rv_tools = 2131362643;
        public static int save = 2131362644;
        public static int small = 2131362704;
        public static int title = 2131362798;
        public static int tv_file_name = 2131362832;
        public static int tv_no_data_1 = 2131362836;
        public static int tv_no_data_2 = 2131362837;
        public static int tv_no_data_3 = 2131362838;
        public static int tv_tool = 2131362848;
        public static int tv_total_pages = 2131362849;
        public static int us_letter = 2131362862;
        public static int view_image = 2131362868;
        public static int view_list_image_pdf = 2131362869;
        public static int view_tool = 2131362874;
    }
    public static final class layout {
        private layout() {}
        public static int activity_edit_image_pdf = 2131558429;
        public static int activity_gallery = 2131558431;
        public static int activity_list_image_pdf = 2131558437;
        public static int activity_result_convert_pdf = 2131558447;
        public static int activity_sort_image_pdf = 2131558450;
        public static int dialog_delete_image = 2131558506;
        public static int dialog_loading = 2131558511;
        public static int dialog_option_add_image = 2131558514;
        public static int dialog_request_3_button = 2131558522;
        public static int dialog_request_permission_scan = 2131558524;
        public static int dialog_save_pdf = 2131558527;
        public static int item_album = 2131558553;
        public static int item_pick_image = 2131558560;
        public static int item_sort_image = 2131558568;
        public static int item_tools_edit = 2131558571;
        public static int layout_image_pdf = 2131558573;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int image_pdf_lock = 2131755025;
    }
    public static final class string {
        private string() {}
        public static int _16_9 = 2131951617;
        public static int _1_1 = 2131951618;
        public static int _3_4 = 2131951619;
        public static int _4_3 = 2131951620;
        public static int _9_16 = 2131951621;
        public static int _a4 = 2131951622;
        public static int _ok = 2131951629;
        public static int _pdf_name = 2131951630;
        public static int _pdf_pdf = 2131951631;
        public static int access_storage_permission = 2131951662;
        public static int add_photos = 2131951666;
        public static int all = 2131951721;
        public static int allow = 2131951723;
        public static int arrange = 2131951766;
        public static int back = 2131951769;
        public static int cancel = 2131951791;
        public static int compression = 2131951849;
        public static int conversion_successful = 2131951853;
        public static int convert_fail_warning = 2131951856;
        public static int convert_to_pdf = 2131951858;
        public static int delete_this_image = 2131951890;
        public static int discard = 2131951898;
        public static int do_you_want_to_save_the_changes = 2131951901;
        public static int edit = 2131951908;
        public static int edit_image = 2131951909;
        public static int enter_your_password = 2131951914;
        public static int exit = 2131951918;
        public static int file_protection = 2131951937;
        public static int filter = 2131951950;
        public static int fit_image = 2131951952;
        public static int free_crop = 2131951956;
        public static int high = 2131951973;
        public static int import_a = 2131951986;
        public static int landscape = 2131952003;
        public static int large = 2131952007;
        public static int low = 2131952021;
        public static int margin = 2131952040;
        public static int medium = 2131952063;
        public static int message_image_1 = 2131952071;
        public static int message_image_2_tip = 2131952072;
        public static int message_no_select_image = 2131952073;
        public static int no = 2131952161;
        public static int no_data = 2131952162;
        public static int no_margin = 2131952164;
        public static int no_photos_have_been_selected = 2131952165;
        public static int open = 2131952194;
        public static int original = 2131952197;
        public static int page = 2131952198;
        public static int page_orientation = 2131952199;
        public static int pages = 2131952200;
        public static int permission_denied = 2131952219;
        public static int portrait = 2131952230;
        public static int rotate = 2131952275;
        public static int save = 2131952285;
        public static int save_as_pdf = 2131952286;
        public static int save_before_exit = 2131952288;
        public static int save_changes = 2131952289;
        public static int save_pdf = 2131952292;
        public static int scan_with_camera = 2131952296;
        public static int select_from_gallery = 2131952304;
        public static int share = 2131952317;
        public static int size = 2131952323;
        public static int small = 2131952326;
        public static int sort = 2131952329;
        public static int storage_access_content = 2131952340;
        public static int the_file_is_protected = 2131952372;
        public static int this_action_cannot_be_saved_in_any_way = 2131952374;
        public static int tools = 2131952378;
        public static int us_letter = 2131952514;
        public static int yes = 2131952527;
    }
    public static final class style {
        private style() {}
        public static int DialogAnimation = 2132017452;
        public static int Theme_DocumentScan = 2132017802;
    }
    public static final class styleable {
        private styleable() {}
        public static int Theme_backgroundColor = 0;
        public static int Theme_backgroundColor1 = 1;
        public static int Theme_backgroundColor2 = 2;
        public static int Theme_backgroundColor3 = 3;
        public static int Theme_backgroundColor4 = 4;
        public static int Theme_backgroundColor5 = 5;
        public static int Theme_bg_gradient = 6;
        public static int Theme_bg_menu = 7;
        public static int Theme_bg_text_view_file = 8;
        public static int Theme_color_black = 9;
        public static int Theme_color_neutral = 10;
        public static int Theme_color_neutral_100 = 11;
        public static int Theme_color_neutral_300 = 12;
        public static int Theme_color_neutral_50 = 13;
        public static int Theme_color_neutral_500 = 14;
        public static int Theme_color_primary = 15;
        public static int Theme_color_primary1 = 16;
        public static int Theme_color_primary2 = 17;
        public static int Theme_color_primary3 = 18;
        public static int Theme_color_primary4 = 19;
        public static int Theme_color_white = 20;
        public static int Theme_favoriteIconColor = 21;
        public static int Theme_iconColor = 22;
        public static int Theme_icon_color = 23;
        public static int Theme_rippleBackgroundColor1 = 24;
        public static int Theme_textColor = 25;
        public static int Theme_textColor1 = 26;
        public static int Theme_textColor2 = 27;
        public static int Theme_textColorSelect = 28;
        public static int Theme_textHidden = 29;
        public static int Theme_text_color_8D8D8D = 30;
        public static int Theme_text_color_neutral = 31;
        public static int Theme_text_color_select = 32;
        public static int[] Theme = new int[] {
            2130968660,
            2130968661,
            2130968662,
            2130968663,
            2130968664,
            2130968665,
            2130968708,
            2130968709,
            2130968710,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130968939,
            2130969196,
            2130969286,
            2130969294,
            2130969768,
            2130969997,
            2130969998,
            2130969999,
            2130970002,
            2130970005,
            2130970027,
            2130970028,
            2130970029
        };
    }
}
