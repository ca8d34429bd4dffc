package com.dalvino.activity;

public final class R {

	public static final class anim {

		public static final int food_anim_layout = 0x7f040000;

		public static final int in_leftright = 0x7f040001;

		public static final int in_lefttoright = 0x7f040002;

		public static final int in_rightleft = 0x7f040003;

		public static final int nn = 0x7f040004;

		public static final int out_leftright = 0x7f040005;

		public static final int out_rightleft = 0x7f040006;

		public static final int out_righttoleft = 0x7f040007;

		public static final int progress_round = 0x7f040008;

		public static final int push_top_in = 0x7f040009;

		public static final int slide_in_from_bottom = 0x7f04000a;

		public static final int slide_in_from_top = 0x7f04000b;

		public static final int slide_out_to_bottom = 0x7f04000c;

		public static final int slide_out_to_top = 0x7f04000d;
	}

	public static final class array {

		public static final int item2 = 0x7f0c0000;

		public static final int send_appdata_item = 0x7f0c0006;

		public static final int send_emoji_item = 0x7f0c0007;

		public static final int send_emoji_item_format = 0x7f0c0008;

		public static final int send_file_item = 0x7f0c0002;

		public static final int send_img_item = 0x7f0c0001;

		public static final int send_music_item = 0x7f0c0003;

		public static final int send_video_item = 0x7f0c0004;

		public static final int send_webpage_item = 0x7f0c0005;
	}

	public static final class attr {

		public static final int absListViewStyle = 0x7f010050;

		public static final int accessibilityFocusable = 0x7f010098;

		public static final int activeColor = 0x7f010020;

		public static final int activeType = 0x7f010027;

		public static final int addStatesFromChildren = 0x7f0100a0;

		public static final int alpha = 0x7f010088;

		public static final int alwaysDrawnWithCache = 0x7f01009f;

		public static final int animateLayoutChanges = 0x7f010099;

		public static final int animationCache = 0x7f01009d;

		public static final int cacheColorHint = 0x7f0100a9;

		public static final int centered = 0x7f010006;

		public static final int centered1 = 0x7f010024;

		public static final int choiceMode = 0x7f0100ac;

		public static final int clickable = 0x7f01007a;

		public static final int clipChildren = 0x7f01009a;

		public static final int clipPadding = 0x7f010011;

		public static final int clipPadding1 = 0x7f01002a;

		public static final int clipToPadding = 0x7f01009b;

		public static final int contentDescription = 0x7f010085;

		public static final int customTypeface = 0x7f010033;

		public static final int descendantFocusability = 0x7f0100a1;

		public static final int dividerHeight = 0x7f0100ae;

		public static final int drawSelectorOnTop = 0x7f0100a4;

		public static final int drawingCacheQuality = 0x7f01007e;

		public static final int duplicateParentState = 0x7f010080;

		public static final int fadeDelay = 0x7f01001d;

		public static final int fadeLength = 0x7f01001e;

		public static final int fadeOut = 0x7f010025;

		public static final int fadeScrollbars = 0x7f010068;

		public static final int fades = 0x7f01001c;

		public static final int fadingEdge = 0x7f010072;

		public static final int fadingEdgeLength = 0x7f010074;

		public static final int fastScrollAlwaysVisible = 0x7f0100ad;

		public static final int fastScrollEnabled = 0x7f0100aa;

		public static final int fillColor = 0x7f01000a;

		public static final int filterTouchesWhenObscured = 0x7f01007d;

		public static final int fitsSystemWindows = 0x7f010064;

		public static final int focusable = 0x7f010061;

		public static final int focusableInTouchMode = 0x7f010062;

		public static final int footerColor = 0x7f010012;

		public static final int footerColor1 = 0x7f010031;

		public static final int footerDividersEnabled = 0x7f0100b0;

		public static final int footerIndicatorHeight = 0x7f010015;

		public static final int footerIndicatorStyle = 0x7f010014;

		public static final int footerIndicatorUnderlinePadding = 0x7f010016;

		public static final int footerLineHeight = 0x7f010013;

		public static final int footerLineHeight1 = 0x7f010030;

		public static final int footerPadding = 0x7f010017;

		public static final int footerTriangleHeight = 0x7f010032;

		public static final int gapWidth = 0x7f010010;

		public static final int hapticFeedbackEnabled = 0x7f010084;

		public static final int headerDividersEnabled = 0x7f0100af;

		public static final int id = 0x7f010056;

		public static final int importantForAccessibility = 0x7f010097;

		public static final int inactiveColor = 0x7f010021;

		public static final int inactiveType = 0x7f010026;

		public static final int isScrollContainer = 0x7f010067;

		public static final int keepScreenOn = 0x7f01007f;

		public static final int layerType = 0x7f010093;

		public static final int layoutAnimation = 0x7f01009c;

		public static final int layoutDirection = 0x7f010094;

		public static final int linePosition = 0x7f010018;

		public static final int lineWidth = 0x7f01000f;

		public static final int listSelector = 0x7f0100a3;

		public static final int listViewStyle = 0x7f010051;

		public static final int longClickable = 0x7f01007b;

		public static final int minHeight = 0x7f010081;

		public static final int minWidth = 0x7f010082;

		public static final int nextFocusDown = 0x7f010078;

		public static final int nextFocusForward = 0x7f010079;

		public static final int nextFocusLeft = 0x7f010075;

		public static final int nextFocusRight = 0x7f010076;

		public static final int nextFocusUp = 0x7f010077;

		public static final int onClick = 0x7f010086;

		public static final int overScrollFooter = 0x7f0100b2;

		public static final int overScrollHeader = 0x7f0100b1;

		public static final int overScrollMode = 0x7f010087;

		public static final int padding = 0x7f01005a;

		public static final int paddingBottom = 0x7f01005e;

		public static final int paddingEnd = 0x7f010060;

		public static final int paddingLeft = 0x7f01005b;

		public static final int paddingRight = 0x7f01005d;

		public static final int paddingStart = 0x7f01005f;

		public static final int paddingTop = 0x7f01005c;

		public static final int pageColor = 0x7f01000b;

		public static final int persistentDrawingCache = 0x7f01009e;

		public static final int plaColumnNumber = 0x7f010052;

		public static final int plaColumnPaddingLeft = 0x7f010054;

		public static final int plaColumnPaddingRight = 0x7f010055;

		public static final int plaLandscapeColumnNumber = 0x7f010053;

		public static final int ptrAdapterViewBackground = 0x7f01004d;

		public static final int ptrAnimationStyle = 0x7f010049;

		public static final int ptrDrawable = 0x7f010043;

		public static final int ptrDrawableBottom = 0x7f01004f;

		public static final int ptrDrawableEnd = 0x7f010045;

		public static final int ptrDrawableStart = 0x7f010044;

		public static final int ptrDrawableTop = 0x7f01004e;

		public static final int ptrHeaderBackground = 0x7f01003e;

		public static final int ptrHeaderSubTextColor = 0x7f010040;

		public static final int ptrHeaderTextAppearance = 0x7f010047;

		public static final int ptrHeaderTextColor = 0x7f01003f;

		public static final int ptrListViewExtrasEnabled = 0x7f01004b;

		public static final int ptrMode = 0x7f010041;

		public static final int ptrOverScroll = 0x7f010046;

		public static final int ptrRefreshableViewBackground = 0x7f01003d;

		public static final int ptrRotateDrawableWhilePulling = 0x7f01004c;

		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01004a;

		public static final int ptrShowIndicator = 0x7f010042;

		public static final int ptrSubHeaderTextAppearance = 0x7f010048;

		public static final int radius = 0x7f01000c;

		public static final int radius1 = 0x7f010022;

		public static final int requiresFadingEdge = 0x7f010073;

		public static final int rotation = 0x7f01008d;

		public static final int rotationX = 0x7f01008e;

		public static final int rotationY = 0x7f01008f;

		public static final int saveEnabled = 0x7f01007c;

		public static final int scaleX = 0x7f010090;

		public static final int scaleY = 0x7f010091;

		public static final int scrollX = 0x7f010058;

		public static final int scrollY = 0x7f010059;

		public static final int scrollbarAlwaysDrawHorizontalTrack = 0x7f010070;

		public static final int scrollbarAlwaysDrawVerticalTrack = 0x7f010071;

		public static final int scrollbarDefaultDelayBeforeFade = 0x7f01006a;

		public static final int scrollbarFadeDuration = 0x7f010069;

		public static final int scrollbarSize = 0x7f01006b;

		public static final int scrollbarStyle = 0x7f010066;

		public static final int scrollbarThumbHorizontal = 0x7f01006c;

		public static final int scrollbarThumbVertical = 0x7f01006d;

		public static final int scrollbarTrackHorizontal = 0x7f01006e;

		public static final int scrollbarTrackVertical = 0x7f01006f;

		public static final int scrollbars = 0x7f010065;

		public static final int scrollingCache = 0x7f0100a6;

		public static final int selectedBold = 0x7f010019;

		public static final int selectedBold1 = 0x7f01002c;

		public static final int selectedColor = 0x7f010007;

		public static final int selectedColor1 = 0x7f01002b;

		public static final int selectedSize = 0x7f01002d;

		public static final int sidebuffer = 0x7f01001f;

		public static final int smoothScrollbar = 0x7f0100ab;

		public static final int snap = 0x7f01000d;

		public static final int snap1 = 0x7f010028;

		public static final int soundEffectsEnabled = 0x7f010083;

		public static final int spacing = 0x7f010023;

		public static final int splitMotionEvents = 0x7f0100a2;

		public static final int stackFromBottom = 0x7f0100a5;

		public static final int strokeColor = 0x7f01000e;

		public static final int strokeWidth = 0x7f010008;

		public static final int switchMinWidth = 0x7f010038;

		public static final int switchPadding = 0x7f010039;

		public static final int switchTextAppearance = 0x7f010037;

		public static final int tag = 0x7f010057;

		public static final int textAlignment = 0x7f010096;

		public static final int textAllCaps = 0x7f01003c;

		public static final int textColor = 0x7f01002e;

		public static final int textDirection = 0x7f010095;

		public static final int textFilterEnabled = 0x7f0100a7;

		public static final int textOff = 0x7f010035;

		public static final int textOn = 0x7f010034;

		public static final int textSize = 0x7f01002f;

		public static final int thumb = 0x7f01003a;

		public static final int thumbTextPadding = 0x7f010036;

		public static final int titlePadding = 0x7f01001a;

		public static final int titlePadding1 = 0x7f010029;

		public static final int topPadding = 0x7f01001b;

		public static final int track = 0x7f01003b;

		public static final int transcriptMode = 0x7f0100a8;

		public static final int transformPivotX = 0x7f01008b;

		public static final int transformPivotY = 0x7f01008c;

		public static final int translationX = 0x7f010089;

		public static final int translationY = 0x7f01008a;

		public static final int unselectedColor = 0x7f010009;

		public static final int verticalScrollbarPosition = 0x7f010092;

		public static final int visibility = 0x7f010063;

		public static final int vpiCirclePageIndicatorStyle = 0x7f010000;

		public static final int vpiIconPageIndicatorStyle = 0x7f010001;

		public static final int vpiLinePageIndicatorStyle = 0x7f010002;

		public static final int vpiTabPageIndicatorStyle = 0x7f010004;

		public static final int vpiTitlePageIndicatorStyle = 0x7f010003;

		public static final int vpiUnderlinePageIndicatorStyle = 0x7f010005;
	}

	public static final class bool {

		public static final int default_circle_indicator_centered = 0x7f070000;

		public static final int default_circle_indicator_snap = 0x7f070001;

		public static final int default_line_indicator_centered = 0x7f070002;

		public static final int default_title_indicator_selected_bold = 0x7f070003;

		public static final int default_underline_indicator_fades = 0x7f070004;
	}

	public static final class color {

		public static final int  Purple= 0x7f060015;

		public static final int bloc = 0x7f06001a;

		public static final int bloc_bg = 0x7f06001b;

		public static final int blue = 0x7f060012;

		public static final int default_circle_indicator_fill_color = 0x7f060008;

		public static final int default_circle_indicator_page_color = 0x7f060009;

		public static final int default_circle_indicator_stroke_color = 0x7f06000a;

		public static final int default_line_indicator_selected_color = 0x7f06000b;

		public static final int default_line_indicator_unselected_color = 0x7f06000c;

		public static final int default_title_indicator_footer_color = 0x7f06000d;

		public static final int default_title_indicator_selected_color = 0x7f06000e;

		public static final int default_title_indicator_text_color = 0x7f06000f;

		public static final int default_underline_indicator_selected_color = 0x7f060010;

		public static final int dodgerBlue = 0x7f060019;

		public static final int gray = 0x7f060013;

		public static final int green = 0x7f060014;

		public static final int lightSkyBlue = 0x7f060018;

		public static final int navpage = 0x7f06001f;

		public static final int radiobtn_false = 0x7f06001d;

		public static final int radiobtn_true = 0x7f06001c;

		public static final int radiorg = 0x7f06001e;

		public static final int red = 0x7f060011;

		public static final int touming = 0x7f060016;

		public static final int transparent = 0x7f060020;

		public static final int transparent_background = 0x7f060017;

		public static final int vpi__background_holo_dark = 0x7f060000;

		public static final int vpi__background_holo_light = 0x7f060001;

		public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060004;

		public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060005;

		public static final int vpi__bright_foreground_holo_dark = 0x7f060002;

		public static final int vpi__bright_foreground_holo_light = 0x7f060003;

		public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060006;

		public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060007;

		public static final int vpi__dark_theme = 0x7f060021;

		public static final int vpi__light_theme = 0x7f060022;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f09000e;

		public static final int activity_vertical_margin = 0x7f09000f;

		public static final int default_circle_indicator_radius = 0x7f090000;

		public static final int default_circle_indicator_stroke_width = 0x7f090001;

		public static final int default_line_indicator_gap_width = 0x7f090003;

		public static final int default_line_indicator_line_width = 0x7f090002;

		public static final int default_line_indicator_stroke_width = 0x7f090004;

		public static final int default_title_indicator_clip_padding = 0x7f090005;

		public static final int default_title_indicator_footer_indicator_height = 0x7f090007;

		public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090008;

		public static final int default_title_indicator_footer_line_height = 0x7f090006;

		public static final int default_title_indicator_footer_padding = 0x7f090009;

		public static final int default_title_indicator_text_size = 0x7f09000a;

		public static final int default_title_indicator_title_padding = 0x7f09000b;

		public static final int default_title_indicator_top_padding = 0x7f09000c;

		public static final int header_footer_left_right_padding = 0x7f090013;

