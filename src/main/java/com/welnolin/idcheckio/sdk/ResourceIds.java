/*
 * Holds a fixed table of integer identifiers, split into static nested holder classes named after
 * kinds of resource such as animations, colors, dimensions, drawables, layouts, strings and
 * styles, so callers can write a qualified name like ResourceIds.layout.idcheckio_sdk_card_crop
 * instead of a bare number. Nothing here computes anything or holds changing state: every field is
 * public static final, and every class, the outer one included, has only a private constructor.
 * The one place where groups refer to each other is styleable, whose arrays repeat attr values and
 * whose index constants give positions inside those arrays. Within each group the entries are
 * sorted by name and the values rise in that same order, and apart from styleable the value ranges
 * of the groups do not overlap.
 */
package com.welnolin.idcheckio.sdk;

/**
 * Declared final with a private constructor, so the class works only as a namespace: it cannot be
 * subclassed or created from outside. Each int field below is a static final initialized with a
 * literal, so it is a constant variable in the Java sense and the compiler copies its value into
 * every class that references it. After a value here changes, callers compiled against the old
 * value keep the old number until they are recompiled. The same property lets these fields serve
 * as case labels in switch statements.
 */
public final class ResourceIds {
    /**
     * Without this constructor Java would add a public no-argument one; declaring it private means
     * no code outside the class can create an instance, and nothing inside calls it. Every nested
     * holder below repeats this pattern with its own private constructor.
     */
    private ResourceIds() {
    }

    /**
     * Two interpolator identifiers at adjacent values, trim_end at 2130772022 and trim_start
     * directly after, in name order. Like every nested holder, this class is public, static and
     * final, so it needs no outer instance and cannot be extended, and its fields are read as
     * ResourceIds.anim.name.
     */
    public static final class anim {
        public static final int trim_end_interpolator = 2130772022;
        public static final int trim_start_interpolator = 2130772023;

        private anim() {
        }
    }

    /**
     * Progress animator identifiers in determinate and indeterminate forms, some with a
     * face_challenge or liveness suffix. Each form is a separate identifier with its own value;
     * nothing in the table links a base name to its suffixed forms, so a caller choosing between
     * determinate and indeterminate progress has to pick the matching constant itself.
     */
    public static final class animator {
        public static final int idcheckio_sdk_progress_determinate = 2130837514;
        public static final int idcheckio_sdk_progress_determinate_face_challenge = 2130837515;
        public static final int idcheckio_sdk_progress_determinate_liveness = 2130837516;
        /**
         * Only two indeterminate entries exist, the plain one and the liveness one; face_challenge
         * appears here only in determinate form. The values stay consecutive across both forms,
         * from 2130837514 to 2130837518, purely because determinate sorts before indeterminate.
         */
        public static final int idcheckio_sdk_progress_indeterminate = 2130837517;
        public static final int idcheckio_sdk_progress_indeterminate_liveness = 2130837518;

        private animator() {
        }
    }

    /**
     * Attribute identifiers. These exact values reappear as literals in the styleable arrays
     * further down: check_view_content, 2130968776, is the only element of styleable.CheckView.
     * The arrays do not refer to these fields by name, so changing a value here without changing
     * the matching array element breaks the correspondence without any compile error.
     */
    public static final class attr {
        /**
         * check_view_content and cropped_view_size are each the only attribute of their set, which
         * is why CheckView and CroppedView are one-element arrays and both their index constants
         * are 0.
         */
        public static final int check_view_content = 2130968776;
        public static final int cropped_view_size = 2130968962;
        public static final int data_view_label = 2130968980;
        public static final int data_view_value = 2130968981;
        /**
         * The three radio_view entries hold consecutive values 2130969623 to 2130969625 and appear
         * in this same order in styleable.RadioView, so their order here also fixes the index
         * constants 0, 1 and 2 there.
         */
        public static final int radio_view_content = 2130969623;
        public static final int radio_view_title = 2130969624;
        public static final int radio_view_type = 2130969625;
        public static final int tips_area_icon = 2130969920;
        public static final int tips_area_text = 2130969921;

        private attr() {
        }
    }

    /**
     * Color identifiers; each field names a color entry and holds an identifier, not the color
     * itself. The values run without gaps from idcheckio_sdk_background_color at 2131099831 to
     * idcheckio_sdk_white_black_back at 2131099853, one value per name in alphabetical order.
     */
    public static final class color {
        public static final int idcheckio_sdk_background_color = 2131099831;
        public static final int idcheckio_sdk_banner_color = 2131099832;
        public static final int idcheckio_sdk_black = 2131099833;
        public static final int idcheckio_sdk_border_color = 2131099834;
        public static final int idcheckio_sdk_box_background = 2131099835;
        /**
         * The box background comes as plain, dark and light entries, and retry_warning and
         * step_content also have _dark twins below. Each twin is an independent identifier;
         * nothing here selects a variant automatically, so a caller that wants the dark form must
         * name the _dark constant.
         */
        public static final int idcheckio_sdk_box_background_dark = 2131099836;
        public static final int idcheckio_sdk_box_background_light = 2131099837;
        public static final int idcheckio_sdk_dark_transparent = 2131099838;
        public static final int idcheckio_sdk_decline_button = 2131099839;
        public static final int idcheckio_sdk_default_svg_color = 2131099840;
        /**
         * The simple name idcheckio_sdk_footer occurs in three groups with three values:
         * 2131099841 here, 2131362462 in Ids and 2131558560 in layout. Java resolves the name by
         * the holder it is qualified with or statically imported from, so the wrong holder still
         * compiles and simply yields another group's number.
         */
        public static final int idcheckio_sdk_footer = 2131099841;
        public static final int idcheckio_sdk_label_color = 2131099842;
        public static final int idcheckio_sdk_off_grey = 2131099843;
        public static final int idcheckio_sdk_primary_color = 2131099844;
        public static final int idcheckio_sdk_retry_warning = 2131099845;
        public static final int idcheckio_sdk_retry_warning_dark = 2131099846;
        public static final int idcheckio_sdk_secondary_background_color = 2131099847;
        public static final int idcheckio_sdk_step_content = 2131099848;
        public static final int idcheckio_sdk_step_content_dark = 2131099849;
        public static final int idcheckio_sdk_step_ok = 2131099850;
        public static final int idcheckio_sdk_white = 2131099851;
        public static final int idcheckio_sdk_white20 = 2131099852;
        public static final int idcheckio_sdk_white_black_back = 2131099853;

        private color() {
        }
    }

