/*
 * Lists the app's layout resource IDs as int constants, the form that Android's setContentView and
 * LayoutInflater.inflate take. Each value packs package byte 0x7f, layout type byte 0x03 and a
 * 16-bit entry index. Unlike the color IDs, these indices rise by exactly one from 0x0000 to
 * 0x00f1 in the order the fields are listed, giving 242 layouts. Because the fields are
 * compile-time constants, classes that read them hold copies of the numbers and must be rebuilt if
 * a value changes here.
 */
package com.obmero.babyshow;

/**
 * Only the type byte keeps these apart from other resource kinds. about_layout is 0x7f030000,
 * fade_in among the anim IDs is 0x7f040000 and dateTextColor is 0x7f080000, all with entry 0, so
 * an ID taken from the wrong class names a different kind of resource.
 */
public final class R$layout {
        /**
         * about_layout at entry 0 and about_viewpage_layout at entry 1 are separate IDs. Each
         * names its own layout entry, and neither stands in for the other.
         */
        public static final int about_layout = 0x7f030000;
        public static final int about_viewpage_layout = 0x7f030001;
        public static final int account = 0x7f030002;
        public static final int act_detail = 0x7f030003;
        public static final int act_item = 0x7f030004;
        public static final int act_layout = 0x7f030005;
        public static final int act_official_layout = 0x7f030006;
        public static final int act_topic_layout = 0x7f030007;
        public static final int act_user_layout = 0x7f030008;
        public static final int act_webview = 0x7f030009;
        public static final int ad_layout = 0x7f03000a;
        public static final int add_baby_item = 0x7f03000b;
        public static final int add_baby_layout = 0x7f03000c;
        public static final int add_babystatus_layout = 0x7f03000d;
        /**
         * add_event through add_topic hold 0x0e, 0x0f, 0x10 and 0x11. The index simply counts on
         * from 15 to 16 across the hex digit boundary.
         */
        public static final int add_event = 0x7f03000e;
        public static final int add_memorabilia = 0x7f03000f;
        public static final int add_note = 0x7f030010;
        public static final int add_topic = 0x7f030011;
        public static final int address_item = 0x7f030012;
        public static final int album_setting_layout = 0x7f030013;
        public static final int app_layout = 0x7f030014;
        public static final int audio_attachment_detail = 0x7f030015;
        public static final int audio_detail = 0x7f030016;
        public static final int audio_record = 0x7f030017;
        public static final int baby_item = 0x7f030018;
        public static final int baby_layout = 0x7f030019;
        public static final int baby_name_item = 0x7f03001a;
        public static final int baby_status_item = 0x7f03001b;
        public static final int baby_status_list_layout = 0x7f03001c;
        /**
         * babyshow_install is entry 0x1d, that is 29, the thirtieth layout in the list since
         * counting starts at 0.
         */
        public static final int babyshow_install = 0x7f03001d;
        public static final int back_task_layout = 0x7f03001e;
        public static final int back_task_list_item = 0x7f03001f;
        public static final int body_detail = 0x7f030020;
        public static final int calendar_activity = 0x7f030021;
        public static final int camera_setting_layout = 0x7f030022;
        public static final int capture_video = 0x7f030023;
        public static final int choose_baby_item = 0x7f030024;
        public static final int choosed_tag_item = 0x7f030025;
        public static final int city = 0x7f030026;
        public static final int city_item = 0x7f030027;
        public static final int clean_data_layout = 0x7f030028;
        public static final int cloud_sync_manager_layout = 0x7f030029;
        public static final int comment = 0x7f03002a;
        public static final int comment_item = 0x7f03002b;
        /**
         * comment_list_layout at 0x2c and comment_list_layout_bk at 0x2d are two distinct IDs, so
         * code must name the one it wants explicitly.
         */
        public static final int comment_list_layout = 0x7f03002c;
        public static final int comment_list_layout_bk = 0x7f03002d;
        public static final int complete_baby_info = 0x7f03002e;
        public static final int complete_user_info = 0x7f03002f;
        public static final int contact_item = 0x7f030030;
        public static final int content_flow = 0x7f030031;
        public static final int content_flow_item = 0x7f030032;
        public static final int daily_selected_layout = 0x7f030033;
        public static final int date_list_item = 0x7f030034;
        public static final int detail_menu = 0x7f030035;
        public static final int edit_photo = 0x7f030036;
        public static final int editor_host_page = 0x7f030037;
        public static final int emotion_page_grid = 0x7f030038;
        public static final int emotion_page_grid_item = 0x7f030039;
        public static final int essay_host_page = 0x7f03003a;
        public static final int eula = 0x7f03003b;
        /**
         * event_item at 0x3c and event_item_current at 0x3d form a pair of neighbouring IDs.
         * grow_detail_item and grow_detail_item_current repeat the pattern at 0x48 and 0x49.
         */
        public static final int event_item = 0x7f03003c;
        public static final int event_item_current = 0x7f03003d;
        public static final int events = 0x7f03003e;
        public static final int expire_notice_dialog = 0x7f03003f;
        public static final int fdq_layout = 0x7f030040;
        public static final int fdq_setting_layout = 0x7f030041;
        public static final int find_pwd_layout = 0x7f030042;
        public static final int follow_item = 0x7f030043;
        public static final int follower = 0x7f030044;
        public static final int following = 0x7f030045;
        public static final int forum_comment = 0x7f030046;
        public static final int friendly_notice_dialog = 0x7f030047;
        public static final int grow_detail_item = 0x7f030048;
        public static final int grow_detail_item_current = 0x7f030049;
        public static final int guide_users = 0x7f03004a;
        public static final int guide_users_item = 0x7f03004b;
        public static final int guide_viewpage_layout = 0x7f03004c;
        /**
         * home_menu_page at 0x4d and home_menu_page_2 at 0x4e are separate layouts. Choosing
         * between them means passing a different ID, not a variant of one.
         */
        public static final int home_menu_page = 0x7f03004d;
        public static final int home_menu_page_2 = 0x7f03004e;
        public static final int host_page = 0x7f03004f;
        public static final int hot_essay_layout = 0x7f030050;
        public static final int hot_topic_layout = 0x7f030051;
        public static final int image_crop = 0x7f030052;
        public static final int image_detail_view = 0x7f030053;
        public static final int image_flipper = 0x7f030054;
        public static final int image_glorify = 0x7f030055;
        public static final int image_glorify_start = 0x7f030056;
        public static final int image_page_item_view = 0x7f030057;
        public static final int image_preview_item = 0x7f030058;
        public static final int import_photo_from_space = 0x7f030059;
        public static final int import_photo_from_space_item = 0x7f03005a;
        public static final int input_profile_v2 = 0x7f03005b;
        public static final int invite_friends = 0x7f03005c;
        public static final int loading_page = 0x7f03005d;
        public static final int location_list_layout = 0x7f03005e;
        public static final int login_v2 = 0x7f03005f;
        public static final int map_attachment_detail = 0x7f030060;
        public static final int map_detail = 0x7f030061;
        public static final int member_item = 0x7f030062;
        public static final int member_layout = 0x7f030063;
        public static final int memorabilia = 0x7f030064;
        public static final int mige_subject = 0x7f030065;
        public static final int migebaby_single_post_item = 0x7f030066;
        public static final int more = 0x7f030067;
        public static final int more_v2 = 0x7f030068;
        public static final int my_post = 0x7f030069;
        public static final int my_subject = 0x7f03006a;
        /**
         * network_setting_dialog at 0x6b and network_setting_dialog_v2 at 0x6c are independent
         * entries; the _v2 suffix creates no link between them.
         */
        public static final int network_setting_dialog = 0x7f03006b;
        public static final int network_setting_dialog_v2 = 0x7f03006c;
        public static final int new_baby_item = 0x7f03006d;
        public static final int new_forum_post = 0x7f03006e;
        public static final int new_post_layout = 0x7f03006f;
        public static final int note_detail = 0x7f030070;
        /**
         * The four notice dialog layouts take 0x71 to 0x74 in listed order, ending with
         * notice_vip_dialog at 0x74.
         */
        public static final int notice_dialog = 0x7f030071;
        public static final int notice_info_dialog = 0x7f030072;
        public static final int notice_info_dialog_v2 = 0x7f030073;
        public static final int notice_vip_dialog = 0x7f030074;
        /**
         * The notification layouts fill the twelve consecutive entries 0x75 to 0x80, ending with
         * notification_v2 at 0x80.
         */
        public static final int notification_essay_comment_item = 0x7f030075;
        public static final int notification_essay_comment_reply = 0x7f030076;
        public static final int notification_event_item = 0x7f030077;
        public static final int notification_follow_invitation_item = 0x7f030078;
        public static final int notification_follow_suc_item = 0x7f030079;
        public static final int notification_like_item = 0x7f03007a;
        public static final int notification_response_item = 0x7f03007b;
        public static final int notification_thread_comment_item = 0x7f03007c;
        public static final int notification_thread_comment_reply = 0x7f03007d;
        public static final int notification_topic_post_comment_item = 0x7f03007e;
        public static final int notification_topic_post_reply = 0x7f03007f;
        public static final int notification_v2 = 0x7f030080;
        public static final int open_friend_item = 0x7f030081;
        public static final int open_friends_layout = 0x7f030082;
        public static final int open_webview = 0x7f030083;
        public static final int personal = 0x7f030084;
        public static final int phone_validation = 0x7f030085;
        public static final int photo_detail = 0x7f030086;
        public static final int photo_detail_edit = 0x7f030087;
        public static final int photo_import = 0x7f030088;
        public static final int photo_import_item = 0x7f030089;
        public static final int photo_plus_view = 0x7f03008a;
        public static final int pic_emotion_page_grid = 0x7f03008b;
        public static final int pic_emotion_page_grid_item = 0x7f03008c;
        public static final int point_webview = 0x7f03008d;
        public static final int post_extra_info_layout = 0x7f03008e;
        public static final int post_grid_item = 0x7f03008f;
        public static final int post_item = 0x7f030090;
        public static final int post_liked_user_layout = 0x7f030091;
        public static final int post_new_grid_item = 0x7f030092;
        public static final int post_new_item = 0x7f030093;
        public static final int post_thumbnail_item = 0x7f030094;
        /**
         * press_to_refresh_bottom is 0x95 and pull_to_refresh_header is 0xa5, sixteen entries
         * apart, because name order places other layouts between them.
         */
        public static final int press_to_refresh_bottom = 0x7f030095;
        public static final int print_ad_layout = 0x7f030096;
        public static final int print_picture = 0x7f030097;
        public static final int print_preview = 0x7f030098;
        public static final int printing_layout = 0x7f030099;
        public static final int privacy_setting = 0x7f03009a;
        public static final int private_message_session = 0x7f03009b;
        public static final int private_message_session_item = 0x7f03009c;
        public static final int private_message_session_my_item = 0x7f03009d;
        public static final int private_msg_edit = 0x7f03009e;
        public static final int private_msg_item = 0x7f03009f;
        public static final int private_msg_v2 = 0x7f0300a0;
        public static final int profile = 0x7f0300a1;
        public static final int profile_v2 = 0x7f0300a2;
        public static final int province = 0x7f0300a3;
        public static final int province_item = 0x7f0300a4;
        public static final int pull_to_refresh_header = 0x7f0300a5;
        public static final int recommend_user = 0x7f0300a6;
        public static final int recommend_user_v2 = 0x7f0300a7;
        public static final int record = 0x7f0300a8;
        public static final int record_v2 = 0x7f0300a9;
        public static final int refer_subject = 0x7f0300aa;
        public static final int reg_validation = 0x7f0300ab;
        public static final int register_success_dialog = 0x7f0300ac;
        public static final int resource_flipper = 0x7f0300ad;
        public static final int same_age_user = 0x7f0300ae;
        public static final int same_age_user_v2 = 0x7f0300af;
        public static final int same_city_user = 0x7f0300b0;
        public static final int same_city_user_v2 = 0x7f0300b1;
        public static final int search_layout = 0x7f0300b2;
        public static final int search_layout_v2 = 0x7f0300b3;
        public static final int search_user = 0x7f0300b4;
        public static final int search_user_v2 = 0x7f0300b5;
        /**
         * select_item_layout is entry 0xb6, that is 182. The documented selected_daily_post_item
         * follows at 0xb7 and selected_daily_post_items_v2 at 0xb8.
         */
        public static final int select_item_layout = 0x7f0300b6;
        /**
         * The daily selected post list item
         */
        public static final int selected_daily_post_item = 0x7f0300b7;
        /**
         * The version 2 of  selected_daily_post_item.xml
         */
        public static final int selected_daily_post_items_v2 = 0x7f0300b8;
        /**
         * set_print_count resumes the run at 0xb9, directly after the two documented
         * selected_daily entries.
         */
        public static final int set_print_count = 0x7f0300b9;
        public static final int set_print_number = 0x7f0300ba;
        public static final int share_photo = 0x7f0300bb;
        public static final int single_about_layout = 0x7f0300bc;
        public static final int single_guide_layout = 0x7f0300bd;
        public static final int single_subject = 0x7f0300be;
        public static final int single_topic = 0x7f0300bf;
        public static final int square_acts = 0x7f0300c0;
        public static final int square_entry_item = 0x7f0300c1;
        public static final int square_new_layout = 0x7f0300c2;
        public static final int square_new_layout_v2 = 0x7f0300c3;
        public static final int square_topic = 0x7f0300c4;
        public static final int square_webview_layout = 0x7f0300c5;
        public static final int start = 0x7f0300c6;
        public static final int subject_comment_item = 0x7f0300c7;
        public static final int subject_comments = 0x7f0300c8;
        public static final int suitable_essay_layout = 0x7f0300c9;
        public static final int tag_item = 0x7f0300ca;
        public static final int tag_layout = 0x7f0300cb;
        public static final int tag_list_layout = 0x7f0300cc;
        public static final int tag_list_layout_v2 = 0x7f0300cd;
        /**
         * take_photo, take_photo_v2 and take_photo_v3 hold 0xce, 0xcf and 0xd0. They are three
         * separate layouts, each reached only through its own ID.
         */
        public static final int take_photo = 0x7f0300ce;
        public static final int take_photo_v2 = 0x7f0300cf;
        public static final int take_photo_v3 = 0x7f0300d0;
        /**
         * The theme edit layout
         */
        public static final int theme_edit_layout = 0x7f0300d1;
        /**
         * For edit the wall or 照片墙
         */
        public static final int theme_wall_detail_edit = 0x7f0300d2;
        /**
         * The theme wall detail list item at the detail page
         */
        public static final int theme_wall_detail_item = 0x7f0300d3;
        /**
         * theme_wall_detail_list_item at 0xd4, theme_wall_detail_list_item_item at 0xd5 and
         * theme_wall_detail_v2 at 0xd6 sit between the documented theme_wall_detail_item at 0xd3
         * and theme_wall_flipper at 0xd7.
         */
        public static final int theme_wall_detail_list_item = 0x7f0300d4;
        public static final int theme_wall_detail_list_item_item = 0x7f0300d5;
        public static final int theme_wall_detail_v2 = 0x7f0300d6;
        /**
         * The flipper layout for wall grid
         */
        public static final int theme_wall_flipper = 0x7f0300d7;
        /**
         * thumbnail_item at 0xd8 and thumbnail_pic_item at 0xd9 are distinct entries despite the
         * shared prefix.
         */
        public static final int thumbnail_item = 0x7f0300d8;
        public static final int thumbnail_pic_item = 0x7f0300d9;
        public static final int topic_item = 0x7f0300da;
        public static final int two_btn_notice_dialog = 0x7f0300db;
        public static final int update_progress = 0x7f0300dc;
        public static final int user_item = 0x7f0300dd;
        public static final int user_topic_layout = 0x7f0300de;
        /**
         * The video layouts run 0xdf to 0xe2: video, video2, video_detail, then video_detail_bak,
         * each with its own ID.
         */
        public static final int video = 0x7f0300df;
        public static final int video2 = 0x7f0300e0;
        public static final int video_detail = 0x7f0300e1;
        public static final int video_detail_bak = 0x7f0300e2;
        public static final int video_preview_layout = 0x7f0300e3;
        public static final int vstar_thumb_item = 0x7f0300e4;
        /**
         * The ten wall layouts take 0xe5 to 0xee in listed order, from wall up to
         * wall_page_grid_today.
         */
        public static final int wall = 0x7f0300e5;
        public static final int wall_detail = 0x7f0300e6;
        public static final int wall_detail_edit = 0x7f0300e7;
        public static final int wall_detail_item = 0x7f0300e8;
        public static final int wall_detail_list_grid_item = 0x7f0300e9;
        public static final int wall_detail_list_item = 0x7f0300ea;
        public static final int wall_flipper = 0x7f0300eb;
        public static final int wall_page_grid = 0x7f0300ec;
        public static final int wall_page_grid_item = 0x7f0300ed;
        public static final int wall_page_grid_today = 0x7f0300ee;
        public static final int webview_detail_layout = 0x7f0300ef;
        /**
         * webview顶端的返回按钮和分享按钮
         */
        public static final int webview_head_button = 0x7f0300f0;
        /**
         * weibo_webview, at 0x7f0300f1, holds the highest layout index, 241. It follows the
         * documented webview_head_button at 0xf0.
         */
        public static final int weibo_webview = 0x7f0300f1;
    }
