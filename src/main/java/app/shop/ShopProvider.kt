/*
 * Supplies the shop API client, whose configuration reads its base URL from PkApiPath.baseUrl();
 * instance returns this same object.
 */
package app.shop

import app.net.BaseApiClient
import app.net.NetConfig2

object ShopProvider : BaseApiClient() {

    val instance get() = this

    override fun createConfig(): NetConfig2 {
        return ShopTitleProvider()
    }

    class ShopTitleProvider : NetConfig2() {
        override fun getBaseUrl(): String {
            return PkApiPath.baseUrl()
        }
    }

}
