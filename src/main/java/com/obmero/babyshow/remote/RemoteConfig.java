package com.obmero.babyshow.remote;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.MessageFormat;

/**
 * Every member is static, so the class is used without an instance.
 */
public class RemoteConfig {

	public static final String HTTP_REMOTE_PREFIX = "http://";
	public static final String HTTPS_REMOTE_PREFIX = "https://";
	public static final String REPO_PROTOCOL = "://";

	//local代表本地协议，默认协议为qbox

	public static final String PROTOCOL_LOCAL = "local";

	/**
	 * This protocol is assumed for bare keys in the video, video-thumbnail and slash-free audio
	 * converters. Bare image and avatar keys use the local protocol instead.
	 */
	public static final String PROTOCOL_QBOX = "qbox";

	/**
	 * When a thumbnail is requested, this is inserted into a bare image name at the index of its
	 * extension, through StringUtils.addString.
	 */
	public static final String TYPE_IMAGE_THUMB_IDENTIFIER = ".thumb";

	/**
	 * Inserted the same way as the thumbnail identifier, but only for the photo_standard_thumb_key
	 * suffix.
	 */
	public static final String TYPE_IMAGE_STANDARD_IDENTIFIER = ".standard";

	public static final String API_MODIFY_USER_NAME = HTTP_REMOTE_PREFIX + "api.service.example/user/name";

	public static final String API_APPLY_VALIDATION_CODE = HTTP_REMOTE_PREFIX + "api.service.example/user/register/phone";

	public static final String API_MODIFY_MEMBER = HTTP_REMOTE_PREFIX + "api.service.example/family/member/{0}";

	public static final String API_DELETE_MEMBER = HTTP_REMOTE_PREFIX + "api.service.example/family/member/delete/{0}";

	public static final String API_CREATE_MEMBER = HTTP_REMOTE_PREFIX + "api.service.example/family/member";

	public static final String API_CREATE_BABY = HTTP_REMOTE_PREFIX + "api.service.example/family/baby";

	public static final String API_DELETE_BABY = HTTP_REMOTE_PREFIX + "api.service.example/family/baby/delete/{0}";

	public static final String API_MODIFY_BABY = HTTP_REMOTE_PREFIX + "api.service.example/family/baby/{0}";

	public static final String API_CREATE_BABIES = HTTP_REMOTE_PREFIX + "api.service.example/family/babies";

	public static final String API_MODIFY_USER_DESCRIPTION = HTTP_REMOTE_PREFIX + "api.service.example/user/description";

	public static final String API_EXP_REGISTER = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/register/public";

	public static final String API_EXP_VALIDATE_PHONE = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/register/public/build";

	public static final String INTRO_FDQ = "antilost";

	public static final String INTRO_CATE_PHOTO = "photo";

	public static final String SHOPPING_BAG_CATE_PHOTO = "fill_info_photo";

	public static final String API_GET_SYS_CONFIG = HTTP_REMOTE_PREFIX + "api.service.example/sys/config/{0}";

	public static final String API_CONFIG_SQUARE_TABS = "client_square_tabs";

	public static final String API_CONFIG_SQUARE_ADS = "client_square_ads";

	public static final String API_CONFIG_SQUARE_ADS_V2 = "client_square_ads_v2";

    public static final String API_CONFIG_SQUARE_ADS_V3 = "client_square_ads_v3";

    public static final String API_CONFIG_PRINT_ADS = "client_print_ads";

	public static final String API_CONFIG_SQUARE_ACTS = "client_square_acts";

	public static final String API_GET_ALL_TOPIC = HTTP_REMOTE_PREFIX + "api.service.example/topic";

	public static final String API_LOGIN = HTTP_REMOTE_PREFIX + "api.service.example/user/login";

	public static final String API_LOGIN_SECURITY = HTTP_REMOTE_PREFIX + "api.service.example/user/login/security";

	public static final String API_LOGIN_SECURITY_BY_ID = HTTP_REMOTE_PREFIX + "api.service.example/user/login/security_by_id";

	public static final String API_REGISTER = HTTP_REMOTE_PREFIX + "api.service.example/user/register";

	public static final String API_VALIDATE_PHONE = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/register/phoneValidate";

	public static final String API_REGISTER_V2 = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/register/public/v2";

	public static final String API_RECOMMEND_USERS_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/sys/recommend_users";

	public static final String API_RECOMMEND_USERS_PATTERN_EX = HTTP_REMOTE_PREFIX
			+ "api.service.example/sys/recommend_users_v2";

	/**
	 * Slots follow the path in order: format(API_APPLY_TO_FOLLOW, "u1", "a", "u2") gives
	 * .../user/u1/app/a/follow/u2.
	 */
	public static final String API_APPLY_TO_FOLLOW = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/app/{1}/follow/{2}";

