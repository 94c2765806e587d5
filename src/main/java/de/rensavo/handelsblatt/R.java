package de.rensavo.handelsblatt;

public final class R {
    public static final class string {
        public static final int no_connection = 0x7f07001f;
        public static final int accept = 0x7f070021;
        public static final int action_bar_title_font = 0x7f070022;
        public static final int adjust_app_token = 0x7f070023;
        public static final int adjust_environment = 0x7f070024;
        public static final int adjust_menu_item_clicked = 0x7f070025;
        public static final int adjust_menu_opened = 0x7f070026;
        public static final int api_endpoint = 0x7f070027;
        public static final int app_name = 0x7f070028;
        public static final int cancel_action = 0x7f070029;
        public static final int common_android_wear_notification_needs_update_text = 0x7f070000;
        public static final int common_android_wear_update_text = 0x7f070001;
        public static final int common_android_wear_update_title = 0x7f070002;
        public static final int common_google_play_services_enable_button = 0x7f070003;
        public static final int common_google_play_services_enable_text = 0x7f070004;
        public static final int common_google_play_services_enable_title = 0x7f070005;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070006;
        public static final int common_google_play_services_install_button = 0x7f070007;
        public static final int common_google_play_services_install_text_phone = 0x7f070008;
        public static final int common_google_play_services_install_text_tablet = 0x7f070009;
        public static final int common_google_play_services_install_title = 0x7f07000a;
        public static final int common_google_play_services_invalid_account_text = 0x7f07000b;
        public static final int common_google_play_services_invalid_account_title = 0x7f07000c;
        public static final int common_google_play_services_needs_enabling_title = 0x7f07000d;
        public static final int common_google_play_services_network_error_text = 0x7f07000e;
        public static final int common_google_play_services_network_error_title = 0x7f07000f;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f070010;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f070011;
        public static final int common_google_play_services_notification_ticker = 0x7f070012;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f070013;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f070014;
        public static final int common_google_play_services_unknown_issue = 0x7f070015;
        public static final int common_google_play_services_unsupported_text = 0x7f070016;
        public static final int common_google_play_services_unsupported_title = 0x7f070017;
        public static final int common_google_play_services_update_button = 0x7f070018;
        public static final int common_google_play_services_update_text = 0x7f070019;
        public static final int common_google_play_services_update_title = 0x7f07001a;
        public static final int common_open_on_phone = 0x7f07001b;
        public static final int common_signin_button_text = 0x7f07001c;
        public static final int common_signin_button_text_long = 0x7f07001d;
        public static final int commono_google_play_services_api_unavailable_text = 0x7f07001e;
        public static final int create_calendar_message = 0x7f07002a;
        public static final int create_calendar_title = 0x7f07002b;
        public static final int decline = 0x7f07002c;
        public static final int dl_host = 0x7f07002d;
        public static final int dl_scheme = 0x7f07002e;
        public static final int drawer_close = 0x7f07002f;
        public static final int drawer_open = 0x7f070030;
        public static final int first_section_font = 0x7f070031;
        public static final int handslsblatt_title = 0x7f070032;
        public static final int hockey_application_identifier = 0x7f070033;
        public static final int hockey_crash_mode = 0x7f070034;
        public static final int infonline_offer_identifier = 0x7f070035;
        public static final int install_action = 0x7f070036;
        public static final int news_feed_endpoint = 0x7f070037;
        public static final int news_feed_relative_url = 0x7f070038;
        public static final int no_whatsapp_installed = 0x7f070039;
        public static final int page_id = 0x7f07003a;
        public static final int parse_application_id = 0x7f07003b;
        public static final int parse_client_key = 0x7f07003c;
        public static final int password = 0x7f07003d;
        public static final int retry_action = 0x7f07003e;
        public static final int retry_message = 0x7f07003f;
        public static final int search = 0x7f070040;
        public static final int search_base_url = 0x7f070041;
        public static final int search_hint = 0x7f070042;
        public static final int second_section_font = 0x7f070043;
        public static final int slow_connection = 0x7f070020;
        public static final int store_picture_message = 0x7f070044;
        public static final int store_picture_title = 0x7f070045;
        public static final int username = 0x7f070046;
        public static final int widget_breaking_news_name = 0x7f070047;
        public static final int widget_no_news = 0x7f070048;
    }

