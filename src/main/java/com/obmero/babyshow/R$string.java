/*
 * Holds a table of named int constants and nothing else: there are no methods, no mutable state
 * and no call order to respect. Each field is a public static final int with a literal
 * initializer, so Java treats it as a compile-time constant. Any class that names one, for example
 * R$string.login, gets the number copied into its own bytecode rather than reading this class when
 * it runs. Every value shares the high half 0x7f09 and differs only in the low 16 bits.
 * Declaration order does not follow numeric order, so a reader must search by name or by value,
 * not by position.
 */
package com.obmero.babyshow;

/**
 * Final, so nothing can subclass it, and it declares no constructor, so Java supplies an implicit
 * public no-argument one; an instance would carry no data, because every field is static. The
 * dollar sign is a legal Java identifier character, so source code must spell the class name
 * exactly as R$string.
 */
public final class R$string {
    
	/**
	 * In decimal, 0x7f090001 is 127 times 16777216 plus 9 times 65536 plus 1, which is 2131296257.
	 * That decimal form is what appears when one of these ints is printed or logged. Because the
	 * value is inlined into referencing classes, changing it here has no effect on classes
	 * compiled earlier until they are recompiled against the new value.
	 */
	public static final int app_name = 0x7f090001;
    /**
     * The next four constants run 0x0002 to 0x0005 in declaration order; that is one of the few
     * stretches where position and value agree.
     */
    public static final int app_info = 0x7f090002;
    public static final int photo = 0x7f090003;
    public static final int video = 0x7f090004;
    public static final int audio = 0x7f090005;
    /**
     * Here body (0x0007) is declared before note (0x0006), so the order of lines is not a reliable
     * guide to numeric order. Code must refer to the field names, never to a field's position in
     * the class.
     */
    public static final int body = 0x7f090007;
    public static final int note = 0x7f090006;
    public static final int mood = 0x7f090008;
    /**
     * Here events (0x000a) is declared before location (0x0009), and square (0x000b) follows
     * further down after 0x000f. Before reusing or adding a low-half value, search the whole
     * class, because nearby lines do not show every number in use.
     */
    public static final int events = 0x7f09000a;
    public static final int location = 0x7f090009;
    public static final int more = 0x7f09000c;
    public static final int choose_location = 0x7f09000d;
    public static final int wall = 0x7f09000e;
    public static final int theme_wall = 0x7f09000f;
    public static final int square = 0x7f09000b;
    /**
     * mige_subject is 0x0012 and whatsnew is 0x0011, while 0x0010 belongs to app, declared much
     * later next to install. The run 0x000c through 0x0013 is therefore split across two distant
     * places.
     */
    public static final int mige_subject = 0x7f090012;
    public static final int whatsnew = 0x7f090011;
    public static final int moms_essay = 0x7f090013;
    public static final int daily_selected = 0x7f090014;
    public static final int activities = 0x7f090015;
    public static final int acts_list = 0x7f090016;
    public static final int act_detail = 0x7f090017;
    public static final int detail = 0x7f090018;
    public static final int my_point = 0x7f09001a;
    public static final int point = 0x7f090019;
    public static final int big_event = 0x7f09001b;
    public static final int clean_data = 0x7f09001c;
    public static final int personal_center = 0x7f09001d;
    public static final int record = 0x7f09001e;
    public static final int birthday = 0x7f09001f;
    public static final int birth_provandcity = 0x7f090020;
    public static final int birth_specificLoc = 0x7f090021;
    /**
     * birth_height (0x0024) and birth_weight (0x0025) appear before height (0x0022) and weight
     * (0x0023). Similar names are not a guide to value order.
     */
    public static final int birth_height = 0x7f090024;
    public static final int birth_weight = 0x7f090025;
    public static final int height = 0x7f090022;
    public static final int weight = 0x7f090023;
    public static final int height_unit = 0x7f090026;
    public static final int weight_unit = 0x7f090027;
    /**
     * bind_weibo is 0x0029 and bind_tx is 0x002a, but more_apps, declared after share_to_friends
     * (0x002b), takes 0x0028. Sorting these four by value would give more_apps, bind_weibo,
     * bind_tx, share_to_friends.
     */
    public static final int bind_weibo = 0x7f090029;
    public static final int bind_tx = 0x7f09002a;
    public static final int share_to_friends = 0x7f09002b;
    public static final int more_apps = 0x7f090028;
    public static final int account_manage = 0x7f09002c;
    public static final int logout = 0x7f09002d;
    public static final int network_setting = 0x7f09002e;
    public static final int album_setting = 0x7f09002f;
    public static final int upload_file_wifi = 0x7f090030;
    /**
     * male (0x0033), female (0x0032) and sex (0x0031) are declared in descending value order.
     * Their numbers go down by one per line, from 0x33 to 0x31.
     */
    public static final int male = 0x7f090033;
    public static final int female = 0x7f090032;
    public static final int sex = 0x7f090031;
    public static final int today = 0x7f090034;
    public static final int phone_number = 0x7f090035;
    public static final int domi_account = 0x7f090036;
    public static final int phone_number_hint = 0x7f090037;
    public static final int domi_account_hint = 0x7f090038;
    public static final int phone_number_hint_reg = 0x7f090039;
    public static final int email_hint_reg = 0x7f09003b;
    public static final int email = 0x7f09003a;
    public static final int password = 0x7f09003c;
    public static final int password_hint = 0x7f09003d;
    public static final int password_hint_reg = 0x7f09003e;
    /**
     * user_name_hint_reg is 0x0041, then confirm_new_password 0x0040 and new_password 0x003f
     * follow, again descending. Values 0x003c to 0x003e belong to the three password constants
     * just above.
     */
    public static final int user_name_hint_reg = 0x7f090041;
    public static final int confirm_new_password = 0x7f090040;
    public static final int new_password = 0x7f09003f;
    public static final int login = 0x7f090042;
    public static final int user_name = 0x7f090044;
    public static final int new_user_reg = 0x7f090043;
    public static final int reg_title = 0x7f09004e;
    /**
     * next jumps to 0x00e9, far beyond its neighbours in the 0x004e to 0x0059 range. Its numeric
     * neighbours are sync (0x00e8) and go_on (0x00ea), declared well below.
     */
    public static final int next = 0x7f0900e9;
    public static final int validation_code = 0x7f090053;
    public static final int get_validation_code = 0x7f090055;
    public static final int get_validation_code_hint = 0x7f090058;
    public static final int save_hint = 0x7f090059;
    public static final int reg_validate_title = 0x7f090050;
    /**
     * Java names are case-sensitive, so cancel (0x0064) here and Cancel (0x0218) further down are
     * separate fields with separate values. A one-letter change in case at a call site selects a
     * different number without any compile error.
     */
    public static final int cancel = 0x7f090064;
    public static final int save = 0x7f090066;
    public static final int preview = 0x7f090067;
    public static final int input_height_width = 0x7f090052;
    public static final int edit = 0x7f090068;
    public static final int edit_vstar = 0x7f09006c;
    public static final int edit_desc = 0x7f09006b;
    public static final int edit_content = 0x7f09006a;
    public static final int view = 0x7f090069;
    public static final int take_photo = 0x7f090063;
    public static final int re_take = 0x7f090065;
    public static final int delete = 0x7f090062;
    public static final int share = 0x7f09005d;
    public static final int add_events = 0x7f09005a;
    public static final int modify_events = 0x7f09005b;
    public static final int operations = 0x7f09005c;
    public static final int share_to_weibo = 0x7f09005e;
    public static final int share_to_weixin = 0x7f09005f;
    public static final int share_to_friend = 0x7f090060;
    /**
     * share_to_tencent (0x00af) and share_to_sina (0x00ae) sit among values in the 0x005e to
     * 0x0061 range. Their true numeric neighbours are from_gallery (0x00ad) and share_to_renren
     * (0x00b0).
     */
    public static final int share_to_tencent = 0x7f0900af;
    public static final int share_to_sina = 0x7f0900ae;
    public static final int description = 0x7f090061;
    /**
     * account_profile takes 0x010f, which lies within the 0x010e to 0x0114 run declared much
     * further down, between input_profile_title and complete_baby_profile.
     */
    public static final int account_profile = 0x7f09010f;
    public static final int count = 0x7f090084;
    public static final int coupon = 0x7f090083;
    public static final int private_message = 0x7f090082;
    public static final int points = 0x7f090081;
    public static final int notification = 0x7f090080;
    public static final int whosebaby = 0x7f090085;
    public static final int responser = 0x7f090086;
    public static final int content = 0x7f090088;
    public static final int content_category = 0x7f090087;
    public static final int task_time = 0x7f090089;
    public static final int comment = 0x7f09008a;
    public static final int msg_conversation = 0x7f09008e;
    public static final int msg_content = 0x7f09008d;
    /**
     * host_name (0x008f) begins a stretch whose values step down and up: follow_or_not 0x0090,
     * following_count 0x0091, following_label 0x0092, with latest_date jumping back to 0x008b.
     * Each value is still a plain literal, so no field depends on another.
     */
    public static final int host_name = 0x7f09008f;
    public static final int following_label = 0x7f090092;
    public static final int following_count = 0x7f090091;
    public static final int follow_or_not = 0x7f090090;
    public static final int latest_date = 0x7f09008b;
    public static final int follower_label = 0x7f090094;
    public static final int follower_count = 0x7f090093;
    public static final int pull_refresh = 0x7f090096;
    public static final int post_time = 0x7f090095;
    public static final int follow_conform = 0x7f090097;
    public static final int follow_cancel = 0x7f090098;
    public static final int hw_text = 0x7f090099;
    public static final int share_uploading = 0x7f09009a;
    /**
     * version_number is 0x00a0 while client_version (0x009e) and client_name (0x009f) follow it.
     * The three fill 0x009e to 0x00a0 with no gap.
     */
    public static final int version_number = 0x7f0900a0;
    public static final int client_version = 0x7f09009e;
    public static final int client_name = 0x7f09009f;
    public static final int bind_email = 0x7f090076;
    public static final int sync_account_data = 0x7f090075;
    public static final int check_new_version = 0x7f090079;
    public static final int feedback = 0x7f090078;
    public static final int fdq_setting = 0x7f090077;
    /**
     * From reg_notice (0x0127) down to cant_get_regid (0x011d) the values mostly descend, for
     * example 0x0124, 0x0123, 0x0122, 0x0121. A few pairs are swapped, such as
     * register_success_title 0x0120 followed by register_i_know 0x011f.
     */
    public static final int reg_notice = 0x7f090127;
    public static final int suggest_content = 0x7f090125;
    public static final int suggest_content_v2 = 0x7f090126;
    public static final int validate = 0x7f090124;
    public static final int register_later = 0x7f090123;
    public static final int forget_pwd = 0x7f090122;
    public static final int cant_get_reg = 0x7f090121;
    public static final int register_success_content = 0x7f09011e;
    public static final int register_success_title = 0x7f090120;
    public static final int register_i_know = 0x7f09011f;
    public static final int other_reg = 0x7f09011c;
    public static final int cant_get_regid = 0x7f09011d;
    public static final int baby_name = 0x7f090118;
    public static final int user_nickname = 0x7f090116;
    public static final int baby_gender = 0x7f090119;
    public static final int baby_birth = 0x7f09011a;
    public static final int input_baby_info_title = 0x7f09011b;
    public static final int baby_info = 0x7f090117;
    public static final int user_info = 0x7f090115;
    public static final int setAvator = 0x7f090111;
    public static final int setBabyAvator = 0x7f090112;
    public static final int setBackground = 0x7f090113;
    public static final int input_profile_title = 0x7f09010e;
    public static final int complete_profile = 0x7f090110;
    public static final int complete_baby_profile = 0x7f090114;
    /**
     * entry_title (0x0104), register (0x0106) and quick_exp (0x0105) are not in order, and exp
     * (0x0103) comes after them. The values from 0x00f5 to 0x0102 that follow are spread out in no
     * fixed sequence.
     */
    public static final int entry_title = 0x7f090104;
    public static final int register = 0x7f090106;
    public static final int quick_exp = 0x7f090105;
    public static final int exp = 0x7f090103;
    public static final int exp_register_title = 0x7f0900f9;
    public static final int exp_name_hint = 0x7f0900fb;
    public static final int exp_cant_share_content = 0x7f090100;
    public static final int invite_friends_confirm = 0x7f0900ec;
    public static final int expire_ignore = 0x7f0900fc;
    public static final int expire_notice_content = 0x7f0900fd;
    public static final int expire_notice_title = 0x7f0900fe;
    public static final int friendly_notice_content = 0x7f0900f8;
    public static final int friendly_notice_title = 0x7f0900f5;
    public static final int go_on_experience = 0x7f0900f7;
    public static final int go_register = 0x7f0900f6;
    public static final int exp_name_notice = 0x7f0900fa;
    public static final int exp_cant_share = 0x7f0900ff;
    public static final int exp_cant_sync_content = 0x7f090102;
    public static final int exp_cant_sync = 0x7f090101;
    /**
     * notice_record_content_1 is 0x0108 and notice_record_content is 0x0107. The suffixed name has
     * the higher value; after this pair the values climb in steps of one, to 0x010d for
     * notice_more_content.
     */
    public static final int notice_record_content_1 = 0x7f090108;
    public static final int notice_record_content = 0x7f090107;
    public static final int notice_flow_content = 0x7f090109;
    public static final int notice_wall_content = 0x7f09010a;
    public static final int notice_personal_content = 0x7f09010b;
    public static final int notice_subject = 0x7f09010c;
    public static final int notice_more_content = 0x7f09010d;
    public static final int tips_title = 0x7f0900a6;
    /**
     * choose_verify_way takes 0x016f, between refuse_all (0x016e) and privacy_setting_title
     * (0x0170) in value, although it is declared here beside the 0x00a6 and 0x00a7 constants.
     */
    public static final int choose_verify_way = 0x7f09016f;
    public static final int sms_content = 0x7f0900a7;
    public static final int tips_comment = 0x7f0900d4;
    public static final int tips_wait = 0x7f0900d3;
    public static final int comment_count = 0x7f0900d8;
    public static final int add_comment_title = 0x7f0900d6;
    public static final int input_comment = 0x7f0900d5;
    public static final int commit_comment = 0x7f0900d9;
    public static final int floor_num = 0x7f0900d7;
    public static final int edit_pm = 0x7f0900db;
    public static final int commit_private_msg_content = 0x7f0900dd;
    public static final int submit_pm = 0x7f0900dc;
    public static final int author_name = 0x7f0900de;
    public static final int release_date = 0x7f0900df;
    public static final int content_count = 0x7f0900e0;
    public static final int fold_content = 0x7f0900e1;
    /**
     * The four pull_to_refresh constants are consecutive, 0x00e2 through 0x00e5, and
     * tap_to_refresh continues with 0x00e6. A value computed by adding an offset to the first
     * would give the same numbers only while this exact run stays unchanged.
     */
    public static final int pull_to_refresh_pull_label = 0x7f0900e2;
    public static final int pull_to_refresh_release_label = 0x7f0900e3;
    public static final int pull_to_refresh_refreshing_label = 0x7f0900e4;
    public static final int pull_to_refresh_tap_label = 0x7f0900e5;
    public static final int tap_to_refresh = 0x7f0900e6;
    public static final int go_on = 0x7f0900ea;
    public static final int sync = 0x7f0900e8;
    public static final int invite_friends = 0x7f0900eb;
    public static final int skip = 0x7f0900ed;
    public static final int network_unavailable = 0x7f0900f1;
    public static final int network_unavailable_cant_apply_wtx = 0x7f0900f2;
    public static final int tip_first_post = 0x7f0900f3;
    public static final int tip_last_post = 0x7f0900f4;
    /**
     * The network_setting_hint_head, network_setting_hint_foot and network_setting_title values
     * (0x00ee, 0x00ef, 0x00f0) come after the 0x00f1 to 0x00f4 group declared just above, so the
     * two groups together cover 0x00ee to 0x00f4.
     */
    public static final int network_setting_hint_head = 0x7f0900ee;
    public static final int network_setting_hint_foot = 0x7f0900ef;
    public static final int network_setting_title = 0x7f0900f0;
    public static final int upload_over_any_network = 0x7f0900b7;
    public static final int upload_only_in_wifi = 0x7f0900b8;
    public static final int share_tip = 0x7f0900b9;
    public static final int not_set_birthday_tip = 0x7f0900bc;
    public static final int not_set_birthplace_tip = 0x7f0900bb;
    public static final int event_not_set_birthday_tip = 0x7f0900ba;
    public static final int photo_import = 0x7f0900bf;
    public static final int photo_import_space = 0x7f0900c0;
    public static final int single_photo = 0x7f0900bd;
    public static final int continue_photo = 0x7f0900be;
    public static final int re_choose = 0x7f0900c1;
    public static final int switch_to_label = 0x7f0900c2;
    public static final int switch_to_time = 0x7f0900c3;
    public static final int choosed_count = 0x7f0900c4;
    public static final int import_result_tip = 0x7f0900c5;
    /**
     * upload_status through upload_status_uploaded run 0x00c6 to 0x00c9 in step, while
     * upload_status_wait is far off at 0x01de. A status value cannot be found by arithmetic on
     * these numbers.
     */
    public static final int upload_status = 0x7f0900c6;
    public static final int upload_status_not = 0x7f0900c7;
    public static final int upload_status_uploading = 0x7f0900c8;
    public static final int upload_status_uploaded = 0x7f0900c9;
    public static final int input_desc = 0x7f0900ca;
    public static final int edit_note = 0x7f0900cc;
    public static final int add_note = 0x7f0900cb;
    public static final int no_info_tip = 0x7f0900cf;
    public static final int start_up_event_note = 0x7f0900cd;
    public static final int start_up_single_event_note = 0x7f0900ce;
    public static final int reply = 0x7f0900d2;
    public static final int refresh = 0x7f0900d1;
    public static final int exit = 0x7f0900d0;
    public static final int adding = 0x7f0900e7;
    /**
     * commit_new_post jumps to 0x0195 and the constants after it wander between 0x0150 and 0x0187.
     * Each assignment is independent, so reordering these lines changes nothing at run time.
     */
    public static final int commit_new_post = 0x7f090195;
    public static final int print_picture = 0x7f090187;
    public static final int notice = 0x7f090183;
    public static final int status_tip = 0x7f090184;
    public static final int static_status_tip = 0x7f090185;
    public static final int userprofile_null = 0x7f09017f;
    /**
     * privacy_notice2 (0x017b) and privacy_notice2_2 (0x017c) are declared before privacy_notice1
     * (0x017a). The numeric order is 1, then 2, then 2_2.
     */
    public static final int privacy_notice2 = 0x7f09017b;
    public static final int privacy_notice2_2 = 0x7f09017c;
    public static final int privacy_notice1 = 0x7f09017a;
    public static final int privacy_set = 0x7f09014d;
    public static final int post_liked_users = 0x7f090161;
    public static final int mxbb = 0x7f09014f;
    public static final int new_user = 0x7f090150;
    public static final int open_login = 0x7f090151;
    public static final int other_login = 0x7f090152;
    public static final int guide_tip = 0x7f090153;
    public static final int guide_tip2 = 0x7f090154;
    public static final int guide_btn = 0x7f090155;
    public static final int guide_title = 0x7f090156;
    public static final int add_following = 0x7f090157;
    public static final int follow_all = 0x7f090158;
    public static final int shuffle = 0x7f090159;
    public static final int find_weibo_friends = 0x7f090162;
    public static final int find_tqq_friends = 0x7f090163;
    public static final int verify_only = 0x7f09016d;
    public static final int refuse_all = 0x7f09016e;
    public static final int allow_all = 0x7f09016c;
    public static final int input_verify_info_notice = 0x7f09017d;
    public static final int follow_apply_desc = 0x7f09017e;
    public static final int privacy_setting_title = 0x7f090170;
    public static final int associate_with_baby = 0x7f090177;
    public static final int member_title = 0x7f090176;
    public static final int member_search_note = 0x7f090179;
    public static final int member_name = 0x7f090178;
    public static final int add_member_title = 0x7f090175;
    public static final int one_sentence_desc = 0x7f090174;
    public static final int baby_profile = 0x7f090171;
    public static final int add_baby_profile = 0x7f090172;
    public static final int personal_profile = 0x7f090173;
    /**
     * The three privacy_notice constants here are consecutive, 0x0180, 0x0181 and 0x0182, and
     * directly follow userprofile_null (0x017f) in value.
     */
    public static final int privacy_notice_allow_all = 0x7f090180;
    public static final int privacy_notice_need_verify = 0x7f090181;
    public static final int privacy_notice_refuse_all = 0x7f090182;
    /**
     * The stretch starting here uses values from 0x01e2 to 0x01f0. back then drops to 0x004d and
     * task_status_title returns to 0x01dc, so the gap between neighbouring lines gives no hint of
     * which values are still free.
     */
    public static final int share_sync_tip = 0x7f0901e6;
    public static final int share_sync_tip2 = 0x7f0901e7;
    public static final int unuploaded_share_note = 0x7f0901e4;
    public static final int unuploaded_recommend_note = 0x7f0901e5;
    public static final int sync_image_type_hint = 0x7f0901eb;
    public static final int sync_way_hint = 0x7f0901e9;
    public static final int sync_raw_file = 0x7f0901ea;
    public static final int sync_original_image_with_wifi = 0x7f0901f0;
    public static final int sync_list = 0x7f0901e8;
    public static final int manual_sync = 0x7f0901e2;
    public static final int back = 0x7f09004d;
    public static final int task_status_title = 0x7f0901dc;
    public static final int task_status_failure_title = 0x7f0901dd;
    public static final int upload_status_wait = 0x7f0901de;
    public static final int date = 0x7f0901df;
    public static final int event_not_activated = 0x7f0901cd;
    public static final int cloud_intro_title = 0x7f0901ec;
    public static final int cloud_intro = 0x7f0901ed;
    public static final int download_queue = 0x7f0901f1;
    public static final int cant_connect_server = 0x7f0901ef;
    public static final int wall_notice_title = 0x7f0901d0;
    public static final int wall_notice_sec_title = 0x7f0901d1;
    public static final int wall_notice_detail = 0x7f0901d2;
    public static final int notice_photo_take_time_not_extracted = 0x7f0901d3;
    public static final int notice_photo_take_time_not_extracted_detail = 0x7f0901d4;
    public static final int baby_height_weight = 0x7f0901cf;
    public static final int memorabilia_title = 0x7f0901cc;
    public static final int baby_memorabilia = 0x7f0901ce;
    public static final int baby_grow_info_format = 0x7f0901b5;
    public static final int open_bind = 0x7f0901b2;
    public static final int baby_title = 0x7f0901ad;
    public static final int post_owner_title = 0x7f0901ac;
    public static final int story_time_hint = 0x7f0901ab;
    public static final int extra_info_title = 0x7f0901a9;
    public static final int share_title = 0x7f0901aa;
    public static final int time_tell = 0x7f0901a5;
    public static final int time_tell_list = 0x7f0901a6;
    public static final int time_tell_search_hint = 0x7f0901a7;
    /**
     * The location constants mix 0x0191 to 0x0193 with 0x01c7 and 0x01cb; search_hint is 0x0194,
     * next to location_list (0x0193) in value.
     */
    public static final int location_list = 0x7f090193;
    public static final int select_location = 0x7f090191;
    public static final int current_location = 0x7f090192;
    public static final int loc_prov_city = 0x7f0901c7;
    public static final int not_set_loc_tip = 0x7f0901cb;
    public static final int search_hint = 0x7f090194;
    public static final int new_post_title = 0x7f090186;
    public static final int add_tag = 0x7f090189;
    public static final int edit_tag = 0x7f09019c;
    public static final int add_tag_hint = 0x7f09018a;
    public static final int input_tag = 0x7f09018b;
    public static final int theme_manager = 0x7f09019a;
    public static final int theme_desc = 0x7f090199;
    public static final int theme_list = 0x7f09019b;
    public static final int search_theme = 0x7f0901a2;
    public static final int new_post = 0x7f090188;
    public static final int edit_tag_with_count = 0x7f0901a1;
    public static final int recently_tag = 0x7f09018d;
    public static final int usual_tag = 0x7f09018e;
    public static final int tag_already_used = 0x7f09019d;
    public static final int back_to_browser_mode = 0x7f0901a0;
    public static final int all_tags = 0x7f09019e;
    public static final int input_new_tag = 0x7f09019f;
    public static final int choose_baby_title = 0x7f0901a4;
    public static final int choose_member_title = 0x7f0901a3;
    public static final int choose_member = 0x7f0901ae;
    /**
     * sina_weibo_tag (0x01af) and tx_weibo_tag (0x01b0) are consecutive, and together with
     * choose_member (0x01ae) and left_time (0x01b1) they fill 0x01ae to 0x01b1.
     */
    public static final int sina_weibo_tag = 0x7f0901af;
    public static final int tx_weibo_tag = 0x7f0901b0;
    public static final int mige_camera = 0x7f0901bf;
    public static final int user_mige_camera = 0x7f0901c0;
    public static final int sys_camera = 0x7f0901be;
    public static final int pre_scan_album = 0x7f0901c1;
    public static final int camera_setting = 0x7f0901bd;
    public static final int fdq_user_tips = 0x7f0901c6;
    public static final int camera_setting_tip = 0x7f0901c3;
    public static final int mige_camera_advantage = 0x7f0901c4;
    public static final int pre_scan_album_advantage = 0x7f0901c5;
    public static final int video_act_hint = 0x7f0901bc;
    public static final int save_video_suc_tip = 0x7f0901b8;
    public static final int save_video_failed_tip = 0x7f0901b9;
    public static final int save_image_suc_tip = 0x7f0901b6;
    public static final int save_image_failed_tip = 0x7f0901b7;
    public static final int save_failed_tip = 0x7f0901ba;
    public static final int clean_data_tip = 0x7f0901bb;
    public static final int clean_time = 0x7f0901b4;
    public static final int save_to_external_space = 0x7f0901b3;
    public static final int left_time = 0x7f0901b1;
    public static final int first_time_network_changed_content = 0x7f0901f2;
    public static final int first_time_image_quality_content = 0x7f0901f3;
    /**
     * pregnant, born and pre_birthday take 0x01f5, 0x01f6 and 0x01f7, one apart. validation_hint
     * (0x01f8) is then declared after validation_notice (0x01f9).
     */
    public static final int pregnant = 0x7f0901f5;
    public static final int born = 0x7f0901f6;
    public static final int pre_birthday = 0x7f0901f7;
    public static final int validation_notice = 0x7f0901f9;
    public static final int validation_hint = 0x7f0901f8;
    public static final int validation_hint_2 = 0x7f0901fa;
    public static final int reset_pwd_hint1 = 0x7f0901fc;
    public static final int reset_pwd_hint2 = 0x7f0901fd;
    public static final int unregular_username_notice = 0x7f0901fe;
    public static final int goto_looklook = 0x7f090200;
    public static final int wall_manager_guide_title = 0x7f090201;
    public static final int wall_manager_guide_content = 0x7f090202;
    public static final int sync_title = 0x7f090203;
    public static final int no_comment_hint = 0x7f090204;
    public static final int photo_printing = 0x7f090206;
    public static final int shopping_bag = 0x7f090207;
    public static final int order_list = 0x7f090208;
    public static final int choose_picture_first = 0x7f090209;
    public static final int choosed_picture_count = 0x7f09020a;
    public static final int remote_call_failed = 0x7f09020b;
    /**
     * The nine constants from partnerHint to signTypeHint run 0x020c to 0x0214 with no gap. The
     * camelCase spelling differs from the snake_case names elsewhere, but Java treats both
     * spellings the same.
     */
    public static final int partnerHint = 0x7f09020c;
    public static final int sellerHint = 0x7f09020d;
    public static final int out_trade_noHint = 0x7f09020e;
    public static final int subjectHint = 0x7f09020f;
    public static final int bodyHint = 0x7f090210;
    public static final int total_feeHint = 0x7f090211;
    public static final int notify_urlHint = 0x7f090212;
    public static final int charsetHint = 0x7f090213;
    public static final int signTypeHint = 0x7f090214;
    /**
     * confirm_install_hint (0x0215) and confirm_install (0x0216) are followed by check_sign_failed
     * at 0x0219. The two values between them belong to Ensure (0x0217) and Cancel (0x0218),
     * declared near the end of the numbered list.
     */
    public static final int confirm_install_hint = 0x7f090215;
    public static final int confirm_install = 0x7f090216;
    public static final int check_sign_failed = 0x7f090219;
    /**
     * install holds the lowest value in the class, 0x7f090000, which is 2131296256 in decimal.
     * Because the high half is 0x7f09, no constant here equals 0, and the top byte 0x7f keeps each
     * value positive as a signed int.
     */
    public static final int install = 0x7f090000;
    /**
     * app is 0x0010, the value that was skipped between theme_wall (0x000f) and whatsnew (0x0011)
     * near the top.
     */
    public static final int app = 0x7f090010;
    /**
     * From read (0x0045) to modify_birth (0x004c) the values rise by one per line, then continue
     * at 0x004f after back (0x004d) and reg_title (0x004e).
     */
    public static final int read = 0x7f090045;
    public static final int read_agree_eula = 0x7f090046;
    public static final int baby_eula = 0x7f090047;
    public static final int eula_title = 0x7f090048;
    public static final int submit = 0x7f090049;
    public static final int finish = 0x7f09004a;
    public static final int modify = 0x7f09004b;
    public static final int modify_birth = 0x7f09004c;
    public static final int submit_validation = 0x7f09004f;
    public static final int bind_cellphone = 0x7f090051;
    public static final int input_validation_code_hint = 0x7f090054;
    public static final int re_get_validation_code = 0x7f090056;
    public static final int re_get_validation_code_tips = 0x7f090057;
    public static final int body_message_thin = 0x7f09006d;
    public static final int body_message = 0x7f09006e;
    public static final int add_note_tip = 0x7f09006f;
    /**
     * The emote constants satisfy emote_n = 0x7f09006f + n for n from 1 to 5. For example, emote_3
     * is 0x6f + 3 = 0x72, and emote_5 is 0x74.
     */
    public static final int emote_1 = 0x7f090070;
    public static final int emote_2 = 0x7f090071;
    public static final int emote_3 = 0x7f090072;
    public static final int emote_4 = 0x7f090073;
    public static final int emote_5 = 0x7f090074;
    public static final int about = 0x7f09007a;
    public static final int following = 0x7f09007b;
    public static final int follower = 0x7f09007c;
    public static final int my_article = 0x7f09007d;
    public static final int my_subject = 0x7f09007e;
    public static final int personal = 0x7f09007f;
    public static final int private_msg_responser = 0x7f09008c;
    public static final int about_title = 0x7f09009b;
    public static final int about_detail = 0x7f09009c;
    public static final int about_detail_new = 0x7f09009d;
    public static final int feedback_title = 0x7f0900a1;
    public static final int bind_email_hint = 0x7f0900a2;
    public static final int bind_email_note = 0x7f0900a3;
    public static final int bind_email_success = 0x7f0900a4;
    public static final int confirm = 0x7f0900a5;
    public static final int recording = 0x7f0900a8;
    public static final int recording_ready = 0x7f0900a9;
    public static final int recording_end = 0x7f0900aa;
    public static final int recording_playing = 0x7f0900ab;
    public static final int recording_pause = 0x7f0900ac;
    public static final int from_gallery = 0x7f0900ad;
    public static final int share_to_renren = 0x7f0900b0;
    public static final int share_unbind = 0x7f0900b1;
    public static final int share_binded = 0x7f0900b2;
    /**
     * eula_content_old (0x00b3) and eula_content (0x00b4) are separate constants one apart. Code
     * that names either gets its own fixed number, with no link between them.
     */
    public static final int eula_content_old = 0x7f0900b3;
    public static final int eula_content = 0x7f0900b4;
    public static final int share_say_something = 0x7f0900b5;
    public static final int after_reg_hint = 0x7f0900b6;
    public static final int comment_loading = 0x7f0900da;
    /**
     * exp_notice (0x0128) begins a long rising run that reaches iamge_glorify at 0x014e. The
     * values between 0x014f and 0x0159 belong to mxbb through shuffle, declared earlier.
     */
    public static final int exp_notice = 0x7f090128;
    public static final int vstar = 0x7f090129;
    public static final int vstar_note1 = 0x7f09012a;
    public static final int vstar_note2 = 0x7f09012b;
    public static final int vstar_ask = 0x7f09012c;
    public static final int vstar_apply = 0x7f09012d;
    public static final int vstar_ignore = 0x7f09012e;
    public static final int crop_note = 0x7f09012f;
    public static final int countdown_text = 0x7f090130;
    /**
     * act_count (0x0131) through commiting (0x0147) rise by one per line with no skip, so the
     * constants in this block are in strict numeric order.
     */
    public static final int act_count = 0x7f090131;
    public static final int host_page = 0x7f090132;
    public static final int book = 0x7f090133;
    public static final int unbook = 0x7f090134;
    public static final int editor_host_name = 0x7f090135;
    public static final int topic = 0x7f090136;
    public static final int joint_count = 0x7f090137;
    public static final int acts = 0x7f090138;
    public static final int hot_essay = 0x7f090139;
    public static final int suitable_essay = 0x7f09013a;
    public static final int hot_acts = 0x7f09013b;
    public static final int user_topic = 0x7f09013c;
    public static final int hot_topic = 0x7f09013d;
    public static final int act_topic = 0x7f09013e;
    public static final int act_official = 0x7f09013f;
    public static final int act_user = 0x7f090140;
    public static final int refer_subject = 0x7f090141;
    public static final int refer_hint = 0x7f090142;
    public static final int refering = 0x7f090143;
    public static final int add_topic = 0x7f090144;
    public static final int topic_hint = 0x7f090145;
    public static final int add_topic_suc = 0x7f090146;
    public static final int commiting = 0x7f090147;
    public static final int sina_login = 0x7f090148;
    public static final int tencent_login = 0x7f090149;
    public static final int same_city = 0x7f09014a;
    public static final int same_age = 0x7f09014b;
    public static final int edit_profile = 0x7f09014c;
    public static final int iamge_glorify = 0x7f09014e;
    /**
     * search restarts the run at 0x015a and continues to recommend_user (0x0160). The constants
     * from 0x0161 to 0x0163 are declared elsewhere, with post_liked_users and the two find_
     * friends constants.
     */
    public static final int search = 0x7f09015a;
    public static final int search_search = 0x7f09015b;
    public static final int search_recommend = 0x7f09015c;
    public static final int search_same_age = 0x7f09015d;
    public static final int search_same_city = 0x7f09015e;
    public static final int search_user = 0x7f09015f;
    public static final int recommend_user = 0x7f090160;
    public static final int search_user_baby_name = 0x7f090164;
    public static final int search_user_father_name = 0x7f090165;
    public static final int search_user_mather_name = 0x7f090166;
    public static final int search_user_record = 0x7f090167;
    public static final int search_user_following = 0x7f090168;
    public static final int search_user_follower = 0x7f090169;
    public static final int search_user_edit_hint = 0x7f09016a;
    public static final int search_user_suggest_txt = 0x7f09016b;
    /**
     * add_post_hint (0x018c), act_topic_tag (0x018f) and multi_photo_import_hint (0x0190) skip the
     * values 0x018d and 0x018e, which belong to recently_tag and usual_tag.
     */
    public static final int add_post_hint = 0x7f09018c;
    public static final int act_topic_tag = 0x7f09018f;
    public static final int multi_photo_import_hint = 0x7f090190;
    public static final int attachment_note_title = 0x7f090196;
    public static final int attachment_note = 0x7f090197;
    public static final int tag_title = 0x7f090198;
    public static final int essay_host_name = 0x7f0901a8;
    public static final int user_fdq_set = 0x7f0901c2;
    public static final int cant_modify_loc_without_network = 0x7f0901c8;
    public static final int cant_modify_avatar_without_network = 0x7f0901c9;
    public static final int cant_modify_baby_avatar_without_network = 0x7f0901ca;
    /**
     * baby_status_title to back_task_list_manual rise from 0x01d5 to 0x01db. task_status_title,
     * declared earlier, takes the next value, 0x01dc.
     */
    public static final int baby_status_title = 0x7f0901d5;
    public static final int baby_status_height = 0x7f0901d6;
    public static final int baby_status_weight = 0x7f0901d7;
    public static final int back_task_title = 0x7f0901d8;
    public static final int back_task = 0x7f0901d9;
    public static final int back_task_list_auto = 0x7f0901da;
    public static final int back_task_list_manual = 0x7f0901db;
    public static final int baby = 0x7f0901e0;
    public static final int baby_status_tip = 0x7f0901e1;
    /**
     * baby_status_year (0x01e3) sits next in value to manual_sync (0x01e2) and
     * unuploaded_share_note (0x01e4), although those are declared far above.
     */
    public static final int baby_status_year = 0x7f0901e3;
    public static final int sync_status_ing = 0x7f0901ee;
    public static final int add_a_baby = 0x7f0901f4;
    public static final int find_pwd = 0x7f0901fb;
    public static final int add_friends_hint = 0x7f0901ff;
    public static final int mige_printing = 0x7f090205;
    /**
     * Ensure and Cancel start with capital letters and are distinct from any lower-case field of a
     * similar name. Ensure is 0x0217 and Cancel is 0x0218.
     */
    public static final int Ensure = 0x7f090217;
    public static final int Cancel = 0x7f090218;
    /**
     * post_description_hint is 0x021a, one above check_sign_failed (0x0219). The values 0x021b to
     * 0x0223 are held by the documented constants that follow.
     */
    public static final int post_description_hint = 0x7f09021a;
    /**
     * cancel_alarm jumps to 0x0224, just past start_mige (0x0223) and before upgrade_vip (0x0225),
     * both declared below. The compiler accepts two fields with equal values, but two such fields
     * used as case labels in the same switch would not compile.
     */
    public static final int cancel_alarm = 0x7f090224;
    /**
     * add_forum_post_title is 0x022f, which is 2131296815 in decimal. It falls between
     * new_forum_post_title (0x022e) and forum_post_title_title (0x0230), both declared below.
     */
    public static final int add_forum_post_title = 0x7f09022f;
    
    
    /**
     * 搜索fdq设备
     */
    public static final int find_fdq = 0x7f09021c;
    
