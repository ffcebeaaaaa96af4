package app.shop;

import app.common.ApiConfig;

import lib.annotation.nullness.NonNullValue;

public final class PkApiPath extends ApiConfig {

    /**
     * Paths have no leading slash, so they resolve under the base URL's path. A leading slash
     * would resolve from the host root instead.
     */
    @NonNullValue
    public static final String TOPIC_PATH = "pk/v2/topic";           // pk 话题接口路径

    @NonNullValue
    public static final String VOTE_PATH = "pk/vote";                // pk 投票接口路径

    @NonNullValue
    public static final String VIEWPOINT_PATH = "pk/viewpoint";      // pk 表态接口路径

    @NonNullValue
    public static final String LIST_PATH = "pk/v2/list";             // pk 列表接口

    @NonNullValue
    public static final String DETAIL_PATH = "pk/detail";            // pk 详情接口路径

    @NonNullValue
    public static final String MY_LIST_PATH = "pk/v2/my/list";       // 我的pk 列表接口

    // MARK: - Comment
    @NonNullValue
    public static final String COMMENT_LIST_PATH = "pk/comment/list"; // pk 评论列表接口路径

    @NonNullValue
    public static final String COMMENT_LIKE_PATH = "pk/comment/like";  // 点赞评论

    @NonNullValue
    public static final String DETAIL_COMMENTS_PATH = "pk/detail/comments"; // 详情评论

    @NonNullValue
    public static final String LIKE_PATH = "pk/like";               // 喜欢pk 的路径

    // MARK: - Comment
    @NonNullValue
    public static final String COMMENT_PATH = "pk/comment";         // 提交pk 评论的路径

    @NonNullValue
    public static final String REPLY_PATH = "pk/detail/comments/reply"; // 回复 评论

    // MARK: - Follow
    @NonNullValue
    public static final String FOLLOW_PATH = "ugc/member/follow";   // 关注 路径

    /**
     * Differs from VIEWPOINT_PATH (pk/viewpoint). Swapping the two sends the request to the other
     * endpoint.
     */
    @NonNullValue
    public static final String VIEWPOINT_GET_PATH = "pk/get/viewpoint"; // 获取 pk 表态的 接口

    // MARK: - 拉黑
    @NonNullValue
    public static final String BLACKLIST_ADD_PATH = "blacklist/add";


    /**
     * Shared instance for callers that need an object rather than the static fields.
     */
    @NonNullValue
    public static final PkApiPath INSTANCE = new PkApiPath();

    /** The API root the pk paths resolve under. */
    public static String baseUrl() {
        return INSTANCE.getApiUrl();
    }

    /** The host the pk share pages live on. */
    public static String getBaseUrl() {
        return INSTANCE.getHost();
    }
}
