/*
 * Holds a nullable title and a list of adapter rows; both are mutable.
 */
package app.store.entity.bean

import com.zalnono.common.bean.SDBaseAdapterBean

class GoodActivityBean(var title: String?, var goodsList: List<SDBaseAdapterBean>)
