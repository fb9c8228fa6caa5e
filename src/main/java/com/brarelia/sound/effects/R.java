package com.brarelia.sound.effects;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int timer = 0x7f030000;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060021;

        public static final int coloChipmunkLightBlue = 0x7f06002e;

        public static final int coloPixBayGreen1 = 0x7f06002f;

        public static final int colorAStudioBg = 0x7f060030;

        public static final int colorAStudioIcons1 = 0x7f060031;

        public static final int colorAStudioIcons2 = 0x7f060032;

        public static final int colorAStudioMenu1 = 0x7f060033;

        public static final int colorAStudioMenu2 = 0x7f060034;

        public static final int colorAStudioMenu3 = 0x7f060035;

        public static final int colorAccent = 0x7f060036;

        public static final int colorAdobeBlackBG = 0x7f060037;

        public static final int colorAdobeBlackLine1 = 0x7f060038;

        public static final int colorAdobeWhiteText1 = 0x7f060039;

        public static final int colorAmazonBlack = 0x7f06003a;

        public static final int colorAmazonBlue = 0x7f06003b;

        public static final int colorAmazonBlue25 = 0x7f06003c;

        public static final int colorAmazonBlueIcon = 0x7f06003d;

        public static final int colorAmazonBottom = 0x7f06003e;

        public static final int colorAmazonGray = 0x7f06003f;

        public static final int colorBackground1st = 0x7f060040;

        public static final int colorBackground2nd = 0x7f060041;

        public static final int colorBackground3 = 0x7f060042;

        public static final int colorBackground4 = 0x7f060043;

        public static final int colorBackground5 = 0x7f060044;

        public static final int colorBackground6 = 0x7f060045;

        public static final int colorBeginMenuBg = 0x7f060046;

        public static final int colorBgBlack1 = 0x7f060047;

        public static final int colorBgBlack2 = 0x7f060048;

        public static final int colorBgBlack3 = 0x7f060049;

        public static final int colorBinAncYellow = 0x7f06004a;

        public static final int colorBlack19 = 0x7f06004b;

        public static final int colorBlack30 = 0x7f06004c;

        public static final int colorBlack33 = 0x7f06004d;

        public static final int colorBlack34 = 0x7f06004e;

        public static final int colorBlue1 = 0x7f06004f;

        public static final int colorBlueIcon1 = 0x7f060050;

        public static final int colorBrownBg1 = 0x7f060051;

        public static final int colorBtn1End = 0x7f060052;

        public static final int colorBtn1Start = 0x7f060053;

        public static final int colorBtn2End = 0x7f060054;

        public static final int colorBtn2Start = 0x7f060055;

        public static final int colorChipmunkBlack = 0x7f060056;

        public static final int colorChipmunkBlue = 0x7f060057;

        public static final int colorChipmunkGray1 = 0x7f060058;

        public static final int colorChipmunkGray2 = 0x7f060059;

        public static final int colorChipmunkGreen = 0x7f06005a;

        public static final int colorChipmunkGreen25 = 0x7f06005b;

        public static final int colorChipmunkGreen50 = 0x7f06005c;

        public static final int colorChipmunkOrange = 0x7f06005d;

        public static final int colorChipmunkWhite = 0x7f06005e;

        public static final int colorEndMenuBg = 0x7f06005f;

        public static final int colorFBCardBlack = 0x7f060060;

        public static final int colorFBGrayBlue = 0x7f060061;

        public static final int colorFBIconsBlack = 0x7f060062;

        public static final int colorFBIconsBlue = 0x7f060063;

        public static final int colorFBMenuBlack = 0x7f060064;

        public static final int colorFBMusicBlue1 = 0x7f060065;

        public static final int colorFBMusicBlue125 = 0x7f060066;

        public static final int colorFBMusicBlue150 = 0x7f060067;

        public static final int colorFBMusicTurquoise1 = 0x7f060068;

        public static final int colorFBNotifyRed = 0x7f060069;

        public static final int colorFBPostBlack = 0x7f06006a;

        public static final int colorFxBlue1 = 0x7f06006b;

        public static final int colorFxBlue2 = 0x7f06006c;

        public static final int colorGold1 = 0x7f06006d;

        public static final int colorGold2 = 0x7f06006e;

        public static final int colorGold3 = 0x7f06006f;

        public static final int colorGold4 = 0x7f060070;

        public static final int colorGradientBlue1 = 0x7f060071;

        public static final int colorGradientBlue2 = 0x7f060072;

        public static final int colorGradientBlue3 = 0x7f060073;

        public static final int colorGradientRed1 = 0x7f060074;

        public static final int colorGradientRose1 = 0x7f060075;

        public static final int colorGradientRose2 = 0x7f060076;

        public static final int colorGradientViolet1 = 0x7f060077;

        public static final int colorGradientViolet2 = 0x7f060078;

        public static final int colorGray = 0x7f060079;

        public static final int colorGray1 = 0x7f06007a;

        public static final int colorGray2 = 0x7f06007b;

        public static final int colorGray3 = 0x7f06007c;

        public static final int colorGreen = 0x7f06007d;

        public static final int colorGreen16 = 0x7f06007e;

        public static final int colorGreen2 = 0x7f06007f;

        public static final int colorGreen225 = 0x7f060080;

        public static final int colorGreen25 = 0x7f060081;

        public static final int colorHashtagAppBlueBg = 0x7f060082;

        public static final int colorHashtagAppShadow = 0x7f060083;

        public static final int colorLightBlackBg1 = 0x7f060084;

        public static final int colorMaterial600F1 = 0x7f060085;

        public static final int colorMaterial600F10 = 0x7f060086;

        public static final int colorMaterial600F11 = 0x7f060087;

        public static final int colorMaterial600F12 = 0x7f060088;

        public static final int colorMaterial600F13 = 0x7f060089;

        public static final int colorMaterial600F14 = 0x7f06008a;

        public static final int colorMaterial600F15 = 0x7f06008b;

        public static final int colorMaterial600F16 = 0x7f06008c;

        public static final int colorMaterial600F2 = 0x7f06008d;

        public static final int colorMaterial600F3 = 0x7f06008e;

        public static final int colorMaterial600F4 = 0x7f06008f;

        public static final int colorMaterial600F5 = 0x7f060090;

        public static final int colorMaterial600F6 = 0x7f060091;

        public static final int colorMaterial600F7 = 0x7f060092;

        public static final int colorMaterial600F8 = 0x7f060093;

        public static final int colorMaterial600F9 = 0x7f060094;

        public static final int colorNotes1 = 0x7f060095;

        public static final int colorNotes2 = 0x7f060096;

        public static final int colorNotes3 = 0x7f060097;

        public static final int colorNotes4 = 0x7f060098;

        public static final int colorNotes5 = 0x7f060099;

        public static final int colorNotes6 = 0x7f06009a;

        public static final int colorNotes7 = 0x7f06009b;

        public static final int colorNotificationBar = 0x7f06009c;

        public static final int colorPrimary = 0x7f06009d;

        public static final int colorPrimaryDark = 0x7f06009e;

        public static final int colorRed = 0x7f06009f;

        public static final int colorRed16 = 0x7f0600a0;

        public static final int colorRoseGold1 = 0x7f0600a1;

        public static final int colorRoseGold2 = 0x7f0600a2;

        public static final int colorRoseGold3 = 0x7f0600a3;

        public static final int colorRoseGold4 = 0x7f0600a4;

        public static final int colorRoseGold5 = 0x7f0600a5;

        public static final int colorRoseGold525 = 0x7f0600a6;

        public static final int colorRoyalBlue1 = 0x7f0600a7;

        public static final int colorRoyalDarkBlue = 0x7f0600a8;

        public static final int colorSkyBlue = 0x7f0600a9;

        public static final int colorSkyBlue25 = 0x7f0600aa;

        public static final int colorSoundCloudOrange = 0x7f0600ab;

        public static final int colorSoundCloudYellow = 0x7f0600ac;

        public static final int colorSwitchOff = 0x7f0600ad;

        public static final int colorTransparent = 0x7f0600ae;

        public static final int colorTurquoise1 = 0x7f0600af;

        public static final int colorUsFlagBlue = 0x7f0600b0;

        public static final int colorUsFlagRed = 0x7f0600b1;

        public static final int colorViolet = 0x7f0600b2;

        public static final int colorWhite = 0x7f0600b3;

        public static final int colorWhite08 = 0x7f0600b4;

        public static final int colorWhite3 = 0x7f0600b5;

        public static final int colorWhite4 = 0x7f0600b6;

        public static final int colorWhite7 = 0x7f0600b7;

        public static final int colorWhite9 = 0x7f0600b8;

        public static final int colorWhiteAmazon = 0x7f0600b9;

        public static final int colorWhiteBg1 = 0x7f0600ba;

        public static final int colorWhiteBg2 = 0x7f0600bb;

        public static final int colorWhiteBg3 = 0x7f0600bc;

        public static final int colorWhiteEC = 0x7f0600bd;

        public static final int colorWhiteLine1 = 0x7f0600be;

        public static final int colorWinDarkBlue = 0x7f0600bf;

        public static final int colorWinDarkPink = 0x7f0600c0;

        public static final int colorWinDarkPurple = 0x7f0600c1;

        public static final int colorWinLightBlue = 0x7f0600c2;

        public static final int colorWinLightPink1 = 0x7f0600c3;

        public static final int colorWinLightPink2 = 0x7f0600c4;

        public static final int colorWindows10BG = 0x7f0600c5;

        public static final int colorWindows10Blue = 0x7f0600c6;

        public static final int colorWindows10GrayRec = 0x7f0600c7;

        public static final int colorWindows10GrayTxt = 0x7f0600c8;

        public static final int colorWindows10GrayTxt2 = 0x7f0600c9;

        public static final int colorYellow = 0x7f0600ca;

        public static final int colorYellow25 = 0x7f0600cb;

        public static final int color_fx_gray_txt = 0x7f0600cc;

        public static final int color_light_blue_1 = 0x7f0600cd;

        public static final int purple_200 = 0x7f0602ee;

        public static final int purple_500 = 0x7f0602ef;

        public static final int purple_700 = 0x7f0602f0;

        public static final int teal_200 = 0x7f0602fd;

        public static final int teal_700 = 0x7f0602fe;

        public static final int white = 0x7f060301;
    }

    public static final class dimen {
        private dimen() {}

        public static final int banner_height = 0x7f070052;
    }

    public static final class drawable {
        private drawable() {}

        public static final int app_desktop_icon = 0x7f080072;

        public static final int arrow_back_icon = 0x7f080073;

        public static final int banner_fart_sound_effects = 0x7f080076;

        public static final int bg_book_items_container = 0x7f080077;

        public static final int bg_book_name = 0x7f080078;

        public static final int bg_bottom_nav_bar = 0x7f080079;

        public static final int bg_broker_base_part_1 = 0x7f08007a;

        public static final int bg_broker_base_part_2 = 0x7f08007b;

        public static final int bg_brokers_container = 0x7f08007c;

        public static final int bg_download_book = 0x7f08007d;

        public static final int bg_download_btn_base = 0x7f08007e;

        public static final int bg_download_btn_container = 0x7f08007f;

        public static final int bg_forward_arrow_cta_card = 0x7f080080;

        public static final int bg_frequently_asked_questions = 0x7f080081;

        public static final int bg_get_started = 0x7f080082;

        public static final int bg_get_started_bin_anc = 0x7f080083;

        public static final int bg_home_app_logo_name = 0x7f080084;

        public static final int bg_home_title_card = 0x7f080085;

        public static final int bg_list_apps = 0x7f080086;

        public static final int bg_open_real_account = 0x7f080087;

        public static final int bg_read_review = 0x7f080088;

        public static final int bg_reading_online = 0x7f080089;

        public static final int bg_ripple_bottom_nav_bar = 0x7f08008a;

        public static final int bg_ripple_cover_transparent = 0x7f08008b;

        public static final int bg_ripple_cta_btn = 0x7f08008c;

        public static final int bg_ripple_list_items = 0x7f08008d;

        public static final int bg_ripple_top_nav_bar = 0x7f08008e;

        public static final int bg_search_top_nav_bar = 0x7f08008f;

        public static final int bg_spinner = 0x7f080090;

        public static final int bg_spinner_stroke = 0x7f080091;

        public static final int bg_title_blue = 0x7f080092;

        public static final int bg_upgrade_now = 0x7f080093;

        public static final int bg_x4_curve_square = 0x7f080094;

        public static final int blue_title_card_bg = 0x7f080095;

        public static final int curve_x2_main_page = 0x7f08009e;

        public static final int header_bg = 0x7f0800a4;

        public static final int home_bar_icon = 0x7f0800a5;

        public static final int home_icon = 0x7f0800a6;

        public static final int ic_add = 0x7f0800a7;

        public static final int ic_add_to_home_screen = 0x7f0800a8;

        public static final int ic_air_horn = 0x7f0800a9;

        public static final int ic_alpha_m_studio = 0x7f0800aa;

        public static final int ic_animal_sounds = 0x7f0800ab;

        public static final int ic_arrow_back = 0x7f0800ac;

        public static final int ic_arrow_drop_down_menu = 0x7f0800ad;

        public static final int ic_arrow_forward = 0x7f0800ae;

        public static final int ic_arrow_forward_black = 0x7f0800af;

        public static final int ic_baby_sneeze = 0x7f0800b0;

        public static final int ic_bar_arrow_back = 0x7f0800b1;

        public static final int ic_bar_arrow_back_blue = 0x7f0800b2;

        public static final int ic_bar_close = 0x7f0800b3;

        public static final int ic_bar_close_blue = 0x7f0800b4;

        public static final int ic_bar_close_selected_night = 0x7f0800b5;

        public static final int ic_bar_copyright = 0x7f0800b6;

        public static final int ic_bar_copyright_outline = 0x7f0800b7;

        public static final int ic_bar_help_outline = 0x7f0800b8;

        public static final int ic_bar_help_outline_selected = 0x7f0800b9;

        public static final int ic_bar_home = 0x7f0800ba;

        public static final int ic_bar_home_outline = 0x7f0800bb;

        public static final int ic_bar_info = 0x7f0800bc;

        public static final int ic_bar_info_outline = 0x7f0800bd;

        public static final int ic_bar_outline_share = 0x7f0800be;

        public static final int ic_bar_search = 0x7f0800bf;

        public static final int ic_bar_search_blue = 0x7f0800c0;

        public static final int ic_bar_share = 0x7f0800c1;

        public static final int ic_baseline_copyright = 0x7f0800c2;

        public static final int ic_bookmark = 0x7f0800c3;

        public static final int ic_breaking = 0x7f0800c4;

        public static final int ic_burp = 0x7f0800c5;

        public static final int ic_car = 0x7f0800c6;

        public static final int ic_cash_on_delivery_calculator = 0x7f0800c7;

        public static final int ic_check_circle = 0x7f0800c8;

        public static final int ic_clapping = 0x7f0800c9;

        public static final int ic_door_bell = 0x7f0800cb;

        public static final int ic_e_com_simulator = 0x7f0800cc;

        public static final int ic_e_commerce_calculator = 0x7f0800cd;

        public static final int ic_facebook = 0x7f0800ce;

        public static final int ic_fart_song = 0x7f0800cf;

        public static final int ic_fart_sound = 0x7f0800d0;

        public static final int ic_favorite_border = 0x7f0800d1;

        public static final int ic_favorite_border_black = 0x7f0800d2;

        public static final int ic_favorite_red = 0x7f0800d3;

        public static final int ic_forex_trading_library_free = 0x7f0800d4;

        public static final int ic_gun = 0x7f0800d5;

        public static final int ic_hair_clipper = 0x7f0800d6;

        public static final int ic_hair_dryer = 0x7f0800d7;

        public static final int ic_half_star = 0x7f0800d8;

        public static final int ic_helicopter = 0x7f0800d9;

        public static final int ic_info = 0x7f0800da;

        public static final int ic_info_outline = 0x7f0800db;

        public static final int ic_instagram = 0x7f0800dc;

        public static final int ic_language = 0x7f0800de;

        public static final int ic_laughing = 0x7f0800df;

        public static final int ic_launcher_background = 0x7f0800e0;

        public static final int ic_launcher_foreground = 0x7f0800e1;

        public static final int ic_loop_repeat = 0x7f0800e2;

        public static final int ic_loop_repeat_one = 0x7f0800e3;

        public static final int ic_man_cough = 0x7f0800e7;

        public static final int ic_man_sneeze = 0x7f0800e8;

        public static final int ic_media_next = 0x7f0800e9;

        public static final int ic_media_previous = 0x7f0800ea;

        public static final int ic_memo_notepad = 0x7f0800eb;

        public static final int ic_menu = 0x7f0800ec;

        public static final int ic_most_popular_hashtags = 0x7f0800ed;

        public static final int ic_notifications_active = 0x7f0800f2;

        public static final int ic_outline_arrow_drop_down_circle = 0x7f0800f3;

        public static final int ic_outline_share_bar = 0x7f0800f4;

        public static final int ic_palette = 0x7f0800f5;

        public static final int ic_pinterest = 0x7f0800f6;

        public static final int ic_police = 0x7f0800f7;

        public static final int ic_round_arrow_forward_cta = 0x7f0800f8;

        public static final int ic_round_audio_track = 0x7f0800f9;

        public static final int ic_round_fiber_manual_record = 0x7f0800fa;

        public static final int ic_round_insert_chart = 0x7f0800fb;

        public static final int ic_round_loop = 0x7f0800fc;

        public static final int ic_round_military_tech = 0x7f0800fd;

        public static final int ic_round_pause = 0x7f0800fe;

        public static final int ic_round_refresh = 0x7f0800ff;

        public static final int ic_round_stop = 0x7f080100;

        public static final int ic_round_timer = 0x7f080101;

        public static final int ic_round_timer_off = 0x7f080102;

        public static final int ic_save_alt = 0x7f080103;

        public static final int ic_scary = 0x7f080104;

        public static final int ic_scissors = 0x7f080105;

        public static final int ic_screaming = 0x7f080106;

        public static final int ic_share = 0x7f080107;

        public static final int ic_share_bar = 0x7f080108;

        public static final int ic_star_border_gold = 0x7f080109;

        public static final int ic_star_gold = 0x7f08010a;

        public static final int ic_star_half_gold = 0x7f08010b;

        public static final int ic_step_one = 0x7f08010c;

        public static final int ic_step_two = 0x7f08010d;

        public static final int ic_stun_gun = 0x7f08010e;

        public static final int ic_tec_library = 0x7f08010f;

        public static final int ic_telegram = 0x7f080110;

        public static final int ic_tiktok = 0x7f080111;

        public static final int ic_toilet_flushing = 0x7f080112;

        public static final int ic_tv_radio = 0x7f080113;

        public static final int ic_twitter = 0x7f080114;

        public static final int ic_women_cough = 0x7f080115;

        public static final int ic_women_sneeze = 0x7f080116;

        public static final int ic_x_close = 0x7f080117;

        public static final int ic_yellow_giftcard = 0x7f080118;

        public static final int icon_round_play = 0x7f080119;

        public static final int install_bg = 0x7f08011a;

        public static final int like_thumb_up_alt_icon = 0x7f08011b;

        public static final int list_top_white_left_card_bg = 0x7f08011c;

        public static final int list_top_white_right_card_bg = 0x7f08011d;

        public static final int menu_icon = 0x7f080130;

        public static final int my_progress_bar = 0x7f080156;

        public static final int navigation_view_item_icon_tint = 0x7f080158;

        public static final int navigation_view_item_text_color = 0x7f080159;

        public static final int new_bg = 0x7f08015a;

        public static final int num_1_black_icon = 0x7f080167;

        public static final int num_1_blue_icon = 0x7f080168;

        public static final int num_2_black_icon = 0x7f080169;

        public static final int num_2_blue_icon = 0x7f08016a;

        public static final int num_3_black_icon = 0x7f08016b;

        public static final int num_3_blue_icon = 0x7f08016c;

        public static final int num_4_black_icon = 0x7f08016d;

        public static final int num_4_blue_icon = 0x7f08016e;

        public static final int num_5_black_icon = 0x7f08016f;

        public static final int num_5_blue_icon = 0x7f080170;

        public static final int num_6_black_icon = 0x7f080171;

        public static final int num_6_blue_icon = 0x7f080172;

        public static final int onclick_about_icon = 0x7f080173;

        public static final int onclick_arrow_back_icon = 0x7f080174;

        public static final int onclick_close_icon = 0x7f080175;

        public static final int onclick_close_icon_night = 0x7f080176;

        public static final int onclick_copyright_icon = 0x7f080177;

        public static final int onclick_help_icon = 0x7f080178;

        public static final int onclick_home_icon = 0x7f080179;

        public static final int onclick_ic_like = 0x7f08017a;

        public static final int onclick_info_icon = 0x7f08017b;

        public static final int onclick_search_icon = 0x7f08017c;

        public static final int onclick_share_icon = 0x7f08017d;

        public static final int onclick_star_icon = 0x7f08017e;

        public static final int outline_home_bar_icon = 0x7f08017f;

        public static final int outline_star_bar_icon = 0x7f080180;

        public static final int play_outline_icon = 0x7f080181;

        public static final int rectangle_home_logo_name = 0x7f080182;

        public static final int rectangle_list_apps = 0x7f080183;

        public static final int ripple_ads_cards_bg_book = 0x7f080184;

        public static final int ripple_back_card_bg = 0x7f080185;

        public static final int ripple_back_next_cards_bg = 0x7f080186;

        public static final int ripple_cta_cards_bg = 0x7f080187;

        public static final int ripple_home_cards_bg = 0x7f080188;

        public static final int ripple_home_cards_bg_test = 0x7f080189;

        public static final int ripple_my_app_banner_ad = 0x7f08018a;

        public static final int ripple_next_card_bg = 0x7f08018b;

        public static final int ripple_remove_ads_bg = 0x7f08018c;

        public static final int ripple_transparent_logo_cards_bg = 0x7f08018d;

        public static final int round_bg = 0x7f08018e;

        public static final int star_bar_icon = 0x7f08018f;

        public static final int thumbs_up_down_icon = 0x7f080191;

        public static final int toolbar_bg = 0x7f080192;

        public static final int transparent_paragraph_card_bg = 0x7f080195;

        public static final int white_paragraph_card_bg = 0x7f080196;
    }

    public static final class font {
        private font() {}

        public static final int coc_on_light = 0x7f090000;

        public static final int happy_kg = 0x7f090001;

        public static final int happy_kg_solid = 0x7f090002;
    }

    public static final class id {
        private id() {}

        public static final int ActivityLogoCard = 0x7f0a0001;

        public static final int AirHornCard = 0x7f0a0002;

        public static final int AlphaMStudioIcon = 0x7f0a0003;

        public static final int AnimalSoundsCard = 0x7f0a0004;

        public static final int AppLogo = 0x7f0a0005;

        public static final int AppName = 0x7f0a0006;

        public static final int BabySneezeCard = 0x7f0a0009;

        public static final int BreakingCard = 0x7f0a000a;

        public static final int BurpCard = 0x7f0a000b;

        public static final int CarCard = 0x7f0a000d;

        public static final int ClappingCard = 0x7f0a000e;

        public static final int CopyrightCard = 0x7f0a000f;

        public static final int CreditsCard = 0x7f0a0010;

        public static final int DoorBellCard = 0x7f0a0011;

        public static final int FartSongsCard = 0x7f0a0013;

        public static final int FartSoundsCard = 0x7f0a0014;

        public static final int GunCard = 0x7f0a0015;

        public static final int HairClipperCard = 0x7f0a0016;

        public static final int HairDryerCard = 0x7f0a0017;

        public static final int HelicopterCard = 0x7f0a0018;

        public static final int HomeCard = 0x7f0a0019;

        public static final int Homeard = 0x7f0a001a;

        public static final int LL_ActivityLogo = 0x7f0a001b;

        public static final int LL_AdLayoutNavBar = 0x7f0a001c;

        public static final int LL_AirHornTVRadioNoise = 0x7f0a001d;

        public static final int LL_AppLogoName = 0x7f0a001e;

        public static final int LL_ApplovinNativeAd = 0x7f0a001f;

        public static final int LL_BannerAppAd = 0x7f0a0020;

        public static final int LL_BottomNavBar = 0x7f0a0021;

        public static final int LL_BreakingScissors = 0x7f0a0022;

        public static final int LL_CarAnimalSounds = 0x7f0a0023;

        public static final int LL_ClappingLaughing = 0x7f0a0024;

        public static final int LL_Copyright = 0x7f0a0025;

        public static final int LL_Credits = 0x7f0a0026;

        public static final int LL_DoorBellBabySneeze = 0x7f0a0027;

        public static final int LL_FartSoundsFartSongs = 0x7f0a0028;

        public static final int LL_HairClipperHairDryer = 0x7f0a0029;

        public static final int LL_HelicopterStunGun = 0x7f0a002a;

        public static final int LL_ImageView_L1 = 0x7f0a002b;

        public static final int LL_ImageView_L10 = 0x7f0a002c;

        public static final int LL_ImageView_L11 = 0x7f0a002d;

        public static final int LL_ImageView_L12 = 0x7f0a002e;

        public static final int LL_ImageView_L13 = 0x7f0a002f;

        public static final int LL_ImageView_L14 = 0x7f0a0030;

        public static final int LL_ImageView_L15 = 0x7f0a0031;

        public static final int LL_ImageView_L16 = 0x7f0a0032;

        public static final int LL_ImageView_L2 = 0x7f0a0033;

        public static final int LL_ImageView_L3 = 0x7f0a0034;

        public static final int LL_ImageView_L4 = 0x7f0a0035;

        public static final int LL_ImageView_L5 = 0x7f0a0036;

        public static final int LL_ImageView_L6 = 0x7f0a0037;

        public static final int LL_ImageView_L7 = 0x7f0a0038;

        public static final int LL_ImageView_L8 = 0x7f0a0039;

        public static final int LL_ImageView_L9 = 0x7f0a003a;

        public static final int LL_LogoSpanText = 0x7f0a003b;

        public static final int LL_MPNavBar = 0x7f0a003c;

        public static final int LL_ManCoughWomenCough = 0x7f0a003d;

        public static final int LL_ManSneezeWomenSneeze = 0x7f0a003e;

        public static final int LL_MoreApps = 0x7f0a003f;

        public static final int LL_PlaySoundPSR = 0x7f0a0040;

        public static final int LL_PoliceGun = 0x7f0a0041;

        public static final int LL_PolicyTerms = 0x7f0a0042;

        public static final int LL_PoweredBy = 0x7f0a0043;

        public static final int LL_RateApp = 0x7f0a0044;

        public static final int LL_SMText = 0x7f0a0045;

        public static final int LL_ScaryScreaming = 0x7f0a0046;

        public static final int LL_ShareApp = 0x7f0a0047;

        public static final int LL_SocialMedia = 0x7f0a0048;

        public static final int LL_Sound_11_12 = 0x7f0a0049;

        public static final int LL_Sound_13_14 = 0x7f0a004a;

        public static final int LL_Sound_15_16 = 0x7f0a004b;

        public static final int LL_Sound_1_2 = 0x7f0a004c;

        public static final int LL_Sound_3_4 = 0x7f0a004d;

        public static final int LL_Sound_5_6 = 0x7f0a004e;

        public static final int LL_Sound_7_8 = 0x7f0a004f;

        public static final int LL_Sound_9_10 = 0x7f0a0050;

        public static final int LL_Spinner_Loop = 0x7f0a0051;

        public static final int LL_TimeView = 0x7f0a0052;

        public static final int LL_ToiletFlushingBurp = 0x7f0a0053;

        public static final int LL_TopNavBar = 0x7f0a0054;

        public static final int LL_WebView = 0x7f0a0055;

        public static final int LL_eMailUs = 0x7f0a0056;

        public static final int LaughingCard = 0x7f0a0057;

        public static final int ManCoughCard = 0x7f0a0059;

        public static final int ManSneezeCard = 0x7f0a005a;

        public static final int MoreAppsCard = 0x7f0a005b;

        public static final int MyWebView = 0x7f0a005c;

        public static final int PauseCard = 0x7f0a005e;

        public static final int PoliceCard = 0x7f0a005f;

        public static final int PrivacyPolicyCard = 0x7f0a0060;

        public static final int RateAppCard = 0x7f0a0061;

        public static final int RateCard = 0x7f0a0062;

        public static final int ResetCard = 0x7f0a0063;

        public static final int ScaryCard = 0x7f0a0069;

        public static final int ScissorsCard = 0x7f0a006a;

        public static final int ScreamingCard = 0x7f0a006b;

        public static final int SharCard = 0x7f0a006c;

        public static final int ShareAppCard = 0x7f0a006d;

        public static final int Sound10Card = 0x7f0a006e;

        public static final int Sound11Card = 0x7f0a006f;

        public static final int Sound12Card = 0x7f0a0070;

        public static final int Sound13Card = 0x7f0a0071;

        public static final int Sound14Card = 0x7f0a0072;

        public static final int Sound15Card = 0x7f0a0073;

        public static final int Sound16Card = 0x7f0a0074;

        public static final int Sound1Card = 0x7f0a0075;

        public static final int Sound2Card = 0x7f0a0076;

        public static final int Sound3Card = 0x7f0a0077;

        public static final int Sound4Card = 0x7f0a0078;

        public static final int Sound5Card = 0x7f0a0079;

        public static final int Sound6Card = 0x7f0a007a;

        public static final int Sound7Card = 0x7f0a007b;

        public static final int Sound8Card = 0x7f0a007c;

        public static final int Sound9Card = 0x7f0a007d;

        public static final int StopCard = 0x7f0a007e;

        public static final int StunGunCard = 0x7f0a007f;

        public static final int TVRadioNoiseCard = 0x7f0a0082;

        public static final int TermsOfServiceCard = 0x7f0a0083;

        public static final int TimeNoteCard = 0x7f0a0084;

        public static final int TimeViewCard = 0x7f0a0085;

        public static final int ToiletFlushingCard = 0x7f0a0086;

        public static final int TopNavBarCard = 0x7f0a0087;

        public static final int WomenCoughCard = 0x7f0a0088;

        public static final int WomenSneezeCard = 0x7f0a0089;

        public static final int aboutIcon = 0x7f0a008a;

        public static final int activityLogo = 0x7f0a00c2;

        public static final int adLayout = 0x7f0a00c4;

        public static final int ad_choices_container = 0x7f0a00c5;

        public static final int ad_unit = 0x7f0a00c6;

        public static final int allContent = 0x7f0a00cb;

        public static final int appName = 0x7f0a00d2;

        public static final int backIcon = 0x7f0a00da;

        public static final int banner_container = 0x7f0a00db;

        public static final int checkBox1 = 0x7f0a00f4;

        public static final int contact_note = 0x7f0a0102;

        public static final int copyrightIcon = 0x7f0a0109;

        public static final int customIconSpinner = 0x7f0a010f;

        public static final int customSpinnerIcon = 0x7f0a0111;

        public static final int customSpinnerLayout = 0x7f0a0112;

        public static final int drawer_layout = 0x7f0a0130;

        public static final int email_txt = 0x7f0a0138;

        public static final int faceBookIcon = 0x7f0a0141;

        public static final int favoriteIcon = 0x7f0a0143;

        public static final int homeActivity = 0x7f0a015f;

        public static final int homeIcon = 0x7f0a0161;

        public static final int ic_AlphaMStudio = 0x7f0a0164;

        public static final int ic_Close = 0x7f0a0165;

        public static final int ic_audioTrack = 0x7f0a0166;

        public static final int ic_loop = 0x7f0a0167;

        public static final int iconApp = 0x7f0a0169;

        public static final int id_app_description = 0x7f0a016b;

        public static final int id_app_title = 0x7f0a016c;

        public static final int id_icon = 0x7f0a016d;

        public static final int imageView = 0x7f0a0172;

        public static final int imageViewLogo = 0x7f0a0173;

        public static final int image_1 = 0x7f0a0174;

        public static final int image_10 = 0x7f0a0175;

        public static final int image_11 = 0x7f0a0176;

        public static final int image_12 = 0x7f0a0177;

        public static final int image_13 = 0x7f0a0178;

        public static final int image_14 = 0x7f0a0179;

        public static final int image_15 = 0x7f0a017a;

        public static final int image_16 = 0x7f0a017b;

        public static final int image_17 = 0x7f0a017c;

        public static final int image_18 = 0x7f0a017d;

        public static final int image_19 = 0x7f0a017e;

        public static final int image_2 = 0x7f0a017f;

        public static final int image_20 = 0x7f0a0180;

        public static final int image_21 = 0x7f0a0181;

        public static final int image_22 = 0x7f0a0182;

        public static final int image_23 = 0x7f0a0183;

        public static final int image_24 = 0x7f0a0184;

        public static final int image_3 = 0x7f0a0185;

        public static final int image_4 = 0x7f0a0186;

        public static final int image_5 = 0x7f0a0187;

        public static final int image_6 = 0x7f0a0188;

        public static final int image_7 = 0x7f0a0189;

        public static final int image_8 = 0x7f0a018a;

        public static final int image_9 = 0x7f0a018b;

        public static final int instagramIcon = 0x7f0a0190;

        public static final int ivDropDownLayout = 0x7f0a0195;

        public static final int ivSpinnerLayout = 0x7f0a0196;

        public static final int line_1 = 0x7f0a01a0;

        public static final int line_2 = 0x7f0a01a1;

        public static final int loopCard = 0x7f0a01a5;

        public static final int mediaNextIcon = 0x7f0a01bf;

        public static final int mediaPreviousIcon = 0x7f0a01c0;

        public static final int moreInfoIcon = 0x7f0a01ca;

        public static final int myAdText = 0x7f0a01e4;

        public static final int myAppBannerAd = 0x7f0a01e5;

        public static final int myAppsRecyclerView = 0x7f0a01e6;

        public static final int myProgressBar = 0x7f0a01e7;

        public static final int nativeAd = 0x7f0a01e8;

        public static final int native_ad_body = 0x7f0a01e9;

        public static final int native_ad_call_to_action = 0x7f0a01ea;

        public static final int native_ad_icon = 0x7f0a01eb;

        public static final int native_ad_layout = 0x7f0a01ec;

        public static final int native_ad_media = 0x7f0a01ed;

        public static final int native_ad_social_context = 0x7f0a01ee;

        public static final int native_ad_sponsored_label = 0x7f0a01ef;

        public static final int native_ad_title = 0x7f0a01f0;

        public static final int native_banner_ad_container = 0x7f0a01f1;

        public static final int native_icon_view = 0x7f0a01f2;

        public static final int nav_about = 0x7f0a01f3;

        public static final int nav_home = 0x7f0a01f4;

        public static final int nav_rate = 0x7f0a01f5;

        public static final int nav_share = 0x7f0a01f6;

        public static final int nav_view = 0x7f0a01f7;

        public static final int note1_txt = 0x7f0a0207;

        public static final int pinterestIcon = 0x7f0a021d;

        public static final int playSoundCard = 0x7f0a021e;

        public static final int previousIcon = 0x7f0a0222;

        public static final int rateIcon = 0x7f0a0226;

        public static final int shareIcon = 0x7f0a0247;

        public static final int shareRateMore = 0x7f0a0248;

        public static final int sub_note = 0x7f0a026c;

        public static final int telegramIcon = 0x7f0a027e;

        public static final int text_1 = 0x7f0a0286;

        public static final int text_10 = 0x7f0a0287;

        public static final int text_11 = 0x7f0a0288;

        public static final int text_12 = 0x7f0a0289;

        public static final int text_13 = 0x7f0a028a;

        public static final int text_14 = 0x7f0a028b;

        public static final int text_15 = 0x7f0a028c;

        public static final int text_16 = 0x7f0a028d;

        public static final int text_17 = 0x7f0a028e;

        public static final int text_18 = 0x7f0a028f;

        public static final int text_19 = 0x7f0a0290;

        public static final int text_2 = 0x7f0a0291;

        public static final int text_20 = 0x7f0a0292;

        public static final int text_21 = 0x7f0a0293;

        public static final int text_22 = 0x7f0a0294;

        public static final int text_23 = 0x7f0a0295;

        public static final int text_24 = 0x7f0a0296;

        public static final int text_3 = 0x7f0a0297;

        public static final int text_4 = 0x7f0a0298;

        public static final int text_5 = 0x7f0a0299;

        public static final int text_6 = 0x7f0a029a;

        public static final int text_7 = 0x7f0a029b;

        public static final int text_8 = 0x7f0a029c;

        public static final int text_9 = 0x7f0a029d;

        public static final int tiktokIcon = 0x7f0a02a7;

        public static final int timeSpinnerCard = 0x7f0a02a9;

        public static final int timeView = 0x7f0a02aa;

        public static final int toolbar = 0x7f0a02af;

        public static final int toolbar1 = 0x7f0a02b0;

        public static final int tvDropDownLayout = 0x7f0a02bc;

        public static final int tvSpinnerLayout = 0x7f0a02bd;

        public static final int twitterIcon = 0x7f0a02be;

        public static final int txt_ReviewApp = 0x7f0a02bf;

        public static final int txt_playIn = 0x7f0a02c0;

        public static final int txt_title1 = 0x7f0a02c1;

        public static final int versionCode = 0x7f0a02c7;

        public static final int versionName = 0x7f0a02c8;

        public static final int view_1 = 0x7f0a02ca;

        public static final int view_10 = 0x7f0a02cb;

        public static final int view_11 = 0x7f0a02cc;

        public static final int view_12 = 0x7f0a02cd;

        public static final int view_13 = 0x7f0a02ce;

        public static final int view_14 = 0x7f0a02cf;

        public static final int view_15 = 0x7f0a02d0;

        public static final int view_16 = 0x7f0a02d1;

        public static final int view_17 = 0x7f0a02d2;

        public static final int view_18 = 0x7f0a02d3;

        public static final int view_19 = 0x7f0a02d4;

        public static final int view_2 = 0x7f0a02d5;

        public static final int view_20 = 0x7f0a02d6;

        public static final int view_21 = 0x7f0a02d7;

        public static final int view_22 = 0x7f0a02d8;

        public static final int view_23 = 0x7f0a02d9;

        public static final int view_24 = 0x7f0a02da;

        public static final int view_3 = 0x7f0a02db;

        public static final int view_4 = 0x7f0a02dc;

        public static final int view_5 = 0x7f0a02dd;

        public static final int view_6 = 0x7f0a02de;

        public static final int view_7 = 0x7f0a02df;

        public static final int view_8 = 0x7f0a02e0;

        public static final int view_9 = 0x7f0a02e1;
    }

    public static final class layout {
        private layout() {}

        public static final int about_app = 0x7f0d001c;

        public static final int activity_main = 0x7f0d001d;

        public static final int air_horn_01 = 0x7f0d001e;

        public static final int air_horn_02 = 0x7f0d001f;

        public static final int air_horn_03 = 0x7f0d0020;

        public static final int air_horn_04 = 0x7f0d0021;

        public static final int air_horn_05 = 0x7f0d0022;

        public static final int air_horn_06 = 0x7f0d0023;

        public static final int air_horn_07 = 0x7f0d0024;

        public static final int air_horn_08 = 0x7f0d0025;

        public static final int air_horn_09 = 0x7f0d0026;

        public static final int air_horn_10 = 0x7f0d0027;

        public static final int air_horn_11 = 0x7f0d0028;

        public static final int air_horn_12 = 0x7f0d0029;

        public static final int air_horn_13 = 0x7f0d002a;

        public static final int air_horn_main = 0x7f0d002b;

        public static final int animal_sound_01 = 0x7f0d002c;

        public static final int animal_sound_02 = 0x7f0d002d;

        public static final int animal_sound_03 = 0x7f0d002e;

        public static final int animal_sound_04 = 0x7f0d002f;

        public static final int animal_sound_05 = 0x7f0d0030;

        public static final int animal_sound_06 = 0x7f0d0031;

        public static final int animal_sound_07 = 0x7f0d0032;

        public static final int animal_sound_08 = 0x7f0d0033;

        public static final int animal_sound_09 = 0x7f0d0034;

        public static final int animal_sound_10 = 0x7f0d0035;

        public static final int animal_sound_11 = 0x7f0d0036;

        public static final int animal_sound_12 = 0x7f0d0037;

        public static final int animal_sounds_main = 0x7f0d0038;

        public static final int baby_sneeze_01 = 0x7f0d0039;

        public static final int baby_sneeze_02 = 0x7f0d003a;

        public static final int baby_sneeze_03 = 0x7f0d003b;

        public static final int baby_sneeze_04 = 0x7f0d003c;

        public static final int baby_sneeze_05 = 0x7f0d003d;

        public static final int baby_sneeze_06 = 0x7f0d003e;

        public static final int baby_sneeze_main = 0x7f0d003f;

        public static final int breaking_01 = 0x7f0d0040;

        public static final int breaking_02 = 0x7f0d0041;

        public static final int breaking_03 = 0x7f0d0042;

        public static final int breaking_04 = 0x7f0d0043;

        public static final int breaking_05 = 0x7f0d0044;

        public static final int breaking_06 = 0x7f0d0045;

        public static final int breaking_07 = 0x7f0d0046;

        public static final int breaking_08 = 0x7f0d0047;

        public static final int breaking_09 = 0x7f0d0048;

        public static final int breaking_10 = 0x7f0d0049;

        public static final int breaking_11 = 0x7f0d004a;

        public static final int breaking_12 = 0x7f0d004b;

        public static final int breaking_main = 0x7f0d004c;

        public static final int burp_01 = 0x7f0d004d;

        public static final int burp_02 = 0x7f0d004e;

        public static final int burp_03 = 0x7f0d004f;

        public static final int burp_04 = 0x7f0d0050;

        public static final int burp_05 = 0x7f0d0051;

        public static final int burp_06 = 0x7f0d0052;

        public static final int burp_07 = 0x7f0d0053;

        public static final int burp_08 = 0x7f0d0054;

        public static final int burp_09 = 0x7f0d0055;

        public static final int burp_10 = 0x7f0d0056;

        public static final int burp_11 = 0x7f0d0057;

        public static final int burp_12 = 0x7f0d0058;

        public static final int burp_13 = 0x7f0d0059;

        public static final int burp_14 = 0x7f0d005a;

        public static final int burp_main = 0x7f0d005b;

        public static final int car_01 = 0x7f0d005c;

        public static final int car_02 = 0x7f0d005d;

        public static final int car_03 = 0x7f0d005e;

        public static final int car_04 = 0x7f0d005f;

        public static final int car_05 = 0x7f0d0060;

        public static final int car_06 = 0x7f0d0061;

        public static final int car_07 = 0x7f0d0062;

        public static final int car_08 = 0x7f0d0063;

        public static final int car_09 = 0x7f0d0064;

        public static final int car_10 = 0x7f0d0065;

        public static final int car_11 = 0x7f0d0066;

        public static final int car_12 = 0x7f0d0067;

        public static final int car_13 = 0x7f0d0068;

        public static final int car_14 = 0x7f0d0069;

        public static final int car_main = 0x7f0d006a;

        public static final int clapping_cheering_01 = 0x7f0d006b;

        public static final int clapping_cheering_02 = 0x7f0d006c;

        public static final int clapping_cheering_03 = 0x7f0d006d;

        public static final int clapping_cheering_04 = 0x7f0d006e;

        public static final int clapping_cheering_05 = 0x7f0d006f;

        public static final int clapping_cheering_06 = 0x7f0d0070;

        public static final int clapping_cheering_07 = 0x7f0d0071;

        public static final int clapping_cheering_08 = 0x7f0d0072;

        public static final int clapping_cheering_09 = 0x7f0d0073;

        public static final int clapping_cheering_10 = 0x7f0d0074;

        public static final int clapping_cheering_11 = 0x7f0d0075;

        public static final int clapping_cheering_main = 0x7f0d0076;

        public static final int copyright_page = 0x7f0d0077;

        public static final int credits_page = 0x7f0d0078;

        public static final int custom_dropdown_layout = 0x7f0d007a;

        public static final int custom_spinner_layout = 0x7f0d007b;

        public static final int door_bell_01 = 0x7f0d008b;

        public static final int door_bell_02 = 0x7f0d008c;

        public static final int door_bell_03 = 0x7f0d008d;

        public static final int door_bell_04 = 0x7f0d008e;

        public static final int door_bell_05 = 0x7f0d008f;

        public static final int door_bell_06 = 0x7f0d0090;

        public static final int door_bell_07 = 0x7f0d0091;

        public static final int door_bell_08 = 0x7f0d0092;

        public static final int door_bell_09 = 0x7f0d0093;

        public static final int door_bell_10 = 0x7f0d0094;

        public static final int door_bell_11 = 0x7f0d0095;

        public static final int door_bell_12 = 0x7f0d0096;

        public static final int door_bell_13 = 0x7f0d0097;

        public static final int door_bell_14 = 0x7f0d0098;

        public static final int door_bell_15 = 0x7f0d0099;

        public static final int door_bell_main = 0x7f0d009a;

        public static final int fart_song_01 = 0x7f0d009b;

        public static final int fart_song_02 = 0x7f0d009c;

        public static final int fart_song_03 = 0x7f0d009d;

        public static final int fart_song_04 = 0x7f0d009e;

        public static final int fart_song_05 = 0x7f0d009f;

        public static final int fart_song_06 = 0x7f0d00a0;

        public static final int fart_song_07 = 0x7f0d00a1;

        public static final int fart_song_08 = 0x7f0d00a2;

        public static final int fart_song_09 = 0x7f0d00a3;

        public static final int fart_song_10 = 0x7f0d00a4;

        public static final int fart_songs_main = 0x7f0d00a5;

        public static final int fart_sound_01 = 0x7f0d00a6;

        public static final int fart_sound_02 = 0x7f0d00a7;

        public static final int fart_sound_03 = 0x7f0d00a8;

        public static final int fart_sound_04 = 0x7f0d00a9;

        public static final int fart_sound_05 = 0x7f0d00aa;

        public static final int fart_sound_06 = 0x7f0d00ab;

        public static final int fart_sound_07 = 0x7f0d00ac;

        public static final int fart_sound_08 = 0x7f0d00ad;

        public static final int fart_sound_09 = 0x7f0d00ae;

        public static final int fart_sound_10 = 0x7f0d00af;

        public static final int fart_sound_11 = 0x7f0d00b0;

        public static final int fart_sound_12 = 0x7f0d00b1;

        public static final int fart_sound_main = 0x7f0d00b2;

        public static final int favourites = 0x7f0d00b3;

        public static final int gun_01 = 0x7f0d00b4;

        public static final int gun_02 = 0x7f0d00b5;

        public static final int gun_03 = 0x7f0d00b6;

        public static final int gun_04 = 0x7f0d00b7;

        public static final int gun_05 = 0x7f0d00b8;

        public static final int gun_06 = 0x7f0d00b9;

        public static final int gun_07 = 0x7f0d00ba;

        public static final int gun_08 = 0x7f0d00bb;

        public static final int gun_09 = 0x7f0d00bc;

        public static final int gun_10 = 0x7f0d00bd;

        public static final int gun_11 = 0x7f0d00be;

        public static final int gun_12 = 0x7f0d00bf;

        public static final int gun_main = 0x7f0d00c0;

        public static final int hair_clipper_01 = 0x7f0d00c1;

        public static final int hair_clipper_02 = 0x7f0d00c2;

        public static final int hair_clipper_03 = 0x7f0d00c3;

        public static final int hair_clipper_04 = 0x7f0d00c4;

        public static final int hair_clipper_05 = 0x7f0d00c5;

        public static final int hair_clipper_06 = 0x7f0d00c6;

        public static final int hair_clipper_07 = 0x7f0d00c7;

        public static final int hair_clipper_08 = 0x7f0d00c8;

        public static final int hair_clipper_09 = 0x7f0d00c9;

        public static final int hair_clipper_10 = 0x7f0d00ca;

        public static final int hair_clipper_main = 0x7f0d00cb;

        public static final int hair_dryer_01 = 0x7f0d00cc;

        public static final int hair_dryer_02 = 0x7f0d00cd;

        public static final int hair_dryer_03 = 0x7f0d00ce;

        public static final int hair_dryer_04 = 0x7f0d00cf;

        public static final int hair_dryer_05 = 0x7f0d00d0;

        public static final int hair_dryer_06 = 0x7f0d00d1;

        public static final int hair_dryer_main = 0x7f0d00d2;

        public static final int header = 0x7f0d00d3;

        public static final int helicopter_01 = 0x7f0d00d4;

        public static final int helicopter_02 = 0x7f0d00d5;

        public static final int helicopter_03 = 0x7f0d00d6;

        public static final int helicopter_04 = 0x7f0d00d7;

        public static final int helicopter_05 = 0x7f0d00d8;

        public static final int helicopter_06 = 0x7f0d00d9;

        public static final int helicopter_07 = 0x7f0d00da;

        public static final int helicopter_08 = 0x7f0d00db;

        public static final int helicopter_main = 0x7f0d00dc;

        public static final int laughing_01 = 0x7f0d00dd;

        public static final int laughing_02 = 0x7f0d00de;

        public static final int laughing_03 = 0x7f0d00df;

        public static final int laughing_04 = 0x7f0d00e0;

        public static final int laughing_05 = 0x7f0d00e1;

        public static final int laughing_06 = 0x7f0d00e2;

        public static final int laughing_07 = 0x7f0d00e3;

        public static final int laughing_08 = 0x7f0d00e4;

        public static final int laughing_09 = 0x7f0d00e5;

        public static final int laughing_10 = 0x7f0d00e6;

        public static final int laughing_11 = 0x7f0d00e7;

        public static final int laughing_main = 0x7f0d00e8;

        public static final int list_apps = 0x7f0d00e9;

        public static final int list_item = 0x7f0d00ea;

        public static final int man_cough_01 = 0x7f0d00ef;

        public static final int man_cough_02 = 0x7f0d00f0;

        public static final int man_cough_03 = 0x7f0d00f1;

        public static final int man_cough_04 = 0x7f0d00f2;

        public static final int man_cough_05 = 0x7f0d00f3;

        public static final int man_cough_06 = 0x7f0d00f4;

        public static final int man_cough_07 = 0x7f0d00f5;

        public static final int man_cough_08 = 0x7f0d00f6;

        public static final int man_cough_09 = 0x7f0d00f7;

        public static final int man_cough_10 = 0x7f0d00f8;

        public static final int man_cough_11 = 0x7f0d00f9;

        public static final int man_cough_main = 0x7f0d00fa;

        public static final int man_sneeze_01 = 0x7f0d00fb;

        public static final int man_sneeze_02 = 0x7f0d00fc;

        public static final int man_sneeze_03 = 0x7f0d00fd;

        public static final int man_sneeze_04 = 0x7f0d00fe;

        public static final int man_sneeze_05 = 0x7f0d00ff;

        public static final int man_sneeze_06 = 0x7f0d0100;

        public static final int man_sneeze_07 = 0x7f0d0101;

        public static final int man_sneeze_08 = 0x7f0d0102;

        public static final int man_sneeze_09 = 0x7f0d0103;

        public static final int man_sneeze_10 = 0x7f0d0104;

        public static final int man_sneeze_11 = 0x7f0d0105;

        public static final int man_sneeze_12 = 0x7f0d0106;

        public static final int man_sneeze_main = 0x7f0d0107;

        public static final int native_ad_layout = 0x7f0d0134;

        public static final int native_banner_ad_layout = 0x7f0d0135;

        public static final int police_01 = 0x7f0d013c;

        public static final int police_02 = 0x7f0d013d;

        public static final int police_03 = 0x7f0d013e;

        public static final int police_04 = 0x7f0d013f;

        public static final int police_05 = 0x7f0d0140;

        public static final int police_06 = 0x7f0d0141;

        public static final int police_07 = 0x7f0d0142;

        public static final int police_08 = 0x7f0d0143;

        public static final int police_09 = 0x7f0d0144;

        public static final int police_10 = 0x7f0d0145;

        public static final int police_11 = 0x7f0d0146;

        public static final int police_12 = 0x7f0d0147;

        public static final int police_main = 0x7f0d0148;

        public static final int scary_01 = 0x7f0d0149;

        public static final int scary_02 = 0x7f0d014a;

        public static final int scary_03 = 0x7f0d014b;

        public static final int scary_04 = 0x7f0d014c;

        public static final int scary_05 = 0x7f0d014d;

        public static final int scary_06 = 0x7f0d014e;

        public static final int scary_07 = 0x7f0d014f;

        public static final int scary_08 = 0x7f0d0150;

        public static final int scary_09 = 0x7f0d0151;

        public static final int scary_10 = 0x7f0d0152;

        public static final int scary_11 = 0x7f0d0153;

        public static final int scary_12 = 0x7f0d0154;

        public static final int scary_13 = 0x7f0d0155;

        public static final int scary_main = 0x7f0d0156;

        public static final int scissors_01 = 0x7f0d0157;

        public static final int scissors_02 = 0x7f0d0158;

        public static final int scissors_03 = 0x7f0d0159;

        public static final int scissors_04 = 0x7f0d015a;

        public static final int scissors_05 = 0x7f0d015b;

        public static final int scissors_06 = 0x7f0d015c;

        public static final int scissors_07 = 0x7f0d015d;

        public static final int scissors_08 = 0x7f0d015e;

        public static final int scissors_09 = 0x7f0d015f;

        public static final int scissors_10 = 0x7f0d0160;

        public static final int scissors_11 = 0x7f0d0161;

        public static final int scissors_12 = 0x7f0d0162;

        public static final int scissors_main = 0x7f0d0163;

        public static final int screaming_01 = 0x7f0d0164;

        public static final int screaming_02 = 0x7f0d0165;

        public static final int screaming_03 = 0x7f0d0166;

        public static final int screaming_04 = 0x7f0d0167;

        public static final int screaming_05 = 0x7f0d0168;

        public static final int screaming_06 = 0x7f0d0169;

        public static final int screaming_07 = 0x7f0d016a;

        public static final int screaming_08 = 0x7f0d016b;

        public static final int screaming_09 = 0x7f0d016c;

        public static final int screaming_10 = 0x7f0d016d;

        public static final int screaming_11 = 0x7f0d016e;

        public static final int screaming_main = 0x7f0d016f;

        public static final int spinner_dropdown_item = 0x7f0d0173;

        public static final int spinner_text_selected_item = 0x7f0d0174;

        public static final int sponsored_apps = 0x7f0d0175;

        public static final int stun_gun_01 = 0x7f0d0176;

        public static final int stun_gun_02 = 0x7f0d0177;

        public static final int stun_gun_03 = 0x7f0d0178;

        public static final int stun_gun_04 = 0x7f0d0179;

        public static final int stun_gun_main = 0x7f0d017a;

        public static final int toilet_flushing_01 = 0x7f0d017c;

        public static final int toilet_flushing_02 = 0x7f0d017d;

        public static final int toilet_flushing_03 = 0x7f0d017e;

        public static final int toilet_flushing_04 = 0x7f0d017f;

        public static final int toilet_flushing_05 = 0x7f0d0180;

        public static final int toilet_flushing_06 = 0x7f0d0181;

        public static final int toilet_flushing_07 = 0x7f0d0182;

        public static final int toilet_flushing_08 = 0x7f0d0183;

        public static final int toilet_flushing_main = 0x7f0d0184;

        public static final int toolbar = 0x7f0d0185;

        public static final int tv_radio_01 = 0x7f0d0186;

        public static final int tv_radio_02 = 0x7f0d0187;

        public static final int tv_radio_03 = 0x7f0d0188;

        public static final int tv_radio_04 = 0x7f0d0189;

        public static final int tv_radio_05 = 0x7f0d018a;

        public static final int tv_radio_06 = 0x7f0d018b;

        public static final int tv_radio_07 = 0x7f0d018c;

        public static final int tv_radio_08 = 0x7f0d018d;

        public static final int tv_radio_09 = 0x7f0d018e;

        public static final int tv_radio_10 = 0x7f0d018f;

        public static final int tv_radio_11 = 0x7f0d0190;

        public static final int tv_radio_main = 0x7f0d0191;

        public static final int welcome_activity = 0x7f0d0192;

        public static final int women_cough_01 = 0x7f0d0193;

        public static final int women_cough_02 = 0x7f0d0194;

        public static final int women_cough_03 = 0x7f0d0195;

        public static final int women_cough_04 = 0x7f0d0196;

        public static final int women_cough_05 = 0x7f0d0197;

        public static final int women_cough_06 = 0x7f0d0198;

        public static final int women_cough_07 = 0x7f0d0199;

        public static final int women_cough_08 = 0x7f0d019a;

        public static final int women_cough_main = 0x7f0d019b;

        public static final int women_sneeze_01 = 0x7f0d019c;

        public static final int women_sneeze_02 = 0x7f0d019d;

        public static final int women_sneeze_03 = 0x7f0d019e;

        public static final int women_sneeze_04 = 0x7f0d019f;

        public static final int women_sneeze_05 = 0x7f0d01a0;

        public static final int women_sneeze_06 = 0x7f0d01a1;

        public static final int women_sneeze_07 = 0x7f0d01a2;

        public static final int women_sneeze_main = 0x7f0d01a3;
    }

    public static final class menu {
        private menu() {}

        public static final int main_menu = 0x7f0f0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f100000;

        public static final int ic_launcher_round = 0x7f100001;
    }

    public static final class raw {
        private raw() {}

        public static final int air_horn_1 = 0x7f120000;

        public static final int animal_sounds_1 = 0x7f120001;

        public static final int baby_sneeze_1 = 0x7f120002;

        public static final int breaking_1 = 0x7f120003;

        public static final int burp_1 = 0x7f120004;

        public static final int car_1 = 0x7f120005;

        public static final int clapping_cheering_1 = 0x7f120006;

        public static final int door_bell_1 = 0x7f120007;

        public static final int fart_song_1 = 0x7f120008;

        public static final int fart_sound_1 = 0x7f120009;

        public static final int gun_1 = 0x7f12000b;

        public static final int hair_clipper_1 = 0x7f12000c;

        public static final int hair_dryer_1 = 0x7f12000d;

        public static final int helicopter_1 = 0x7f12000e;

        public static final int laughing_1 = 0x7f12000f;

        public static final int man_cough_1 = 0x7f120010;

        public static final int man_sneeze_1 = 0x7f120011;

        public static final int police_1 = 0x7f120012;

        public static final int scary_01 = 0x7f120013;

        public static final int scissors_1 = 0x7f120014;

        public static final int screaming_1 = 0x7f120015;

        public static final int stun_gun_1 = 0x7f120016;

        public static final int toilet_flushing_1 = 0x7f120017;

        public static final int tv_radio_1 = 0x7f120018;

        public static final int women_cough_1 = 0x7f120019;

        public static final int women_sneeze_1 = 0x7f12001a;
    }

    public static final class string {
        private string() {}

        public static final int app_description_01 = 0x7f13001c;

        public static final int app_name = 0x7f13001d;

        public static final int app_name_en = 0x7f13001e;

        public static final int app_slogan_dot_en = 0x7f13001f;

        public static final int app_slogan_en = 0x7f130020;

        public static final int app_title_01 = 0x7f130021;

        public static final int app_version_code = 0x7f130022;

        public static final int app_version_name = 0x7f130023;

        public static final int banner_id = 0x7f130025;

        public static final int banner_id_test = 0x7f130026;

        public static final int banner_id_true = 0x7f130027;

        public static final int default_web_client_id = 0x7f130033;

        public static final int gcm_defaultSenderId = 0x7f13003a;

        public static final int google_api_key = 0x7f13003b;

        public static final int google_app_id = 0x7f13003c;

        public static final int google_crash_reporting_api_key = 0x7f13003d;

        public static final int google_storage_bucket = 0x7f13003e;

        public static final int full_app_name_en = 0x7f130039;

        public static final int interstitial_id = 0x7f130041;

        public static final int interstitial_id_test = 0x7f130042;

        public static final int interstitial_id_true = 0x7f130043;

        public static final int label_air_horn = 0x7f130045;

        public static final int label_animal_sounds = 0x7f130046;

        public static final int label_baby_sneeze = 0x7f130047;

        public static final int label_breaking = 0x7f130048;

        public static final int label_burp = 0x7f130049;

        public static final int label_car = 0x7f13004a;

        public static final int label_clapping = 0x7f13004b;

        public static final int label_clapping_cheering = 0x7f13004c;

        public static final int label_copyright_en = 0x7f13004d;

        public static final int label_credits_en = 0x7f13004e;

        public static final int label_door_bell = 0x7f13004f;

        public static final int label_fart_song = 0x7f130050;

        public static final int label_fart_songs = 0x7f130051;

        public static final int label_fart_sound = 0x7f130052;

        public static final int label_favourites_en = 0x7f130053;

        public static final int label_gun = 0x7f130054;

        public static final int label_hair_clipper = 0x7f130055;

        public static final int label_hair_dryer = 0x7f130056;

        public static final int label_helicopter = 0x7f130057;

        public static final int label_home = 0x7f130058;

        public static final int label_laughing = 0x7f130059;

        public static final int label_man_cough = 0x7f13005a;

        public static final int label_man_sneeze = 0x7f13005b;

        public static final int label_my_favourites_ = 0x7f13005c;

        public static final int label_police = 0x7f13005d;

        public static final int label_scary = 0x7f13005e;

        public static final int label_scissors = 0x7f13005f;

        public static final int label_screaming = 0x7f130060;

        public static final int label_stun_gun = 0x7f130061;

        public static final int label_toilet_flushing = 0x7f130062;

        public static final int label_tv_fm_noise = 0x7f130063;

        public static final int label_tv_radio_noise = 0x7f130064;

        public static final int label_women_cough = 0x7f130065;

        public static final int label_women_sneeze = 0x7f130066;

        public static final int max_ad_banner = 0x7f130087;

        public static final int max_ad_interstitial = 0x7f130088;

        public static final int max_ad_native = 0x7f130089;

        public static final int menu_add_to_favourites_en = 0x7f13008a;

        public static final int menu_favourite_en = 0x7f13008b;

        public static final int menu_favourites_ar = 0x7f13008c;

        public static final int menu_favourites_en = 0x7f13008d;

        public static final int menu_home = 0x7f13008e;

        public static final int meta_banner = 0x7f13008f;

        public static final int meta_banner_real = 0x7f130090;

        public static final int meta_banner_test = 0x7f130091;

        public static final int meta_interstitial = 0x7f130092;

        public static final int meta_interstitial_real = 0x7f130093;

        public static final int meta_interstitial_test = 0x7f130094;

        public static final int meta_native_banner_ad = 0x7f130095;

        public static final int meta_native_banner_real = 0x7f130096;

        public static final int meta_native_banner_test = 0x7f130097;

        public static final int navigation_drawer_close = 0x7f1300d0;

        public static final int navigation_drawer_open = 0x7f1300d1;

        public static final int project_id = 0x7f1300d7;

        public static final int txt_about = 0x7f1300da;

        public static final int txt_about_app_ar = 0x7f1300db;

        public static final int txt_about_app_description = 0x7f1300dc;

        public static final int txt_about_app_en = 0x7f1300dd;

        public static final int txt_about_ar = 0x7f1300de;

        public static final int txt_about_en = 0x7f1300df;

        public static final int txt_about_full_app_name = 0x7f1300e0;

        public static final int txt_about_us = 0x7f1300e1;

        public static final int txt_ad = 0x7f1300e2;

        public static final int txt_ad_dot = 0x7f1300e3;

        public static final int txt_ad_slash = 0x7f1300e4;

        public static final int txt_add_to_my_favourites = 0x7f1300e5;

        public static final int txt_ads_dot = 0x7f1300e6;

        public static final int txt_air_horn = 0x7f1300e7;

        public static final int txt_air_horn_1 = 0x7f1300e8;

        public static final int txt_air_horn_10 = 0x7f1300e9;

        public static final int txt_air_horn_11 = 0x7f1300ea;

        public static final int txt_air_horn_12 = 0x7f1300eb;

        public static final int txt_air_horn_13 = 0x7f1300ec;

        public static final int txt_air_horn_14 = 0x7f1300ed;

        public static final int txt_air_horn_15 = 0x7f1300ee;

        public static final int txt_air_horn_16 = 0x7f1300ef;

        public static final int txt_air_horn_2 = 0x7f1300f0;

        public static final int txt_air_horn_3 = 0x7f1300f1;

        public static final int txt_air_horn_4 = 0x7f1300f2;

        public static final int txt_air_horn_5 = 0x7f1300f3;

        public static final int txt_air_horn_6 = 0x7f1300f4;

        public static final int txt_air_horn_7 = 0x7f1300f5;

        public static final int txt_air_horn_8 = 0x7f1300f6;

        public static final int txt_air_horn_9 = 0x7f1300f7;

        public static final int txt_all_rights_reserved = 0x7f1300f8;

        public static final int txt_alpha_m_studio = 0x7f1300f9;

        public static final int txt_alpha_m_studio_email = 0x7f1300fa;

        public static final int txt_animal_sound = 0x7f1300fb;

        public static final int txt_animal_sound_1 = 0x7f1300fc;

        public static final int txt_animal_sound_10 = 0x7f1300fd;

        public static final int txt_animal_sound_11 = 0x7f1300fe;

        public static final int txt_animal_sound_12 = 0x7f1300ff;

        public static final int txt_animal_sound_13 = 0x7f130100;

        public static final int txt_animal_sound_14 = 0x7f130101;

        public static final int txt_animal_sound_15 = 0x7f130102;

        public static final int txt_animal_sound_16 = 0x7f130103;

        public static final int txt_animal_sound_2 = 0x7f130104;

        public static final int txt_animal_sound_3 = 0x7f130105;

        public static final int txt_animal_sound_4 = 0x7f130106;

        public static final int txt_animal_sound_5 = 0x7f130107;

        public static final int txt_animal_sound_6 = 0x7f130108;

        public static final int txt_animal_sound_7 = 0x7f130109;

        public static final int txt_animal_sound_8 = 0x7f13010a;

        public static final int txt_animal_sound_9 = 0x7f13010b;

        public static final int txt_animal_sounds = 0x7f13010c;

        public static final int txt_app_description = 0x7f13010d;

        public static final int txt_app_slogan_header = 0x7f13010e;

        public static final int txt_app_title = 0x7f13010f;

        public static final int txt_arabic = 0x7f130110;

        public static final int txt_arrow = 0x7f130111;

        public static final int txt_baby_sneeze = 0x7f130112;

        public static final int txt_baby_sneeze_1 = 0x7f130113;

        public static final int txt_baby_sneeze_10 = 0x7f130114;

        public static final int txt_baby_sneeze_11 = 0x7f130115;

        public static final int txt_baby_sneeze_12 = 0x7f130116;

        public static final int txt_baby_sneeze_13 = 0x7f130117;

        public static final int txt_baby_sneeze_14 = 0x7f130118;

        public static final int txt_baby_sneeze_15 = 0x7f130119;

        public static final int txt_baby_sneeze_16 = 0x7f13011a;

        public static final int txt_baby_sneeze_2 = 0x7f13011b;

        public static final int txt_baby_sneeze_3 = 0x7f13011c;

        public static final int txt_baby_sneeze_4 = 0x7f13011d;

        public static final int txt_baby_sneeze_5 = 0x7f13011e;

        public static final int txt_baby_sneeze_6 = 0x7f13011f;

        public static final int txt_baby_sneeze_7 = 0x7f130120;

        public static final int txt_baby_sneeze_8 = 0x7f130121;

        public static final int txt_baby_sneeze_9 = 0x7f130122;

        public static final int txt_back = 0x7f130123;

        public static final int txt_back_ar = 0x7f130124;

        public static final int txt_back_en = 0x7f130125;

        public static final int txt_book_cover_en = 0x7f130126;

        public static final int txt_book_name_en = 0x7f130127;

        public static final int txt_breaking = 0x7f130128;

        public static final int txt_breaking_1 = 0x7f130129;

        public static final int txt_breaking_10 = 0x7f13012a;

        public static final int txt_breaking_11 = 0x7f13012b;

        public static final int txt_breaking_12 = 0x7f13012c;

        public static final int txt_breaking_13 = 0x7f13012d;

        public static final int txt_breaking_14 = 0x7f13012e;

        public static final int txt_breaking_15 = 0x7f13012f;

        public static final int txt_breaking_16 = 0x7f130130;

        public static final int txt_breaking_2 = 0x7f130131;

        public static final int txt_breaking_3 = 0x7f130132;

        public static final int txt_breaking_4 = 0x7f130133;

        public static final int txt_breaking_5 = 0x7f130134;

        public static final int txt_breaking_6 = 0x7f130135;

        public static final int txt_breaking_7 = 0x7f130136;

        public static final int txt_breaking_8 = 0x7f130137;

        public static final int txt_breaking_9 = 0x7f130138;

        public static final int txt_burp = 0x7f130139;

        public static final int txt_burp_1 = 0x7f13013a;

        public static final int txt_burp_10 = 0x7f13013b;

        public static final int txt_burp_11 = 0x7f13013c;

        public static final int txt_burp_12 = 0x7f13013d;

        public static final int txt_burp_13 = 0x7f13013e;

        public static final int txt_burp_14 = 0x7f13013f;

        public static final int txt_burp_15 = 0x7f130140;

        public static final int txt_burp_16 = 0x7f130141;

        public static final int txt_burp_2 = 0x7f130142;

        public static final int txt_burp_3 = 0x7f130143;

        public static final int txt_burp_4 = 0x7f130144;

        public static final int txt_burp_5 = 0x7f130145;

        public static final int txt_burp_6 = 0x7f130146;

        public static final int txt_burp_7 = 0x7f130147;

        public static final int txt_burp_8 = 0x7f130148;

        public static final int txt_burp_9 = 0x7f130149;

        public static final int txt_car = 0x7f13014a;

        public static final int txt_car_1 = 0x7f13014b;

        public static final int txt_car_10 = 0x7f13014c;

        public static final int txt_car_11 = 0x7f13014d;

        public static final int txt_car_12 = 0x7f13014e;

        public static final int txt_car_13 = 0x7f13014f;

        public static final int txt_car_14 = 0x7f130150;

        public static final int txt_car_15 = 0x7f130151;

        public static final int txt_car_16 = 0x7f130152;

        public static final int txt_car_2 = 0x7f130153;

        public static final int txt_car_3 = 0x7f130154;

        public static final int txt_car_4 = 0x7f130155;

        public static final int txt_car_5 = 0x7f130156;

        public static final int txt_car_6 = 0x7f130157;

        public static final int txt_car_7 = 0x7f130158;

        public static final int txt_car_8 = 0x7f130159;

        public static final int txt_car_9 = 0x7f13015a;

        public static final int txt_clapping = 0x7f13015b;

        public static final int txt_clapping_1 = 0x7f13015c;

        public static final int txt_clapping_10 = 0x7f13015d;

        public static final int txt_clapping_11 = 0x7f13015e;

        public static final int txt_clapping_12 = 0x7f13015f;

        public static final int txt_clapping_13 = 0x7f130160;

        public static final int txt_clapping_14 = 0x7f130161;

        public static final int txt_clapping_15 = 0x7f130162;

        public static final int txt_clapping_16 = 0x7f130163;

        public static final int txt_clapping_2 = 0x7f130164;

        public static final int txt_clapping_3 = 0x7f130165;

        public static final int txt_clapping_4 = 0x7f130166;

        public static final int txt_clapping_5 = 0x7f130167;

        public static final int txt_clapping_6 = 0x7f130168;

        public static final int txt_clapping_7 = 0x7f130169;

        public static final int txt_clapping_8 = 0x7f13016a;

        public static final int txt_clapping_9 = 0x7f13016b;

        public static final int txt_clapping_cheering = 0x7f13016c;

        public static final int txt_clapping_cheering_1 = 0x7f13016d;

        public static final int txt_clapping_cheering_10 = 0x7f13016e;

        public static final int txt_clapping_cheering_11 = 0x7f13016f;

        public static final int txt_clapping_cheering_12 = 0x7f130170;

        public static final int txt_clapping_cheering_13 = 0x7f130171;

        public static final int txt_clapping_cheering_14 = 0x7f130172;

        public static final int txt_clapping_cheering_15 = 0x7f130173;

        public static final int txt_clapping_cheering_16 = 0x7f130174;

        public static final int txt_clapping_cheering_2 = 0x7f130175;

        public static final int txt_clapping_cheering_3 = 0x7f130176;

        public static final int txt_clapping_cheering_4 = 0x7f130177;

        public static final int txt_clapping_cheering_5 = 0x7f130178;

        public static final int txt_clapping_cheering_6 = 0x7f130179;

        public static final int txt_clapping_cheering_7 = 0x7f13017a;

        public static final int txt_clapping_cheering_8 = 0x7f13017b;

        public static final int txt_clapping_cheering_9 = 0x7f13017c;

        public static final int txt_close = 0x7f13017d;

        public static final int txt_comparing = 0x7f13017e;

        public static final int txt_comparing_arrows = 0x7f13017f;

        public static final int txt_comparing_forex_brokers = 0x7f130180;

        public static final int txt_contact_us_about_error = 0x7f130181;

        public static final int txt_contact_us_ar = 0x7f130182;

        public static final int txt_contact_us_en = 0x7f130183;

        public static final int txt_contact_us_for_error = 0x7f130184;

        public static final int txt_contact_us_note_ar = 0x7f130185;

        public static final int txt_contact_us_note_en = 0x7f130186;

        public static final int txt_copy = 0x7f130187;

        public static final int txt_copyright = 0x7f130188;

        public static final int txt_copyright_en = 0x7f130189;

        public static final int txt_credits = 0x7f13018a;

        public static final int txt_credits_en = 0x7f13018b;

        public static final int txt_default_time_en = 0x7f13018c;

        public static final int txt_delete = 0x7f13018d;

        public static final int txt_description = 0x7f13018e;

        public static final int txt_door_bell = 0x7f13018f;

        public static final int txt_door_bell_1 = 0x7f130190;

        public static final int txt_door_bell_10 = 0x7f130191;

        public static final int txt_door_bell_11 = 0x7f130192;

        public static final int txt_door_bell_12 = 0x7f130193;

        public static final int txt_door_bell_13 = 0x7f130194;

        public static final int txt_door_bell_14 = 0x7f130195;

        public static final int txt_door_bell_15 = 0x7f130196;

        public static final int txt_door_bell_16 = 0x7f130197;

        public static final int txt_door_bell_2 = 0x7f130198;

        public static final int txt_door_bell_3 = 0x7f130199;

        public static final int txt_door_bell_4 = 0x7f13019a;

        public static final int txt_door_bell_5 = 0x7f13019b;

        public static final int txt_door_bell_6 = 0x7f13019c;

        public static final int txt_door_bell_7 = 0x7f13019d;

        public static final int txt_door_bell_8 = 0x7f13019e;

        public static final int txt_door_bell_9 = 0x7f13019f;

        public static final int txt_dot_1 = 0x7f1301a0;

        public static final int txt_double_back_to_exit = 0x7f1301a1;

        public static final int txt_download = 0x7f1301a2;

        public static final int txt_download_all_books_pdfs = 0x7f1301a3;

        public static final int txt_download_all_books_pdfs_ar = 0x7f1301a4;

        public static final int txt_download_ar = 0x7f1301a5;

        public static final int txt_download_failed = 0x7f1301a6;

        public static final int txt_download_the_book = 0x7f1301a7;

        public static final int txt_download_the_book_ar = 0x7f1301a8;

        public static final int txt_download_the_pdf = 0x7f1301a9;

        public static final int txt_downloading_file = 0x7f1301aa;

        public static final int txt_email = 0x7f1301ab;

        public static final int txt_english = 0x7f1301ac;

        public static final int txt_facebook = 0x7f1301ad;

        public static final int txt_facebook_en = 0x7f1301ae;

        public static final int txt_fart_song = 0x7f1301af;

        public static final int txt_fart_song_1 = 0x7f1301b0;

        public static final int txt_fart_song_10 = 0x7f1301b1;

        public static final int txt_fart_song_2 = 0x7f1301b2;

        public static final int txt_fart_song_3 = 0x7f1301b3;

        public static final int txt_fart_song_4 = 0x7f1301b4;

        public static final int txt_fart_song_5 = 0x7f1301b5;

        public static final int txt_fart_song_6 = 0x7f1301b6;

        public static final int txt_fart_song_7 = 0x7f1301b7;

        public static final int txt_fart_song_8 = 0x7f1301b8;

        public static final int txt_fart_song_9 = 0x7f1301b9;

        public static final int txt_fart_songs = 0x7f1301ba;

        public static final int txt_fart_sound = 0x7f1301bb;

        public static final int txt_fart_sound_1 = 0x7f1301bc;

        public static final int txt_fart_sound_10 = 0x7f1301bd;

        public static final int txt_fart_sound_11 = 0x7f1301be;

        public static final int txt_fart_sound_12 = 0x7f1301bf;

        public static final int txt_fart_sound_13 = 0x7f1301c0;

        public static final int txt_fart_sound_14 = 0x7f1301c1;

        public static final int txt_fart_sound_15 = 0x7f1301c2;

        public static final int txt_fart_sound_16 = 0x7f1301c3;

        public static final int txt_fart_sound_2 = 0x7f1301c4;

        public static final int txt_fart_sound_3 = 0x7f1301c5;

        public static final int txt_fart_sound_4 = 0x7f1301c6;

        public static final int txt_fart_sound_5 = 0x7f1301c7;

        public static final int txt_fart_sound_6 = 0x7f1301c8;

        public static final int txt_fart_sound_7 = 0x7f1301c9;

        public static final int txt_fart_sound_8 = 0x7f1301ca;

        public static final int txt_fart_sound_9 = 0x7f1301cb;

        public static final int txt_faster_performance = 0x7f1301cc;

        public static final int txt_faster_performance_ar = 0x7f1301cd;

        public static final int txt_favorite = 0x7f1301ce;

        public static final int txt_favorite_is_empty = 0x7f1301cf;

        public static final int txt_favorite_is_empty_ar = 0x7f1301d0;

        public static final int txt_favourites = 0x7f1301d1;

        public static final int txt_forex_books_ar = 0x7f1301d2;

        public static final int txt_forex_books_en = 0x7f1301d3;

        public static final int txt_forex_books_es = 0x7f1301d4;

        public static final int txt_forex_books_fr = 0x7f1301d5;

        public static final int txt_forex_books_ru = 0x7f1301d6;

        public static final int txt_forex_brokers = 0x7f1301d7;

        public static final int txt_free_download = 0x7f1301d8;

        public static final int txt_free_forex_ebooks_en = 0x7f1301d9;

        public static final int txt_french = 0x7f1301da;

        public static final int txt_frequently_asked_questions = 0x7f1301db;

        public static final int txt_google_play_store_not_found = 0x7f1301dc;

        public static final int txt_gun = 0x7f1301dd;

        public static final int txt_gun_1 = 0x7f1301de;

        public static final int txt_gun_10 = 0x7f1301df;

        public static final int txt_gun_11 = 0x7f1301e0;

        public static final int txt_gun_12 = 0x7f1301e1;

        public static final int txt_gun_13 = 0x7f1301e2;

        public static final int txt_gun_14 = 0x7f1301e3;

        public static final int txt_gun_15 = 0x7f1301e4;

        public static final int txt_gun_16 = 0x7f1301e5;

        public static final int txt_gun_2 = 0x7f1301e6;

        public static final int txt_gun_3 = 0x7f1301e7;

        public static final int txt_gun_4 = 0x7f1301e8;

        public static final int txt_gun_5 = 0x7f1301e9;

        public static final int txt_gun_6 = 0x7f1301ea;

        public static final int txt_gun_7 = 0x7f1301eb;

        public static final int txt_gun_8 = 0x7f1301ec;

        public static final int txt_gun_9 = 0x7f1301ed;

        public static final int txt_hair_clipper = 0x7f1301ee;

        public static final int txt_hair_clipper_1 = 0x7f1301ef;

        public static final int txt_hair_clipper_10 = 0x7f1301f0;

        public static final int txt_hair_clipper_11 = 0x7f1301f1;

        public static final int txt_hair_clipper_12 = 0x7f1301f2;

        public static final int txt_hair_clipper_13 = 0x7f1301f3;

        public static final int txt_hair_clipper_14 = 0x7f1301f4;

        public static final int txt_hair_clipper_15 = 0x7f1301f5;

        public static final int txt_hair_clipper_16 = 0x7f1301f6;

        public static final int txt_hair_clipper_2 = 0x7f1301f7;

        public static final int txt_hair_clipper_3 = 0x7f1301f8;

        public static final int txt_hair_clipper_4 = 0x7f1301f9;

        public static final int txt_hair_clipper_5 = 0x7f1301fa;

        public static final int txt_hair_clipper_6 = 0x7f1301fb;

        public static final int txt_hair_clipper_7 = 0x7f1301fc;

        public static final int txt_hair_clipper_8 = 0x7f1301fd;

        public static final int txt_hair_clipper_9 = 0x7f1301fe;

        public static final int txt_hair_dryer = 0x7f1301ff;

        public static final int txt_hair_dryer_1 = 0x7f130200;

        public static final int txt_hair_dryer_10 = 0x7f130201;

        public static final int txt_hair_dryer_11 = 0x7f130202;

        public static final int txt_hair_dryer_12 = 0x7f130203;

        public static final int txt_hair_dryer_13 = 0x7f130204;

        public static final int txt_hair_dryer_14 = 0x7f130205;

        public static final int txt_hair_dryer_15 = 0x7f130206;

        public static final int txt_hair_dryer_16 = 0x7f130207;

        public static final int txt_hair_dryer_2 = 0x7f130208;

        public static final int txt_hair_dryer_3 = 0x7f130209;

        public static final int txt_hair_dryer_4 = 0x7f13020a;

        public static final int txt_hair_dryer_5 = 0x7f13020b;

        public static final int txt_hair_dryer_6 = 0x7f13020c;

        public static final int txt_hair_dryer_7 = 0x7f13020d;

        public static final int txt_hair_dryer_8 = 0x7f13020e;

        public static final int txt_hair_dryer_9 = 0x7f13020f;

        public static final int txt_helicopter = 0x7f130210;

        public static final int txt_helicopter_1 = 0x7f130211;

        public static final int txt_helicopter_10 = 0x7f130212;

        public static final int txt_helicopter_11 = 0x7f130213;

        public static final int txt_helicopter_12 = 0x7f130214;

        public static final int txt_helicopter_13 = 0x7f130215;

        public static final int txt_helicopter_14 = 0x7f130216;

        public static final int txt_helicopter_15 = 0x7f130217;

        public static final int txt_helicopter_16 = 0x7f130218;

        public static final int txt_helicopter_2 = 0x7f130219;

        public static final int txt_helicopter_3 = 0x7f13021a;

        public static final int txt_helicopter_4 = 0x7f13021b;

        public static final int txt_helicopter_5 = 0x7f13021c;

        public static final int txt_helicopter_6 = 0x7f13021d;

        public static final int txt_helicopter_7 = 0x7f13021e;

        public static final int txt_helicopter_8 = 0x7f13021f;

        public static final int txt_helicopter_9 = 0x7f130220;

        public static final int txt_help = 0x7f130221;

        public static final int txt_home = 0x7f130222;

        public static final int txt_home_ar = 0x7f130223;

        public static final int txt_home_en = 0x7f130224;

        public static final int txt_instagram = 0x7f130225;

        public static final int txt_instagram_en = 0x7f130226;

        public static final int txt_install = 0x7f130227;

        public static final int txt_join_facebook_group_en = 0x7f130228;

        public static final int txt_keep_in_touch = 0x7f130229;

        public static final int txt_keep_in_touch_en = 0x7f13022a;

        public static final int txt_know_more_about_app = 0x7f13022b;

        public static final int txt_language = 0x7f13022c;

        public static final int txt_laughing = 0x7f13022d;

        public static final int txt_laughing_1 = 0x7f13022e;

        public static final int txt_laughing_10 = 0x7f13022f;

        public static final int txt_laughing_11 = 0x7f130230;

        public static final int txt_laughing_12 = 0x7f130231;

        public static final int txt_laughing_13 = 0x7f130232;

        public static final int txt_laughing_14 = 0x7f130233;

        public static final int txt_laughing_15 = 0x7f130234;

        public static final int txt_laughing_16 = 0x7f130235;

        public static final int txt_laughing_2 = 0x7f130236;

        public static final int txt_laughing_3 = 0x7f130237;

        public static final int txt_laughing_4 = 0x7f130238;

        public static final int txt_laughing_5 = 0x7f130239;

        public static final int txt_laughing_6 = 0x7f13023a;

        public static final int txt_laughing_7 = 0x7f13023b;

        public static final int txt_laughing_8 = 0x7f13023c;

        public static final int txt_laughing_9 = 0x7f13023d;

        public static final int txt_like_en = 0x7f13023e;

        public static final int txt_like_facebook_page_en = 0x7f13023f;

        public static final int txt_list_description = 0x7f130240;

        public static final int txt_list_title = 0x7f130241;

        public static final int txt_loading = 0x7f130242;

        public static final int txt_loop_en = 0x7f130243;

        public static final int txt_maine_page_ar = 0x7f130244;

        public static final int txt_maine_page_en = 0x7f130245;

        public static final int txt_man_cough = 0x7f130246;

        public static final int txt_man_cough_1 = 0x7f130247;

        public static final int txt_man_cough_10 = 0x7f130248;

        public static final int txt_man_cough_11 = 0x7f130249;

        public static final int txt_man_cough_12 = 0x7f13024a;

        public static final int txt_man_cough_13 = 0x7f13024b;

        public static final int txt_man_cough_14 = 0x7f13024c;

        public static final int txt_man_cough_15 = 0x7f13024d;

        public static final int txt_man_cough_16 = 0x7f13024e;

        public static final int txt_man_cough_2 = 0x7f13024f;

        public static final int txt_man_cough_3 = 0x7f130250;

        public static final int txt_man_cough_4 = 0x7f130251;

        public static final int txt_man_cough_5 = 0x7f130252;

        public static final int txt_man_cough_6 = 0x7f130253;

        public static final int txt_man_cough_7 = 0x7f130254;

        public static final int txt_man_cough_8 = 0x7f130255;

        public static final int txt_man_cough_9 = 0x7f130256;

        public static final int txt_man_sneeze = 0x7f130257;

        public static final int txt_man_sneeze_1 = 0x7f130258;

        public static final int txt_man_sneeze_10 = 0x7f130259;

        public static final int txt_man_sneeze_11 = 0x7f13025a;

        public static final int txt_man_sneeze_12 = 0x7f13025b;

        public static final int txt_man_sneeze_13 = 0x7f13025c;

        public static final int txt_man_sneeze_14 = 0x7f13025d;

        public static final int txt_man_sneeze_15 = 0x7f13025e;

        public static final int txt_man_sneeze_16 = 0x7f13025f;

        public static final int txt_man_sneeze_2 = 0x7f130260;

        public static final int txt_man_sneeze_3 = 0x7f130261;

        public static final int txt_man_sneeze_4 = 0x7f130262;

        public static final int txt_man_sneeze_5 = 0x7f130263;

        public static final int txt_man_sneeze_6 = 0x7f130264;

        public static final int txt_man_sneeze_7 = 0x7f130265;

        public static final int txt_man_sneeze_8 = 0x7f130266;

        public static final int txt_man_sneeze_9 = 0x7f130267;

        public static final int txt_menu_ar = 0x7f130268;

        public static final int txt_menu_en = 0x7f130269;

        public static final int txt_more_apps = 0x7f13026a;

        public static final int txt_more_apps_en = 0x7f13026b;

        public static final int txt_new = 0x7f13026c;

        public static final int txt_next = 0x7f13026d;

        public static final int txt_next_ar = 0x7f13026e;

        public static final int txt_next_dot = 0x7f13026f;

        public static final int txt_next_en = 0x7f130270;

        public static final int txt_next_sound = 0x7f130271;

        public static final int txt_no_advertising = 0x7f130272;

        public static final int txt_no_advertising_ar = 0x7f130273;

        public static final int txt_no_subscriptions = 0x7f130274;

        public static final int txt_no_subscriptions_ar = 0x7f130275;

        public static final int txt_no_web_browser_found = 0x7f130276;

        public static final int txt_note_1_en = 0x7f130277;

        public static final int txt_note_2_en = 0x7f130278;

        public static final int txt_note_3_en = 0x7f130279;

        public static final int txt_note_4_en = 0x7f13027a;

        public static final int txt_note_5_en = 0x7f13027b;

        public static final int txt_note_6_en = 0x7f13027c;

        public static final int txt_note_7_en = 0x7f13027d;

        public static final int txt_number_1 = 0x7f13027e;

        public static final int txt_number_10 = 0x7f13027f;

        public static final int txt_number_11 = 0x7f130280;

        public static final int txt_number_12 = 0x7f130281;

        public static final int txt_number_13 = 0x7f130282;

        public static final int txt_number_14 = 0x7f130283;

        public static final int txt_number_15 = 0x7f130284;

        public static final int txt_number_16 = 0x7f130285;

        public static final int txt_number_17 = 0x7f130286;

        public static final int txt_number_18 = 0x7f130287;

        public static final int txt_number_19 = 0x7f130288;

        public static final int txt_number_2 = 0x7f130289;

        public static final int txt_number_20 = 0x7f13028a;

        public static final int txt_number_21 = 0x7f13028b;

        public static final int txt_number_22 = 0x7f13028c;

        public static final int txt_number_23 = 0x7f13028d;

        public static final int txt_number_24 = 0x7f13028e;

        public static final int txt_number_25 = 0x7f13028f;

        public static final int txt_number_26 = 0x7f130290;

        public static final int txt_number_27 = 0x7f130291;

        public static final int txt_number_28 = 0x7f130292;

        public static final int txt_number_29 = 0x7f130293;

        public static final int txt_number_3 = 0x7f130294;

        public static final int txt_number_30 = 0x7f130295;

        public static final int txt_number_31 = 0x7f130296;

        public static final int txt_number_32 = 0x7f130297;

        public static final int txt_number_33 = 0x7f130298;

        public static final int txt_number_34 = 0x7f130299;

        public static final int txt_number_35 = 0x7f13029a;

        public static final int txt_number_36 = 0x7f13029b;

        public static final int txt_number_37 = 0x7f13029c;

        public static final int txt_number_38 = 0x7f13029d;

        public static final int txt_number_39 = 0x7f13029e;

        public static final int txt_number_4 = 0x7f13029f;

        public static final int txt_number_40 = 0x7f1302a0;

        public static final int txt_number_41 = 0x7f1302a1;

        public static final int txt_number_42 = 0x7f1302a2;

        public static final int txt_number_43 = 0x7f1302a3;

        public static final int txt_number_44 = 0x7f1302a4;

        public static final int txt_number_45 = 0x7f1302a5;

        public static final int txt_number_46 = 0x7f1302a6;

        public static final int txt_number_47 = 0x7f1302a7;

        public static final int txt_number_48 = 0x7f1302a8;

        public static final int txt_number_49 = 0x7f1302a9;

        public static final int txt_number_5 = 0x7f1302aa;

        public static final int txt_number_50 = 0x7f1302ab;

        public static final int txt_number_6 = 0x7f1302ac;

        public static final int txt_number_7 = 0x7f1302ad;

        public static final int txt_number_8 = 0x7f1302ae;

        public static final int txt_number_9 = 0x7f1302af;

        public static final int txt_open_source_license_en = 0x7f1302b0;

        public static final int txt_past = 0x7f1302b1;

        public static final int txt_pause_en = 0x7f1302b2;

        public static final int txt_permission_cancel = 0x7f1302b3;

        public static final int txt_permission_denied = 0x7f1302b4;

        public static final int txt_permission_granted = 0x7f1302b5;

        public static final int txt_permission_message = 0x7f1302b6;

        public static final int txt_permission_ok = 0x7f1302b7;

        public static final int txt_permission_title = 0x7f1302b8;

        public static final int txt_pinterest = 0x7f1302b9;

        public static final int txt_pinterest_en = 0x7f1302ba;

        public static final int txt_play_sound_en = 0x7f1302bb;

        public static final int txt_police = 0x7f1302bc;

        public static final int txt_police_1 = 0x7f1302bd;

        public static final int txt_police_10 = 0x7f1302be;

        public static final int txt_police_11 = 0x7f1302bf;

        public static final int txt_police_12 = 0x7f1302c0;

        public static final int txt_police_13 = 0x7f1302c1;

        public static final int txt_police_14 = 0x7f1302c2;

        public static final int txt_police_15 = 0x7f1302c3;

        public static final int txt_police_16 = 0x7f1302c4;

        public static final int txt_police_2 = 0x7f1302c5;

        public static final int txt_police_3 = 0x7f1302c6;

        public static final int txt_police_4 = 0x7f1302c7;

        public static final int txt_police_5 = 0x7f1302c8;

        public static final int txt_police_6 = 0x7f1302c9;

        public static final int txt_police_7 = 0x7f1302ca;

        public static final int txt_police_8 = 0x7f1302cb;

        public static final int txt_police_9 = 0x7f1302cc;

        public static final int txt_policy_policy = 0x7f1302cd;

        public static final int txt_policy_policy_en = 0x7f1302ce;

        public static final int txt_policy_policy_terms_of_service_en = 0x7f1302cf;

        public static final int txt_powered_by_alpha_m_studio = 0x7f1302d0;

        public static final int txt_premium_content = 0x7f1302d1;

        public static final int txt_premium_content_ar = 0x7f1302d2;

        public static final int txt_previous_ar = 0x7f1302d3;

        public static final int txt_previous_en = 0x7f1302d4;

        public static final int txt_previous_sound = 0x7f1302d5;

        public static final int txt_previously = 0x7f1302d6;

        public static final int txt_pro_version = 0x7f1302d7;

        public static final int txt_pro_version_ar = 0x7f1302d8;

        public static final int txt_rate = 0x7f1302d9;

        public static final int txt_rate_app = 0x7f1302da;

        public static final int txt_rate_app_en = 0x7f1302db;

        public static final int txt_rate_ar = 0x7f1302dc;

        public static final int txt_rate_en = 0x7f1302dd;

        public static final int txt_reading = 0x7f1302de;

        public static final int txt_reading_online = 0x7f1302df;

        public static final int txt_reading_online_ar = 0x7f1302e0;

        public static final int txt_recommended_apps = 0x7f1302e1;

        public static final int txt_recommended_forex_broker = 0x7f1302e2;

        public static final int txt_recommended_forex_brokers = 0x7f1302e3;

        public static final int txt_refresh = 0x7f1302e4;

        public static final int txt_remove_the_advertisements = 0x7f1302e5;

        public static final int txt_remove_the_advertisements_ar = 0x7f1302e6;

        public static final int txt_reset_en = 0x7f1302e7;

        public static final int txt_review_app_note = 0x7f1302e8;

        public static final int txt_review_app_note_en = 0x7f1302e9;

        public static final int txt_russian = 0x7f1302ea;

        public static final int txt_save = 0x7f1302eb;

        public static final int txt_scary = 0x7f1302ec;

        public static final int txt_scary_1 = 0x7f1302ed;

        public static final int txt_scary_10 = 0x7f1302ee;

        public static final int txt_scary_11 = 0x7f1302ef;

        public static final int txt_scary_12 = 0x7f1302f0;

        public static final int txt_scary_13 = 0x7f1302f1;

        public static final int txt_scary_14 = 0x7f1302f2;

        public static final int txt_scary_15 = 0x7f1302f3;

        public static final int txt_scary_16 = 0x7f1302f4;

        public static final int txt_scary_2 = 0x7f1302f5;

        public static final int txt_scary_3 = 0x7f1302f6;

        public static final int txt_scary_4 = 0x7f1302f7;

        public static final int txt_scary_5 = 0x7f1302f8;

        public static final int txt_scary_6 = 0x7f1302f9;

        public static final int txt_scary_7 = 0x7f1302fa;

        public static final int txt_scary_8 = 0x7f1302fb;

        public static final int txt_scary_9 = 0x7f1302fc;

        public static final int txt_scissors = 0x7f1302fd;

        public static final int txt_scissors_1 = 0x7f1302fe;

        public static final int txt_scissors_10 = 0x7f1302ff;

        public static final int txt_scissors_11 = 0x7f130300;

        public static final int txt_scissors_12 = 0x7f130301;

        public static final int txt_scissors_13 = 0x7f130302;

        public static final int txt_scissors_14 = 0x7f130303;

        public static final int txt_scissors_15 = 0x7f130304;

        public static final int txt_scissors_16 = 0x7f130305;

        public static final int txt_scissors_2 = 0x7f130306;

        public static final int txt_scissors_3 = 0x7f130307;

        public static final int txt_scissors_4 = 0x7f130308;

        public static final int txt_scissors_5 = 0x7f130309;

        public static final int txt_scissors_6 = 0x7f13030a;

        public static final int txt_scissors_7 = 0x7f13030b;

        public static final int txt_scissors_8 = 0x7f13030c;

        public static final int txt_scissors_9 = 0x7f13030d;

        public static final int txt_screaming = 0x7f13030e;

        public static final int txt_screaming_1 = 0x7f13030f;

        public static final int txt_screaming_10 = 0x7f130310;

        public static final int txt_screaming_11 = 0x7f130311;

        public static final int txt_screaming_12 = 0x7f130312;

        public static final int txt_screaming_13 = 0x7f130313;

        public static final int txt_screaming_14 = 0x7f130314;

        public static final int txt_screaming_15 = 0x7f130315;

        public static final int txt_screaming_16 = 0x7f130316;

        public static final int txt_screaming_2 = 0x7f130317;

        public static final int txt_screaming_3 = 0x7f130318;

        public static final int txt_screaming_4 = 0x7f130319;

        public static final int txt_screaming_5 = 0x7f13031a;

        public static final int txt_screaming_6 = 0x7f13031b;

        public static final int txt_screaming_7 = 0x7f13031c;

        public static final int txt_screaming_8 = 0x7f13031d;

        public static final int txt_screaming_9 = 0x7f13031e;

        public static final int txt_search = 0x7f13031f;

        public static final int txt_search_for_book = 0x7f130320;

        public static final int txt_search_note = 0x7f130321;

        public static final int txt_select_item_en = 0x7f130322;

        public static final int txt_share = 0x7f130323;

        public static final int txt_share_app = 0x7f130324;

        public static final int txt_share_app_en = 0x7f130325;

        public static final int txt_share_ar = 0x7f130326;

        public static final int txt_share_en = 0x7f130327;

        public static final int txt_social_media = 0x7f130328;

        public static final int txt_social_media_en = 0x7f130329;

        public static final int txt_sound_will_play_in_en = 0x7f13032a;

        public static final int txt_spanish = 0x7f13032b;

        public static final int txt_sponsored = 0x7f13032c;

        public static final int txt_sponsored_apps = 0x7f13032d;

        public static final int txt_sponsored_ar = 0x7f13032e;

        public static final int txt_stop_en = 0x7f13032f;

        public static final int txt_stun_gun = 0x7f130330;

        public static final int txt_stun_gun_1 = 0x7f130331;

        public static final int txt_stun_gun_10 = 0x7f130332;

        public static final int txt_stun_gun_11 = 0x7f130333;

        public static final int txt_stun_gun_12 = 0x7f130334;

        public static final int txt_stun_gun_13 = 0x7f130335;

        public static final int txt_stun_gun_14 = 0x7f130336;

        public static final int txt_stun_gun_15 = 0x7f130337;

        public static final int txt_stun_gun_16 = 0x7f130338;

        public static final int txt_stun_gun_2 = 0x7f130339;

        public static final int txt_stun_gun_3 = 0x7f13033a;

        public static final int txt_stun_gun_4 = 0x7f13033b;

        public static final int txt_stun_gun_5 = 0x7f13033c;

        public static final int txt_stun_gun_6 = 0x7f13033d;

        public static final int txt_stun_gun_7 = 0x7f13033e;

        public static final int txt_stun_gun_8 = 0x7f13033f;

        public static final int txt_stun_gun_9 = 0x7f130340;

        public static final int txt_sub_copyright = 0x7f130341;

        public static final int txt_sub_copyright_en = 0x7f130342;

        public static final int txt_sub_credits = 0x7f130343;

        public static final int txt_sub_credits_en = 0x7f130344;

        public static final int txt_sub_download_all_books_pdfs = 0x7f130345;

        public static final int txt_sub_download_all_books_pdfs_ar = 0x7f130346;

        public static final int txt_sub_faster_performance = 0x7f130347;

        public static final int txt_sub_faster_performance_ar = 0x7f130348;

        public static final int txt_sub_more_apps = 0x7f130349;

        public static final int txt_sub_more_apps_en = 0x7f13034a;

        public static final int txt_sub_no_advertising = 0x7f13034b;

        public static final int txt_sub_no_advertising_ar = 0x7f13034c;

        public static final int txt_sub_no_subscriptions = 0x7f13034d;

        public static final int txt_sub_no_subscriptions_ar = 0x7f13034e;

        public static final int txt_sub_rate_app = 0x7f13034f;

        public static final int txt_sub_rate_app_en = 0x7f130350;

        public static final int txt_sub_share_app = 0x7f130351;

        public static final int txt_sub_share_app_en = 0x7f130352;

        public static final int txt_sub_supports_app_development = 0x7f130353;

        public static final int txt_sub_supports_app_development_ar = 0x7f130354;

        public static final int txt_supports_app_development = 0x7f130355;

        public static final int txt_supports_app_development_ar = 0x7f130356;

        public static final int txt_tec_library = 0x7f130357;

        public static final int txt_tec_library_ar = 0x7f130358;

        public static final int txt_tec_library_en = 0x7f130359;

        public static final int txt_terms_of_service = 0x7f13035a;

        public static final int txt_terms_of_service_en = 0x7f13035b;

        public static final int txt_that_s_it_for_this_version = 0x7f13035c;

        public static final int txt_the_sound_will_play_in_en = 0x7f13035d;

        public static final int txt_tiktok = 0x7f13035e;

        public static final int txt_tiktok_en = 0x7f13035f;

        public static final int txt_timer_en = 0x7f130360;

        public static final int txt_title = 0x7f130361;

        public static final int txt_toilet_flushing = 0x7f130362;

        public static final int txt_toilet_flushing_1 = 0x7f130363;

        public static final int txt_toilet_flushing_10 = 0x7f130364;

        public static final int txt_toilet_flushing_11 = 0x7f130365;

        public static final int txt_toilet_flushing_12 = 0x7f130366;

        public static final int txt_toilet_flushing_13 = 0x7f130367;

        public static final int txt_toilet_flushing_14 = 0x7f130368;

        public static final int txt_toilet_flushing_15 = 0x7f130369;

        public static final int txt_toilet_flushing_16 = 0x7f13036a;

        public static final int txt_toilet_flushing_2 = 0x7f13036b;

        public static final int txt_toilet_flushing_3 = 0x7f13036c;

        public static final int txt_toilet_flushing_4 = 0x7f13036d;

        public static final int txt_toilet_flushing_5 = 0x7f13036e;

        public static final int txt_toilet_flushing_6 = 0x7f13036f;

        public static final int txt_toilet_flushing_7 = 0x7f130370;

        public static final int txt_toilet_flushing_8 = 0x7f130371;

        public static final int txt_toilet_flushing_9 = 0x7f130372;

        public static final int txt_top_forex_brokers = 0x7f130373;

        public static final int txt_top_note = 0x7f130374;

        public static final int txt_trading_library = 0x7f130375;

        public static final int txt_trading_library_ar = 0x7f130376;

        public static final int txt_trading_library_en = 0x7f130377;

        public static final int txt_trading_library_forex_books_en = 0x7f130378;

        public static final int txt_trading_library_pro = 0x7f130379;

        public static final int txt_trading_library_pro_ar = 0x7f13037a;

        public static final int txt_tv_radio_noise = 0x7f13037b;

        public static final int txt_tv_radio_noise_1 = 0x7f13037c;

        public static final int txt_tv_radio_noise_10 = 0x7f13037d;

        public static final int txt_tv_radio_noise_11 = 0x7f13037e;

        public static final int txt_tv_radio_noise_12 = 0x7f13037f;

        public static final int txt_tv_radio_noise_13 = 0x7f130380;

        public static final int txt_tv_radio_noise_14 = 0x7f130381;

        public static final int txt_tv_radio_noise_15 = 0x7f130382;

        public static final int txt_tv_radio_noise_16 = 0x7f130383;

        public static final int txt_tv_radio_noise_2 = 0x7f130384;

        public static final int txt_tv_radio_noise_3 = 0x7f130385;

        public static final int txt_tv_radio_noise_4 = 0x7f130386;

        public static final int txt_tv_radio_noise_5 = 0x7f130387;

        public static final int txt_tv_radio_noise_6 = 0x7f130388;

        public static final int txt_tv_radio_noise_7 = 0x7f130389;

        public static final int txt_tv_radio_noise_8 = 0x7f13038a;

        public static final int txt_tv_radio_noise_9 = 0x7f13038b;

        public static final int txt_twitter = 0x7f13038c;

        public static final int txt_twitter_en = 0x7f13038d;

        public static final int txt_upgrade_now = 0x7f13038e;

        public static final int txt_upgrade_now_ar = 0x7f13038f;

        public static final int txt_upgrade_to_pro_version = 0x7f130390;

        public static final int txt_upgrade_to_pro_version_ar = 0x7f130391;

        public static final int txt_what_you_will_learn = 0x7f130392;

        public static final int txt_what_you_will_learn_from_this_books = 0x7f130393;

        public static final int txt_whatsapp = 0x7f130394;

        public static final int txt_will_play_in_en = 0x7f130395;

        public static final int txt_women_cough = 0x7f130396;

        public static final int txt_women_cough_1 = 0x7f130397;

        public static final int txt_women_cough_10 = 0x7f130398;

        public static final int txt_women_cough_11 = 0x7f130399;

        public static final int txt_women_cough_12 = 0x7f13039a;

        public static final int txt_women_cough_13 = 0x7f13039b;

        public static final int txt_women_cough_14 = 0x7f13039c;

        public static final int txt_women_cough_15 = 0x7f13039d;

        public static final int txt_women_cough_16 = 0x7f13039e;

        public static final int txt_women_cough_2 = 0x7f13039f;

        public static final int txt_women_cough_3 = 0x7f1303a0;

        public static final int txt_women_cough_4 = 0x7f1303a1;

        public static final int txt_women_cough_5 = 0x7f1303a2;

        public static final int txt_women_cough_6 = 0x7f1303a3;

        public static final int txt_women_cough_7 = 0x7f1303a4;

        public static final int txt_women_cough_8 = 0x7f1303a5;

        public static final int txt_women_cough_9 = 0x7f1303a6;

        public static final int txt_women_sneeze = 0x7f1303a7;

        public static final int txt_women_sneeze_1 = 0x7f1303a8;

        public static final int txt_women_sneeze_10 = 0x7f1303a9;

        public static final int txt_women_sneeze_11 = 0x7f1303aa;

        public static final int txt_women_sneeze_12 = 0x7f1303ab;

        public static final int txt_women_sneeze_13 = 0x7f1303ac;

        public static final int txt_women_sneeze_14 = 0x7f1303ad;

        public static final int txt_women_sneeze_15 = 0x7f1303ae;

        public static final int txt_women_sneeze_16 = 0x7f1303af;

        public static final int txt_women_sneeze_2 = 0x7f1303b0;

        public static final int txt_women_sneeze_3 = 0x7f1303b1;

        public static final int txt_women_sneeze_4 = 0x7f1303b2;

        public static final int txt_women_sneeze_5 = 0x7f1303b3;

        public static final int txt_women_sneeze_6 = 0x7f1303b4;

        public static final int txt_women_sneeze_7 = 0x7f1303b5;

        public static final int txt_women_sneeze_8 = 0x7f1303b6;

        public static final int txt_women_sneeze_9 = 0x7f1303b7;

        public static final int txt_you_may_also_like = 0x7f1303b8;

        public static final int txt_you_may_also_like_ar = 0x7f1303b9;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f140007;

        public static final int OverFlowToolBar = 0x7f140125;

        public static final int OverFlowToolBarV2 = 0x7f140126;

        public static final int SelectableItemBackground = 0x7f140146;

        public static final int SelectableItemBackgroundV2 = 0x7f140147;

        public static final int SelectableItemTheme = 0x7f140148;

        public static final int SelectableItemThemeV2 = 0x7f140149;

        public static final int Theme_PrankSoundEffects = 0x7f14024f;

        public static final int ToolBarTitleTextAppearance = 0x7f1402bb;

        public static final int ToolBarTitleTextAppearanceV2 = 0x7f1402bc;

        public static final int WelcomeTheme = 0x7f1402bd;

        public static final int drawerMenuArrowStyle = 0x7f140427;

        public static final int drawerMenuArrowStyleV2 = 0x7f140428;

        public static final int myCheckBoxTheme = 0x7f140429;

        public static final int myCircularProgressBar = 0x7f14042a;

        public static final int myCircularProgressBarTheme = 0x7f14042b;

        public static final int mySpinnerTheme = 0x7f14042c;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f160000;

        public static final int data_extraction_rules = 0x7f160001;
    }
}