		public static final int header_footer_top_bottom_padding = 0x7f090014;

		public static final int indicator_corner_radius = 0x7f090011;

		public static final int indicator_internal_padding = 0x7f090012;

		public static final int indicator_right_padding = 0x7f090010;

		public static final int page_margin = 0x7f09000d;
	}

	public static final class drawable {

		public static final int add_fashion = 0x7f020000;

		public static final int add_image = 0x7f020001;

		public static final int addfashionpic = 0x7f020002;

		public static final int author_id_img = 0x7f020003;

		public static final int author_shouchi_img = 0x7f020004;

		public static final int background = 0x7f020005;

		public static final int balck_button = 0x7f020006;

		public static final int bangding_btn = 0x7f020007;

		public static final int banner = 0x7f020008;

		public static final int banner1 = 0x7f020009;

		public static final int banner2 = 0x7f02000a;

		public static final int banner3 = 0x7f02000b;

		public static final int banner4 = 0x7f02000c;

		public static final int banner5 = 0x7f02000d;

		public static final int bg_fraction = 0x7f02000e;

		public static final int boby_button = 0x7f02000f;

		public static final int button = 0x7f020010;

		public static final int center_dai_img = 0x7f020011;

		public static final int center_dan_img = 0x7f020012;

		public static final int center_fabu_checked = 0x7f020013;

		public static final int center_fabu_hei = 0x7f020014;

		public static final int center_huan_img = 0x7f020015;

		public static final int center_item_bg = 0x7f020016;

		public static final int center_ji_img = 0x7f020017;

		public static final int center_jiantou_img = 0x7f020018;

		public static final int center_left = 0x7f020019;

		public static final int center_left_checked = 0x7f02001a;

		public static final int center_shaixuan_checked = 0x7f02001b;

		public static final int center_shaixuan_img = 0x7f02001c;

		public static final int center_sousuo = 0x7f02001d;

		public static final int center_spcar_checked = 0x7f02001e;

		public static final int center_spcar_hei = 0x7f02001f;

		public static final int center_tongzhi_checked = 0x7f020020;

		public static final int center_tongzhi_hei = 0x7f020021;

		public static final int center_top_choose_btn = 0x7f020022;

		public static final int center_top_fabu1_img = 0x7f020023;

		public static final int center_top_fabu2_img = 0x7f020024;

		public static final int center_top_fabu3_img = 0x7f020025;

		public static final int center_top_fabu4_img = 0x7f020026;

		public static final int center_top_fabu_btn = 0x7f020027;

		public static final int center_top_fabu_diwen = 0x7f020028;

		public static final int center_top_guanli_btn = 0x7f020029;

		public static final int center_top_settlemen_btn = 0x7f02002a;

		public static final int center_top_spcar_diwen = 0x7f02002b;

		public static final int center_top_tongzhi_diwen = 0x7f02002c;

		public static final int center_zhuan_img = 0x7f02002d;

		public static final int chongzhibiaozhun = 0x7f02002e;

		public static final int dalvino_background = 0x7f02002f;

		public static final int dalvino_bg = 0x7f020030;

		public static final int dalvino_bg2 = 0x7f020031;

		public static final int dalvino_login_biao = 0x7f020032;

		public static final int default_ptr_flip = 0x7f020033;

		public static final int default_ptr_rotate = 0x7f020034;

		public static final int del_img = 0x7f020035;

		public static final int detail_share_btn = 0x7f020036;

		public static final int dialog_bg = 0x7f020037;

		public static final int dialog_no = 0x7f020038;

		public static final int dialog_yes = 0x7f020039;

		public static final int diff_tv1_jiantou_hui = 0x7f02003a;

		public static final int diff_tv1_jiantou_red = 0x7f02003b;

		public static final int diff_tv1_qita_hui = 0x7f02003c;

		public static final int diff_tv1_qita_red = 0x7f02003d;

		public static final int diff_tv1_tongcheng_hui = 0x7f02003e;

		public static final int diff_tv1_tongcheng_red = 0x7f02003f;

		public static final int diff_tv1_zhifubao_hui = 0x7f020040;

		public static final int diff_tv1_zhifubao_red = 0x7f020041;

		public static final int diff_tv1_zhihuan_hui = 0x7f020042;

		public static final int diff_tv1_zhihuan_red = 0x7f020043;

		public static final int dise_bg = 0x7f020044;

		public static final int duanxin_no_img = 0x7f020045;

		public static final int duanxin_yes_img = 0x7f020046;

		public static final int empty_photo = 0x7f020047;

		public static final int entity_zhizhao_img = 0x7f020048;

		public static final int entity_zzhao_img = 0x7f020049;

		public static final int fapiao_checked = 0x7f02004a;

		public static final int fapiao_nocheck = 0x7f02004b;

		public static final int feature_point = 0x7f02004c;

		public static final int feature_point_cur = 0x7f02004d;

		public static final int filter_area_bg = 0x7f02004e;

		public static final int find_jifen = 0x7f02004f;

		public static final int goods_phone_img = 0x7f020050;

		public static final int goods_qq_img = 0x7f020051;

		public static final int goods_weixin_img = 0x7f020052;

		public static final int goodsdetail_jiarusp_img = 0x7f020053;

		public static final int goodsdetail_pinglun_edit = 0x7f020054;

		public static final int goodsdetail_pinglun_img = 0x7f020055;

		public static final int goodsdetail_tishi_img = 0x7f020056;

		public static final int goodsdetail_zhihuan_img = 0x7f020057;

		public static final int gozhifu_btn = 0x7f020058;

		public static final int gozhifu_kuaijie_img = 0x7f020059;

		public static final int gozhifu_weixin_img = 0x7f02005a;

		public static final int gozhifu_zhifubao_img = 0x7f02005b;

		public static final int gray_button = 0x7f02005c;

		public static final int guide_dot_black = 0x7f02005d;

		public static final int guide_dot_white = 0x7f02005e;

		public static final int guide_round = 0x7f02005f;

		public static final int head_default = 0x7f020060;

		public static final int head_default_dalvino = 0x7f020061;

		public static final int hui_bg = 0x7f020062;

		public static final int ic_del = 0x7f020063;

		public static final int ic_filter_divider = 0x7f020064;

		public static final int ic_launcher = 0x7f020065;

		public static final int ic_pulltorefresh_arrow = 0x7f020066;

		public static final int ic_pulltorefresh_arrow_up = 0x7f020067;

		public static final int icon = 0x7f020068;

		public static final int image_bg = 0x7f020069;

		public static final int indicator_arrow = 0x7f02006a;

		public static final int indicator_bg_bottom = 0x7f02006b;

		public static final int indicator_bg_top = 0x7f02006c;

		public static final int info = 0x7f02006d;

		public static final int infoicon = 0x7f02006e;

		public static final int information_authenticate_btn = 0x7f02006f;

		public static final int information_replace_btn = 0x7f020070;

		public static final int information_upload_btn = 0x7f020071;

		public static final int information_yanzheng_btn = 0x7f020072;

		public static final int item_bg = 0x7f020073;

		public static final int jifen = 0x7f020074;

		public static final int left_all_checked = 0x7f020075;

		public static final int left_all_img = 0x7f020076;

		public static final int left_bai_back = 0x7f020077;

		public static final int left_banben_checked = 0x7f020078;

		public static final int left_banben_img = 0x7f020079;

		public static final int left_baobei_lay = 0x7f02007a;

		public static final int left_baodai_checked = 0x7f02007b;

		public static final int left_baodai_img = 0x7f02007c;

		public static final int left_baozheng_checked = 0x7f02007d;

		public static final int left_baozheng_img = 0x7f02007e;

		public static final int left_bg = 0x7f02007f;

		public static final int left_dai_img = 0x7f020080;

		public static final int left_daigou_checked = 0x7f020081;

		public static final int left_danbao_checked = 0x7f020082;

		public static final int left_danbao_img = 0x7f020083;

		public static final int left_fabu_checked = 0x7f020084;

		public static final int left_fabu_img = 0x7f020085;

		public static final int left_footer_logo = 0x7f020086;

		public static final int left_fuzhuang_checked = 0x7f020087;

		public static final int left_fuzhuang_img = 0x7f020088;

		public static final int left_gengduo_checked = 0x7f020089;

		public static final int left_gengduo_lay = 0x7f02008a;

		public static final int left_guanli_checked = 0x7f02008b;

		public static final int left_guanyu_checked = 0x7f02008c;

		public static final int left_guanyu_img = 0x7f02008d;

		public static final int left_help_checked = 0x7f02008e;

		public static final int left_help_img = 0x7f02008f;

		public static final int left_jiaoyi_checked = 0x7f020090;

		public static final int left_jiaoyi_img = 0x7f020091;

		public static final int left_jimai_checked = 0x7f020092;

		public static final int left_jimai_img = 0x7f020093;

		public static final int left_leibie_checked = 0x7f020094;

		public static final int left_leibie_lay = 0x7f020095;

		public static final int left_logo = 0x7f020096;

		public static final int left_meizhuang_checked = 0x7f020097;

		public static final int left_meizhuang_img = 0x7f020098;

		public static final int left_myzhanghu_img = 0x7f020099;

		public static final int left_new_checked = 0x7f02009a;

		public static final int left_new_img = 0x7f02009b;

		public static final int left_paizhao_checked = 0x7f02009c;

		public static final int left_paizhao_img = 0x7f02009d;

		public static final int left_pinpai_checked = 0x7f02009e;

		public static final int left_pinpai_img = 0x7f02009f;

		public static final int left_pinpaifk_checked = 0x7f0200a0;

		public static final int left_pinpaifk_img = 0x7f0200a1;

		public static final int left_qiehuan_checked = 0x7f0200a2;

		public static final int left_qiehuan_img = 0x7f0200a3;

		public static final int left_qita_checked = 0x7f0200a4;

		public static final int left_qita_img = 0x7f0200a5;

		public static final int left_shoushi_checked = 0x7f0200a6;

		public static final int left_shoushi_img = 0x7f0200a7;

		public static final int left_sousuo = 0x7f0200a8;

		public static final int left_wanbiao_checked = 0x7f0200a9;

		public static final int left_wanbiao_img = 0x7f0200aa;

		public static final int left_xiexue_checked = 0x7f0200ab;

		public static final int left_xiexue_img = 0x7f0200ac;

		public static final int left_yijian_checked = 0x7f0200ad;

		public static final int left_yijian_img = 0x7f0200ae;

		public static final int left_zhanghu_checked = 0x7f0200af;

		public static final int left_zhuan_checked = 0x7f0200b0;

		public static final int left_zhuan_img = 0x7f0200b1;

		public static final int left_zhuanqu_checked = 0x7f0200b2;

		public static final int left_zhuanqu_img = 0x7f0200b3;

		public static final int listitem_divide = 0x7f0200b4;

		public static final int liucheng_daigou_img = 0x7f0200b5;

		public static final int liucheng_danbao_img = 0x7f0200b6;

		public static final int liucheng_jimai_img = 0x7f0200b7;

		public static final int liucheng_zhuanrang_img = 0x7f0200b8;

		public static final int loading_bg = 0x7f0200b9;

		public static final int login_back = 0x7f0200ba;

		public static final int login_btn = 0x7f0200bb;

		public static final int login_denglu_hui = 0x7f0200bc;

		public static final int login_denglu_liang = 0x7f0200bd;

		public static final int login_edit = 0x7f0200be;

		public static final int login_hui_back = 0x7f0200bf;

		public static final int login_lay_img = 0x7f0200c0;

		public static final int login_qq_img = 0x7f0200c1;

		public static final int login_weibo_img = 0x7f0200c2;

		public static final int login_zhifubao_img = 0x7f0200c3;

		public static final int login_zhuce_img = 0x7f0200c4;

		public static final int logo = 0x7f0200c5;

		public static final int mm_listitem_pressed = 0x7f0200c6;

		public static final int mm_listitem_simple = 0x7f0200c7;

		public static final int mm_text_bg_trans = 0x7f0200c8;

		public static final int mm_title_btn_share_normal = 0x7f0200c9;

		public static final int mm_title_functionframe = 0x7f0200ca;

		public static final int mm_title_functionframe_line = 0x7f0200cb;

		public static final int mm_title_functionframe_pressed = 0x7f0200cc;

		public static final int money_btn = 0x7f0200cd;

		public static final int money_ckbtn = 0x7f0200ce;

		public static final int mydialog_bg = 0x7f0200cf;

		public static final int mylogin_dalvino_img = 0x7f0200d0;

		public static final int mylogin_pop = 0x7f0200d1;

		public static final int mylogin_qq_img = 0x7f0200d2;

		public static final int mylogin_weibo_img = 0x7f0200d3;

		public static final int mylogin_weixin_img = 0x7f0200d4;

		public static final int myorder_item_bg = 0x7f0200d5;

		public static final int nav_page = 0x7f0200d6;

		public static final int news_item_bg = 0x7f0200d7;

		public static final int ok_orderinfo_dizhi = 0x7f0200d8;

		public static final int ok_orderinfo_img = 0x7f0200d9;

		public static final int orderinfo_fapiao_bg = 0x7f0200da;

		public static final int paizhao_fuzhuang_img = 0x7f0200db;

		public static final int paizhao_peishi1_img = 0x7f0200dc;

		public static final int paizhao_peishi_img = 0x7f0200dd;

		public static final int paizhao_tu1_img = 0x7f0200de;

		public static final int paizhao_xiexue_img = 0x7f0200df;

		public static final int pengyouquan_img = 0x7f0200e0;

		public static final int prepay_bg = 0x7f0200e1;

		public static final int privacy_close = 0x7f0200e2;

		public static final int privacy_open = 0x7f0200e3;

		public static final int pro_zan_sel = 0x7f0200e4;

		public static final int pro_zan_unsel = 0x7f0200e5;

		public static final int progress_1 = 0x7f0200e6;

		public static final int progress_2 = 0x7f0200e7;

		public static final int progress_3 = 0x7f0200e8;

		public static final int progress_4 = 0x7f0200e9;

		public static final int progress_5 = 0x7f0200ea;

		public static final int progress_6 = 0x7f0200eb;

		public static final int progress_7 = 0x7f0200ec;

		public static final int progress_8 = 0x7f0200ed;

		public static final int progress_9 = 0x7f0200ee;

		public static final int radiobtn = 0x7f0200ef;

		public static final int radiobutton = 0x7f0200f0;

		public static final int re_en_btn = 0x7f0200f1;

		public static final int re_en_checked = 0x7f0200f2;

		public static final int realname_upload = 0x7f0200f3;

