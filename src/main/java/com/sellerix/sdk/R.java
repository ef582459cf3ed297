package com.sellerix.sdk;

public final class R {

    public static final class attr {
        public static final int mbkHint = 2130772374;
        public static final int mbkIcon = 2130772375;
        public static final int mbkIconColor = 2130772376;
        public static final int mbkIconSize = 2130772377;
        public static final int mbkIsCardField = 2130772378;
        public static final int mbkIsEmailInput = 2130772379;
        public static final int mbkIsNumeric = 2130772380;
        public static final int mbkIsPassword = 2130772381;
        public static final int mbkIsSingleLine = 2130772382;
        public static final int mbkMaxLength = 2130772383;
        public static final int mbkText = 2130772384;
        public static final int mbkTextColor = 2130772385;
        public static final int mbkTextMargin = 2130772386;
        public static final int mbkTextSize = 2130772387;
        public static final int mbkUseLightFont = 2130772388;
    }

    public static final class drawable {
        public static final int mk_accordian_btn_sel = 2131231137;
        public static final int mk_accordian_btn_sel_bottom = 2131231138;
        public static final int mk_accordian_btn_sel_top = 2131231139;
        public static final int mk_accordian_savedcard_sel = 2131231140;
        public static final int mk_amex = 2131231141;
        public static final int mk_button_new = 2131231142;
        public static final int mk_button_pressed_new = 2131231143;
        public static final int mk_dashed_line = 2131231144;
        public static final int mk_diners = 2131231145;
        public static final int mk_discover = 2131231146;
        public static final int mk_drawable_circle = 2131231147;
        public static final int mk_drawable_circle_blue = 2131231148;
        public static final int mk_edittext_focused = 2131231149;
        public static final int mk_edittext_normal = 2131231150;
        public static final int mk_logo_circle = 2131231151;
        public static final int mk_maestro = 2131231152;
        public static final int mk_master = 2131231153;
        public static final int mk_payment_container_bg = 2131231154;
        public static final int mk_pg_border = 2131231155;
        public static final int mk_rupay = 2131231156;
        public static final int mk_s_container = 2131231157;
        public static final int mk_sel_btn = 2131231158;
        public static final int mk_sel_btn_bottom = 2131231159;
        public static final int mk_sel_btn_top = 2131231160;
        public static final int mk_visa = 2131231161;
    }

    public static final class string {
        public static final int MBK_IC_ACCORDIAN_ARROW = 2131820545;
        public static final int MBK_IC_ACCOUNT = 2131820546;
        public static final int MBK_IC_AMEX = 2131820547;
        public static final int MBK_IC_BACK_ARROW = 2131820548;
        public static final int MBK_IC_BANK = 2131820549;
        public static final int MBK_IC_CARD = 2131820550;
        public static final int MBK_IC_CHECKBOX_BLANK = 2131820551;
        public static final int MBK_IC_CHECKBOX_CHECKED = 2131820552;
        public static final int MBK_IC_CVV = 2131820553;
        public static final int MBK_IC_DATE = 2131820554;
        public static final int MBK_IC_DINERS_CLUB = 2131820555;
        public static final int MBK_IC_DISCOVER = 2131820556;
        public static final int MBK_IC_LOCK = 2131820557;
        public static final int MBK_IC_MAESTRO = 2131820558;
        public static final int MBK_IC_MASTER_CARD = 2131820559;
        public static final int MBK_IC_MBK_WITHOUT_CIRCLE = 2131820560;
        public static final int MBK_IC_MBK_WITHOUT_CIRCLE_LARGE = 2131820561;
        public static final int MBK_IC_MBK_WITH_CIRCLE = 2131820562;
        public static final int MBK_IC_MOBILE = 2131820563;
        public static final int MBK_IC_NETBANKING = 2131820564;
        public static final int MBK_IC_PROMOCODE = 2131820565;
        public static final int MBK_IC_RADIO_BLANK = 2131820566;
        public static final int MBK_IC_RADIO_SELECTED = 2131820567;
        public static final int MBK_IC_RUPAY = 2131820568;
        public static final int MBK_IC_RUPEE = 2131820569;
        public static final int MBK_IC_SAVED_CARD = 2131820570;
        public static final int MBK_IC_VISA = 2131820571;
        public static final int add_money_wallet = 2131820670;
        public static final int add_money_wallet_partial = 2131820671;
        public static final int app_name = 2131820677;
        public static final int card_page_payto_msg = 2131820699;
        public static final int card_page_payto_msg_pg = 2131820700;
        public static final int drawerHeading = 2131820925;
        public static final int empty_field_error = 2131820927;
        public static final int enter_promo_code = 2131820931;
        public static final int have_a_promo_code = 2131820996;
        public static final int otp_login_msg = 2131821130;
        public static final int title_activity_mkauth = 2131821232;
        public static final int title_activity_pgweb_view = 2131821234;
        public static final int wallet_balance_msg = 2131821297;
        public static final int wallet_footer = 2131821298;
        public static final int wallet_pay_amount_msg = 2131821299;
    }

