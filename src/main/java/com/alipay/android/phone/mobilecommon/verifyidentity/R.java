package com.alipay.android.phone.mobilecommon.verifyidentity;

import com.alipay.android.hackbyte.ClassVerifier;

public final class R {

    public R() {
        if (Boolean.FALSE) {
            ClassVerifier.class.toString();
        }
    }

    public static final class anim {
        public static final int anim_fit=0x58040000;
        public static final int none_transaction=0x58040001;

        public anim() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    
    public static final class array {
        public static final int sms_highlight=0x58050000;

        public array() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    
    public static final class attr {
        public static final int ApTitleTextColor=0x58010019;
        public static final int backButtonIcon=0x58010024;
        public static final int bgGroup=0x58010000;
        public static final int bgType=0x58010016;
        public static final int extraImgButtonBg=0x58010013;
        public static final int funcBtnBg=0x58010009;
        public static final int funcBtnVisiable=0x5801000a;
        public static final int genericButtonIcon=0x5801001b;
        public static final int genericButtonText=0x5801001a;
        public static final int inputHint=0x5801000c;
        public static final int inputHintTextColor=0x5801000d;
        public static final int inputId=0x58010008;
        public static final int inputLineColor=0x58010017;
        public static final int inputName=0x58010003;
        public static final int inputNameImage=0x58010002;
        public static final int inputNameTextColor=0x58010005;
        public static final int inputNameTextSize=0x58010004;
        public static final int inputTextColor=0x58010007;
        public static final int inputTextSize=0x58010006;
        public static final int inputType=0x58010011;
        public static final int inputUnit=0x58010012;
        public static final int isAlipayMoney=0x5801000f;
        public static final int isAlwayHide=0x5801000b;
        public static final int isBold=0x58010015;
        public static final int leftButtonIcon=0x5801001d;
        public static final int leftText=0x5801001c;
        public static final int maxLength=0x5801000e;
        public static final int rightButtonIcon=0x5801001f;
        public static final int rightText=0x5801001e;
        public static final int separateList=0x58010014;
        public static final int showBackButton=0x58010022;
        public static final int showGenericButton=0x58010021;
        public static final int showSwitch=0x58010020;
        public static final int specialFuncImg=0x58010010;
        public static final int titleText=0x58010018;
        public static final int titleType=0x58010023;
        public static final int withKeyboard=0x58010001;

