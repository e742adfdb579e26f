package com.dalravia.net;

public final class R {

    public static final class attr {
        public static final int fontProviderPackage = 2130903240;
        public static final int font = 2130903234;
        public static final int fontProviderAuthority = 2130903236;
        public static final int fontWeight = 2130903243;
        public static final int fontProviderFetchStrategy = 2130903238;
        public static final int fontProviderQuery = 2130903241;
        public static final int fontProviderFetchTimeout = 2130903239;
        public static final int fontProviderCerts = 2130903237;
        public static final int fontStyle = 2130903242;
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {2130903234,
                2130903242, 2130903243};

        public static final int[] FontFamily = {2130903236, 2130903237, 2130903238,
                2130903239, 2130903240, 2130903241};
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296267;
        public static final int cancel_button_image_alpha = 2131296261;
    }

    public static final class dimen {
        public static final int notification_large_icon_width = 2131099870;
        public static final int notification_subtext_size = 2131099877;
        public static final int notification_top_pad_large_text = 2131099879;
        public static final int notification_small_icon_size_as_large = 2131099876;
        public static final int notification_big_circle_margin = 2131099867;
        public static final int compat_control_corner_material = 2131099789;
        public static final int compat_button_padding_horizontal_material = 2131099787;

        public static final int notification_media_narrow_margin = 2131099872;
        public static final int compat_button_padding_vertical_material = 2131099788;
        public static final int compat_button_inset_horizontal_material = 2131099785;
        public static final int notification_large_icon_height = 2131099869;
        public static final int notification_action_icon_size = 2131099865;
        public static final int compat_button_inset_vertical_material = 2131099786;
        public static final int notification_right_icon_size = 2131099873;
        public static final int notification_action_text_size = 2131099866;
        public static final int notification_right_side_padding_top = 2131099874;

        public static final int notification_content_margin_start = 2131099868;
        public static final int notification_small_icon_background_padding = 2131099875;
        public static final int notification_top_pad = 2131099878;
        public static final int notification_main_column_padding_top = 2131099871;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165369;
        public static final int notification_bg = 2131165370;
        public static final int notification_bg_low = 2131165371;
        public static final int notification_bg_low_normal = 2131165372;
        public static final int notification_bg_low_pressed = 2131165373;
        public static final int notification_bg_normal = 2131165374;
        public static final int notification_bg_normal_pressed = 2131165375;
        public static final int notification_icon_background = 2131165376;

        public static final int notification_template_icon_bg = 2131165377;
        public static final int notification_template_icon_low_bg = 2131165378;
        public static final int notification_tile_bg = 2131165379;
        public static final int notify_panel_notification_icon_bg = 2131165380;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034222;
        public static final int notification_icon_bg_color = 2131034223;
        public static final int notification_material_background_media_default_color = 2131034224;
        public static final int primary_text_default_material_dark = 2131034242;

        public static final int secondary_text_default_material_light = 2131034296;
        public static final int ripple_material_light = 2131034294;
        public static final int secondary_text_default_material_dark = 2131034295;

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class layout {
        public static final int notification_action_tombstone = 2131361888;
        public static final int notification_action = 2131361887;
        public static final int notification_template_part_time = 2131361901;
        public static final int notification_template_big_media_narrow_custom = 2131361894;

        public static final int notification_media_cancel_action = 2131361890;
        public static final int notification_template_media = 2131361898;
        public static final int notification_template_media_custom = 2131361899;
        public static final int notification_template_custom_big = 2131361895;
        public static final int notification_template_lines_media = 2131361897;

        public static final int notification_template_icon_group = 2131361896;
        public static final int notification_template_part_chronometer = 2131361900;
        public static final int notification_media_action = 2131361889;
        public static final int notification_template_big_media_narrow = 2131361893;
        public static final int notification_template_big_media_custom = 2131361892;
        
        public static final int notification_template_big_media = 2131361891;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689585;

        public static final int app_name = 2131689520;

    }

    public static final class style {
        public static final int Widget_Compat_NotificationActionContainer = 2131755488;
        public static final int Widget_Compat_NotificationActionText = 2131755489;

        public static final int TextAppearance_Compat_Notification_Title = 2131755365;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755366;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755359;
        public static final int TextAppearance_Compat_Notification = 2131755357;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755364;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755361;
        public static final int TextAppearance_Compat_Notification_Info = 2131755358;

        public static final int TextAppearance_Compat_Notification_Time = 2131755363;
        public static final int TextAppearance_Compat_Notification_Media = 2131755362;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755360;
    }

    public static final class id {
        public static final int notification_background = 2131231016;

        public static final int end_padder = 2131230874;
        public static final int action_image = 2131230751;
        public static final int chronometer = 2131230825;
        public static final int media_actions = 2131230985;
        public static final int notification_main_column = 2131231017;
        public static final int async = 2131230774;
        public static final int line1 = 2131230963;
        public static final int italic = 2131230941;

        public static final int title = 2131231173;
        public static final int icon_group = 2131230925;
        public static final int action_text = 2131230757;
        public static final int action_container = 2131230748;
        public static final int text2 = 2131231162;
        public static final int actions = 2131230758;
        public static final int right_side = 2131231075;
        public static final int text = 2131231161;
        public static final int normal = 2131231015;
        public static final int forever = 2131230894;

        public static final int status_bar_latest_event_content = 2131231149;


        public static final int right_icon = 2131231073;
        public static final int cancel_action = 2131230806;
        public static final int notification_main_column_container = 2131231018;
        public static final int action0 = 2131230740;
        public static final int info = 2131230938;
        public static final int blocking = 2131230786;
        public static final int time = 2131231171;

        public static final int action_divider = 2131230750;
        public static final int line3 = 2131230964;

        public static final int icon = 2131230924;
    }
}
