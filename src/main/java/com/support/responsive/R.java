package com.support.responsive;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int inner_responsive_ui_column_12 = 0x7f0a0027;
        public static final int inner_responsive_ui_column_2  = 0x7f0a0028;
        public static final int inner_responsive_ui_column_4  = 0x7f0a0029;
        public static final int inner_responsive_ui_column_8  = 0x7f0a002a;
        public static final int inner_responsive_ui_extend_hierarchy_parent_width_300 = 0x7f0a002b;
        public static final int inner_responsive_ui_extend_hierarchy_parent_width_360 = 0x7f0a002c;
        public static final int layout_grid_column_12         = 0x7f0a002d;
        public static final int layout_grid_column_4          = 0x7f0a002e;
        public static final int layout_grid_column_8          = 0x7f0a002f;
        public static final int responsive_ui_column_count    = 0x7f0a005a;
        public static final int responsive_ui_extend_hierarchy_child_weight  = 0x7f0a005b;
        public static final int responsive_ui_extend_hierarchy_parent_weight = 0x7f0a005c;

        private integer() {
        }
    }

    public static final class dimen {
        public static final int layout_grid_gutter               = 0x7f070670;
        public static final int layout_grid_gutter_expanded      = 0x7f070671;
        public static final int layout_grid_margin_compat_large  = 0x7f070672;
        public static final int layout_grid_margin_compat_small  = 0x7f070673;
        public static final int layout_grid_margin_expanded_large = 0x7f070674;
        public static final int layout_grid_margin_expanded_small = 0x7f070675;
        public static final int layout_grid_margin_large           = 0x7f070676;
        public static final int layout_grid_margin_medium_large    = 0x7f070677;
        public static final int layout_grid_margin_medium_small    = 0x7f070678;
        public static final int layout_grid_margin_small           = 0x7f070679;
        public static final int responsive_ui_extend_hierarchy_parent_width = 0x7f070843;
        public static final int responsive_ui_gutter               = 0x7f070844;
        public static final int responsive_ui_gutter_half          = 0x7f070845;
        public static final int responsive_ui_gutter_half_negative = 0x7f070846;
        public static final int responsive_ui_gutter_negative      = 0x7f070847;
        public static final int responsive_ui_margin_large         = 0x7f070848;
        public static final int responsive_ui_margin_large_half    = 0x7f070849;
        public static final int responsive_ui_margin_negative      = 0x7f07084a;
        public static final int responsive_ui_margin_negative_half = 0x7f07084b;
        public static final int responsive_ui_margin_small         = 0x7f07084c;
        public static final int responsive_ui_margin_small_half    = 0x7f07084d;
        public static final int responsive_ui_margin_small_negative      = 0x7f07084e;
        public static final int responsive_ui_margin_small_negative_half = 0x7f07084f;

        private dimen() {
        }
    }
}