    /**
     * Dimension identifiers in two runs. The idcheckio_ names hold consecutive values from
     * 2131165385 to 2131165434, and the margin family resumes at 2131165837 through 2131165842; no
     * entry in this table has a value inside that gap, so the order rule holds even though the
     * values are not contiguous.
     */
    public static final class dimen {
        public static final int idcheckio_banner_guideline = 2131165385;
        public static final int idcheckio_banner_step_text = 2131165386;
        public static final int idcheckio_banner_view_text = 2131165387;
        public static final int idcheckio_banner_view_video = 2131165388;
        public static final int idcheckio_box_radius = 2131165389;
        public static final int idcheckio_bubble_arrow = 2131165390;
        public static final int idcheckio_button_radius = 2131165391;
        public static final int idcheckio_button_size = 2131165392;
        public static final int idcheckio_button_with_icon_drawable_padding = 2131165393;
        public static final int idcheckio_button_with_icon_height = 2131165394;
        public static final int idcheckio_card_big_title_text = 2131165395;
        public static final int idcheckio_card_content_large_text = 2131165396;
        public static final int idcheckio_card_content_text = 2131165397;
        public static final int idcheckio_card_image_min_height = 2131165398;
        public static final int idcheckio_card_margin = 2131165399;
        public static final int idcheckio_card_padding = 2131165400;
        public static final int idcheckio_card_radius = 2131165401;
        public static final int idcheckio_card_small_text = 2131165402;
        public static final int idcheckio_card_title_text = 2131165403;
        public static final int idcheckio_check_box_width = 2131165404;
        public static final int idcheckio_crop_mask_corner_width = 2131165405;
        public static final int idcheckio_cubic_corner_width = 2131165406;
        public static final int idcheckio_data_box_radius = 2131165407;
        public static final int idcheckio_footer_height = 2131165408;
        public static final int idcheckio_item_margin = 2131165409;
        /**
         * idcheckio_liveness_mask_border and idcheckio_mask_border are separate entries with
         * values 2131165410 and 2131165414; sharing the word mask_border does not make one an
         * alias of the other.
         */
        public static final int idcheckio_liveness_mask_border = 2131165410;
        public static final int idcheckio_loading_image_height = 2131165411;
        public static final int idcheckio_lottie_animation_view_size = 2131165412;
        public static final int idcheckio_margin_tip_bottom = 2131165413;
        public static final int idcheckio_mask_border = 2131165414;
        public static final int idcheckio_message_view_elevation = 2131165415;
        public static final int idcheckio_message_view_icon = 2131165416;
        public static final int idcheckio_message_view_radius = 2131165417;
        public static final int idcheckio_message_view_text = 2131165418;
        public static final int idcheckio_radio_box_width = 2131165419;
        public static final int idcheckio_radio_empty_circle = 2131165420;
        public static final int idcheckio_radio_selected_circle = 2131165421;
        public static final int idcheckio_radio_stroke = 2131165422;
        /**
         * Despite percent in its name, this field holds an identifier like its neighbours, so
         * 2131165423 is not itself a percentage; the same applies to face_challenge_alpha and
         * message_view_max_ems on the next lines, whose numbers are identifiers and not an alpha
         * value or an ems count.
         */
        public static final int idcheckio_sdk_card_image_width_percent = 2131165423;
        public static final int idcheckio_sdk_face_challenge_alpha = 2131165424;
        public static final int idcheckio_sdk_message_view_max_ems = 2131165425;
        public static final int idcheckio_sdk_pvid_popup_error_icon = 2131165426;
        public static final int idcheckio_small_border = 2131165427;
        public static final int idcheckio_step_view_video = 2131165428;
        public static final int idcheckio_steps_land_button_width = 2131165429;
        public static final int idcheckio_text_size = 2131165430;
        public static final int idcheckio_tip_logo = 2131165431;
        public static final int idcheckio_tips_item = 2131165432;
        public static final int idcheckio_tutorial_image_height = 2131165433;
        public static final int idcheckio_video_mask_size = 2131165434;
        /**
         * Six margin entries, margin through margin_tiny, sorted by name rather than by size:
         * huge, large, medium, small and tiny are alphabetical. Their order and values therefore
         * say nothing about which margin is larger.
         */
        public static final int margin = 2131165837;
        public static final int margin_huge = 2131165838;
        public static final int margin_large = 2131165839;
        public static final int margin_medium = 2131165840;
        public static final int margin_small = 2131165841;
        public static final int margin_tiny = 2131165842;

        private dimen() {
        }
    }