    public static final class style {
        public static final int MBKTxnHandlerStyle = 2131886297;
        public static final int MKSDKTheme = 2131886298;
        public static final int MKSDKTransparent = 2131886299;
        public static final int MKThemeParent = 2131886300;
        public static final int mbk_button = 2131886658;
        public static final int mbk_layout_container = 2131886659;
        public static final int mbk_main_container = 2131886660;
        public static final int mbk_secondary_button = 2131886661;
        public static final int mbk_text = 2131886662;
        public static final int mbk_textBlueHeading = 2131886663;
        public static final int mbk_textHeading = 2131886664;
        public static final int mbk_text_light = 2131886665;
        public static final int mbk_white_container = 2131886666;
    }

    public static final class layout {
        public static final int mk_activity_payment_options = 2131493095;
        public static final int mk_activity_payment_page = 2131493096;
        public static final int mk_adapter_calendar = 2131493097;
        public static final int mk_adapter_row = 2131493098;
        public static final int mk_card_layout = 2131493099;
        public static final int mk_frag_add_money_payment_opt = 2131493100;
        public static final int mk_frag_blank = 2131493101;
        public static final int mk_frag_debit_cards = 2131493102;
        public static final int mk_frag_failure = 2131493103;
        public static final int mk_frag_netbanking = 2131493104;
        public static final int mk_frag_otplogin = 2131493105;
        public static final int mk_frag_wallet_debit_confirmation = 2131493106;
        public static final int mk_frag_wallet_subscription = 2131493107;
        public static final int mk_fragment_saved_cards = 2131493108;
        public static final int mk_header = 2131493109;
        public static final int mk_layout_cvv = 2131493110;
        public static final int mk_layout_failure = 2131493111;
        public static final int mk_layout_login = 2131493112;
        public static final int mk_layout_order_summary = 2131493113;
        public static final int mk_layout_signup = 2131493114;
        public static final int mk_layout_splash = 2131493115;
        public static final int mk_loyout_credit_card = 2131493116;
        public static final int mk_netbanking_layout = 2131493117;
        public static final int mk_subs_details = 2131493118;
    }

    public static final class integer {
        public static final int mbk_options_icon_size = 2131361816;
    }