	public static final String API_INVITE_FOLLOW_ME_MSG = HTTP_REMOTE_PREFIX + "api.service.example/user/follow_apply";

	public static final String API_DEAL_FOLLOW_INVITATION = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/follow_apply/{0}";

	/**
	 * Slots are not in path order here. {2} is the app segment and {1} the segment after follow,
	 * so format(API_FOLLOW, "u1", "u2", "a") gives .../user/u1/app/a/follow/u2. Arguments ordered
	 * for API_APPLY_TO_FOLLOW land swapped in this pattern.
	 */
	public static final String API_FOLLOW = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/app/{2}/follow/{1}";

	/**
	 * Uses the same slot order as API_FOLLOW, with unfollow in place of follow.
	 */
	public static final String API_UNFOLLOW = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/app/{2}/unfollow/{1}";

	/**
	 * The v2 and v3 forms below are built by appending to this pattern, so they keep its {0} slot:
	 * format(API_USER_V2, "42") gives .../user/42/v2.
	 */
	public static final String API_USER = HTTP_REMOTE_PREFIX + "api.service.example/user/{0}";
    public static final String API_USER_V2 = API_USER + "/v2";//用于获取用户信息
    public static final String API_USER_V3 = API_USER + "/v3";

	public static final String API_UPDATE_DEVICE_INFO = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/device";

    public static final String API_GET_BABY_STATUS_BY_BABYID = HTTP_REMOTE_PREFIX + "api.service.example/baby_state/baby/{0}";

    /**
     * {0} fills the baby segment and {1} the category segment.
     */
    public static final String API_GET_BABY_STATUS_BY_BABYID_N_CATEGORY = HTTP_REMOTE_PREFIX + "api.service.example/baby_state/baby/{0}/category/{1}";

    public static final String API_GET_BABY_STATUS_BY_USERID = HTTP_REMOTE_PREFIX + "api.service.example/baby_state/user/{0}";

    /**
     * {0} fills the segment after state. The add, update and delete patterns differ only in their
     * last segment.
     */
    public static final String API_CREATE_BABYSTATUS = HTTP_REMOTE_PREFIX + "api.service.example/baby_state/state/{0}/add";

    public static final String API_UPDATE_BABYSTATUS = HTTP_REMOTE_PREFIX + "api.service.example/baby_state/state/{0}/update";

    public static final String API_DELETE_BABYSTATUS = HTTP_REMOTE_PREFIX + "api.service.example/baby_state/state/{0}/delete";

	/**
	 * The query part has slots too: {1} fills size and {2} fills p. MessageFormat renders int or
	 * long arguments through a number format, so a value of 1000 or more can gain a grouping
	 * separator from the default locale. String arguments are inserted as they are.
	 */
	public static final String API_POST_STREAM_FOLLOWING_PAGED = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/subscription/user/{0}/paged?size={1}&p={2}";

	/**
	 * Same slot layout as the pattern above, under the v2 path.
	 */
	public static final String API_POST_STREAM_FOLLOWING_PAGED_V2 = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/v2/subscription/user/{0}/paged?size={1}&p={2}";

	/**
	 * {1} fills the date segment with whatever text the caller passes; MessageFormat does no date
	 * formatting on a string argument.
	 */
	public static final String API_GET_USER_POST_BY_DATE = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/subscription/user/{0}/date/{1}";

	public static final String API_GET_USER_POST_BY_DATE_V2 = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/v2/subscription/user/{0}/date/{1}";

	public static final String API_DEBUG = HTTP_REMOTE_PREFIX + "api.service.example/tools/client_error";

	public static final String API_RESOURCE_POST = HTTP_REMOTE_PREFIX + "api.service.example/post";

	public static final String API_RESOURCE_POST_V2 = HTTP_REMOTE_PREFIX + "api.service.example/post/v2";

	public static final String API_GET_UPLOAD_URL = HTTP_REMOTE_PREFIX + "api.service.example/sys/upload_url";

	public static final String API_RTBP_GET_TOKEN_URL = HTTP_REMOTE_PREFIX + "api.service.example/sys/multiple_upload_token";

	/**
	 * 上传文件到服务器
	 */
	public static final String API_FILE_UPLOAD = "http://api2.service.example/file/upload";

	public static final String API_POST_SYNC = HTTP_REMOTE_PREFIX + "api.service.example/synch/v2/post/user/{0}";

	/**
	 * {1} fills the segment after from. Unlike API_POST_SYNC, this path has no v2 segment.
	 */
	public static final String API_POST_SYNC_WITH_DATE = HTTP_REMOTE_PREFIX
			+ "api.service.example/synch/post/user/{0}/from/{1}";

	public static final String API_USER_NEW_MESSAGE_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/message/user/{0}/new";

