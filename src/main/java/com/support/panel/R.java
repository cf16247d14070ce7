package com.support.panel;

public final class R {
	
	private R() {}
	
	public static final class attr {
		public static final int couiBottomSheetDialogStyle;
		public static final int couiDraggableVerticalLinearLayoutStyle;
		public static final int couiHandleViewHasPressAnim = 2130969184;
		public static final int couiIsHandlePanel = 2130969227;
		public static final int couiPanelLayoutWithShadowTint = 2130969304;
		public static final int couiShowMaxHeight = 2130969426;
		public static final int dragViewIcon = 2130969719;
		public static final int dragViewTintColor = 2130969720;
		public static final int hasShadowNinePatchDrawable = 2130969890;
		public static final int ignoreWindowInsetsBottom = 2130969932;
		public static final int ignoreWindowInsetsLeft = 2130969933;
		public static final int ignoreWindowInsetsRight = 2130969934;
		public static final int ignoreWindowInsetsTop = 2130969935;
		public static final int maxPanelHeight = 2130970187;
		public static final int panelBackground = 2130970289;
		public static final int panelBackgroundTintColor = 2130970290;
		public static final int panelDragViewIcon = 2130970291;
		public static final int panelDragViewTintColor = 2130970292;

		private attr() {}

		static {
			couiBottomSheetDialogStyle = 2130968975;
			couiDraggableVerticalLinearLayoutStyle = 2130969144;
		}
	}

	public static final class bool {
		public static final int is_coui_bottom_sheet_dialog_in_big_screen = 2131034121;
		public static final int is_coui_bottom_sheet_ime_adjust_in_constraint_layout = 2131034122;
		public static final int is_ignore_nav_height_in_panel_ime_adjust = 2131034125;

		private bool() {}
	}

	public static final class color {
		public static final int coui_bottom_alert_dialog_button_text_color_selector = 2131100262;
		public static final int coui_bottom_alert_dialog_summary_text_color_selector = 2131100266;
		public static final int coui_panel_bar_view_color;
		public static final int coui_panel_drag_view_color = 2131100929;
		public static final int coui_panel_drag_view_color_dark = 2131100930;
		public static final int coui_panel_drag_view_color_light = 2131100931;
		public static final int coui_panel_follow_hand_spot_shadow_color;
		public static final int coui_panel_layout_tint_dark = 2131100933;
		public static final int coui_panel_layout_with_shadow_tint = 2131100934;
		public static final int coui_panel_layout_with_shadow_tint_dark = 2131100935;
		public static final int coui_panel_layout_with_shadow_tint_light = 2131100936;
		public static final int coui_panel_navigation_bar_color;
		public static final int coui_panel_navigation_bar_color_dark = 2131100938;

		private color() {}

		static {
			coui_panel_bar_view_color = 2131100928;
			coui_panel_follow_hand_spot_shadow_color = 2131100932;
			coui_panel_navigation_bar_color = 2131100937;
		}
	}

	public static final class dimen {
		public static final int coui_bottom_sheet_bg_bottom_corner_radius;
		public static final int coui_bottom_sheet_bg_top_corner_radius;
		public static final int coui_bottom_sheet_content_horizontal_padding_with_card;
		public static final int coui_bottom_sheet_dialog_elevation;
		public static final int coui_bottom_sheet_ime_half_threshold = 2131165511;
		public static final int coui_bottom_sheet_margin_bottom_default;
		public static final int coui_bottom_sheet_margin_bottom_smallland_default;
		public static final int coui_bottom_sheet_margin_bottom_with_navigationbar = 2131165514;
		public static final int coui_bottom_sheet_margin_top_default;
		public static final int coui_bottom_sheet_margin_vertical_without_status_bar;
		public static final int coui_handle_bottom_sheet_margin_top_default;
		public static final int coui_panel_bar_height;
		public static final int coui_panel_bar_margin_top;
		public static final int coui_panel_bar_total_width = 2131166158;
		public static final int coui_panel_bar_width;
		public static final int coui_panel_bottom_bar_padding_bottom;
		public static final int coui_panel_bottom_bar_padding_top;
		public static final int coui_panel_bottom_button_vertical_padding;
		public static final int coui_panel_default_peek_height;
		public static final int coui_panel_default_peek_height_in_gesture;
		public static final int coui_panel_drag_bar_max_offset;
		public static final int coui_panel_drag_view_height;
		public static final int coui_panel_drag_view_hide_height;
		public static final int coui_panel_drag_view_padding_horizontal = 2131166168;
		public static final int coui_panel_drag_view_padding_vertical = 2131166169;
		public static final int coui_panel_drag_view_shadow_height = 2131166170;
		public static final int coui_panel_drag_view_shadow_margin_top;
		public static final int coui_panel_drag_view_shadow_width = 2131166172;
		public static final int coui_panel_drag_view_width;
		public static final int coui_panel_full_screen_padding_top = 2131166174;
		public static final int coui_panel_max_height;
		public static final int coui_panel_max_height_tiny_screen;
		public static final int coui_panel_min_padding_top;
		public static final int coui_panel_min_padding_top_tiny_screen;
		public static final int coui_panel_normal_padding_top;
		public static final int coui_panel_normal_padding_top_tiny_screen;
		public static final int coui_panel_over_max_height_tiny_screen = 2131166181;
		public static final int coui_panel_pull_up_max_offset;

