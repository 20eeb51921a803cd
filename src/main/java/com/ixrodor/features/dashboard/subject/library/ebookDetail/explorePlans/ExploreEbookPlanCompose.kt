/*
 * Builds an ebook plan-selection screen in Compose. ExploreEbookPlanComponent keeps the chosen
 * price in remembered state, and its TabLayout callback replaces that price according to the
 * tapped tab position. The price string then goes into EbookExploreCard, which draws its feature
 * list as ExploreMasteryItem rows and shows the price last as a highlighted row. The back action
 * of the navigation header is handed on to the caller's callback. Only the outer component holds
 * state; the card and rows redraw from their arguments.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.explorePlans

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixrodor.app.R
import com.ixrodor.components.compose.NavigationComponent
import com.ixrodor.components.compose.TabLayout

/**
 * Draws one plan card: an image, a chip overlapping it, a title and a feature column, positioned
 * with ConstraintLayout references.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EbookExploreCard(
    modifier: Modifier,
    planPrice: String
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.whiteCardColor),
        border = BorderStroke(1.dp, colorResource(id = R.color.whiteAlt)),
        elevation = 0.dp
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Each reference is bound to one child through constrainAs, and later children link to
            // earlier ones to stack vertically.
            val (image, chip, title, column) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.student),
                contentDescription = "imageContentDescription",
                modifier = Modifier
                    .constrainAs(image) {
                        // Linking both start and end to the parent centres the image horizontally.
                        top.linkTo(parent.top, margin = 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .width(94.dp)
                    .height(98.dp),
            )

            Chip(modifier = Modifier.constrainAs(chip) {
                // The negative margin pulls the chip 20dp up, so it overlaps the lower edge of the
                // image while staying centred on it.
                top.linkTo(image.bottom, margin = (-20).dp)
                start.linkTo(image.start)
                end.linkTo(image.end)
            },
                colors = ChipDefaults.chipColors(
                    backgroundColor = colorResource(id = R.color.green)
                ),
                onClick = { },
                border = null
            ){}


            Text(
                text = "Moon Plan" ,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(chip.bottom, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                fontSize = 20.sp,
                fontWeight = FontWeight(600),
                color = colorResource(id = R.color.blackAlt),
            )


            // Only the top edge is linked, so the column is placed below the title without any
            // horizontal constraint.
            Column(modifier = Modifier.constrainAs(column) {
                top.linkTo(title.bottom, margin = 10.dp)
            },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                ExploreMasteryItem("Complete Access to all 68 IVys")
                ExploreMasteryItem("Free access to worksheets and worked examples")
                ExploreMasteryItem("Single User")
                // A highlighted row must receive a non-null badgeText, because ExploreMasteryItem
                // dereferences it with !! in that branch.
                ExploreMasteryItem(planPrice,highlighted = true, badgeText = "TC/mo")
                // Leaves 136dp of empty space at the bottom of the card's content.
                Spacer(modifier = Modifier.height(136.dp))
            }
        }
    }
}


/**
 * Holds the selected price and wires the tab selection to the card.
 */
@Composable
fun ExploreEbookPlanComponent(
    title: String?,
    backButtonClick: () -> Unit,
) {

    // Destructuring MutableState yields the current value and its setter, and remember keeps the
    // value across recompositions. The initial "20.00" matches tab 0.
    val (price, setPrice) = remember { mutableStateOf("20.00") }


    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavigationComponent(
            label = title,
            onClick = {
                backButtonClick()
            })
        Spacer(modifier = Modifier.height(32.dp))

        // Maps each tab position to a price string. For example, tapping "6 Months" gives position
        // 1, which sets "40.00" and recomposes the card with it. Positions outside 0..2 leave the
        // price unchanged.
        TabLayout(
            listOf("1 Month","6 Months","12 Months"),
            { position ->
                when(position){
                    0 -> setPrice("20.00")
                    1 -> setPrice("40.00")
                    2 -> setPrice("50.00")
                }
            },
        )
        Spacer(modifier = Modifier.height(32.dp))
        EbookExploreCard(
            modifier = Modifier,
            price
        )
        Spacer(modifier = Modifier.height(64.dp))
    }
}


/**
 * Draws one feature row as a mastery icon followed by text, or, when highlighted, as large text
 * followed by a smaller badge.
 */
@Composable
fun ExploreMasteryItem(
    text: String,
    highlighted: Boolean = false,
    badgeText: String? = null
) {
    Row(
        modifier = Modifier.padding(horizontal = 22.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Picks the top padding, 14dp for plain rows or 22dp for highlighted ones. The icon and
        // the neighbouring small text share this value so they sit at the same offset.
        val topPadding = if (!highlighted) {
            14
        } else {
            22
        }
        Image(
            painter = painterResource(id = R.drawable.ic_mastery),
            contentDescription = text,
            modifier = Modifier
                .width(20.dp)
                .padding(top = topPadding.dp)
                .height(20.dp)
        )
        Spacer(modifier = Modifier.width(14.dp))

        if (highlighted) {
            // The large 32sp price text uses a fixed 8dp top padding, since its height differs
            // from the icon and the badge.
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 8.dp),
                fontSize = 32.sp,
                fontWeight = FontWeight(700),
                color = colorResource(id = R.color.blackTextColor),
                )
            // Throws a NullPointerException when highlighted is true and badgeText is left at its
            // null default.
            Text(
                text = badgeText!!,
                modifier = Modifier
                    .padding(start = 4.dp, top = topPadding.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                color = colorResource(id = R.color.blackTextColor),
                )
        } else {
            // Plain rows keep the default font size and use normal weight 400.
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = topPadding.dp),
                fontWeight = FontWeight(400),
                color = colorResource(id = R.color.blackTextColor),
                )
        }

    }

}
