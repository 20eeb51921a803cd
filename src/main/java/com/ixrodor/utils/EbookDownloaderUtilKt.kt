/*
 * Ebook download support, mostly callback-driven: the database, network and file work runs in
 * coroutines and reports through lambdas. It sets up the notification channel and builds progress
 * notifications. It fetches download details and checks the server's permission flags before
 * logging a download. It stores the viewer data and turns it into chapters and pages for display.
 * It downloads page files in parallel into a per-book folder and rejects page paths that would
 * leave that folder. It saves, lists and de-duplicates stored ebook details. Removal clears the
 * database rows, the status, the folder and the server's download log. It also measures folder
 * sizes and formats them in gigabytes.
 */
package com.ixrodor.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.api.stopServiceOf
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookAnnotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerFilePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPageNumberTypePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPagePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerSectionPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookPagePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.services.EbookHtmlDownloadService
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Shared by buildDownloadNotification and createEbookNotificationChannel. On Android O and later,
 * a notification is shown only if this id names a created channel.
 */
const val ebookNotificationChannelId = "EBOOK"

fun buildDownloadNotification(
    context: Context?,
    title: String,
    body: String,
    icon: Int,
    indeterminate: Boolean = false
): NotificationCompat.Builder {
    // The context must not be null here; the !! throws otherwise.
    return NotificationCompat.Builder(context!!, ebookNotificationChannelId).apply {
        setContentTitle(title)
        setContentText(body)
        setSmallIcon(icon)
        // Later updates to the same notification, such as progress changes, will not sound or
        // vibrate again.
        setOnlyAlertOnce(true)
        if (indeterminate) {
            // Setting max and progress to 0 with indeterminate true shows a moving bar with no
            // percentage.
            setProgress(0, 0, true)
        }
    }
}

val ebookCache = hashMapOf<String, Any>()

/**
 * Inserts the detail only when no row has its bookId. With duplicate set, it deletes every row for
 * that bookId and calls itself with duplicate false. That second pass then finds no rows and
 * inserts, so the recursion stops after one step. With a row already present and duplicate false,
 * it only reports success.
 */
fun saveEbookDetail(
    ebookDetail: EbookDetailPojo?,
    onSuccess: () -> Unit,
    onError: ((String?) -> Unit)?,
    coroutineScope: CoroutineScope,
    duplicate: Boolean
) {
    val existingDetails = DatabaseHelper.createDefaultQuery<EbookDetailPojo>(EbookDetailPojo::class)
        ?.findWhereString("bookId", ebookDetail?.bookId)
    // Tested against true, so an empty list and a null query result are told apart. A null result
    // never reaches the insert.
    if (existingDetails?.isEmpty() == true) {
        // ebookDetail must be non-null on this path; the !! throws otherwise.
        val newDetail = ebookDetail!!
        coroutineScope.launch {
            try {
                DatabaseHelper.createDefaultQuery<EbookDetailPojo>(EbookDetailPojo::class)?.insert(newDetail)
                onSuccess()
            } catch (e: Exception) {
                onError?.invoke(e.message)
            }
        }
    } else if (duplicate) {
        // Replace every stored copy of this book with the new detail
        existingDetails?.firstOrNull()?.let {
            DatabaseHelper.createDefaultQuery<EbookDetailPojo>(EbookDetailPojo::class)
                ?.deleteWhereString("bookId", ebookDetail?.bookId) {
                    saveEbookDetail(ebookDetail, onSuccess, onError, coroutineScope, false)
                }
        }
    } else {
        onSuccess()
    }
}

fun createEbookNotificationChannel(
    context: Context
) {
    // Channels exist only from API 26. On older versions the builder's channel id is ignored, so
    // nothing is needed. Creating a channel that already exists with the same values does nothing,
    // so repeated calls are harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name =  "Ebook Downloader"
        val id = ebookNotificationChannelId
        val descriptionText = "This channel is used by e-Book Downloader to inform you of your download."
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(id, name, importance).apply {
            description = descriptionText
        }
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}

