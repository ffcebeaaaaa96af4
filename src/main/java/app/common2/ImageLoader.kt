package app.common2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The mall's image loading: Glide's with(context).load(url).into(view). */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