    /**
     * Drawable identifiers, consecutive from 2131231270 to 2131231385 in name order. Several
     * images come as a base name plus a _tint name, namely apperture, blur, face_rotation_center,
     * face_rotation_right, glare and mrz, and in each of those pairs the tint value directly
     * follows its base, for example 2131231272 and 2131231273.
     */
    public static final class drawable {
        public static final int idcheckio_bottom_sheet_background = 2131231270;
        public static final int idcheckio_sdk_accept_button_background = 2131231271;
        public static final int idcheckio_sdk_apperture = 2131231272;
        public static final int idcheckio_sdk_apperture_tint = 2131231273;
        public static final int idcheckio_sdk_blur = 2131231274;
        public static final int idcheckio_sdk_blur_tint = 2131231275;
        public static final int idcheckio_sdk_bubble = 2131231276;
        public static final int idcheckio_sdk_button_radius = 2131231277;
        public static final int idcheckio_sdk_card = 2131231278;
        public static final int idcheckio_sdk_center_face = 2131231279;
        public static final int idcheckio_sdk_check_button = 2131231280;
        /**
         * Progress drawables follow the same naming families as the animator group: crop and
         * liveness each have determinate and indeterminate entries, while face_challenge has only
         * a determinate one. These are drawable identifiers, distinct in value from the animator
         * identifiers with similar names.
         */
        public static final int idcheckio_sdk_crop_determinate_progress = 2131231281;
        public static final int idcheckio_sdk_crop_indeterminate_progress = 2131231282;
        public static final int idcheckio_sdk_data_box_radius = 2131231283;
        public static final int idcheckio_sdk_decline_button_radius = 2131231284;
        /**
         * default_dot at 2131231285 and selected_dot at 2131231351 read as the two states of one
         * indicator but sit far apart, because each is placed by its own name; the same goes for
         * manual_photo_normal and manual_photo_pressed, which happen to be adjacent.
         */
        public static final int idcheckio_sdk_default_dot = 2131231285;
        /**
         * face_blur_tint has no plain face_blur partner in this group; the next entry,
         * face_blurred, is a different name, so the base-and-tint adjacency noted above does not
         * apply to it.
         */
        public static final int idcheckio_sdk_face_blur_tint = 2131231286;
        public static final int idcheckio_sdk_face_blurred = 2131231287;
        public static final int idcheckio_sdk_face_challenge_determinate_progress = 2131231288;
        public static final int idcheckio_sdk_face_rotation_center = 2131231289;
        public static final int idcheckio_sdk_face_rotation_center_tint = 2131231290;
        public static final int idcheckio_sdk_face_rotation_right = 2131231291;
        public static final int idcheckio_sdk_face_rotation_right_tint = 2131231292;
        /**
         * Three flash entries, the plain one plus _off and _on, each distinct. Code that swaps the
         * on and off images has to reference both constants explicitly.
         */
        public static final int idcheckio_sdk_flash = 2131231293;
        public static final int idcheckio_sdk_flash_off = 2131231294;
        public static final int idcheckio_sdk_flash_on = 2131231295;
        public static final int idcheckio_sdk_glare = 2131231296;
        public static final int idcheckio_sdk_glare_tint = 2131231297;
        /**
         * The icon_ run spans 2131231298 to 2131231331. Subjects such as car, euro, home and face
         * also appear among the svg_ names further down, but each icon_ entry and each svg_ entry
         * is an unrelated identifier with its own value.
         */
        public static final int idcheckio_sdk_icon_camera = 2131231298;
        public static final int idcheckio_sdk_icon_car = 2131231299;
        public static final int idcheckio_sdk_icon_center_face = 2131231300;
        public static final int idcheckio_sdk_icon_check = 2131231301;
        public static final int idcheckio_sdk_icon_crop = 2131231302;
        public static final int idcheckio_sdk_icon_cross = 2131231303;
        public static final int idcheckio_sdk_icon_doc_center_vertical = 2131231304;
        public static final int idcheckio_sdk_icon_doc_stable = 2131231305;
        public static final int idcheckio_sdk_icon_doc_stable_vertical = 2131231306;
        public static final int idcheckio_sdk_icon_euro = 2131231307;
        public static final int idcheckio_sdk_icon_eye = 2131231308;
        public static final int idcheckio_sdk_icon_face = 2131231309;
        public static final int idcheckio_sdk_icon_file = 2131231310;
        public static final int idcheckio_sdk_icon_home = 2131231311;
        public static final int idcheckio_sdk_icon_info = 2131231312;
        public static final int idcheckio_sdk_icon_mask = 2131231313;
        public static final int idcheckio_sdk_icon_network = 2131231314;
        public static final int idcheckio_sdk_icon_nfc = 2131231315;
        public static final int idcheckio_sdk_icon_no_cloud = 2131231316;
        public static final int idcheckio_sdk_icon_phone = 2131231317;
        public static final int idcheckio_sdk_icon_portrait = 2131231318;
        public static final int idcheckio_sdk_icon_quality_abc = 2131231319;
        public static final int idcheckio_sdk_icon_refresh = 2131231320;
        public static final int idcheckio_sdk_icon_right = 2131231321;
        public static final int idcheckio_sdk_icon_right_arrow = 2131231322;
        public static final int idcheckio_sdk_icon_settings = 2131231323;
        public static final int idcheckio_sdk_icon_sun = 2131231324;
        public static final int idcheckio_sdk_icon_tilt = 2131231325;
        public static final int idcheckio_sdk_icon_timelapse = 2131231326;
        public static final int idcheckio_sdk_icon_tips_warning = 2131231327;
        public static final int idcheckio_sdk_icon_too_many_faces = 2131231328;
        public static final int idcheckio_sdk_icon_verso = 2131231329;
        public static final int idcheckio_sdk_icon_warning = 2131231330;
        public static final int idcheckio_sdk_icon_zoom = 2131231331;
        public static final int idcheckio_sdk_image_background = 2131231332;
        public static final int idcheckio_sdk_liveness_determinate_progress = 2131231333;
        public static final int idcheckio_sdk_liveness_indeterminate_progress = 2131231334;
        public static final int idcheckio_sdk_liveness_mask = 2131231335;
        public static final int idcheckio_sdk_liveness_mask_full = 2131231336;
        public static final int idcheckio_sdk_loading_point = 2131231337;
        public static final int idcheckio_sdk_manual = 2131231338;
        public static final int idcheckio_sdk_manual_photo_normal = 2131231339;
        public static final int idcheckio_sdk_manual_photo_pressed = 2131231340;
        public static final int idcheckio_sdk_message_view = 2131231341;
        public static final int idcheckio_sdk_mrz = 2131231342;
        public static final int idcheckio_sdk_mrz_tint = 2131231343;
        public static final int idcheckio_sdk_nfc_phone_and_passport = 2131231344;
        public static final int idcheckio_sdk_nfc_phone_on_passport = 2131231345;
        public static final int idcheckio_sdk_powered_by_idnow = 2131231346;
        public static final int idcheckio_sdk_pvid_check = 2131231347;
        public static final int idcheckio_sdk_radio_box_container = 2131231348;
        public static final int idcheckio_sdk_radio_button = 2131231349;
        public static final int idcheckio_sdk_red_point = 2131231350;
        public static final int idcheckio_sdk_selected_dot = 2131231351;
        /**
         * The svg_ entries form the longest run in this group, 2131231352 to 2131231381. Pairs
         * such as svg_capture_id_recto and svg_flat_id_recto differ by one word of their names and
         * are still separate identifiers, as are the recto and verso forms of each.
         */
        public static final int idcheckio_sdk_svg_authorize_camera = 2131231352;
        public static final int idcheckio_sdk_svg_bio_liveness = 2131231353;
        public static final int idcheckio_sdk_svg_capture_car = 2131231354;
        public static final int idcheckio_sdk_svg_capture_euro = 2131231355;
        public static final int idcheckio_sdk_svg_capture_home = 2131231356;
        public static final int idcheckio_sdk_svg_capture_id_recto = 2131231357;
        public static final int idcheckio_sdk_svg_capture_id_verso = 2131231358;
        public static final int idcheckio_sdk_svg_capture_unstructured_document = 2131231359;
        public static final int idcheckio_sdk_svg_data_privacy = 2131231360;
        public static final int idcheckio_sdk_svg_error_picture = 2131231361;
        public static final int idcheckio_sdk_svg_flat_address_document = 2131231362;
        public static final int idcheckio_sdk_svg_flat_car_document = 2131231363;
        public static final int idcheckio_sdk_svg_flat_doc_list = 2131231364;
        public static final int idcheckio_sdk_svg_flat_euro_document = 2131231365;
        public static final int idcheckio_sdk_svg_flat_id_recto = 2131231366;
        public static final int idcheckio_sdk_svg_flat_id_verso = 2131231367;
        public static final int idcheckio_sdk_svg_flat_unstructured_document = 2131231368;
        public static final int idcheckio_sdk_svg_mask = 2131231369;
        public static final int idcheckio_sdk_svg_nfc_access = 2131231370;
        public static final int idcheckio_sdk_svg_nfc_return = 2131231371;
        public static final int idcheckio_sdk_svg_no_face = 2131231372;
        public static final int idcheckio_sdk_svg_no_face_found = 2131231373;
        public static final int idcheckio_sdk_svg_no_face_on_document = 2131231374;
        public static final int idcheckio_sdk_svg_passport_signature = 2131231375;
        public static final int idcheckio_sdk_svg_quality_document = 2131231376;
        public static final int idcheckio_sdk_svg_quality_man = 2131231377;
        public static final int idcheckio_sdk_svg_several_faces = 2131231378;
        public static final int idcheckio_sdk_svg_warning_man = 2131231379;
        public static final int idcheckio_sdk_svg_warning_transclucent = 2131231380;
        public static final int idcheckio_sdk_svg_wrong_document = 2131231381;
        public static final int idcheckio_sdk_tab_selector = 2131231382;
        public static final int idcheckio_sdk_tips_item = 2131231383;
        public static final int idcheckio_sdk_vector_progress = 2131231384;
        public static final int idcheckio_sdk_woman_loading = 2131231385;

        private drawable() {
        }
    }

    /**
     * Two font identifiers whose names differ only in the last word, medium and regular, at the
     * adjacent values 2131296261 and 2131296262.
     */
    public static final class font {
        public static final int idnow_sans_medium = 2131296261;
        public static final int idnow_sans_regular = 2131296262;

        private font() {
        }
    }