        public attr() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class color {
        public static final int AU_COLOR_CLIENT_BG1=0x58090000;
        public static final int AU_COLOR_LINE=0x58090001;
        public static final int AU_COLOR_MAIN_CONTENT=0x58090002;
        public static final int AU_COLOR_SUB_CONTENT=0x58090003;
        public static final int AU_COLOR_TITLE=0x58090004;
        public static final int alipayColor=0x58090005;
        public static final int alipayColor_disable=0x58090006;
        public static final int alipayColor_press=0x58090007;
        public static final int alpha40black=0x58090008;
        public static final int alpha40blue=0x58090009;
        public static final int backgroudColor=0x5809000a;
        public static final int colorBlack=0x5809000b;
        public static final int colorBlue=0x5809000c;
        public static final int colorLightGray=0x5809000d;
        public static final int colorRed=0x5809000e;
        public static final int colorWhite=0x5809000f;
        public static final int colorccc=0x58090010;
        public static final int item_pressed=0x58090011;
        public static final int linkColorBlue=0x58090012;
        public static final int mainTextColor=0x58090013;
        public static final int popmenu_item_press=0x58090014;
        public static final int subBtnEnableFalse=0x58090015;
        public static final int text_hint_color=0x58090016;
        public static final int title_bar_text_button_color=0x58090023;
        public static final int titlebar_background=0x58090017;
        public static final int titlebar_background_new=0x58090018;
        public static final int titlebar_blue=0x58090019;
        public static final int titlebar_btn_press=0x5809001a;
        public static final int titlebar_btn_trans=0x5809001b;
        public static final int titlebar_line_bg=0x5809001c;
        public static final int titlebar_search_background__press_new=0x5809001d;
        public static final int titlebar_search_background_new=0x5809001e;
        public static final int titlebar_search_button_color_new=0x5809001f;
        public static final int vi_C_white=0x58090020;
        public static final int vi_alpha40white=0x58090021;
        public static final int vi_transparent=0x58090022;

        public color() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class dimen {
        public static final int AU_CORNER1=0x580a0000;
        public static final int AU_SPACE3=0x580a0001;
        public static final int big_font_size=0x580a0002;
        public static final int defaultFontSize=0x580a0003;
        public static final int default_margin=0x580a0004;
        public static final int inputbox_edittext_margin_border=0x580a0005;
        public static final int inputbox_edittext_margin_text=0x580a0006;
        public static final int notice_dialog_default_padding=0x580a0007;
        public static final int notice_dialog_width_margin_window=0x580a0008;
        public static final int redpoint_left_padding=0x580a0009;
        public static final int redpoint_top_padding=0x580a000a;
        public static final int second_title_back_button_height=0x580a000b;
        public static final int title_bar_icon_height=0x580a000c;
        public static final int title_bar_icon_margin_left_generic=0x580a000d;
        public static final int title_bar_icon_margin_right=0x580a000e;
        public static final int title_bar_icon_margin_right_generic=0x580a000f;
        public static final int title_bar_icon_margin_seperator=0x580a0010;
        public static final int title_bar_icon_touch_height=0x580a0011;
        public static final int title_bar_icon_touch_width=0x580a0012;
        public static final int title_bar_icon_width=0x580a0013;
        public static final int title_bar_ll_padding_orginial=0x580a0014;
        public static final int title_bar_ll_padding_top=0x580a0015;
        public static final int title_bar_no_back_left_padding=0x580a0016;
        public static final int title_bar_no_back_right_padding=0x580a0017;
        public static final int title_bar_show_back_left_padding=0x580a0018;
        public static final int title_bar_show_back_right_padding=0x580a0019;

        public dimen() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class drawable {
        public static final int alipay_text_color_selector=0x58020000;
        public static final int btn_main_background=0x58020001;
        public static final int btn_main_disable_background=0x58020002;
        public static final int btn_main_press_background=0x58020003;
        public static final int date_picker_bg=0x58020004;
        public static final int dialog_btn_press_radius_shape=0x58020005;
        public static final int ic_back=0x58020006;
        public static final int ic_back_selected=0x58020007;
        public static final int input_box_line_normal=0x58020008;
        public static final int input_delete=0x58020009;
        public static final int main_button=0x5802000a;
        public static final int main_button_color=0x5802000b;
        public static final int menu_arrow_normal=0x5802000c;
        public static final int menu_arrow_press=0x5802000d;
        public static final int notice_dialog_btn_selector=0x5802000e;
        public static final int selector_icon_back=0x5802000f;
        public static final int simple_toast_bg=0x58020010;
        public static final int table_arrow=0x58020011;
        public static final int table_square_bottom=0x58020012;
        public static final int table_square_middle=0x58020013;
        public static final int table_square_normal=0x58020014;
        public static final int table_square_top=0x58020015;
        public static final int title_bar_back_btn=0x58020016;
        public static final int title_bar_back_btn_press=0x58020017;
        public static final int title_bar_back_btn_selector=0x58020018;
        public static final int title_bar_back_btn_white=0x58020019;
        public static final int title_bar_back_btn_white_selector=0x5802001a;
        public static final int title_bar_back_press_white=0x5802001b;
        public static final int title_bar_btn_bg_selector=0x5802001c;
        public static final int title_bar_close_btn=0x5802001d;
        public static final int title_bar_close_btn_press=0x5802001e;
        public static final int title_bar_close_btn_selector=0x5802001f;
        public static final int title_bar_menu_icon_selector=0x58020020;
        public static final int title_bar_title_selector=0x58020021;
        public static final int title_progree_bar=0x58020022;
        public static final int title_progree_bar_bg=0x58020023;
        public static final int titlebar_bg=0x58020024;
        public static final int verify_item_selector=0x58020025;
        public static final int white_button_selector=0x58020026;
        public static final int white_corner_bg=0x58020027;

        public drawable() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class id {
        public static final int blue=0x5808000a;
        public static final int body=0x5808003d;
        public static final int bottom=0x58080008;
        public static final int btnContainer=0x58080016;
        public static final int button_ll=0x58080041;
        public static final int cancel=0x58080042;
        public static final int center=0x58080007;
        public static final int check_code_input=0x5808004c;
        public static final int check_code_resend=0x5808004e;
        public static final int check_code_splitter=0x5808004d;
        public static final int clearButton=0x58080017;
        public static final int content=0x5808001a;
        public static final int contentName=0x58080015;
        public static final int dark=0x58080001;
        public static final int date_dialog_cancle=0x58080038;
        public static final int date_dialog_confirm=0x58080039;
        public static final int days=0x5808003c;
        public static final int dialog_bg=0x5808003f;
        public static final int ensure=0x58080043;
        public static final int green=0x5808000b;
        public static final int lastImgBtn=0x58080018;
        public static final int lastTextView=0x58080019;
        public static final int left=0x5808000c;
        public static final int left_switch_container=0x58080023;
        public static final int line=0x58080009;
        public static final int list_root=0x58080046;
        public static final int menuList=0x5808004b;
        public static final int menu_click_icon=0x58080021;
        public static final int menu_splitter=0x58080049;
        public static final int message=0x5808003e;
        public static final int moduleMenuName=0x58080048;
        public static final int module_menu_arrow=0x58080047;
        public static final int month=0x5808003b;
        public static final int normal=0x58080000;
        public static final int scroll_view_root=0x58080045;
        public static final int sms_input=0x58080012;
        public static final int sms_other=0x58080014;
        public static final int sms_phone=0x58080011;
        public static final int sms_scroll=0x5808000f;
        public static final int sms_submit=0x58080013;
        public static final int sms_tip=0x58080010;
        public static final int switch_container=0x5808002f;
        public static final int textDecimal=0x58080004;
        public static final int textNormal=0x58080002;
        public static final int textNumber=0x58080003;
        public static final int textPassword=0x58080005;
        public static final int tip_content=0x58080044;
        public static final int titleBar=0x5808000e;
        public static final int titleText=0x5808004a;
        public static final int titleTip=0x58080040;
        public static final int title_bar_back_button=0x58080024;
        public static final int title_bar_blank_mid=0x5808002d;
        public static final int title_bar_feedback_button=0x58080028;
        public static final int title_bar_feedback_button_left_line=0x58080026;
        public static final int title_bar_feedback_button_parent=0x58080027;
        public static final int title_bar_generic_button=0x5808002e;
        public static final int title_bar_generic_button_left_line=0x5808002b;
        public static final int title_bar_generic_button_parent=0x5808002c;
        public static final int title_bar_left_button=0x58080034;
        public static final int title_bar_left_button_parent=0x58080033;
        public static final int title_bar_left_generic_button=0x5808002a;
        public static final int title_bar_left_generic_button_parent=0x58080029;
        public static final int title_bar_left_line=0x58080025;
        public static final int title_bar_progress=0x58080022;
        public static final int title_bar_right_button=0x58080037;
        public static final int title_bar_right_button_left_line=0x58080035;
        public static final int title_bar_right_button_parent=0x58080036;
        public static final int title_bar_third_button=0x58080031;
        public static final int title_bar_third_button_parent=0x58080030;
        public static final int title_bar_third_button_right_line=0x58080032;
        public static final int title_bar_title=0x5808001f;
        public static final int title_bar_title_rl=0x5808001c;
        public static final int title_bar_title_second=0x58080020;
        public static final int title_bar_top_ll=0x5808001e;
        public static final int title_bar_top_rl=0x5808001d;
        public static final int titlebar_kenel=0x5808001b;
        public static final int top=0x58080006;
        public static final int wrapper=0x5808000d;
        public static final int years=0x5808003a;

        public id() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class layout {
        public static final int activity_sms=0x58030000;
        public static final int ap_inputbox=0x58030001;
        public static final int ap_title_bar=0x58030002;
        public static final int confim_dialog_bottom_button=0x58030003;
        public static final int date_picker=0x58030004;
        public static final int generic_progress_dialog=0x58030005;
        public static final int notice_dialog_pop=0x58030006;
        public static final int simple_toast=0x58030007;
        public static final int verify_menu_activity=0x58030008;
        public static final int verify_menu_item=0x58030009;
        public static final int verify_menu_listview=0x5803000a;
        public static final int vi_sms_check_code_input=0x5803000b;
        public static final int vi_transient_notification=0x5803000c;

        public layout() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class string {
        public static final int cancel=0x58060014;
        public static final int check_code_count_down=0x58060000;
        public static final int check_code_input_name=0x58060001;
        public static final int check_code_resend=0x58060002;
        public static final int confirm=0x58060015;
        public static final int datePickerDefaultTitle=0x58060016;
        public static final int datepicker_cancel=0x58060017;
        public static final int datepicker_ok=0x58060018;
        public static final int give_up=0x58060003;
        public static final int i_know=0x58060004;
        public static final int mini_str_null=0x58060019;
        public static final int network_server_unavailable=0x58060005;
        public static final int network_unavailable=0x58060006;
        public static final int password_input_text=0x5806001a;
        public static final int retry=0x58060007;
        public static final int sms_input_hint=0x58060008;
        public static final int sms_other=0x58060009;
        public static final int sms_submit=0x5806000a;
        public static final int sms_tip=0x5806000b;
        public static final int sms_title=0x5806000c;
        public static final int titlebar_back_text=0x5806001b;
        public static final int verifyidentity_confirm=0x58060010;
        public static final int verifyidentity_wrong_data=0x58060011;
        public static final int verify_choose_others=0x5806000d;
        public static final int verify_id_authentication=0x5806000e;
        public static final int verify_menu_choose=0x5806001c;
        public static final int verify_nextstep=0x5806000f;
        public static final int vi_imagetimeout_failure=0x58060012;
        public static final int vi_imagetimeout_retry=0x58060013;

        public string() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class style {
        public static final int AppBaseTheme=0x58070001;
        public static final int AppTheme=0x58070002;
        public static final int NameDialogTheme=0x58070003;
        public static final int ProgressBarStyle=0x58070004;
        public static final int VITranslucentBaseTheme=0x58070000;
        public static final int client_application_bg=0x58070005;
        public static final int dialog_with_no_title_style_trans_bg=0x58070006;
        public static final int mainButtonStyle=0x58070007;
        public static final int simple_button_style=0x58070008;
        public static final int text_20=0x58070009;
        public static final int text_22=0x5807000a;
        public static final int text_24=0x5807000b;
        public static final int text_26=0x5807000c;
        public static final int text_30=0x5807000d;
        public static final int text_dark_gray_24=0x5807000e;
        public static final int text_light_gray_20=0x5807000f;
        public static final int text_light_gray_22=0x58070010;
        public static final int text_light_gray_24=0x58070011;
        public static final int text_light_gray_30=0x58070012;
        public static final int titlebar_button_style=0x58070013;

        public style() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
    public static final class styleable {
        public static final int[] genericInputBox={
        	0x58010000, 0x58010002, 0x58010003, 0x58010004,
        	0x58010005, 0x58010006, 0x58010007, 0x58010008,
        	0x58010009, 0x5801000a, 0x5801000b, 0x5801000c,
        	0x5801000d, 0x5801000e, 0x5801000f, 0x58010010,
        	0x58010011, 0x58010012, 0x58010013, 0x58010014,
        	0x58010015, 0x58010016, 0x58010017
        };
        public static final int genericInputBox_bgGroup=0;
        public static final int genericInputBox_bgType=21;
        public static final int genericInputBox_extraImgButtonBg=18;
        public static final int genericInputBox_funcBtnBg=8;
        public static final int genericInputBox_funcBtnVisiable=9;
        public static final int genericInputBox_inputHint=11;
        public static final int genericInputBox_inputHintTextColor=12;
        public static final int genericInputBox_inputId=7;
        public static final int genericInputBox_inputLineColor=22;
        public static final int genericInputBox_inputName=2;
        public static final int genericInputBox_inputNameImage=1;
        public static final int genericInputBox_inputNameTextColor=4;
        public static final int genericInputBox_inputNameTextSize=3;
        public static final int genericInputBox_inputTextColor=6;
        public static final int genericInputBox_inputTextSize=5;
        public static final int genericInputBox_inputType=16;
        public static final int genericInputBox_inputUnit=17;
        public static final int genericInputBox_isAlipayMoney=14;
        public static final int genericInputBox_isAlwayHide=10;
        public static final int genericInputBox_isBold=20;
        public static final int genericInputBox_maxLength=13;
        public static final int[] titleBar={
        	0x58010018, 0x58010019, 0x5801001a, 0x5801001b,
        	0x5801001c, 0x5801001d, 0x5801001e, 0x5801001f,
        	0x58010020, 0x58010021, 0x58010022, 0x58010023,
        	0x58010024
        };
        public static final int genericInputBox_separateList=19;
        public static final int genericInputBox_specialFuncImg=15;
        public static final int titleBar_ApTitleTextColor=1;
        public static final int titleBar_backButtonIcon=12;
        public static final int titleBar_genericButtonIcon=3;
        public static final int titleBar_genericButtonText=2;
        public static final int titleBar_leftButtonIcon=5;
        public static final int titleBar_leftText=4;
        public static final int titleBar_rightButtonIcon=7;
        public static final int titleBar_rightText=6;
        public static final int titleBar_showBackButton=10;
        public static final int titleBar_showGenericButton=9;
        public static final int titleBar_showSwitch=8;
        public static final int titleBar_titleText=0;
        public static final int titleBar_titleType=11;

        public styleable() {
            if (Boolean.FALSE) {
                ClassVerifier.class.toString();
            }
        }
    }
}
