/*
 * Login callback that does nothing on either success or error.
 */
package com.zalnono.keepsake.guide

import chat.callback.LoginCallback

class GuideCallback : LoginCallback {
    override fun onSuccess() {

    }

    override fun onError(error: String) {

    }

}