    public static final class xml {
        public static final int widget_breaking_news_4x1_info = 0x7f050000;
    }

    public static final class style {
        public static final int HandelsblattTheme = 0x7f0d0000;
        public static final int HandelsblattTheme_ActionBar = 0x7f0d0001;
        public static final int HandelsblattTheme_ActionBar_TitleTextStyle = 0x7f0d0002;
        public static final int HandelsblattTheme_ArticlePage = 0x7f0d0003;
        public static final int Theme_IAPTheme = 0x7f0d0004;
        public static final int invitationDialogTheme = 0x7f0d0005;
    }

    public static final class styleable {
        public static final int AdsAttrs[] = {0x7f010001, 0x7f010002, 0x7f010003};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView[] = {0x7f010004, 0x7f010005, 0x7f010006};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f060000;
        public static final int infonline_lib_config = 0x7f060001;
    }

    public static final class menu {
        public static final int actionbar_menu_main = 0x7f0e0000;
        public static final int actionbar_menu_search = 0x7f0e0001;
    }

    public static final class layout {
        public static final int actionbar_search = 0x7f030000;
        public static final int activity_article = 0x7f030001;
        public static final int activity_interrogare_survey = 0x7f030002;
        public static final int activity_kill_switch = 0x7f030003;
        public static final int activity_main = 0x7f030004;
        public static final int activity_search = 0x7f030005;
        public static final int activity_splash = 0x7f030006;
        public static final int drawer_list_footer = 0x7f030007;
        public static final int drawer_list_search = 0x7f030008;
        public static final int fragment_article = 0x7f030009;
        public static final int invitation_dialog = 0x7f03000a;
        public static final int onesignal_bgimage_notif_layout = 0x7f03000b;
        public static final int view_loading_overlay = 0x7f03000c;
        public static final int view_navigation_list_item = 0x7f03000d;
        public static final int widget_breaking_news = 0x7f03000e;
    }

    public static final class integer {
        public static final int action_bar_text_size = 0x7f090001;
        public static final int google_play_services_version = 0x7f090002;
        public static final int site_id = 0x7f090003;
        public static final int widget_max_lines = 0x7f090000;
    }

    public static final class id {
        public static final int calligraphy_tag_id = 0x7f0c0000;
        public static final int adjust_height = 0x7f0c0001;
        public static final int adjust_width = 0x7f0c0002;
        public static final int none = 0x7f0c0003;
        public static final int article_WebView = 0x7f0c0005;
        public static final int search_SearchInput = 0x7f0c0004;
        public static final int reloadButton = 0x7f0c0006;
        public static final int surveyWebView = 0x7f0c0007;
        public static final int cancelSurveyButton = 0x7f0c0008;
        public static final int loadingBar = 0x7f0c0009;
        public static final int webview = 0x7f0c000a;
        public static final int drawer_Layout = 0x7f0c000b;
        public static final int main_activity_content_container = 0x7f0c000c;
        public static final int main_activity_view_pager = 0x7f0c000d;
        public static final int main_activity_drawer_list = 0x7f0c000e;
        public static final int swipe_refresh_layout = 0x7f0c000f;
        public static final int search_RootLayout = 0x7f0c0010;
        public static final int search_WebView = 0x7f0c0011;
        public static final int search_OverlayView = 0x7f0c0012;
        public static final int splashLogo = 0x7f0c0013;
        public static final int adInterstitial = 0x7f0c0014;
        public static final int navigation_search_input = 0x7f0c0015;
        public static final int article_webview = 0x7f0c0016;
        public static final int article_overlay = 0x7f0c0017;
        public static final int agofLogo = 0x7f0c0018;
        public static final int scrollingContent = 0x7f0c0019;
        public static final int invitationTitle = 0x7f0c001a;
        public static final int invitationText = 0x7f0c001b;
        public static final int buttonContainerLayout = 0x7f0c001c;
        public static final int doNotParticipateButton = 0x7f0c001d;
        public static final int participateButton = 0x7f0c001e;
        public static final int neverParticipateButton = 0x7f0c001f;
        public static final int os_bgimage_notif_bgimage = 0x7f0c0020;
        public static final int os_bgimage_notif_title = 0x7f0c0021;
        public static final int os_bgimage_notif_body = 0x7f0c0022;
        public static final int navigation_item_title_text_view = 0x7f0c0023;
        public static final int navigation_item_accent_divider = 0x7f0c0024;
        public static final int navigation_item_simple_divider = 0x7f0c0025;
        public static final int widgetLayout = 0x7f0c0026;
        public static final int widgetHeadline = 0x7f0c0027;
        public static final int widgetData = 0x7f0c0028;
        public static final int menu_main_search = 0x7f0c0029;
        public static final int menu_search_input = 0x7f0c002a;
    }

