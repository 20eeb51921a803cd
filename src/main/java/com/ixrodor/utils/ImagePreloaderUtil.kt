/*
 * Preloads remote images through Coil so that screens can show them from cache, and can remove
 * them again. PreloadImages and clearPreloadImageCache share one OkHttp disk cache, which
 * sharedPreloadCache creates lazily. Context.preloadImages queues its requests on a fresh default
 * loader instead.
 */
package com.ixrodor.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * Process-wide holder for the shared HTTP cache; sharedPreloadCache sets it once and nothing here
 * resets it.
 */
private var preloadHttpCache: Cache? = null

/**
 * Synchronized so that concurrent first calls create only one Cache for the directory; maxSize
 * applies only on the call that creates it, and later calls return the existing instance.
 */
@Synchronized
private fun sharedPreloadCache(context: Context, maxSize: Long = 100L * 1024 * 1024): Cache =
    preloadHttpCache ?: Cache(File(context.applicationContext.cacheDir, "image_preload_cache"), maxSize)
        .also { preloadHttpCache = it }

@Composable
fun PreloadImages(imageUrls: List<String>) {
    val context = LocalContext.current
    // Keyed on context, so the loader and its OkHttp client are rebuilt only when the context
    // changes.
    val imageLoader = remember(context) {
        val cacheDiskSize = 100L * 1024 * 1024 // 100 MB disk cache
        val cache = sharedPreloadCache(context, cacheDiskSize)

        val okHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .build()

        ImageLoader.Builder(context)
            .okHttpClient(okHttpClient)
            .build()
    }

    // Restarts when the URL list changes, cancelling any loop still running for the old list.
    LaunchedEffect(imageUrls) {
        withContext(Dispatchers.IO) {
            for (url in imageUrls) {
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .transformations(CircleCropTransformation())
                    .memoryCachePolicy(CachePolicy.ENABLED) // Enable memory caching
                    .build()

                // The loop waits for each result before it sends the next request, so URLs load
                // one at a time.
                val result = imageLoader.execute(request)
                if (result is SuccessResult) {
                    imageLoader.memoryCache?.clear() // Clear the memory cache after successfully preloading the image
                }
            }
        }
    }
}

suspend fun clearPreloadImageCache(context: Context, urls: List<String>) {
    val imageLoader = ImageLoader.Builder(context).build()
    for (url in urls) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()

        // Disposing right after enqueue cancels each request for these URLs.
        imageLoader.enqueue(request).dispose()
    }
    withContext(Dispatchers.IO) {
        val cachedUrls = sharedPreloadCache(context).urls()
        // Removing through the iterator deletes the matching entry from the shared OkHttp cache.
        while (cachedUrls.hasNext()) {
            if (cachedUrls.next() in urls) cachedUrls.remove()
        }
        urls.forEach { imageLoader.diskCache?.remove(it) }
    }
}

/**
 * Outside composition: queues each URL (null entries are skipped) so the images are in the cache
 * before a screen shows them.
 */
fun Context.preloadImages(imageUrls: List<Any?>) {
    val imageLoader = ImageLoader.Builder(this).build()
    imageUrls.filterNotNull().forEach { url ->
        imageLoader.enqueue(ImageRequest.Builder(this).data(url).memoryCachePolicy(CachePolicy.ENABLED).build())
    }
}
