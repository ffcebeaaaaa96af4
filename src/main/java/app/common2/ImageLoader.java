/*
 * Hands Java screens Glide's request manager, so each load follows the given context's lifecycle.
 */
package app.common2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Glide for the Java screens: ImageLoader.with(context).load(url).into(imageView). */
public final class ImageLoader {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
