/*
 * Holds int identifier constants, one per name, in a class that is used only through its static
 * fields. Values are distinct and rise in the same order as the field names sort as strings, with
 * gaps between some neighbours. Five fields get their values in the static block instead of
 * inline, which means Java does not treat them as constant expressions.
 */
package unnamed;

public final class IdResources {
    /**
     * Inline values are constant expressions, so code that uses them gets the number copied in,
     * and changing one here needs every user rebuilt. Sorting is by character code: uppercase
     * letters and digits come before underscore and lowercase, so listMode precedes list_item and
     * text2 precedes textSpacerNoButtons.
     */
    public static final int accessibility_action_clickable_span = 2131296274;
    public static final int accessibility_custom_action_0 = 2131296275;
    public static final int accessibility_custom_action_1 = 2131296276;
    /**
     * Custom action ids follow string order, not numeric order. _1 is 2131296276, _10 to _19 come
     * next, and _2 is 2131296287, so the id for action n cannot be computed as _0 plus n.
     */
    public static final int accessibility_custom_action_10 = 2131296277;
    public static final int accessibility_custom_action_11 = 2131296278;
    public static final int accessibility_custom_action_12 = 2131296279;
    public static final int accessibility_custom_action_13 = 2131296280;
    public static final int accessibility_custom_action_14 = 2131296281;
    public static final int accessibility_custom_action_15 = 2131296282;
    public static final int accessibility_custom_action_16 = 2131296283;
    public static final int accessibility_custom_action_17 = 2131296284;
    public static final int accessibility_custom_action_18 = 2131296285;
    public static final int accessibility_custom_action_19 = 2131296286;
    public static final int accessibility_custom_action_2 = 2131296287;
    public static final int accessibility_custom_action_20 = 2131296288;
    public static final int accessibility_custom_action_21 = 2131296289;
    public static final int accessibility_custom_action_22 = 2131296290;
    public static final int accessibility_custom_action_23 = 2131296291;
    public static final int accessibility_custom_action_24 = 2131296292;
    public static final int accessibility_custom_action_25 = 2131296293;
    public static final int accessibility_custom_action_26 = 2131296294;
    public static final int accessibility_custom_action_27 = 2131296295;
    public static final int accessibility_custom_action_28 = 2131296296;
    public static final int accessibility_custom_action_29 = 2131296297;
    public static final int accessibility_custom_action_3 = 2131296298;
    public static final int accessibility_custom_action_30 = 2131296299;
    public static final int accessibility_custom_action_31 = 2131296300;
    public static final int accessibility_custom_action_4 = 2131296301;
    public static final int accessibility_custom_action_5 = 2131296302;
    public static final int accessibility_custom_action_6 = 2131296303;
    public static final int accessibility_custom_action_7 = 2131296304;
    public static final int accessibility_custom_action_8 = 2131296305;
    /**
     * The 32 custom action ids, _0 to _31, fill one unbroken run from 2131296275 to 2131296306.
     */
    public static final int accessibility_custom_action_9 = 2131296306;
    /**
     * A gap follows: no field here takes 2131296307 to 2131296311.
     */
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296320;
    public static final int action_context_bar = 2131296321;
    public static final int action_divider = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_text = 2131296333;
    public static final int actions = 2131296334;
    public static final int activity_chooser_view_content = 2131296335;
    public static final int add = 2131296337;
    public static final int adjust_height = 2131296339;
    public static final int adjust_width = 2131296340;
    public static final int alertTitle = 2131296341;
    public static final int async = 2131296353;
    public static final int auto = 2131296356;
    public static final int blocking = 2131296368;
    public static final int bottom = 2131296369;
    public static final int buttonPanel = 2131296380;
    public static final int checkbox = 2131296394;
    public static final int checked = 2131296395;
    public static final int chronometer = 2131296396;
    public static final int content = 2131296409;
    public static final int contentPanel = 2131296410;
    public static final int custom = 2131296425;
    public static final int customPanel = 2131296426;
    public static final int dark = 2131296428;
    public static final int decor_content_parent = 2131296433;
    public static final int default_activity_button = 2131296434;
    public static final int dialog_button = 2131296443;
    public static final int edit_query = 2131296468;
    public static final int end = 2131296474;
    public static final int expand_activities_button = 2131296479;
    public static final int expanded_menu = 2131296480;
    public static final int forever = 2131296499;
    public static final int fragment_container_view_tag = 2131296501;
    public static final int group_divider = 2131296509;
    public static final int home = 2131296515;
    public static final int icon = 2131296519;
    public static final int icon_group = 2131296520;
    public static final int icon_only = 2131296521;
    public static final int image = 2131296525;
    public static final int info = 2131296533;
    public static final int italic = 2131296536;
    public static final int left = 2131296543;
    public static final int light = 2131296546;
    public static final int line1 = 2131296547;
    public static final int line3 = 2131296548;
    public static final int listMode = 2131296550;
    public static final int list_item = 2131296551;
    public static final int message = 2131296581;
    public static final int multiply = 2131296614;
    public static final int none = 2131296629;
    public static final int normal = 2131296630;
    public static final int notification_background = 2131296632;
    public static final int notification_main_column = 2131296633;
    public static final int notification_main_column_container = 2131296634;
    public static final int off = 2131296635;
    public static final int on = 2131296637;
    /**
     * These five are blank finals with no initializer. Java requires each to be assigned exactly
     * once in the static block below, or the class will not build.
     */
    public static final int os_bgimage_notif_bgimage;
    public static final int os_bgimage_notif_bgimage_align_layout;
    public static final int os_bgimage_notif_bgimage_right_aligned;
    public static final int os_bgimage_notif_body;
    public static final int os_bgimage_notif_title;
    public static final int parentPanel = 2131296670;
    public static final int progress_circular = 2131296684;
    public static final int progress_horizontal = 2131296685;
    public static final int radio = 2131296686;
    public static final int right = 2131296695;
    public static final int right_icon = 2131296697;
    public static final int right_side = 2131296698;
    public static final int screen = 2131296706;
    public static final int scrollIndicatorDown = 2131296708;
    public static final int scrollIndicatorUp = 2131296709;
    public static final int scrollView = 2131296710;
    public static final int search_badge = 2131296712;
    public static final int search_bar = 2131296713;
    public static final int search_button = 2131296714;
    public static final int search_close_btn = 2131296715;
    public static final int search_edit_frame = 2131296716;
    public static final int search_go_btn = 2131296717;
    public static final int search_mag_icon = 2131296719;
    public static final int search_plate = 2131296720;
    public static final int search_src_text = 2131296721;
    public static final int search_voice_btn = 2131296723;
    public static final int select_dialog_listview = 2131296725;
    public static final int shortcut = 2131296731;
    public static final int spacer = 2131296746;
    public static final int special_effects_controller_view_tag = 2131296747;
    public static final int split_action_bar = 2131296749;
    public static final int src_atop = 2131296754;
    public static final int src_in = 2131296755;
    public static final int src_over = 2131296756;
    public static final int standard = 2131296757;
    public static final int start = 2131296758;
    public static final int submenuarrow = 2131296768;
    public static final int submit_area = 2131296769;
    public static final int tabMode = 2131296772;
    /**
     * The thirteen tag_ ids run without a gap from 2131296774 to 2131296786.
     */
    public static final int tag_accessibility_actions = 2131296774;
    public static final int tag_accessibility_clickable_spans = 2131296775;
    public static final int tag_accessibility_heading = 2131296776;
    public static final int tag_accessibility_pane_title = 2131296777;
    public static final int tag_on_apply_window_listener = 2131296778;
    public static final int tag_on_receive_content_listener = 2131296779;
    public static final int tag_on_receive_content_mime_types = 2131296780;
    public static final int tag_screen_reader_focusable = 2131296781;
    public static final int tag_state_description = 2131296782;
    public static final int tag_transition_group = 2131296783;
    public static final int tag_unhandled_key_event_manager = 2131296784;
    public static final int tag_unhandled_key_listeners = 2131296785;
    public static final int tag_window_insets_animation_callback = 2131296786;
    public static final int text = 2131296788;
    public static final int text2 = 2131296789;
    public static final int textSpacerNoButtons = 2131296791;
    public static final int textSpacerNoTitle = 2131296792;
    public static final int time = 2131296808;
    public static final int title = 2131296809;
    public static final int titleDividerNoCustom = 2131296810;
    public static final int title_template = 2131296811;
    public static final int top = 2131296817;
    public static final int topPanel = 2131296818;
    public static final int unchecked = 2131296830;
    public static final int uniform = 2131296831;
    public static final int up = 2131296833;
    public static final int view_tree_lifecycle_owner = 2131296839;
    public static final int view_tree_saved_state_registry_owner = 2131296841;
    public static final int view_tree_view_model_store_owner = 2131296842;
    public static final int visible_removing_fragment_view_tag = 2131296844;
    public static final int wide = 2131296847;
    public static final int wrap_content = 2131296853;

    static {
        // These five are not constant variables, so other classes read them from this class at run
        // time instead of copying the number in, and they cannot serve as switch case labels.
        // Their values, 2131296656 to 2131296660, still sit in name order between on and
        // parentPanel.
        os_bgimage_notif_bgimage = 2131296656;
        os_bgimage_notif_bgimage_align_layout = 2131296657;
        os_bgimage_notif_bgimage_right_aligned = 2131296658;
        os_bgimage_notif_body = 2131296659;
        os_bgimage_notif_title = 2131296660;
    }

    /**
     * A private constructor with no other creator in the class, so the class is used only through
     * its static fields.
     */
    private IdResources() {
    }
}
