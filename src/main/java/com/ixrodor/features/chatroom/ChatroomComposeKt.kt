/*
 * Builds a chatroom screen with Jetpack Compose: a large title, a profile card, and two sections
 * (channels and direct messages) that each list entries from one shared list. ChatroomScreen
 * stacks ChatroomProfile, two ChatroomCategory headers and two LazyItems lists. Each LazyItems
 * keeps only the entries whose channelType string equals the given ChatroomType's toString()
 * passed through capitalize(), and draws each kept entry as a CategoryItem row. Click callbacks
 * are nullable, and a missing callback makes the click do nothing.
 */
package com.ixrodor.features.chatroom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.ixrodor.app.R
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.features.chatroom.pojo.ChatroomPojoItem
import com.ixrodor.utils.capitalize

/**
 * One list row with a 20dp icon, the item name and a bottom divider. When imageUrl is null, the
 * Elvis operator passes the drawable resource id instead, and Coil's painter accepts either a URL
 * string or a resource id as its model.
 */
@Composable
fun CategoryItem(
    itemName: String,
    imageUrl: String? = null
) {
    // RoundedCornerShape(0) is zero percent, so the corners stay square and stacked rows meet with
    // no gaps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(0)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (text, image, divider) = createRefs()

            Image(
                modifier = Modifier
                    .constrainAs(image) {
                        // Linking both top and bottom to the parent centres the icon vertically.
                        // Padding is applied after constrainAs and before the size, so the icon's
                        // 20dp is inside the padding rather than reduced by it.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.padding2),
                        vertical = dimensionResource(id = R.dimen.padding105)
                    )
                    .height(20.dp)
                    .width(20.dp),
                painter = rememberAsyncImagePainter(imageUrl ?: R.drawable.student),
                contentDescription = null
            )
            MstText(
                modifier = Modifier
                    .constrainAs(text) {
                        // The text starts 10dp after the icon's end and is centred vertically in
                        // the same way as the icon.
                        start.linkTo(image.end, 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                text = itemName
            )
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        // The divider is anchored only at the start and the bottom, so it lies
                        // along the bottom edge under both the icon and the text.
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                thickness = 1.dp,
                color = colorResource(id = R.color.secondaryButtonDisabled)
            )
        }
    }
}

/**
 * Section header with a title on the left and an add button on the right. onClick?.let calls the
 * callback only when one was given.
 */
@Composable
fun ChatroomCategory(
    category: String,
    onClick: (() -> Unit)? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding2),
                vertical = dimensionResource(id = R.dimen.padding105)
            )
    ) {
        val (title, icon) = createRefs()

        MstText(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            text = category,
            type = TextType.TITLE3
        )
        IconButton(
            onClick = { onClick?.let { it() } },
            modifier = Modifier
                .constrainAs(icon) {
                    // The button is pinned to the top end at 16dp and has no bottom link, so it is
                    // not centred vertically like the title.
                    end.linkTo(parent.end, 0.dp)
                    top.linkTo(parent.top)
                }
                .height(16.dp)
                .width(16.dp),
            content = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    tint = colorResource(id = R.color.text)
                )
            }
        )
    }
}

/**
 * Bordered card with a 32dp avatar, a bold username and an "Edit name" button. A null imageUrl
 * falls back to the same student drawable used by CategoryItem.
 */
@Composable
fun ChatroomProfile(
    imageUrl: String? = null,
    username: String,
    onClick: (() -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding2),
                vertical = dimensionResource(id = R.dimen.padding05)
            ),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.padding05)),
        border = BorderStroke(
            1.dp,
            colorResource(id = R.color.secondaryButtonDisabled)
        ),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding2),
                )
        ) {
            val (image, name, button) = createRefs()

            Image(
                modifier = Modifier
                    .height(32.dp)
                    .width(32.dp)
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                painter = rememberAsyncImagePainter(imageUrl ?: R.drawable.student),
                contentDescription = null
            )
            MstText(
                modifier = Modifier
                    .constrainAs(name) {
                        // The name lines up with the avatar's top, and the button below is
                        // constrained between the name's bottom and the avatar's bottom. This
                        // keeps the name and the button together in the avatar's vertical span.
                        start.linkTo(image.end, 15.dp)
                        top.linkTo(image.top)
                    },
                text = username,
                type = TextType.REGULAR_TEXT_BOLD
            )
            Button(
                onClick = { onClick?.let { it() } },
                modifier = Modifier
                    .constrainAs(button) {
                        start.linkTo(image.end, 7.dp)
                        top.linkTo(name.bottom)
                        bottom.linkTo(image.bottom)
                    }
                    .padding(0.dp),
                content = {
                    MstText(text = "Edit name")

                })
        }
    }
}

/**
 * A null list hides both lists, while the title, the profile card and both headers are still
 * shown. The profile is given no callback here, so its button does nothing.
 */
@Composable
fun ChatroomScreen(
    username: String,
    list: List<ChatroomPojoItem>?
) {
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            MstText(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.padding2),
                    vertical = dimensionResource(id = R.dimen.padding105)
                ),
                text = "My Chatroom",
                type = TextType.LARGE_TITLE
            )
            ChatroomProfile(
                username = username
            )
            ChatroomCategory(category = "Channels")
            // Both Boxes use weight(1f), so the two sections split the height left after the
            // title, profile and headers into equal halves. Each list scrolls inside its half
            // instead of stretching the column.
            list?.let { Box(modifier = Modifier.weight(1f)) { LazyItems(chatroomPojoItems = it, channelType = ChatroomType.CHANNEL) } }
            ChatroomCategory(category = "Direct Messages")
            // The same full list is passed again, and only the channelType filter inside LazyItems
            // decides which entries appear in this section.
            list?.let { Box(modifier = Modifier.weight(1f)) { LazyItems(chatroomPojoItems = it, channelType = ChatroomType.CONVERSATION) } }
        }
    }
}

/**
 * Filters inside the item lambda rather than before calling items(). Every entry gets a slot, but
 * a slot whose type does not match emits nothing. For example, with three entries of which two
 * match, the list shows two rows.
 */
@Composable
fun LazyItems(
    chatroomPojoItems: List<ChatroomPojoItem>,
    channelType: ChatroomType
) {
    LazyColumn() {
        items(chatroomPojoItems) { listItem ->
            if(
                listItem.channelType == channelType.toString().capitalize()
            ) {
                // Only the name is shown, so CategoryItem always falls back to its default image
                // here.
                CategoryItem(itemName = listItem.name.toString())
            }
        }
    }
}