		private dimen() {}

		static {
			coui_bottom_sheet_bg_bottom_corner_radius = 2131165504;
			coui_bottom_sheet_bg_top_corner_radius = 2131165505;
			coui_handle_bottom_sheet_margin_top_default = 2131165896;
			coui_panel_bar_height = 2131166156;
			coui_panel_bar_margin_top = 2131166157;
			coui_panel_bar_width = 2131166159;
			coui_panel_bottom_bar_padding_bottom = 2131166160;
			coui_panel_bottom_bar_padding_top = 2131166161;
			coui_panel_bottom_button_vertical_padding = 2131166162;
			coui_panel_default_peek_height = 2131166163;
			coui_panel_default_peek_height_in_gesture = 2131166164;
			coui_panel_drag_bar_max_offset = 2131166165;
			coui_panel_drag_view_height = 2131166166;
			coui_panel_drag_view_hide_height = 2131166167;
			coui_panel_drag_view_shadow_margin_top = 2131166171;
			coui_panel_drag_view_width = 2131166173;
			coui_panel_max_height = 2131166175;
			coui_panel_max_height_tiny_screen = 2131166176;
			coui_panel_min_padding_top = 2131166177;
			coui_panel_min_padding_top_tiny_screen = 2131166178;
			coui_panel_normal_padding_top = 2131166179;
			coui_panel_normal_padding_top_tiny_screen = 2131166180;
			coui_panel_pull_up_max_offset = 2131166182;
			coui_bottom_sheet_dialog_elevation = 2131165507;
			coui_bottom_sheet_margin_top_default = 2131165515;
			coui_bottom_sheet_margin_bottom_default = 2131165512;
			coui_bottom_sheet_margin_bottom_smallland_default = 2131165513;
			coui_bottom_sheet_margin_vertical_without_status_bar = 2131165516;
			coui_bottom_sheet_content_horizontal_padding_with_card = 2131165506;
		}
	}

	public static final class drawable {
		public static final int coui_menu_background = 2131231442;
		public static final int coui_panel_bg_with_shadow;
		public static final int coui_panel_bg_without_shadow;
		public static final int coui_panel_drag_view;
		public static final int coui_panel_nine_patch_bg_with_shadow = 2131231468;
		public static final int coui_pannel_press_shadow_bg;

		private drawable() {}

		static {
			coui_panel_bg_with_shadow = 2131231463;
			coui_panel_bg_without_shadow = 2131231464;
			coui_panel_drag_view = 2131231465;
			coui_pannel_press_shadow_bg = 2131231469;
		}
	}

	public static final class id {
		public static final int bottom_bar;
		public static final int bottom_sheet_dialog;
		public static final int bottom_sheet_toolbar;
		public static final int container;
		public static final int coordinator;
		public static final int coui_dialog_button_divider_1 = 2131296495;
		public static final int coui_dialog_button_divider_2 = 2131296496;
		public static final int coui_draggable_vertical_linear_layout;
		public static final int coui_panel_content_layout = 2131296509;
		public static final int divider_line;
		public static final int drag_img;
		public static final int drag_layout;
		public static final int first_panel_container;
		public static final int panel_container;
		public static final int panel_content;
		public static final int panel_content_wrapper = 2131296883;
		public static final int panel_drag_bar;
		public static final int panel_outside;
		public static final int select_dialog_listview;
		public static final int title_view_container;
		public static final int toolbar;
		public static final int touch_outside;
		public static final int tv_drag_press_bg;

		private id() {}