		public static final int register_bangding_hui = 0x7f0200f4;

		public static final int register_bangding_liang = 0x7f0200f5;

		public static final int register_xieyi_btn = 0x7f0200f6;

		public static final int register_zhuce_hui = 0x7f0200f7;

		public static final int register_zhuce_liang = 0x7f0200f8;

		public static final int release_back = 0x7f0200f9;

		public static final int release_hongyuan = 0x7f0200fa;

		public static final int release_huiyuan = 0x7f0200fb;

		public static final int selector_banben = 0x7f0200fc;

		public static final int selector_baodai = 0x7f0200fd;

		public static final int selector_baozheng = 0x7f0200fe;

		public static final int selector_button = 0x7f0200ff;

		public static final int selector_center_fabu_btn = 0x7f020100;

		public static final int selector_center_left_btn = 0x7f020101;

		public static final int selector_center_shaixuan_btn = 0x7f020102;

		public static final int selector_center_spcar_btn = 0x7f020103;

		public static final int selector_center_tongzhi_btn = 0x7f020104;

		public static final int selector_daigou = 0x7f020105;

		public static final int selector_danbao = 0x7f020106;

		public static final int selector_fabu = 0x7f020107;

		public static final int selector_fuzhuang = 0x7f020108;

		public static final int selector_guanyu = 0x7f020109;

		public static final int selector_help = 0x7f02010a;

		public static final int selector_item = 0x7f02010b;

		public static final int selector_jiaoyi = 0x7f02010c;

		public static final int selector_jimai = 0x7f02010d;

		public static final int selector_left_btn = 0x7f02010e;

		public static final int selector_linearlayout = 0x7f02010f;

		public static final int selector_login = 0x7f020110;

		public static final int selector_meizhuang = 0x7f020111;

		public static final int selector_new = 0x7f020112;

		public static final int selector_paizhao = 0x7f020113;

		public static final int selector_pinpai = 0x7f020114;

		public static final int selector_pinpaifk = 0x7f020115;

		public static final int selector_qiehuan = 0x7f020116;

		public static final int selector_qita = 0x7f020117;

		public static final int selector_quanbu = 0x7f020118;

		public static final int selector_radiobtn = 0x7f020119;

		public static final int selector_shoushi = 0x7f02011a;

		public static final int selector_wanbiao = 0x7f02011b;

		public static final int selector_xiexue = 0x7f02011c;

		public static final int selector_yijian = 0x7f02011d;

		public static final int selector_zhanghu = 0x7f02011e;

		public static final int selector_zhuanqu = 0x7f02011f;

		public static final int selector_zhuanrang = 0x7f020120;

		public static final int send_sixin_img = 0x7f020121;

		public static final int shadow_left = 0x7f020122;

		public static final int shape = 0x7f020123;

		public static final int shiming_no_img = 0x7f020124;

		public static final int shiming_yes_img = 0x7f020125;

		public static final int shimingrenzheng_btn = 0x7f020126;

		public static final int shiti_no_img = 0x7f020127;

		public static final int shiti_yes_img = 0x7f020128;

		public static final int shitirenzheng_btn = 0x7f020129;

		public static final int shopkeeper_lianximaijia_img = 0x7f02012a;

		public static final int shoujirenzheng_btn = 0x7f02012b;

		public static final int switch_bg_disabled_holo_dark = 0x7f02012c;

		public static final int switch_bg_disabled_holo_light = 0x7f02012d;

		public static final int switch_bg_focused_holo_dark = 0x7f02012e;

		public static final int switch_bg_focused_holo_light = 0x7f02012f;

		public static final int switch_bg_holo_dark = 0x7f020130;

		public static final int switch_bg_holo_light = 0x7f020131;

		public static final int switch_inner_holo_dark = 0x7f020132;

		public static final int switch_inner_holo_light = 0x7f020133;

		public static final int switch_thumb_activated_holo_dark = 0x7f020134;

		public static final int switch_thumb_activated_holo_light = 0x7f020135;

		public static final int switch_thumb_disabled_holo_dark = 0x7f020136;

		public static final int switch_thumb_disabled_holo_light = 0x7f020137;

		public static final int switch_thumb_holo_dark = 0x7f020138;

		public static final int switch_thumb_holo_light = 0x7f020139;

		public static final int switch_thumb_pressed_holo_dark = 0x7f02013a;

		public static final int switch_thumb_pressed_holo_light = 0x7f02013b;

		public static final int switch_track_holo_dark = 0x7f02013c;

		public static final int switch_track_holo_light = 0x7f02013d;

		public static final int title_list_selector = 0x7f02013e;

		public static final int upload_pic = 0x7f02013f;

		public static final int user_login_biao = 0x7f020140;

		public static final int vpi__tab_indicator = 0x7f020141;

		public static final int vpi__tab_selected_focused_holo = 0x7f020142;

		public static final int vpi__tab_selected_holo = 0x7f020143;

		public static final int vpi__tab_selected_pressed_holo = 0x7f020144;

		public static final int vpi__tab_unselected_focused_holo = 0x7f020145;

		public static final int vpi__tab_unselected_holo = 0x7f020146;

		public static final int vpi__tab_unselected_pressed_holo = 0x7f020147;

		public static final int weixin_img = 0x7f020148;

		public static final int xieyi_radiobtn = 0x7f020149;

		public static final int xlistview_arrow = 0x7f02014a;

		public static final int xuanzeradio = 0x7f02014b;

		public static final int yindao_btn = 0x7f02014c;

		public static final int yindao_feature_guide_0 = 0x7f02014d;

		public static final int yindao_feature_guide_1 = 0x7f02014e;

		public static final int yindao_feature_guide_2 = 0x7f02014f;

		public static final int yindao_feature_guide_3 = 0x7f020150;

		public static final int yindao_page_indicator = 0x7f020151;

		public static final int yindao_page_indicator_focused = 0x7f020152;

		public static final int yishou = 0x7f020153;

		public static final int yuedu_checked = 0x7f020154;

		public static final int yuedu_nocheck = 0x7f020155;

		public static final int zhiding_img = 0x7f020156;

		public static final int zhifubao_img = 0x7f020157;

		public static final int zhifuradio = 0x7f020158;

		public static final int zhixian_qian = 0x7f020159;

		public static final int zhixian_shen = 0x7f02015a;

		public static final int zhixian_xi = 0x7f02015b;

		public static final int zhuce_back_img = 0x7f02015c;

		public static final int zhuce_btn = 0x7f02015d;
	}

	public static final class id {

		public static final int  ScrollLayout= 2131034278;

		public static final int  ScrollView01= 2131034443;

		public static final int  Shopkeeper_lay= 2131034370;

		public static final int  about_back= 2131034410;

		public static final int  action_settings= 2131034862;

		public static final int  add_page= 2131034865;

		public static final int  addlike_img= 2131034178;

		public static final int  addshow_back= 2131034181;

		public static final int  addshow_img= 2131034183;

		public static final int  addshow_img_btn= 2131034184;

		public static final int  afterDescendants= 2131034169;

		public static final int  all= 2131034167;

		public static final int  allboby_back= 2131034185;

		public static final int  allboby_check_tv= 2131034210;

		public static final int  allboby_id_tv= 2131034205;

		public static final int  allboby_img= 2131034204;

		public static final int  allboby_jiage_tv= 2131034207;

		public static final int  allboby_list= 2131034188;

		public static final int  allboby_name_tv= 2131034206;

		public static final int  allboby_pay_tv= 2131034209;

		public static final int  allboby_sell_tv= 2131034208;

		public static final int  allboby_shuaxin_btn= 2131034211;

		public static final int  allboby_title_item= 2131034187;

		public static final int  allboby_zhiding_btn= 2131034212;

		public static final int  always= 2131034143;

		public static final int  alwaysScroll= 2131034172;

		public static final int  animation= 2131034165;

		public static final int  anyRtl= 2131034156;

		public static final int  auto= 2131034140;

		public static final int  back= 2131034500;

		public static final int  back2= 2131034585;

		public static final int  bank_account_edit= 2131034192;

		public static final int  bank_accountname_edit= 2131034190;

		public static final int  bank_back= 2131034706;

		public static final int  bank_bank_edit= 2131034191;

		public static final int  bank_groups_radio= 2131034710;

		public static final int  bank_radiogroup= 2131034708;

		public static final int  bank_tijiao_btn= 2131034193;

		public static final int  bank_trends_radio= 2131034709;

		public static final int  baobeiguanli_lay= 2131034517;

		public static final int  baozheng_back= 2131034194;

		public static final int  baypal_accountname_edit= 2131034703;

		public static final int  baypal_bank_edit= 2131034704;

		public static final int  beforeDescendants= 2131034168;

		public static final int  blocksDescendants= 2131034170;

		public static final int  boby_Consignment_lay= 2131034200;

		public static final int  boby_Guarantee_lay= 2131034203;

		public static final int  boby_Shopping_lay= 2131034202;

		public static final int  boby_Transfer_lay= 2131034201;

		public static final int  boby_boby_lay= 2131034197;

		public static final int  boby_con_fahuo_btn= 2131034219;

		public static final int  boby_con_qingdan_btn= 2131034220;

		public static final int  boby_jimai_lay= 2131034222;

		public static final int  boby_left= 2131034196;

		public static final int  both= 2131034122;

		public static final int  bottom= 2131034115;

		public static final int  brand_edit= 2131034244;

		public static final int  brand_lvContact= 2131034245;

		public static final int  brand_sideBar= 2131034246;

		public static final int  brands_back= 2131034243;

		public static final int  brands_bname_edit= 2131034249;

		public static final int  brands_ckweb_edit= 2131034250;

		public static final int  brands_nick= 2131034248;

		public static final int  brands_tijiao_btn= 2131034251;

		public static final int  button1= 2131034523;

		public static final int  card_list= 2131034476;

		public static final int  cart_button= 2131034292;

		public static final int  cart_lay= 2131034287;

		public static final int  cate_list= 2131034818;

		public static final int  category_back= 2131034731;

		public static final int  category_list= 2131034732;

		public static final int  center= 2131034160;

		public static final int  center_brands_lay= 2131034261;

		public static final int  center_brands_tv= 2131034262;

		public static final int  center_chushou_lay= 2131034270;

		public static final int  center_chushou_tv= 2131034271;

		public static final int  center_edit= 2131034273;

		public static final int  center_gridview= 2131034276;

		public static final int  center_item_brands= 2131034298;

		public static final int  center_item_brands1= 2131034307;

		public static final int  center_item_img= 2131034294;

		public static final int  center_item_img1= 2131034295;

		public static final int  center_item_img3= 2131034303;

		public static final int  center_item_img4= 2131034304;

		public static final int  center_item_newprice= 2131034300;

		public static final int  center_item_newprice1= 2131034309;

		public static final int  center_item_time= 2131034301;

		public static final int  center_item_time1= 2131034310;

		public static final int  center_item_title= 2131034299;

		public static final int  center_item_title1= 2131034308;

		public static final int  center_item_yishou_img= 2131034297;

		public static final int  center_item_yishou_img1= 2131034306;

		public static final int  center_leibie_lay= 2131034268;

		public static final int  center_leibie_tv= 2131034269;

		public static final int  center_prices_lay= 2131034266;

		public static final int  center_prices_tv= 2131034267;

		public static final int  center_progressBar= 2131034275;

		public static final int  center_quyu_lay= 2131034263;

		public static final int  center_quyu_tv= 2131034264;

		public static final int  center_seach_lay= 2131034272;

		public static final int  center_title_item= 2131034274;

		public static final int  center_tongzhi_yuan_img= 2131034255;

		public static final int  center_tongzhi_yuan_img1= 2131034369;

		public static final int  center_top_fabu_btn= 2131034280;

		public static final int  center_top_fabu_img= 2131034253;

		public static final int  center_top_guanli_btn= 2131034281;

		public static final int  center_top_spcar_img= 2131034256;

		public static final int  center_top_spcar_list= 2131034283;

		public static final int  center_top_spcar_smalllist= 2131034284;

		public static final int  center_top_tongzhi_img= 2131034254;

		public static final int  center_top_yuan_img= 2131034257;

		public static final int  center_xianshi2_lay= 2131034260;

		public static final int  center_xianshi3_lay= 2131034265;

		public static final int  center_xianshi_lay= 2131034259;

		public static final int  center_zhiding_img= 2131034296;

		public static final int  center_zhiding_img1= 2131034305;

		public static final int  centerlist_lay1= 2131034293;

		public static final int  centerlist_lay2= 2131034302;

		public static final int  chengse_btn= 2131034385;

		public static final int  chongzhi_biaozhun_img= 2131034363;

		public static final int  chongzhi_btn= 2131034364;

		public static final int  city= 2131034794;

		public static final int  city_list1= 2131034737;

		public static final int  color_back= 2131034733;

		public static final int  color_list= 2131034734;

		public static final int  con_gallery_point_linear= 2131034487;

		public static final int  con_llayout= 2131034486;

		public static final int  con_pager_layout= 2131034484;

		public static final int  con_view_pager= 2131034485;

		public static final int  contactitem_catalog= 2131034835;

		public static final int  contactitem_layout= 2131034247;

		public static final int  d_item= 2131034488;

		public static final int  daigou_lay= 2131034482;

		public static final int  danbao_lay= 2131034483;

		public static final int  danwei_edit= 2131034633;

		public static final int  danwei_rb= 2131034632;

		public static final int  dalvino_back= 2131034845;

		public static final int  dalvino_denglu_lay= 2131034569;

		public static final int  dalvino_login_img= 2131034565;

		public static final int  defaultPosition= 2131034146;

		public static final int  denglu= 2131034570;

		public static final int  denglu_lay= 2131034564;

		public static final int  dialog_button_cancel= 2131034560;

		public static final int  dialog_button_ok= 2131034561;

		public static final int  dialog_view= 2131034318;

		public static final int  dianhua_edit= 2131034502;

		public static final int  diff_tv= 2131034338;

		public static final int  diff_tv1_qita_aly= 2131034332;

		public static final int  diff_tv1_qita_img= 2131034333;

		public static final int  diff_tv1_qita_img1= 2131034334;

		public static final int  diff_tv1_tishi_tv= 2131034335;

		public static final int  diff_tv1_tongcheng_aly= 2131034326;

		public static final int  diff_tv1_tongcheng_img= 2131034327;

		public static final int  diff_tv1_tongcheng_img1= 2131034328;

		public static final int  diff_tv1_zhifubao_img= 2131034324;

		public static final int  diff_tv1_zhifubao_img1= 2131034325;

		public static final int  diff_tv1_zhihuan_aly= 2131034329;

