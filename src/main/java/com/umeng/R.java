package com.umeng;

public final class R {

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231177;
        public static final int umeng_socialize_btn_bg = 2131231178;
        public static final int umeng_socialize_copy = 2131231179;
        public static final int umeng_socialize_copyurl = 2131231180;
        public static final int umeng_socialize_delete = 2131231181;
        public static final int umeng_socialize_edit_bg = 2131231182;
        public static final int umeng_socialize_menu_default = 2131231184;
        public static final int umeng_socialize_more = 2131231185;
        public static final int umeng_socialize_share_music = 2131231186;
        public static final int umeng_socialize_share_video = 2131231187;
        public static final int umeng_socialize_share_web = 2131231188;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131296921;
        public static final int root = 2131297094;
        public static final int socialize_image_view = 2131297158;
        public static final int socialize_text_view = 2131297159;
        public static final int umeng_back = 2131297513;
        public static final int umeng_del = 2131297514;
        public static final int umeng_image_edge = 2131297515;
        public static final int umeng_share_btn = 2131297516;
        public static final int umeng_share_icon = 2131297517;
        public static final int umeng_socialize_follow = 2131297518;
        public static final int umeng_socialize_follow_check = 2131297519;
        public static final int umeng_socialize_share_bottom_area = 2131297520;
        public static final int umeng_socialize_share_edittext = 2131297521;
        public static final int umeng_socialize_share_titlebar = 2131297522;
        public static final int umeng_socialize_share_word_num = 2131297523;
        public static final int umeng_socialize_titlebar = 2131297524;
        public static final int umeng_title = 2131297525;
        public static final int umeng_web_title = 2131297526;
        public static final int webView = 2131297556;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493363;
        public static final int umeng_socialize_oauth_dialog = 2131493383;
        public static final int umeng_socialize_share = 2131493384;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820762;
        public static final int umeng_socialize_sharetodouban = 2131821557;
        public static final int umeng_socialize_sharetolinkin = 2131821558;
        public static final int umeng_socialize_sharetorenren = 2131821559;
        public static final int umeng_socialize_sharetosina = 2131821560;
        public static final int umeng_socialize_sharetotencent = 2131821561;
        public static final int umeng_socialize_sharetotwitter = 2131821562;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886604;
        public static final int umeng_socialize_popup_dialog = 2131886865;

        private style() {
        }
    }

    private R() {
    }
}