	public static final String API_USER_NEW_MESSAGE_COUNT_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/message/user/{0}/newCount";

	public static final String API_USER_MESSAGE_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/message/user/{0}";

	public static final String API_SYNC_MESSAGE = HTTP_REMOTE_PREFIX + "api.service.example/sync_message/user";

	public static final String API_SEND_MESSAGE = HTTP_REMOTE_PREFIX + "api.service.example/message/new";

	public static final String API_NEW_FORUM_POST = HTTP_REMOTE_PREFIX + "api.service.example/forum/thread";

	public static final String API_FORUM_REPLY = HTTP_REMOTE_PREFIX + "api.service.example/forum/thread/{0}/reply";

	public static final String API_THUMBS_UP = HTTP_REMOTE_PREFIX + "api.service.example/subject/like/{0}";

	public static final String API_MODIFY_USER_AVATAR = HTTP_REMOTE_PREFIX + "api.service.example/user/avatar";

	public static final String API_SEND_FEEDBACK = HTTP_REMOTE_PREFIX + "api.service.example/client/report";

	/**
	 * {0} fills the user segment and {1} the segment after to.
	 */
	public static final String API_PRIVATE_MESSAGE_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/private_msg/to/{1}";

	public static final String API_PRIVATE_MESSAGE_GET = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/private_msg";

	public static final String API_USER_INFO_UPDATE = HTTP_REMOTE_PREFIX + "api.service.example/user/update";

	public static final String API_REFER_SUBJECT = HTTP_REMOTE_PREFIX + "api.service.example/subject/refer/{0}";

	/**
	 * Four slots: {0} is the app segment, {1} the user segment, then {2} size and {3} p in the
	 * query.
	 */
	public static final String API_QUERY_USER_POST_PAGED = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/app/{0}/user/{1}/paged?size={2}&p={3}";

	public static final String API_QUERY_USER_POST_PAGED_V2 = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/v2/app/{0}/user/{1}/paged?size={2}&p={3}";

	public static final String API_SEND_COMMENT = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/{0}/comment";

	public static final String API_MODIFY_FOLLOW_RULE = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/follow_rule";

	public static final String FOLLOW_RULE_VERIFY_ONLY = "3101";

	public static final String FOLLOW_RULE_REFUSE_ALL = "3102";

    public static final String API_POST_GET = HTTP_REMOTE_PREFIX + "api.service.example/post/{0}/get";

	/**
	 * 获取daily selected帖子列表
	 */

	public static final String API_DAILY_SELECTED = HTTP_REMOTE_PREFIX + "api.service.example/post/v2/essence?p={0}&size={1}";

	/**
	 * {0} takes the network name and {1} the uid; both getOpenFriendsInMigeUrl overloads fill
	 * them.
	 */
	public static final String API_GET_OPEN_FRIENDS_IN_MIGE = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/{1}/friends";

	public static final String API_GET_POST_EXTRA_INFO = HTTP_REMOTE_PREFIX
			+ "api.service.example/post/v2/list_extra_info";

	/**
	 * 取得推荐帖子
	 */

	public static final String API_RECOMMEND_POST = HTTP_REMOTE_PREFIX + "api.service.example/post/v2/recommend";

	public static final String API_LIKE = HTTP_REMOTE_PREFIX + "api.service.example/post/v2/like";

	/**
     * 取得Post的点赞用户列表
     */
    public static final String API_GET_LIKE_USER_LIST = HTTP_REMOTE_PREFIX
            + "api.service.example/post/v2/{0}/full_page";

	/**
	 * 搜索用户、在附近搜索用户、搜索同年龄用户
	 */

	public static final String API_SEARCH_USERS_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/search/user/{0}";

	/**
	 * {0} fills the age segment, followed by size {1} and p {2} in the query, as in the paged post
	 * patterns.
	 */
	public static final String API_SAME_AGE_USERS_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/search/user/in/age/{0}/paged?size={1}&p={2}";

	public static final String API_SAME_CITY_USERS_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/search/user/in/place/{0}/paged?size={1}&p={2}";

	/**
	 * 取得系统tag列表
	 */

	public static final String API_SYSTEM_TAG = HTTP_REMOTE_PREFIX + "api.service.example/post/tag/system";

	public static final String API_USER_TAG = HTTP_REMOTE_PREFIX + "api.service.example/post/tag/user/sorted";

	public static final String API_CART_SUBMIT = HTTP_REMOTE_PREFIX + "api.service.example/cart/add";

	public static final String API_UNBOOK_EDITOR = HTTP_REMOTE_PREFIX
			+ "api.service.example/subject/unsubscribe/editor";

	public static final String API_BOOK_EDITOR = HTTP_REMOTE_PREFIX + "api.service.example/subject/subscribe/editor";

