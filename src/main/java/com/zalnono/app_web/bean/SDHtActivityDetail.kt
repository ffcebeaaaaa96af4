/*
 * Activity detail response extending BaseResp that carries one optional HuaTiBean in
 * topicPNumRespDTO.
 */
package com.zalnono.app_web.bean

import androidx.annotation.Keep
import com.zalnono.main.entities.HuaTiBean
import com.zalnono.ugc.entity.BaseResp

/**
 * 活动详情
 */
@Keep
class SDHtActivityDetail : BaseResp() {
    var topicPNumRespDTO: HuaTiBean? = null
}