		public static final int  diff_tv1_zhihuan_img= 2131034330;

		public static final int  diff_tv1_zhihuan_img1= 2131034331;

		public static final int  diff_tv2= 2131034336;

		public static final int  diff_tv3_dianhua= 2131034342;

		public static final int  diff_tv3_qq= 2131034339;

		public static final int  diff_tv3_weixin= 2131034340;

		public static final int  diff_view3_lay= 2131034337;

		public static final int  dingdan_count= 2131034860;

		public static final int  disabled= 2131034119;

		public static final int  edit_goods_tv= 2131034754;

		public static final int  entity_back= 2131034344;

		public static final int  entity_companyname_edit= 2131034345;

		public static final int  entity_dianpudizhi_edit= 2131034347;

		public static final int  entity_tijiao_img= 2131034353;

		public static final int  entity_yingyezhizhao_edit= 2131034346;

		public static final int  entity_zhizhao_img= 2131034351;

		public static final int  entity_zhizhao_upload= 2131034352;

		public static final int  entity_zuzhi_img= 2131034349;

		public static final int  entity_zuzhi_upload= 2131034350;

		public static final int  fapiao_back_tv= 2131034625;

		public static final int  fapiao_queding_tv= 2131034626;

		public static final int  fapiao_rg= 2131034627;

		public static final int  ffff= 2131034395;

		public static final int  fill= 2131034118;

		public static final int  findjifen_img= 2131034354;

		public static final int  findpassword_tv= 2131034575;

		public static final int  firstStrong= 2131034155;

		public static final int  fl_inner= 2131034723;

		public static final int  flip= 2131034127;

		public static final int  front_layout= 2131034129;

		public static final int  fudongjine_edit= 2131034508;

		public static final int  fushupin_edit= 2131034509;

		public static final int  gallery_point_linear= 2131034380;

		public static final int  gd_brands_tv= 2131034382;

		public static final int  gd_csfangshi_tv= 2131034383;

		public static final int  gd_footer= 2131034394;

		public static final int  gd_goumaitime_tv= 2131034386;

		public static final int  gd_gouwu_btn= 2131034399;

		public static final int  gd_name_tv= 2131034381;

		public static final int  gd_pinglun_btn= 2131034402;

		public static final int  gd_pinglun_edit= 2131034401;

		public static final int  gd_style_tv= 2131034384;

		public static final int  gd_tishi_lay= 2131034390;

		public static final int  gd_tishi_tv= 2131034391;

		public static final int  gd_xianjia= 2131034397;

		public static final int  gd_yuanjia= 2131034398;

		public static final int  gengduo_lay= 2131034537;

		public static final int  geren_rb= 2131034631;

		public static final int  gone= 2131034133;

		public static final int  goods_item_content1= 2131034406;

		public static final int  goods_item_name= 2131034404;

		public static final int  goods_item_time1= 2131034405;

		public static final int  goods_list= 2131034393;

		public static final int  goods_shouji_tv1= 2131034343;

		public static final int  goodsdetail_fbtime_tv= 2131034373;

		public static final int  goodsdetail_img= 2131034371;

		public static final int  goodsdetail_liulancount_tv= 2131034375;

		public static final int  goodsdetail_liulancount_tv1= 2131034374;

		public static final int  goodsdetail_liulancount_tv2= 2131034376;

		public static final int  goodsdetail_username_tv= 2131034372;

		public static final int  goodsname_edit= 2131034505;

		public static final int  goodsshuaxin_rg= 2131034358;

		public static final int  gozhifu_kuaijie= 2131034409;

		public static final int  gozhifu_weixin= 2131034407;

		public static final int  gozhifu_zhifubao= 2131034408;

		public static final int  gravity= 2131034157;

		public static final int  groups_radio= 2131034769;

		public static final int  guarantee_id_tv= 2131034225;

		public static final int  guarantee_img= 2131034224;

		public static final int  guarantee_jiage_tv= 2131034227;

		public static final int  guarantee_name_tv= 2131034226;

		public static final int  guarantee_sell_tv= 2131034228;

		public static final int  guarantee_shenhe_tv= 2131034229;

		public static final int  guarantee_shenqing_btn= 2131034230;

		public static final int  guidePages= 2131034856;

		public static final int  hahaha= 2131034396;

		public static final int  hardware= 2131034150;

		public static final int  headImageView= 2131034511;

		public static final int  header_layout= 2131034387;

		public static final int  hehehe= 2131034400;

		public static final int  help_Problem10_lay= 2131034435;

		public static final int  help_Problem11_lay= 2131034437;

		public static final int  help_Problem12_lay= 2131034439;

		public static final int  help_Problem13_lay= 2131034441;

		public static final int  help_Problem1_lay= 2131034417;

		public static final int  help_Problem2_lay= 2131034419;

		public static final int  help_Problem3_lay= 2131034421;

		public static final int  help_Problem4_lay= 2131034423;

		public static final int  help_Problem5_lay= 2131034425;

		public static final int  help_Problem6_lay= 2131034427;

		public static final int  help_Problem7_lay= 2131034429;

		public static final int  help_Problem8_lay= 2131034431;

		public static final int  help_Problem9_lay= 2131034433;

		public static final int  help_back= 2131034411;

		public static final int  help_daan10_tv= 2131034436;

		public static final int  help_daan11_tv= 2131034438;

		public static final int  help_daan12_tv= 2131034440;

		public static final int  help_daan13_tv= 2131034442;

		public static final int  help_daan1_tv= 2131034418;

		public static final int  help_daan2_tv= 2131034420;

		public static final int  help_daan3_tv= 2131034422;

		public static final int  help_daan4_tv= 2131034424;

		public static final int  help_daan5_tv= 2131034426;

		public static final int  help_daan6_tv= 2131034428;

		public static final int  help_daan7_tv= 2131034430;

		public static final int  help_daan8_tv= 2131034432;

		public static final int  help_daan9_tv= 2131034434;

		public static final int  help_jifen1_lay= 2131034416;

		public static final int  help_jifen_lay= 2131034415;

		public static final int  help_tubiao1_lay= 2131034413;

		public static final int  help_tubiao_lay= 2131034412;

		public static final int  high= 2131034142;

		public static final int  horizontal= 2131034134;

		public static final int  id_tv_loadingmsg= 2131034320;

		public static final int  ifContentScrolls= 2131034144;

		public static final int  imageView1= 2131034195;

		public static final int  imageView2= 2131034182;

		public static final int  imageView3= 2131034341;

		public static final int  imgView= 2131034444;

		public static final int  info_back= 2131034489;

		public static final int  info_dianhua_edit= 2131034491;

		public static final int  info_fudongjine_edit= 2131034497;

		public static final int  info_fushupin_edit= 2131034498;

		public static final int  info_goodsname_edit= 2131034494;

		public static final int  info_jimaijiage_edit= 2131034495;

		public static final int  info_kuaidi_edit= 2131034492;

		public static final int  info_radio0= 2131034454;

		public static final int  info_radio1= 2131034455;

		public static final int  info_radioGroup1= 2131034453;

		public static final int  info_shouhuoren_edit= 2131034490;

		public static final int  info_tijiao_btn= 2131034499;

		public static final int  info_tijiao_img= 2131034470;

		public static final int  info_wuliu_edit= 2131034493;

		public static final int  info_yuanjia_edit= 2131034496;

		public static final int  infor_chongzhi_btn= 2131034457;

		public static final int  information_address_edit= 2131034469;

		public static final int  information_address_tv= 2131034468;

		public static final int  information_back= 2131034446;

		public static final int  information_edit= 2131034447;

		public static final int  information_entity_btn= 2131034461;

		public static final int  information_entity_tv= 2131034460;

		public static final int  information_gender_edit= 2131034452;

		public static final int  information_jifen_tv= 2131034456;

		public static final int  information_nickname_edit= 2131034451;

		public static final int  information_phone_edit= 2131034462;

		public static final int  information_photo_img= 2131034448;

		public static final int  information_qnumber_edit= 2131034464;

		public static final int  information_realname_btn= 2131034459;

		public static final int  information_realname_tv= 2131034458;

		public static final int  information_replace_btn= 2131034449;

		public static final int  information_shouhuoren_edit= 2131034466;

		public static final int  information_upload_btn= 2131034450;

		public static final int  information_wnumber_edit= 2131034465;

		public static final int  information_yanzheng_btn= 2131034463;

		public static final int  information_youbian_edit= 2131034467;

		public static final int  informationt= 2131034807;

		public static final int  inherit= 2131034153;

		public static final int  insideInset= 2131034137;

		public static final int  insideOverlay= 2131034136;

		public static final int  invisible= 2131034132;

		public static final int  iv_photo= 2131034840;

		public static final int  jiaoyi_jimai_lay= 2131034480;

		public static final int  jiaoyi_left= 2131034479;

		public static final int  jimai_id_tv= 2131034214;

		public static final int  jimai_img= 2131034213;

		public static final int  jimai_jiage_tv= 2131034216;

		public static final int  jimai_name_tv= 2131034215;

		public static final int  jimai_sell_tv= 2131034217;

		public static final int  jimai_shenhe_tv= 2131034218;

		public static final int  jimai_shenqing_btn= 2131034223;

		public static final int  jimai_stoptime_tv= 2131034221;

		public static final int  jimaijiage_edit= 2131034506;

		public static final int  kuaidi_edit= 2131034503;

		public static final int  layout1= 2131034757;

		public static final int  layout2= 2131034759;

		public static final int  layout3= 2131034761;

		public static final int  layout4= 2131034763;

		public static final int  layoutBar= 2131034756;

		public static final int  layout_navigation= 2131034707;

		public static final int  left= 2131034147;

		public static final int  left_banben_btn= 2131034542;

		public static final int  left_baobei_lay= 2131034516;

		public static final int  left_baodai_btn= 2131034527;

		public static final int  left_baozheng_btn= 2131034538;

		public static final int  left_daigou_btn= 2131034521;

		public static final int  left_danbao_btn= 2131034519;

		public static final int  left_fabu_lay= 2131034514;

		public static final int  left_fuzhuang_btn= 2131034532;

		public static final int  left_gengduo_lay= 2131034536;

		public static final int  left_guanyu_btn= 2131034545;

		public static final int  left_help_btn= 2131034543;

		public static final int  left_jiaoyi_btn= 2131034544;

		public static final int  left_jimai_btn= 2131034518;

		public static final int  left_layout= 2131034128;

		public static final int  left_leibie_lay= 2131034524;

		public static final int  left_meizhuang_btn= 2131034530;

		public static final int  left_new_btn= 2131034526;

		public static final int  left_paizhao_btn= 2131034539;

		public static final int  left_pinpai_btn= 2131034534;

		public static final int  left_pinpaifk_btn= 2131034541;

		public static final int  left_qiehuan_btn= 2131034546;

		public static final int  left_qita_btn= 2131034533;

		public static final int  left_quanbu_btn= 2131034522;

		public static final int  left_shoushi_btn= 2131034529;

		public static final int  left_tv= 2131034512;

		public static final int  left_username_tv= 2131034513;

		public static final int  left_wanbiao_btn= 2131034528;

		public static final int  left_xiexue_btn= 2131034531;

		public static final int  left_yijian_btn= 2131034540;

		public static final int  left_zhanghu_lay= 2131034515;

		public static final int  left_zhuanqu_btn= 2131034535;

		public static final int  left_zhuanrang_btn= 2131034520;

		public static final int  leftn= 2131034547;

		public static final int  leibie_lay= 2131034525;

		public static final int  lift_image= 2131034548;

		public static final int  like= 2131034478;

		public static final int  like_img= 2131034473;

		public static final int  linearLayout1= 2131034323;

		public static final int  linearLayout2= 2131034792;

		public static final int  linearLayout3= 2131034809;

		public static final int  lists= 2131034179;

		public static final int  liucheng_back_btn= 2131034550;

		public static final int  liucheng_lay= 2131034549;

		public static final int  llayout= 2131034279;

		public static final int  lldialog= 2131034559;

		public static final int  loadingImageView= 2131034319;

		public static final int  locale= 2131034154;

		public static final int  location_back= 2131034735;

		public static final int  login_lay= 2131034572;

		public static final int  low= 2131034141;

		public static final int  ltr= 2131034151;

		public static final int  m_t_id_tv= 2131034553;

		public static final int  m_t_img= 2131034552;

		public static final int  m_t_list= 2131034551;

		public static final int  m_t_name_tv= 2131034554;

		public static final int  m_t_time_tv= 2131034556;

		public static final int  m_t_zhihuanren_tv= 2131034555;

		public static final int  m_t_zhuangtai_tv= 2131034557;

		public static final int  main_dialog_layout= 2131034277;

		public static final int  manualOnly= 2131034123;

		public static final int  menu_zoom_toggle= 2131034863;

		public static final int  mima2_edit= 2131034581;

		public static final int  mima_edit= 2131034580;

		public static final int  mingxi_rb= 2131034635;

		public static final int  mlist= 2131034510;

		public static final int  multipleChoice= 2131034174;

		public static final int  multipleChoiceModal= 2131034175;

		public static final int  mybrands_back= 2131034728;

		public static final int  mylogin_denglu_btn= 2131034576;

		public static final int  mylogin_pass_edit= 2131034574;

		public static final int  mylogin_user_edit= 2131034573;

		public static final int  mylogin_xieyi_tv= 2131034583;

		public static final int  mylogin_zhuce_btn= 2131034584;

		public static final int  myorder_list= 2131034602;

		public static final int  myorder_shouhuo_btn= 2131034610;

		public static final int  myorder_tishi_tv= 2131034601;

		public static final int  myorder_zhifu_btn= 2131034609;

		public static final int  myorderinfo_back= 2131034589;

		public static final int  myorderinfo_dingdanhao= 2131034590;

		public static final int  myorderinfo_dizhi= 2131034598;

		public static final int  myorderinfo_fapiao= 2131034599;

		public static final int  myorderinfo_img= 2131034593;

		public static final int  myorderinfo_jiage= 2131034591;

		public static final int  myorderinfo_phone= 2131034596;

		public static final int  myorderinfo_shouhuoren= 2131034595;

		public static final int  myorderinfo_title= 2131034594;

		public static final int  myorderinfo_youzheng= 2131034597;

		public static final int  myorderinfo_zhuangtai= 2131034592;

		public static final int  myorders_back= 2131034600;

		public static final int  myorders_goodimg_img= 2131034606;

		public static final int  myorders_goodname_tv= 2131034607;

		public static final int  neirong_rg= 2131034634;

		public static final int  never= 2131034145;

		public static final int  new_sixin_img= 2131034841;