	public static final String API_COMMENT_SUBJECT = HTTP_REMOTE_PREFIX + "api.service.example/subject/comment/{0}";

	public static final String API_GET_SUBJECT_COMMENT = HTTP_REMOTE_PREFIX
			+ "api.service.example/subject/{0}/comments";

	public static final String API_COMMENT_PATTERN = HTTP_REMOTE_PREFIX + "api.service.example/post/{0}/comments";

	public static final String API_SQUARE_UPDATE = HTTP_REMOTE_PREFIX + "api.service.example/sys/square_last_update_time";

	public static final String API_DELETE_PATTERN = HTTP_REMOTE_PREFIX + "api.service.example/post/{0}/delete";

	public static final String API_APPLY_VTX = HTTP_REMOTE_PREFIX + "api.service.example/post/{0}/apply_wtx";

	public static final String API_PRINT_STATISTIC = HTTP_REMOTE_PREFIX + "api.service.example/sys/mall_count";

	public static final String API_CLIENT_STATISTICS_REQUEST = HTTP_REMOTE_PREFIX
			+ "api.service.example/tools/client_request";

	// --------------- circle ---------------

	public static final String API_CIRCLE = HTTP_REMOTE_PREFIX + "api.service.example/circle/share/" + Config.getAppId();

	// --------------- bind ---------------
	public static final String API_BIND_EMAIL = HTTP_REMOTE_PREFIX + "api.service.example/user/emailbind";

	// --------------- VIP ---------------

	public static final String API_GET_USER_POINT = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/user_credit";

	// --------------- 活动 ---------------
	public static final String API_ACTIVATE = HTTP_REMOTE_PREFIX + "api.service.example"
			+ "/active";
    /**
     * {0} here follows baby/, while the update and delete patterns below put {0} directly after
     * baby_record/.
     */
    public static final String API_ACTIVATE_BABY_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/baby/{0}/active";
    public static final String API_CREATE_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/baby/{0}/new";
    public static final String API_UPDATE_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/{0}/update";
    public static final String API_DELETE_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/{0}/del";
    public static final String API_GET_BABY_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/baby/{0}";
    /**
     * {0} here follows user/ rather than baby/, and the next pattern adds active after it.
     */
    public static final String API_GET_ALL_BABY_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/user/{0}";
    public static final String API_ACTIVATE_ALL_BABY_MEMORABILIA = HTTP_REMOTE_PREFIX + "api.service.example"
            + "/baby_record/user/{0}/active";

	// --------------- Calendar ---------------
	public static final String API_CALENDAR_DATA = HTTP_REMOTE_PREFIX
			+ "api.service.example/calendar/events";

	// --------------- open login ---------------

	public static final String API_OPEN_LOGIN_SINA = HTTP_REMOTE_PREFIX + "m.service.example/oauth/weibo";

	public static final String API_OPEN_LOGIN_SINA_V2 = HTTP_REMOTE_PREFIX
			+ "m.service.example/oauth/user_info/weibo";

	public static final String API_OPEN_LOGIN_TENCENT = HTTP_REMOTE_PREFIX + "m.service.example/oauth/tqq";

	public static final String API_OPEN_LOGIN_TENCENT_V2 = HTTP_REMOTE_PREFIX
			+ "m.service.example/oauth/user_info/tqq";

	// --------------- jiepang ---------------
	public static final String API_LOCATE = "http://api.jiepang.com/v1/locations/search";

	// --------------- search maps ---------------
	public static final String API_GET_STAICI_MAP = "http://api.map.baidu.com/staticimage?center={0},{1}&zoom=17&width={2}&height={3}&markers={0},{1}";

	public static final String URL_IMAGE_FRAME = HTTP_REMOTE_PREFIX
			+ "m.service.example/cli/image_frame.json";

	public static final String URL_APK_VERSION = HTTP_REMOTE_PREFIX + "m.service.example/cli/version.json";

	public static final String URL_ACTIVITIES = HTTP_REMOTE_PREFIX
			+ "m.service.example/cli/activities_web.json";

	public static final String WEB_URL_RECOMMENDED = HTTP_REMOTE_PREFIX + "m.service.example/recommend";

	public static final String WEB_URL_TOPIC = HTTP_REMOTE_PREFIX + "m.service.example/topic";

	public static final String WEB_URL_TOPIC_POST = HTTP_REMOTE_PREFIX + "m.service.example/topic/post";

	/**
	 * {0} fills the topic segment; the v3 form inserts v3 before the same slot.
	 */
	public static final String WEB_URL_SINGLE_TOPIC = HTTP_REMOTE_PREFIX + "m.service.example/topic/{0}";