    /**
     * View, destination and action identifiers. This is the only group with names written entirely
     * in capitals; they sort first because capital letters precede lower-case ones in character
     * order, and their values, 2131361796 to 2131361862, are the lowest in the group. The values
     * here have gaps, for example from UPLOAD_FILE at 2131361862 to action_captureFragment_self at
     * 2131361911.
     */
    public static final class Ids {
        /**
         * AUTO, CAMERA_CAPTURE, MANUAL and UPLOAD_FILE share their wording with the four
         * idcheckio_sdk_radio_view entries further down, but none of the values coincide: AUTO is
         * 2131361796 while idcheckio_sdk_radio_view_auto is 2131362495, so comparing a value from
         * one set against the other never matches.
         */
        public static final int AUTO = 2131361796;
        public static final int CAMERA_CAPTURE = 2131361807;
        public static final int MANUAL = 2131361829;
        public static final int UPLOAD_FILE = 2131361862;
        /**
         * Each action_ name reads as action_, a source fragment, _to_, and a target fragment, and
         * every fragment named this way has its own identifier in this group: captureFragment,
         * docListFragment, ipsConsentFragment, ipsDocListFragment, ipsPermissionFragment and
         * splashFragment. action_captureFragment_self is the one entry whose source and target are
         * the same fragment.
         */
        public static final int action_captureFragment_self = 2131361911;
        public static final int action_docListFragment_to_captureFragment = 2131361915;
        public static final int action_docListFragment_to_ipsConsentFragment = 2131361916;
        public static final int action_docListFragment_to_ipsPermissionFragment = 2131361917;
        public static final int action_ipsConsentFragment_to_captureFragment = 2131361919;
        public static final int action_ipsConsentFragment_to_ipsPermissionFragment = 2131361920;
        public static final int action_ipsDocListFragment_to_captureFragment = 2131361921;
        public static final int action_ipsDocListFragment_to_ipsConsentFragment = 2131361922;
        public static final int action_ipsDocListFragment_to_ipsPermissionFragment = 2131361923;
        public static final int action_ipsPermissionFragment_to_captureFragment = 2131361924;
        /**
         * By name, splashFragment has the most outgoing actions, five, one to each other fragment
         * listed; docListFragment and ipsDocListFragment have three each, ipsConsentFragment two,
         * ipsPermissionFragment one, and captureFragment only its self action. No action names
         * splashFragment as its target.
         */
        public static final int action_splashFragment_to_captureFragment = 2131361930;
        public static final int action_splashFragment_to_docListFragment = 2131361931;
        public static final int action_splashFragment_to_ipsConsentFragment = 2131361932;
        public static final int action_splashFragment_to_ipsDocListFragment = 2131361933;
        public static final int action_splashFragment_to_ipsPermissionFragment = 2131361934;
        /**
         * Destination identifiers sit between the action and view entries only because of name
         * order, so related destinations are not adjacent in value: captureFragment is 2131362051
         * and docListFragment 2131362290.
         */
        public static final int captureFragment = 2131362051;
        public static final int container = 2131362216;
        public static final int docListFragment = 2131362290;
        public static final int guideline_vertical_image = 2131362411;
        public static final int guideline_vertical_middle = 2131362412;
        public static final int guideline_vertical_middle_outer = 2131362413;
        /**
         * The idcheckio_sdk_ view entries run without gaps from 2131362434 to 2131362555. Short
         * segments after the prefix, such as iv_, tv_, ll_, la_, sv_, s_ and v_, gather related
         * views together only through sorting; the table attaches no meaning to them.
         */
        public static final int idcheckio_sdk_analysis_content = 2131362434;
        public static final int idcheckio_sdk_banner_guideline = 2131362435;
        public static final int idcheckio_sdk_bottom_guideline = 2131362436;
        public static final int idcheckio_sdk_bottom_sheet_background = 2131362437;
        public static final int idcheckio_sdk_bottom_sheet_container = 2131362438;
        public static final int idcheckio_sdk_btn_card = 2131362439;
        public static final int idcheckio_sdk_btn_failure = 2131362440;
        public static final int idcheckio_sdk_btn_success = 2131362441;
        public static final int idcheckio_sdk_card_pvid = 2131362442;
        public static final int idcheckio_sdk_challenge_face = 2131362443;
        public static final int idcheckio_sdk_challenge_face_bubble_arrow = 2131362444;
        public static final int idcheckio_sdk_check_view_data_privacy = 2131362445;
        public static final int idcheckio_sdk_crop_button_accept = 2131362446;
        public static final int idcheckio_sdk_crop_button_decline = 2131362447;
        public static final int idcheckio_sdk_crop_image = 2131362448;
        public static final int idcheckio_sdk_decline_btn_card = 2131362449;
        public static final int idcheckio_sdk_dialog_button_no = 2131362450;
        public static final int idcheckio_sdk_dialog_button_yes = 2131362451;
        public static final int idcheckio_sdk_dialog_recyclerview = 2131362452;
        public static final int idcheckio_sdk_dialog_text = 2131362453;
        public static final int idcheckio_sdk_dialog_title = 2131362454;
        /**
         * The field_small entries come in numbered pairs, each base followed by a _column_2 twin,
         * for 1, 2 and 3: six values from 2131362455 to 2131362460, alternating base and twin.
         */
        public static final int idcheckio_sdk_field_small_1 = 2131362455;
        public static final int idcheckio_sdk_field_small_1_column_2 = 2131362456;
        public static final int idcheckio_sdk_field_small_2 = 2131362457;
        public static final int idcheckio_sdk_field_small_2_column_2 = 2131362458;
        public static final int idcheckio_sdk_field_small_3 = 2131362459;
        public static final int idcheckio_sdk_field_small_3_column_2 = 2131362460;
        public static final int idcheckio_sdk_fl_capture = 2131362461;
        public static final int idcheckio_sdk_footer = 2131362462;
        public static final int idcheckio_sdk_footer_logo = 2131362463;
        public static final int idcheckio_sdk_fragment_id = 2131362464;
        public static final int idcheckio_sdk_frame_layout = 2131362465;
        public static final int idcheckio_sdk_icon = 2131362466;
        public static final int idcheckio_sdk_image_guideline = 2131362467;
        public static final int idcheckio_sdk_ips_consent = 2131362468;
        public static final int idcheckio_sdk_iv_banner = 2131362469;
        public static final int idcheckio_sdk_iv_card = 2131362470;
        public static final int idcheckio_sdk_iv_card_image = 2131362471;
        public static final int idcheckio_sdk_iv_check = 2131362472;
        public static final int idcheckio_sdk_iv_data = 2131362473;
        public static final int idcheckio_sdk_iv_loading_card = 2131362474;
        public static final int idcheckio_sdk_iv_radio = 2131362475;
        public static final int idcheckio_sdk_iv_tips_item = 2131362476;
        public static final int idcheckio_sdk_la_card_animation = 2131362477;
        public static final int idcheckio_sdk_la_loading_animation = 2131362478;
        public static final int idcheckio_sdk_layout_crop_image = 2131362479;
        public static final int idcheckio_sdk_ll_fields = 2131362480;
        public static final int idcheckio_sdk_ll_right_fields = 2131362481;
        public static final int idcheckio_sdk_loading_bar = 2131362482;
        public static final int idcheckio_sdk_loading_group = 2131362483;
        public static final int idcheckio_sdk_message_type = 2131362484;
        public static final int idcheckio_sdk_message_view = 2131362485;
        public static final int idcheckio_sdk_message_view_imageview = 2131362486;
        public static final int idcheckio_sdk_message_view_textview = 2131362487;
        /**
         * The name idcheckio_sdk_nav_graph also exists in the navigation group, with the value
         * 2131820544, while this one is 2131362488. Either qualified name compiles in the same
         * spot, so the holder a reference is written against decides which of the two numbers it
         * receives.
         */
        public static final int idcheckio_sdk_nav_graph = 2131362488;
        public static final int idcheckio_sdk_nfc_start_group = 2131362489;
        public static final int idcheckio_sdk_permission = 2131362490;
        public static final int idcheckio_sdk_popup_content = 2131362491;
        public static final int idcheckio_sdk_pvid_container = 2131362492;
        public static final int idcheckio_sdk_pvid_step1 = 2131362493;
        public static final int idcheckio_sdk_pvid_step2 = 2131362494;
        /**
         * The four radio_view entries are consecutive, 2131362495 to 2131362498, in the order
         * auto, camera_capture, file_upload, manual; file_upload precedes manual only by spelling,
         * which differs from the order of the capitalised names at the top of the group.
         */
        public static final int idcheckio_sdk_radio_view_auto = 2131362495;
        public static final int idcheckio_sdk_radio_view_camera_capture = 2131362496;
        public static final int idcheckio_sdk_radio_view_file_upload = 2131362497;
        public static final int idcheckio_sdk_radio_view_manual = 2131362498;
        public static final int idcheckio_sdk_reason_radio = 2131362499;
        public static final int idcheckio_sdk_s_bottom_card = 2131362500;
        public static final int idcheckio_sdk_s_bottom_sheet = 2131362501;
        public static final int idcheckio_sdk_s_check_bottom = 2131362502;
        public static final int idcheckio_sdk_s_check_top = 2131362503;
        public static final int idcheckio_sdk_s_data_bottom = 2131362504;
        public static final int idcheckio_sdk_s_data_top = 2131362505;
        public static final int idcheckio_sdk_s_middle_card = 2131362506;
        public static final int idcheckio_sdk_s_radio_bottom = 2131362507;
        public static final int idcheckio_sdk_s_radio_top = 2131362508;
        public static final int idcheckio_sdk_s_top_card = 2131362509;
        public static final int idcheckio_sdk_scrollview = 2131362510;
        public static final int idcheckio_sdk_small_text = 2131362511;
        public static final int idcheckio_sdk_space = 2131362512;
        public static final int idcheckio_sdk_step_image_view = 2131362513;
        public static final int idcheckio_sdk_step_item_animation = 2131362514;
        public static final int idcheckio_sdk_step_item_content = 2131362515;
        public static final int idcheckio_sdk_step_item_guideline = 2131362516;
        public static final int idcheckio_sdk_step_item_step = 2131362517;
        public static final int idcheckio_sdk_step_item_title = 2131362518;
        public static final int idcheckio_sdk_step_video_placeholder = 2131362519;
        public static final int idcheckio_sdk_step_video_view = 2131362520;
        public static final int idcheckio_sdk_steps_container = 2131362521;
        public static final int idcheckio_sdk_sv_card = 2131362522;
        public static final int idcheckio_sdk_sv_card_layout = 2131362523;
        public static final int idcheckio_sdk_sv_card_layout_root = 2131362524;
        public static final int idcheckio_sdk_sv_steps = 2131362525;
        public static final int idcheckio_sdk_sv_tv_card_title = 2131362526;
        public static final int idcheckio_sdk_text = 2131362527;
        public static final int idcheckio_sdk_tilt_animation_imageview = 2131362528;
        public static final int idcheckio_sdk_tips_container = 2131362529;
        public static final int idcheckio_sdk_tips_container_right = 2131362530;
        public static final int idcheckio_sdk_top_guideline = 2131362531;
        public static final int idcheckio_sdk_tutorial_spacer = 2131362532;
        public static final int idcheckio_sdk_tutorial_viewpager = 2131362533;
        public static final int idcheckio_sdk_tv_banner = 2131362534;
        public static final int idcheckio_sdk_tv_banner_step = 2131362535;
        public static final int idcheckio_sdk_tv_card_content = 2131362536;
        public static final int idcheckio_sdk_tv_card_sub_title = 2131362537;
        public static final int idcheckio_sdk_tv_card_title = 2131362538;
        public static final int idcheckio_sdk_tv_check_content = 2131362539;
        public static final int idcheckio_sdk_tv_data_content = 2131362540;
        public static final int idcheckio_sdk_tv_data_title = 2131362541;
        public static final int idcheckio_sdk_tv_loading = 2131362542;
        public static final int idcheckio_sdk_tv_no_retry = 2131362543;
        public static final int idcheckio_sdk_tv_radio_content = 2131362544;
        public static final int idcheckio_sdk_tv_radio_title = 2131362545;
        public static final int idcheckio_sdk_tv_tips_item = 2131362546;
        public static final int idcheckio_sdk_upload_animation = 2131362547;
        public static final int idcheckio_sdk_v_card = 2131362548;
        public static final int idcheckio_sdk_v_check_box = 2131362549;
        public static final int idcheckio_sdk_v_data_box = 2131362550;
        public static final int idcheckio_sdk_v_radio_box = 2131362551;
        public static final int idcheckio_sdk_v_tips_item = 2131362552;
        public static final int idcheckio_sdk_video_placeholder_banner = 2131362553;
        public static final int idcheckio_sdk_video_view_banner = 2131362554;
        public static final int idcheckio_sdk_view_pager_id = 2131362555;
        public static final int idn_container = 2131362569;
        public static final int ipsConsentFragment = 2131362633;
        public static final int ipsDocListFragment = 2131362634;
        public static final int ipsPermissionFragment = 2131362635;
        /**
         * scrollView and idcheckio_sdk_scrollview, like space and idcheckio_sdk_space, are
         * unrelated values. Java names are case-sensitive, so scrollView must be written with its
         * capital V to compile.
         */
        public static final int scrollView = 2131363014;
        public static final int space = 2131363074;
        public static final int splashFragment = 2131363077;

