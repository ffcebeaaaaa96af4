package com.zalnono.im.face

import android.widget.TextView

/** Shows chat text; the app ships no emoji faces, so the text is shown as written. */
object FaceManager {
    fun handlerEmojiText(textView: TextView, text: String, typing: Boolean) {
        textView.text = text
    }
}