	public static final String WEB_URL_SINGLE_TOPIC_V3 = HTTP_REMOTE_PREFIX + "m.service.example/topic/v3/{0}";

	/**
	 * Holds the same string as WEB_URL_TOPIC.
	 */
	public static final String WEB_URL_NEW_TOPIC = HTTP_REMOTE_PREFIX + "m.service.example/topic";

	public static final String WEB_URL_NEW_ACT = HTTP_REMOTE_PREFIX + "m.service.example/topic/activity";

    public static final String WEB_URL_APP_RECOMMEND = HTTP_REMOTE_PREFIX + "m.service.example/recommend/app/android";

    public static final String WEB_CALENDAR_VIEW = HTTP_REMOTE_PREFIX + "m.service.example/calendar/plugin";

	/**
	 * Each call formats the same layout as WEB_URL_INTRO with INTRO_CATE_PHOTO, giving
	 * .../product/intro/photo.
	 */
	public static final String getPrintPhotoIntro() {
		return MessageFormat.format(HTTP_REMOTE_PREFIX + "m.service.example/product/intro/{0}",
				INTRO_CATE_PHOTO);
	}

	/**
	 * Plain concatenation with no slots, giving .../cart/fill_info_photo, which is
	 * WEB_URL_SHOPPING_BAG with one more segment.
	 */
	public static final String getPrintShoppingBag() {
		return HTTP_REMOTE_PREFIX + "m.service.example/cart/" + SHOPPING_BAG_CATE_PHOTO;
	}

	/**
	 * getFdqUseGuide fills {0} with INTRO_FDQ.
	 */
	public static final String WEB_URL_FDQ = HTTP_REMOTE_PREFIX + "m.service.example/product/faq/{0}";

	/**
	 * Used by getFdqIntro; getPrintPhotoIntro formats the same layout inline.
	 */
	public static final String WEB_URL_INTRO = HTTP_REMOTE_PREFIX
			+ "m.service.example/product/intro/{0}";

	public static final String WEB_URL_SHOPPING_BAG = HTTP_REMOTE_PREFIX + "m.service.example/cart";

	public static final String WEB_URL_ORDER_LIST = HTTP_REMOTE_PREFIX + "m.service.example/order";

	/**
	 * getFunctionalAuthorizeUrl fills {0} with the network segment it picks.
	 */
	public static final String WEB_URL_FUNCTINAL_AUTHORIZE_URL = HTTP_REMOTE_PREFIX
			+ "m.service.example/oauth/{0}/binding";

	public static final String WEB_URL_SINGLE_ESSAY = HTTP_REMOTE_PREFIX + "m.service.example/essay/{0}";

	public static final String WEB_URL_USER_ESSAY = HTTP_REMOTE_PREFIX + "m.service.example/essay/user/{0}";

	public static final String WEB_URL_MOMS_ESSAY = HTTP_REMOTE_PREFIX + "m.service.example/essay";

	public static final String WEB_URL_EDITOR = HTTP_REMOTE_PREFIX + "m.service.example/subject/editor/{0}";

	public static final String WEB_URL_HOT_ESSAY = HTTP_REMOTE_PREFIX + "m.service.example/subject/hot";

	public static final String WEB_URL_SUITABLE_ESSAY = HTTP_REMOTE_PREFIX + "m.service.example/subject/suitable";

	public static final String WEB_URL_SINGLE_SUBJECT = HTTP_REMOTE_PREFIX + "m.service.example/subject/{0}";

	public static final String API_BABY_INFO_CREATE = HTTP_REMOTE_PREFIX + "api.service.example/bbdiary/baby";

	public static final String API_BABY_INFO_GET = HTTP_REMOTE_PREFIX + "api.service.example/bbdiary/baby/get_by_user";

	/**
	 * Ends with a slash and has no slot, so whatever is appended becomes the next path segment.
	 */
	public static final String API_BABY_INFO_MODIFY = HTTP_REMOTE_PREFIX + "api.service.example/bbdiary/baby/";

	public static final String API_MIGE_BABY = HTTP_REMOTE_PREFIX + "api.service.example/user/helper_baby";

	public static final String API_GET_SECURITY_CODE = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/phone/password/security_code";

	public static final String API_RESET_PWD_BY_PHONE = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/phone/password";

	public static final String WEB_URL_FORUM = HTTP_REMOTE_PREFIX + "m.service.example/forum";

	public static final String WEB_URL_COUPON = HTTP_REMOTE_PREFIX + "m.service.example/coupon";

	public static final String WEB_URL_FORUM_THREAD = HTTP_REMOTE_PREFIX
			+ "m.service.example/forum/thread/{0}";

	/**
	 * The level is joined to the word level with no separator: level 2 gives .../vip/intro/level2.
	 */
	public static final String WEB_URL_VIP_GUIDE = HTTP_REMOTE_PREFIX
			+ "m.service.example/vip/intro/level{0}";

