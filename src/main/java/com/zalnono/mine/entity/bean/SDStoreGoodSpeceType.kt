package com.zalnono.mine.entity.bean

//section 或者   item
enum class SDStoreGoodSpeceType {
    /**
     * Names are used as spelled; renaming changes name() and valueOf() results.
     */
    spece_secton,
    sepece_item
}