    public static final class drawable {
        public static final int appicon = 0x7f020000;
        public static final int aw_logo_actionbar = 0x7f020001;
        public static final int aw_logo_splash = 0x7f020002;
        public static final int btn_donotparticipate = 0x7f020003;
        public static final int btn_donotparticipate_pressed = 0x7f020004;
        public static final int btn_participate = 0x7f020005;
        public static final int btn_participate_pressed = 0x7f020006;
        public static final int button_donotparticipate_selector = 0x7f020007;
        public static final int button_participate_selector = 0x7f020008;
        public static final int common_full_open_on_phone = 0x7f020009;
        public static final int common_ic_googleplayservices = 0x7f02000a;
        public static final int common_signin_btn_icon_dark = 0x7f02000b;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000e;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02000f;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020010;
        public static final int common_signin_btn_icon_focus_light = 0x7f020011;
        public static final int common_signin_btn_icon_light = 0x7f020012;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020013;
        public static final int common_signin_btn_icon_normal_light = 0x7f020014;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020015;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020016;
        public static final int common_signin_btn_text_dark = 0x7f020017;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001a;
        public static final int common_signin_btn_text_disabled_light = 0x7f02001b;
        public static final int common_signin_btn_text_focus_dark = 0x7f02001c;
        public static final int common_signin_btn_text_focus_light = 0x7f02001d;
        public static final int common_signin_btn_text_light = 0x7f02001e;
        public static final int common_signin_btn_text_normal_dark = 0x7f02001f;
        public static final int common_signin_btn_text_normal_light = 0x7f020020;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020021;
        public static final int common_signin_btn_text_pressed_light = 0x7f020022;
        public static final int ic_action_interrogare_cancel = 0x7f020023;
        public static final int ic_action_interrogare_refresh = 0x7f020024;
        public static final int ic_back = 0x7f020025;
        public static final int ic_drawer = 0x7f020026;
        public static final int ic_menu = 0x7f020027;
        public static final int ic_os_notification_fallback_white_24dp = 0x7f020028;
        public static final int ic_plusone_medium_off_client = 0x7f020029;
        public static final int ic_plusone_small_off_client = 0x7f02002a;
        public static final int ic_plusone_standard_off_client = 0x7f02002b;
        public static final int ic_plusone_tall_off_client = 0x7f02002c;
        public static final int ic_search = 0x7f02002d;
        public static final int ic_search_drawer = 0x7f02002e;
        public static final int ic_stat_onesignal_default = 0x7f02002f;
        public static final int logo = 0x7f020030;
        public static final int round_dialog = 0x7f020031;
        public static final int widget_background = 0x7f020032;
    }

