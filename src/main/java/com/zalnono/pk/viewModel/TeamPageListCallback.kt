/*
 * Routes one side's comment page into the view model's redPageList or bluePageList, choosing the
 * field by comparing teamColor with the red and blue ThemeColors values. A null body becomes an
 * empty SDSitPkPageListResp, and an HTTP error becomes one built with the throwable's message.
 */
package com.zalnono.pk.viewModel

import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import app.shop.theme.ThemeColors
import com.zalnono.pk.resp.SDSitPkPageListResp

class TeamPageListCallback(
    private val teamColor: Int,
    private val viewModel: SDPKHtManagerViewModel
) : ResponseCallback<SDSitPkPageListResp> {
    override fun onSuccess(response: SDSitPkPageListResp?) {
        // A teamColor matching neither red nor blue posts nothing, on success or on error, so
        // neither list updates.
        if (teamColor == ThemeColors.ThemeColor.red.value) {
            viewModel.redPageList.postValue(response ?: SDSitPkPageListResp())
        } else if (teamColor == ThemeColors.ThemeColor.blu.value) {
            viewModel.bluePageList.postValue(response ?: SDSitPkPageListResp())
        }
    }

    override fun onHttpError(throwable: CoreHttpThrowable) {
        if (teamColor == ThemeColors.ThemeColor.red.value) {
            viewModel.redPageList.postValue(SDSitPkPageListResp().apply {
                buildError(
                    throwable.message
                )
            })
        } else if (teamColor == ThemeColors.ThemeColor.blu.value) {
            viewModel.bluePageList.postValue(SDSitPkPageListResp().apply {
                buildError(
                    throwable.message
                )
            })
        }
    }
}
