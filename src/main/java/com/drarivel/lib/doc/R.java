package com.drarivel.lib.doc;

public final class R {
    private R() {
    }

    public static final class array {
        public static int encoding_items = 2130903043;
        public static int file_sort_items = 2130903044;
        public static int setting_items = 2130903047;

        private array() {
        }
    }

    public static final class color {
        public static int background = 2131099698;
        public static int backgroundColor = 2131099699;
        public static int background_progress_color = 2131099704;
        public static int background_video_color = 2131099705;
        public static int black = 2131099706;
        public static int black_translucent = 2131099707;
        public static int blue = 2131099708;
        public static int bottom_color = 2131099709;
        public static int card_text_color = 2131099726;
        public static int colorPrimary = 2131099736;
        public static int color_F9F9F9 = 2131099742;
        public static int endRed = 2131099819;
        public static int green = 2131099835;
        public static int grey = 2131099836;
        public static int grey_dark = 2131099837;
        public static int line_button = 2131099844;
        public static int line_color = 2131099845;
        public static int listItemColorAny = 2131099846;
        public static int listItemColorDoc = 2131099847;
        public static int listItemColorExcel = 2131099848;
        public static int listItemColorPPT = 2131099849;
        public static int listItemColorPdf = 2131099850;
        public static int orange = 2131100516;
        public static int primaryColor = 2131100519;
        public static int progress_color = 2131100535;
        public static int purple = 2131100536;
        public static int purple_200 = 2131100537;
        public static int purple_500 = 2131100538;
        public static int purple_700 = 2131100539;
        public static int red = 2131100540;
        public static int red_ = 2131100541;
        public static int save = 2131100547;
        public static int secondaryColor = 2131100548;
        public static int shadow_color = 2131100553;
        public static int shimerColor = 2131100554;
        public static int startRed = 2131100817;
        public static int test = 2131100827;
        public static int thumbTint = 2131100836;
        public static int transparent = 2131100839;
        public static int white = 2131100857;
        public static int yellow = 2131100859;

        private color() {
        }
    }

    public static final class drawable {
        public static int all_doc_ic = 2131230903;
        public static int back = 2131230964;
        public static int excel_ic = 2131231124;
        public static int file_doc = 2131231129;
        public static int file_docx = 2131231130;
        public static int file_pdf = 2131231132;
        public static int file_ppt = 2131231133;
        public static int file_pptx = 2131231134;
        public static int file_txt = 2131231135;
        public static int file_xls = 2131231136;
        public static int file_xlsx = 2131231137;
        public static int page_counter = 2131231344;
        public static int pb_webview_layer = 2131231346;
        public static int pdf_ic = 2131231348;
        public static int ppt_ic = 2131231351;
        public static int saved = 2131231405;
        public static int saved_bold = 2131231406;
        public static int share = 2131231421;
        public static int ss_sheetbar_bg = 2131231428;
        public static int ss_sheetbar_button_focus_left = 2131231429;
        public static int ss_sheetbar_button_focus_middle = 2131231430;
        public static int ss_sheetbar_button_focus_right = 2131231431;
        public static int ss_sheetbar_button_normal_left = 2131231432;
        public static int ss_sheetbar_button_normal_middle = 2131231433;
        public static int ss_sheetbar_button_normal_right = 2131231434;
        public static int ss_sheetbar_button_push_left = 2131231435;
        public static int ss_sheetbar_button_push_middle = 2131231436;
        public static int ss_sheetbar_button_push_right = 2131231437;
        public static int ss_sheetbar_separated_horizontal = 2131231438;
        public static int ss_sheetbar_shadow_left = 2131231439;
        public static int ss_sheetbar_shadow_right = 2131231440;
        public static int word_ic = 2131231552;

        private drawable() {
        }
    }

    public static final class font {
        public static int inter = 2131296257;
        public static int inter_medium = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int ads = 2131361920;
        public static int back = 2131361969;
        public static int container_view = 2131362105;
        public static int enhanced = 2131362194;
        public static int fast = 2131362203;
        public static int google = 2131362243;
        public static int horizontal = 2131362268;
        public static int internal = 2131362307;
        public static int loading_layout = 2131362368;
        public static int mDocView = 2131362379;
        public static int mDocWeb = 2131362380;
        public static int mFlDocContainer = 2131362381;
        public static int mIvImage = 2131362382;
        public static int mPdfPageNo = 2131362383;
        public static int mPlLoadProgress = 2131362384;
        public static int mRvPdf = 2131362385;
        public static int microsoft = 2131362427;
        public static int normal = 2131362503;
        public static int pageView = 2131362552;
        public static int pdf_view_page_loading_progress = 2131362568;
        public static int pdf_viewer = 2131362569;
        public static int progress_bar = 2131362594;
        public static int saved = 2131362650;
        public static int share = 2131362678;
        public static int toolbar = 2131362807;
        public static int tvt_sheet = 2131362850;
        public static int vertical = 2131362864;
        public static int view_set = 2131362872;
        public static int xdoc = 2131362899;

        private id() {
        }
    }