    public static final class id {
        public static final int adapterRow = 2131296373;
        public static final int btnBackToMerchant = 2131296414;
        public static final int btnGetDetailsOk = 2131296417;
        public static final int btnGoToCreateWallet = 2131296418;
        public static final int btnGoToLogin = 2131296419;
        public static final int btnNetbankingContinue = 2131296420;
        public static final int btnOtherPayOpt = 2131296421;
        public static final int btnRetry = 2131296424;
        public static final int btnSignup = 2131296426;
        public static final int btnSubmit = 2131296427;
        public static final int btnTnC = 2131296428;
        public static final int btn_have_promocode = 2131296431;
        public static final int button_savedcard_pay = 2131296440;
        public static final int cardLayoutRoot = 2131296445;
        public static final int cardPay = 2131296446;
        public static final int card_number = 2131296447;
        public static final int cbSaveCardDetails = 2131296451;
        public static final int checkBoxTnc = 2131296463;
        public static final int confPay = 2131296493;
        public static final int confirmpayment_container = 2131296495;
        public static final int confirmpayment_container_spacer = 2131296496;
        public static final int confirmpayment_heading = 2131296497;
        public static final int confirmpayment_user = 2131296498;
        public static final int container_pg1 = 2131296503;
        public static final int dot1 = 2131296652;
        public static final int dot2 = 2131296653;
        public static final int dot3 = 2131296654;
        public static final int dot4 = 2131296655;
        public static final int editEmail = 2131296659;
        public static final int editEmailOrPhone = 2131296660;
        public static final int editMobile = 2131296661;
        public static final int editOTP = 2131296662;
        public static final int editPassword = 2131296663;
        public static final int editText_cvv = 2131296664;
        public static final int edit_promocode = 2131296665;
        public static final int expMonth = 2131296695;
        public static final int expYear = 2131296696;
        public static final int failure_error = 2131296700;
        public static final int failure_heading = 2131296701;
        public static final int failure_message = 2131296702;
        public static final int header = 2131296804;
        public static final int header_id = 2131296806;
        public static final int header_text = 2131296819;
        public static final int iconLableAmount = 2131296830;
        public static final int ivAppIcon = 2131297058;
        public static final int label_bank = 2131297071;
        public static final int layoutLoader = 2131297082;
        public static final int layout_cvv_block = 2131297085;
        public static final int layout_expiry = 2131297086;
        public static final int layout_main = 2131297091;
        public static final int layout_promocode = 2131297092;
        public static final int layout_saved_cards = 2131297093;
        public static final int list_debitcards = 2131297106;
        public static final int login_container = 2131297134;
        public static final int login_container_spacer = 2131297135;
        public static final int login_heading = 2131297136;
        public static final int new_po_container = 2131297197;
        public static final int order_amount = 2131297210;
        public static final int order_amount_value = 2131297211;
        public static final int order_id = 2131297215;
        public static final int order_id_value = 2131297216;
        public static final int order_summary = 2131297217;
        public static final int otpMsg = 2131297221;
        public static final int paymentOptScrollView = 2131297235;
        public static final int paymentOptScrollViewContent = 2131297236;
        public static final int payment_frame = 2131297239;
        public static final int showSummary = 2131297481;
        public static final int spinner_netBanking = 2131297508;
        public static final int sub_add_money_amount = 2131297520;
        public static final int sub_order_amount = 2131297521;
        public static final int sub_order_amount_value = 2131297522;
        public static final int sub_order_id_value = 2131297523;
        public static final int sub_txtEndDate = 2131297524;
        public static final int sub_txtMerchantName = 2131297525;
        public static final int sub_txtProductName = 2131297526;
        public static final int sub_txtStartDate = 2131297527;
        public static final int sub_txtSubscriptionAmount = 2131297528;
        public static final int sub_wallet_balance = 2131297529;
        public static final int sub_wallet_balance_value = 2131297530;
        public static final int subsDates = 2131297534;
        public static final int subsDetails = 2131297535;
        public static final int subscriptionDetailsContainer = 2131297536;
        public static final int text_maestro_note = 2131297564;
        public static final int waitMsg = 2131297690;
        public static final int wallet_balance = 2131297693;
        public static final int wallet_balance_value = 2131297694;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165919;
        public static final int activity_padding = 2131165920;
        public static final int activity_vertical_margin = 2131165921;
        public static final int button_margin_top = 2131165934;
        public static final int center_container_margin_top = 2131165952;
        public static final int center_container_padding_bottom = 2131165953;
        public static final int center_container_padding_left = 2131165954;
        public static final int center_container_padding_right = 2131165955;
        public static final int center_container_padding_top = 2131165956;
        public static final int fields_margin_top = 2131166073;
        public static final int have_promo_icon_size = 2131166078;
        public static final int have_promo_text_size = 2131166079;
        public static final int loader_dot_size = 2131166105;
        public static final int logo_margin_left = 2131166106;
        public static final int padding_main = 2131166174;
        public static final int padding_white_container = 2131166183;
        public static final int promo_text_size = 2131166184;
    }

