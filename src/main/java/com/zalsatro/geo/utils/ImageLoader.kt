/*
 * Loads a URL into an ImageView with Glide through four variants. Each variant builds
 * RequestOptions with placeholder and error drawables and AUTOMATIC disk caching. The size-limited
 * loader skips the memory cache. The others add a blur, a circle crop or rounded corners. A size
 * override is applied only when both bounds are given and positive.
 */
package com.zalsatro.geo.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

object ImageLoader {

    /**
     * 带尺寸限制的图片加载
     */
    fun loadImageWithSize(
        context: Context,
        url: String,
        view: ImageView,
        placeholder: Drawable?,
        error: Drawable?,
        maxWidth: Int?,
        maxHeight: Int?
    ) {
        // This is the only loader with skipMemoryCache(true), so each load is fetched again from
        // the disk cache or the network.
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        // 设置尺寸限制
        if (maxWidth != null && maxHeight != null && maxWidth > 0 && maxHeight > 0) {
            options.override(maxWidth, maxHeight)
        }

        Glide.with(context)
            .load(url)
            .apply(options)
            .centerCrop()
            .into(view)
    }

    /**
     * 模糊图片加载
     */
    fun loadBlurImage(
        context: Context,
        url: String,
        view: ImageView,
        placeholder: Drawable?,
        error: Drawable?
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(BlurTransformation(50, 8))

        Glide.with(context)
            .load(url)
            .apply(options)
            .centerCrop()
            .into(view)
    }

    /**
     * 普通中心裁剪图片加载
     */
    fun loadCenterCropImage(
        context: Context,
        url: String,
        view: ImageView,
        placeholder: Drawable?,
        error: Drawable?,
        maxWidth: Int?,
        maxHeight: Int?
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .transform(CircleCrop())
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        if (maxWidth != null && maxHeight != null && maxWidth > 0 && maxHeight > 0) {
            options.override(maxWidth, maxHeight)
        }

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(view)
    }

    /**
     * 圆角图片加载
     */
    fun loadRoundedImage(
        context: Context,
        url: String,
        view: ImageView,
        cornerRadius: Int,
        placeholder: Drawable?,
        error: Drawable?,
        maxWidth: Int?,
        maxHeight: Int?
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        if (maxWidth != null && maxHeight != null && maxWidth > 0 && maxHeight > 0) {
            options.override(maxWidth, maxHeight)
        }

        // A radius of zero or less leaves the corners unrounded.
        if (cornerRadius > 0) {
            options.transform(RoundedCorners(cornerRadius))
        }

        Glide.with(context)
            .load(url)
            .apply(options)
            .centerCrop()
            .into(view)
    }
}
