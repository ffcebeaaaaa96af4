/*
 * Subclasses BaseResp without adding fields, so it carries only what ApiResult holds.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class CheckBrandResp : BaseResp()