        private Ids() {
        }
    }

    /**
     * Holds a single entry whose value sits alone in its own range.
     */
    public static final class integer {
        /**
         * Like every field here, this holds an identifier from the table, 2131427340, so the
         * number itself is not a duration in milliseconds, whatever the Ms in the name describes.
         */
        public static final int livenessFiniteDurationMs = 2131427340;

        private integer() {
        }
    }

    /**
     * Layout identifiers. Several names repeat names from other groups with different values:
     * idcheckio_sdk_message_view is 2131558564 here, 2131362485 in Ids and 2131231341 in drawable,
     * and idcheckio_sdk_tips_item is 2131558571 here and 2131231383 in drawable.
     */
    public static final class layout {
        /**
         * activity_pvid sorts first and is the only activity_ layout; its value 2131558429 lies
         * well below the idcheckio_sdk_ run, which starts at 2131558543.
         */
        public static final int activity_pvid = 2131558429;
        public static final int idcheckio_sdk_adjust_crop_view = 2131558543;
        public static final int idcheckio_sdk_banner_view = 2131558544;
        public static final int idcheckio_sdk_card_consent = 2131558545;
        public static final int idcheckio_sdk_card_crop = 2131558546;
        public static final int idcheckio_sdk_card_data = 2131558547;
        public static final int idcheckio_sdk_card_doc_list = 2131558548;
        public static final int idcheckio_sdk_card_error_card = 2131558549;
        public static final int idcheckio_sdk_card_generic = 2131558550;
        public static final int idcheckio_sdk_card_liveness_tips = 2131558551;
        public static final int idcheckio_sdk_card_loading = 2131558552;
        public static final int idcheckio_sdk_card_nfc = 2131558553;
        public static final int idcheckio_sdk_card_step_list = 2131558554;
        public static final int idcheckio_sdk_checkbox = 2131558555;
        public static final int idcheckio_sdk_data_box = 2131558556;
        public static final int idcheckio_sdk_dialog_confirm_abort = 2131558557;
        public static final int idcheckio_sdk_dialog_confirm_abort_reason_vh = 2131558558;
        public static final int idcheckio_sdk_error_popup = 2131558559;
        public static final int idcheckio_sdk_footer = 2131558560;
        public static final int idcheckio_sdk_generic_message_view = 2131558561;
        public static final int idcheckio_sdk_id_presentation_fragment = 2131558562;
        public static final int idcheckio_sdk_indeterminate_loading_view = 2131558563;
        public static final int idcheckio_sdk_message_view = 2131558564;
        public static final int idcheckio_sdk_new_tutorial_pager = 2131558565;
        public static final int idcheckio_sdk_radiobox = 2131558566;
        public static final int idcheckio_sdk_root_view = 2131558567;
        public static final int idcheckio_sdk_step_item = 2131558568;
        public static final int idcheckio_sdk_tilt_document_animation_view = 2131558569;
        public static final int idcheckio_sdk_tip = 2131558570;
        public static final int idcheckio_sdk_tips_item = 2131558571;
        public static final int idcheckio_upload_and_analysis = 2131558572;
        /**
         * The five ips_fragment_ layouts resemble destination names in Ids by their wording,
         * capture, consent, permission, pvid_doc_list and splash, but nothing in this table links
         * a layout value to a destination value; any such pairing lives only in the names.
         */
        public static final int ips_fragment_capture = 2131558595;
        public static final int ips_fragment_consent = 2131558596;
        public static final int ips_fragment_permission = 2131558597;
        public static final int ips_fragment_pvid_doc_list = 2131558598;
        public static final int ips_fragment_splash = 2131558599;

        private layout() {
        }
    }

    /**
     * Holds one entry, 2131820544, the only value in this group and different from the same-named
     * entry in Ids.
     */
    public static final class navigation {
        public static final int idcheckio_sdk_nav_graph = 2131820544;

        private navigation() {
        }
    }

