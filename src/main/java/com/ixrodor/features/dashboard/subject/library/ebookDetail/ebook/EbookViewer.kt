/*
 * Shows an ebook page in a WebView hosted in Compose, with a centred loader, an optional bookmark
 * toggle, a full-screen close button and previous/next buttons placed in a ConstraintLayout.
 * Online, the viewer loads the given url. Offline, it reads <fileName>.html from the folder `file`
 * and serves the images, styles, scripts and fonts that the page requests from that same folder
 * through shouldInterceptRequest. WebViewClient callbacks drive the composable's isLoading and
 * isContentVisible state: a url change sets isLoading, page finish clears it, and a matching HTTP
 * error hides the content. The top-level lastLoadedUrl is shared by every viewer, and the update
 * block uses it to decide whether anything new must be loaded.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixrodor.app.R
import com.ixrodor.components.compose.CircularProgressBar
import com.ixrodor.components.compose.IconDrawableStyle
import com.ixrodor.components.compose.MstOutlinedButton
import com.ixrodor.components.compose.createOutlinedStyle
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.isNotNullOrEmpty
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import kotlin.text.Charsets
import kotlin.text.substringAfter

/**
 * Process-wide rather than per viewer. The factory resets it to empty for each new WebView, so the
 * first update always loads. Online it holds the last url passed to loadUrl. Offline it holds the
 * loaded HTML text instead. Online, shouldOverrideUrlLoading reloads it whenever the page tries to
 * navigate.
 */
var lastLoadedUrl: String = ""

/**
 * Resolves both paths canonically, which collapses .. segments and symlinks, then requires the
 * target to start with the folder path plus one separator. For folder /data/book,
 * /data/book/img/a.png passes, while /data/bookX/a.png and /data/book itself fail. An IOException
 * while resolving counts as outside.
 */
private fun isInsideFolder(folder: File, target: File): Boolean {
    return try {
        val folderPath = folder.canonicalPath
        val targetPath = target.canonicalPath
        targetPath.startsWith(folderPath.trimEnd(File.separatorChar) + File.separator)
    } catch (e: IOException) {
        false
    }
}

/**
 * The caller owns the state (bookmark, full screen, offline, which nav buttons show) and gets user
 * actions and errors back through the callbacks. onErrorReceived receives the HTTP status of a
 * failing request, which may be null. onOfflineError fires when the offline HTML is missing or
 * empty. context is used only to look up the button labels.
 */