    public static final class color {
        public static final int mk_accordian_inner = 2131100278;
        public static final int mk_accordian_inner_prssed = 2131100279;
        public static final int mk_accordian_outer = 2131100280;
        public static final int mk_accordian_outer_prssed = 2131100281;
        public static final int mk_blue = 2131100282;
        public static final int mk_blue_text_state_list = 2131100283;
        public static final int mk_button_background_new = 2131100284;
        public static final int mk_button_bg_normal = 2131100285;
        public static final int mk_button_bg_pressed = 2131100286;
        public static final int mk_container_border = 2131100287;
        public static final int mk_have_promo_text_selector = 2131100288;
        public static final int mk_icon_color = 2131100289;
        public static final int mk_loader_grey = 2131100290;
        public static final int mk_s_btn_txt = 2131100291;
        public static final int mk_secondary_btn_text_selector = 2131100292;
        public static final int mk_text_color = 2131100293;
        public static final int mk_text_color_second = 2131100294;
        public static final int mk_text_color_semi_trans = 2131100295;
        public static final int mk_uic_accordian_bg = 2131100296;
        public static final int mk_uic_bg = 2131100297;
        public static final int mk_uic_btn_bg = 2131100298;
        public static final int mk_uic_btn_disable = 2131100299;
        public static final int mk_uic_btn_pressed = 2131100300;
        public static final int mk_uic_btn_selected = 2131100301;
        public static final int mk_uic_btn_selected_dull = 2131100302;
        public static final int mk_uic_btn_txt_normal = 2131100303;
        public static final int mk_uic_btn_txt_selected = 2131100304;
        public static final int mk_uic_header_bg = 2131100305;
        public static final int mk_uic_header_divider = 2131100306;
        public static final int mk_uic_red = 2131100307;
        public static final int mk_white = 2131100308;
    }

    public static final class array {
        public static final int mk_months = 2130903049;
    }

    public static final class raw {
        public static final int bank_mapping = 2131755008;
        public static final int mbk_icons = 2131755009;
        public static final int mobikwik_sdk_image_font = 2131755010;
    }

    public static final class styleable {
        public static final int MBKIconAttrs_mbkHint = 0;
        public static final int MBKIconAttrs_mbkIcon = 1;
        public static final int MBKIconAttrs_mbkIconColor = 2;
        public static final int MBKIconAttrs_mbkIconSize = 3;
        public static final int MBKIconAttrs_mbkIsCardField = 4;
        public static final int MBKIconAttrs_mbkIsEmailInput = 5;
        public static final int MBKIconAttrs_mbkIsNumeric = 6;
        public static final int MBKIconAttrs_mbkIsPassword = 7;
        public static final int MBKIconAttrs_mbkIsSingleLine = 8;
        public static final int MBKIconAttrs_mbkMaxLength = 9;
        public static final int MBKIconAttrs_mbkText = 10;
        public static final int MBKIconAttrs_mbkTextColor = 11;
        public static final int MBKIconAttrs_mbkTextMargin = 12;
        public static final int MBKIconAttrs_mbkTextSize = 13;
        public static final int MBKIconAttrs_mbkUseLightFont = 14;
        public static final int[] MBKIconAttrs = {R.attr.mbkHint, R.attr.mbkIcon, R.attr.mbkIconColor, R.attr.mbkIconSize, R.attr.mbkIsCardField, R.attr.mbkIsEmailInput, R.attr.mbkIsNumeric, R.attr.mbkIsPassword, R.attr.mbkIsSingleLine, R.attr.mbkMaxLength, R.attr.mbkText, R.attr.mbkTextColor, R.attr.mbkTextMargin, R.attr.mbkTextSize, R.attr.mbkUseLightFont};
    }
}
