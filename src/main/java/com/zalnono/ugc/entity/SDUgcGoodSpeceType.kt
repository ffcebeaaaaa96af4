package com.zalnono.ugc.entity

/**
 * @Description 商品规格segment的类型
 */
enum class SDUgcGoodSpeceType {
    /**
     * Renaming an entry changes its name; reordering changes its ordinal.
     */
    spece_secton,//分组
    sepece_item,//分组下的item
}
