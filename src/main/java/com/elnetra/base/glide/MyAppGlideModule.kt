/*
 * Configures Glide so it can load images straight from Firebase Storage references and so its
 * memory cache, bitmap pool and disk cache have fixed sizes. Because of the @GlideModule
 * annotation, Glide calls applyOptions while it builds its instance and registerComponents when it
 * registers loaders. The default request options decode both bitmaps and GIF frames as RGB_565,
 * and every request starts from these options.
 */
package com.elnetra.base.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

@GlideModule

class MyAppGlideModule : AppGlideModule() {

    /**
     * Appending FirebaseImageLoader.Factory for the StorageReference-to-InputStream pair lets a
     * StorageReference be passed directly to load().
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // FirebaseImageLoader
        registry.append(
            StorageReference::class.java, InputStream::class.java,
            FirebaseImageLoader.Factory()
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.DEBUG)
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, so each bitmap takes
        // half the memory but loses alpha. Because the format is only preferred, the decoder may
        // still fall back to another format.
        val decodeFormat = DecodeFormat.PREFER_RGB_565
        // lock() makes the options immutable, so they can be shared safely as defaults for every
        // request.
        val requestOptions = RequestOptions()
            .set(Downsampler.DECODE_FORMAT, decodeFormat)
            .set(GifOptions.DECODE_FORMAT, decodeFormat)
            .lock()
        builder.setDefaultRequestOptions(requestOptions)

        // 1024 * 1024 * 20 = 20,971,520 bytes (20 MiB). The product fits in an Int and is widened
        // to Long for the cache.
        val memoryCacheSizeBytes = 1024 * 1024 * 20
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
        // 30 MiB = 31,457,280 bytes of reusable bitmaps.
        val bitmapPoolSizeBytes = 1024 * 1024 * 30
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSizeBytes.toLong()))

        // 100 MiB = 104,857,600 bytes, kept in the app's internal cache directory.
        val diskCacheSizeBytes = 1024 * 1024 * 100
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes.toLong()))

    }
}
