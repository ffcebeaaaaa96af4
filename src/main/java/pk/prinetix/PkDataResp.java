/*
 * Response type that adds one nullable Integer data field, defaulting to 0, to BaseResp.
 * setData(null) makes getData return null.
 */
package pk.prinetix;

import com.zalnono.ugc.entity.BaseResp;

import lib.annotation.nullness.NullableValue;

public final class PkDataResp extends BaseResp {

    @NullableValue
    public Integer data = 0;

    /**
     * 更新data
     */
    public final void setData(@NullableValue Integer data) {
        this.data = data;
    }

    /**
     * 获取 data
     */
    @NullableValue
    public final Integer getData() {
        return this.data;
    }
}
