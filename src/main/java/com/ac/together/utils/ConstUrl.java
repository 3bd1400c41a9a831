/*
 * Holds the server endpoint addresses as string constants, each built by joining a path onto one
 * base host constant or onto the mobile prefix derived from it. Three shapes occur: mobile
 * endpoints ending in ".do", static pages and a download file under the host root, and PHP
 * scripts, most of which already carry a type query parameter that selects the action. Every field
 * is a compile-time constant expression, so Java inlines the values into calling classes. Changing
 * the base therefore requires recompiling those callers, not just this class.
 */
package com.ac.together.utils;

public class ConstUrl {

	/**
	 * Root of every other address here; it has no trailing slash, so each suffix below begins with
	 * "/", and adding a slash here would produce a double slash in every derived value.
	 */
	public static final String API_ACTOWEB = "http://203.0.113.10";

	/**
	 * Prefix shared by the ".do" endpoints; for example API_LOGIN resolves to the base followed by
	 * "/mobile/login.do".
	 */
	public static final String API_ACTOWEB_MOBILE = API_ACTOWEB + "/mobile";
	/**
	 * Picture path under the host root rather than under the mobile prefix, with no trailing
	 * slash, so anything appended to it has to start with "/".
	 */
	public static final String API_USER_PIC = API_ACTOWEB + "/pic";
	/**
	 * Each constant from here through the forget-password code query is the mobile prefix plus a
	 * ".do" path, so all of them move together if that prefix changes.
	 */
	public static final String API_ANDROID_SHOULD_UPD = API_ACTOWEB_MOBILE + "/androidShouldUpd.do";
	public static final String API_ABOUT = API_ACTOWEB_MOBILE + "/about.do";
	public static final String API_VALI_MOBILE_CODE = API_ACTOWEB_MOBILE + "/valiMobile.do";
	public static final String API_QUERY_VALI_CODE_FOR_REG = API_ACTOWEB_MOBILE + "/queryValiCodeForReg.do";
	public static final String API_REG = API_ACTOWEB_MOBILE + "/reg.do";
	public static final String API_LOGIN = API_ACTOWEB_MOBILE + "/login.do";
	public static final String API_QUERY_ORDER_TO_TAKE = API_ACTOWEB_MOBILE + "/queryOrderToTake.do";
	public static final String API_QUERY_MSG = API_ACTOWEB_MOBILE + "/queryMsgNew.do";
	public static final String API_QUERY_USER = API_ACTOWEB_MOBILE + "/queryUser.do";
	public static final String API_UPLOAD_IMG = API_ACTOWEB_MOBILE + "/uploadImg.do";
	public static final String API_UPD_USER = API_ACTOWEB_MOBILE + "/updUser.do";
	public static final String API_UPD_PWD = API_ACTOWEB_MOBILE + "/updPwd.do";
	public static final String API_CREATE_ORDER = API_ACTOWEB_MOBILE + "/createOrder.do";
	public static final String API_TAKE_ORDER = API_ACTOWEB_MOBILE + "/takeOrder.do";
	public static final String API_REJECT_TAKE_ORDER = API_ACTOWEB_MOBILE + "/rejectTakeOrder.do";
	public static final String API_AGREE_TAKE_ORDER = API_ACTOWEB_MOBILE + "/agreeTakeOrder.do";
	public static final String API_FINISH_ORDER = API_ACTOWEB_MOBILE + "/finishOrder.do";
	public static final String API_CANCEL_ORDER = API_ACTOWEB_MOBILE + "/cancelOrder.do";
	public static final String API_ADD_COMMENT = API_ACTOWEB_MOBILE + "/addComment.do";
	public static final String API_QUERY_COMMENT = API_ACTOWEB_MOBILE + "/queryComment.do";
	public static final String API_UPD_BAIDU = API_ACTOWEB_MOBILE + "/updBaidu.do";
	public static final String API_QUERY_AIR = API_ACTOWEB_MOBILE + "/queryAir.do";
	public static final String API_QUERY_TRAIN = API_ACTOWEB_MOBILE +  "/queryTrain.do";
	public static final String API_LOGOUT = API_ACTOWEB_MOBILE + "/logout.do";
	public static final String API_FEEDBACK = API_ACTOWEB_MOBILE + "/feedback.do";
	public static final String API_QUERY_ORDER_HIS = API_ACTOWEB_MOBILE + "/queryOrderHis.do";
	public static final String API_QUERY_VALI_CODE_FOR_FORGET_PWD = API_ACTOWEB_MOBILE + "/queryValiCodeForForgetPwd.do";