fun downloadAllPages(context: Context?, baseUrl: String?, pages: List<String>, folder: File?, cache: Cache?) {
    val job = Job()
    CoroutineScope(Dispatchers.IO + job).launch {
        val client = OkHttpClient.Builder().cache(cache).build()
        val latch = CountDownLatch(pages.size)
        val completedCount = AtomicInteger(0)
        pages.forEach { page ->
            val request = Request.Builder().url("$baseUrl$page").build()
            // The page name is used as a path relative to folder, so a name containing ".." could
            // point outside it. That is checked before any request is sent.
            val target = File(folder, page)
            val call = client.newCall(request)
            // Errors are not reported per page here, because no callback is passed in.
            val pageCallback = DownloadAllPagesCallback(latch, null, context, completedCount, pages, job, target)
            if (isInsideFolder(folder, target)) {
                call.enqueue(pageCallback)
            } else {
                // A rejected page is still counted down through onFailure. Without it the latch
                // would never reach zero and the await would block for good.
                pageCallback.onFailure(call, IOException("Invalid page path: $page"))
            }
        }
        latch.await()
    }
}

/**
 * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator stops a
 * sibling with a longer name from matching. For example, base /d/eBooks/12 against /d/eBooks/123/a
 * checks for the prefix "/d/eBooks/12/" and fails. A target equal to the folder itself also fails.
 * trimEnd keeps a root base "/" from becoming "//". A failure to resolve a path counts as outside.
 */
private fun isInsideFolder(folder: File?, target: File): Boolean {
    return try {
        val base = (folder ?: File("")).canonicalFile.path
        target.canonicalFile.path.startsWith(base.trimEnd(File.separatorChar) + File.separator)
    } catch (e: IOException) {
        false
    }
}

/**
 * Builds one chapter per section and one page entry per section page. Each page takes the first
 * file of each type, matched by type whatever its case. A missing content file gives an empty
 * path, while missing audio or answer files stay null. A null receiver or null sections give an
 * empty list. The callback always runs once, on the calling thread, with the synchronised flag
 * passed through unchanged.
 */
fun EbookViewerDataPojo?.buildChaptersAndPages(
    callback: (Pair<ArrayList<EbookChapterPojo>, Boolean>) -> Unit,
    synchronised: Boolean
) {
    val chapters = ArrayList<EbookChapterPojo>()
    if (this != null) {
        sections?.map { section ->
            val chapter = EbookChapterPojo(
                section.id, section.isActive, section.order, section.name, section.sectionTypeId, section.sectionType,
                section.firstPageGlobalPageNumber, section.lastPageGlobalPageNumber, section.totalPages, section.isFirstPageSingle, this.assetUrl
            )
            val chapterPages = ArrayList<EbookPagePojo>()
            section.pages.map { page ->
                // A missing or zero page number falls back to the page's position
                val displayNumber = if (page.pageNumber != null && page.pageNumber != 0) page.pageNumber.toString() else page.globalPageNumber
                // Locale.ROOT keeps the case change independent of the device language; under a
                // Turkish locale, for example, "i" would not upper-case to "I".
                val contentPath = page.files.firstOrNull { it.type?.uppercase(Locale.ROOT) == "CONTENT" }?.filePath ?: ""
                val audioPath = page.files.firstOrNull { it.type?.uppercase(Locale.ROOT) == "AUDIO" }?.filePath
                val answerPath = page.files.firstOrNull { it.type?.uppercase(Locale.ROOT) == "ANSWER" }?.filePath
                chapterPages.add(
                    EbookPagePojo(
                        page.id, displayNumber, page.globalPageNumber, page.thumbnailUrl, contentPath, audioPath, answerPath,
                        page.status, page.clientId, page.statusId, page.pageHeight
                    )
                )
            }
            chapter.pages = chapterPages
            chapters.add(chapter)
        }
    }
    callback(Pair(chapters, synchronised))
}

/**
 * Of several stored rows for one book, the first one stored is returned, as getUniqueEbookDetails
 * keeps that one.
 */
fun getEbookDetail(bookId: String?): EbookDetailPojo? {
    return getUniqueEbookDetails()?.firstOrNull { it?.bookId == bookId }
}

/**
 * The device id the server keys download logs by: the Android id of this device.
 */
