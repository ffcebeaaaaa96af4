/*
 * Page of token score entries whose paging counters are strings and whose data list is nullable.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.TokenScoreBean

class TokenListResp {
    var page: String? = ""
    var page_size: String? = ""
    var total_records: String? = ""
    var total_pages: String? = ""
    var data: List<TokenScoreBean>? = ArrayList()
}
