/*
 * Builds a list-item view model from a debate topic response: the constructor sets placeholder
 * defaults, then configPk overwrites them from the response according to its category. Category 1
 * fills both sides and their vote percentages, category 2 fills the product image and score, and
 * both copy the avatar list and member count.
 */
package com.zalnono.pk.model

import android.text.TextUtils

import androidx.annotation.Keep

import app.shop.model.PkType
import app.shop.theme.ThemeColors
import com.zalnono.pk.resp.SDPKSitOptions
import com.zalnono.pk.resp.SDPkTopicResp

/**
 * 辩  -  用于前端列表页数据处理
 */
@Keep
class SDPKItemModel constructor(originData: SDPkTopicResp) {

    var originData:SDPkTopicResp
    var pkTitle:String? //标题
    var redImgUrl:String? //左侧url
    var redTitle:String? //左侧主题
    var blueImgUrl:String? //右侧url
    var blueTitle:String? //右侧主题
    var debateResult:Int //投票结果
    var redNum:Int = 0 //左侧百分比
    var blueNum:Int = 0 //右侧百分比
    var joinAvatarImgs:ArrayList<String>? = null //参与前端avatar
    var joinNum:Int = 0 //综合参与人数
    var hadSendView:Boolean// 是否留言
    var pkType:PkType //category, 1：话题, 2：商品
    var goodImgUrl:String? //商品url
    var recommendFraction:String //分数

    init {
        this.originData = originData
        pkTitle = ""
        redImgUrl = ""
        redTitle = ""
        blueImgUrl = ""
        blueTitle = ""
        debateResult = ThemeColors.ThemeColor.none.value
        hadSendView = true
        pkType = PkType.SDPkForTopic
        goodImgUrl = ""
        recommendFraction = "0"
        // Runs after every default is set, so any field the category does not touch keeps its
        // placeholder; a category 2 item keeps empty side titles and a "none" result.
        configPk()
    }

    //测试DEMO
    fun configDemo(){
        pkTitle = "每天工作5小时但是不能用手机，你愿不愿意倒是说句话啊"
        val websiteImgUrl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fnimg.ws.126.net%2F%3Furl%3Dhttp%253A%252F%252Fdingyue.ws.126.net%252F2021%252F0611%252F2e84f869j00qujnx3001nc000hs00hsc.jpg%26thumbnail%3D650x2147483647%26quality%3D80%26type%3Djpg&refer=http%3A%2F%2Fnimg.ws.126.net&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1635232477&t=37af9396cbf4d75903660b43622b5cf7"
        redImgUrl = websiteImgUrl
        blueImgUrl = websiteImgUrl
        goodImgUrl = websiteImgUrl
        redTitle = "愿意"
        blueTitle = "不愿意"
        debateResult = ThemeColors.ThemeColor.red.value
        redNum = 20
        blueNum = 80
        joinAvatarImgs= arrayListOf<String>()
        joinAvatarImgs?.add("https://avatar.example/default/avatar-big.jpg")
        joinAvatarImgs?.add("https://avatar.example/default/avatar-big.jpg")
        joinAvatarImgs?.add("https://avatar.example/default/avatar-big.jpg")
        joinAvatarImgs?.add("https://avatar.example/default/avatar-big.jpg")
        joinNum = 30
        pkType = PkType.SDPkForGood
    }

    fun configPk(){
        pkTitle = originData.title
        if (originData.category == 1) {
            pkType = PkType.SDPkForTopic
            val redOptions: SDPKSitOptions? = originData.redOptions
            var redVotes = 0f
            if (redOptions != null) {
                redImgUrl = redOptions.img
                redTitle = redOptions.name
                redVotes = redOptions.votesNum.toFloat()
            }
            val blueOptions: SDPKSitOptions? = originData.blueOptions
            var blueVotes = 0f
            if (blueOptions != null) {
                blueImgUrl = blueOptions.img
                blueTitle = blueOptions.name
                blueVotes = blueOptions.votesNum.toFloat()
            }
            // 左侧票数占总票数的百分比，右侧为剩余部分
            redNum = (redVotes / (blueVotes + redVotes) * 100).toInt()
            // Truncation goes to redNum and the remainder to blueNum, so they sum to 100: 1 vs 2
            // votes gives 33 and 67. With no votes the division is 0/0, NaN converts to 0, giving
            // 0 and 100.
            blueNum = 100 - redNum
            // Until the user has voted (isVote 0) the result shows as none; after voting it takes
            // the response's type.
            if (originData.isVote == 0) {
                debateResult = ThemeColors.ThemeColor.none.value
            } else {
                debateResult = originData.type
            }
            // Only isComment equal to 1 counts as commented.
            hadSendView = originData.isComment == 1
            joinAvatarImgs = originData.avatars as ArrayList<String>?
            joinNum = originData.memberNum
            // Returning here keeps this path from repeating the avatar and member copy below.
            return
        }
        // A category other than 1 or 2 skips both branches: pkType stays the topic default and
        // only avatars and member count are set.
        if (originData.category == 2) {
            pkType = PkType.SDPkForGood
            originData.productDTO?.let {
                goodImgUrl = it.images
                // An empty or null score leaves the "0" default.
                if(!TextUtils.isEmpty(it.recommendFraction)) recommendFraction = it.recommendFraction!!
            }
        }
        joinAvatarImgs = originData.avatars as ArrayList<String>?
        joinNum = originData.memberNum
    }
}
