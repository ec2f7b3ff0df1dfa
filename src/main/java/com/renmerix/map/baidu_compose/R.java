package com.renmerix.map.baidu_compose;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int infowindow_bg = 2131231119;
    }

    public static final class style {
        private style() {}
        public static int BD_Bubble_TextAppearance_Dark = 2131951629;
        public static int BD_Bubble_TextAppearance_Light = 2131951630;
        public static int BD_ClusterIcon_TextAppearance = 2131951631;
    }
}