    /**
     * Raw resource identifiers, with gaps, for example from 2131951634 to
     * lottie_step1_center_recto at 2131952122. The two certificate entries, like the animation
     * entries, are identifiers only; the contents they name do not appear in this file.
     */
    public static final class raw {
        public static final int dev_certificate = 2131951617;
        public static final int doc_liveness_tuto_blue = 2131951618;
        public static final int idcheckio_sdk_lottie_animation_checkmark = 2131951621;
        public static final int idcheckio_sdk_lottie_animation_error = 2131951622;
        public static final int idcheckio_sdk_lottie_animation_loading = 2131951623;
        public static final int idcheckio_sdk_lottie_change_side_recto = 2131951624;
        public static final int idcheckio_sdk_lottie_change_side_verso = 2131951625;
        public static final int idcheckio_sdk_lottie_chip_detected = 2131951626;
        public static final int idcheckio_sdk_lottie_connection_error = 2131951627;
        public static final int idcheckio_sdk_lottie_doc_liveness_recto = 2131951628;
        public static final int idcheckio_sdk_lottie_doc_liveness_verso = 2131951629;
        /**
         * The passport and eid animation names each come with an _error twin directly after them,
         * 2131951630 and 2131951631 for passport, 2131951632 and 2131951633 for eid; the twins are
         * separate entries.
         */
        public static final int idcheckio_sdk_lottie_nfc_animation_passport = 2131951630;
        public static final int idcheckio_sdk_lottie_nfc_animation_passport_error = 2131951631;
        public static final int idcheckio_sdk_lottie_nfc_eid_animation = 2131951632;
        public static final int idcheckio_sdk_lottie_nfc_eid_animation_error = 2131951633;
        public static final int idcheckio_sdk_lottie_prepare_passport = 2131951634;
        /**
         * The step entries are numbered 1 to 3 in their names, and name order equals numeric order
         * here only because each number is a single digit. step1 and step2 each have recto and
         * verso forms, while step3 appears only as recto.
         */
        public static final int lottie_step1_center_recto = 2131952122;
        public static final int lottie_step1_center_verso = 2131952123;
        public static final int lottie_step2_tilt_recto = 2131952124;
        public static final int lottie_step2_tilt_verso = 2131952125;
        public static final int lottie_step3_facechallenge_recto = 2131952126;
        public static final int preprod_certificate = 2131952128;
        public static final int selfie_challenge_center_1 = 2131952129;
        public static final int selfie_challenge_hand_1 = 2131952130;
        public static final int selfie_challenge_turn_1 = 2131952131;

        private raw() {
        }
    }

