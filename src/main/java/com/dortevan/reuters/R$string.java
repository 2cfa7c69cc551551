/*
 * Maps 786 string-resource names to int identifiers. Each is a public static final field whose
 * value is 2131886080 plus the field's zero-based position in the listing, so the values run
 * without gaps or repeats from 2131886080 to 2131886865. The class holds no text and no logic: a
 * field such as R$string.app_name is only a number that stands for a string kept elsewhere. Every
 * field is a compile-time constant, so javac copies its value into each class that reads it, and a
 * changed value reaches only callers that are recompiled. The final modifier and a private
 * constructor keep the class a fixed holder of constants that is never instantiated or extended.
 */
package com.dortevan.reuters;

/**
 * Declared final so no subclass can add or shadow ids. Every member is static, so reading one
 * never needs an instance. Code refers to it by the whole name R$string, because Java allows the
 * dollar sign as an ordinary character in an identifier. Names are case-sensitive, so mixed-case
 * fields below must be written exactly as declared.
 */
public final class R$string {
    /**
     * This first entry is the base of the whole sequence. Its value, 2131886080, is the lowest in
     * the class, and each later field is exactly one more than the field above it. Every value is
     * a literal, so inserting a field here shifts nothing on its own; each following value would
     * have to be renumbered by hand to keep the run unbroken.
     */
    public static final int IABTCF_PurposeConsents = 2131886080;
    public static final int IABTCF_TCString = 2131886081;
    public static final int IABTCF_gdprApplies = 2131886082;
    public static final int IABUSPrivacy_String = 2131886083;
    /**
     * The 14 MediaControlView_ ids run from 2131886084 to 2131886097. This one is entry 4 counting
     * from zero, so its value is 2131886080 + 4 = 2131886084. The capitalised prefix changes
     * nothing about how the constant behaves; it is an ordinary int like the lower-case names.
     */
    public static final int MediaControlView_ad_remaining_time = 2131886084;
    public static final int MediaControlView_ad_skip_wait_time = 2131886085;
    public static final int MediaControlView_ad_text = 2131886086;
    public static final int MediaControlView_audio_track_none_text = 2131886087;
    public static final int MediaControlView_audio_track_number_text = 2131886088;
    public static final int MediaControlView_audio_track_text = 2131886089;
    public static final int MediaControlView_custom_playback_speed_text = 2131886090;
    public static final int MediaControlView_playback_speed_normal = 2131886091;
    public static final int MediaControlView_playback_speed_text = 2131886092;
    public static final int MediaControlView_subtitle_off_text = 2131886093;
    public static final int MediaControlView_subtitle_track_number_and_lang_text = 2131886094;
    public static final int MediaControlView_subtitle_track_number_text = 2131886095;
    public static final int MediaControlView_time_placeholder = 2131886096;
    public static final int MediaControlView_video_quality_auto_text = 2131886097;
    /**
     * The 27 abc_ ids span 2131886098 to 2131886124. Shortcut-label names such as
     * abc_menu_ctrl_shortcut_label and abc_menu_shift_shortcut_label each have their own value.
     * Code should pick the field it needs by name rather than reach a neighbour by adding to an
     * id, because any insertion above would move every later value.
     */
    public static final int abc_action_bar_home_description = 2131886098;
    public static final int abc_action_bar_up_description = 2131886099;
    public static final int abc_action_menu_overflow_description = 2131886100;
    public static final int abc_action_mode_done = 2131886101;
    public static final int abc_activity_chooser_view_see_all = 2131886102;
    public static final int abc_activitychooserview_choose_application = 2131886103;
    public static final int abc_capital_off = 2131886104;
    public static final int abc_capital_on = 2131886105;
    public static final int abc_menu_alt_shortcut_label = 2131886106;
    public static final int abc_menu_ctrl_shortcut_label = 2131886107;
    public static final int abc_menu_delete_shortcut_label = 2131886108;
    public static final int abc_menu_enter_shortcut_label = 2131886109;
    public static final int abc_menu_function_shortcut_label = 2131886110;
    public static final int abc_menu_meta_shortcut_label = 2131886111;
    public static final int abc_menu_shift_shortcut_label = 2131886112;
    public static final int abc_menu_space_shortcut_label = 2131886113;
    public static final int abc_menu_sym_shortcut_label = 2131886114;
    public static final int abc_prepend_shortcut_label = 2131886115;
    public static final int abc_search_hint = 2131886116;
    public static final int abc_searchview_description_clear = 2131886117;
    public static final int abc_searchview_description_query = 2131886118;
    public static final int abc_searchview_description_search = 2131886119;
    public static final int abc_searchview_description_submit = 2131886120;
    public static final int abc_searchview_description_voice = 2131886121;
    public static final int abc_shareactionprovider_share_with = 2131886122;
    public static final int abc_shareactionprovider_share_with_application = 2131886123;
    public static final int abc_toolbar_collapse_description = 2131886124;
    /**
     * app_name is entry 45 counting from zero, so its value is 2131886080 + 45 = 2131886125. The
     * same formula gives any field's value from its position, which is a quick way to check that
     * an edited table still has no gap or duplicate.
     */
    public static final int app_name = 2131886125;
    public static final int appbar_scrolling_view_behavior = 2131886126;
    /**
     * Several fields from here on carry names of keys, client ids and URLs, such as cdb_url,
     * config_url, event_url and domain_id. Each still stores only an int, here 2131886127. The key
     * or address text is not in this class, and none of it can be recovered from the number.
     */
    public static final int appboy_prod_key = 2131886127;
    /**
     * banner_title_breaking_news (2131886128) and banner_title_developing_story (2131886129) are
     * adjacent. Choosing between the two banners has to name the intended field. Because they
     * differ by one, an off-by-one on an id would silently select the other title instead of
     * failing.
     */
    public static final int banner_title_breaking_news = 2131886128;
    public static final int banner_title_developing_story = 2131886129;
    public static final int bottom_sheet_behavior = 2131886130;
    /**
     * The four ccpa_ ids run from 2131886131 to 2131886134 in name order, so the button summary
     * comes before the button text, the context and the footer link. Their values reflect only
     * this ordering and say nothing about where each string appears on screen.
     */
    public static final int ccpa_do_not_sell_button_summary = 2131886131;
    public static final int ccpa_do_not_sell_button_text = 2131886132;
    public static final int ccpa_do_not_sell_context = 2131886133;
    public static final int ccpa_do_not_sell_footer_opt_out_link = 2131886134;
    public static final int cdb_url = 2131886135;
    /**
     * character_counter_content_description, the overflowed variant and character_counter_pattern
     * are three separate ids, 2131886136 to 2131886138. Because each is a constant expression,
     * Java accepts them as case labels in a switch. The same holds for every field here, which a
     * non-final or computed id would not allow.
     */
    public static final int character_counter_content_description = 2131886136;
    public static final int character_counter_overflowed_content_description = 2131886137;
    public static final int character_counter_pattern = 2131886138;
    public static final int chip_text = 2131886139;
    /**
     * chocolate_skip (2131886140) and chocolate_skip_in (2131886141) are two distinct ids. A
     * shared prefix never makes one an alias of the other, and renaming either changes only the
     * references, not the stored number.
     */
    public static final int chocolate_skip = 2131886140;
    public static final int chocolate_skip_in = 2131886141;
    public static final int clear_text_end_icon_content_description = 2131886142;
    public static final int close_button = 2131886143;
    /**
     * From here the listing stops being strictly alphabetical. This entry, 2131886144, comes
     * before the com_ entries that follow it even though its name sorts after them. Ordering by
     * value and ordering by name therefore disagree, so find a field by its name and never infer
     * its value from where the name would sort.
     */
    public static final int com_crashlytics_android_build_id = 2131886144;
    public static final int com_appboy_feed_connection_error_body = 2131886145;
    public static final int com_appboy_feed_connection_error_title = 2131886146;
    public static final int com_appboy_feed_empty = 2131886147;
    public static final int com_appboy_image_is_read_tag_key = 2131886148;
    public static final int com_appboy_image_lru_cache_image_url_key = 2131886149;
    public static final int com_appboy_image_resize_tag_key = 2131886150;
    public static final int com_appboy_inappmessage_close_content_description = 2131886151;
    public static final int com_appboy_inappmessage_icon_content_description = 2131886152;
    public static final int com_appboy_inappmessage_image_content_description = 2131886153;
    public static final int com_mopub_nativeads_sponsored_by = 2131886154;
    public static final int coming_up = 2131886155;
    /**
     * The common_ group starts at 2131886156 with common_cancel. The day-part names
     * common_day_afternoon, _evening, _morning and _night take 2131886159 to 2131886162 in name
     * order, not time-of-day order. Stepping through them by value visits afternoon first and
     * night last.
     */
    public static final int common_cancel = 2131886156;
    public static final int common_continue = 2131886157;
    public static final int common_data_retrieval_error_message = 2131886158;
    public static final int common_day_afternoon = 2131886159;
    public static final int common_day_evening = 2131886160;
    public static final int common_day_morning = 2131886161;
    public static final int common_day_night = 2131886162;
    public static final int common_done = 2131886163;
    public static final int common_edit = 2131886164;
    public static final int common_feed_unavailable_error_message = 2131886165;
    public static final int common_offline_heading = 2131886166;
    public static final int common_offline_instruction = 2131886167;
    public static final int common_offline_message = 2131886168;
    public static final int common_offline_retry_button = 2131886169;
    public static final int common_ok = 2131886170;
    public static final int common_retry = 2131886171;
    public static final int common_save = 2131886172;
    public static final int common_suggest_to_user = 2131886173;
    public static final int common_unsave = 2131886174;
    /**
     * common_google_play_services_unknown_issue sits after common_unsave instead of among the
     * earlier common_ names. Its value, 2131886175, is therefore one above common_unsave's
     * 2131886174, and any code assuming that value order matches name order gives the wrong answer
     * at this point.
     */
    public static final int common_google_play_services_unknown_issue = 2131886175;
    public static final int config_url = 2131886176;
    public static final int copy = 2131886177;
    public static final int copy_toast_msg = 2131886178;
    public static final int data_export_path = 2131886179;
    /**
     * The eight date_ ids, 2131886180 to 2131886187, name format patterns whose text is not in
     * this class. Nothing here fixes which pattern letters or separators a formatter receives.
     * Swapping two of these fields compiles cleanly, because every field has the same int type.
     */
    public static final int date_article_timestamp_format = 2131886180;
    public static final int date_long_timestamp_format = 2131886181;
    public static final int date_market_data_format = 2131886182;
    public static final int date_month_and_day_format = 2131886183;
    public static final int date_month_and_year_format = 2131886184;
    public static final int date_month_format = 2131886185;
    public static final int date_normal_date_format = 2131886186;
    public static final int date_year_format = 2131886187;
    public static final int default_notification_channel_name = 2131886188;
    public static final int default_web_client_id = 2131886189;
    public static final int domain_id = 2131886190;
    /**
     * The four err_ott_ ids (2131886191 to 2131886194) and the error_ group after them use
     * different prefixes, so a search for one prefix will not find the other. Apart from the
     * shared global run of values, the two groups have no common base.
     */
    public static final int err_ott_callback_failure = 2131886191;
    public static final int err_ott_empty_parameters = 2131886192;
    public static final int err_ott_geoloc_callback_failure = 2131886193;
    public static final int err_ott_invalid_language_code = 2131886194;
    /**
     * error_invalid_data (2131886195) through error_web_load_failed (2131886202) are in name
     * order, but the two entries after them are not. A caller testing whether an id lies in the
     * error_ range by comparing values would need to cover both stretches.
     */
    public static final int error_invalid_data = 2131886195;
    public static final int error_offline_check_connection_and_refresh = 2131886196;
    public static final int error_offline_continue_when_connection_available = 2131886197;
    public static final int error_offline_try_again_when_connection_available = 2131886198;
    public static final int error_offline_unable_to_load_content = 2131886199;
    public static final int error_please_reload = 2131886200;
    public static final int error_selection_required = 2131886201;
    public static final int error_web_load_failed = 2131886202;
    /**
     * error_icon_content_description (2131886203) and error_no_retry (2131886204) follow
     * error_web_load_failed instead of sorting earlier by name. This again shows that a value
     * reflects position in the listing, not the alphabetical place of the name.
     */
    public static final int error_icon_content_description = 2131886203;
    public static final int error_no_retry = 2131886204;
    public static final int event_url = 2131886205;
    /**
     * The 32 exo_ ids span 2131886206 to 2131886237. exo_track_surround,
     * exo_track_surround_5_point_1 and exo_track_surround_7_point_1 are three separate ids,
     * 2131886234 to 2131886236. A channel-layout lookup must map each case to its own field; it
     * cannot derive one from another.
     */
    public static final int exo_controls_fastforward_description = 2131886206;
    public static final int exo_controls_fullscreen_description = 2131886207;
    public static final int exo_controls_next_description = 2131886208;
    public static final int exo_controls_pause_description = 2131886209;
    public static final int exo_controls_play_description = 2131886210;
    public static final int exo_controls_previous_description = 2131886211;
    public static final int exo_controls_repeat_all_description = 2131886212;
    public static final int exo_controls_repeat_off_description = 2131886213;
    public static final int exo_controls_repeat_one_description = 2131886214;
    public static final int exo_controls_rewind_description = 2131886215;
    public static final int exo_controls_shuffle_description = 2131886216;
    public static final int exo_controls_stop_description = 2131886217;
    public static final int exo_download_completed = 2131886218;
    public static final int exo_download_description = 2131886219;
    public static final int exo_download_downloading = 2131886220;
    public static final int exo_download_failed = 2131886221;
    public static final int exo_download_notification_channel_name = 2131886222;
    public static final int exo_download_removing = 2131886223;
    public static final int exo_item_list = 2131886224;
    public static final int exo_track_bitrate = 2131886225;
    public static final int exo_track_mono = 2131886226;
    public static final int exo_track_resolution = 2131886227;
    public static final int exo_track_selection_auto = 2131886228;
    public static final int exo_track_selection_none = 2131886229;
    public static final int exo_track_selection_title_audio = 2131886230;
    public static final int exo_track_selection_title_text = 2131886231;
    public static final int exo_track_selection_title_video = 2131886232;
    public static final int exo_track_stereo = 2131886233;
    public static final int exo_track_surround = 2131886234;
    public static final int exo_track_surround_5_point_1 = 2131886235;
    public static final int exo_track_surround_7_point_1 = 2131886236;
    public static final int exo_track_unknown = 2131886237;
    public static final int expand_button_title = 2131886238;
    public static final int exposed_dropdown_menu_content_description = 2131886239;
    public static final int fab_transformation_scrim_behavior = 2131886240;
    public static final int fab_transformation_sheet_behavior = 2131886241;
    /**
     * The three fallback_menu_item_ ids run from 2131886242 to 2131886244. Renaming a field
     * changes every reference but not the number. Changing a number instead leaves
     * already-compiled readers holding the old value until they are rebuilt, because the constant
     * was copied into them.
     */
    public static final int fallback_menu_item_copy_link = 2131886242;
    public static final int fallback_menu_item_open_in_browser = 2131886243;
    public static final int fallback_menu_item_share_link = 2131886244;
    public static final int fcm_fallback_notification_channel_label = 2131886245;
    public static final int feeds_added_to_news_feed_message = 2131886246;
    public static final int feeds_advertisement_heading = 2131886247;
    /**
     * feeds_new_story_count_plural (2131886248) comes before feeds_new_story_count_singular
     * (2131886249) in name order. Each is an ordinary string id. No rule in this class picks
     * between them for a given count, so whatever chooses must name the field it wants.
     */
    public static final int feeds_new_story_count_plural = 2131886248;
    public static final int feeds_new_story_count_singular = 2131886249;
    public static final int feeds_news_feed_unavailable_message = 2131886250;
    public static final int formatting_full_date_format = 2131886251;
    public static final int formatting_full_time_format = 2131886252;
    public static final int gathering_news = 2131886253;
    public static final int gcm_defaultSenderId = 2131886254;
    /**
     * The five gdpr_prompt_ ids (2131886255 to 2131886259) cover the link, the message, both
     * buttons and the title in name order. As a result the no button's id (2131886257) comes
     * before the title's (2131886258), and the yes button's (2131886259) comes last.
     */
    public static final int gdpr_prompt_link = 2131886255;
    public static final int gdpr_prompt_message = 2131886256;
    public static final int gdpr_prompt_no_button = 2131886257;
    public static final int gdpr_prompt_title = 2131886258;
    public static final int gdpr_prompt_yes_button = 2131886259;
    /**
     * google_api_key, google_app_id, google_crash_reporting_api_key and google_storage_bucket are
     * resource ids like every other field. The int 2131886260 is not itself a key, so printing or
     * logging this field reveals only that number, not the text it stands for.
     */
    public static final int google_api_key = 2131886260;
    public static final int google_app_id = 2131886261;
    public static final int google_crash_reporting_api_key = 2131886262;
    public static final int google_storage_bucket = 2131886263;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886264;
    /**
     * The five home_ ids run from 2131886265 to 2131886269 in name order: footer, greeting,
     * header, more, then title. Code that fills a screen from them must name each field, because
     * the values carry no layout order.
     */
    public static final int home_footer_reutersnow = 2131886265;
    public static final int home_header_greeting = 2131886266;
    public static final int home_header_reutersnow = 2131886267;
    public static final int home_more = 2131886268;
    public static final int home_title = 2131886269;
    /**
     * html_bullet, html_color_format and html_color_format_bullet are three ids, 2131886270 to
     * 2131886272. Despite the shared html_color_format start, the bullet variant is its own entry;
     * it is not the base id plus some offset a caller could compute.
     */
    public static final int html_bullet = 2131886270;
    public static final int html_color_format = 2131886271;
    public static final int html_color_format_bullet = 2131886272;
    public static final int icon_content_description = 2131886273;
    public static final int item_view_role_description = 2131886274;
    public static final int key_caption_setting = 2131886275;
    /**
     * The eight country ids, 2131886276 to 2131886283, carry a market code in their names, and the
     * symbol group further down repeats these suffixes. For example,
     * markets_bonds_country_us10ytrr (2131886283) and markets_bonds_symbol_us10ytrr (2131886321)
     * are different ids that compile equally well if swapped.
     */
    public static final int markets_bonds_country_au10ytrr = 2131886276;
    public static final int markets_bonds_country_ca10ytrr = 2131886277;
    public static final int markets_bonds_country_de10ytrr = 2131886278;
    public static final int markets_bonds_country_es10ytrr = 2131886279;
    public static final int markets_bonds_country_gb10ytrr = 2131886280;
    public static final int markets_bonds_country_it10ytrr = 2131886281;
    public static final int markets_bonds_country_jp10ytxx = 2131886282;
    public static final int markets_bonds_country_us10ytrr = 2131886283;
    /**
     * Each list name, such as markets_bonds_key_indicators_list_america or
     * markets_bonds_key_rates_list_uk, is a single id for one string. How that string is split
     * into items, if at all, is not expressed here. The header ids 2131886284 and 2131886288 sit
     * between the lists only because of name order.
     */
    public static final int markets_bonds_key_indicators_header = 2131886284;
    public static final int markets_bonds_key_indicators_list_america = 2131886285;
    public static final int markets_bonds_key_indicators_list_germany = 2131886286;
    public static final int markets_bonds_key_indicators_list_japan = 2131886287;
    public static final int markets_bonds_key_rates_header = 2131886288;
    public static final int markets_bonds_key_rates_list_germany = 2131886289;
    public static final int markets_bonds_key_rates_list_india = 2131886290;
    public static final int markets_bonds_key_rates_list_japan = 2131886291;
    public static final int markets_bonds_key_rates_list_uk = 2131886292;
    public static final int markets_bonds_key_rates_list_us = 2131886293;
    /**
     * markets_bonds_libor_header (2131886294) and markets_bonds_libor_rates_header (2131886295)
     * are separate ids that differ by one word and one unit of value, so each caller must name the
     * header it means.
     */
    public static final int markets_bonds_libor_header = 2131886294;
    public static final int markets_bonds_libor_rates_header = 2131886295;
    /**
     * The 31 markets_bonds_symbol_ ids span 2131886296 to 2131886326 in string order, where the
     * character 1 sorts before 2. Maturity order is therefore not value order: de10ytrr is
     * 2131886296, de2ytrr 2131886297, de3mtrr 2131886298 and de5ytrr 2131886299.
     */
    public static final int markets_bonds_symbol_de10ytrr = 2131886296;
    public static final int markets_bonds_symbol_de2ytrr = 2131886297;
    public static final int markets_bonds_symbol_de3mtrr = 2131886298;
    public static final int markets_bonds_symbol_de5ytrr = 2131886299;
    public static final int markets_bonds_symbol_euribor3m = 2131886300;
    public static final int markets_bonds_symbol_gb10ytrr = 2131886301;
    public static final int markets_bonds_symbol_gb2ytrr = 2131886302;
    public static final int markets_bonds_symbol_gb30ytrr = 2131886303;
    public static final int markets_bonds_symbol_gb3mtrr = 2131886304;
    public static final int markets_bonds_symbol_gb5ytrr = 2131886305;
    public static final int markets_bonds_symbol_gbp3mfsr = 2131886306;
    public static final int markets_bonds_symbol_in10ytrr = 2131886307;
    public static final int markets_bonds_symbol_in1ytrr = 2131886308;
    public static final int markets_bonds_symbol_in30ytrr = 2131886309;
    public static final int markets_bonds_symbol_in3mtrr = 2131886310;
    public static final int markets_bonds_symbol_in5ytrr = 2131886311;
    public static final int markets_bonds_symbol_in6mtrr = 2131886312;
    public static final int markets_bonds_symbol_inramonmi1y = 2131886313;
    public static final int markets_bonds_symbol_inrond = 2131886314;
    public static final int markets_bonds_symbol_inrsmonmi5y = 2131886315;
    public static final int markets_bonds_symbol_jp10ytxx = 2131886316;
    public static final int markets_bonds_symbol_jp2ytxx = 2131886317;
    public static final int markets_bonds_symbol_jp3mtxx = 2131886318;
    public static final int markets_bonds_symbol_jp5ytxx = 2131886319;
    public static final int markets_bonds_symbol_jpy3mfsr = 2131886320;
    public static final int markets_bonds_symbol_us10ytrr = 2131886321;
    public static final int markets_bonds_symbol_us2ytrr = 2131886322;
    public static final int markets_bonds_symbol_us30ytrr = 2131886323;
    public static final int markets_bonds_symbol_us3mtrr = 2131886324;
    public static final int markets_bonds_symbol_us5ytrr = 2131886325;
    public static final int markets_bonds_symbol_usd3mfsr = 2131886326;
    public static final int markets_bonds_ten_year_yield_header = 2131886327;
    /**
     * The commodities headers and futures lists take 2131886328 to 2131886339. A header and its
     * list share no numeric link beyond being near each other, so a screen that pairs them must
     * pair the fields explicitly.
     */
    public static final int markets_commodities_agricultural_products_header = 2131886328;
    public static final int markets_commodities_commodities_futures_header = 2131886329;
    public static final int markets_commodities_commodities_futures_list_agriculture = 2131886330;
    public static final int markets_commodities_commodities_futures_list_energy = 2131886331;
    public static final int markets_commodities_commodities_futures_list_livestock = 2131886332;
    /**
     * markets_commodities_commodities_futures_list_metal (2131886333) and the _metals entry after
     * it (2131886334) are two distinct ids one apart. Code must name the intended one exactly,
     * since either compiles and neither is an alias.
     */
    public static final int markets_commodities_commodities_futures_list_metal = 2131886333;
    public static final int markets_commodities_commodities_futures_list_metals = 2131886334;
    public static final int markets_commodities_energy_header = 2131886335;
    public static final int markets_commodities_expiration_label = 2131886336;
    public static final int markets_commodities_key_benchmarks_header = 2131886337;
    public static final int markets_commodities_precious_metals_header = 2131886338;
    public static final int markets_commodities_rubber_header = 2131886339;
    /**
     * The 49 markets_commodities_symbol_ ids run from 2131886340 to 2131886388. Names such as lcc1
     * and lcc2, or lrcc1 and lrcc2, differ only in their last digit and so sit next to each other.
     * This adjacency says nothing about how the two relate beyond name order.
     */
    public static final int markets_commodities_symbol_1mwec1 = 2131886340;
    public static final int markets_commodities_symbol_badi = 2131886341;
    public static final int markets_commodities_symbol_bl2c1 = 2131886342;
    public static final int markets_commodities_symbol_cc1 = 2131886343;
    public static final int markets_commodities_symbol_ccc1 = 2131886344;
    public static final int markets_commodities_symbol_clc1 = 2131886345;
    public static final int markets_commodities_symbol_ctc1 = 2131886346;
    public static final int markets_commodities_symbol_dub1m = 2131886347;
    public static final int markets_commodities_symbol_fcc1 = 2131886348;
    public static final int markets_commodities_symbol_gcc1 = 2131886349;
    public static final int markets_commodities_symbol_hgc1 = 2131886350;
    public static final int markets_commodities_symbol_hoc1 = 2131886351;
    public static final int markets_commodities_symbol_jcoc1 = 2131886352;
    public static final int markets_commodities_symbol_jglc1 = 2131886353;
    public static final int markets_commodities_symbol_jkec1 = 2131886354;
    public static final int markets_commodities_symbol_kcc1 = 2131886355;
    public static final int markets_commodities_symbol_kwc1 = 2131886356;
    public static final int markets_commodities_symbol_lbc1 = 2131886357;
    public static final int markets_commodities_symbol_lcc1 = 2131886358;
    public static final int markets_commodities_symbol_lcc2 = 2131886359;
    public static final int markets_commodities_symbol_lcoc1 = 2131886360;
    public static final int markets_commodities_symbol_lgoc1 = 2131886361;
    public static final int markets_commodities_symbol_lhc1 = 2131886362;
    public static final int markets_commodities_symbol_lrcc1 = 2131886363;
    public static final int markets_commodities_symbol_lrcc2 = 2131886364;
    public static final int markets_commodities_symbol_lsuc1 = 2131886365;
    public static final int markets_commodities_symbol_mauc1 = 2131886366;
    public static final int markets_commodities_symbol_mccc1 = 2131886367;
    public static final int markets_commodities_symbol_mcgbc1 = 2131886368;
    public static final int markets_commodities_symbol_mcotc1 = 2131886369;
    public static final int markets_commodities_symbol_msvc1 = 2131886370;
    public static final int markets_commodities_symbol_ngc1 = 2131886371;
    public static final int markets_commodities_symbol_nglnmc1 = 2131886372;
    public static final int markets_commodities_symbol_nrsc1 = 2131886373;
    public static final int markets_commodities_symbol_nsbc1 = 2131886374;
    public static final int markets_commodities_symbol_rbc1 = 2131886375;
    public static final int markets_commodities_symbol_rsc1 = 2131886376;
    public static final int markets_commodities_symbol_sbc1 = 2131886377;
    public static final int markets_commodities_symbol_sc1 = 2131886378;
    public static final int markets_commodities_symbol_sfsc1 = 2131886379;
    public static final int markets_commodities_symbol_smc1 = 2131886380;
    public static final int markets_commodities_symbol_spgscitr = 2131886381;
    public static final int markets_commodities_symbol_trcci = 2131886382;
    public static final int markets_commodities_symbol_trccrb = 2131886383;
    public static final int markets_commodities_symbol_wc1 = 2131886384;
    public static final int markets_commodities_symbol_xag = 2131886385;
    public static final int markets_commodities_symbol_xau = 2131886386;
    public static final int markets_commodities_symbol_xpd = 2131886387;
    public static final int markets_commodities_symbol_xpt = 2131886388;
    /**
     * The 18 markets_commodities_futures_symbol_ ids (2131886389 to 2131886406) come after the
     * whole symbol group rather than sorting among it. Several share suffixes with that group:
     * markets_commodities_symbol_cc1 is 2131886343, while markets_commodities_futures_symbol_cc1
     * is 2131886389, 46 higher. A suffix alone therefore never identifies an id.
     */
    public static final int markets_commodities_futures_symbol_cc1 = 2131886389;
    public static final int markets_commodities_futures_symbol_clc1 = 2131886390;
    public static final int markets_commodities_futures_symbol_gcc1 = 2131886391;
    public static final int markets_commodities_futures_symbol_jasc1 = 2131886392;
    public static final int markets_commodities_futures_symbol_jauc1 = 2131886393;
    public static final int markets_commodities_futures_symbol_jcoc1 = 2131886394;
    public static final int markets_commodities_futures_symbol_jglc1 = 2131886395;
    public static final int markets_commodities_futures_symbol_jkcc1 = 2131886396;
    public static final int markets_commodities_futures_symbol_jkec1 = 2131886397;
    public static final int markets_commodities_futures_symbol_jpac1 = 2131886398;
    public static final int markets_commodities_futures_symbol_jplc1 = 2131886399;
    public static final int markets_commodities_futures_symbol_jrbc1 = 2131886400;
    public static final int markets_commodities_futures_symbol_jruc1 = 2131886401;
    public static final int markets_commodities_futures_symbol_kcc1 = 2131886402;
    public static final int markets_commodities_futures_symbol_plc1 = 2131886403;
    public static final int markets_commodities_futures_symbol_rbc1 = 2131886404;
    public static final int markets_commodities_futures_symbol_sc1 = 2131886405;
    public static final int markets_commodities_futures_symbol_trccrb = 2131886406;
    /**
     * The eight markets_common_ ids run from 2131886407 to 2131886414. markets_common_no_value
     * (2131886413) sits among the column headings only because of name order; its value carries no
     * meaning beyond its position.
     */
    public static final int markets_common_change_heading = 2131886407;
    public static final int markets_common_country_heading = 2131886408;
    public static final int markets_common_future_heading = 2131886409;
    public static final int markets_common_index_heading = 2131886410;
    public static final int markets_common_last_heading = 2131886411;
    public static final int markets_common_name_heading = 2131886412;
    public static final int markets_common_no_value = 2131886413;
    public static final int markets_common_yield_heading = 2131886414;
    public static final int markets_company_detail_info_heading = 2131886415;
    /**
     * markets_currencies_currency_ ids begin with aud at 2131886416. cny (2131886419) and rmb
     * (2131886430) are separate entries. popup (2131886429) falls among the currency codes by
     * name, so the codes are not one unbroken block of currencies.
     */
    public static final int markets_currencies_currency_aud = 2131886416;
    public static final int markets_currencies_currency_cad = 2131886417;
    public static final int markets_currencies_currency_chf = 2131886418;
    public static final int markets_currencies_currency_cny = 2131886419;
    public static final int markets_currencies_currency_dkk = 2131886420;
    public static final int markets_currencies_currency_eur = 2131886421;
    public static final int markets_currencies_currency_gbp = 2131886422;
    public static final int markets_currencies_currency_hkd = 2131886423;
    public static final int markets_currencies_currency_inr = 2131886424;
    public static final int markets_currencies_currency_jpy = 2131886425;
    public static final int markets_currencies_currency_mxn = 2131886426;
    public static final int markets_currencies_currency_nok = 2131886427;
    public static final int markets_currencies_currency_nzd = 2131886428;
    public static final int markets_currencies_currency_popup = 2131886429;
    public static final int markets_currencies_currency_rmb = 2131886430;
    public static final int markets_currencies_currency_rub = 2131886431;
    public static final int markets_currencies_currency_sek = 2131886432;
    public static final int markets_currencies_currency_sgd = 2131886433;
    public static final int markets_currencies_currency_thb = 2131886434;
    public static final int markets_currencies_currency_usd = 2131886435;
    /**
     * calculator_header (2131886436) follows usd instead of sorting before cad. As a result, a
     * range check from aud to usd by value, 2131886416 to 2131886435, covers every code plus popup
     * and rmb but stops just before this header and the two after it.
     */
    public static final int markets_currencies_currency_calculator_header = 2131886436;
    public static final int markets_currencies_currency_heading = 2131886437;
    public static final int markets_currencies_currency_pairs_header = 2131886438;
    public static final int markets_currencies_picker_title = 2131886439;
    public static final int markets_data_load_error = 2131886440;
    public static final int markets_graph_culture_name = 2131886441;
    public static final int markets_graph_show_24_hour_labels = 2131886442;
    /**
     * The 27 markets_quote_ ids span 2131886443 to 2131886469. The chart-range names sort as
     * five_day, five_year, one_day, one_year, three_month (2131886445 to 2131886449). A selector
     * that orders ranges by id value gets that name order, not shortest to longest.
     */
    public static final int markets_quote_added_to_watchlist_message = 2131886443;
    public static final int markets_quote_as_of_date_label = 2131886444;
    public static final int markets_quote_chart_five_day = 2131886445;
    public static final int markets_quote_chart_five_year = 2131886446;
    public static final int markets_quote_chart_one_day = 2131886447;
    public static final int markets_quote_chart_one_year = 2131886448;
    public static final int markets_quote_chart_three_month = 2131886449;
    public static final int markets_quote_dividend_heading = 2131886450;
    public static final int markets_quote_failed_to_load_quote = 2131886451;
    public static final int markets_quote_forward_pe_heading = 2131886452;
    public static final int markets_quote_loading_related_news = 2131886453;
    public static final int markets_quote_market_cap_heading = 2131886454;
    public static final int markets_quote_more_data = 2131886455;
    public static final int markets_quote_more_data_button = 2131886456;
    public static final int markets_quote_no_related_news_header = 2131886457;
    public static final int markets_quote_open_heading = 2131886458;
    public static final int markets_quote_previous_close_heading = 2131886459;
    public static final int markets_quote_related_news_header = 2131886460;
    public static final int markets_quote_removed_from_watchlist_message = 2131886461;
    public static final int markets_quote_shares_outstanding_heading = 2131886462;
    public static final int markets_quote_show_all_button = 2131886463;
    public static final int markets_quote_three_mo_avg_volume_heading = 2131886464;
    public static final int markets_quote_today_high_heading = 2131886465;
    public static final int markets_quote_today_low_heading = 2131886466;
    public static final int markets_quote_volume_heading = 2131886467;
    public static final int markets_quote_year_high_heading = 2131886468;
    public static final int markets_quote_year_low_heading = 2131886469;
    /**
     * markets_stocks_stock_futures_list_america (2131886471) and _americas (2131886472) differ by
     * one letter and one unit of value. The same pairing appears for stock indexes at 2131886477
     * and 2131886478, and both groups also hold an emea entry alongside a
     * europe_middle_east_africa entry.
     */
    public static final int markets_stocks_stock_futures_header = 2131886470;
    public static final int markets_stocks_stock_futures_list_america = 2131886471;
    public static final int markets_stocks_stock_futures_list_americas = 2131886472;
    public static final int markets_stocks_stock_futures_list_asia = 2131886473;
    public static final int markets_stocks_stock_futures_list_emea = 2131886474;
    public static final int markets_stocks_stock_futures_list_europe_middle_east_africa = 2131886475;
    public static final int markets_stocks_stock_indexes_header = 2131886476;
    public static final int markets_stocks_stock_indexes_list_america = 2131886477;
    public static final int markets_stocks_stock_indexes_list_americas = 2131886478;
    public static final int markets_stocks_stock_indexes_list_asia = 2131886479;
    public static final int markets_stocks_stock_indexes_list_emea = 2131886480;
    public static final int markets_stocks_stock_indexes_list_europe = 2131886481;
    public static final int markets_stocks_stock_indexes_list_europe_middle_east_africa = 2131886482;
    public static final int markets_stocks_stock_sector_header = 2131886483;
    /**
     * The 59 markets_stocks_symbol_ ids span 2131886484 to 2131886542. 1ymc1 comes first because
     * digits sort before letters. The ten trxfldglpu entries sit together at 2131886532 to
     * 2131886541 only because they share that prefix.
     */
    public static final int markets_stocks_symbol_1ymc1 = 2131886484;
    public static final int markets_stocks_symbol_aex = 2131886485;
    public static final int markets_stocks_symbol_aord = 2131886486;
    public static final int markets_stocks_symbol_bse100 = 2131886487;
    public static final int markets_stocks_symbol_bse500 = 2131886488;
    public static final int markets_stocks_symbol_bsesn = 2131886489;
    public static final int markets_stocks_symbol_bvsp = 2131886490;
    public static final int markets_stocks_symbol_chinextp = 2131886491;
    public static final int markets_stocks_symbol_csi300 = 2131886492;
    public static final int markets_stocks_symbol_dji = 2131886493;
    public static final int markets_stocks_symbol_esc1 = 2131886494;
    public static final int markets_stocks_symbol_fcec1 = 2131886495;
    public static final int markets_stocks_symbol_fchi = 2131886496;
    public static final int markets_stocks_symbol_fdxc1 = 2131886497;
    public static final int markets_stocks_symbol_ffic1 = 2131886498;
    public static final int markets_stocks_symbol_fteu3 = 2131886499;
    public static final int markets_stocks_symbol_ftmib = 2131886500;
    public static final int markets_stocks_symbol_ftse = 2131886501;
    public static final int markets_stocks_symbol_gdaxi = 2131886502;
    public static final int markets_stocks_symbol_gsptse = 2131886503;
    public static final int markets_stocks_symbol_hsi = 2131886504;
    public static final int markets_stocks_symbol_hsic1 = 2131886505;
    public static final int markets_stocks_symbol_ibex = 2131886506;
    public static final int markets_stocks_symbol_ixic = 2131886507;
    public static final int markets_stocks_symbol_jnic1 = 2131886508;
    public static final int markets_stocks_symbol_ks11 = 2131886509;
    public static final int markets_stocks_symbol_ks200 = 2131886510;
    public static final int markets_stocks_symbol_mcx = 2131886511;
    public static final int markets_stocks_symbol_mxx = 2131886512;
    public static final int markets_stocks_symbol_n225 = 2131886513;
    public static final int markets_stocks_symbol_nifc1 = 2131886514;
    public static final int markets_stocks_symbol_nifty100 = 2131886515;
    public static final int markets_stocks_symbol_nifty500 = 2131886516;
    public static final int markets_stocks_symbol_nqc1 = 2131886517;
    public static final int markets_stocks_symbol_nsei = 2131886518;
    public static final int markets_stocks_symbol_omxs30 = 2131886519;
    public static final int markets_stocks_symbol_rut = 2131886520;
    public static final int markets_stocks_symbol_sinc1 = 2131886521;
    public static final int markets_stocks_symbol_sptse = 2131886522;
    public static final int markets_stocks_symbol_spx = 2131886523;
    public static final int markets_stocks_symbol_ssec = 2131886524;
    public static final int markets_stocks_symbol_ssmi = 2131886525;
    public static final int markets_stocks_symbol_sti = 2131886526;
    public static final int markets_stocks_symbol_stoxx = 2131886527;
    public static final int markets_stocks_symbol_stoxx50 = 2131886528;
    public static final int markets_stocks_symbol_stxec1 = 2131886529;
    public static final int markets_stocks_symbol_szsc1 = 2131886530;
    public static final int markets_stocks_symbol_topx = 2131886531;
    public static final int markets_stocks_symbol_trxfldglpucom = 2131886532;
    public static final int markets_stocks_symbol_trxfldglpuene = 2131886533;
    public static final int markets_stocks_symbol_trxfldglpufin = 2131886534;
    public static final int markets_stocks_symbol_trxfldglpuhlc = 2131886535;
    public static final int markets_stocks_symbol_trxfldglpuind = 2131886536;
    public static final int markets_stocks_symbol_trxfldglpumat = 2131886537;
    public static final int markets_stocks_symbol_trxfldglpuncy = 2131886538;
    public static final int markets_stocks_symbol_trxfldglputec = 2131886539;
    public static final int markets_stocks_symbol_trxfldglpuutl = 2131886540;
    public static final int markets_stocks_symbol_trxfldglpuycy = 2131886541;
    public static final int markets_stocks_symbol_xu030 = 2131886542;
    public static final int markets_stocks_thomson_reuters_industry_header = 2131886543;
    /**
     * The eight markets_watchlist_ ids run from 2131886544 to 2131886551. The follow and unfollow
     * button labels are 2131886547 and 2131886551, four apart. A toggle between them must name
     * both fields and cannot step from one to the other by a fixed offset.
     */
    public static final int markets_watchlist_add_companies_button = 2131886544;
    public static final int markets_watchlist_empty_list_instruction = 2131886545;
    public static final int markets_watchlist_empty_list_message = 2131886546;
    public static final int markets_watchlist_follow_button = 2131886547;
    public static final int markets_watchlist_following_header = 2131886548;
    public static final int markets_watchlist_search_companies_heading = 2131886549;
    public static final int markets_watchlist_search_placeholder_text = 2131886550;
    public static final int markets_watchlist_unfollow_button = 2131886551;
    /**
     * material_slider_range_end (2131886552) comes before material_slider_range_start (2131886553)
     * because end sorts before start. Value order here is the reverse of the order in which a
     * range is usually read.
     */
    public static final int material_slider_range_end = 2131886552;
    public static final int material_slider_range_start = 2131886553;
    /**
     * The 22 mcv2_ ids run from 2131886554 to 2131886575, covering button descriptions,
     * unknown-title texts and the playback error text. Their order is purely by name, so the play
     * and pause descriptions (2131886568 and 2131886567) are adjacent but reversed.
     */
    public static final int mcv2_back_button_desc = 2131886554;
    public static final int mcv2_cc_is_off = 2131886555;
    public static final int mcv2_cc_is_on = 2131886556;
    public static final int mcv2_error_dialog_button = 2131886557;
    public static final int mcv2_ffwd_button_desc = 2131886558;
    public static final int mcv2_full_screen_button_desc = 2131886559;
    public static final int mcv2_launch_button_desc = 2131886560;
    public static final int mcv2_music_artist_unknown_text = 2131886561;
    public static final int mcv2_music_title_unknown_text = 2131886562;
    public static final int mcv2_next_button_desc = 2131886563;
    public static final int mcv2_non_music_title_unknown_text = 2131886564;
    public static final int mcv2_overflow_left_button_desc = 2131886565;
    public static final int mcv2_overflow_right_button_desc = 2131886566;
    public static final int mcv2_pause_button_desc = 2131886567;
    public static final int mcv2_play_button_desc = 2131886568;
    public static final int mcv2_playback_error_text = 2131886569;
    public static final int mcv2_previous_button_desc = 2131886570;
    public static final int mcv2_replay_button_desc = 2131886571;
    public static final int mcv2_rewind_button_desc = 2131886572;
    public static final int mcv2_seek_bar_desc = 2131886573;
    public static final int mcv2_settings_button_desc = 2131886574;
    public static final int mcv2_video_quality_button_desc = 2131886575;
    public static final int media_player_more_info = 2131886576;
    public static final int media_player_next_story = 2131886577;
    public static final int media_player_play_pause = 2131886578;
    public static final int media_player_previous_story = 2131886579;
    public static final int media_player_story_first_aired = 2131886580;
    /**
     * The 35 mtrl_ ids span 2131886581 to 2131886615, and the picker entries take 2131886585
     * onward. Paired names such as mtrl_picker_text_input_date_range_start_hint and _end_hint are
     * listed end first, 2131886607 then 2131886608, again following name order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886581;
    public static final int mtrl_chip_close_icon_content_description = 2131886582;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886583;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886584;
    public static final int mtrl_picker_a11y_next_month = 2131886585;
    public static final int mtrl_picker_a11y_prev_month = 2131886586;
    public static final int mtrl_picker_announce_current_selection = 2131886587;
    public static final int mtrl_picker_cancel = 2131886588;
    public static final int mtrl_picker_confirm = 2131886589;
    public static final int mtrl_picker_date_header_selected = 2131886590;
    public static final int mtrl_picker_date_header_title = 2131886591;
    public static final int mtrl_picker_date_header_unselected = 2131886592;
    public static final int mtrl_picker_day_of_week_column_header = 2131886593;
    public static final int mtrl_picker_invalid_format = 2131886594;
    public static final int mtrl_picker_invalid_format_example = 2131886595;
    public static final int mtrl_picker_invalid_format_use = 2131886596;
    public static final int mtrl_picker_invalid_range = 2131886597;
    public static final int mtrl_picker_navigate_to_year_description = 2131886598;
    public static final int mtrl_picker_out_of_range = 2131886599;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886600;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886601;
    public static final int mtrl_picker_range_header_selected = 2131886602;
    public static final int mtrl_picker_range_header_title = 2131886603;
    public static final int mtrl_picker_range_header_unselected = 2131886604;
    public static final int mtrl_picker_save = 2131886605;
    public static final int mtrl_picker_text_input_date_hint = 2131886606;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886607;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886608;
    public static final int mtrl_picker_text_input_day_abbr = 2131886609;
    public static final int mtrl_picker_text_input_month_abbr = 2131886610;
    public static final int mtrl_picker_text_input_year_abbr = 2131886611;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886612;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886613;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886614;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886615;
    public static final int not_set = 2131886616;
    /**
     * offline_notification_text (2131886617) precedes offline_notification_title (2131886618), and
     * the five offline_opt_in_ ids follow from 2131886619 to 2131886623. Confirm and decline sit
     * two apart, so code must name each field.
     */
    public static final int offline_notification_text = 2131886617;
    public static final int offline_notification_title = 2131886618;
    public static final int offline_opt_in_confirm = 2131886619;
    public static final int offline_opt_in_confirmation = 2131886620;
    public static final int offline_opt_in_decline = 2131886621;
    public static final int offline_opt_in_message = 2131886622;
    public static final int offline_opt_in_title = 2131886623;
    /**
     * The 12 onboarding_ ids run from 2131886624 to 2131886635. The four intro texts are
     * consecutive, so intro n has the value 2131886629 + n: intro1 is 2131886630 and intro4 is
     * 2131886633. That arithmetic holds only while no field is inserted among them.
     */
    public static final int onboarding_build_my_feed_button = 2131886624;
    public static final int onboarding_creating_feed_message = 2131886625;
    public static final int onboarding_edition_label = 2131886626;
    public static final int onboarding_editions_description = 2131886627;
    public static final int onboarding_editions_title = 2131886628;
    public static final int onboarding_get_started_button = 2131886629;
    public static final int onboarding_intro1_text = 2131886630;
    public static final int onboarding_intro2_text = 2131886631;
    public static final int onboarding_intro3_text = 2131886632;
    public static final int onboarding_intro4_text = 2131886633;
    public static final int onboarding_news_question_info_text = 2131886634;
    public static final int onboarding_news_question_text = 2131886635;
    /**
     * The 30 ot_ ids span 2131886636 to 2131886665. Mixed-case names such as
     * ot_vd_LIPurposes_consent_title and ot_vd_SpFeature_consent_title must be written with
     * exactly that capitalisation, because Java identifiers are case-sensitive.
     */
    public static final int ot_all_consent_allowed = 2131886636;
    public static final int ot_allow_all = 2131886637;
    public static final int ot_always_active = 2131886638;
    public static final int ot_confirm_my_choices = 2131886639;
    public static final int ot_cookie_settings = 2131886640;
    public static final int ot_download_sdk_data = 2131886641;
    public static final int ot_filled_bullet = 2131886642;
    public static final int ot_hint_search_vendor = 2131886643;
    public static final int ot_legitimate_interest = 2131886644;
    public static final int ot_manage_cookies_preferences = 2131886645;
    public static final int ot_powered_by_one_trust = 2131886646;
    public static final int ot_privacy_preference_center = 2131886647;
    public static final int ot_sdk_filter_message = 2131886648;
    public static final int ot_search = 2131886649;
    public static final int ot_str_reject_all = 2131886650;
    public static final int ot_title_consent = 2131886651;
    public static final int ot_title_leg_interest = 2131886652;
    public static final int ot_title_vendor_details = 2131886653;
    public static final int ot_title_vendor_list = 2131886654;
    public static final int ot_vd_LIPurposes_consent_title = 2131886655;
    public static final int ot_vd_LI_title = 2131886656;
    public static final int ot_vd_SpFeature_consent_title = 2131886657;
    public static final int ot_vd_SpPurposes_consent_title = 2131886658;
    public static final int ot_vd_consent_title = 2131886659;
    public static final int ot_vd_feature_consent_title = 2131886660;
    public static final int ot_vd_purposes_consent_title = 2131886661;
    public static final int ot_vendor_detail_privacy_notice = 2131886662;
    public static final int ot_vendors_list = 2131886663;
    public static final int ot_vendors_name = 2131886664;
    public static final int ot_view_privacy_notice = 2131886665;
    public static final int password_toggle_content_description = 2131886666;
    /**
     * The four path_password_ ids, 2131886667 to 2131886670, are string ids like the rest.
     * Whatever text they name is not stored here, and the ints say nothing about its content or
     * length.
     */
    public static final int path_password_eye = 2131886667;
    public static final int path_password_eye_mask_strike_through = 2131886668;
    public static final int path_password_eye_mask_visible = 2131886669;
    public static final int path_password_strike_through = 2131886670;
    public static final int pause_button_content_description = 2131886671;
    public static final int play_button_content_description = 2131886672;
    /**
     * pref_ names hold ids of strings, not the strings themselves. Persisting one of these ints in
     * place of the text it names would tie saved data to a number that moves whenever the listing
     * above it is renumbered. The key text, wherever it lives, stays the same.
     */
    public static final int pref_duration = 2131886673;
    public static final int pref_json_path_summary = 2131886674;
    public static final int pref_key_autoplay = 2131886675;
    /**
     * pref_key_contac_us (2131886676) and pref_key_contact_support (2131886677) are two separate
     * ids. Both names must be written exactly as declared, because a reference to a name not in
     * this class fails at compile time.
     */
    public static final int pref_key_contac_us = 2131886676;
    public static final int pref_key_contact_support = 2131886677;
    public static final int pref_key_copy_right = 2131886678;
    public static final int pref_key_debug_analytics = 2131886679;
    public static final int pref_key_debug_options = 2131886680;
    public static final int pref_key_default_watchlist_loaded = 2131886681;
    public static final int pref_key_dev_options_enabled = 2131886682;
    public static final int pref_key_device_id = 2131886683;
    public static final int pref_key_do_not_sell = 2131886684;
    public static final int pref_key_dump_feeds = 2131886685;
    public static final int pref_key_edition = 2131886686;
    public static final int pref_key_in_app_modal_with_image = 2131886687;
    public static final int pref_key_json_path = 2131886688;
    public static final int pref_key_location_eea = 2131886689;
    public static final int pref_key_mock_config_data = 2131886690;
    public static final int pref_key_mock_data = 2131886691;
    public static final int pref_key_night_mode = 2131886692;
    public static final int pref_key_onboarding_completed = 2131886693;
    public static final int pref_key_open_source = 2131886694;
    public static final int pref_key_personalized_ads_allowed = 2131886695;
    public static final int pref_key_privacy_policy = 2131886696;
    public static final int pref_key_program_duration = 2131886697;
    public static final int pref_key_push_article = 2131886698;
    public static final int pref_key_push_breaking_news_deeplink = 2131886699;
    public static final int pref_key_push_breaking_news_external_link = 2131886700;
    public static final int pref_key_push_breaking_news_no_link = 2131886701;
    public static final int pref_key_push_custom = 2131886702;
    public static final int pref_key_push_enabled = 2131886703;
    public static final int pref_key_push_external_link_1 = 2131886704;
    public static final int pref_key_push_external_link_2 = 2131886705;
    public static final int pref_key_push_feed_news = 2131886706;
    public static final int pref_key_push_feeds = 2131886707;
    public static final int pref_key_push_markets = 2131886708;
    public static final int pref_key_push_profile = 2131886709;
    public static final int pref_key_push_reuters_now = 2131886710;
    public static final int pref_key_push_search = 2131886711;
    public static final int pref_key_push_web_article = 2131886712;
    public static final int pref_key_push_web_article_tr_news = 2131886713;
    public static final int pref_key_qa_ads = 2131886714;
    public static final int pref_key_read_offline = 2131886715;
    public static final int pref_key_request_personal_data = 2131886716;
    public static final int pref_key_reset_app = 2131886717;
    public static final int pref_key_sell_data = 2131886718;
    public static final int pref_key_terms_of_use = 2131886719;
    public static final int pref_key_text_only_feed = 2131886720;
    public static final int pref_location = 2131886721;
    public static final int pref_mock_data_summary = 2131886722;
    public static final int preference_copied = 2131886723;
    /**
     * The profile_ group starts at 2131886724 with profile_debug_crash_test. The autoplay off, on
     * and wifi ids are consecutive at 2131886734 to 2131886736, and the four feed-style variants
     * take 2131886741 to 2131886744, each in name order.
     */
    public static final int profile_debug_crash_test = 2131886724;
    public static final int profile_debug_switch_qa_ads = 2131886725;
    public static final int profile_debug_title = 2131886726;
    public static final int profile_feeds_follow_more_button = 2131886727;
    public static final int profile_feeds_rearrange_message = 2131886728;
    public static final int profile_my_feeds = 2131886729;
    public static final int profile_my_feeds_no_feeds_selected = 2131886730;
    public static final int profile_my_markets = 2131886731;
    public static final int profile_my_markets_no_markets_selected = 2131886732;
    public static final int profile_my_reuters = 2131886733;
    public static final int profile_settings_autoplay_off = 2131886734;
    public static final int profile_settings_autoplay_on = 2131886735;
    public static final int profile_settings_autoplay_wifi = 2131886736;
    public static final int profile_settings_background_audio = 2131886737;
    public static final int profile_settings_debug_options = 2131886738;
    public static final int profile_settings_edition = 2131886739;
    public static final int profile_settings_feed_style = 2131886740;
    public static final int profile_settings_feed_style_compact = 2131886741;
    public static final int profile_settings_feed_style_default = 2131886742;
    public static final int profile_settings_feed_style_headlines = 2131886743;
    public static final int profile_settings_feed_style_text_only = 2131886744;
    public static final int profile_settings_heading = 2131886745;
    public static final int profile_settings_mock_data = 2131886746;
    public static final int profile_settings_night_mode = 2131886747;
    public static final int profile_settings_read_offline = 2131886748;
    public static final int profile_settings_text_only_layout = 2131886749;
    public static final int profile_settings_text_size = 2131886750;
    public static final int profile_settings_text_size_hed = 2131886751;
    public static final int profile_settings_text_size_lede = 2131886752;
    public static final int profile_settings_text_size_reset = 2131886753;
    public static final int profile_settings_video_autoplay = 2131886754;
    /**
     * profile_support_allowPersonalizedAds (2131886755) and profile_support_requestPersonalData
     * (2131886777) mix capitals into their names. They are matched case-sensitively like any
     * identifier, and their values follow the same plus-one rule as every other field.
     */
    public static final int profile_support_allowPersonalizedAds = 2131886755;
    public static final int profile_support_contact = 2131886756;
    /**
     * The 15 profile_support_contactus_ ids run from 2131886757 to 2131886771. Each label, from
     * app_version to wwan, is its own entry, so adding a new row of contact details means adding a
     * new field rather than reusing an existing id.
     */
    public static final int profile_support_contactus_app_version = 2131886757;
    public static final int profile_support_contactus_connection_type = 2131886758;
    public static final int profile_support_contactus_device_model = 2131886759;
    public static final int profile_support_contactus_device_os = 2131886760;
    public static final int profile_support_contactus_devicelocale = 2131886761;
    public static final int profile_support_contactus_edition = 2131886762;
    public static final int profile_support_contactus_email = 2131886763;
    public static final int profile_support_contactus_emailsendfailure = 2131886764;
    public static final int profile_support_contactus_langlocale = 2131886765;
    public static final int profile_support_contactus_network_carrier = 2131886766;
    public static final int profile_support_contactus_noemail = 2131886767;
    public static final int profile_support_contactus_privacy_url = 2131886768;
    public static final int profile_support_contactus_unknown = 2131886769;
    public static final int profile_support_contactus_wifi = 2131886770;
    public static final int profile_support_contactus_wwan = 2131886771;
    public static final int profile_support_copyright = 2131886772;
    public static final int profile_support_copyright_url = 2131886773;
    public static final int profile_support_feedback = 2131886774;
    public static final int profile_support_opensource = 2131886775;
    public static final int profile_support_privacy = 2131886776;
    public static final int profile_support_requestPersonalData = 2131886777;
    public static final int profile_support_reset = 2131886778;
    /**
     * The reset entries are not in name order. reset_all_alert (2131886779) and the two
     * reset_watchlist_message and reset_button entries (2131886780 and 2131886781) come before
     * reset_all (2131886782). profile_support_reset_confirm (2131886787) then follows
     * reset_watchlist.
     */
    public static final int profile_support_reset_reset_all_alert = 2131886779;
    public static final int profile_support_reset_reset_watchlist_message = 2131886780;
    public static final int profile_support_reset_reset_watchlist_reset_button = 2131886781;
    public static final int profile_support_reset_reset_all = 2131886782;
    public static final int profile_support_reset_reset_button = 2131886783;
    public static final int profile_support_reset_reset_feed = 2131886784;
    public static final int profile_support_reset_reset_feed_alert = 2131886785;
    public static final int profile_support_reset_reset_watchlist = 2131886786;
    public static final int profile_support_reset_confirm = 2131886787;
    public static final int profile_support_tos = 2131886788;
    public static final int profile_support_tos_url = 2131886789;
    /**
     * profile_support_and_legal (2131886790) follows profile_support_tos_url instead of sorting
     * earlier. Its value therefore sits above every other profile_support_ id, though its name
     * would sort near the start of them.
     */
    public static final int profile_support_and_legal = 2131886790;
    public static final int project_id = 2131886791;
    public static final int push_notification_message = 2131886792;
    public static final int push_notification_title = 2131886793;
    public static final int retry_error = 2131886794;
    public static final int retry_sign_in_error = 2131886795;
    /**
     * The six duration ids that follow, 2131886796 to 2131886801, are in name order, not duration
     * order. Five minutes (2131886797) lies above fifteen (2131886796), and twenty (2131886801)
     * lies above thirty (2131886799). A duration picker must therefore map each length to its
     * field explicitly.
     */
    public static final int reuters_now_duration_fifteen_minute = 2131886796;
    public static final int reuters_now_duration_five_minute = 2131886797;
    public static final int reuters_now_duration_ten_minute = 2131886798;
    public static final int reuters_now_duration_thirty_minute = 2131886799;
    public static final int reuters_now_duration_twenty_five_minute = 2131886800;
    public static final int reuters_now_duration_twenty_minute = 2131886801;
    public static final int reuters_now_offline_button = 2131886802;
    public static final int reuters_now_program_length = 2131886803;
    public static final int reuters_now_refresh_button = 2131886804;
    public static final int s1 = 2131886805;
    public static final int s2 = 2131886806;
    public static final int s3 = 2131886807;
    public static final int s4 = 2131886808;
    public static final int s5 = 2131886809;
    public static final int s6 = 2131886810;
    public static final int s7 = 2131886811;
    public static final int save_choices_ot = 2131886812;
    /**
     * The five saved_list_ ids run from 2131886813 to 2131886817. The removed and saved messages
     * are adjacent, so a save toggle that picks one by adding to the other would hand back the
     * wrong text after any insertion between them.
     */
    public static final int saved_list_add_to_saved_list_button = 2131886813;
    public static final int saved_list_default_message = 2131886814;
    public static final int saved_list_default_title = 2131886815;
    public static final int saved_list_removed_message = 2131886816;
    public static final int saved_list_saved_message = 2131886817;
    /**
     * search_default_search_message through search_searchbar_placeholder (2131886818 to
     * 2131886821) are in name order. search_menu_title (2131886822) follows them, though by name
     * it would sort before search_no_results_message.
     */
    public static final int search_default_search_message = 2131886818;
    public static final int search_feeds_searchbar_placeholder = 2131886819;
    public static final int search_no_results_message = 2131886820;
    public static final int search_searchbar_placeholder = 2131886821;
    public static final int search_menu_title = 2131886822;
    public static final int share = 2131886823;
    public static final int share_error = 2131886824;
    /**
     * shared_preferences is an ordinary string id (2131886825) despite its name. Nothing in this
     * class opens, names or reads any storage; it only supplies this number.
     */
    public static final int shared_preferences = 2131886825;
    public static final int sharing_email_disclaimer = 2131886826;
    public static final int sharing_email_header = 2131886827;
    public static final int sharing_email_subject = 2131886828;
    public static final int sharing_open_in_browser = 2131886829;
    public static final int sharing_share_label = 2131886830;
    public static final int skip_to_next_item_button_content_description = 2131886831;
    public static final int skip_to_previous_item_button_content_description = 2131886832;
    public static final int status_bar_notification_info_overflow = 2131886833;
    public static final int str_tv_back_ot = 2131886834;
    public static final int summary_collapsed_preference_list = 2131886835;
    public static final int tap_to_sound = 2131886836;
    /**
     * The time_ group has three hour forms (2131886838 to 2131886840) and one shortened plural
     * each for minutes (2131886842) and seconds (2131886844). time_just_now and
     * time_quiet_mode_format sit between them only because of name order.
     */
    public static final int time_format = 2131886837;
    public static final int time_hours_plural_shortened = 2131886838;
    public static final int time_hours_singular = 2131886839;
    public static final int time_hours_singular_shortened = 2131886840;
    public static final int time_just_now = 2131886841;
    public static final int time_minutes_plural_shortened = 2131886842;
    public static final int time_quiet_mode_format = 2131886843;
    public static final int time_seconds_plural_shortened = 2131886844;
    public static final int upgrade_action = 2131886845;
    public static final int upgrade_message = 2131886846;
    public static final int upgrade_title = 2131886847;
    public static final int url_feedback = 2131886848;
    public static final int url_reuters = 2131886849;
    /**
     * The 11 utility_relative_date_ ids span 2131886850 to 2131886860 in name order: day, days,
     * hour, hours, minute, minutes, month, months, seconds, year, years. Value order is therefore
     * not unit size, and seconds_ago appears only in the plural form.
     */
    public static final int utility_relative_date_day_ago = 2131886850;
    public static final int utility_relative_date_days_ago = 2131886851;
    public static final int utility_relative_date_hour_ago = 2131886852;
    public static final int utility_relative_date_hours_ago = 2131886853;
    public static final int utility_relative_date_minute_ago = 2131886854;
    public static final int utility_relative_date_minutes_ago = 2131886855;
    public static final int utility_relative_date_month_ago = 2131886856;
    public static final int utility_relative_date_months_ago = 2131886857;
    public static final int utility_relative_date_seconds_ago = 2131886858;
    public static final int utility_relative_date_year_ago = 2131886859;
    public static final int utility_relative_date_years_ago = 2131886860;
    /**
     * v7_preference_off (2131886861) comes before v7_preference_on (2131886862). A
     * boolean-to-label mapping must name both fields rather than add a true or false offset to one
     * of them.
     */
    public static final int v7_preference_off = 2131886861;
    public static final int v7_preference_on = 2131886862;
    public static final int widget_app_not_opened = 2131886863;
    public static final int widget_not_connected = 2131886864;
    /**
     * This is the last and highest id: 2131886080 + 785 = 2131886865. Counting from the first
     * field, that makes 786 entries. The next value in the unbroken run would be 2131886866, which
     * is still far below the int limit of 2147483647.
     */
    public static final int work_in_progress = 2131886865;

    /**
     * Private and empty, so no code outside the class can create an instance, and the class holds
     * no instance state anyway. Reading a constant such as work_in_progress never runs this
     * constructor. It does not even start class initialisation, because Java inlines compile-time
     * constant fields into the reading class.
     */
    private R$string() {
    }
}