    /**
     * 停止搜索fdq设备
     */
    public static final int stop_find_fdq = 0x7f09021d;
    /** 
     * 移兜卡相关
     */
    public static final int mige_fdq = 0x7f09021b;
    
    /**
     * 已绑定fdq
     */
    public static final int connect_fdq = 0x7f09021e;
    
    /**
     * 未绑定fdq
     */
    public static final int unconnect_fdq = 0x7f09021f;
    
    /**
     * 断开
     */
    public static final int connect_off = 0x7f090220;
    
    /**
     * 连接
     */
    public static final int connect_on = 0x7f090221;
    
    /**
     * 移兜卡设置
     */
    public static final int fdq_setting_1 = 0x7f090222;
    
    /**
     * 开始使用移兜卡
     */
    public static final int start_mige = 0x7f090223;
    
    /**
     * fdq介绍
     */
    public static final int fdq_introduction =0x7f090226;
    /**
     * fdq简要说明
     */
    public static final int fdq_brief_intro =0x7f090227;
    /**
     * fdq名字(宣传)
     */
    public static final int fdq_name =0x7f090228;
    /**
     * 提升VIP画质
     */
    public static final int upgrade_vip =0x7f090225;
    /**
     * vip画质获取提示
     */
    public static final int vip_hint =0x7f09022b;
    /**
     * vip画质获取提示标题
     */
    public static final int vip_hint_title =0x7f09022a;
    /**
     * 还原初始页面
     */
    public static final int reset_back_img =0x7f090229;
    /**
     * 移兜卡介绍
     */
    public static final int fdq_mige_help =0x7f09022c;
    /**
     * 发表文章
     */
    public static final int recommend_post = 0x7f09022d;
    /**
     * 心情小编
     */
    public static final int new_forum_post_title = 0x7f09022e;
    /**
     * 主题密语
     */
    public static final int forum_post_title_title = 0x7f090230;
    /**
     * 语音提示
     */
    public static final int audio_click_hint = 0x7f090231; 
    /**
     * 启动录音
     */
    public static final int audio_start = 0x7f090232;
    /**
     * 停止录音
     */
    public static final int audio_stop = 0x7f090233; 
    /**
     * 重录
     */
    public static final int audio_retry = 0x7f090234; 
    /**
     * 提交录音
     */
    public static final int audio_submit = 0x7f090236; 
    /**
     * 选择语音(提交或者重录)
     */
    public static final int audio_title = 0x7f090235; 
    /**
     * 上传语音
     */
    public static final int loadaudio = 0x7f090237; 
    
}