    /**
     * String identifiers, all with the axt_ prefix and consecutive from 2132017272 to 2132017563
     * in name order. Because the run has no gaps, a name's position in the list and its value move
     * together: axt_abort_button holds the first value and each following name adds one.
     */
    public static final class string {
        public static final int axt_abort_button = 2132017272;
        public static final int axt_abort_message = 2132017273;
        /**
         * The abort_reason_ family mixes labels for individual reasons with entries named confirm,
         * description and title; all of them are ordinary identifiers of equal standing, sorted
         * between abort_message and abort_title.
         */
        public static final int axt_abort_reason_app_not_responding = 2132017274;
        public static final int axt_abort_reason_back = 2132017275;
        public static final int axt_abort_reason_camera_issues = 2132017276;
        public static final int axt_abort_reason_complete_later = 2132017277;
        public static final int axt_abort_reason_confirm = 2132017278;
        public static final int axt_abort_reason_description = 2132017279;
        public static final int axt_abort_reason_no_document = 2132017280;
        public static final int axt_abort_reason_not_interested = 2132017281;
        public static final int axt_abort_reason_other = 2132017282;
        public static final int axt_abort_reason_privacy_concerns = 2132017283;
        public static final int axt_abort_reason_title = 2132017284;
        public static final int axt_abort_title = 2132017285;
        public static final int axt_accepted_document_list_label = 2132017286;
        public static final int axt_adjust_crop_toast = 2132017287;
        public static final int axt_ask_try_again_other_document = 2132017288;
        public static final int axt_author_consent_data_privacy = 2132017289;
        public static final int axt_bio_liveness_tutorial_title = 2132017290;
        public static final int axt_biometric_advice_content = 2132017291;
        public static final int axt_biometric_advice_title = 2132017292;
        public static final int axt_biometric_consent_auto_content = 2132017293;
        public static final int axt_biometric_consent_auto_selfie_content = 2132017294;
        public static final int axt_biometric_consent_auto_title = 2132017295;
        public static final int axt_biometric_consent_manual_content = 2132017296;
        public static final int axt_biometric_consent_manual_selfie_content = 2132017297;
        public static final int axt_biometric_consent_manual_title = 2132017298;
        public static final int axt_biometric_consent_title = 2132017299;
        public static final int axt_biometric_content = 2132017300;
        public static final int axt_biometric_selfie_content = 2132017301;
        public static final int axt_biometric_title = 2132017302;
        public static final int axt_camera_permission_content = 2132017303;
        /**
         * Entries with a _v2 or _v3 suffix sit directly after their unsuffixed form, for example
         * camera_permission_content at 2132017303 and camera_permission_content_v3 at 2132017304.
         * They are separate identifiers, so switching a caller from one to the other changes which
         * text it refers to.
         */
        public static final int axt_camera_permission_content_v3 = 2132017304;
        public static final int axt_camera_permission_title = 2132017305;
        public static final int axt_camera_permission_title_v3 = 2132017306;
        public static final int axt_cancel = 2132017307;
        public static final int axt_center_your_face = 2132017308;
        public static final int axt_common_accept = 2132017309;
        public static final int axt_common_no = 2132017310;
        public static final int axt_common_ok = 2132017311;
        public static final int axt_common_yes = 2132017312;
        public static final int axt_confirm = 2132017313;
        public static final int axt_consent_error_state = 2132017314;
        public static final int axt_consent_title = 2132017315;
        public static final int axt_continue = 2132017316;
        public static final int axt_crop_document_main_button_title = 2132017317;
        public static final int axt_crop_document_secondary_button_title = 2132017318;
        public static final int axt_crop_document_title = 2132017319;
        public static final int axt_cropped_picture_title = 2132017320;
        public static final int axt_data_popup_title = 2132017321;
        public static final int axt_default_doc_descriptions_doc_mobile = 2132017322;
        public static final int axt_default_doc_labels_id = 2132017323;
        public static final int axt_doc_liveness_center_document = 2132017324;
        public static final int axt_doc_liveness_hold_verticaly_tip = 2132017325;
        public static final int axt_doc_liveness_place_photo_square_tip = 2132017326;
        public static final int axt_doc_liveness_put_document_face_in_target = 2132017327;
        public static final int axt_doc_liveness_record_pending = 2132017328;
        public static final int axt_doc_liveness_steps_center_description = 2132017329;
        public static final int axt_doc_liveness_steps_face_description = 2132017330;
        public static final int axt_doc_liveness_steps_tilt_description = 2132017331;
        public static final int axt_doc_liveness_tilt_document_vertically = 2132017332;
        public static final int axt_doc_liveness_title = 2132017333;
        public static final int axt_doc_liveness_tutorial_title = 2132017334;
        /**
         * The doctype_ entries use short codes such as dl, hc, p, rp and v, taken here as they
         * stand, in a block from 2132017335 to 2132017347.
         */
        public static final int axt_doctype_adr_proof = 2132017335;
        public static final int axt_doctype_car_reg = 2132017336;
        public static final int axt_doctype_dl = 2132017337;
        public static final int axt_doctype_hc = 2132017338;
        public static final int axt_doctype_id = 2132017339;
        public static final int axt_doctype_other = 2132017340;
        public static final int axt_doctype_p = 2132017341;
        public static final int axt_doctype_pay_sheet = 2132017342;
        public static final int axt_doctype_rib = 2132017343;
        public static final int axt_doctype_rp = 2132017344;
        public static final int axt_doctype_selfie = 2132017345;
        public static final int axt_doctype_tax_sheet = 2132017346;
        public static final int axt_doctype_v = 2132017347;
        public static final int axt_document_capture_button_file = 2132017348;
        public static final int axt_document_capture_button_scan = 2132017349;
        public static final int axt_document_capture_button_start = 2132017350;
        /**
         * The document_capture_error_ entries form a contiguous block from 2132017351 to
         * 2132017364; the title, description and content entries of one error are distinct
         * identifiers rather than parts of one value.
         */
        public static final int axt_document_capture_error_advice_face = 2132017351;
        public static final int axt_document_capture_error_advice_quality = 2132017352;
        public static final int axt_document_capture_error_analyse_no_type_description = 2132017353;
        public static final int axt_document_capture_error_analyse_verso_no_type_description = 2132017354;
        public static final int axt_document_capture_error_analyse_wrong_type_content = 2132017355;
        public static final int axt_document_capture_error_analyse_wrong_type_description = 2132017356;
        public static final int axt_document_capture_error_analyse_wrong_type_title = 2132017357;
        public static final int axt_document_capture_error_doc_not_usable_facerec = 2132017358;
        public static final int axt_document_capture_error_failed = 2132017359;
        public static final int axt_document_capture_error_file_format_content_mobile = 2132017360;
        public static final int axt_document_capture_error_file_format_title = 2132017361;
        public static final int axt_document_capture_error_no_cropped_face = 2132017362;
        public static final int axt_document_capture_error_no_portrait = 2132017363;
        public static final int axt_document_capture_error_not_detected = 2132017364;
        public static final int axt_document_capture_title_mobile = 2132017365;
        public static final int axt_document_capture_title_v3 = 2132017366;
        public static final int axt_document_expired_content = 2132017367;
        public static final int axt_document_expired_content_v2 = 2132017368;
        public static final int axt_document_expired_title = 2132017369;
        public static final int axt_document_expired_title_v2 = 2132017370;
        public static final int axt_document_model_rejected_content = 2132017371;
        public static final int axt_document_model_rejected_content_v2 = 2132017372;
        public static final int axt_document_model_rejected_title = 2132017373;
        public static final int axt_document_model_rejected_title_v2 = 2132017374;
        public static final int axt_document_not_accepted_content = 2132017375;
        public static final int axt_document_not_accepted_title = 2132017376;
        public static final int axt_document_not_eligible_content = 2132017377;
        public static final int axt_document_not_eligible_title = 2132017378;
        public static final int axt_document_prompt_button_camera_scan = 2132017379;
        public static final int axt_document_prompt_button_file_upload = 2132017380;
        public static final int axt_document_prompt_error_modal_title = 2132017381;
        public static final int axt_document_prompt_title = 2132017382;
        public static final int axt_document_select_title_mobile = 2132017383;
        public static final int axt_document_upload_title_mobile = 2132017384;
        public static final int axt_document_upload_title_v3 = 2132017385;
        public static final int axt_documents_accepted = 2132017386;
        public static final int axt_documents_button_abort_pvid = 2132017387;
        public static final int axt_documents_button_start = 2132017388;
        public static final int axt_documents_button_start_pvid = 2132017389;
        public static final int axt_documents_id_video = 2132017390;
        public static final int axt_documents_selfie_video = 2132017391;
        public static final int axt_documents_title_default = 2132017392;
        public static final int axt_documents_title_default_v3 = 2132017393;
        public static final int axt_documents_title_pvid = 2132017394;
        public static final int axt_emrtd_bottom_sheet_ready_to_scan = 2132017395;
        public static final int axt_emrtd_put_now_phone_on_document = 2132017396;
        public static final int axt_emrtd_reading = 2132017397;
        public static final int axt_error_liveness_different_doc_title = 2132017398;
        public static final int axt_error_liveness_generic_title = 2132017399;
        public static final int axt_error_liveness_no_doc_tip_hide = 2132017400;
        public static final int axt_error_liveness_wrong_side_tip = 2132017401;
        public static final int axt_error_liveness_wrong_side_title = 2132017402;
        public static final int axt_error_more = 2132017403;
        public static final int axt_error_rejected = 2132017404;
        public static final int axt_error_title_connection_failed = 2132017405;
        public static final int axt_error_title_reading_failed = 2132017406;
        public static final int axt_etsi_consent_terms_service = 2132017407;
        public static final int axt_etsi_consent_title = 2132017408;
        public static final int axt_etsi_document_capture_description = 2132017409;
        /**
         * The field_ entries, birthdate through vin, form a contiguous block from 2132017410 to
         * 2132017424, one identifier per label.
         */
        public static final int axt_field_birthdate = 2132017410;
        public static final int axt_field_brand = 2132017411;
        public static final int axt_field_document_number = 2132017412;
        public static final int axt_field_document_type = 2132017413;
        public static final int axt_field_emit_country = 2132017414;
        public static final int axt_field_emit_date = 2132017415;
        public static final int axt_field_expiration_date = 2132017416;
        public static final int axt_field_firstname = 2132017417;
        public static final int axt_field_gender = 2132017418;
        public static final int axt_field_model = 2132017419;
        public static final int axt_field_name = 2132017420;
        public static final int axt_field_nationality = 2132017421;
        public static final int axt_field_registration_date = 2132017422;
        public static final int axt_field_registration_number = 2132017423;
        public static final int axt_field_vin = 2132017424;
        public static final int axt_file_picker_library = 2132017425;
        public static final int axt_follow_instructions = 2132017426;
        public static final int axt_identity_content = 2132017427;
        public static final int axt_identity_title = 2132017428;
        public static final int axt_identity_upload_title = 2132017429;
        public static final int axt_image_picker_library = 2132017430;
        public static final int axt_invalid = 2132017431;
        public static final int axt_legal_mentions_title = 2132017432;
        public static final int axt_legal_mentions_v3 = 2132017433;
        public static final int axt_liveness_aborted_token = 2132017434;
        public static final int axt_liveness_hand = 2132017435;
        public static final int axt_liveness_motion_error_angle_too_high = 2132017436;
        public static final int axt_liveness_motion_error_no_face = 2132017437;
        public static final int axt_liveness_motion_error_title = 2132017438;
        public static final int axt_liveness_motion_error_too_fast = 2132017439;
        public static final int axt_liveness_motion_error_too_many_faces = 2132017440;
        public static final int axt_liveness_motion_error_too_slow = 2132017441;
        public static final int axt_liveness_network_too_slow = 2132017442;
        /**
         * The liveness_qa_ block holds fifteen consecutive values, 2132017443 to 2132017457, one
         * per message name.
         */
        public static final int axt_liveness_qa_analysis = 2132017443;
        public static final int axt_liveness_qa_be_still = 2132017444;
        public static final int axt_liveness_qa_exposure_side = 2132017445;
        public static final int axt_liveness_qa_face_big = 2132017446;
        public static final int axt_liveness_qa_face_small = 2132017447;
        public static final int axt_liveness_qa_motion_too_big = 2132017448;
        public static final int axt_liveness_qa_motion_trans_not_rot = 2132017449;
        public static final int axt_liveness_qa_motion_turn_back = 2132017450;
        public static final int axt_liveness_qa_motion_turn_right = 2132017451;
        public static final int axt_liveness_qa_multiple_faces = 2132017452;
        public static final int axt_liveness_qa_no_face = 2132017453;
        public static final int axt_liveness_qa_rolling_intensity = 2132017454;
        public static final int axt_liveness_qa_screen_bright = 2132017455;
        public static final int axt_liveness_qa_too_bright = 2132017456;
        public static final int axt_liveness_qa_wrong_exposure = 2132017457;
        public static final int axt_liveness_reco_later = 2132017458;
        public static final int axt_liveness_reco_later_saturated = 2132017459;
        public static final int axt_liveness_tuto_motion_description = 2132017460;
        public static final int axt_loading_connection_in_progress = 2132017461;
        public static final int axt_message_view_upload = 2132017462;
        public static final int axt_name = 2132017463;
        /**
         * The nfc_ entries mix numbered forms such as content_1, content_2, title_1 and title_2
         * with an _android form and a _v3 form; each is its own identifier and the numbers in the
         * names are not the values.
         */
        public static final int axt_nfc_activation_button = 2132017464;
        public static final int axt_nfc_activation_content = 2132017465;
        public static final int axt_nfc_activation_title = 2132017466;
        public static final int axt_nfc_button_2 = 2132017467;
        public static final int axt_nfc_content = 2132017468;
        public static final int axt_nfc_content_1 = 2132017469;
        public static final int axt_nfc_content_2 = 2132017470;
        public static final int axt_nfc_content_android = 2132017471;
        public static final int axt_nfc_fallback_recto = 2132017472;
        public static final int axt_nfc_fallback_verso = 2132017473;
        public static final int axt_nfc_loading_stand_still = 2132017474;
        public static final int axt_nfc_reading_failed = 2132017475;
        public static final int axt_nfc_reading_success = 2132017476;
        public static final int axt_nfc_tip_passport = 2132017477;
        public static final int axt_nfc_tip_phone_location = 2132017478;
        public static final int axt_nfc_title = 2132017479;
        public static final int axt_nfc_title_1 = 2132017480;
        public static final int axt_nfc_title_2 = 2132017481;
        public static final int axt_nfc_title_v3 = 2132017482;
        public static final int axt_nfc_waiting_for_chip_content = 2132017483;
        public static final int axt_other_consent_data_privacy = 2132017484;
        public static final int axt_other_consent_improve_services = 2132017485;
        public static final int axt_other_consent_terms_and_conditions = 2132017486;
        public static final int axt_permission_content = 2132017487;
        public static final int axt_permission_content_android = 2132017488;
        public static final int axt_powered_by = 2132017489;
        public static final int axt_pvid_consent_data_privacy = 2132017490;
        public static final int axt_pvid_consent_improve_services = 2132017491;
        public static final int axt_pvid_consent_terms_service = 2132017492;
        public static final int axt_pvid_welcome_description = 2132017493;
        public static final int axt_pvid_welcome_title = 2132017494;
        public static final int axt_reload_capture = 2132017495;
        public static final int axt_restart_liveness_body = 2132017496;
        public static final int axt_restart_liveness_title = 2132017497;
        public static final int axt_restart_reading = 2132017498;
        public static final int axt_retry = 2132017499;
        public static final int axt_retry_doc = 2132017500;
        public static final int axt_retry_file = 2132017501;
        public static final int axt_retry_optional = 2132017502;
        public static final int axt_retry_popup_content = 2132017503;
        public static final int axt_scan_apperture = 2132017504;
        public static final int axt_scan_blur = 2132017505;
        public static final int axt_scan_face_blur = 2132017506;
        public static final int axt_scan_get_further = 2132017507;
        public static final int axt_scan_glare = 2132017508;
        public static final int axt_scan_mrz = 2132017509;
        public static final int axt_scan_put_document_in_target = 2132017510;
        public static final int axt_scan_wrong_side = 2132017511;
        public static final int axt_scan_zoom = 2132017512;
        public static final int axt_select_capture_method_camera = 2132017513;
        public static final int axt_select_capture_method_description = 2132017514;
        public static final int axt_select_capture_method_file = 2132017515;
        public static final int axt_select_capture_method_title = 2132017516;
        public static final int axt_skip = 2132017517;
        public static final int axt_speech_content = 2132017518;
        public static final int axt_speech_title = 2132017519;
        public static final int axt_start_reading = 2132017520;
        public static final int axt_start_record = 2132017521;
        public static final int axt_step_marker_mobile = 2132017522;
        public static final int axt_thanks = 2132017523;
        /**
         * The tips_ entries run from 2132017524 to 2132017547 and include an nfc_ sub-family that
         * sorts among them by name, between more and remove_mask.
         */
        public static final int axt_tips_accepted_file_formats_list = 2132017524;
        public static final int axt_tips_biometric_title = 2132017525;
        public static final int axt_tips_doc_liveness_error_title = 2132017526;
        public static final int axt_tips_document_keep_center = 2132017527;
        public static final int axt_tips_document_stabilize = 2132017528;
        public static final int axt_tips_document_title = 2132017529;
        public static final int axt_tips_eyes = 2132017530;
        public static final int axt_tips_face_keep_center = 2132017531;
        public static final int axt_tips_fingers = 2132017532;
        public static final int axt_tips_good_network = 2132017533;
        public static final int axt_tips_good_quality_color = 2132017534;
        public static final int axt_tips_hold_document_vertically = 2132017535;
        public static final int axt_tips_light = 2132017536;
        public static final int axt_tips_more = 2132017537;
        public static final int axt_tips_nfc_closed_passport = 2132017538;
        public static final int axt_tips_nfc_dont_move = 2132017539;
        public static final int axt_tips_nfc_error_title = 2132017540;
        public static final int axt_tips_nfc_middle_document = 2132017541;
        public static final int axt_tips_nfc_move_gently = 2132017542;
        public static final int axt_tips_nfc_title = 2132017543;
        public static final int axt_tips_remove_mask = 2132017544;
        public static final int axt_tips_show_tuto = 2132017545;
        public static final int axt_tips_single_face = 2132017546;
        public static final int axt_tips_slowly_turn_head = 2132017547;
        public static final int axt_try_again = 2132017548;
        public static final int axt_tutorial_bioliveness_title = 2132017549;
        public static final int axt_tutorial_docliveness_title = 2132017550;
        public static final int axt_tutorial_motion_title = 2132017551;
        public static final int axt_unstructured_document_upload_title = 2132017552;
        public static final int axt_upload_analysis_desc = 2132017553;
        public static final int axt_upload_analysis_title = 2132017554;
        public static final int axt_upload_file_loader_title = 2132017555;
        public static final int axt_verso_content = 2132017556;
        public static final int axt_verso_title = 2132017557;
        public static final int axt_verso_with_signature_content = 2132017558;
        public static final int axt_verso_with_signature_title = 2132017559;
        public static final int axt_video_resolution_too_low_error_description = 2132017560;
        public static final int axt_waiting_description = 2132017561;
        public static final int axt_waiting_message = 2132017562;
        public static final int axt_waiting_title = 2132017563;