    public static final class string {
        public static int app_searchbar_backward = 2131951730;
        public static int app_searchbar_failed = 2131951731;
        public static int app_searchbar_find = 2131951732;
        public static int app_searchbar_forward = 2131951733;
        public static int app_searchbar_reachedBegin = 2131951734;
        public static int app_searchbar_reachedEnd = 2131951735;
        public static int app_toolsbar_approve = 2131951737;
        public static int app_toolsbar_back = 2131951738;
        public static int app_toolsbar_color = 2131951739;
        public static int app_toolsbar_draw = 2131951740;
        public static int app_toolsbar_eraser = 2131951741;
        public static int app_toolsbar_eraser_check = 2131951742;
        public static int app_toolsbar_find = 2131951743;
        public static int app_toolsbar_generated_picture = 2131951744;
        public static int app_toolsbar_hyperlink = 2131951745;
        public static int app_toolsbar_internet_search = 2131951746;
        public static int app_toolsbar_pen = 2131951747;
        public static int app_toolsbar_pen_check = 2131951748;
        public static int app_toolsbar_read = 2131951749;
        public static int app_toolsbar_share = 2131951750;
        public static int content_des = 2131951851;
        public static int file_message_empty_directory = 2131951935;
        public static int file_opening_failed = 2131951936;
        public static int file_toolsbar_copy = 2131951938;
        public static int file_toolsbar_create_folder = 2131951939;
        public static int file_toolsbar_cut = 2131951940;
        public static int file_toolsbar_delete = 2131951941;
        public static int file_toolsbar_mark_star = 2131951942;
        public static int file_toolsbar_paste = 2131951943;
        public static int file_toolsbar_print = 2131951944;
        public static int file_toolsbar_rename = 2131951945;
        public static int file_toolsbar_share = 2131951946;
        public static int file_toolsbar_sort = 2131951947;
        public static int file_toolsbar_unmark_star = 2131951948;
        public static int pdfView_appName = 2131952211;
        public static int pdfView_page_no = 2131952212;
        public static int pg_slideshow = 2131952223;
        public static int pg_slideshow_pagedown = 2131952224;
        public static int pg_slideshow_pageup = 2131952225;
        public static int pg_toolsbar_note = 2131952226;
        public static int share_with = 2131952318;
        public static int ss_toolsbar_sheet_switch = 2131952335;
        public static int sys_button_cancel = 2131952345;
        public static int sys_button_local_storage = 2131952346;
        public static int sys_button_mark_files = 2131952347;
        public static int sys_button_memory_card = 2131952348;
        public static int sys_button_ok = 2131952349;
        public static int sys_button_recently_files = 2131952350;
        public static int sys_button_search = 2131952351;
        public static int sys_menu_about = 2131952352;
        public static int sys_menu_account = 2131952353;
        public static int sys_menu_help = 2131952354;
        public static int sys_menu_register = 2131952355;
        public static int sys_menu_settings = 2131952356;
        public static int sys_menu_update = 2131952357;
        public static int sys_name = 2131952358;
        public static int sys_no_match = 2131952359;
        public static int sys_progress_message_loading = 2131952360;
        public static int sys_search_hint = 2131952361;
        public static int sys_share_title = 2131952362;
        public static int sys_url_internet_search = 2131952363;
        public static int sys_url_wxiwei = 2131952364;
        public static int wp_toolsbar_print_mode = 2131952523;
        public static int wp_toolsbar_select_text = 2131952524;
        public static int wp_toolsbar_switch_view = 2131952525;

        private string() {
        }
    }

    public static final class layout {
        public static int activity_doc_viewer = 2131558428;
        public static int doc_view = 2131558530;
        public static int doc_web_view = 2131558531;
        public static int item_sheetbutton = 2131558566;
        public static int list_item_pdf_page = 2131558585;
        public static int pdf_view_page_loading_layout = 2131558688;
        public static int view_pdf = 2131558699;

        private layout() {
        }
    }

    public static final class styleable {
        public static int DocView_dv_divider;
        public static int[] DocView = {2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129};
        public static int DocView_dv_enableLoadingForPages = 1;
        public static int DocView_dv_engine = 2;
        public static int DocView_dv_moving_orientation = 3;
        public static int DocView_dv_page_margin = 4;
        public static int DocView_dv_page_marginBottom = 5;
        public static int DocView_dv_page_marginLeft = 6;
        public static int DocView_dv_page_marginRight = 7;
        public static int DocView_dv_page_marginTop = 8;
        public static int DocView_dv_page_pb_color = 9;
        public static int DocView_dv_page_pb_height = 10;
        public static int DocView_dv_quality = 11;
        public static int DocView_dv_showDivider = 12;
        public static int DocView_dv_show_page_num = 13;

        private styleable() {
        }
    }

    public static final class attr {
        public static int dv_divider = 2130969116;
        public static int dv_enableLoadingForPages = 2130969117;
        public static int dv_engine = 2130969118;
        public static int dv_moving_orientation = 2130969119;
        public static int dv_page_margin = 2130969120;
        public static int dv_page_marginBottom = 2130969121;
        public static int dv_page_marginLeft = 2130969122;
        public static int dv_page_marginRight = 2130969123;
        public static int dv_page_marginTop = 2130969124;
        public static int dv_page_pb_color = 2130969125;
        public static int dv_page_pb_height = 2130969126;
        public static int dv_quality = 2130969127;
        public static int dv_showDivider = 2130969128;
        public static int dv_show_page_num = 2130969129;

        private attr() {
        }
    }
}