		public static final int  news_list= 2131034471;

		public static final int  news_pic= 2131034472;

		public static final int  news_time= 2131034475;

		public static final int  news_title= 2131034474;

		public static final int  no= 2131034164;

		public static final int  none= 2131034112;

		public static final int  normal= 2131034171;

		public static final int  ok_Location_tv= 2131034618;

		public static final int  ok_back= 2131034612;

		public static final int  ok_fapiao_tv= 2131034616;

		public static final int  ok_phone_tv= 2131034614;

		public static final int  ok_prices_tv= 2131034620;

		public static final int  ok_shouhuoren_tv= 2131034613;

		public static final int  ok_tijiao_button= 2131034621;

		public static final int  ok_xiangxidizhi_edit= 2131034619;

		public static final int  ok_youbian_tv= 2131034615;

		public static final int  opinion_back= 2131034622;

		public static final int  opinion_edit= 2131034623;

		public static final int  opinion_tijiao_btn= 2131034624;

		public static final int  order_jiage_tv= 2131034604;

		public static final int  order_phone_tv= 2131034603;

		public static final int  order_time_tv= 2131034605;

		public static final int  order_zhuangtai_tv= 2131034608;

		public static final int  orderinfo_Loca= 2131034648;

		public static final int  orderinfo_Location_lay= 2131034617;

		public static final int  orderinfo_Location_tv= 2131034649;

		public static final int  orderinfo_back= 2131034638;

		public static final int  orderinfo_fapiao_lay= 2131034642;

		public static final int  orderinfo_fapiaoleixing_tv= 2131034645;

		public static final int  orderinfo_fapiaoneirong_tv= 2131034647;

		public static final int  orderinfo_fapiaotaitou_tv= 2131034646;

		public static final int  orderinfo_nofapiao_tv= 2131034643;

		public static final int  orderinfo_phone_edit= 2131034640;

		public static final int  orderinfo_prices_tv= 2131034651;

		public static final int  orderinfo_shouhuoren_edit= 2131034639;

		public static final int  orderinfo_tijiao_button= 2131034652;

		public static final int  orderinfo_xiangxidizhi_edit= 2131034650;

		public static final int  orderinfo_yaofapiao_lay= 2131034644;

		public static final int  orderinfo_youbian_edit= 2131034641;

		public static final int  outsideInset= 2131034139;

		public static final int  outsideOverlay= 2131034138;

		public static final int  page= 2131034765;

		public static final int  page1= 2131034653;

		public static final int  page1_BuyTime_lay= 2131034666;

		public static final int  page1_Category_lay= 2131034658;

		public static final int  page1_Location_lay= 2131034664;

		public static final int  page1_Style_lay= 2131034660;

		public static final int  page1_brand_lay= 2131034656;

		public static final int  page1_color_lay= 2131034662;

		public static final int  page1_name_lay= 2131034654;

		public static final int  page2= 2131034611;

		public static final int  page2_miaoshu_edit= 2131034681;

		public static final int  page2_qita_cb= 2131034676;

		public static final int  page2_rg= 2131034669;

		public static final int  page2_tongcheng_cb= 2131034674;

		public static final int  page2_zaixian_tv= 2131034678;

		public static final int  page2_zhifu_cb= 2131034675;

		public static final int  page2_zhihuan_cb= 2131034677;

		public static final int  page3= 2131034683;

		public static final int  page3_img1= 2131034684;

		public static final int  page3_img2= 2131034685;

		public static final int  page3_img3= 2131034686;

		public static final int  page3_img4= 2131034687;

		public static final int  page3_img5= 2131034688;

		public static final int  page3_img6= 2131034689;

		public static final int  page4= 2131034691;

		public static final int  pager_layout= 2131034378;

		public static final int  paizhao_left= 2131034696;

		public static final int  paypal_tijiao_btn= 2131034705;

		public static final int  pop_gridview= 2131034586;

		public static final int  pop_item_img= 2131034587;

		public static final int  pop_item_tv= 2131034588;

		public static final int  price_back= 2131034819;

		public static final int  price_list= 2131034820;

		public static final int  privacy_all_img= 2131034715;

		public static final int  privacy_back= 2131034714;

		public static final int  privacy_other_img= 2131034716;

		public static final int  ptr_id_header= 2131034717;

		public static final int  ptr_id_image= 2131034718;

		public static final int  ptr_id_last_updated= 2131034722;

		public static final int  ptr_id_spinner= 2131034719;

		public static final int  ptr_id_text= 2131034721;

		public static final int  ptr_id_textwrapper= 2131034720;

		public static final int  pull_to_load_image= 2131034750;

		public static final int  pull_to_load_progress= 2131034749;

		public static final int  pull_to_load_text= 2131034751;

		public static final int  pull_to_refresh_header= 2131034748;

		public static final int  pull_to_refresh_image= 2131034724;

		public static final int  pull_to_refresh_progress= 2131034725;

		public static final int  pull_to_refresh_sub_text= 2131034727;

		public static final int  pull_to_refresh_text= 2131034726;

		public static final int  pull_to_refresh_updated_at= 2131034752;

		public static final int  pullDownFromTop= 2131034124;

		public static final int  pullFromEnd= 2131034121;

		public static final int  pullFromStart= 2131034120;

		public static final int  pullUpFromBottom= 2131034125;

		public static final int  putong_fapiao= 2131034628;

		public static final int  qita_edit= 2131034637;

		public static final int  qita_rb= 2131034636;

		public static final int  qq_login_img= 2131034568;

		public static final int  queding_shuaxin_btn= 2131034356;

		public static final int  queding_zhiding_btn= 2131034367;

		public static final int  quxiao_shuaxin_btn= 2131034357;

		public static final int  quxiao_zhiding_btn= 2131034368;

		public static final int  quyu_list= 2131034736;

		public static final int  radio_daigou= 2131034671;

		public static final int  radio_danbao= 2131034672;

		public static final int  radio_jimai= 2131034673;

		public static final int  radio_zhuanrang= 2131034670;

		public static final int  radiogroup= 2131034767;

		public static final int  random= 2131034864;

		public static final int  re_lvContact= 2131034729;

		public static final int  re_sideBar= 2131034730;

		public static final int  realname_back= 2131034740;

		public static final int  realname_id_edit= 2131034742;

		public static final int  realname_name_edit= 2131034741;

		public static final int  realname_shouchi_img= 2131034743;

		public static final int  realname_shouchi_upload= 2131034744;

		public static final int  realname_tijiao_img= 2131034747;

		public static final int  realname_zhengmian_img= 2131034745;

		public static final int  realname_zhengmian_upload= 2131034746;

		public static final int  relativeLayout1= 2131034563;

		public static final int  release_BuyTime_tv= 2131034667;

		public static final int  release_Location_tv= 2131034665;

		public static final int  release_back= 2131034753;

		public static final int  release_brand_tv= 2131034657;

		public static final int  release_category_tv= 2131034659;

		public static final int  release_color_tv= 2131034663;

		public static final int  release_name_edit= 2131034655;

		public static final int  release_page1_tijiao_img= 2131034668;

		public static final int  release_page2_tijiao_img= 2131034682;

		public static final int  release_page3_tijiao_img= 2131034690;

		public static final int  release_page4_tijiao_img= 2131034695;

		public static final int  release_phone_edit= 2131034692;

		public static final int  release_qq_edit= 2131034693;

		public static final int  release_style_tv= 2131034661;

		public static final int  release_weixin_edit= 2131034694;

		public static final int  release_xianjia_edit= 2131034680;

		public static final int  release_yuanjia_edit= 2131034679;

		public static final int  remove_page= 2131034866;

		public static final int  replace_back= 2131034766;

		public static final int  right= 2131034148;

		public static final int  right_layout= 2131034130;

		public static final int  root= 2131034755;

		public static final int  rotate= 2131034126;

		public static final int  rtl= 2131034152;

		public static final int  scroll_view5= 2131034377;

		public static final int  scrolling= 2131034166;

		public static final int  sell_back= 2131034821;

		public static final int  sell_list= 2131034822;

		public static final int  shaixuan_back= 2131034770;

		public static final int  shaixuan_brand_tv= 2131034774;

		public static final int  shaixuan_csfangshi_lay= 2131034781;

		public static final int  shaixuan_csfangshi_tv= 2131034782;

		public static final int  shaixuan_jiage_lay= 2131034777;

		public static final int  shaixuan_jiage_tv= 2131034778;

		public static final int  shaixuan_leibie_lay= 2131034779;

		public static final int  shaixuan_leibie_tv= 2131034780;

		public static final int  shaixuan_pinpai_lay= 2131034772;

		public static final int  shaixuan_pinpai_tv= 2131034773;

		public static final int  shaixuan_quyu_lay= 2131034775;

		public static final int  shaixuan_quyu_tv= 2131034776;

		public static final int  shaixuan_wancheng= 2131034771;

		public static final int  sheng_jifen_tv= 2131034355;

		public static final int  shopkeeper_fbtime_tv= 2131034796;

		public static final int  shopkeeper_img= 2131034784;

		public static final int  shopkeeper_lianximaijia_img= 2131034791;

		public static final int  shopkeeper_list= 2131034793;

		public static final int  shopkeeper_qu_tv= 2131034787;

		public static final int  shopkeeper_shi_tv= 2131034786;

		public static final int  shopkeeper_shiming_tv1= 2131034788;

		public static final int  shopkeeper_shiti_tv1= 2131034789;

		public static final int  shopkeeper_shouji_tv1= 2131034790;

		public static final int  shopkeeper_username_tv= 2131034785;

		public static final int  shopkeeper_view= 2131034797;

		public static final int  shouhuoren_edit= 2131034501;

		public static final int  showLeft= 2131034252;

		public static final int  showRight= 2131034258;

		public static final int  showRight33= 2131034783;

		public static final int  showquan_back= 2131034176;

		public static final int  shuaxin_radio_1= 2131034359;

		public static final int  shuaxin_radio_2= 2131034360;

		public static final int  shuaxin_radio_3= 2131034361;

		public static final int  shuaxin_radio_4= 2131034362;

		public static final int  sideslipHorScrView= 2131034286;

		public static final int  singleChoice= 2131034173;

		public static final int  sixin_back= 2131034799;

		public static final int  sixin_btn= 2131034805;

		public static final int  sixin_edit= 2131034804;

		public static final int  sixin_huifu= 2131034801;

		public static final int  sixin_lay= 2131034803;

		public static final int  sixin_list= 2131034802;

		public static final int  sixin_tv= 2131034800;

		public static final int  sk_img1= 2131034798;

		public static final int  sk_sixin_lay= 2131034795;

		public static final int  sliding_layout= 2131034558;

		public static final int  software= 2131034149;

		public static final int  spin= 2131034445;

		public static final int  splashcontainer= 2131034180;

		public static final int  stroke= 2131034117;

		public static final int  style_back= 2131034738;

		public static final int  style_list= 2131034739;

		public static final int  swap_back= 2131034806;

		public static final int  swap_cb= 2131034816;

		public static final int  swap_dangqian_rb= 2131034813;

		public static final int  swap_grid= 2131034814;

		public static final int  swap_img= 2131034815;

		public static final int  swap_kuaidi_rb= 2131034812;

		public static final int  swap_list= 2131034810;

		public static final int  swap_rg= 2131034811;

		public static final int  swap_tijiao_img= 2131034808;

		public static final int  sx_category_back= 2131034817;

		public static final int  t_m_check_btn= 2131034833;

		public static final int  t_m_id_tv= 2131034825;

		public static final int  t_m_img= 2131034824;

		public static final int  t_m_jiaoyi_tv= 2131034828;

		public static final int  t_m_lay= 2131034711;

		public static final int  t_m_list= 2131034823;

		public static final int  t_m_name_tv= 2131034826;

		public static final int  t_m_no_rb= 2131034832;

		public static final int  t_m_rg= 2131034830;

		public static final int  t_m_tv= 2131034829;

		public static final int  t_m_yes_rb= 2131034831;

		public static final int  t_m_zhihuanren_tv= 2131034827;

		public static final int  tab1= 2131034758;

		public static final int  tab2= 2131034760;

		public static final int  tab3= 2131034762;

		public static final int  tab4= 2131034764;

		public static final int  taitou_rg= 2131034630;

		public static final int  text= 2131034321;

		public static final int  textEnd= 2131034159;

		public static final int  textStart= 2131034158;

		public static final int  textView1= 2131034189;

		public static final int  textView2= 2131034177;

		public static final int  textView3= 2131034348;

		public static final int  textView4= 2131034198;

		public static final int  textView5= 2131034414;

		public static final int  textView6= 2131034199;

		public static final int  text_bt= 2131034322;

		public static final int  textvvv= 2131034834;

		public static final int  thumbnail= 2131034477;

		public static final int  title_list= 2131034836;

		public static final int  title_tv= 2131034186;

		public static final int  tm_gallery_point_linear= 2131034713;

		public static final int  tm_view_pager= 2131034712;

		public static final int  top= 2131034116;

		public static final int  top_cart_img= 2131034288;

		public static final int  top_cart_name= 2131034289;

		public static final int  top_cart_xianjia= 2131034290;

		public static final int  top_cart_yuanjia= 2131034291;

		public static final int  top_spcar_addOrder_img= 2131034285;

		public static final int  transfer_bianji_btn= 2131034241;

		public static final int  transfer_danbao= 2131034239;

		public static final int  transfer_id_tv= 2131034232;

		public static final int  transfer_img= 2131034231;

		public static final int  transfer_jiage_tv= 2131034234;

		public static final int  transfer_jimai= 2131034238;

		public static final int  transfer_name_tv= 2131034233;

		public static final int  transfer_pay_tv= 2131034235;

		public static final int  transfer_sell_tv= 2131034242;

		public static final int  transfer_shenqing_btn= 2131034240;

		public static final int  transfer_yishou_btn= 2131034236;

		public static final int  transfers_rg= 2131034237;

		public static final int  trends_radio= 2131034768;

		public static final int  triangle= 2131034113;

		public static final int  underline= 2131034114;

		public static final int  v= 2131034562;

		public static final int  ver_tv= 2131034838;

		public static final int  version_back= 2131034837;

		public static final int  version_tv= 2131034839;

		public static final int  vertical= 2131034135;

		public static final int  viewEnd= 2131034162;

		public static final int  viewGroup= 2131034857;

		public static final int  viewStart= 2131034161;

		public static final int  view_pager= 2131034379;

		public static final int  viewflow1= 2131034389;

		public static final int  viewflowindic= 2131034388;

		public static final int  visible= 2131034131;

		public static final int  weibo_login_img= 2131034567;

