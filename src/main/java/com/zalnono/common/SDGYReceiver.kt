/*
 * Receives callbacks from the GY SDK's message receiver base, calling super first in each one.
 * Errors and init results are logged, and the init result is also posted to EventBus subscribers.
 */
package com.zalnono.common

import android.content.Context
import android.util.Log
import com.g.gysdk.GYResponse
import com.g.gysdk.GyMessageReceiver
import com.zalnono.common.bean.SDGYLoginEvent
import org.greenrobot.eventbus.EventBus

class SDGYReceiver : GyMessageReceiver() {

    companion object{
        const val TAG = "gy_receiver"
    }
    override fun onError(p0: Context?, response: GYResponse?) {
        super.onError(p0, response)
        Log.d(SDGYReceiver.TAG, "个推 GY onError: ${response!!.msg}")

    }

    /**
     * The received id is neither stored nor forwarded here.
     */
    override fun onGyUidReceived(p0: Context?, p1: String?) {
        super.onGyUidReceived(p0, p1)

    }

    override fun onInit(p0: Context?, result: Boolean) {
        super.onInit(p0, result)
        Log.d(SDGYReceiver.TAG, "个推 GY onInit: ${result}")

        // The init result is always forwarded as an SDGYLoginEvent through EventBus, whether it
        // succeeded or failed.
        EventBus.getDefault().post(SDGYLoginEvent().also {
            it.isSuccess = result
        })
    }
}
