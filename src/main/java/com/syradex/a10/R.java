package com.syradex.a10;

/**
 * Wrapper class for resources contained in Android android Xml files.
 */
public final class R {
    private R(){}

    public static final class color {
        private color(){}

        public static final int prilelor_green_17c14e = 0x7f010000;

        public static final int prilelor_red_ff1800 = 0x7f010001;

        public static final int prilelor_white_ffffff = 0x7f010002;

    }

    public static final class drawable {
        private drawable(){}

        public static final int app_banner = 0x7f020000;

        public static final int prilelor_corners_bg_v2 = 0x7f020001;

        public static final int prilelor_game_float_icon_v2 = 0x7f020002;

        public static final int prilelor_login_dropdown_iv_delete_v2 = 0x7f020003;

        public static final int prilelor_permissionset_bg = 0x7f020004;

        public static final int prilelor_permissionset_btn = 0x7f020005;

        public static final int prilelor_permissionset_icon = 0x7f020006;

        public static final int prilelor_permissiontips_btn = 0x7f020007;

        public static final int prilelor_permissiontips_device = 0x7f020008;

        public static final int prilelor_update_corners_bg_v2 = 0x7f020009;

        public static final int unity_static_splash = 0x7f02000a;

    }

    public static final class id {
        private id(){}

        public static final int prilelor_permissionset_goset_btn = 0x7f030000;

        public static final int prilelor_permissiontips_btn = 0x7f030001;

        public static final int prilelor_simple_password = 0x7f030002;

        public static final int prilelor_simple_user = 0x7f030003;

        public static final int prilelor_update_btn_tv = 0x7f030004;

        public static final int prilelor_update_cancel_iv = 0x7f030005;

        public static final int prilelor_update_down_btn = 0x7f030006;

        public static final int prilelor_update_info_tv = 0x7f030007;

        public static final int dialog_message = 0x7f030008;

        public static final int dialog_title = 0x7f030009;

        public static final int iv_logo = 0x7f03000a;

        public static final int permissiontips_device_iv = 0x7f03000b;

        public static final int permissiontips_device_msg = 0x7f03000c;

        public static final int permissiontips_device_title = 0x7f03000d;

        public static final int tips_cancel = 0x7f03000e;

        public static final int tips_dialog_layout = 0x7f03000f;

        public static final int tips_sure = 0x7f030010;

        public static final int unitySurfaceView = 0x7f030011;

    }

    public static final class layout {
        private layout(){}

        public static final int prilelor_permissionset_dialog_v2 = 0x7f040000;

        public static final int prilelor_permissiontips_dialog_v2 = 0x7f040001;

        public static final int prilelor_simple_login_dialog = 0x7f040002;

        public static final int prilelor_tips_confim_button_layout_v2 = 0x7f040003;

        public static final int prilelor_tips_dialog_v2 = 0x7f040004;

        public static final int prilelor_tips_title_v2 = 0x7f040005;

        public static final int prilelor_update_dialog_v2 = 0x7f040006;

        public static final int prilelor_update_title_v2 = 0x7f040007;

    }

    public static final class mipmap {
        private mipmap(){}

        public static final int app_icon = 0x7f050000;

        public static final int app_icon_round = 0x7f050001;

        public static final int prilelor_game_float_icon_v2 = 0x7f050002;

        public static final int prilelor_login_dropdown_iv_delete_v2 = 0x7f050003;

        public static final int prilelor_permissionset_bg = 0x7f050004;

        public static final int prilelor_permissionset_btn = 0x7f050005;

        public static final int prilelor_permissionset_icon = 0x7f050006;

        public static final int prilelor_permissiontips_appinfo = 0x7f050007;

        public static final int prilelor_permissiontips_btn = 0x7f050008;

        public static final int prilelor_permissiontips_device = 0x7f050009;

    }

    public static final class string {
        private string(){}

        public static final int app_name = 0x7f060000;

        public static final int game_view_content_description = 0x7f060001;

    }

    public static final class style {
        private style(){}

        public static final int BaseUnityTheme = 0x7f070000;

        public static final int UnityThemeSelector = 0x7f070001;

        public static final int UnityThemeSelector_Translucent = 0x7f070002;

    }

    public static final class xml {
        private xml(){}

        public static final int prilelor_provider_paths = 0x7f080000;

    }
}