	public static final String API_MY_POINT_URL = HTTP_REMOTE_PREFIX + "m.service.example/credit";

	public static final String API_STATUS_TIP_URL = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/rank";

	/**
	 * Both the first label of the host ({0}) and the path ({1}) are slots.
	 */
	public static final String DOWNLOAD_URL = HTTP_REMOTE_PREFIX + "{0}.service.example/{1}";

	public static final String API_ONE_KEY_FOLLOW_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/follow/users";

	public static final String API_USER_FOLLOWING_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/app/{1}/following";

	public static final String API_USER_FOLLOWER_PATTERN = HTTP_REMOTE_PREFIX
			+ "api.service.example/user/{0}/app/{1}/follower";

    // 图片的协议
    public static String getConstructRemoteImageUrl(String remoteImageurl, String suffix) {
        if (remoteImageurl.startsWith(RemoteConfig.HTTP_REMOTE_PREFIX)) {
            return remoteImageurl;
        }
        // The part count picks the branch. Two parts mean protocol plus key, one part means a bare
        // local name, and any other count is logged and returns null.
        String[] b = remoteImageurl.split(RemoteConfig.REPO_PROTOCOL);
        if (b.length == 2) {//处理外链[cos/qbox]
            String protocal = b[0];
            // The prefix comes back as a pattern whose {0} receives the key.
            String remoteImagePrefix = GlobalConfig.getMediaPrefix(protocal, "photo");
            if (StringUtils.isNotBlank(suffix)) {
                String qboxSuffix = null;
                if ("photo_thumb_key".equals(suffix)) {
                    qboxSuffix = GlobalConfig.getMediaPrefix(protocal, "photo_thumb_key");
                }
                if ("photo_standard_key".equals(suffix)) {
                    qboxSuffix = GlobalConfig.getMediaPrefix(protocal, "photo_standard_key");
                }
                if ("photo_standard_thumb_key".equals(suffix)) {
                    qboxSuffix = GlobalConfig.getMediaPrefix(protocal, "photo_standard_thumb_key");
                }
                remoteImagePrefix = MessageFormat.format(remoteImagePrefix, b[1]
                    + qboxSuffix);
            } else {
                remoteImagePrefix = MessageFormat.format(remoteImagePrefix, b[1]);
            }
            return remoteImagePrefix;
        } else if(b.length == 1) {//处理本地
            // Bare names use the local photo prefix, and the variant is marked inside the file
            // name rather than by a GlobalConfig suffix.
            String remoteImagePrefix = GlobalConfig.getMediaPrefix(PROTOCOL_LOCAL, "photo");
            // Only photo_thumb_key and photo_standard_thumb_key change the name here;
            // photo_standard_key and any other suffix leave it as it is.
            if (StringUtils.isNotBlank(suffix)) {
                int i;

                if ("photo_thumb_key".equals(suffix)) {
                    // The extension is searched as .jpg, then .jpeg, then .png, taking the last
                    // occurrence of the first one found. For "dir/pic.png", .jpg and .jpeg give -1
                    // and .png gives 7, so the identifier goes in at index 7, in front of the
                    // extension.
                    i = remoteImageurl.lastIndexOf(".jpg");
                    if (-1 == i) {
                        i = remoteImageurl.lastIndexOf(".jpeg");
                    }
                    if (-1 == i) {
                        i = remoteImageurl.lastIndexOf(".png");
                    }
                    // A name with none of the three extensions has nowhere to take the identifier,
                    // so the method logs it and returns null instead of a URL.
                    if (-1 == i) {
                        DebugUtils.print("bad remoteImageurl", remoteImageurl);
                        return null;
                    }
                    remoteImageurl = StringUtils.addString(remoteImageurl, i,
                            TYPE_IMAGE_THUMB_IDENTIFIER);
                }

                // Uses the same extension search as the thumbnail case, but inserts the standard
                // identifier.
                if ("photo_standard_thumb_key".equals(suffix)) {
                    i = remoteImageurl.lastIndexOf(".jpg");
                    if (-1 == i) {
                        i = remoteImageurl.lastIndexOf(".jpeg");
                    }
                    if (-1 == i) {
                        i = remoteImageurl.lastIndexOf(".png");
                    }
                    if (-1 == i) {
                        DebugUtils.print("bad remoteImageurl", remoteImageurl);
                        return null;
                    }
                    remoteImageurl = StringUtils.addString(remoteImageurl, i,
                            TYPE_IMAGE_STANDARD_IDENTIFIER);
                }
            }

            // The name, possibly with an identifier inserted, fills the local pattern's {0}.
            remoteImagePrefix = MessageFormat.format(remoteImagePrefix, remoteImageurl);
            return remoteImagePrefix;
        } else {
            DebugUtils.print("undefined image protocal type", remoteImageurl);
            return null;
        }
    }