@Composable
fun EbookViewer(
    context: Context?,
    modifier: Modifier,
    url: String?,
    isBookmarked: Boolean = false,
    isOffline: Boolean = false,
    file: File?,
    isFullScreen: Boolean = false,
    showPrevious: Boolean = false,
    showNext: Boolean = false,
    isContentReady: Boolean = false,
    fileName: String?,
    onFullScreenCloseClick: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onOfflineError: () -> Unit,
    subtitle: String?,
    onBookmarkChange: (Boolean) -> Unit = {},
    onErrorReceived: (Int?) -> Unit,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        // The content Box gets no ref; with fillMaxSize it covers the layout, and children drawn
        // after it, or raised by zIndex, appear on top of it.
        val (fullScreenClose, prev, next, loader, bookmark) = createRefs()

        // isLoading starts true and switches the loader and content alpha. isContentVisible is
        // seeded from isContentReady only once, because remember has no key. After that it is set
        // by the update block and the HTTP error handler.
        var isLoading by remember { mutableStateOf(true) }
        var isContentVisible by remember { mutableStateOf(isContentReady) }

        // Runs on first composition and whenever url changes, bringing the loader back until
        // onPageFinished clears the flag.
        LaunchedEffect(url) {
            isLoading = true
        }

        val padding2 = dimensionResource(id = R.dimen.padding2)
        val padding = dimensionResource(id = R.dimen.padding)
        val padding4 = dimensionResource(id = R.dimen.padding4)
        // The bookmark toggle exists only online. Alpha 0 hides it while loading, in full screen
        // or while content is hidden, but alpha alone leaves its click handling in place.
        if (!isOffline) {
            val source = remember { MutableInteractionSource() }
            IconBox(modifier = Modifier
                .zIndex(2f)
                .alpha(if (!isLoading && !isFullScreen && isContentVisible) 1F else 0F)
                .constrainAs(bookmark) {
                    top.linkTo(parent.top, margin = padding)
                    end.linkTo(parent.end, margin = padding)
                }
                .clickable(
                    interactionSource = source, indication = null
                ) {
                    // Sends the opposite of the current value. The icon changes only once the
                    // caller passes the new isBookmarked back in.
                    onBookmarkChange.invoke(!isBookmarked)
                }, iconRes = when {
                isBookmarked -> {
                    R.drawable.ic_bookmarked
                }

                else -> {
                    R.drawable.ic_bookmark_default
                }
            }, colorRes = R.color.bookmarkBackground
            )
        }

        // Visibility is a plain 0/1 alpha switch, not an animation. The loader stays composed and
        // is centred by linking all four sides to the parent.
        val progressBarEnterAnimation = if (isLoading) 1F else 0F
        CircularProgressBar(
            modifier = Modifier
                .alpha(progressBarEnterAnimation)
                .constrainAs(loader) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(padding2)
        )


        // The content stays in composition while loading and is only made transparent, so the
        // WebView is not recreated.
        val contentEnterAnimation = if (!isLoading) 1F else 0F
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.transparent))
                .alpha(contentEnterAnimation),
            contentAlignment = Alignment.CenterStart,
        ) {
            // factory runs once per WebView instance, while update runs after it and on each
            // recomposition, and that is where loading happens. The script scales the page's first
            // div to 1.05 and is run at page start, at first visible commit and at finish.
            AndroidView(
                factory = {
                    lastLoadedUrl = ""
                    val script = "document.getElementsByTagName('div')[0].style.transform='scale(1.05)'"
                    WebView(it).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The client is assigned in a message posted to the main looper, so it is
                        // attached on a later turn of the loop rather than inside factory. The
                        // settings below are applied at once.
                        Handler(Looper.getMainLooper()).post {
                            webViewClient = object : WebViewClient() {
                                override fun onReceivedHttpError(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                    errorResponse: WebResourceResponse?
                                ) {
                                    // Only failures of requests whose URL contains the text
                                    // SignedHeaders are reported. Any other HTTP error is ignored
                                    // and the page stays visible. Reporting also hides the WebView
                                    // through isContentVisible.
                                    if (request?.url.toString().contains("SignedHeaders")) {
                                        onErrorReceived.invoke(errorResponse?.statusCode)
                                        isContentVisible = false
                                        super.onReceivedHttpError(view, request, errorResponse)
                                    }
                                }

                                // When offline, static assets are served from the downloaded copy
                                override fun shouldInterceptRequest(
                                    view: WebView?,
                                    request: WebResourceRequest?
                                ): WebResourceResponse? {
                                    // Returning null leaves the request to WebView's normal
                                    // loading, while a non-null response replaces it with bytes
                                    // from disk.
                                    var response: WebResourceResponse? = null
                                    if (isOffline) {
                                        val urlFetch = request?.url.toString()
                                        // Matches by substring anywhere in the URL, so a query
                                        // string or a name such as .json also counts, since it
                                        // contains .js.
                                        if (urlFetch.contains(".png") || urlFetch.contains(".jpg") || urlFetch.contains(
                                                ".jpeg"
                                            ) || urlFetch.contains(".css") || urlFetch.contains(".js") || urlFetch.contains(
                                                ".svg"
                                            ) || urlFetch.contains(".woff")
                                        ) {
                                            val parts = urlFetch.substringAfter(when(urlFetch.contains(".io/")) {
                                                true -> ".io/"
                                                false -> ".com/"
                                            }, urlFetch)
                                            val resourceFolder = File("${file?.absolutePath}")
                                            val resourceFile =
                                                File("${file?.absolutePath}/$parts")
                                            // The file must exist and its canonical path must lie
                                            // under the book folder, so a path with .. segments
                                            // cannot reach files outside it.
                                            if (resourceFile.exists() && isInsideFolder(resourceFolder, resourceFile)) {
                                                val bytePath = resourceFile.path
                                                if (isNotNullOrEmpty(bytePath)) {
                                                    try {
                                                        val inputStream: InputStream =
                                                            FileInputStream(bytePath!!)
                                                        // The MIME type is guessed from the file extension
                                                        // and is null for unknown ones. The encoding is
                                                        // declared as UTF-8 for every type. The open stream
                                                        // is handed to WebView, which reads from it.
                                                        val mimetype =
                                                            URLConnection.guessContentTypeFromName(
                                                                bytePath
                                                            )
                                                        response = WebResourceResponse(
                                                            mimetype,
                                                            "UTF-8",
                                                            inputStream
                                                        )
                                                    } catch (e: IOException) {
                                                        // On failure, response stays null and the request
                                                        // falls back to normal loading.
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return response
                                }

                                // Returning true cancels every navigation the page starts. Online,
                                // the WebView reloads lastLoadedUrl instead; offline, nothing
                                // happens.
                                override fun shouldOverrideUrlLoading(
                                    view: WebView?, request: WebResourceRequest?,
                                ): Boolean {
                                    if (!isOffline) {
                                        view?.loadUrl(lastLoadedUrl)
                                    }
                                    return true
                                }

                                override fun onPageCommitVisible(view: WebView?, url: String?) {
                                    super.onPageCommitVisible(view, url)
                                    view?.evaluateJavascript(
                                        script, null
                                    )
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    view?.evaluateJavascript(
                                        script, null
                                    )
                                    // Online, the loader stays 500 ms past page finish before the
                                    // content is revealed. Offline, the page comes from local data
                                    // and is revealed at once.
                                    if (!isOffline) {
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            isLoading = false
                                        }, 500)
                                    } else {
                                        isLoading = false
                                    }
                                }

                                override fun onPageStarted(
                                    view: WebView?, url: String?, favicon: Bitmap?,
                                ) {
                                    super.onPageStarted(view, url, favicon)
                                    view?.evaluateJavascript(
                                        script, null
                                    )
                                }
                            }
                        }
                        // JavaScript is needed for the scaling script. Pinch zoom uses the
                        // built-in controls with the on-screen buttons hidden, and wide viewport
                        // with overview mode fits the page width to the view.
                        // LOAD_CACHE_ELSE_NETWORK uses any cached response when one exists, even a
                        // stale one.
                        settings.apply {
                            javaScriptEnabled = true
                            allowFileAccessFromFileURLs = true
                            setSupportZoom(true)
                            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                            allowUniversalAccessFromFileURLs = true
                            setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
                            builtInZoomControls = true
                            displayZoomControls = false
                            useWideViewPort = true
                            loadWithOverviewMode = true
                            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                        }
                    }
                },
                update = {
                    if (lastLoadedUrl != url) {
                        // Reached only when lastLoadedUrl differs from url. Offline, lastLoadedUrl
                        // holds HTML text rather than the url, so this check passes on every
                        // update and the file is read again. The inner comparison against the
                        // stored text is what stops an unchanged page from reloading.
                        if (isOffline) {
                            isContentVisible = true
                            var fileData: String? = null
                            // The offline page is <fileName>.html inside the folder `file`. A null
                            // fileName or file puts the literal text null into the path.
                            val offlineHtml = File("${file?.absolutePath}/$fileName.html")
                            if (offlineHtml.exists()) {
                                val inStream = FileInputStream(offlineHtml)
                                // The buffer is sized from available(), filled by a single read,
                                // then decoded as UTF-8.
                                val buffer = ByteArray(inStream.available())
                                inStream.read(buffer)
                                inStream.close()
                                fileData = buffer.toString(Charsets.UTF_8)
                            }
                            if(isNotNullOrEmpty(fileData)) {
                                if (lastLoadedUrl != fileData) {
                                    lastLoadedUrl = fileData.toString()
                                    // Loaded with a null base URL and no history URL. The HTML
                                    // text itself is kept in lastLoadedUrl for the comparison
                                    // above.
                                    it.loadDataWithBaseURL(null, lastLoadedUrl, "text/html", "utf-8", null)
                                }
                            } else {
                                // Called when the file is missing or empty. isContentVisible has
                                // already been set to true by then.
                                onOfflineError.invoke()
                            }
                        } else {
                            // Online, any change of url loads it. A null url becomes the text null
                            // through toString().
                            isContentVisible = true
                            lastLoadedUrl = url.toString()
                            it.loadUrl(lastLoadedUrl)
                        }
                    }
                },
                modifier = Modifier.alpha(
                    when(isContentVisible) {
                        true -> 1F
                        false -> 0F
                    }
                ),
            )
        }

        // The close button appears only in full screen, in the bottom-end corner, with zIndex
        // lifting it above the content.
        when(isFullScreen) {
            true -> {
                val source = remember { MutableInteractionSource() }
                IconBox(modifier = Modifier
                    .zIndex(2f)
                    .constrainAs(fullScreenClose) {
                        bottom.linkTo(parent.bottom, margin = padding2)
                        end.linkTo(parent.end, margin = padding2)
                    }
                    .clickable(
                        interactionSource = source, indication = null
                    ) {
                        onFullScreenCloseClick.invoke()
                    }, iconRes = R.drawable.ic_close_full_screen, colorRes = R.color.transparentBlack
                    )
            }

            false -> {}
        }

        // Navigation buttons appear only after loading finishes. Each takes 45% of the width,
        // previous at bottom-start and next at bottom-end, so both fit side by side.
        when(isLoading) {
            true -> {}

            false -> {
                // A fresh style is built and adjusted on every recomposition and shared by both
                // buttons.
                val outlinedStyle = createOutlinedStyle()
                outlinedStyle.textColor = R.color.black
                outlinedStyle.strokeColor = R.color.whiteAlt
                outlinedStyle.backgroundColor = R.color.transparent

                when(showPrevious) {
                    true -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.45f)
                                .constrainAs(prev) {
                                    start.linkTo(parent.start, margin = padding)
                                    bottom.linkTo(parent.bottom, margin = padding4)
                                },
                        ) {
                            MstOutlinedButton(
                                text = getLocalizedString(
                                    context, R.string.previous
                                ),
                                enabled = true,
                                onClick = onPrevious,
                                style = IconDrawableStyle(
                                    icon = R.drawable.ic_arrow_left,
                                    tint = R.color.primary,
                                    padding = 14
                                ),
                                buttonStyle = outlinedStyle
                            )
                        }
                    }

                    false -> {}
                }

                when(showNext) {
                    true -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.45f)
                                .constrainAs(next) {
                                    end.linkTo(parent.end, margin = padding)
                                    bottom.linkTo(parent.bottom, margin = padding4)
                                },
                        ) {
                            MstOutlinedButton(
                                text = getLocalizedString(
                                    context, R.string.next
                                ),
                                enabled = true,
                                onClick = onNext,
                                style = IconDrawableStyle(
                                    icon = R.drawable.ic_arrow_right,
                                    tint = R.color.primary,
                                    padding = 6
                                ),
                                buttonStyle = outlinedStyle
                            )
                        }
                    }

                    false -> {}
                }
            }
        }
    }
}

/**
 * Draws an icon on a rounded coloured background, using the padding dimension for both corner
 * radius and inner spacing and padding2 for the icon size. The caller's modifier supplies
 * position, click handling and alpha. The image has an empty content description.
 */
@Composable
fun IconBox(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @ColorRes colorRes: Int,
) {
    Box(
        modifier = modifier
            .background(
                colorResource(id = colorRes), RoundedCornerShape(
                    dimensionResource(id = R.dimen.padding)
                )
            )
            .padding(
                dimensionResource(id = R.dimen.padding)
            ),
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(
                    dimensionResource(id = R.dimen.padding2)
                )
        )
    }
}