        private string() {
        }
    }

    /**
     * Style identifiers; besides Ids this is the only group whose names start with capital
     * letters. Values rise with name order but with gaps, for example from AlertDialogCustom at
     * 2132082690 to FullScreenDialog at 2132083216.
     */
    public static final class style {
        public static final int AlertDialogCustom = 2132082690;
        public static final int FullScreenDialog = 2132083216;
        public static final int IDCheckioSDKButton = 2132083223;
        public static final int IDCheckioSDKButtonWithIcon = 2132083224;
        public static final int IDCheckioSDKCancelButton = 2132083225;
        public static final int IDCheckioSDKTutorialSmallText = 2132083226;
        public static final int IDCheckioSDKTutorialText = 2132083227;
        public static final int IDCheckioSDKTutorialTitle = 2132083228;

        private style() {
        }
    }

    /**
     * Pairs each attribute set with the positions of its members. Each int[] lists attr values in
     * ascending order, and each constant named after a set and an attribute is the index of that
     * attribute's value inside the set's array. For example, DataView_data_view_value is 1, and
     * DataView[1] is 2130968981, the value of attr.data_view_value.
     */
    public static final class styleable {
        /**
         * The index constants are written in hexadecimal but are small integers: 0x00000001 equals
         * 1. Each set starts at index 0, so a set with n attributes uses indices 0 to n minus 1.
         */
        public static final int CheckView_check_view_content = 0x00000000;
        public static final int CroppedView_cropped_view_size = 0x00000000;
        public static final int DataView_data_view_label = 0x00000000;
        public static final int DataView_data_view_value = 0x00000001;
        public static final int RadioView_radio_view_content = 0x00000000;
        public static final int RadioView_radio_view_title = 0x00000001;
        public static final int RadioView_radio_view_type = 0x00000002;
        public static final int TipsArea_tips_area_icon = 0x00000000;
        public static final int TipsArea_tips_area_text = 0x00000001;
        /**
         * Unlike the int fields, these arrays are not constant expressions, so other classes reach
         * them through this class at run time instead of having the values copied into their own
         * code.
         */
        public static final int[] CheckView = {2130968776};
        public static final int[] CroppedView = {2130968962};
        public static final int[] DataView = {2130968980, 2130968981};
        /**
         * RadioView keeps the attribute order content, title, type, which is also alphabetical;
         * RadioView_radio_view_type is 2, and RadioView[2] is 2130969625, the value of
         * attr.radio_view_type.
         */
        public static final int[] RadioView = {2130969623, 2130969624, 2130969625};
        public static final int[] TipsArea = {2130969920, 2130969921};

        private styleable() {
        }
    }

    /**
     * Two transition identifiers at adjacent values, slide_end before slide_start by name; this
     * group holds the highest values in the table, starting at 2132213760.
     */
    public static final class transition {
        public static final int slide_end = 2132213760;
        public static final int slide_start = 2132213761;

        private transition() {
        }
    }
}
