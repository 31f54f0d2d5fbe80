package io.cyvezo.common_libs;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int blurOverlayColor = 2130968712;
        public static int button_color1 = 2130968770;
        public static int button_color2 = 2130968771;
        public static int button_color3 = 2130968772;
        public static int button_color4 = 2130968773;
        public static int button_color5 = 2130968774;
        public static int cornerRadius = 2130968988;
        public static int flChildSpacing = 2130969200;
        public static int flChildSpacingForLastRow = 2130969201;
        public static int flFlow = 2130969202;
        public static int flMaxRows = 2130969203;
        public static int flMinChildSpacing = 2130969204;
        public static int flRowSpacing = 2130969205;
        public static int flRowVerticalGravity = 2130969206;
        public static int flRtl = 2130969207;
        public static int met_accentFont = 2130969555;
        public static int met_accentTypeface = 2130969556;
        public static int met_autoValidate = 2130969557;
        public static int met_baseColor = 2130969558;
        public static int met_bottomTextSize = 2130969559;
        public static int met_checkCharactersCountAtBeginning = 2130969560;
        public static int met_clearButton = 2130969561;
        public static int met_errorColor = 2130969562;
        public static int met_floatingLabel = 2130969563;
        public static int met_floatingLabelAlwaysShown = 2130969564;
        public static int met_floatingLabelAnimating = 2130969565;
        public static int met_floatingLabelPadding = 2130969566;
        public static int met_floatingLabelText = 2130969567;
        public static int met_floatingLabelTextColor = 2130969568;
        public static int met_floatingLabelTextSize = 2130969569;
        public static int met_helperText = 2130969570;
        public static int met_helperTextAlwaysShown = 2130969571;
        public static int met_helperTextColor = 2130969572;
        public static int met_hideUnderline = 2130969573;
        public static int met_iconLeft = 2130969574;
        public static int met_iconPadding = 2130969575;
        public static int met_iconRight = 2130969576;
        public static int met_maxCharacters = 2130969577;
        public static int met_minBottomTextLines = 2130969578;
        public static int met_minCharacters = 2130969579;
        public static int met_padding = 2130969580;
        public static int met_padding_bottom = 2130969581;
        public static int met_padding_left = 2130969582;
        public static int met_padding_right = 2130969583;
        public static int met_padding_top = 2130969584;
        public static int met_primaryColor = 2130969585;
        public static int met_singleLineEllipsis = 2130969586;
        public static int met_textColor = 2130969587;
        public static int met_textColorHint = 2130969588;
        public static int met_typeface = 2130969589;
        public static int met_underlineColor = 2130969590;
        public static int met_validateOnFocusLost = 2130969591;
        public static int orientationColor = 2130969674;
        public static int orientationColorTextView = 2130969675;
        public static int pw_barColor = 2130969734;
        public static int pw_barSpinCycleTime = 2130969735;
        public static int pw_barWidth = 2130969736;
        public static int pw_borderProgress = 2130969737;
        public static int pw_circleRadius = 2130969738;
        public static int pw_fillRadius = 2130969739;
        public static int pw_linearProgress = 2130969740;
        public static int pw_progressIndeterminate = 2130969741;
        public static int pw_rimColor = 2130969742;
        public static int pw_rimWidth = 2130969743;
        public static int pw_spinSpeed = 2130969744;
        public static int rippleColor = 2130969769;
        public static int strokeBorderColor = 2130969895;
        public static int strokeBorderJoin = 2130969896;
        public static int strokeBorderWidth = 2130969897;
        public static int strokeColor = 2130969898;
        public static int strokeTextColor = 2130969899;
        public static int strokeWidth = 2130969900;
        public static int text_color1 = 2130970022;
        public static int text_color2 = 2130970023;
        public static int text_color3 = 2130970024;
        public static int text_color4 = 2130970025;
        public static int text_color5 = 2130970026;

        private attr() {
        }
    }

    public static final class color {
        public static int constant_background_button = 2131099773;
        public static int none = 2131100512;
        public static int ripple_button = 2131100543;
        public static int white = 2131100857;

        private color() {
        }
    }

    public static final class dimen {
        public static int bottom_ellipsis_height = 2131165935;
        public static int bottom_text_size = 2131165936;
        public static int default_padding_bottom = 2131165968;
        public static int default_padding_top = 2131165969;
        public static int floating_label_text_size = 2131166023;
        public static int inner_components_spacing = 2131166051;
        public static int inner_padding_left = 2131166052;
        public static int inner_padding_right = 2131166053;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_ripple_none_r15 = 2131231010;
        public static int bg_ripple_none_r20 = 2131231011;
        public static int bg_ripple_none_r25 = 2131231012;
        public static int bg_toast_error = 2131231013;
        public static int bg_toast_none = 2131231014;
        public static int bg_toast_success = 2131231015;
        public static int bg_toast_warning = 2131231016;
        public static int ic_circle_close_16 = 2131231174;
        public static int ic_circle_close_24 = 2131231175;
        public static int icon_check = 2131231215;
        public static int icon_close = 2131231216;
        public static int icon_warning = 2131231221;
        public static int met_ic_clear = 2131231280;

        private drawable() {
        }
    }

    public static final class id {
        public static int BEVEL = 2131361793;
        public static int BL_TR = 2131361794;
        public static int BOTTOM_TOP = 2131361797;
        public static int BR_TL = 2131361798;
        public static int DIAGONAL = 2131361805;
        public static int HORIZONTAL = 2131361810;
        public static int LEFT_RIGHT = 2131361812;
        public static int MITER = 2131361814;
        public static int RIGHT_LEFT = 2131361820;
        public static int ROUND = 2131361821;
        public static int TL_BR = 2131361829;
        public static int TOP_BOTTOM = 2131361830;
        public static int TR_BL = 2131361833;
        public static int VERTICAL = 2131361835;
        public static int align = 2131361925;
        public static int auto = 2131361964;
        public static int bottom = 2131361988;
        public static int center = 2131362052;
        public static int highlight = 2131362262;
        public static int image_toast = 2131362292;
        public static int layout_toast = 2131362332;
        public static int message_toast = 2131362425;
        public static int none = 2131362502;
        public static int normal = 2131362503;
        public static int top = 2131362812;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_my_toast = 2131558576;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int met_ic_clear = 2131755039;

        private mipmap() {
        }
    }

    public static final class string {
        public static int my_toast = 2131952141;
        public static int ok = 2131952186;

        private string() {
        }
    }

    public static final class styleable {
        public static int BlurView_blurOverlayColor = 0;
        public static int FlowLayout_android_gravity = 0;
        public static int FlowLayout_flChildSpacing = 1;
        public static int FlowLayout_flChildSpacingForLastRow = 2;
        public static int FlowLayout_flFlow = 3;
        public static int FlowLayout_flMaxRows = 4;
        public static int FlowLayout_flMinChildSpacing = 5;
        public static int FlowLayout_flRowSpacing = 6;
        public static int FlowLayout_flRowVerticalGravity = 7;
        public static int FlowLayout_flRtl = 8;
        public static int FlowLayout_itemSpacing = 9;
        public static int FlowLayout_lineSpacing = 10;
        public static int GradientBackgroundButton_button_color1 = 0;
        public static int GradientBackgroundButton_button_color2 = 1;
        public static int GradientBackgroundButton_button_color3 = 2;
        public static int GradientBackgroundButton_button_color4 = 3;
        public static int GradientBackgroundButton_button_color5 = 4;
        public static int GradientBackgroundButton_cornerRadius = 5;
        public static int GradientBackgroundButton_orientationColor = 6;
        public static int GradientBackgroundButton_rippleColor = 7;
        public static int GradientBackgroundButton_strokeColor = 8;
        public static int GradientBackgroundButton_strokeWidth = 9;
        public static int GradientTextView_orientationColorTextView = 0;
        public static int GradientTextView_text_color1 = 1;
        public static int GradientTextView_text_color2 = 2;
        public static int GradientTextView_text_color3 = 3;
        public static int GradientTextView_text_color4 = 4;
        public static int GradientTextView_text_color5 = 5;
        public static int MaterialEditText_android_fontFamily = 0;
        public static int MaterialEditText_met_accentFont = 1;
        public static int MaterialEditText_met_accentTypeface = 2;
        public static int MaterialEditText_met_autoValidate = 3;
        public static int MaterialEditText_met_baseColor = 4;
        public static int MaterialEditText_met_bottomTextSize = 5;
        public static int MaterialEditText_met_checkCharactersCountAtBeginning = 6;
        public static int MaterialEditText_met_clearButton = 7;
        public static int MaterialEditText_met_errorColor = 8;
        public static int MaterialEditText_met_floatingLabel = 9;
        public static int MaterialEditText_met_floatingLabelAlwaysShown = 10;
        public static int MaterialEditText_met_floatingLabelAnimating = 11;
        public static int MaterialEditText_met_floatingLabelPadding = 12;
        public static int MaterialEditText_met_floatingLabelText = 13;
        public static int MaterialEditText_met_floatingLabelTextColor = 14;
        public static int MaterialEditText_met_floatingLabelTextSize = 15;
        public static int MaterialEditText_met_helperText = 16;
        public static int MaterialEditText_met_helperTextAlwaysShown = 17;
        public static int MaterialEditText_met_helperTextColor = 18;
        public static int MaterialEditText_met_hideUnderline = 19;
        public static int MaterialEditText_met_iconLeft = 20;
        public static int MaterialEditText_met_iconPadding = 21;
        public static int MaterialEditText_met_iconRight = 22;
        public static int MaterialEditText_met_maxCharacters = 23;
        public static int MaterialEditText_met_minBottomTextLines = 24;
        public static int MaterialEditText_met_minCharacters = 25;
        public static int MaterialEditText_met_padding = 26;
        public static int MaterialEditText_met_padding_bottom = 27;
        public static int MaterialEditText_met_padding_left = 28;
        public static int MaterialEditText_met_padding_right = 29;
        public static int MaterialEditText_met_padding_top = 30;
        public static int MaterialEditText_met_primaryColor = 31;
        public static int MaterialEditText_met_singleLineEllipsis = 32;
        public static int MaterialEditText_met_textColor = 33;
        public static int MaterialEditText_met_textColorHint = 34;
        public static int MaterialEditText_met_typeface = 35;
        public static int MaterialEditText_met_underlineColor = 36;
        public static int MaterialEditText_met_validateOnFocusLost = 37;
        public static int ProgressWheel_pw_barColor = 0;
        public static int ProgressWheel_pw_barSpinCycleTime = 1;
        public static int ProgressWheel_pw_barWidth = 2;
        public static int ProgressWheel_pw_borderProgress = 3;
        public static int ProgressWheel_pw_circleRadius = 4;
        public static int ProgressWheel_pw_fillRadius = 5;
        public static int ProgressWheel_pw_linearProgress = 6;
        public static int ProgressWheel_pw_progressIndeterminate = 7;
        public static int ProgressWheel_pw_rimColor = 8;
        public static int ProgressWheel_pw_rimWidth = 9;
        public static int ProgressWheel_pw_spinSpeed = 10;
        public static int StrokeTextView_strokeBorderColor = 0;
        public static int StrokeTextView_strokeBorderJoin = 1;
        public static int StrokeTextView_strokeBorderWidth = 2;
        public static int StrokeTextView_strokeTextColor = 3;
        public static int[] BlurView = {2130968712};
        public static int[] FlowLayout = {16842927, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969342, 2130969443};
        public static int[] GradientBackgroundButton = {2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968988, 2130969674, 2130969769, 2130969898, 2130969900};
        public static int[] GradientTextView = {2130969675, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026};
        public static int[] MaterialEditText = {16843692, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591};
        public static int[] ProgressWheel = {2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744};
        public static int[] StrokeTextView = {2130969895, 2130969896, 2130969897, 2130969899};

        private styleable() {
        }
    }
}