    public static final class dimen {
        public static final int action_bar_height = 0x7f0b0000;
        public static final int nav_drawer_item_horizontal_padding = 0x7f0b0001;
        public static final int nav_drawer_item_text_size = 0x7f0b0002;
        public static final int nav_drawer_item_vertical_padding = 0x7f0b0003;
        public static final int nav_drawer_right_padding = 0x7f0b0004;
        public static final int nav_drawer_search_padding = 0x7f0b0005;
        public static final int nav_drawer_width = 0x7f0b0006;
        public static final int navigation_footer_height = 0x7f0b0007;
        public static final int navigation_section_height = 0x7f0b0008;
        public static final int navigation_section_padding = 0x7f0b0009;
        public static final int navigation_section_search = 0x7f0b000a;
        public static final int search_section_height = 0x7f0b000b;
        public static final int web_page_margin = 0x7f0b000c;
    }

    public static final class color {
        public static final int dimmed_white = 0x7f0a000f;
        public static final int cool_grey = 0x7f0a000e;
        public static final int neutral_grey = 0x7f0a0016;
        public static final int actionbar_color = 0x7f0a0001;
        public static final int statusbar_color = 0x7f0a0019;
        public static final int white = 0x7f0a001c;
        public static final int black = 0x7f0a0003;
        public static final int search_text_color = 0x7f0a0018;
        public static final int actionbar_text_color = 0x7f0a0002;
        public static final int search_border_color = 0x7f0a0017;
        public static final int common_action_bar_splitter = 0x7f0a0004;
        public static final int common_signin_btn_dark_text_default = 0x7f0a0005;
        public static final int common_signin_btn_dark_text_disabled = 0x7f0a0006;
        public static final int common_signin_btn_dark_text_focused = 0x7f0a0007;
        public static final int common_signin_btn_dark_text_pressed = 0x7f0a0008;
        public static final int common_signin_btn_default_background = 0x7f0a0009;
        public static final int common_signin_btn_light_text_default = 0x7f0a000a;
        public static final int common_signin_btn_light_text_disabled = 0x7f0a000b;
        public static final int common_signin_btn_light_text_focused = 0x7f0a000c;
        public static final int common_signin_btn_light_text_pressed = 0x7f0a000d;
        public static final int navigation_background_white = 0x7f0a0012;
        public static final int navigation_background_light_grey = 0x7f0a0011;
        public static final int navigation_background_dark_grey = 0x7f0a0010;
        public static final int navigation_section_divider_color = 0x7f0a0013;
        public static final int navigation_section_text_color = 0x7f0a0014;
        public static final int transparent_actionbar_text_color = 0x7f0a001b;
        public static final int accent_color = 0x7f0a0000;
        public static final int swipe_refresh_color = 0x7f0a001a;
        public static final int common_signin_btn_text_dark = 0x7f0a001d;
        public static final int common_signin_btn_text_light = 0x7f0a001e;
        public static final int navigation_service_text_color = 0x7f0a0015;
        public static final int navigation_item_view_text_color = 0x7f0a001f;
        public static final int navigation_item_view_text_color_service = 0x7f0a0020;
    }

    public static final class bool {
        public static final int allow_landscape = 0x7f080000;
        public static final int use_e2e = 0x7f080001;
        public static final int uses_hockey = 0x7f080002;
    }

    public static final class attr {
        public static final int fontPath = 0x7f010000;
        public static final int adSize = 0x7f010001;
        public static final int adSizes = 0x7f010002;
        public static final int adUnitId = 0x7f010003;
        public static final int imageAspectRatioAdjust = 0x7f010004;
        public static final int imageAspectRatio = 0x7f010005;
        public static final int circleCrop = 0x7f010006;
    }

    public static final class anim {
        public static final int external_url_transition_in = 0x7f040000;
        public static final int external_url_transition_out = 0x7f040001;
        public static final int material_transition_in = 0x7f040004;
        public static final int material_transition_out = 0x7f040005;
        public static final int no_animation = 0x7f040006;
        public static final int fade_in = 0x7f040002;
        public static final int fade_out = 0x7f040003;
    }
}
