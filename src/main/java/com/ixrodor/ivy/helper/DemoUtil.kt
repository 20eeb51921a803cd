/*
 * Lazily builds one shared instance each of the download cache, its database provider, an HTTP
 * data source factory and a download notification helper, and keeps each for later calls. getCache
 * calls getDatabaseProvider, so both use one provider. Both dereference IvyApplication.appContext
 * with !!, so it must be set before the first call or a NullPointerException is thrown.
 */
package com.ixrodor.ivy.helper

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Log
import android.content.Context
import com.ixrodor.ivy.IvyApplication
import com.ixrodor.ivy.NOTIFICATION_CHANNEL_ID
import java.io.File

/** Shared download, cache and database objects.  */
object DemoUtil {

    private var downloadNotificationHelper: DownloadNotificationHelper? = null
    var downloadManager: DownloadManager? = null

    private var databaseProvider: StandaloneDatabaseProvider? = null
    private var cache: SimpleCache? = null

    private var httpDataSourceFactory: DefaultHttpDataSource.Factory? = null

    fun getCache(): Cache {
        Log.d("IvyDownloadService ", "getCache")
        if (cache == null) {
            val cacheFolder = File(IvyApplication.appContext!!.filesDir, "ivy")
            // A folder still locked by another instance is wiped before reuse
            if (SimpleCache.isCacheFolderLocked(cacheFolder)) {
                // Deleting also clears the cache's index data kept through the database provider.
                SimpleCache.delete(cacheFolder, getDatabaseProvider())
            }
            // NoOpCacheEvictor never removes content, so cached downloads stay until deleted
            // explicitly.
            cache = SimpleCache(cacheFolder, NoOpCacheEvictor(), getDatabaseProvider())
        }
        return cache!!
    }

    fun getDatabaseProvider(): StandaloneDatabaseProvider {
        // A new provider is built when none exists or its databaseName is null or empty; otherwise
        // the existing one is reused.
        if (databaseProvider == null || databaseProvider!!.databaseName==null||databaseProvider!!.databaseName!!.isEmpty()) {
            databaseProvider = StandaloneDatabaseProvider(IvyApplication.appContext!!)
        }
        return databaseProvider!!
    }

    fun getHttpDataSourceFactory(): DefaultHttpDataSource.Factory {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = DefaultHttpDataSource.Factory()
        }
        return httpDataSourceFactory!!
    }

    /**
     * Only the context from the first call is used; later calls return the same helper whatever
     * context they pass.
     */
    fun getDownloadNotificationHelper(context: Context): DownloadNotificationHelper {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = DownloadNotificationHelper(context, NOTIFICATION_CHANNEL_ID)
        }
        return downloadNotificationHelper!!
    }

}