		public static final int  weixin_login_img= 2131034566;

		public static final int  wuliu_edit= 2131034504;

		public static final int  xiaoxi_content_tv= 2131034843;

		public static final int  xiaoxi_list= 2131034282;

		public static final int  xiaoxi_name_tv= 2131034842;

		public static final int  xiaoxi_time_tv= 2131034844;

		public static final int  xlistview_footer_content= 2131034846;

		public static final int  xlistview_footer_hint_textview= 2131034848;

		public static final int  xlistview_footer_progressbar= 2131034847;

		public static final int  xlistview_header_arrow= 2131034853;

		public static final int  xlistview_header_content= 2131034849;

		public static final int  xlistview_header_hint_textview= 2131034851;

		public static final int  xlistview_header_progressbar= 2131034854;

		public static final int  xlistview_header_text= 2131034850;

		public static final int  xlistview_header_time= 2131034852;

		public static final int  yanzheng_edt= 2131034855;

		public static final int  yes= 2131034163;

		public static final int  yishou_img= 2131034403;

		public static final int  youxiang_edit= 2131034579;

		public static final int  yuanjia_edit= 2131034507;

		public static final int  yuedu_ckbox= 2131034582;

		public static final int  zengzhi_fapiao= 2131034629;

		public static final int  zh_ta_zt= 2131034861;

		public static final int  zhanghu_dingdan_lay= 2131034701;

		public static final int  zhanghu_jiaoyi_lay= 2131034859;

		public static final int  zhanghu_left= 2131034858;

		public static final int  zhanghu_shiming_lay= 2131034699;

		public static final int  zhanghu_shiti_lay= 2131034700;

		public static final int  zhanghu_yinhang_lay= 2131034702;

		public static final int  zhanghu_yinsi_lay= 2131034698;

		public static final int  zhanghu_ziliao_lay= 2131034697;

		public static final int  zhiding_chongzhi_btn= 2131034317;

		public static final int  zhiding_findjifen_img= 2131034365;

		public static final int  zhiding_jifen_tv= 2131034366;

		public static final int  zhiding_jifenbiaozhun_img= 2131034316;

		public static final int  zhiding_radio_1= 2131034312;

		public static final int  zhiding_radio_2= 2131034313;

		public static final int  zhiding_radio_3= 2131034314;

		public static final int  zhiding_radio_4= 2131034315;

		public static final int  zhiding_rg= 2131034311;

		public static final int  zhixian= 2131034392;

		public static final int  zhuanrang_lay= 2131034481;

		public static final int  zhuce= 2131034571;

		public static final int  zhuce_lay= 2131034577;

		public static final int  zhuce_title_tv= 2131034578;
	}

	public static final class integer {

		public static final int default_circle_indicator_orientation = 0x7f080000;

		public static final int default_title_indicator_footer_indicator_style = 0x7f080001;

		public static final int default_title_indicator_line_position = 0x7f080002;

		public static final int default_underline_indicator_fade_delay = 0x7f080003;

		public static final int default_underline_indicator_fade_length = 0x7f080004;
	}

	public static final class layout {

		public static final int act_pull_to_refresh_sample = 0x7f030000;

		public static final int act_sample = 0x7f030001;

		public static final int activity_fullscreen = 0x7f030002;

		public static final int activity_main = 0x7f030003;

		public static final int addshowquan = 0x7f030004;

		public static final int allboby = 0x7f030005;

		public static final int bank = 0x7f030006;

		public static final int baozheng = 0x7f030007;

		public static final int boby = 0x7f030008;

		public static final int boby_allboby_item = 0x7f030009;

		public static final int boby_consigment_item = 0x7f03000a;

		public static final int boby_guarantee_item = 0x7f03000b;

		public static final int boby_transfer_item = 0x7f03000c;

		public static final int brands = 0x7f03000d;

		public static final int brands_item = 0x7f03000e;

		public static final int brandsfeedback = 0x7f03000f;

		public static final int center = 0x7f030010;

		public static final int center_top_fabu = 0x7f030011;

		public static final int center_top_notification = 0x7f030012;

		public static final int center_top_spcar = 0x7f030013;

		public static final int center_top_spcar_list_itm = 0x7f030014;

		public static final int centerlist_item = 0x7f030015;

		public static final int chongjifen = 0x7f030016;

		public static final int customprogressdialog = 0x7f030017;

		public static final int dialog = 0x7f030018;

		public static final int diff_view1 = 0x7f030019;

		public static final int diff_view2 = 0x7f03001a;

		public static final int diff_view3 = 0x7f03001b;

		public static final int entity = 0x7f03001c;

		public static final int goods_chongzhi = 0x7f03001d;

		public static final int goods_findjifen = 0x7f03001e;

		public static final int goods_shuaxin = 0x7f03001f;

		public static final int goods_zhiding = 0x7f030020;

		public static final int goodsdetail = 0x7f030021;

		public static final int goodsdetail_item = 0x7f030022;

		public static final int gozhifu = 0x7f030023;

		public static final int guanyu = 0x7f030024;

		public static final int help = 0x7f030025;

		public static final int image_item = 0x7f030026;

		public static final int info_item = 0x7f030027;

		public static final int information = 0x7f030028;

		public static final int infos_list = 0x7f030029;

		public static final int item_sample = 0x7f03002a;

		public static final int jiaoyi = 0x7f03002b;

		public static final int jimai = 0x7f03002c;

		public static final int jimai_info = 0x7f03002d;

		public static final int jimai_qingdan = 0x7f03002e;

		public static final int left = 0x7f03002f;

		public static final int list_position = 0x7f030030;

		public static final int liucheng = 0x7f030031;

		public static final int m_t = 0x7f030032;

		public static final int m_t_item = 0x7f030033;

		public static final int main_layout = 0x7f030034;

		public static final int mydialog = 0x7f030035;

		public static final int mylogin = 0x7f030036;

		public static final int myorder_pop_view = 0x7f030037;

		public static final int myorder_pop_view_item = 0x7f030038;

		public static final int myorderinfo = 0x7f030039;

		public static final int myorders = 0x7f03003a;

		public static final int myorders_item = 0x7f03003b;

		public static final int ok_orderinfo = 0x7f03003c;

		public static final int opinion = 0x7f03003d;

		public static final int order_fapiao = 0x7f03003e;

		public static final int orderinfo = 0x7f03003f;

		public static final int page1 = 0x7f030040;

		public static final int page2 = 0x7f030041;

		public static final int page3 = 0x7f030042;

		public static final int page4 = 0x7f030043;

		public static final int paizhao = 0x7f030044;

		public static final int pay_result = 0x7f030045;

		public static final int paypal = 0x7f030046;

		public static final int paypal_bank = 0x7f030047;

		public static final int pop_view = 0x7f030048;

		public static final int privacy = 0x7f030049;

		public static final int ptr_header = 0x7f03004a;

		public static final int pull_to_refresh_header_horizontal = 0x7f03004b;

		public static final int pull_to_refresh_header_vertical = 0x7f03004c;

		public static final int re_brands = 0x7f03004d;

		public static final int re_category = 0x7f03004e;

		public static final int re_color = 0x7f03004f;

		public static final int re_location = 0x7f030050;

		public static final int re_style = 0x7f030051;

		public static final int realname = 0x7f030052;

		public static final int refresh_footer = 0x7f030053;

		public static final int refresh_header = 0x7f030054;

		public static final int release = 0x7f030055;

		public static final int replace = 0x7f030056;

		public static final int right = 0x7f030057;

		public static final int shaixuan = 0x7f030058;

		public static final int shopkeeper = 0x7f030059;

		public static final int shopkeeper_item = 0x7f03005a;

		public static final int shopkeeper_item_item = 0x7f03005b;

		public static final int sixin = 0x7f03005c;

		public static final int swap = 0x7f03005d;

		public static final int swap_item = 0x7f03005e;

		public static final int sx_category = 0x7f03005f;

		public static final int sx_price = 0x7f030060;

		public static final int sx_sell = 0x7f030061;

		public static final int t_m = 0x7f030062;

		public static final int t_m_item = 0x7f030063;

		public static final int t_m_item2 = 0x7f030064;

		public static final int test = 0x7f030065;

		public static final int title = 0x7f030066;

		public static final int title_popup = 0x7f030067;

		public static final int top = 0x7f030068;

		public static final int version = 0x7f030069;

		public static final int viewpager_imageview = 0x7f03006a;

		public static final int xiaoxi = 0x7f03006b;

		public static final int xiaoxi_item = 0x7f03006c;

		public static final int xieyi = 0x7f03006d;

		public static final int xlistview_footer = 0x7f03006e;

		public static final int xlistview_header = 0x7f03006f;

		public static final int yanzhengdialog = 0x7f030070;

		public static final int yindao_item01 = 0x7f030071;

		public static final int yindao_item02 = 0x7f030072;

		public static final int yindao_item03 = 0x7f030073;

		public static final int yindao_item04 = 0x7f030074;

		public static final int yindao_mains = 0x7f030075;

		public static final int zhanghu = 0x7f030076;

		public static final int zhihuan_ta_item = 0x7f030077;
	}

	public static final class menu {

		public static final int main = 0x7f0d0000;

		public static final int main_menu = 0x7f0d0001;

		public static final int menu = 0x7f0d0002;
	}

	public static final class string {

		public static final int Cancel = 0x7f0b0009;

		public static final int Ensure = 0x7f0b0008;

		public static final int Opinion_title = 0x7f0b0096;

		public static final int about_Contact = 0x7f0b00a9;

		public static final int about_Customer = 0x7f0b00aa;

		public static final int about_Website = 0x7f0b00ab;

		public static final int about_contact = 0x7f0b00ac;

		public static final int about_phone = 0x7f0b00ad;

		public static final int about_title = 0x7f0b00a8;

		public static final int about_web = 0x7f0b00ae;

		public static final int action_settings = 0x7f0b0002;

		public static final int activity_name = 0x7f0b0001;

		public static final int allboby_bianji = 0x7f0b00f4;

		public static final int allboby_check = 0x7f0b00eb;

		public static final int allboby_chehui = 0x7f0b00ee;

		public static final int allboby_danbao = 0x7f0b00f1;

		public static final int allboby_fangshi = 0x7f0b00f5;

		public static final int allboby_id = 0x7f0b00e6;

		public static final int allboby_img = 0x7f0b00e5;

		public static final int allboby_isshenqing = 0x7f0b00f2;

		public static final int allboby_jiage = 0x7f0b00e8;

		public static final int allboby_jimai = 0x7f0b00f0;

		public static final int allboby_name = 0x7f0b00e7;

		public static final int allboby_pay = 0x7f0b00ea;

		public static final int allboby_sell = 0x7f0b00e9;

		public static final int allboby_shen = 0x7f0b00ec;

		public static final int allboby_shenqing = 0x7f0b00ef;

		public static final int allboby_stoptime = 0x7f0b00ed;

		public static final int allboby_title = 0x7f0b00e4;

		public static final int allboby_xiangqing = 0x7f0b00f3;

		public static final int app_back = 0x7f0b0123;

		public static final int app_cancel = 0x7f0b0125;

		public static final int app_continue = 0x7f0b0126;

		public static final int app_delete = 0x7f0b012b;

		public static final int app_edit = 0x7f0b0130;

		public static final int app_find = 0x7f0b012f;

		public static final int app_finish = 0x7f0b012e;

		public static final int app_name = 0x7f0b0000;

		public static final int app_nextstep = 0x7f0b012c;

		public static final int app_ok = 0x7f0b0124;

		public static final int app_prevstep = 0x7f0b012d;

		public static final int app_save = 0x7f0b012a;

		public static final int app_send = 0x7f0b0128;

		public static final int app_set = 0x7f0b0129;

		public static final int app_share = 0x7f0b0145;

		public static final int app_tip = 0x7f0b0127;

		public static final int applet_seccode_fail_tip = 0x7f0b0134;

		public static final int applet_seccode_tip = 0x7f0b0133;

		public static final int applet_secimg_change = 0x7f0b0132;

		public static final int applet_secimg_title = 0x7f0b0131;

		public static final int bank_Registername = 0x7f0b008e;

		public static final int bank_account = 0x7f0b008d;

		public static final int bank_accountname = 0x7f0b008b;

		public static final int bank_bank = 0x7f0b008c;

		public static final int bank_paypalnumber = 0x7f0b008f;

		public static final int bank_title = 0x7f0b0088;

		public static final int bank_title1 = 0x7f0b0089;

		public static final int bank_title2 = 0x7f0b008a;

		public static final int boby_Consignment = 0x7f0b0092;

		public static final int boby_Guarantee = 0x7f0b0095;

		public static final int boby_Shopping = 0x7f0b0094;

		public static final int boby_Transfer = 0x7f0b0093;

		public static final int boby_title = 0x7f0b0091;

		public static final int brands_bname = 0x7f0b00b0;

		public static final int brands_ckweb = 0x7f0b00b1;

		public static final int brands_title = 0x7f0b00af;

		public static final int category_title = 0x7f0b00e0;

		public static final int center_fabu = 0x7f0b0032;

		public static final int center_new = 0x7f0b0036;

		public static final int center_shaixuan = 0x7f0b0035;

		public static final int center_shoppingcar = 0x7f0b0033;

		public static final int center_tongzhi = 0x7f0b0034;

		public static final int centerlist_item_diqu = 0x7f0b0049;

		public static final int centerlist_item_jiage = 0x7f0b0047;

		public static final int centerlist_item_name = 0x7f0b0046;

		public static final int centerlist_item_pinpai = 0x7f0b0045;

		public static final int centerlist_item_xinjiu = 0x7f0b0048;

		public static final int check_pay = 0x7f0b0173;

		public static final int check_sign_failed = 0x7f0b000a;

		public static final int check_timeline_supported = 0x7f0b014c;

		public static final int color_title = 0x7f0b00e2;

		public static final int confirm_install = 0x7f0b0007;

		public static final int confirm_install_hint = 0x7f0b0006;

		public static final int detail_Comments_List = 0x7f0b00be;

		public static final int detail_brand = 0x7f0b00b8;

		public static final int detail_csfangshi = 0x7f0b00bb;

		public static final int detail_fabutime = 0x7f0b00b7;

		public static final int detail_goumaitime = 0x7f0b00bd;

		public static final int detail_name = 0x7f0b00b9;

		public static final int detail_title = 0x7f0b00b6;

		public static final int detail_xjchengdu = 0x7f0b00bc;

		public static final int detail_yuanjia = 0x7f0b00ba;

		public static final int dialog_tishi = 0x7f0b0057;

