/*
 * Builds every server endpoint as a constant when the class initializes, and can point all hosts
 * at one override server. Most service URLs are BASE_URL with an m query parameter naming the
 * operation. The payment list hangs off COMMON_BASE_URL, whose trailing slash supplies the
 * separator before payment.
 */
package com.example.sweetjujubecall.utils.myokgo;

/**
 * 地址
 */

public class MyUrl {

    /**
     * System property sweetjujube.server (for example http://127.0.0.1:8787) sends every host below
     * to that one server; unset, each keeps its own address.
     */
    private static final String SERVER = System.getProperty("sweetjujube.server");

    /**
     * When the property is set, it replaces every address but keeps the path parts; with it set to
     * S, WECHAT_USER becomes S + "/sns/userinfo" and CHECK_VERSION becomes S +
     * "/ringtone?m=checkVersion".
     */
    private static String host(String address) {
        // SERVER is ready before any host() call only because it is declared first; declared below
        // them, those calls would see null and keep the default addresses.
        return SERVER == null ? address : SERVER;
    }

    /**
     * 非功能类 请求
     */
    public static final String COMMON_BASE_URL = host("https://api.app.example") + "/";
    /**
     * 微信授权获取用户的信息
     */
    public static final String WECHAT_USER = host("https://api.weixin.qq.com") + "/sns/userinfo";
    /**
     * 微信授权 code 换取 access_token
     */
    public static final String WECHAT_ACCESS_TOKEN = host("https://api.weixin.qq.com") + "/sns/oauth2/access_token";
    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT = host("http://www.app.example") + "/service_tzls_note.html";
    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY = host("http://www.app.example") + "/tzls_note.html";
    /**
     * BASE_URL
     */
    public static final String BASE_URL = host("https://api.app.example") + "/ringtone";
    /**
     * 日志上报
     */
    public static final String REPORT_AD_URL = BASE_URL + "?m=operateMonitor";
    /**
     * 版本检测
     */
    public static final String CHECK_VERSION = BASE_URL + "?m=checkVersion";
    /**
     * 获取所有的支付列表
     */
    public static final String GET_PAY_SETTING = COMMON_BASE_URL + "payment?m=getAllProduct";

    /**
     * 广告配置
     */
    public static final String GET_AD_CONFIG = BASE_URL + "?m=getAdConfig";

    /**
     * 获取帮助内容
     */
    public static final String GET_HELP_CONTENT = BASE_URL + "?m=getHelpContent";

    /**
     * 获取热搜列表
     */
    public static final String GET_HOT_SEARCH_LIST = BASE_URL + "?m=getHotSearchList";

    /**
     * 获取推荐铃声列表
     */
    public static final String RECOMMEND_RING_TONE_LIST = BASE_URL + "?m=recommendRingToneList";


    /**
     * 获取移动秀场视频推荐列表
     */
    public static final String RECOMMEND_MOBILE_SHOW_VIDEO_LIST = BASE_URL + "?m=recommendMobileShowVideoList";

    /**
     * 移动秀场顶部视频
     */
    public static final String recommend_Mobile_Show_Top_Video = BASE_URL + "?m=recommendMobileShowTopVideo";
    /**
     * 对音乐赞 踩
     */
    public static final String diggMusic = BASE_URL + "?m=diggMusic";
    /**
     * These fields come from method calls rather than compile-time constants, so static fields are
     * set in textual order; a derived field moved above BASE_URL would read null and become
     * "null?m=unDiggMusic".
     */
    public static final String unDiggMusic = BASE_URL + "?m=unDiggMusic";

    /**
     * 查询赞 踩的状态
     */
    public static final String getMusicDiggInfo = BASE_URL + "?m=getMusicDiggInfo";


    /**
     * 获取移动秀场内容分类列表
     */
    public static final String RECOMMEND_MOBILE_SHOW_CATEGORY_LIST = BASE_URL + "?m=recommendMobileShowCategoryList";


    /**
     * 获取推荐铃声分类列表
     */
    public static final String RECOMMEND_RING_TONE_CATEGORY_LIST = BASE_URL + "?m=recommendRingToneCategoryList";

    /**
     * 获取推荐墙纸分类列表
     */
    public static final String RECOMMEND_WALL_PAPER_CATEGORY_LIST = BASE_URL + "?m=recommendWallPaperCategoryList";


    /**
     * 获取推荐墙纸列表
     */
    public static final String RECOMMEND_WALLPAPER_LIST = BASE_URL + "?m=recommendWallPaperList";

    /**
     * 搜索资源
     */
    public static final String SEARCH_RESOURCE = BASE_URL + "?m=searchResource";
    /**
     * 微信登录接口
     */
    public static final String LOGIN_BY_WECHAT = BASE_URL + "?m=loginByWeChat";


}
