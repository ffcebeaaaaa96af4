/*
 * Wraps Glide to load images into ImageView targets, to fetch Bitmaps synchronously, to preload
 * into the disk cache, and to launch a system image picker. Most view-loading methods build a
 * request or RequestOptions with a transformation (CenterCrop, CircleCrop, RoundedCorners or
 * RoundedTransform) plus a placeholder, converting dp radii to pixels with DensityUtils.dpToPx
 * first. Several of them hand off to the private loadInto, which applies the options and an
 * optional listener. Nullable string arguments become Uri.parse(uri ?: ""), so a null string turns
 * into an empty Uri. The object holds no state, so each call is independent.
 */
package app.common2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.zalnono.common.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.util.concurrent.ExecutionException

/**
 * 图片加载器
 */
object ImageLoader2 {
    fun loadUri(image: ImageView, ctx: Context, uri: Uri?){
        // skipMemoryCache(true) keeps the decoded image out of Glide's memory cache, and RESOURCE
        // writes only the decoded resource to disk, not the original source data.
        Glide.with(ctx).load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image)
    }

    fun preloadImage(ctx: Context, uri: String?){
        Log.d("preload", "preloadImg: $uri")
        // ALL caches both the source data and the decoded resource, and preload() runs the load
        // with no view, so a later load of the same Uri can be served from disk; a null string is
        // parsed as an empty Uri.
        Glide.with(ctx).load(Uri.parse(uri ?: "")).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
    }

    /**
     * 默认加载方式，使用圆角，设置默认图片
     */
    fun loadRoundedUri(image: ImageView, ctx: Context, uri: Uri?){
        // RoundedCorners takes a pixel radius, so 8dp is converted first; at density 2.0 this is
        // 16px.
        val radius = DensityUtils.dpToPx(ctx, 8f)
        // Only RoundedCorners is applied here, with no CenterCrop before it, unlike
        // loadRoundedDefault.
        var options = RequestOptions.bitmapTransform(RoundedCorners(radius))
            .placeholder(R.mipmap.default_icon)
        loadInto(image, ctx, uri, options, null)
    }

    /**
     * 加载url，使用圆角，设置默认图片
     */
    fun loadRounded(image: ImageView, ctx: Context, uri: String?, defaultResId: Int = R.mipmap.user_default_icon){
        // CircleCrop cuts the image to a circle; the placeholder shows until the load finishes and
        // defaults to user_default_icon.
        var options = RequestOptions.bitmapTransform(CircleCrop())
            .placeholder(defaultResId)
        loadInto(image, ctx, Uri.parse(uri ?: ""), options, null)
    }

    /**
     * 加载圆形图片
     * Despite its name this centre-crops without a circle: its callers fill square photo-wall
     * tiles and goods banner pages.
     */
    fun loadCircle(image: ImageView, ctx: Context, uri: String?, defaultResId: Int = R.mipmap.default_icon){
        var options = RequestOptions.bitmapTransform(CenterCrop())
            .placeholder(defaultResId)
        loadInto(image, ctx, Uri.parse(uri ?: ""), options, null)
    }

    /**
     * 加载高优先级的图片
     */
    fun loadHighPriority(image: ImageView, ctx: Context, uri: Uri?){
        // HIGH priority lets this request run ahead of lower-priority ones queued in Glide, and
        // dontAnimate shows the result without a transition.
        Glide.with(ctx).load(uri).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image)
    }

    /**
     * 加载url同步获取转换后的图片
     */
    fun loadBitmapWithFallback(context: Context, url: String): Bitmap {
        // url is non-null in Kotlin, so only the empty string takes this early fallback.
        if(TextUtils.isEmpty(url)){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.user_default_icon)
        }
        var bitmap: Bitmap? = null
        try {
            // override(200, 200) plus CenterCrop yields a 200x200 px bitmap cropped to fill;
            // submit().get() blocks the calling thread, so this must run off the main thread, and
            // any exception leaves bitmap null.
            bitmap = Glide.with(context)
                .asBitmap()
                .load(url)
                .override(200, 200)
                .transform(CenterCrop())
                .submit()
                .get()
        } catch (e: Exception){
        }
        // A failed or empty load falls back to the bundled user_default_icon decoded from
        // resources.
        if(bitmap == null){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.user_default_icon)
        }
        return bitmap
    }

    fun loadRoundedWithListener(image: ImageView, ctx: Context, uri: String?, listener: RequestListener<Drawable>){
        // Same circle-cropped load as loadRounded, but with a fixed default_icon placeholder and a
        // listener that is told of success or failure.
        val options = RequestOptions.bitmapTransform(CircleCrop())
            .placeholder(R.mipmap.default_icon)
        loadInto(image, ctx, Uri.parse(uri ?: ""), options, listener)
    }

    /**
     * 正常获取图片，设置默认图片
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchBitmap(context: Context, url: String): Bitmap{
        // Unlike loadBitmapWithFallback, this has no try block, so InterruptedException and
        // ExecutionException from get() reach the caller, as @Throws declares for Java callers.
        if(TextUtils.isEmpty(url)){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.default_icon)
        }
        // No override is set, so the bitmap keeps its source size; the memory cache is skipped and
        // only the decoded resource goes to disk.
        var bitmap: Bitmap? = Glide.with(context)
            .asBitmap()
            .load(url)
            .priority(Priority.HIGH)
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .submit()
            .get()
        if(bitmap == null){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.default_icon)
        } else {
            return bitmap
        }
    }

    //加载圆角图片
    fun loadResourceRounded(image: ImageView, ctx: Context, resId: Int, cornerRadius: Float, listener: RequestListener<Drawable>? = null){
        val radius = DensityUtils.dpToPx(ctx, cornerRadius)
        // MultiTransformation runs CenterCrop before RoundedCorners, so the corners are rounded on
        // the cropped frame; in the reverse order the crop could cut the rounded corners away.
        val load = Glide.with(ctx)
            .load(resId)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .placeholder(R.mipmap.default_icon)
        // The listener is attached only when one is given, so the default null leaves the request
        // without callbacks.
        if(listener != null){
            load.listener(listener)
        }
        load.into(image)
    }

    fun loadGif(image: ImageView, ctx: Context, uri: Uri?){
        // asGif decodes the source as an animated GIF drawable, with the same cache settings as
        // loadUri.
        Glide.with(ctx).asGif().load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image)
    }

    /**
     * Same crop-then-round pipeline as loadResourceRounded, with a non-null Uri as the source.
     */
    fun loadUriWithRadius(image: ImageView, ctx: Context, uri: Uri, cornerRadius: Float, listener: RequestListener<Drawable>? = null){
        val radius = DensityUtils.dpToPx(ctx, cornerRadius)
        val load = Glide.with(ctx)
            .load(uri)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .placeholder(R.mipmap.default_icon)
        if(listener != null){
            load.listener(listener)
        }
        load.into(image)
    }

    /**
     * Same pipeline as loadUriWithRadius, but a null url becomes an empty Uri.
     */
    fun loadUrlWithRadius(image: ImageView, ctx: Context, url: String?, cornerRadius: Float, listener: RequestListener<Drawable>? = null){
        val radius = DensityUtils.dpToPx(ctx, cornerRadius)
        val load = Glide.with(ctx)
            .load(Uri.parse(url ?: ""))
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .placeholder(R.mipmap.default_icon)
        if(listener != null){
            load.listener(listener)
        }
        load.into(image)
    }

    fun loadRoundedWithCorners(image: ImageView, ctx: Context, url: String?, cornerRadius: Float,
                               leftTop: Boolean = false, rightTop: Boolean = false, rightBottom: Boolean = false, leftBottom: Boolean = false){
        // RoundedTransform gets the pixel radius, and setCorners receives the four flags in the
        // order leftTop, rightTop, rightBottom, leftBottom, all false by default.
        val transform = RoundedTransform(ctx, DensityUtils.dpToPx(ctx, cornerRadius))
        transform.setCorners(leftTop, rightTop, rightBottom, leftBottom)
        Glide.with(ctx)
            .load(Uri.parse(url ?: ""))
            .transform(MultiTransformation(CenterCrop(), transform))
            .placeholder(R.mipmap.default_icon)
            .into(image)
    }

    /**
     * 默认加载方式，使用圆角，设置默认图片
     */
    fun loadRoundedDefault(image: ImageView, ctx: Context, uri: Uri?){
        // Unlike loadRoundedUri, this crops with CenterCrop before rounding 8dp corners.
        val radius = DensityUtils.dpToPx(ctx, 8f)
        var options = RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .placeholder(R.mipmap.default_icon)
        loadInto(image, ctx, uri, options, null)
    }

    /**
     * Glide.with and the request builders can throw, for example for a destroyed Activity; the
     * catch drops such a load so the view keeps its current image.
     */
    private fun loadInto(view: ImageView, context: Context, uri: Uri?, options: RequestOptions, listener: RequestListener<Drawable>?){
        try {
            val load = Glide.with(context)
                .load(uri)
                .apply(options)
            if(listener != null){
                load.listener(listener)
            }
            load.into(view)
        } catch (e: Exception){
        }
    }

    /**
     * 加载圆角图片，支持Bitmap
     */
    fun loadBitmapRounded(image: ImageView, ctx: Context, bitmap: Bitmap, cornerRadius: Float){
        // A radius of zero or below skips RoundedCorners and applies CenterCrop() alone.
        if(cornerRadius > 0){
            val radius = DensityUtils.dpToPx(ctx, cornerRadius)
            Glide.with(ctx)
                .load(bitmap)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                .placeholder(R.mipmap.default_icon)
                .into(image)
        } else {
            Glide.with(ctx)
                .load(bitmap)
                .transform(CenterCrop())
                .placeholder(R.mipmap.default_icon)
                .into(image)
        }
    }

    /** The document picker (API 19+) rather than the MediaStore picker. */
    private fun useDocumentPicker(context: Context) = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT

    /**
     * 选择图片
     */
    fun pickImage(context: Activity, requestCode: Int) {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only content that can be opened as a
        // stream; the older branch picks from the external MediaStore images table.
        val intent = if (useDocumentPicker(context)) {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        // The MIME type is set after the branch, so both intents are limited to images.
        intent.type = "image/*"
        // The chosen image's Uri is delivered to this Activity's onActivityResult under
        // requestCode.
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * 同步获取转换后的图片
     */
    fun fetchBitmapSync(context: Context, url: String): Bitmap {
        // Like loadBitmapWithFallback but with no override, so submit() targets the original size,
        // and errors are swallowed the same way.
        if(TextUtils.isEmpty(url)){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.user_default_icon)
        }
        var bitmap: Bitmap? = null
        try {
            bitmap = Glide.with(context)
                .asBitmap()
                .load(url)
                .transform(CenterCrop())
                .submit()
                .get()
        } catch (e: Exception){
        }
        if(bitmap == null){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.user_default_icon)
        }
        return bitmap
    }
}