	/**
	 * These four addresses sit directly under the host root, not under the mobile prefix: three
	 * HTML pages and a package file path.
	 */
	public static final String API_PROTOCOL = API_ACTOWEB + "/protocol.html";
	public static final String API_PROBLEM = API_ACTOWEB + "/problem.html";
	public static final String API_DOWN_APP = API_ACTOWEB + "/down_app.html";
	public static final String API_UPGRADE = API_ACTOWEB + "/apk/flightpool.apk";

	/** 登入 */
	public static final String URL_BAIDU = "www.baidu.com";
	/**
	 * LOGIN and most later PHP endpoints already contain "?" with a type parameter, so extra
	 * parameters must be joined with "&"; those without a query, such as MORE_UPD_PROFILE and
	 * QUICK_SEND_POSTS, need "?" instead.
	 */
	public static final String LOGIN = API_ACTOWEB + "/login.php?type=onlinedo";
	/**
	 * A directory path rather than a script, with no query and no trailing slash, so any appended
	 * avatar path has to start with "/".
	 */
	public static final String QUERY_USER_PIC = API_ACTOWEB + "/uc_server/data/avatar";

	/** 更新 */
	// 图片上传接口
	public static final String MORE_UPLOAD_PIC = API_ACTOWEB + "/uploadimage.php?type=upload";
	// 更新个人资料
	public static final String MORE_UPD_PROFILE = API_ACTOWEB + "/updatepeopleinfo.php";
	// 用户隐私设定
	public static final String MORE_UPD_PRIVACY = API_ACTOWEB + "/setprivacy.php?type=setprivacy";
	/**
	 * Version check address, distinct from API_ANDROID_SHOULD_UPD, which is a separate mobile
	 * ".do" endpoint.
	 */
	public static final String UPD_URL = API_ACTOWEB + "/getversion.php?type=getversion";

	/** 信息 */
	public static final String QUERY_INFO_REPLIES = API_ACTOWEB + "/getlastreply.php?type=lastreply";
	public static final String QUERY_INFO_NEW_FANS = API_ACTOWEB + "/getnewfans.php?type=fans";
	/**
	 * The group message list and INFO_SEND_INNER_INFO are separate scripts, one for reading and
	 * one for sending.
	 */
	public static final String QUERY_INFO_INNER_MSG = API_ACTOWEB + "/getallgrouppm.php?type=allgrouppm";
	public static final String INFO_SEND_INNER_INFO = API_ACTOWEB + "/sendgrouppm.php?type=sendgrouppm";

	/** 好友 */
	public static final String QUERY_PERSON_RECOMMEND_FRIEND = API_ACTOWEB + "/friendintroduce.php?type=friendintroduce";
	/**
	 * Each of these scripts is named after its own action, and the type value mirrors that name.
	 */
	public static final String QUERY_FRIEND_LAST_STATUS = API_ACTOWEB + "/friendlaststatus.php?type=laststatus";
	public static final String PERSON_QUERY_FRIEND_SHARE = API_ACTOWEB + "/friendshare.php?type=friendshare";

	/** 个人 */
	// 取得自己所有相簿列表
	public static final String QUERY_MY_ALBUM_COVER = API_ACTOWEB + "/myalbum.php?type=album";
	// 取得自己相簿中里面所以相片列表
	public static final String QUERY_MY_ALBUM_CONT = API_ACTOWEB + "/myalbum.php?type=photo";
	// 取得自己所有已分享的列表
	public static final String QUERY_MY_SHARE = API_ACTOWEB + "/myshare.php?type=share";
	// 分享
	public static final String ADD_SHARE = API_ACTOWEB + "/addshare.php?type=addshare";
	// 取得自己所有状态列表
	public static final String QUERY_MY_STATUS = API_ACTOWEB + "/mystatus.php?type=status";