		public static final int diff_view3_dianhua = 0x7f0b00de;

		public static final int diff_view3_qq = 0x7f0b00dc;

		public static final int diff_view3_weixin = 0x7f0b00dd;

		public static final int edit_information_ok = 0x7f0b006f;

		public static final int edit_information_title = 0x7f0b006e;

		public static final int enter = 0x7f0b0146;

		public static final int entity_companyname = 0x7f0b007a;

		public static final int entity_tishi1 = 0x7f0b007c;

		public static final int entity_tishi2 = 0x7f0b007d;

		public static final int entity_tishi3 = 0x7f0b007e;

		public static final int entity_tishi4 = 0x7f0b007f;

		public static final int entity_title = 0x7f0b0079;

		public static final int entity_yingyezhizhao = 0x7f0b007b;

		public static final int errcode_cancel = 0x7f0b0152;

		public static final int errcode_deny = 0x7f0b0153;

		public static final int errcode_success = 0x7f0b0151;

		public static final int errcode_unknown = 0x7f0b0154;

		public static final int fabu_title = 0x7f0b00b2;

		public static final int fmt_afternoon = 0x7f0b0140;

		public static final int fmt_date = 0x7f0b0136;

		public static final int fmt_datetime = 0x7f0b0138;

		public static final int fmt_dawn = 0x7f0b013d;

		public static final int fmt_evening = 0x7f0b0141;

		public static final int fmt_iap_err = 0x7f0b0143;

		public static final int fmt_in60min = 0x7f0b013b;

		public static final int fmt_justnow = 0x7f0b013c;

		public static final int fmt_longdate = 0x7f0b0137;

		public static final int fmt_longtime = 0x7f0b013a;

		public static final int fmt_morning = 0x7f0b013e;

		public static final int fmt_noon = 0x7f0b013f;

		public static final int fmt_patime = 0x7f0b0139;

		public static final int fmt_pre_yesterday = 0x7f0b0142;

		public static final int get_access_token_fail = 0x7f0b0179;

		public static final int get_access_token_succ = 0x7f0b0178;

		public static final int get_from_wx_title = 0x7f0b014e;

		public static final int get_prepayid_fail = 0x7f0b017d;

		public static final int get_prepayid_succ = 0x7f0b017c;

		public static final int get_token_from_weixin = 0x7f0b016f;

		public static final int getting_access_token = 0x7f0b0177;

		public static final int getting_prepayid = 0x7f0b017a;

		public static final int goto_fav = 0x7f0b014a;

		public static final int goto_pay = 0x7f0b0149;

		public static final int goto_send = 0x7f0b0148;

		public static final int guanyu = 0x7f0b0118;

		public static final int hello = 0x7f0b0144;

		public static final int hello_world = 0x7f0b0003;

		public static final int help_Problem1 = 0x7f0b009b;

		public static final int help_Problem10 = 0x7f0b00a4;

		public static final int help_Problem11 = 0x7f0b00a5;

		public static final int help_Problem12 = 0x7f0b00a6;

		public static final int help_Problem13 = 0x7f0b00a7;

		public static final int help_Problem2 = 0x7f0b009c;

		public static final int help_Problem3 = 0x7f0b009d;

		public static final int help_Problem4 = 0x7f0b009e;

		public static final int help_Problem5 = 0x7f0b009f;

		public static final int help_Problem6 = 0x7f0b00a0;

		public static final int help_Problem7 = 0x7f0b00a1;

		public static final int help_Problem8 = 0x7f0b00a2;

		public static final int help_Problem9 = 0x7f0b00a3;

		public static final int help_title = 0x7f0b009a;

		public static final int information_address = 0x7f0b0063;

		public static final int information_dalvinoId = 0x7f0b006b;

		public static final int information_edit = 0x7f0b0061;

		public static final int information_entity = 0x7f0b0069;

		public static final int information_gender = 0x7f0b006d;

		public static final int information_myphoto = 0x7f0b0062;

		public static final int information_nickname = 0x7f0b006c;

		public static final int information_phone = 0x7f0b006a;

		public static final int information_qnumber = 0x7f0b0067;

		public static final int information_realname = 0x7f0b0068;

		public static final int information_shouhuoren = 0x7f0b0065;

		public static final int information_title = 0x7f0b0060;

		public static final int information_wnumber = 0x7f0b0064;

		public static final int information_youbian = 0x7f0b0066;

		public static final int input_openid = 0x7f0b0156;

		public static final int input_package_value = 0x7f0b0175;

		public static final int input_reqkey = 0x7f0b0174;

		public static final int input_scope = 0x7f0b0157;

		public static final int input_sign = 0x7f0b0176;

		public static final int is_timeline = 0x7f0b015a;

		public static final int launch_from_wx = 0x7f0b0155;

		public static final int launch_wx = 0x7f0b014b;

		public static final int left_Version = 0x7f0b0030;

		public static final int left_banben = 0x7f0b002a;

		public static final int left_bangzhu = 0x7f0b002b;

		public static final int left_baobeiguanli = 0x7f0b0012;

		public static final int left_baodai = 0x7f0b001c;

		public static final int left_daigouguanli = 0x7f0b0016;

		public static final int left_danbaoguanli = 0x7f0b0014;

		public static final int left_fabu = 0x7f0b0017;

		public static final int left_fuzhuang = 0x7f0b0021;

		public static final int left_gaoerfu = 0x7f0b0024;

		public static final int left_gongsi = 0x7f0b002f;

		public static final int left_guanli = 0x7f0b0018;

		public static final int left_guanyu = 0x7f0b0027;

		public static final int left_jimai = 0x7f0b0022;

		public static final int left_jimaiguanli = 0x7f0b0013;

		public static final int left_meizhuang = 0x7f0b001f;

		public static final int left_name1 = 0x7f0b001a;

		public static final int left_name2 = 0x7f0b0026;

		public static final int left_new = 0x7f0b001b;

		public static final int left_paizhao = 0x7f0b002c;

		public static final int left_peishi = 0x7f0b001e;

		public static final int left_pinpai = 0x7f0b0023;

		public static final int left_ppsk = 0x7f0b0029;

		public static final int left_qita = 0x7f0b0025;

		public static final int left_title111 = 0x7f0b0031;

		public static final int left_tuichu = 0x7f0b002d;

		public static final int left_wanbiao = 0x7f0b001d;

		public static final int left_wangzhi = 0x7f0b002e;

		public static final int left_xiexue = 0x7f0b0020;

		public static final int left_yijian = 0x7f0b0028;

		public static final int left_zhanghu = 0x7f0b0019;

		public static final int left_zhuanrangguanli = 0x7f0b0015;

		public static final int location_title = 0x7f0b00e3;

		public static final int login_denglu = 0x7f0b004a;

		public static final int login_email = 0x7f0b004c;

		public static final int login_findpwd = 0x7f0b0051;

		public static final int login_password = 0x7f0b004d;

		public static final int login_qq = 0x7f0b004e;

		public static final int login_weibo = 0x7f0b004f;

		public static final int login_zhifubao = 0x7f0b0050;

		public static final int login_zhuce = 0x7f0b004b;

		public static final int mybrands_title = 0x7f0b00df;

		public static final int myorders_title = 0x7f0b0090;

		public static final int next = 0x7f0b0116;

		public static final int no_data_find = 0x7f0b0005;

		public static final int notification_title = 0x7f0b00b3;

		public static final int notification_title1 = 0x7f0b010a;

		public static final int notification_title2 = 0x7f0b010b;

		public static final int notification_title3 = 0x7f0b010c;

		public static final int ok = 0x7f0b0117;

		public static final int ok_title = 0x7f0b00f7;

		public static final int order_jiage = 0x7f0b0102;

		public static final int order_phone = 0x7f0b0101;

		public static final int order_time = 0x7f0b0103;

		public static final int order_zhuangtai = 0x7f0b0104;

		public static final int orderinfo_buyaofapiao = 0x7f0b0100;

		public static final int orderinfo_dizhi = 0x7f0b00fc;

		public static final int orderinfo_fapiao = 0x7f0b00fb;

		public static final int orderinfo_jiaqian = 0x7f0b00fd;

		public static final int orderinfo_phone = 0x7f0b00f9;

		public static final int orderinfo_shouhuoren = 0x7f0b00f8;

		public static final int orderinfo_suoyaofapiao = 0x7f0b00ff;

		public static final int orderinfo_title = 0x7f0b00f6;

		public static final int orderinfo_xiangxidizhi = 0x7f0b00fe;

		public static final int orderinfo_youbian = 0x7f0b00fa;

		public static final int pay_by_wx = 0x7f0b0172;

		public static final int pay_by_wx_title = 0x7f0b0150;

		public static final int pay_result_callback_msg = 0x7f0b017f;

		public static final int pay_result_tip = 0x7f0b017e;

		public static final int paying = 0x7f0b017b;

		public static final int privacy_all = 0x7f0b0084;

		public static final int privacy_other = 0x7f0b0086;

		public static final int privacy_title = 0x7f0b0083;

		public static final int privacy_title1 = 0x7f0b0085;

		public static final int privacy_title2 = 0x7f0b0087;

		public static final int ptr_last_updated = 0x7f0b011c;

		public static final int ptr_pull_to_refresh = 0x7f0b0119;

		public static final int ptr_refreshing = 0x7f0b011b;

		public static final int ptr_release_to_refresh = 0x7f0b011a;

		public static final int pull_to_refresh_footer_pull_label = 0x7f0b0010;

		public static final int pull_to_refresh_footer_refreshing_label = 0x7f0b0011;

		public static final int pull_to_refresh_footer_release_label = 0x7f0b000f;

		public static final int pull_to_refresh_pull_label = 0x7f0b000c;

		public static final int pull_to_refresh_refreshing_label = 0x7f0b000e;

		public static final int pull_to_refresh_release_label = 0x7f0b000d;

		public static final int realname_id = 0x7f0b0073;

		public static final int realname_name = 0x7f0b0072;

		public static final int realname_tishi1 = 0x7f0b0071;

		public static final int realname_tishi2 = 0x7f0b0074;

		public static final int realname_tishi3 = 0x7f0b0075;

		public static final int realname_tishi4 = 0x7f0b0076;

		public static final int realname_tishi5 = 0x7f0b0077;

		public static final int realname_tishi6 = 0x7f0b0078;

		public static final int realname_title = 0x7f0b0070;

		public static final int receive = 0x7f0b0159;

		public static final int reg = 0x7f0b0147;

		public static final int register_as_weixin_app_sender = 0x7f0b016e;

		public static final int register_chongzhi = 0x7f0b0053;

		public static final int register_email = 0x7f0b0054;

		public static final int register_password = 0x7f0b0055;

		public static final int register_querenpwd = 0x7f0b0056;

		public static final int register_zhuce = 0x7f0b0052;

		public static final int release_page1_BuyTime = 0x7f0b00c6;

		public static final int release_page1_Category = 0x7f0b00c2;

		public static final int release_page1_Location = 0x7f0b00c5;

		public static final int release_page1_Style = 0x7f0b00c3;

		public static final int release_page1_brand = 0x7f0b00c1;

		public static final int release_page1_color = 0x7f0b00c4;

		public static final int release_page1_name = 0x7f0b00c0;

		public static final int release_page2_Overseas = 0x7f0b00ca;

		public static final int release_page2_Spot = 0x7f0b00c9;

		public static final int release_page2_Stock = 0x7f0b00c8;

		public static final int release_page2_Transaction = 0x7f0b00d3;

		public static final int release_page2_daigou = 0x7f0b00cc;

		public static final int release_page2_danbao = 0x7f0b00cd;

		public static final int release_page2_jimai = 0x7f0b00ce;

		public static final int release_page2_miaoshu = 0x7f0b00d6;

		public static final int release_page2_qita = 0x7f0b00d1;

		public static final int release_page2_sale = 0x7f0b00c7;

		public static final int release_page2_tongcheng = 0x7f0b00cf;

		public static final int release_page2_xianjia = 0x7f0b00d5;

		public static final int release_page2_yuanjia = 0x7f0b00d4;

		public static final int release_page2_zhifubao = 0x7f0b00d0;

		public static final int release_page2_zhihuan = 0x7f0b00d2;

		public static final int release_page2_zhuanrang = 0x7f0b00cb;

		public static final int release_page3_tishi = 0x7f0b00d7;

		public static final int release_page4_phone = 0x7f0b00d8;

		public static final int release_page4_qq = 0x7f0b00d9;

		public static final int release_page4_weixin = 0x7f0b00da;

		public static final int release_title = 0x7f0b00bf;

		public static final int remote_call_failed = 0x7f0b000b;

		public static final int replace_title = 0x7f0b0080;

		public static final int replace_title1 = 0x7f0b0081;

		public static final int replace_title2 = 0x7f0b0082;

		public static final int send = 0x7f0b0158;

		public static final int send_appdata = 0x7f0b0165;

		public static final int send_emoji = 0x7f0b0166;

		public static final int send_file = 0x7f0b015f;

		public static final int send_file_file_not_exist = 0x7f0b0160;

		public static final int send_img = 0x7f0b015d;

		public static final int send_img_file_not_exist = 0x7f0b015e;

		public static final int send_music = 0x7f0b0162;

		public static final int send_pic = 0x7f0b0161;

		public static final int send_text = 0x7f0b015b;

		public static final int send_text_default = 0x7f0b015c;

		public static final int send_to_wx_title = 0x7f0b014d;

		public static final int send_video = 0x7f0b0163;

		public static final int send_webpage = 0x7f0b0164;

		public static final int shaixuan_back = 0x7f0b003a;

		public static final int shaixuan_csfangshi = 0x7f0b0041;

		public static final int shaixuan_jiage = 0x7f0b003f;

		public static final int shaixuan_leibie = 0x7f0b0040;

		public static final int shaixuan_pinpai = 0x7f0b003d;

		public static final int shaixuan_quyu = 0x7f0b003e;

		public static final int shaixuan_shaixuan = 0x7f0b003b;

		public static final int shaixuan_wancheng = 0x7f0b003c;

		public static final int share_appdata_to_weixin = 0x7f0b016d;

		public static final int share_music_to_weixin = 0x7f0b016b;

		public static final int share_pic_to_weixin = 0x7f0b016a;

		public static final int share_text_default = 0x7f0b0168;

		public static final int share_text_to_weixin = 0x7f0b0167;

		public static final int share_url_to_weixin = 0x7f0b0169;

		public static final int share_video_to_weixin = 0x7f0b016c;

		public static final int shopkeeper_title = 0x7f0b00db;

		public static final int show_from_wx_tip = 0x7f0b0171;