		static {
			panel_drag_bar = 2131296884;
			panel_outside = 2131296885;
			panel_content = 2131296882;
			coui_draggable_vertical_linear_layout = 2131296497;
			drag_layout = 2131296587;
			drag_img = 2131296586;
			container = 2131296464;
			touch_outside = 2131297152;
			coordinator = 2131296471;
			toolbar = 2131297143;
			bottom_sheet_dialog = 2131296384;
			bottom_sheet_toolbar = 2131296386;
			tv_drag_press_bg = 2131297170;
			title_view_container = 2131297139;
			select_dialog_listview = 2131297006;
			panel_container = 2131296881;
			divider_line = 2131296578;
			bottom_bar = 2131296383;
			first_panel_container = 2131296631;
		}
	}

	public static final class layout {
		public static final int coui_bottom_sheet_dialog = 2131492913;
		public static final int coui_bottom_sheet_dialog_max_height = 2131492914;
		public static final int coui_list_bottom_sheet_dialog_layout = 2131492975;
		public static final int coui_panel_layout = 2131492992;
		public static final int coui_panel_view_layout = 2131492993;
		public static final int coui_panel_view_layout_tiny = 2131492994;
		public static final int design_bottom_sheet_dialog = 2131493076;

		private layout() {}
	}

	public static final class string {
		public static final int bottom_sheet_behavior = 2131820590;

		private string() {}
	}

	public static final class style {
		public static final int COUIDraggableVerticalLinearLayout;
		public static final int COUIDraggableVerticalLinearLayout_Dark;
		public static final int COUIDraggableVerticalLinearLayout_Light = 2131886477;
		public static final int COUIFitContentBottomSheetDialog = 2131886478;
		public static final int COUIHandleBottomSheetDialog = 2131886479;
		public static final int COUIPanelFragmentContainerStyle = 2131886540;
		public static final int DarkBottomSheetDialog = 2131886583;
		public static final int DefaultBottomSheetDialog;
		public static final int DefaultBottomSheetDialog_Dark = 2131886586;
		public static final int DefaultBottomSheetDialog_Light = 2131886587;
		public static final int DefaultBottomSheetDialog_MaxHeight = 2131886588;

		private style() {}

		static {
			COUIDraggableVerticalLinearLayout = 2131886475;
			COUIDraggableVerticalLinearLayout_Dark = 2131886476;
			DefaultBottomSheetDialog = 2131886585;
		}
	}

	public static final class styleable {
		public static final int[] COUIBottomSheetDialog;
		public static final int COUIBottomSheetDialog_couiHandleViewHasPressAnim = 0;
		public static final int COUIBottomSheetDialog_couiIsHandlePanel = 1;
		public static final int COUIBottomSheetDialog_couiShowMaxHeight = 2;
		public static final int COUIBottomSheetDialog_panelBackground = 3;
		public static final int COUIBottomSheetDialog_panelBackgroundTintColor = 4;
		public static final int COUIBottomSheetDialog_panelDragViewIcon = 5;
		public static final int COUIBottomSheetDialog_panelDragViewTintColor = 6;
		public static final int[] COUIDraggableVerticalLinearLayout;
		public static final int COUIDraggableVerticalLinearLayout_dragViewIcon = 0;
		public static final int COUIDraggableVerticalLinearLayout_dragViewTintColor = 1;
		public static final int COUIDraggableVerticalLinearLayout_hasShadowNinePatchDrawable = 2;
		public static final int[] COUIPanelPercentFrameLayout;
		public static final int COUIPanelPercentFrameLayout_maxPanelHeight = 0;
		public static final int[] IgnoreWindowInsetsFrameLayout;
		public static final int IgnoreWindowInsetsFrameLayout_ignoreWindowInsetsBottom = 0;
		public static final int IgnoreWindowInsetsFrameLayout_ignoreWindowInsetsLeft = 1;
		public static final int IgnoreWindowInsetsFrameLayout_ignoreWindowInsetsRight = 2;
		public static final int IgnoreWindowInsetsFrameLayout_ignoreWindowInsetsTop = 3;

		private styleable() {}

		static {
			COUIBottomSheetDialog = new int[]{R.attr.couiHandleViewHasPressAnim, R.attr.couiIsHandlePanel, R.attr.couiShowMaxHeight, R.attr.panelBackground, R.attr.panelBackgroundTintColor, R.attr.panelDragViewIcon, R.attr.panelDragViewTintColor};
			COUIDraggableVerticalLinearLayout = new int[]{R.attr.dragViewIcon, R.attr.dragViewTintColor, R.attr.hasShadowNinePatchDrawable};
			COUIPanelPercentFrameLayout = new int[]{R.attr.maxPanelHeight};
			IgnoreWindowInsetsFrameLayout = new int[]{R.attr.ignoreWindowInsetsBottom, R.attr.ignoreWindowInsetsLeft, R.attr.ignoreWindowInsetsRight, R.attr.ignoreWindowInsetsTop};
		}
	}
}
