/*
 * Subclasses BaseResp without adding fields, so it carries only what ApiResult holds.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.BaseResp

class TokenTotalBean : BaseResp()
