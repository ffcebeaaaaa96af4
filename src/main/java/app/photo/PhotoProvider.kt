/*
 * Supplies an API client whose configuration takes its base URL from PhotoKeys.baseUrl(), through
 * the nested NetConfig2 subclass.
 */
package app.photo

import app.net.BaseApiClient
import app.net.NetConfig2

object PhotoProvider : BaseApiClient() {

    override fun createConfig(): NetConfig2 {
        return PhotoTitleProvider()
    }

    class PhotoTitleProvider : NetConfig2() {
        override fun getBaseUrl(): String {
            return PhotoKeys.baseUrl()
        }
    }

}
