/*
 * Sends analytics events to GsManager from a stateless companion object. Each log method builds a
 * fresh JSONObject, puts its arguments under fixed keys (most nullable arguments only when
 * non-null), then passes it to GsManager.getInstance().onEvent under a fixed event name. Key and
 * event strings go out exactly as written, so their spelling and casing are part of the data. The
 * methods share no state apart from the log tag, so they can be called in any order.
 * logGetCodeClick sends only an event name through onEndEvent, and only logLikeComment and
 * logLikeNote also write the payload to Logcat.
 */
package app.common

import android.util.Log
import app.common2.KvStore
import com.getui.gs.sdk.GsManager
import org.json.JSONException
import org.json.JSONObject

class BuriedPointTracker {

    companion object {

        /**
         * Tag for the Logcat lines written by logLikeComment and logLikeNote.
         */
        private val TAG = "BuriedPoint"

        /** Callers reach the log methods through this name too. */
        val reporter get() = this

        fun getTag(): String {
            return TAG
        }

        /**
         * 品牌笔记评论点赞
         * @param topicIds 专题id
         * @param uid 作者id
         * @param commentId 评论ID
         * @param noteType 笔记类型
         * @param noteId 笔记id
         */
        @Throws(JSONException::class)
        fun logLikeComment(topicIds: String?,
                           uid: String?,
                           commentId: String?,
                           noteType: String,//枚举类型："origin"： "原创","attention"：答主，"stars"：明星达人
                           noteId: String?) {
            // A new object per call, so no keys carry over between events; null arguments are left
            // out, while note_type is always sent.
            val event = JSONObject()
            if (topicIds != null) {
                event.put("topic_ids", topicIds)
            }
            if (uid != null) {
                event.put("uid", uid)
            }
            if (commentId != null) {
                event.put("comment_id", commentId)
            }
            event.put("note_type", noteType)
            if (noteId != null) {
                event.put("note_id", noteId)
            }
            // Logs the serialized payload under the shared tag before sending; only this method
            // and logLikeNote do so.
            Log.d(getTag(),"likeComment: $event")
            // With topicIds null, for example, the like_comment payload holds only uid,
            // comment_id, note_type and note_id.
            GsManager.getInstance().onEvent   ("like_comment",event)

        }


        /**
         * 品牌笔记点击投票
         * @param pkId PKid
         * @param page_name 页面名称
         * @param noteType  笔记类型
         */
        fun logPkVote(pkId: String,
                      page_name: String,
                      noteType: String//枚举类型："origin"： "原创","attention"：答主，"stars"：明星达人

        ) {
            // All three parameters are non-null, so every pk_vote event carries all three keys.
            val event = JSONObject()
            // These keys are PK_ID and Page_name, while other events use pk_id and page_name; JSON
            // keys are case-sensitive, so these are separate fields.
            event.put("PK_ID", pkId)
            event.put("Page_name", page_name)
            event.put("note_type", noteType)

            GsManager.getInstance().onEvent   ("pk_vote",event)

        }

        /**
         * 品牌笔记发起观点
         * @param pkId pkid
         * @param viewpointId 观点ID
         * @param uid uid  作者id
         */
        fun logReleaseViewpoint(pkId: String?,
                                viewpointId: String?,
                                uid: String?) {
            // Every argument is optional; with all three null, release_viewpoint is sent with an
            // empty object.
            val event = JSONObject()
            if (pkId != null) {
                event.put("pk_id", pkId)
            }
            if (viewpointId != null) {
                event.put("viewpoint_id", viewpointId)
            }
            if (uid != null) {
                event.put("uid", uid)
            }

            GsManager.getInstance().onEvent   ("release_viewpoint",event)

        }

        /**
         * 顺来搜索
         * @param searchWords 搜索关键字
         * @param returnNum  返回商品数量
         * @param page_name 页面名称
         */
        fun logSearchProduct(searchWords: String,
                             returnNum: String,
                             page_name: String?) {
            val event = JSONObject()
            event.put("search_words", searchWords)
            // The returned count is passed as a String, so it is stored as a JSON string, not a
            // number.
            event.put("return_num", returnNum)
            // org.json removes the key when put is given a null value, so a null page_name leaves
            // the field out instead of storing null.
            event.put("page_name", page_name)

            GsManager.getInstance().onEvent   ("SearchProd",event)

        }

        /**
         * 品牌笔记点赞
         * @param topicIds 专题id
         * @param uid 笔记的作者id
         * @param pageName 页面名称
         * @param noteType  题类型
         * @param noteId  笔记id
         */
        fun logLikeNote(topicIds: String?,
                        uid: String?,
                        pageName: String,
                        noteType: String,//枚举类型："origin"： "原创","attention"：答主，"stars"：明星达人
                        noteId: String?) {
            // Same optional-field pattern as logLikeComment, but pageName is required here and
            // comment_id is not sent.
            val event = JSONObject()
            if (topicIds != null) {
                event.put("topic_ids", topicIds)
            }
            if (uid != null) {
                event.put("uid", uid)
            }

            // pageName goes under Page_name, capitalised the same way as in logPkVote.
            event.put("Page_name", pageName)
            event.put("note_type", noteType)

            if (noteId != null) {
                event.put("note_id", noteId)
            }

            Log.d(getTag(), "likeNote: $event")
            GsManager.getInstance().onEvent   ("like_note",event)

        }

        /**
         * 顺来搜索上的select-ta
         * @param searchWords  搜索关键字
         * @param productName  产品名称
         * @param storeName  门店名称
         * @param productSourceCode 产品来源码
         * @param productPrice  产品价格
         */
        fun logSelectTa(searchWords: String?,
                        productName: String?,
                        storeName: String?,
                        productSourceCode: String?,
                        productPrice: String?) {
            val event = JSONObject()
            if (searchWords != null) {
                event.put("search_words", searchWords)
            }

            if (productName != null) {
                event.put("product_name", productName)
            }
            if (storeName != null) {
                event.put("store_name", storeName)
            }
            // Codes "1" to "4" become their platform labels and any other code passes through
            // unchanged, so "3" turns into its label and "9" stays "9".
            var productSource: String? = productSourceCode
            if (productSource != null) {
                productSource =
                    when (productSourceCode) {
                        "1" -> "天猫"
                        "2" -> "淘宝"
                        "3" -> "京东"
                        "4" -> "心愿"
                        else -> productSourceCode
                    }
            }
            // A null code becomes an empty string, so product_source is present in every SelectTa
            // event, unlike the other optional fields.
            if (productSource == null)
                productSource = ""
            event.put("product_source", productSource)
            if (productPrice != null) {
                event.put("product_price", productPrice)
            }
            GsManager.getInstance().onEvent   ("SelectTa",event)

        }

        /**
         * 品牌笔记分享
         * @param topicIds 专题id
         * @param uid 笔记的作者id
         * @param tab_type 笔记类型
         * @param note_id  笔记id
         * @param share_type 分享类型
         */
        fun logShareNotes(topicIds: String?,
                          uid: String?,
                          tab_type: String?,//枚举类型："origin"： "原创","attention"：答主，"stars"：明星达人
                          note_id: String?,
                          share_type: String//枚举类型
        ) {
            val event = JSONObject()
            if (topicIds != null) {
                event.put("topic_ids", topicIds)
            }

            if (uid != null) {
                event.put("uid", uid)
            }

            // tab_type is written under the note_type key, the same key the other note events use.
            if (tab_type != null) {
                event.put("note_type", tab_type)
            }

            if (note_id != null) {
                event.put("note_id", note_id)
            }

            // share_type is non-null, so it is always present.
            event.put("share_type", share_type)

            GsManager.getInstance().onEvent   ("Share_notes",event)

        }

        /**
         * 品牌笔记评论笔记
         * @param topicIds 专题id
         * @param uid 笔记的作者id
         * @param noteType 题类型
         * @param noteId  笔记id
         * @param fail  失败：blacklist（用户评论命中了黑名单）/time（同一时间重复提交）/error（其他服务错误）
         * @param success 成功 true/false
         */
        @Throws(JSONException::class)
        fun logCommentNote(topicIds: String?,
                           uid: String?,
                           noteType: String,
                           noteId: String?,
                           fail: String?,//失败：blacklist（用户评论命中了黑名单）/time（同一时间重复提交）/error（其他服务错误）
                           success: Boolean
        ) {
            val event = JSONObject()
            if (topicIds != null) {
                event.put("topic_ids", topicIds)
            }
            if (uid != null) {
                event.put("uid", uid)
            }

            event.put("note_type", noteType)

            if (noteId != null) {
                event.put("note_id", noteId)
            }
            // fail is left out when null, while success is always sent as a JSON boolean; a failed
            // comment therefore carries success false next to its fail reason.
            if (fail != null) {
                event.put("fail", fail)
            }
            event.put("success", success)

            GsManager.getInstance().onEvent   ("comment_note",event)

        }

        /**
         * 笔记发布成功 PublishNote
         */
        fun logPublishNote(
            noteId: String?,//发布推广笔记的唯一标示
            noteType: String?,//分为"origin": "原创" 、"attention":"答主"、"stars":"明星达人"
            noteTopic: String?,//专题id
            productNum: Int,//推广商品的数量
            productIds: kotlin.collections.List<String?>?,//推广的商品id集合
            addTypeList: kotlin.collections.List<String?>?,//推广发布的方式（E:编辑;C:扫码;N:手动添加）
            productSourceList: kotlin.collections.List<String>?,//商品的来源集合
            productPriceList: kotlin.collections.List<String?>?,//推广商品的成交单价集合
            productBrandList: kotlin.collections.List<String?>?,//商品的品牌集合
            productStarList: kotlin.collections.List<String>?,//商品所属的品类集合
            ) {
            val event = JSONObject()
            if (noteId!= null) {
                event.put("note_id",noteId)
            }
            if (noteType!= null) {
                // The note type key is spelled pubslishnote_note_type; anything reading this event
                // must use that exact string.
                event.put("pubslishnote_note_type", noteType)
            }
            if (noteTopic!= null) {
                // The single topic id is wrapped in a one-element list, so note_topic_list is a
                // list like the product fields below.
                val list = ArrayList<String>()
                list.add(noteTopic)
                event.put("note_topic_list", list)
            }
            // writer_id is not a parameter: it is read from KvStore under the key userId on every
            // call, so it reflects whatever is stored at that moment.
            event.put("writer_id", KvStore.getString("userId"))


            // productNum is always sent and is not compared with the size of productIds.
            event.put("product_num", productNum)
            // Each list is added only when non-null and is passed to put as the given object; an
            // empty list is still added.
            if (productIds!= null) {
                event.put("product_id_list", productIds)
            }
            if (addTypeList!= null) {
                event.put("add_type_list",addTypeList)
            }
            if (productSourceList!= null) {
                event.put("product_source_list",productSourceList)
            }
            if (productPriceList!= null) {
                event.put("product_price_list",productPriceList)
            }
            if (productBrandList!= null) {
                event.put("product_brand_list",productBrandList)
            }
            if (productStarList!= null) {
                event.put("product_star_list",productStarList)
            }



            GsManager.getInstance().onEvent   ("PublishNote",event)

        }

        /**
         * 免费领市场点击getcode
         * 参数：无
         */
        fun logGetCodeClick() {
            // No payload is built here, and the call is onEndEvent rather than onEvent, with the
            // name GetCodeClick.
            GsManager.getInstance().onEndEvent   ("GetCodeClick")

        }


        /**
         * 品牌对战分享操作
         *@param pkId pkid
         *@param viewpoint_id 观点id
         * @param uid 作者id
         * @param shareType 分享渠道 (WC微信、WF微信朋友圈、WB微博、QQ、QF：QQ 动态)
         */
        fun logShareViewpoint(pkId: String?,
                              viewpoint_id: String?,
                              uid: String?,
                              shareType: String//分享渠道 (WC微信、WF微信朋友圈、WB微博、QQ、QF：QQ 动态)
        ) {
            val event = JSONObject()

            if (pkId != null) {
                event.put("pk_id", pkId)
            }
            if (viewpoint_id != null) {
                event.put("viewpoint_id", viewpoint_id)
            }


            if (uid != null) {
                event.put("uid", uid)
            }

            // shareType is required, so share_type is always sent even when all ids are null.
            event.put("share_type", shareType)

            GsManager.getInstance().onEvent   ("Share_viewpoint",event)

        }

        /**
         * 品牌对战观点点赞
         *@param pkId pkid
         *@param viewpoint_id 观点id
         * @param userId 作者id
         */
        fun logLikeViewpoint(pkId: String?,
                             viewpoint_id: String?,
                             userId: String?

        ) {
            val event = JSONObject()

            if (pkId != null) {
                event.put("pk_id", pkId)
            }
            if (viewpoint_id != null) {
                event.put("viewpoint_id", viewpoint_id)
            }


            // The author id goes under user_id here, while logCommentViewpoint sends its author id
            // under uid.
            if (userId != null) {
                event.put("user_id", userId)
            }


            GsManager.getInstance().onEvent   ("like_viewpoint",event)

        }

        /**
         * 品牌对战观点评论
         *@param pkId pkid
         *@param viewpoint_id 观点id
         * @param user_id 作者id
         */
        fun logCommentViewpoint(pkId: String?,
                                viewpoint_id: String?,
                                user_id: String?

        ) {
            val event = JSONObject()

            if (pkId != null) {
                event.put("pk_id", pkId)
            }
            if (viewpoint_id != null) {
                event.put("viewpoint_id", viewpoint_id)
            }
            // The user_id parameter is written to the uid key.
            if (user_id != null) {
                event.put("uid", user_id)
            }

            GsManager.getInstance().onEvent   ("comment_viewpoint",event)

        }

        /**
         * 门店小程序分享
         *@param uid 门店ID
         * @param share_type 分享渠道   (WC微信、WF微信朋友圈、WB微博、QQ、QF：QQ 动态)
         */
        fun logShareStore(uid: String?,
                          share_type: String,//分享渠道 (WC微信、WF微信朋友圈、WB微博、QQ、QF：QQ 动态)

        ) {
            val event = JSONObject()

            if (uid!= null) {
                event.put("uid", uid)
            }

                // share_type is always sent; uid is the only optional field.
                event.put("share_type", share_type)

            GsManager.getInstance().onEvent   ("Share_store",event)

        }

        /**
        青年大学习表情图片点击
        @param itemType 具体按钮的内部名称
         @param itemNum 具体按钮的埋点id
         **/
        fun logSelectItemClick(itemType: String,
                               itemNum: String ) {
            val event = JSONObject()

            // Both values are required strings, so every SelectItemClick event has exactly these
            // two keys.
            event.put("item_type", itemType)
            event.put("item_num", itemNum)

            GsManager.getInstance().onEvent   ("SelectItemClick",event)

        }


        /*
        *登陆和登陆页面点击上报
        *  @param isSuccessNextPage 跳转下一个页面
   * @param isSuccessMsg 登录成功或报错信息
   * @param pageName 页面名称
         * */
        fun logSignIn(isSuccessNextPage:Boolean, isSuccessMsg:String,pageName:String){
            val event = JSONObject()

                // The two flags and the message are all required; the booleans are stored as JSON
                // booleans.
                event.put("is_success_nextpage",isSuccessNextPage )
                event.put("is_success_msg",isSuccessMsg)
                event.put("page_name", pageName)


            GsManager.getInstance().onEvent   ("SignInClick",event)
        }

        /*
        微信登录与手机号的识别（只组装事件，不上报）
        *  @param signupLogin 注册或登录
        * @param mobileWechat   手机号或微信
        * @param isLogin  登录、或注册成功
        *@param isBindMobile    是否绑定手机
         * */
        fun logSignupLogin(signupLogin:Boolean, mobileWechat:String,isLogin:Boolean,isBindMobile:Boolean){
            val event = JSONObject()

            // true is recorded as the string signup and false as login, not as a boolean.
            event.put("signup_login",if(signupLogin) "signup" else "login")
            event.put("mobile_wechat",mobileWechat)
            event.put("is_login", isLogin)
            event.put("is_bindmobile", isBindMobile)


        }


        /*
         * （微信）登录点击
         *@param pageName 登录页面入口
         *@param isDirectSuccess 是否一键登录、直接成功
         */

        fun logLoginByWechat(pageName:String?, isDirectSuccess:Boolean){
            val event = JSONObject()

          if(pageName!=null){
              event.put("page_name", pageName)
          }
            // is_direct_success is always sent, even when pageName is null and page_name is left
            // out.
            event.put("is_direct_success",isDirectSuccess )

            GsManager.getInstance().onEvent   ("LoginByWechat",event)
        }



        /*
         * 创作笔记点击的
         *@param pageName 页面名称
         *@param isFrom 上一页名
         */
        fun logCreateNoteClick(pageName:String?, isFrom:String?){
            val event = JSONObject()

            if(pageName!=null){
                event.put("page_name", pageName)
            }
            // isFrom is stored under from_page; either key is left out when its argument is null.
            if(isFrom!=null){
                event.put("from_page",isFrom )
            }
            GsManager.getInstance().onEvent   ("CreateNoteClick",event)
        }

    }
}