    //视频缩略的协议
    public static String getConstructRemoteVideoThumbUrl(String uri) {
        String remoteVideoAvatar;
        String[] b = uri.split(RemoteConfig.REPO_PROTOCOL);
        if (b.length == 2) {
            String protocal = b[0];
            String remoteVideoThumbPrefix = GlobalConfig.getMediaPrefix(protocal, "video");
            remoteVideoAvatar = MessageFormat.format(remoteVideoThumbPrefix, b[1]
                    + ".jpg");
        } else if (b.length == 1) {
            String remoteVideoThumbPrefix = GlobalConfig.getMediaPrefix(PROTOCOL_QBOX, "video");
            remoteVideoAvatar = MessageFormat.format(remoteVideoThumbPrefix, uri
                    + ".jpg");
        } else {
            DebugUtils.print("undefined video thumbnail protocal type", uri);
            return null;
        }

        return remoteVideoAvatar;
    }
    //音频的协议
    public static String getConstructRemoteAudioUrl(String uri) {
        if (uri.startsWith(RemoteConfig.HTTP_REMOTE_PREFIX)) {
            return uri;
        }

        String url = null;
        String[] b = uri.split(RemoteConfig.REPO_PROTOCOL);
        if (b.length == 2) {
            String protocal = b[0];
            String remoteAudioPrefix = GlobalConfig.getMediaPrefix(protocal, "audio");

            if (b[1].endsWith(".mp3")
                    || (b[1].endsWith(".3gpp"))) {
                url = MessageFormat.format(remoteAudioPrefix, b[1]);
            } else {
                url = MessageFormat.format(remoteAudioPrefix, b[1]
                        + ".mp3");
            }
        } else if (b.length == 1) {
            // A slash decides the bare case. "dir/r1.mp3" goes to the local audio prefix
            // unchanged, with no extension added, while "r1" goes to the qbox prefix and becomes
            // r1.mp3.
            if (uri.contains("/")) {
                String remoteAudioPrefix = GlobalConfig.getMediaPrefix(PROTOCOL_LOCAL, "audio");
                url = MessageFormat.format(remoteAudioPrefix, uri);
            } else {
                String remoteAudioPrefix = GlobalConfig.getMediaPrefix(PROTOCOL_QBOX, "audio");
                if (uri.endsWith(".mp3")
                        || (uri.endsWith(".3gpp"))) {
                    url = MessageFormat.format(remoteAudioPrefix, uri);
                } else {
                    url = MessageFormat.format(remoteAudioPrefix, uri
                            + ".mp3");
                }
            }
        } else {
            DebugUtils.print("undefined audio protocal type", uri);
            return null;
        }

        return url;
    }
    //视频的协议
    public static String getConstructRemoteVideoUrl(String uri) {
        if (uri.startsWith(RemoteConfig.HTTP_REMOTE_PREFIX)) {
            return uri;
        }

        String url = null;
        String[] b = uri.split(RemoteConfig.REPO_PROTOCOL);
        if (b.length == 2) {
            String protocal = b[0];
            String remoteVideoPrefix = GlobalConfig.getMediaPrefix(protocal, "video");
            if (uri.endsWith(".mp4")
                    || (uri.endsWith(".3gp"))) {
                url = MessageFormat.format(remoteVideoPrefix, b[1]);
            } else {
                url = MessageFormat.format(remoteVideoPrefix, b[1]
                        + ".mp4");
            }
        } else if (b.length == 1) {
            // Bare video keys use the qbox prefix and follow the same extension rule.
            String remoteVideoPrefix = GlobalConfig.getMediaPrefix(PROTOCOL_QBOX, "video");
            if (uri.endsWith(".mp4")
                    || (uri.endsWith(".3gp"))) {
                url = MessageFormat.format(remoteVideoPrefix, uri);
            } else {
                url = MessageFormat.format(remoteVideoPrefix, uri
                        + ".mp4");
            }
        } else {
            DebugUtils.print("undefined video protocal type", uri);
            return null;
        }

        return url;
    }
    //宝宝头像的协议
    public static String getConstructRemoteBabyAvatarUrl(String uri) {
        // Resolves baby avatars the same way as getConstructRemoteAvatarUrl, except that bare
        // names use the local baby_avatar prefix instead of avatar.
        if (uri.startsWith(RemoteConfig.HTTP_REMOTE_PREFIX)) {
            return uri;
        }

        String remoteAvatar = null;
        String[] b = uri.split(RemoteConfig.REPO_PROTOCOL);
        if (b.length == 2) {//处理外链[cos]
            String protocal = b[0];
            // Protocol references use the shared avatar prefix, with the photo thumbnail suffix
            // appended to the key, the same lookup as for user avatars.
            String remoteAvatarPrefix = GlobalConfig.getMediaPrefix(protocal, "avatar");

            String qboxAvatarSuffix = GlobalConfig.getMediaPrefix(protocal, "photo_thumb_key");
            remoteAvatar = MessageFormat.format(remoteAvatarPrefix, b[1]
                    + qboxAvatarSuffix);
        } else if (b.length == 1) {//处理本地
            String remoteAvatarPrefix = GlobalConfig.getMediaPrefix(PROTOCOL_LOCAL, "baby_avatar");
            remoteAvatar = MessageFormat.format(remoteAvatarPrefix, uri);
        } else {
            DebugUtils.print("undefined avatar protocal type", uri);
            return null;
        }

        return remoteAvatar;
    }
    //用户头像的协议
    public static String getConstructRemoteAvatarUrl(String uri) {
        // Protocol references are filled with the key plus that protocol's photo_thumb_key suffix,
        // so they point at the thumbnail variant. Bare names go into the local avatar prefix as
        // they are.
        if (uri.startsWith(RemoteConfig.HTTP_REMOTE_PREFIX)) {
            return uri;
        }

        String remoteAvatar = null;
        String[] b = uri.split(RemoteConfig.REPO_PROTOCOL);
        if (b.length == 2) {//处理外链[cos/qbox]
            String protocal = b[0];
            String remoteAvatarPrefix = GlobalConfig.getMediaPrefix(protocal, "avatar");

            String qboxAvatarSuffix = GlobalConfig.getMediaPrefix(protocal, "photo_thumb_key");
            remoteAvatar = MessageFormat.format(remoteAvatarPrefix, b[1]
                    + qboxAvatarSuffix);
        } else if (b.length == 1) {//处理本地
            String remoteAvatarPrefix = GlobalConfig.getMediaPrefix(PROTOCOL_LOCAL, "avatar");
            remoteAvatar = MessageFormat.format(remoteAvatarPrefix, uri);
        } else {
            DebugUtils.print("undefined avatar protocal type", uri);
            return null;
        }

        return remoteAvatar;
    }

