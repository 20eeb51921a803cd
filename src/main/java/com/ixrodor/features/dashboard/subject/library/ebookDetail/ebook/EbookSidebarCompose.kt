/*
 * Draws the vertical icon sidebar of an ebook viewer, along with the single-icon and divider
 * pieces it uses. EbookSidebar keeps no state of its own: the caller passes in the current
 * selectedMenuItem string, and each tap reports back only through the callbacks. The table of
 * content, thumbnails, bookmarks and notes icons toggle between their own key and "VIEWER".
 * Search, dictate, scribble and print only call showOnlyOnWebDialog with a label, and expand calls
 * setFullScreen(true).
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp

import com.ixrodor.app.R

@Composable
fun EbookSidebar(modifier: Modifier,
                 selectedMenuItem : String,
                 showPrint : Boolean,
                 setSelectedMenuItem : (String) -> Unit,
                 setFullScreen : (Boolean) -> Unit,
                 showOnlyOnWebDialog : (String) -> Unit,
                 setViewerVisibility : (Boolean) -> Unit)
{
    // TopStart alignment keeps the icon column pinned to the top-left while the Box fills whatever
    // space the modifier allows.
    Box (modifier=modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // width(1.dp) fixes the width first, so the later fillMaxSize can only stretch the height;
        // together with CenterEnd this draws a one-pixel-wide line down the right edge.
        Spacer(modifier = Modifier
            .background(colorResource(R.color.divider), RectangleShape)
            .width(1.dp)
            .fillMaxSize()
            .align(Alignment.CenterEnd))

        Column(horizontalAlignment = Alignment.Start) {
            // Tapping an already selected panel returns to "VIEWER" without calling
            // setViewerVisibility; tapping an unselected one calls setViewerVisibility(false)
            // first and then selects it. For example, with "VIEWER" selected a tap gives false
            // then "TABLE_OF_CONTENT", and a second tap gives only "VIEWER".
            EbookSidebarIcon(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            val selected = selectedMenuItem == "TABLE_OF_CONTENT"
                            if (!selected) setViewerVisibility(false)
                            setSelectedMenuItem(if (selected) "VIEWER" else "TABLE_OF_CONTENT")
                        }
                    ), R.drawable.ic_ebook_table_of_content, selectedMenuItem == "TABLE_OF_CONTENT"
                )
            // Same toggle rule keyed on "THUMBNAILS"; the remembered interaction source survives
            // recomposition, and indication = null removes the press ripple.
            EbookSidebarIcon(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            val selected = selectedMenuItem == "THUMBNAILS"
                            if (!selected) setViewerVisibility(false)
                            setSelectedMenuItem(if (selected) "VIEWER" else "THUMBNAILS")
                        }
                    ), R.drawable.ic_ebook_page_thumbnails, selectedMenuItem == "THUMBNAILS"
                )
            SidebarDivider()

            // Search never changes selectedMenuItem, so no icon in this group is ever highlighted;
            // it only passes the label "Search" to the dialog callback.
            EbookSidebarIcon(Modifier.clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    showOnlyOnWebDialog("Search")
                }
            ), R.drawable.ic_ebook_search)
            // Bookmarks follows the same toggle as the first group, keyed on "BOOKMARKS".
            EbookSidebarIcon(
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        val selected = selectedMenuItem == "BOOKMARKS"
                        if (!selected) setViewerVisibility(false)
                        setSelectedMenuItem(if (selected) "VIEWER" else "BOOKMARKS")
                    }
                ), R.drawable.ic_ebook_bookmark, selectedMenuItem == "BOOKMARKS"
            )
            // Notes follows the same toggle, keyed on "NOTES".
            EbookSidebarIcon(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            val selected = selectedMenuItem == "NOTES"
                            if (!selected) setViewerVisibility(false)
                            setSelectedMenuItem(if (selected) "VIEWER" else "NOTES")
                        }
                    ), R.drawable.ic_ebook_notes, selectedMenuItem == "NOTES"
                )

            SidebarDivider()

            // Dictate and scribble, like search, only open the dialog with their label.
            EbookSidebarIcon(Modifier.clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    showOnlyOnWebDialog("Dictate")
                }
            ), R.drawable.ic_ebook_dictate)
            EbookSidebarIcon(Modifier.clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    showOnlyOnWebDialog("Scribble")
                }
            ), R.drawable.ic_ebook_scribble)

            SidebarDivider()

            // Only true is ever passed here, so leaving full screen has to be handled by whoever
            // owns setFullScreen.
            EbookSidebarIcon(Modifier.clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    setFullScreen(true)
                }
            ), R.drawable.ic_ebook_expand)
            // When showPrint is false the print icon is not composed at all, rather than being
            // hidden or disabled.
            if (showPrint)
                EbookSidebarIcon(Modifier.clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        showOnlyOnWebDialog("Print")
                    }
                ), R.drawable.ic_ebook_print)
        }
    }
}

/**
 * The selected flag drives both looks. When true, the icon gets a purpleBorder rounded background
 * and a primary tint. When false, the background is transparent and colorFilter is null, so the
 * drawable keeps its own colours.
 */
@Composable
fun EbookSidebarIcon(modifier: Modifier = Modifier, icon: Int, selected: Boolean = false){
    val color = if(selected) colorResource(id = R.color.purpleBorder) else colorResource(id = R.color.transparent)
    val tint = if(selected) ColorFilter.tint(colorResource(R.color.primary)) else null
    Box(modifier = modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
        // Padding comes before background, so the vertical padding2 spaces icons apart outside the
        // highlight. The Image's padding05 sits inside it as a margin around the icon.
        Box(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = dimensionResource(R.dimen.padding2))
                .background(color, RoundedCornerShape(dimensionResource(R.dimen.padding))),
            contentAlignment = Alignment.TopStart
        ) {
            // contentDescription is null, so accessibility services get no label for the icon.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding05)),
                colorFilter = tint
            )
        }
    }
}

/**
 * Draws a horizontal line in the shared divider colour across the full width it is given,
 * separating the icon groups.
 */
@Composable
fun SidebarDivider(){
    Divider(modifier = Modifier.fillMaxWidth(1f), color = colorResource(id = R.color.divider))
}