		public static final int show_from_wx_title = 0x7f0b014f;

		public static final int spcar_Money = 0x7f0b00b5;

		public static final int spcar_title = 0x7f0b00b4;

		public static final int style_title = 0x7f0b00e1;

		public static final int swap_title = 0x7f0b0105;

		public static final int swap_title1 = 0x7f0b0106;

		public static final int swap_title2 = 0x7f0b0107;

		public static final int swap_title3 = 0x7f0b0108;

		public static final int swap_title4 = 0x7f0b0109;

		public static final int sx_category_title = 0x7f0b0042;

		public static final int sx_price_title = 0x7f0b0043;

		public static final int sx_sell_title = 0x7f0b0044;

		public static final int t_m_dianzhu = 0x7f0b0113;

		public static final int t_m_jiaoyi = 0x7f0b0115;

		public static final int t_m_no = 0x7f0b0111;

		public static final int t_m_qingdan = 0x7f0b0112;

		public static final int t_m_time = 0x7f0b0114;

		public static final int t_m_wupin = 0x7f0b010f;

		public static final int t_m_yes = 0x7f0b0110;

		public static final int t_m_zhihuanren = 0x7f0b010d;

		public static final int t_m_zhuangtai = 0x7f0b010e;

		public static final int title_activity_auth = 0x7f0b0004;

		public static final int unregister_from_weixin = 0x7f0b0170;

		public static final int verify_password_null_tip = 0x7f0b0135;

		public static final int version_Updates = 0x7f0b0099;

		public static final int version_title = 0x7f0b0097;

		public static final int version_vs = 0x7f0b0098;

		public static final int warn_exit_msg = 0x7f0b0037;

		public static final int warn_logout_msg = 0x7f0b0038;

		public static final int warn_sdcard_miss = 0x7f0b0039;

		public static final int xlistview_footer_hint_normal = 0x7f0b0121;

		public static final int xlistview_footer_hint_ready = 0x7f0b0122;

		public static final int xlistview_header_hint_loading = 0x7f0b011f;

		public static final int xlistview_header_hint_normal = 0x7f0b011d;

		public static final int xlistview_header_hint_ready = 0x7f0b011e;

		public static final int xlistview_header_last_time = 0x7f0b0120;

		public static final int zhanghu_jibenziliao = 0x7f0b0059;

		public static final int zhanghu_shimingrenzheng = 0x7f0b005b;

		public static final int zhanghu_shitirenzheng = 0x7f0b005c;

		public static final int zhanghu_title = 0x7f0b0058;

		public static final int zhanghu_wodejiaoyi = 0x7f0b005f;

		public static final int zhanghu_yinhangzhanghu = 0x7f0b005e;

		public static final int zhanghu_yinsishezhi = 0x7f0b005a;

		public static final int zhanghu_zhihuandingdan = 0x7f0b005d;
	}

	public static final class style {

		public static final int AnimationFade = 0x7f0a0018;

		public static final int AppBaseTheme = 0x7f0a000c;

		public static final int AppTheme = 0x7f0a000d;

		public static final int CustomDialog = 0x7f0a0017;

		public static final int MMFontTitleInList = 0x7f0a0015;

		public static final int MMListCatalog = 0x7f0a0013;

		public static final int MMListItem = 0x7f0a0014;

		public static final int MyDialog = 0x7f0a0016;

		public static final int MyDialogStyle = 0x7f0a0011;

		public static final int MyDialogStyleTop = 0x7f0a0012;

		public static final int NavPage = 0x7f0a000e;

		public static final int TextAppearance_TabPageIndicator = 0x7f0a0003;

		public static final int Theme_PageIndicatorDefaults = 0x7f0a0000;

		public static final int Widget = 0x7f0a0001;

		public static final int Widget_IconPageIndicator = 0x7f0a0004;

		public static final int Widget_TabPageIndicator = 0x7f0a0002;

		public static final int custom = 0x7f0a000f;

		public static final int ptr_arrow = 0x7f0a0007;

		public static final int ptr_header = 0x7f0a0006;

		public static final int ptr_headerContainer = 0x7f0a0005;

		public static final int ptr_last_updated = 0x7f0a000b;

		public static final int ptr_spinner = 0x7f0a0008;

		public static final int ptr_text = 0x7f0a000a;

		public static final int ptr_textwrapper = 0x7f0a0009;

		public static final int Transparent = 0x7f0a0010;

		public static final int Transparent1 = 0x7f0a0019;
	}

	public static final class styleable {

		public static final int[] AbsListView = { 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8,
				0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad };

		public static final int AbsListView_cacheColorHint = 6;

		public static final int AbsListView_choiceMode = 9;

		public static final int AbsListView_drawSelectorOnTop = 1;

		public static final int AbsListView_fastScrollAlwaysVisible = 10;

		public static final int AbsListView_fastScrollEnabled = 7;

		public static final int AbsListView_listSelector = 0;

		public static final int AbsListView_scrollingCache = 3;

		public static final int AbsListView_smoothScrollbar = 8;

		public static final int AbsListView_stackFromBottom = 2;

		public static final int AbsListView_textFilterEnabled = 4;

		public static final int AbsListView_transcriptMode = 5;

		public static final int[] CircleFlowIndicator = { 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
				0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028 };

		public static final int CircleFlowIndicator_activeColor = 0;

		public static final int CircleFlowIndicator_activeType = 7;

		public static final int CircleFlowIndicator_centered1 = 4;

		public static final int CircleFlowIndicator_fadeOut = 5;

		public static final int CircleFlowIndicator_inactiveColor = 1;

		public static final int CircleFlowIndicator_inactiveType = 6;

		public static final int CircleFlowIndicator_radius1 = 2;

		public static final int CircleFlowIndicator_snap1 = 8;

		public static final int CircleFlowIndicator_spacing = 3;

		public static final int[] CirclePageIndicator = { 0x010100c4, 0x010100d4, 0x7f010006, 0x7f010008, 0x7f01000a,
				0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };

		public static final int CirclePageIndicator_android_background = 1;

		public static final int CirclePageIndicator_android_orientation = 0;

		public static final int CirclePageIndicator_centered = 2;

		public static final int CirclePageIndicator_fillColor = 4;

		public static final int CirclePageIndicator_pageColor = 5;

		public static final int CirclePageIndicator_radius = 6;

		public static final int CirclePageIndicator_snap = 7;

		public static final int CirclePageIndicator_strokeColor = 8;

		public static final int CirclePageIndicator_strokeWidth = 3;

		public static final int[] LinePageIndicator = { 0x010100d4, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
				0x7f01000f, 0x7f010010 };

		public static final int LinePageIndicator_android_background = 0;

		public static final int LinePageIndicator_centered = 1;

		public static final int LinePageIndicator_gapWidth = 6;

		public static final int LinePageIndicator_lineWidth = 5;

		public static final int LinePageIndicator_selectedColor = 2;

		public static final int LinePageIndicator_strokeWidth = 3;

		public static final int LinePageIndicator_unselectedColor = 4;

		public static final int[] ListView = { 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2 };

		public static final int ListView_dividerHeight = 0;

		public static final int ListView_footerDividersEnabled = 2;

		public static final int ListView_headerDividersEnabled = 1;

		public static final int ListView_overScrollFooter = 4;

		public static final int ListView_overScrollHeader = 3;

		public static final int[] PinterestLikeAdapterView = { 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055 };

		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;

		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;

		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

		public static final int[] PullToRefresh = { 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
				0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
				0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f };

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int[] Switch = { 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039,
				0x7f01003a, 0x7f01003b };

		public static final int Switch_switchMinWidth = 4;

		public static final int Switch_switchPadding = 5;

		public static final int Switch_switchTextAppearance = 3;

		public static final int Switch_textOff = 1;

		public static final int Switch_textOn = 0;

		public static final int Switch_thumb = 6;

		public static final int Switch_thumbTextPadding = 2;

		public static final int Switch_track = 7;

		public static final int[] TextAppearance = { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099,
				0x0101009a, 0x0101009b, 0x7f01003c };

		public static final int TextAppearance_android_textColor = 3;

		public static final int TextAppearance_android_textColorHighlight = 4;

		public static final int TextAppearance_android_textColorHint = 5;

		public static final int TextAppearance_android_textColorLink = 6;

		public static final int TextAppearance_android_textSize = 0;

		public static final int TextAppearance_android_textStyle = 2;

		public static final int TextAppearance_android_typeface = 1;

		public static final int TextAppearance_textAllCaps = 7;

		public static final int[] TitleFlowIndicator = { 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
				0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033 };

		public static final int TitleFlowIndicator_clipPadding1 = 1;

		public static final int TitleFlowIndicator_customTypeface = 10;

		public static final int TitleFlowIndicator_footerColor1 = 8;

		public static final int TitleFlowIndicator_footerLineHeight1 = 7;

		public static final int TitleFlowIndicator_footerTriangleHeight = 9;

		public static final int TitleFlowIndicator_selectedBold1 = 3;

		public static final int TitleFlowIndicator_selectedColor1 = 2;

		public static final int TitleFlowIndicator_selectedSize = 4;

		public static final int TitleFlowIndicator_textColor = 5;

		public static final int TitleFlowIndicator_textSize = 6;

		public static final int TitleFlowIndicator_titlePadding1 = 0;

		public static final int[] TitlePageIndicator = { 0x01010095, 0x01010098, 0x010100d4, 0x7f010007, 0x7f010011,
				0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b };

		public static final int TitlePageIndicator_android_background = 2;

		public static final int TitlePageIndicator_android_textColor = 1;

		public static final int TitlePageIndicator_android_textSize = 0;

		public static final int TitlePageIndicator_clipPadding = 4;

		public static final int TitlePageIndicator_footerColor = 5;

		public static final int TitlePageIndicator_footerIndicatorHeight = 8;

		public static final int TitlePageIndicator_footerIndicatorStyle = 7;

		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;

		public static final int TitlePageIndicator_footerLineHeight = 6;

		public static final int TitlePageIndicator_footerPadding = 10;

		public static final int TitlePageIndicator_linePosition = 11;

		public static final int TitlePageIndicator_selectedBold = 12;

		public static final int TitlePageIndicator_selectedColor = 3;

		public static final int TitlePageIndicator_titlePadding = 13;

		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = { 0x010100d4, 0x7f010007, 0x7f01001c, 0x7f01001d, 0x7f01001e };

		public static final int UnderlinePageIndicator_android_background = 0;

		public static final int UnderlinePageIndicator_fadeDelay = 3;

		public static final int UnderlinePageIndicator_fadeLength = 4;

		public static final int UnderlinePageIndicator_fades = 2;

		public static final int UnderlinePageIndicator_selectedColor = 1;

		public static final int[] View = { 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
				0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064,
				0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d,
				0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076,
				0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f,
				0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
				0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091,
				0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098 };

		public static final int View_accessibilityFocusable = 66;

		public static final int View_alpha = 50;

		public static final int View_clickable = 36;

		public static final int View_contentDescription = 47;

		public static final int View_drawingCacheQuality = 40;

		public static final int View_duplicateParentState = 42;

		public static final int View_fadeScrollbars = 18;

		public static final int View_fadingEdge = 28;

		public static final int View_fadingEdgeLength = 30;

		public static final int View_filterTouchesWhenObscured = 39;

		public static final int View_fitsSystemWindows = 14;

		public static final int View_focusable = 11;

		public static final int View_focusableInTouchMode = 12;

		public static final int View_hapticFeedbackEnabled = 46;

		public static final int View_id = 0;

		public static final int View_importantForAccessibility = 65;

		public static final int View_isScrollContainer = 17;

		public static final int View_keepScreenOn = 41;

		public static final int View_layerType = 61;

		public static final int View_layoutDirection = 62;

		public static final int View_longClickable = 37;

		public static final int View_minHeight = 43;

		public static final int View_minWidth = 44;

		public static final int View_nextFocusDown = 34;

		public static final int View_nextFocusForward = 35;

		public static final int View_nextFocusLeft = 31;

		public static final int View_nextFocusRight = 32;

		public static final int View_nextFocusUp = 33;

		public static final int View_onClick = 48;

		public static final int View_overScrollMode = 49;

		public static final int View_padding = 4;

		public static final int View_paddingBottom = 8;

		public static final int View_paddingEnd = 10;

		public static final int View_paddingLeft = 5;

		public static final int View_paddingRight = 7;

		public static final int View_paddingStart = 9;

		public static final int View_paddingTop = 6;

		public static final int View_requiresFadingEdge = 29;

		public static final int View_rotation = 55;

		public static final int View_rotationX = 56;

		public static final int View_rotationY = 57;

		public static final int View_saveEnabled = 38;

		public static final int View_scaleX = 58;

		public static final int View_scaleY = 59;

		public static final int View_scrollX = 2;

		public static final int View_scrollY = 3;

		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

		public static final int View_scrollbarDefaultDelayBeforeFade = 20;

		public static final int View_scrollbarFadeDuration = 19;

		public static final int View_scrollbarSize = 21;

		public static final int View_scrollbarStyle = 16;

		public static final int View_scrollbarThumbHorizontal = 22;

		public static final int View_scrollbarThumbVertical = 23;

		public static final int View_scrollbarTrackHorizontal = 24;

		public static final int View_scrollbarTrackVertical = 25;

		public static final int View_scrollbars = 15;

		public static final int View_soundEffectsEnabled = 45;

		public static final int View_tag = 1;

		public static final int View_textAlignment = 64;

		public static final int View_textDirection = 63;

		public static final int View_transformPivotX = 53;

		public static final int View_transformPivotY = 54;

		public static final int View_translationX = 51;

		public static final int View_translationY = 52;

		public static final int View_verticalScrollbarPosition = 60;

		public static final int View_visibility = 13;

		public static final int[] ViewFlow = { 0x7f01001f };

		public static final int ViewFlow_sidebuffer = 0;

		public static final int[] ViewGroup = { 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e,
				0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2 };

		public static final int ViewGroup_addStatesFromChildren = 7;

		public static final int ViewGroup_alwaysDrawnWithCache = 6;

		public static final int ViewGroup_animateLayoutChanges = 0;

		public static final int ViewGroup_animationCache = 4;

		public static final int ViewGroup_clipChildren = 1;

		public static final int ViewGroup_clipToPadding = 2;

		public static final int ViewGroup_descendantFocusability = 8;

		public static final int ViewGroup_layoutAnimation = 3;

		public static final int ViewGroup_persistentDrawingCache = 5;

		public static final int ViewGroup_splitMotionEvents = 9;

		public static final int[] ViewPagerIndicator = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
				0x7f010005 };

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;

		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}
}
