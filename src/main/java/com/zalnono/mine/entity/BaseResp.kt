package com.zalnono.mine.entity

/** The mine area's result holder is the app's one: app.common.ApiResult (isSuccess, errorMsg, errorCode, buildError). */
typealias BaseResp = app.common.ApiResult