fun getDeviceId(context: Context?): String {
    return Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

fun getEbookDirectory(context: Context?, ebookId: String?): File {
    // The result is the app-private "mydir" directory plus eBooks/<id>; for example id 42 gives
    // .../eBooks/42. A null id becomes the folder name "null".
    return File(context?.getDir("mydir", Context.MODE_PRIVATE), "eBooks/$ebookId")
}

/**
 * Keeps the first row for each bookId, because HashSet.add returns false for a repeat. For
 * example, ids [a, b, a] keep the first a and b. A null bookId counts as one key of its own. The
 * result is null when the query cannot be created.
 */
fun getUniqueEbookDetails(): ArrayList<EbookDetailPojo?>? {
    return DatabaseHelper.createDefaultQuery<EbookDetailPojo>(EbookDetailPojo::class)?.findAll()?.let { ebookDetails ->
        val map = HashSet<String?>()
        ebookDetails.filterTo(ArrayList<EbookDetailPojo?>()) { ebookDetail -> map.add(ebookDetail?.bookId) }
    }
}

/**
 * Returns the unique stored details whose bookId appears in the download list, in stored order. A
 * null download list gives an empty result, as does any exception.
 */
fun getDownloadedEbookDetails(): List<EbookDetailPojo?> {
    try {
        val rezExist = getEbookDownloadList()?.fold(
            ArrayList<String?>(),
            { f, m -> f.apply {  m.ebookId.let { this.add(it) } } }
        )
        return getUniqueEbookDetails()?.fold(ArrayList<EbookDetailPojo?>(),
            { f, m -> f.apply {
                if (rezExist?.contains(m?.bookId) == true) {
                    f.add(m)
                }
            } })?.toList()?: emptyList()
    } catch (e: Exception) {
        return emptyList()
    }
}

fun invokeAssetDownloadFailed(
    context: Context?,
    ebookId: String?,
    ebookNumericId: String?,
    downloadId: Int,
    onError: (String?) -> Unit,
    onNetworkError: () -> Unit = {},
    onDownloadFailure: (String?) -> Unit = {}
) {
    val downloads = getEbookDownloadList()
    // Stop the download service when no other ebook is left in the queue
    if (downloads?.all { it.ebookId == ebookId } == true && context != null) {
        stopServiceOf(
            context = context,
            service = EbookHtmlDownloadService::class.java
        )
    }
    onDownloadFailure(context.getLocalizedString(R.string.noPagesToDownload))
    // The server's download log is removed as well, because notifyServer is true. Without a
    // network only onNetworkError runs, and nothing is removed.
    removeEbookFromDownloads(
        context, ebookId, ebookNumericId?.toIntOrNull(), true,
        onError = { error -> onError(error) },
        onNetworkError = onNetworkError,
        isDownloading = false,
        downloadId = downloadId
    )
}

fun removeDownloadingEbook(
    context: Context?,
    ebookId: String?,
    ebookNumericId: Int?,
    downloadId: Int,
    onDownloadRemoved: () -> Unit = {},
    onError: (String?) -> Unit = {},
    onNetworkError: () -> Unit = {}
) {
    // The asset download is cancelled before its data is removed.
    EbookAssetDownloadHelper.cancelDownload(downloadId)
    removeEbookFromDownloads(
        context, ebookId, ebookNumericId, true,
        onSuccess = { onDownloadRemoved() },
        onError = onError,
        onNetworkError = onNetworkError,
        isDownloading = true,
        downloadId = downloadId
    )
}

/**
 * Every ebook in the download list loses its stored viewer data, its detail and its folder; the
 * download list itself goes last, and its own outcome is not reported.
 */
fun removeAllDownloadedEbooks(
    context: Context?,
    onSuccess: () -> Unit = RemoveAllDownloadedEbooksNoOp,
    onError: (String?) -> Unit = {}
) {
    // Every removal below is launched in this one IO scope without waiting. onSuccess is passed to
    // each book's removal, so it may run once per book.
    val scope = CoroutineScope(Dispatchers.IO)
    // The list is read once, before any removal starts. Entries without an ebookId are skipped.
    getEbookDownloadList()?.mapNotNull { it.ebookId }?.forEach { ebookId ->
        removeEbookDownloadData(ebookId, scope, onSuccess, RemoveAllDownloadedEbooksForward(onError), getEbookDirectory(context, ebookId))
    }
    scope.launch {
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
    }
}

fun removeEbookDownloadDataFromDatabase(
    folder: File?,
    ebookId: String?,
    onSuccess: (() -> Unit)?,
    onError: (String?) -> Unit,
    coroutineScope: CoroutineScope
) {
    // The status update, the folder deletion and onSuccess run only inside the delete callback, so
    // they follow the row deletion. onError catches only exceptions thrown while starting that
    // deletion.
    coroutineScope.launch {
        try {
            DatabaseHelper.createDefaultQuery<EbookDetailPojo>(EbookDetailPojo::class)?.deleteWhereString("bookId", ebookId) {
                // The book leaves the download list and its files go with it.
                updateEbookStatus(ebookId, EbookDownloaderState.INITIAL, closeIt = true)
                folder?.deleteRecursively()
                onSuccess?.invoke()
            }
        } catch (e: Exception) {
            onError(e.message)
        }
    }
}

fun removeEbookFromDownloads(
    context: Context?,
    ebookId: String?,
    ebookNumericId: Int?,
    notifyServer: Boolean,
    onSuccess: () -> Unit = {},
    onError: (String?) -> Unit = {},
    onNetworkError: () -> Unit = {},
    isDownloading: Boolean = false,
    chapterId: String? = null,
    downloadId: Int,
    onLocalError: (String?) -> Unit = {},
    userId: String? = null
) {
    val scope = CoroutineScope(Dispatchers.IO)
    // Offline, nothing is removed locally either; only onNetworkError runs.
    if (NetworkUtil.isNetworkAvailable(context)) {
        EbookViewingUtil.runWithValidToken(scope, {
            // The server's download log of this device goes too: the book then no longer counts
            // toward the limit nor keeps this device primary.
            if (notifyServer) scope.launch { EbookModel().deleteDownloadLog(ebookId.toString(), ebookNumericId.toString(), getDeviceId(context)) }
            removeEbookDownloadDataFromDatabase(getEbookDirectory(context, ebookId), ebookId, onSuccess, onError, scope)
        }, onError)
    } else {
        onNetworkError()
    }
}

/**
 * Takes one of three paths. Without refresh, stored viewer data is built and returned at once with
 * synchronised true. With refresh, the stored data is ignored: the details are fetched, checked
 * and stored, then returned with synchronised false. Without refresh and without stored data, only
 * noCache runs. onSuccess receives the chapter list.
 */
fun getEbookDownloadDetails(context: Context?, ebookId: String?, chapterId: String?, userId: String?, coroutineScope: CoroutineScope, refresh: Boolean, showAlert: Boolean, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit, noCache: () -> Unit, onLocalError: (String) -> Unit) {
    val query = DatabaseHelper.createQuery(
        EbookViewerDataPojo::class,
        setOf(EbookViewerSectionPojo::class, EbookViewerPageNumberTypePojo::class, EbookViewerFilePojo::class, EbookViewerPagePojo::class, EbookAnnotationPojo::class)
    )?.findWhereString("id", ebookId)
    val cachedValue = if (query?.isNotNullAndNotEmpty() == true) query.first() else null
    if (!refresh && cachedValue?.isNotNullAndNotEmpty() == true) {
        cachedValue.buildChaptersAndPages(callback = { pair ->
            onSuccess(pair.first)
        }, synchronised = true)
    } else if (refresh) {
        val viewerModel = EbookModel()
        coroutineScope.launch {
            val pair = viewerModel.getEbookDownloadDetails(ebookId, chapterId, userId)
            // A download (showAlert) is refused when the book can't be downloaded, the limit is
            // passed or this is not the primary device; else it is logged for this device first.
            if (showAlert && pair is Result.Success && pair.data.data.isNotNullAndNotEmpty()) {
                val viewer = pair.data
                // The first matching case wins. For example, a book that can't be downloaded and
                // is also over the limit reports only the could-not-download message.
                val refusal = when {
                    viewer.canDownload == false -> context.getLocalizedString(R.string.couldNotDownloadContent)
                    viewer.hasExceededLimit == true -> context.getLocalizedString(R.string.ebookDownloadLimit)
                    viewer.isPrimaryDevice == false -> context.getLocalizedFormattedString(
                        R.string.ebookDownloadPrimaryDevice, viewer.primaryDeviceName
                    )
                    else -> null
                }
                if (refusal != null) {
                    onLocalError(refusal)
                    return@launch
                }
                // Uses the device's Bluetooth name when the setting has one, else the hardware
                // model.
                val deviceName = Settings.Secure.getString(context?.contentResolver, "bluetooth_name") ?: Build.MODEL
                // A failed log save stops here, before anything is stored, and reports
                // onFailure(null) with no message.
                if (viewerModel.saveDownloadLog(ebookId.toString(), chapterId.toString(), userId.toString(), deviceName.toString()) !is Result.Success) {
                    onFailure(null)
                    return@launch
                }
            }
            (if (pair is Result.Success && pair.data.data.isNotNullAndNotEmpty()) pair.data.data else null)?.apply {
                // Fills in only missing parent links from the enclosing object: the ebook id on
                // sections and pages, the section id on pages, and the page id on files and
                // annotations. Ids that are already set are kept.
                sections?.apply {
                    forEachIndexed { index, ebookViewerSectionPojo ->
                        if (ebookViewerSectionPojo.ebookId == null) {
                            ebookViewerSectionPojo.ebookId = id
                        }
                        ebookViewerSectionPojo.pages?.let { ebookViewerPagePojos ->
                            ebookViewerPagePojos.forEachIndexed { number, ebookViewerPagePojo ->
                                if (ebookViewerPagePojo.sectionId == null) {
                                    ebookViewerPagePojo.sectionId = ebookViewerSectionPojo.id
                                }
                                if (ebookViewerPagePojo.ebookId == null) {
                                    ebookViewerPagePojo.ebookId = id
                                }
                                ebookViewerPagePojo.files?.apply {
                                    forEachIndexed { index, ebookViewerFilePojo ->
                                        if (ebookViewerFilePojo.pageId == null) {
                                            ebookViewerFilePojo.pageId = ebookViewerPagePojo.id
                                        }
                                    }
                                }
                                ebookViewerPagePojo.annotations?.apply {
                                    forEachIndexed { index, ebookAnnotationPojo ->
                                        if (ebookAnnotationPojo.getPageId() == null) {
                                            ebookAnnotationPojo.setPageId(ebookViewerPagePojo.id)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A null ebookId is stored as an empty bookId. The save's outcome is not reported.
                saveEbookDetailInDatabase(ebookDetail = EbookDetailPojo(bookId = ebookId ?: "", ebookViewerDataPojo = this), onSuccess = {}, onError = {}, coroutineScope = coroutineScope, duplicate = false)
                // The chapters and pages are also kept on their own, where an offline reader looks
                // them up by the book's id (the stored detail above is not replaced).
                val viewerData = this
                DatabaseHelper.createQuery(
                    EbookViewerDataPojo::class,
                    setOf(EbookViewerSectionPojo::class, EbookViewerPageNumberTypePojo::class, EbookViewerFilePojo::class, EbookViewerPagePojo::class, EbookAnnotationPojo::class)
                )?.apply { deleteWhereString("id", ebookId) { insert(viewerData) } }
                buildChaptersAndPages(callback = { chapters ->
                    onSuccess(chapters.first)
                }, synchronised = false)
            }?: onFailure(null)
        }
    } else {
        noCache()
    }
}

fun getEbookDownloadDetailsWithoutContext(ebookId: String?, chapterId: String?, userId: String?, coroutineScope: CoroutineScope, refresh: Boolean, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit, noCache: () -> Unit) {
    // No context means the permission checks and the download-log step are skipped, because
    // showAlert is false. Local refusals are dropped by the empty handler.
    getEbookDownloadDetails(null, ebookId, chapterId, userId, coroutineScope, refresh, false, onSuccess, onFailure, noCache, {})
}

fun saveEbookDetailInDatabase(ebookDetail: EbookDetailPojo?, onSuccess: () -> Unit, onError: ((String?) -> Unit)?, coroutineScope: CoroutineScope, duplicate: Boolean) {
    // A null or empty detail is skipped and neither callback runs.
    if (ebookDetail.isNotNullAndNotEmpty()) {
        coroutineScope.launch {
            saveEbookDetail(ebookDetail = ebookDetail, onSuccess = onSuccess, onError = onError, coroutineScope = coroutineScope, duplicate = duplicate)
        }
    }
}

/**
 * Sums file lengths in bytes, recursing into subfolders. The nested callback runs before the
 * nested call returns, so each subfolder's total is added into length before the loop goes on. A
 * folder that cannot be listed counts as 0.
 */
fun getFolderSize(directory: File, callback: (Double) -> Unit) {
    var length: Long = 0
    directory.listFiles()?.apply {
        forEach { file ->
            if (file.isDirectory)
                getFolderSize(file, callback = { size ->
                    length += size.toLong()
                })
            else
                length += file.length()
        }
    }
    callback(length.toDouble())
}

fun formatSizeInGb(size: Double): String {
    val bytes = 1 * size
    // Uses decimal gigabytes. For example, 1,500,000,000 bytes gives "1.50".
    val gbValue = String.format("%.2f", Math.pow(10.0, -9.0) * bytes)
    // Compares against 0.0 formatted the same way, so the test also holds where the locale writes
    // a decimal comma. For example, 3,000,000 bytes formats as "0.00" and is shown as "0 B".
    return if (gbValue == String.format("%.2f", 0.0)) "0 B" else ("$gbValue GB")
}
