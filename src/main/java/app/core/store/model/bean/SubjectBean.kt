package app.core.store.model.bean

import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.store.entity.resp.SDGoodSubjectResp

/** One section (goods subject) of the store home (also read under the name SectionBean). */
class SubjectBean(val originData: SDGoodSubjectResp?) : SDBaseAdapterBean(SDAdapterViewType.ViewTypeCustomView) {
    fun title(): String? = originData?.subjectName

    fun goods(): List<SDBaseAdapterBean> = originData?.list.orEmpty().map { GoodBean(it) }
}
