/*
 * Sends chat requests to the server through ChatFactory.postByParams. sendMessage and
 * addToBlacklist each build a parameter map, post it to an endpoint path together with
 * lifecycleOwner as it stands, null included, and subscribe a callback whose success and
 * HTTP-error handlers have empty bodies.
 */
package com.zalnono.im

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.chat.ChatFactory
import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class ChatViewModel : ViewModel() {

    var lifecycleOwner: LifecycleOwner? = null

    fun sendMessage(memberId:String,type:Int,message:String){
        val toParams = mutableMapOf<String, Any>()
        toParams["memberId"] = memberId
        toParams["type"] = type
        toParams["message"] = message
        // The map keys memberId, type and message are the names the request carries; type goes
        // into the map as an Int.
        ChatFactory.postByParams(lifecycleOwner,"member/im/pushMessage", toParams).subscribe(PushMessageCallback())
    }

    fun addToBlacklist(userId:String){
        val params = mutableMapOf<String, Any>()
        params["beBlackMember"] = userId
        ChatFactory.postByParams(lifecycleOwner,"blacklist/add",params).subscribe(BlacklistAddCallback())
    }

    /**
     * Both handlers have empty bodies, so callers get no signal of success or of an HTTP error.
     */
    class BlacklistAddCallback:ResponseCallback<String>{
        override fun onSuccess(result: String?) {

        }

        override fun onHttpError(throwable: CoreHttpThrowable) {

        }
    }

    class PushMessageCallback:ResponseCallback<String>{
        override fun onSuccess(result: String?) {

        }

        override fun onHttpError(throwable: CoreHttpThrowable) {

        }
    }

}
