/*
 * Renders a chapter's page thumbnails as a scrollable three-column grid and reports which page the
 * user taps. EbookPageThumbnails maps a chapter's pages into page-number and URL lists with
 * matching indexes, and passes them to EbookChapterThumbnail. EbookChapterThumbnail splits those
 * lists into rows of three, measures a row to size every cell, and counts finished image loads
 * before it reveals the grid. Each EbookThumbnail reports its load results and measured height
 * back into the parent's shared state. On a tap it sends its URL up, or null if it is already
 * selected, and EbookPageThumbnails turns that URL back into a page object.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import com.ixrodor.app.R
import com.ixrodor.components.compose.CircularProgressBar
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookPagePojo

/**
 * Cell r, column c of the grid is flat page r*3+c, and selectedPage is compared against that flat
 * index, so 0 highlights the first thumbnail. The grid stays invisible until every URL has
 * reported a load result and a row width has been measured.
 */
@Composable
fun EbookChapterThumbnail(
    context: Context,
    chapterName: String?,
    pageNumberList: List<String?>?,
    pageUrlList: List<String?>?,
    selectedPage: Int,
    isSingleChapter: Boolean = false,
    onClick: (String?) -> Unit
) {
    // Chunking by three gives the grid rows; for 7 pages the rows hold 3, 3 and 1 entries. The
    // number list is chunked the same way, so both lists are read with the same two indexes.
    val chunkedPageUrlList = pageUrlList?.chunked(3)
    val chunkedPageNumberList = pageNumberList?.chunked(3)
    // Shared by all thumbnails: the first one positioned while this is 0.dp stores its height
    // here, and later ones skip the update.
    var height by remember {
        mutableStateOf(0.dp)
    }
    // Keyed on pageUrlList, so a new list restarts the count at zero; both successful and failed
    // loads increment it.
    var loadedImageCount by remember(pageUrlList) {
        mutableStateOf(0)
    }
    // Starts visible when isSingleChapter is false, but the effect below runs on first composition
    // and hides the grid until its conditions hold.
    var isShowImages by remember {
        mutableStateOf(!isSingleChapter)
    }
    var imageWidth by remember {
        mutableStateOf(0.dp)
    }
    // Reruns whenever another image reports or the width changes; with 6 URLs the grid appears
    // only after the sixth report and a nonzero width. A null or empty list never produces a
    // measured row, so the grid stays hidden.
    LaunchedEffect(loadedImageCount, imageWidth) {
        isShowImages = pageUrlList != null && loadedImageCount == pageUrlList.size && imageWidth != 0.dp
    }
    val localDensity = LocalDensity.current
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MstText(
            text = chapterName.orEmpty(),
            colorRes = R.color.grayLightest,
            type = TextType.HEADLINE,
            modifier = Modifier.padding(top = 16.dp)
        )
        // The spinner appears only when isSingleChapter is false; a single chapter waits with just
        // the hidden grid.
        if (!isShowImages && !isSingleChapter)
            CircularProgressBar(Modifier.padding(dimensionResource(id = R.dimen.padding3)))
        // Hidden with alpha rather than left out of composition, so the thumbnails still load
        // their images and get measured, which is what eventually lets the grid show.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .alpha(if (isShowImages) 1f else 0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            chunkedPageUrlList?.forEachIndexed { mainIndex, images ->
                val rowSpacing = dimensionResource(id = R.dimen.padding05) * 3
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .onGloballyPositioned {
                            val rowWidth = with(localDensity) {
                                it.size.width.toDp()
                            }
                            // Splits the row width, minus spacing, into three equal columns; a
                            // 330dp row with a padding05 of 4dp gives (330 - 12) / 3 = 106dp per
                            // thumbnail.
                            imageWidth = (rowWidth - rowSpacing) / 3
                        },
                    verticalAlignment = Alignment.Top
                ) {
                    // isLast has the same value for every thumbnail: it is true when the page
                    // count is a multiple of three, and it decides whether the reported height
                    // includes the top margin. isCompact gives only the first row the smaller top
                    // margin.
                    images.forEachIndexed { subIndex, image ->
                        EbookThumbnail(
                            context = context,
                            modifier = Modifier,
                            imageUrl = image.toString(),
                            page = chunkedPageNumberList?.get(mainIndex)
                                ?.get(subIndex).toString(),
                            isLast = pageUrlList!!.size % 3 == 0,
                            isCompact = (mainIndex * 3 + subIndex) < 3,
                            height = height,
                            setHeight = { heightVal ->
                                height = heightVal
                            },
                            isSelected = mainIndex * 3 + subIndex == selectedPage,
                            width = imageWidth,
                            onClick = { imageUrl ->
                                onClick(imageUrl)
                            },
                            imageLoaded = { isSuccess ->
                                loadedImageCount++
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the page-thumbnails title and a divider above the grid for one chapter. Both lists are
 * mapped from the same pages list, so their indexes line up with each other and with selectedPage.
 */
@Composable
fun EbookPageThumbnails(
    context: Context,
    modifier: Modifier,
    chapterPojo: EbookChapterPojo?,
    selectedPage: Int,
    isSingleChapter: Boolean = false,
    onPageSelect: (EbookPagePojo?) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EbookMenuTitle(context = context, resInt = R.string.pageThumbnails)
        Divider(
            modifier = Modifier.fillMaxWidth(1f),
            color = colorResource(id = R.color.divider)
        )
        // The tapped URL is mapped back to a page. A null URL, sent when the selected thumbnail is
        // tapped again, becomes a null page, and if several pages share a URL the last of them is
        // chosen.
        EbookChapterThumbnail(
            context = context,
            chapterName = chapterPojo?.name,
            pageNumberList = chapterPojo?.pages?.map {
                it?.pageNumber
            },
            pageUrlList = chapterPojo?.pages?.map {
                it?.thumbnailUrl
            },
            selectedPage = selectedPage,
            isSingleChapter = isSingleChapter,
        ) { thumbnailUrl ->
            onPageSelect(thumbnailUrl?.let { url ->
                chapterPojo?.pages?.lastOrNull {
                    it?.thumbnailUrl == url
                }
            })
        }
    }
}

/**
 * One grid cell: an image sized from the parent's measured width, an optional page label, and tap
 * handling. It reports each load outcome through imageLoaded and its own height through setHeight,
 * so the parent decides when the grid is shown.
 */
@Composable
fun EbookThumbnail(
    context: Context,
    modifier: Modifier,
    imageUrl: String,
    page: String,
    isLast: Boolean,
    isCompact: Boolean,
    height: Dp,
    setHeight: (Dp) -> Unit,
    isSelected: Boolean,
    width: Dp,
    onClick: (String?) -> Unit,
    imageLoaded: (Boolean) -> Unit
) {
    // The first row gets padding above it, and every later row gets padding2.
    val marginTop =
        dimensionResource(id = if (isCompact) R.dimen.padding else R.dimen.padding2)
    val localDensity = LocalDensity.current
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .padding(
                top = marginTop,
                start = dimensionResource(id = R.dimen.padding05)
            )
            .onGloballyPositioned {
                // Only a cell positioned while the shared height is still zero reports. Its
                // measured height, plus the top margin unless isLast is true, becomes the shared
                // value.
                if (height == 0.dp) {
                    setHeight(
                        with(localDensity) { it.size.height.toDp() } + (if (!isLast) marginTop else 0.dp)
                    )
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // Tapping the already selected thumbnail sends null, which the parent turns into a
                // null page; any other tap sends this URL. No ripple is drawn because indication
                // is null.
                onClick(
                    if (isSelected) null else imageUrl
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both the success and error callbacks report, so a failed image still counts toward the
        // parent's total. The height is the width times 1.276, so a 106dp thumbnail is about 135dp
        // tall, and a selected one gets a 3dp primary border.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl,
                imageLoader = LocalImageLoader.current,
                onSuccess = {
                    imageLoaded(true)
                },
                onError = {
                    imageLoaded(false)
                },
                contentScale = ContentScale.Crop
            ),
            contentDescription = "",
            modifier = Modifier
                .border(
                    if (isSelected) 3.dp else 0.dp,
                    color = colorResource(id = if (isSelected) R.color.primary else R.color.transparent),
                    RectangleShape
                )
                .width(width)
                .height(width * 1.276f),
            contentScale = ContentScale.Crop
        )
        // The page label is shown only once the thumbnail width is known
        if (width != 0.dp) {
            // The label formats the page value into the pageX string and switches to the semi-bold
            // style when the thumbnail is selected.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding05)))
            MstText(
                text = getLocalizedFormattedString(context, R.string.pageX, page),
                type = if (isSelected) TextType.SMALL_TEXT_SEMI_BOLD else TextType.SMALL_TEXT
            )
        }
    }
}