	/**
	 * The uid comes from OAuth2Factory for the given share type at call time; the overload below
	 * takes it as an argument instead. Share types other than weibo and tqq leave the network
	 * segment empty, giving .../user//<uid>/friends. A null shareType throws NullPointerException
	 * in the switch.
	 */
	public static String getOpenFriendsInMigeUrl(ShareType shareType) {
		String APP = "";
		switch (shareType) {
			case weibo:
				APP = "weibo";
				break;
			case tqq:
				APP = "tqq";
				break;
			default:
				break;
		}
		return MessageFormat.format(API_GET_OPEN_FRIENDS_IN_MIGE, APP, OAuth2Factory.getOAuth2(
				shareType).getUid());
	}

	/**
	 * Same mapping as above with a caller-supplied uid: (tqq, "9") gives .../user/tqq/9/friends.
	 */
	public static String getOpenFriendsInMigeUrl(ShareType shareType, String uid) {
		String APP = "";
		switch (shareType) {
			case weibo:
				APP = "weibo";
				break;
			case tqq:
				APP = "tqq";
				break;
			default:
				break;
		}
		return MessageFormat.format(API_GET_OPEN_FRIENDS_IN_MIGE, APP, uid);
	}

	/**
	 * Maps weibo and tqq to the matching segment; any other type yields .../oauth//binding.
	 */
	public static String getFunctionalAuthorizeUrl(ShareType shareType) {
		String U_TYPE = "";
		switch (shareType) {
			case weibo:
				U_TYPE = "weibo";
				break;
			case tqq:
				U_TYPE = "tqq";
				break;
			default:
				break;
		}
		return MessageFormat.format(WEB_URL_FUNCTINAL_AUTHORIZE_URL, U_TYPE);
	}

	/**
	 * level is an int, so MessageFormat formats it as a number: 3 gives level3, while 1000 or more
	 * may gain a locale grouping separator.
	 */
	public static final String getVipGuideUrl(int level) {
		return MessageFormat.format(WEB_URL_VIP_GUIDE, level);
	}

	/**
	 * Fills the intro pattern with INTRO_FDQ, giving .../product/intro/antilost.
	 */
	public static final String getFdqIntro() {
		return MessageFormat.format(WEB_URL_INTRO, INTRO_FDQ);
	}

	/**
	 * Fills the FAQ pattern with INTRO_FDQ, giving .../product/faq/antilost.
	 */
	public static final String getFdqUseGuide() {
		return MessageFormat.format(WEB_URL_FDQ, INTRO_FDQ);
	}
}
