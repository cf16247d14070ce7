package com.support.component;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int actionText = 0x7f040026;
        public static final int animHeight = 0x7f040040;
        public static final int animWidth = 0x7f040042;
        public static final int anim_autoPlay = 0x7f040043;
        public static final int anim_fileName = 0x7f04004a;
        public static final int anim_rawRes = 0x7f04004f;
        public static final int appIcon = 0x7f04005e;
        public static final int appName = 0x7f04005f;
        public static final int appVersion = 0x7f040061;
        public static final int completeType = 0x7f040152;
        public static final int copyFinishText = 0x7f04016d;
        public static final int copyText = 0x7f04016e;
        public static final int couiEnableInputCount = 0x7f04024f;
        public static final int couiInputMaxCount = 0x7f040278;
        public static final int couiInputMinCount = 0x7f040279;
        public static final int couiInputType = 0x7f04027c;
        public static final int couiIsScenesMode = 0x7f04028c;
        public static final int deleteIconDescription = 0x7f04044b;
        public static final int description = 0x7f040451;
        public static final int emptyViewSizeType = 0x7f040497;
        public static final int entranceCardType = 0x7f0404aa;
        public static final int expandable = 0x7f0404b8;
        public static final int instructionCardType = 0x7f040564;
        public static final int isAlbumIconVisible = 0x7f04056a;
        public static final int isTorchIconVisible = 0x7f040580;
        public static final int itemSpacing = 0x7f040598;
        public static final int lineSpacing = 0x7f0405f7;
        public static final int maxRowFolded = 0x7f04064c;
        public static final int maxRowUnfolded = 0x7f04064d;
        public static final int showFinderView = 0x7f040724;
        public static final int showSummary = 0x7f040728;
        public static final int showTorchTip = 0x7f04072b;
        public static final int subtitleText = 0x7f040767;
        public static final int tintIcon = 0x7f04080a;
        public static final int title = 0x7f04080c;
        public static final int titleText = 0x7f040818;
        public static final int torchTip = 0x7f04082a;

        public static final int COUICardLockScreenPwdInputStyleEdit = 0x7f040000;
        public static final int COUICardLockScreenPwdInputStyleEditDesktop = 0x7f040001;
    }

    public static final class color {
        private color() {}

        public static final int coui_component_menu_line_bg = 0x7f060481;
        public static final int coui_component_scan_view_bg = 0x7f060482;

        public static final int coui_input_lock_screen_pwd_view_bg_color_desktop = 0x7f0604a7;
        public static final int coui_input_lock_screen_pwd_view_edittext_text_color_desktop = 0x7f0604a8;
    }

    public static final class dimen {
        private dimen() {}

        public static final int complete_page_text_padding_hor = 0x7f0700b6;
        public static final int complete_page_text_subtitle_margin_top = 0x7f0700b7;
        public static final int complete_page_text_title_margin_top = 0x7f0700b8;

        public static final int coui_auto_complete_popup_item_padding_horizontal = 0x7f07011b;
        public static final int coui_auto_complete_popup_item_padding_vertical = 0x7f07011c;
        public static final int coui_auto_complete_popup_item_title_margin_end = 0x7f07011d;
        public static final int coui_auto_complete_popup_list_bottom_margin = 0x7f07011e;
        public static final int coui_auto_complete_popup_list_icon_margin_start = 0x7f07011f;
        public static final int coui_auto_complete_popup_list_offset_bottom = 0x7f070120;
        public static final int coui_auto_complete_popup_list_offset_top = 0x7f070121;
        public static final int coui_auto_complete_popup_list_padding_vertical = 0x7f070122;
        public static final int coui_auto_complete_popup_list_top_margin = 0x7f070123;
        public static final int coui_auto_complete_popup_list_window_bottom_margin = 0x7f070124;
        public static final int coui_auto_complete_popup_list_window_bottom_shadow_offset = 0x7f070125;
        public static final int coui_component_bottom_sheet_margin = 0x7f0701a2;
        public static final int coui_component_card_button_first_top_margin = 0x7f0701a3;
        public static final int coui_component_card_button_horizontal_margin_inner = 0x7f0701a4;
        public static final int coui_component_card_button_horizontal_margin_outer = 0x7f0701a5;
        public static final int coui_component_card_button_last_bottom_margin = 0x7f0701a6;
        public static final int coui_component_card_entrance_large_horizontal_margin = 0x7f0701a7;
        public static final int coui_component_card_entrance_large_top_margin = 0x7f0701a8;
        public static final int coui_component_card_entrance_last_bottom_margin = 0x7f0701a9;
        public static final int coui_component_card_entrance_small_horizontal_margin_inner = 0x7f0701aa;
        public static final int coui_component_card_entrance_small_horizontal_margin_outer = 0x7f0701ab;
        public static final int coui_component_card_entrance_small_top_margin_first = 0x7f0701ac;
        public static final int coui_component_card_entrance_small_top_margin_other = 0x7f0701ad;
        public static final int coui_component_card_instruction_anim_margin_end = 0x7f0701ae;
        public static final int coui_component_card_instruction_content_fading_edge_length = 0x7f0701af;
        public static final int coui_component_card_instruction_content_height_complete = 0x7f0701b0;
        public static final int coui_component_card_instruction_content_height_part = 0x7f0701b1;
        public static final int coui_component_card_instruction_divider_width = 0x7f0701b2;
        public static final int coui_component_card_instruction_margin_horizontal = 0x7f0701b3;
        public static final int coui_component_card_instruction_summary_margin_top_large = 0x7f0701b4;
        public static final int coui_component_card_instruction_summary_margin_top_small = 0x7f0701b5;
        public static final int coui_component_copy_text_padding_hor = 0x7f0701b6;
        public static final int coui_component_copy_text_padding_ver = 0x7f0701b7;
        public static final int coui_component_copy_window_height = 0x7f0701b8;
        public static final int coui_component_copy_window_margin_bottom = 0x7f0701b9;
        public static final int coui_component_copy_window_width = 0x7f0701ba;
        public static final int coui_component_empty_anim_view_height_normal = 0x7f0701bb;
        public static final int coui_component_empty_anim_view_width_normal = 0x7f0701bc;
        public static final int coui_component_empty_group_width = 0x7f0701bd;
        public static final int coui_component_empty_text_scroll_max_height = 0x7f0701be;
        public static final int coui_component_empty_view_action_margin_top = 0x7f0701bf;
        public static final int coui_component_empty_view_subtitle_margin_top = 0x7f0701c0;
        public static final int coui_component_full_screen_scan_view_finder_margin_bottom = 0x7f0701c1;
        public static final int coui_component_full_screen_scan_view_finder_margin_bottom_without_description = 0x7f0701c2;
        public static final int coui_component_height_threshold_medium = 0x7f0701c3;
        public static final int coui_component_height_threshold_small = 0x7f0701c4;
        public static final int coui_component_individual_padding_bottom = 0x7f0701c5;
        public static final int coui_component_individual_padding_bottom_with_checkbox = 0x7f0701c6;
        public static final int coui_component_individual_padding_top = 0x7f0701c7;
        public static final int coui_component_individual_padding_top_with_checkbox = 0x7f0701c8;
        public static final int coui_component_privacy_policy_body_margin_top = 0x7f0701c9;
        public static final int coui_component_privacy_policy_container_padding_bottom = 0x7f0701ca;
        public static final int coui_component_privacy_policy_container_padding_horizontal = 0x7f0701cb;
        public static final int coui_component_privacy_policy_content_margin_side = 0x7f0701cc;
        public static final int coui_component_privacy_policy_section_margin_top = 0x7f0701cd;
        public static final int coui_component_privacy_policy_section_margin_top_0 = 0x7f0701ce;
        public static final int coui_component_privacy_policy_small_title_margin_top = 0x7f0701cf;
        public static final int coui_component_privacy_policy_table_margin_vertical = 0x7f0701d0;
        public static final int coui_component_privacy_policy_table_padding = 0x7f0701d1;
        public static final int coui_component_privacy_policy_title_margin_top = 0x7f0701d2;
        public static final int coui_component_privacy_policy_title_padding = 0x7f0701d3;
        public static final int coui_component_privacy_policy_update_info_margin_top = 0x7f0701d4;
        public static final int coui_component_scan_line_height = 0x7f0701d5;
        public static final int coui_component_scan_view_icon_margin_horizontal = 0x7f0701d6;
        public static final int coui_component_scan_view_torch_tip_margin = 0x7f0701d7;
        public static final int coui_component_scrollview_padding_bottom = 0x7f0701d8;
        public static final int coui_component_search_history_delete_icon_end_margin = 0x7f0701d9;
        public static final int coui_component_search_history_delete_icon_size = 0x7f0701da;
        public static final int coui_component_search_history_flow_item_spacing = 0x7f0701db;
        public static final int coui_component_search_history_flow_line_spacing = 0x7f0701dc;
        public static final int coui_component_search_history_flow_margin_top = 0x7f0701dd;
        public static final int coui_component_search_history_padding_bottom = 0x7f0701de;
        public static final int coui_component_search_history_padding_end = 0x7f0701df;
        public static final int coui_component_search_history_padding_start = 0x7f0701e0;
        public static final int coui_component_search_history_padding_top = 0x7f0701e1;
        public static final int coui_component_search_history_title_margin_vertical = 0x7f0701e2;
        public static final int coui_component_statement_button_width = 0x7f0701e3;
        public static final int coui_component_statement_cancel_margin_top = 0x7f0701e4;
        public static final int coui_component_statement_confirm_margin_top = 0x7f0701e5;
        public static final int coui_component_statement_confirm_margin_top_min_land = 0x7f0701e6;
        public static final int coui_component_statement_custom_layout_min_height = 0x7f0701e7;
        public static final int coui_component_statement_custom_margin_top = 0x7f0701e8;
        public static final int coui_component_statement_custom_padding_top = 0x7f0701e9;
        public static final int coui_component_statement_expand_scroll_padding = 0x7f0701ea;
        public static final int coui_component_statement_land_panel_bottom_sheet_margin = 0x7f0701eb;
        public static final int coui_component_statement_land_panel_button_max_width = 0x7f0701ec;
        public static final int coui_component_statement_land_panel_left_scroll_view_end_margin = 0x7f0701ed;
        public static final int coui_component_statement_land_panel_left_scroll_view_start_margin = 0x7f0701ee;
        public static final int coui_component_statement_land_panel_left_view_bottom_margin = 0x7f0701ef;
        public static final int coui_component_statement_land_panel_left_view_end_margin = 0x7f0701f0;
        public static final int coui_component_statement_land_panel_left_view_layout_width = 0x7f0701f1;
        public static final int coui_component_statement_land_panel_left_view_scrollbar_padding_left = 0x7f0701f2;
        public static final int coui_component_statement_land_panel_left_view_start_margin = 0x7f0701f3;
        public static final int coui_component_statement_land_panel_left_view_top_margin = 0x7f0701f4;
        public static final int coui_component_statement_land_panel_top_padding = 0x7f0701f5;
        public static final int coui_component_statement_large_button_width = 0x7f0701f6;
        public static final int coui_component_statement_list_icon_height = 0x7f0701f7;
        public static final int coui_component_statement_list_icon_width = 0x7f0701f8;
        public static final int coui_component_statement_list_layout_height = 0x7f0701f9;
        public static final int coui_component_statement_list_layout_margin_end = 0x7f0701fa;
        public static final int coui_component_statement_list_layout_margin_start = 0x7f0701fb;
        public static final int coui_component_statement_list_message_margin_top = 0x7f0701fc;
        public static final int coui_component_statement_list_message_text_size = 0x7f0701fd;
        public static final int coui_component_statement_list_text_layout_margin_bottom = 0x7f0701fe;
        public static final int coui_component_statement_list_text_layout_margin_start = 0x7f0701ff;
        public static final int coui_component_statement_list_text_layout_margin_top = 0x7f070200;
        public static final int coui_component_statement_list_title_text_size = 0x7f070201;
        public static final int coui_component_statement_logo_height = 0x7f070202;
        public static final int coui_component_statement_logo_message_margin_top = 0x7f070203;
        public static final int coui_component_statement_logo_message_text_size = 0x7f070204;
        public static final int coui_component_statement_logo_name_margin_top = 0x7f070205;
        public static final int coui_component_statement_logo_subtitle_margin = 0x7f070206;
        public static final int coui_component_statement_logo_width = 0x7f070207;
        public static final int coui_component_statement_margin_top_big_screen_max = 0x7f070208;
        public static final int coui_component_statement_margin_top_min = 0x7f070209;
        public static final int coui_component_statement_margin_top_small_screen_max = 0x7f07020a;
        public static final int coui_component_statement_max_height = 0x7f07020b;
        public static final int coui_component_statement_message_text_size = 0x7f07020c;
        public static final int coui_component_statement_name_text_size = 0x7f07020d;
        public static final int coui_component_statement_panel_content_item_end_padding = 0x7f07020e;
        public static final int coui_component_statement_panel_end_padding = 0x7f07020f;
        public static final int coui_component_statement_panel_land_end_padding = 0x7f070210;
        public static final int coui_component_statement_panel_land_start_padding = 0x7f070211;
        public static final int coui_component_statement_panel_start_padding = 0x7f070212;
        public static final int coui_component_statement_protocol_text_size = 0x7f070213;
        public static final int coui_component_statement_scroll_text_height_max = 0x7f070214;
        public static final int coui_component_statement_scroll_text_height_min_land = 0x7f070215;
        public static final int coui_component_statement_scroll_text_height_normal = 0x7f070216;
        public static final int coui_component_statement_scroll_text_margin_bottom = 0x7f070217;
        public static final int coui_component_statement_scroll_text_margin_top = 0x7f070218;
        public static final int coui_component_statement_scroll_text_statement_protocol_max_height = 0x7f070219;
        public static final int coui_component_statement_small_land_confirm_margin_top = 0x7f07021a;
        public static final int coui_component_statement_subtitle_text_size = 0x7f07021b;
        public static final int coui_component_statement_tiny_btn_confirm_tiny_margin_bottom = 0x7f07021c;
        public static final int coui_component_statement_tiny_custom_functional_area_padding_top = 0x7f07021d;
        public static final int coui_component_statement_tiny_custom_functional_area_wrapper_padding_top = 0x7f07021e;
        public static final int coui_component_statement_tiny_scroll_button_tiny_margin_top = 0x7f07021f;
        public static final int coui_component_statement_tiny_scrollview_margin_top = 0x7f070220;
        public static final int coui_component_statement_tiny_txt_exit_tiny_margin_bottom = 0x7f070221;
        public static final int coui_component_statement_title_vertical_margin = 0x7f070222;
        public static final int coui_component_width_threshold_medium = 0x7f070223;

        public static final int coui_input_lock_screen_pwd_card_max_height = 0x7f0702fa;
        public static final int coui_input_lock_screen_pwd_card_padding = 0x7f0702fb;
        public static final int coui_input_lock_screen_pwd_desktop_width = 0x7f0702fc;
        public static final int coui_input_lock_screen_pwd_edit_margin = 0x7f0702fd;
        public static final int coui_input_lock_screen_pwd_height = 0x7f0702fe;
        public static final int coui_input_lock_screen_pwd_icon_margin = 0x7f0702ff;
        public static final int coui_input_lock_screen_pwd_setting1_width = 0x7f070300;
        public static final int coui_input_lock_screen_pwd_setting_width = 0x7f070301;
        public static final int coui_input_lock_screen_pwd_title_padding_bottom = 0x7f070302;
        public static final int coui_input_lock_screen_pwd_title_padding_top = 0x7f070303;
    }

    public static final class drawable {
        private drawable() {}

        public static final int coui_component_album_fullscreen = 0x7f080281;
        public static final int coui_component_barcode_scan_line = 0x7f080282;
        public static final int coui_component_card_button_bg = 0x7f080283;
        public static final int coui_component_card_entrance_large_bg = 0x7f080284;
        public static final int coui_component_card_entrance_small_bg = 0x7f080285;
        public static final int coui_component_card_instruction_bg = 0x7f080286;
        public static final int coui_component_card_instruction_divider = 0x7f080287;
        public static final int coui_component_copy_popup_window_ripple_bg = 0x7f080288;
        public static final int coui_component_expand_arrow_drop_down = 0x7f080289;
        public static final int coui_component_expand_arrow_drop_up = 0x7f08028a;
        public static final int coui_component_expand_button_bg = 0x7f08028b;
        public static final int coui_component_flashlight_on = 0x7f08028c;
        public static final int coui_component_icon_bg = 0x7f08028d;
        public static final int coui_component_scan_cancel = 0x7f08028e;
        public static final int coui_component_search_history_delete = 0x7f08028f;
        public static final int coui_component_table_divider_horizontal = 0x7f080290;
        public static final int coui_component_table_divider_vertical = 0x7f080291;
        public static final int coui_component_torch_background = 0x7f080292;
        public static final int coui_component_torch_off_fullscreen = 0x7f080293;
        public static final int coui_component_torch_on_fullscreen = 0x7f080294;
        public static final int coui_component_torch_tip_background = 0x7f080295;
        public static final int coui_edittext_password_icon_desktop = 0x7f0802a5;
        public static final int coui_input_lock_screen_pwd_next_bg = 0x7f0802bb;
        public static final int coui_input_lock_screen_pwd_next_desktop_bg = 0x7f0802bc;
        public static final int coui_input_lock_screen_pwd_next_desktop_bg_allow = 0x7f0802bd;
        public static final int coui_input_lock_screen_pwd_next_desktop_src = 0x7f0802be;
        public static final int coui_input_lock_screen_pwd_next_src = 0x7f0802bf;
        public static final int coui_input_lock_screen_pwd_next_src_allow = 0x7f0802c0;

        public static final int coui_btn_eye_off_anim_desktop = 0x7f08025b;
        public static final int coui_btn_eye_off_desktop = 0x7f08025c;
        public static final int coui_btn_eye_on_anim_desktop = 0x7f080260;
        public static final int coui_btn_eye_on_desktop = 0x7f080261;

        public static final int coui_panel_land_scroll_bar_shape = 0x7f0802ea;
        public static final int coui_panel_land_scroll_bar_thumb = 0x7f0802eb;

        public static final int ic_lock_screen_pwd_input_desktop_cursor = 0x7f08039f;
    }

    public static final class id {
        private id() {}

        public static final int about_app_icon = 0x7f09000f;
        public static final int about_app_name = 0x7f090010;
        public static final int about_app_version = 0x7f090011;
        public static final int anim_container = 0x7f09005d;
        public static final int anim_title = 0x7f09005e;
        public static final int anim_view = 0x7f09005f;
        public static final int btn_confirm = 0x7f090087;
        public static final int btn_confirm_tiny = 0x7f090089;
        public static final int button_layout = 0x7f09008d;
        public static final int card_entrance_preference_layout = 0x7f0900a0;
        public static final int checkbox = 0x7f0900ad;
        public static final int checkbox_layout = 0x7f0900ae;
        public static final int checkbox_line = 0x7f0900af;
        public static final int checkbox_password = 0x7f0900b0;
        public static final int checkbox_summary = 0x7f0900b1;
        public static final int checkbox_title = 0x7f0900b2;
        public static final int complete_anim = 0x7f0900cb;
        public static final int complete_subtitle = 0x7f0900cc;
        public static final int complete_title = 0x7f0900cd;
        public static final int container = 0x7f0900d0;
        public static final int content_container = 0x7f0900d5;
        public static final int coui_component_scan_cancel = 0x7f0900de;
        public static final int coui_component_scan_view_album = 0x7f0900df;
        public static final int coui_component_scan_view_description = 0x7f0900e0;
        public static final int coui_component_scan_view_finder_holder = 0x7f0900e1;
        public static final int coui_component_scan_view_icon_container = 0x7f0900e2;
        public static final int coui_component_scan_view_preview_holder = 0x7f0900e3;
        public static final int coui_component_scan_view_rotate_container = 0x7f0900e4;
        public static final int coui_component_scan_view_title = 0x7f0900e5;
        public static final int coui_component_scan_view_torch = 0x7f0900e6;
        public static final int coui_component_scan_view_torch_tip_bottom = 0x7f0900e7;
        public static final int coui_component_scan_view_torch_tip_flipped = 0x7f0900e8;
        public static final int coui_component_scan_view_torch_tip_left = 0x7f0900e9;
        public static final int coui_component_scan_view_torch_tip_right = 0x7f0900ea;
        public static final int coui_component_search_history_delete_icon = 0x7f0900eb;
        public static final int coui_component_search_history_flow_container = 0x7f0900ec;
        public static final int coui_component_search_history_title = 0x7f0900ed;
        public static final int coui_component_search_history_title_bar = 0x7f0900ee;

        public static final int coui_lock_screen_pwd_input_view = 0x7f0900fc;
        public static final int coui_popup_list_view = 0x7f0900fe;
        public static final int custom_functional_area = 0x7f09011a;
        public static final int custom_functional_area_wrapper = 0x7f09011b;
        public static final int description = 0x7f090132;
        public static final int desktop = 0x7f090138;
        public static final int edittext_container = 0x7f090155;
        public static final int empty_view_action = 0x7f09015b;
        public static final int empty_view_anim = 0x7f09015c;
        public static final int empty_view_content = 0x7f09015d;
        public static final int empty_view_subtitle = 0x7f09015e;
        public static final int empty_view_title = 0x7f09015f;
        public static final int failed = 0x7f090172;
        public static final int header_container = 0x7f090198;
        public static final int indicator = 0x7f0901ae;
        public static final int input_count = 0x7f0901b0;
        public static final int iv_intput_next = 0x7f0901c0;
        public static final int iv_logo = 0x7f0901c1;
        public static final int iv_statement_list_icon = 0x7f0901c5;
        public static final int large = 0x7f0901cb;
        public static final int layout_scroll_text = 0x7f0901d4;
        public static final int ll_list_layout = 0x7f0901e6;
        public static final int ll_statement_content_layout = 0x7f0901e7;
        public static final int ll_statement_content_layout_child = 0x7f0901e8;
        public static final int lock_screen_pwd_card = 0x7f0901ea;
        public static final int medium = 0x7f090211;
        public static final int number = 0x7f09025f;
        public static final int numberPassword = 0x7f090260;
        public static final int off = 0x7f090261;
        public static final int on = 0x7f090262;
        public static final int pager = 0x7f090270;
        public static final int popup_list_window_delete = 0x7f09028c;
        public static final int popup_list_window_item_icon = 0x7f090291;
        public static final int popup_list_window_item_summary = 0x7f090293;
        public static final int popup_list_window_item_title = 0x7f090294;
        public static final int popup_list_window_layout = 0x7f090296;
        public static final int popup_window_copy_body = 0x7f090298;
        public static final int radio = 0x7f0902a2;
        public static final int rl_custom_layout = 0x7f0902bb;
        public static final int rl_custom_parent_layout = 0x7f0902bc;
        public static final int rl_text_tiny = 0x7f0902bd;
        public static final int scroll_button_tiny = 0x7f0902d6;
        public static final int scroll_custom_layout = 0x7f0902d7;
        public static final int scroll_text = 0x7f0902d8;
        public static final int scroll_text_statement_protocol = 0x7f0902d9;
        public static final int selector = 0x7f0902f3;
        public static final int setting = 0x7f0902f4;
        public static final int setting_number = 0x7f0902f5;
        public static final int sl_statement_content_layout = 0x7f090300;
        public static final int small = 0x7f090302;
        public static final int small_land_btn_confirm = 0x7f090309;
        public static final int small_land_btn_exit = 0x7f09030a;
        public static final int small_land_button_layout = 0x7f09030b;
        public static final int statement_content_wrapper_tiny = 0x7f090327;
        public static final int statement_protocol = 0x7f090328;
        public static final int summary = 0x7f090332;
        public static final int summary_container = 0x7f090333;
        public static final int success = 0x7f090331;
        public static final int text = 0x7f090352;
        public static final int text_input_error = 0x7f09035e;
        public static final int tintAnyway = 0x7f09036b;
        public static final int tintByGlobalTheme = 0x7f09036c;
        public static final int tintNone = 0x7f09036d;
        public static final int title = 0x7f09036f;
        public static final int torch_tip_content = 0x7f09037d;
        public static final int torch_tip_icon = 0x7f09037e;
        public static final int torch_tip_root = 0x7f09037f;
        public static final int tv_logo_message = 0x7f090394;
        public static final int tv_logo_name = 0x7f090395;
        public static final int tv_logo_sub_title = 0x7f090396;
        public static final int tv_statement_list_message = 0x7f09039b;
        public static final int tv_statement_list_title = 0x7f09039c;
        public static final int txt_exit = 0x7f0903a1;
        public static final int txt_exit_tiny = 0x7f0903a2;
        public static final int txt_statement = 0x7f0903a3;
        public static final int txt_statement_tiny = 0x7f0903a4;
        public static final int txt_title = 0x7f0903a5;
        public static final int txt_title_tiny = 0x7f0903a6;
        public static final int wait = 0x7f0903be;
    }

    public static final class integer {
        private integer() {}

        public static final int complete_page_grid_guide_column = 0x7f0a0005;
    }

    public static final class layout {
        private layout() {}

        public static final int coui_component_card_button_preference = 0x7f0c0042;
        public static final int coui_component_card_entrance_preference_type_large = 0x7f0c0043;
        public static final int coui_component_card_entrance_preference_type_small = 0x7f0c0044;
        public static final int coui_component_card_instruction_anim = 0x7f0c0045;
        public static final int coui_component_card_instruction_description_page = 0x7f0c0046;
        public static final int coui_component_card_instruction_preference = 0x7f0c0047;
        public static final int coui_component_card_instruction_selector = 0x7f0c0048;
        public static final int coui_component_card_instruction_selector_page = 0x7f0c0049;
        public static final int coui_component_complete_state = 0x7f0c004a;
        public static final int coui_component_empty_state = 0x7f0c004b;
        public static final int coui_component_full_page_function_privacy = 0x7f0c004c;
        public static final int coui_component_full_page_statement_with_protocol = 0x7f0c004d;
        public static final int coui_component_full_page_statement_with_protocol_small_land = 0x7f0c004e;
        public static final int coui_component_item_search_history = 0x7f0c004f;
        public static final int coui_component_layout_privacy_checkbox = 0x7f0c0050;
        public static final int coui_component_opensource_statement_article_body = 0x7f0c0051;
        public static final int coui_component_popup_window_layout = 0x7f0c0052;
        public static final int coui_component_preference_application_info = 0x7f0c0053;
        public static final int coui_component_privacy_policy_article_body = 0x7f0c0054;
        public static final int coui_component_privacy_policy_article_heading = 0x7f0c0055;
        public static final int coui_component_privacy_policy_section_heading = 0x7f0c0056;
        public static final int coui_component_privacy_policy_table_column_body = 0x7f0c0057;
        public static final int coui_component_scan_fullscreen_rotate_container = 0x7f0c0058;
        public static final int coui_component_scan_view_torch_tip = 0x7f0c0059;
        public static final int coui_component_statement_content_item = 0x7f0c005a;
        public static final int coui_component_statement_list_item = 0x7f0c005b;
        public static final int coui_component_statement_with_protocol_fixed = 0x7f0c005c;
        public static final int coui_component_statement_with_protocol_fixed_tiny = 0x7f0c005d;

        public static final int coui_input_lock_screen_pwd_layout = 0x7f0c0068;
        public static final int coui_input_lock_screen_pwd_view = 0x7f0c0069;
        public static final int coui_input_popup_list_window_item = 0x7f0c006a;
        public static final int coui_input_popup_list_window_layout = 0x7f0c006b;
    }

    public static final class raw {
        private raw() {}

        public static final int complete_page_fail_anim = 0x7f100001;
        public static final int complete_page_success_anim = 0x7f100002;
        public static final int complete_page_wait_anim = 0x7f100003;
        public static final int coui_component_torch_on = 0x7f100005;
    }

    public static final class string {
        private string() {}

        public static final int coui_lock_screen_next_button_description = 0x7f11005c;
    }

    public static final class style {
        private style() {}

        public static final int COUICompleteStateView = 0x7f120185;
        public static final int COUIComponentStatementTitleStyle = 0x7f120186;
        public static final int Widget_COUI_LockScreeenPwdInputEdit = 0x7f120536;
        public static final int Widget_COUI_LockScreeenPwdInputEdit_Desktop = 0x7f120537;

        public static final int boldAppearanceButton = 0x7f12065e;
    }

    public static final class styleable {
        private styleable() {}

        public static final int COUIAppInfoPreference_appIcon = 0;
        public static final int COUIAppInfoPreference_appName = 1;
        public static final int COUIAppInfoPreference_appVersion = 2;
        public static final int COUIAppInfoPreference_copyFinishText = 3;
        public static final int COUIAppInfoPreference_copyText = 4;
        public static final int[] COUIAppInfoPreference = new int[] {
            0x7f04005e, 0x7f04005f, 0x7f040061, 0x7f04016d, 0x7f04016e
        };

        public static final int COUICardEntrancePreference_entranceCardType = 0;
        public static final int COUICardEntrancePreference_showSummary = 1;
        public static final int COUICardEntrancePreference_tintIcon = 2;
        public static final int[] COUICardEntrancePreference = new int[] {
            0x7f0404aa, 0x7f040728, 0x7f04080a
        };

        public static final int COUICardInstructionPreference_instructionCardType = 0;
        public static final int[] COUICardInstructionPreference = new int[] {
            0x7f040564
        };

        public static final int COUICompleteStateView_anim_autoPlay = 0;
        public static final int COUICompleteStateView_anim_rawRes = 1;
        public static final int COUICompleteStateView_completeType = 2;
        public static final int COUICompleteStateView_subtitleText = 3;
        public static final int COUICompleteStateView_titleText = 4;
        public static final int[] COUICompleteStateView = new int[] {
            0x7f040043, 0x7f04004f, 0x7f040152, 0x7f040767, 0x7f040818
        };

        public static final int[] COUIComponentMaxHeightScrollView = new int[] { };

        public static final int COUIEmptyStateView_android_src = 0;
        public static final int COUIEmptyStateView_actionText = 1;
        public static final int COUIEmptyStateView_animHeight = 2;
        public static final int COUIEmptyStateView_animWidth = 3;
        public static final int COUIEmptyStateView_anim_autoPlay = 4;
        public static final int COUIEmptyStateView_anim_fileName = 5;
        public static final int COUIEmptyStateView_anim_rawRes = 6;
        public static final int COUIEmptyStateView_emptyViewSizeType = 7;
        public static final int COUIEmptyStateView_subtitleText = 8;
        public static final int COUIEmptyStateView_titleText = 9;
        public static final int[] COUIEmptyStateView = new int[] {
            android.R.attr.src,
            0x7f040026,
            0x7f040040,
            0x7f040042,
            0x7f040043,
            0x7f04004a,
            0x7f04004f,
            0x7f040497,
            0x7f040767,
            0x7f040818
        };

        public static final int COUIFlowLayout_expandable = 0;
        public static final int COUIFlowLayout_itemSpacing = 1;
        public static final int COUIFlowLayout_lineSpacing = 2;
        public static final int COUIFlowLayout_maxRowFolded = 3;
        public static final int COUIFlowLayout_maxRowUnfolded = 4;
        public static final int[] COUIFlowLayout = new int[] {
            0x7f0404b8, 0x7f040598, 0x7f0405f7, 0x7f04064c, 0x7f04064d
        };

        public static final int COUIFullscreenScanView_description = 0;
        public static final int COUIFullscreenScanView_isAlbumIconVisible = 1;
        public static final int COUIFullscreenScanView_isTorchIconVisible = 2;
        public static final int COUIFullscreenScanView_showFinderView = 3;
        public static final int COUIFullscreenScanView_showTorchTip = 4;
        public static final int COUIFullscreenScanView_title = 5;
        public static final int COUIFullscreenScanView_torchTip = 6;
        public static final int[] COUIFullscreenScanView = new int[] {
            0x7f040451, 0x7f04056a, 0x7f040580, 0x7f040724, 0x7f04072b, 0x7f04080c, 0x7f04082a
        };

        public static final int COUILockScreenPwdInputLayout_couiEnableInputCount = 0;
        public static final int COUILockScreenPwdInputLayout_couiInputMaxCount = 1;
        public static final int COUILockScreenPwdInputLayout_couiInputMinCount = 2;
        public static final int COUILockScreenPwdInputLayout_couiInputType = 3;
        public static final int COUILockScreenPwdInputLayout_couiIsScenesMode = 4;
        public static final int[] COUILockScreenPwdInputLayout = new int[] {
            0x7f04024f, 0x7f040278, 0x7f040279, 0x7f04027c, 0x7f04028c
        };

        public static final int COUISearchHistoryView_deleteIconDescription = 0;
        public static final int COUISearchHistoryView_expandable = 1;
        public static final int COUISearchHistoryView_maxRowFolded = 2;
        public static final int COUISearchHistoryView_title = 3;
        public static final int[] COUISearchHistoryView = new int[] {
            0x7f04044b, 0x7f0404b8, 0x7f04064c, 0x7f04080c
        };
    }
}
