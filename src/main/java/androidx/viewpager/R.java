package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class id {
        public static int action_container = 2131296316;
        public static int action_divider = 2131296318;
        public static int action_image = 2131296319;
        public static int action_text = 2131296325;
        public static int actions = 2131296326;
        public static int async = 2131296351;
        public static int blocking = 2131296367;
        public static int chronometer = 2131296395;
        public static int forever = 2131296490;
        public static int icon = 2131296515;
        public static int icon_group = 2131296516;
        public static int info = 2131296528;
        public static int italic = 2131296533;
        public static int line1 = 2131296543;
        public static int line3 = 2131296544;
        public static int normal = 2131296647;
        public static int notification_background = 2131296649;
        public static int notification_main_column = 2131296650;
        public static int notification_main_column_container = 2131296651;
        public static int right_icon = 2131296714;
        public static int right_side = 2131296715;
        public static int tag_transition_group = 2131296798;
        public static int tag_unhandled_key_event_manager = 2131296799;
        public static int tag_unhandled_key_listeners = 2131296800;
        public static int text = 2131296802;
        public static int text2 = 2131296803;
        public static int time = 2131296820;
        public static int title = 2131296821;

        private id() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131492973;
        public static int notification_action_tombstone = 2131492974;
        public static int notification_template_custom_big = 2131492981;
        public static int notification_template_icon_group = 2131492982;
        public static int notification_template_part_chronometer = 2131492986;
        public static int notification_template_part_time = 2131492987;

        private layout() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969298};
        public static int FontFamilyFont_android_font = 0;
        public static int[] FontFamily = new int[]{2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969168, 2130969178, 2130969179, 2130969180, 2130970127};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361865;

        private integer() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165277;
        public static int compat_button_inset_vertical_material = 2131165278;
        public static int compat_button_padding_horizontal_material = 2131165279;
        public static int compat_button_padding_vertical_material = 2131165280;
        public static int compat_control_corner_material = 2131165281;
        public static int compat_notification_large_icon_max_height = 2131165282;
        public static int compat_notification_large_icon_max_width = 2131165283;
        public static int notification_action_icon_size = 2131166293;
        public static int notification_action_text_size = 2131166294;
        public static int notification_big_circle_margin = 2131166295;
        public static int notification_content_margin_start = 2131166296;
        public static int notification_large_icon_height = 2131166297;
        public static int notification_large_icon_width = 2131166298;
        public static int notification_main_column_padding_top = 2131166299;
        public static int notification_media_narrow_margin = 2131166300;
        public static int notification_right_icon_size = 2131166301;
        public static int notification_right_side_padding_top = 2131166302;
        public static int notification_small_icon_background_padding = 2131166303;
        public static int notification_small_icon_size_as_large = 2131166304;
        public static int notification_subtext_size = 2131166305;
        public static int notification_top_pad = 2131166306;
        public static int notification_top_pad_large_text = 2131166307;

        private dimen() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886644;
        public static int TextAppearance_Compat_Notification_Info = 2131886645;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886647;
        public static int TextAppearance_Compat_Notification_Time = 2131886650;
        public static int TextAppearance_Compat_Notification_Title = 2131886652;
        public static int Widget_Compat_NotificationActionContainer = 2131887176;
        public static int Widget_Compat_NotificationActionText = 2131887177;

        private style() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231065;
        public static int notification_bg = 2131231066;
        public static int notification_bg_low = 2131231067;
        public static int notification_bg_low_normal = 2131231068;
        public static int notification_bg_low_pressed = 2131231069;
        public static int notification_bg_normal = 2131231070;
        public static int notification_bg_normal_pressed = 2131231071;
        public static int notification_icon_background = 2131231072;
        public static int notification_template_icon_bg = 2131231074;
        public static int notification_template_icon_low_bg = 2131231075;
        public static int notification_tile_bg = 2131231076;
        public static int notify_panel_notification_icon_bg = 2131231077;

        private drawable() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100616;
        public static int notification_icon_bg_color = 2131100617;
        public static int ripple_material_light = 2131100628;
        public static int secondary_text_default_material_light = 2131100630;

        private color() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968625;
        public static int font = 2130969168;
        public static int fontProviderAuthority = 2130969170;
        public static int fontProviderCerts = 2130969171;
        public static int fontProviderFetchStrategy = 2130969173;
        public static int fontProviderFetchTimeout = 2130969174;
        public static int fontProviderPackage = 2130969175;
        public static int fontProviderQuery = 2130969176;
        public static int fontStyle = 2130969178;
        public static int fontVariationSettings = 2130969179;
        public static int fontWeight = 2130969180;
        public static int ttcIndex = 2130970127;

        private attr() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131821083;

        private string() {
        }
    }
}