	/**
	 * Reading and sending status replies use two scripts whose type value equals the script name
	 * without its ".php" suffix.
	 */
	public static final String PERSON_QUERY_STATUS_REPLY = API_ACTOWEB + "/status_getallreply.php?type=status_getallreply";
	public static final String PERSON_STATUS_REPLY_SEND = API_ACTOWEB + "/status_sendreply.php?type=status_sendreply";
	// 取得自己所有访客
	public static final String QUERY_MY_VISITOR = API_ACTOWEB + "/myvisitor.php?type=visitor";
	//取得自己所有消息
	public static final String QUERY_MY_MSG = API_ACTOWEB + "/mymessage.php?type=message";
	//取得自己所有粉丝
	public static final String QUERY_MY_FANS = API_ACTOWEB + "/myfans.php?type=fans";
	//取得自己所有关注
	public static final String QUERY_MY_FOLLOW = API_ACTOWEB + "/myguanzhu.php?type=guanzhu";
	//取得他人资料
	public static final String PERSON_QUERY_PROFILE = API_ACTOWEB + "/profile.php?type=profile";
	// 取得图片的大图
	public static final String PERSON_QUERY_BIG_IMG = API_ACTOWEB + "/status_getphotocomment.php?type=status_getphotocomment";
	// 加关注、取消关注
	public static final String PERSON_ADD_FOCUS = API_ACTOWEB + "/myguanzhuadd.php?type=guanzhuadd";
	/**
	 * Follow and unfollow use separate scripts rather than one script with two type values.
	 */
	public static final String PERSON_DEL_FOCUS = API_ACTOWEB + "/myguanzhucancel.php?type=guanzhucancel";
	// 发送私信
	public static final String PERSON_SEND_PRIVACY_MSG = API_ACTOWEB + "/sendpm.php?type=sendpm";
	// 上传相片
	public static final String PERSON_UPLOAD_IMG = API_ACTOWEB + "/album_uploadimage.php?type=album_uploadimage";
	// 相簿(专辑)新增
	public static final String PERSON_ADD_ALBUM = API_ACTOWEB + "/album_create.php?type=album_create";


	/** 帖子 */
	public static final String QUERY_POSTS_LIST = API_ACTOWEB + "/topiclist.php?type=thread_list";
	/**
	 * Same script as QUERY_POSTS_LIST; the type value, thread_detail versus thread_list, is the
	 * only difference between the two addresses.
	 */
	public static final String QUERY_POSTS_DETAIL = API_ACTOWEB +  "/topiclist.php?type=thread_detail";
	// 贴子收藏
	public static final String QUERY_STORE_POSTS = API_ACTOWEB + "/favorite.php?type=tidtype";
	// 取得论坛表情包域名
	public static final String QUERY_SMILEY_DOMAIN = API_ACTOWEB + "/topicpost.php?type=smiley";
	// 快速发帖
	public static final String QUICK_SEND_POSTS = API_ACTOWEB + "/topicpost.php";


	// =============================主界面=============================================
	/** 查询板块和收藏的板块 */
	public static final String QUERY_STORE_PLATE = API_ACTOWEB + "/favorite.php?type=fidtype";
	/** 搜索 */
	public static final String SEARCH = API_ACTOWEB + "/search.php?type=search";
	/**
	 * Attachment directory prefix with no trailing slash; it shares the attachment root with the
	 * album and forum prefixes and differs only in the last segment.
	 */
	public static final String MAIN_TRIBE_ONLINE_PIC_PREFIX = API_ACTOWEB + "/data/attachment/common";

	/** 即时互动 */
	public static final String MAIN_QUERY_ONLINE = API_ACTOWEB + "/getdalaoinfo.php?type=dalaoinfo";
	// 添加板块收藏
	public static final String MAIN_ADD_PLATE_STORE = API_ACTOWEB + "/favoriteadd.php?type=fid";
	// 添加贴子收藏
	public static final String MAIN_ADD_POSTS_STORE = API_ACTOWEB + "/favoriteadd.php?type=tid";
	/**
	 * MAIN_QUERY_CDWORK and MAIN_QUERY_TRIBE use the same getforuminfo.php script and differ only
	 * in the type value.
	 */
	public static final String MAIN_QUERY_CDWORK = API_ACTOWEB + "/getforuminfo.php?type=cdwork";
	// 风青巴
	public static final String MAIN_QUERY_TRIBE = API_ACTOWEB + "/getforuminfo.php?type=fengqingba";
	/** 图片地址前缀 */
	public static final String IMG_ALBUM_PREFIX = API_ACTOWEB + "/data/attachment/album";
	/**
	 * Like the album prefix, ends without a slash, so a relative path joined to it must begin with
	 * "/".
	 */
	public static final String IMG_FORUM_PREFIX = API_ACTOWEB + "/data/attachment/forum";
}
