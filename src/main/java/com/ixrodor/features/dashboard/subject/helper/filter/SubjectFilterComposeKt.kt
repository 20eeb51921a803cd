/*
 * Builds a filter panel in which the user picks a category and then one entry within it, and
 * reports the result as a category and id pair. SubjectFilter holds two remembered states: the
 * category, and the label selected inside it. Changing the category resets the label to a
 * localized "all" text. The second dropdown lists the labels of the map entry for the current
 * category. IconDropDown draws each read-only field, and the menu under it takes the width
 * measured from its own layout.
 */
package com.ixrodor.features.dashboard.subject.helper.filter

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixrodor.app.R
import com.ixrodor.components.compose.MstButton
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.isNotNull

/**
 * Each map value is a list of (id, label) pairs keyed by category. A label is shown by looking it
 * up from its id, and apply turns it back into the id. Because both states use remember without
 * keys, pair is read only on first composition, and later changes to it do not reset the
 * selection.
 */
@Composable
fun SubjectFilter(
    context: Context? = null,
    list: List<String> = listOf("Subjects", "Assets", "Levels"),
    map: Map<String, List<Pair<String, String>>>,
    pair: Pair<FilterType, String>? = null,
    onSelected: (Pair<String, String?>) -> Unit = {},
    onBack: () -> Unit = {}
) {
    val padding = dimensionResource(id = R.dimen.padding)
    val padding2 = dimensionResource(id = R.dimen.padding2)
    val padding205 = dimensionResource(id = R.dimen.padding205)
    val padding305 = dimensionResource(id = R.dimen.padding305)
    val padding405 = dimensionResource(id = R.dimen.padding405)

    // These localized texts are the labels shown in the second field when the category changes or
    // the filters are reset.
    val allSubjects = getLocalizedString(context, R.string.allSubjects)

    val allAssets = getLocalizedString(context, R.string.allAssets)

    val allLevels = getLocalizedString(context, R.string.allLevels)

    val filterBy = getLocalizedString(context, R.string.filterBy)

    // With a preset pair, the category key is the enum constant's name, so it must equal a map key
    // for the lookups below to find entries.
    val (dropDownValue, setDropDownValue) = remember {
        mutableStateOf(
            if (pair.isNotNull()) {
                pair?.first?.name.toString()
            } else {
                list[0]
            }
        )
    }

    val subValue = remember {
        mutableStateOf(
            if (pair.isNotNull()) {
                // Example: if pair.first.name is "Subjects" and map["Subjects"] holds ("7",
                // "Math"), then pair.second "7" yields the initial label "Math".
                map[dropDownValue]?.find { it.first == pair?.second }?.second.toString()
            } else {
                allSubjects
            }
        )
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = padding2,
                vertical = padding305
            )
    ) {
        // The reset text uses the subjects ref, and the category dropdown uses gap. The chain runs
        // from the header row down to the category dropdown, the label dropdown and the apply
        // button.
        val (back, title, subjects, gap, level, apply) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back_alt),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(back) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onBack()
                },
            colorFilter = ColorFilter.tint(colorResource(id = R.color.gray))
        )

        MstText(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(back.end, padding)
                    top.linkTo(back.top)
                    bottom.linkTo(back.bottom)
                },
            text = filterBy,
            type = TextType.LARGE_TEXT_SEMI_BOLD
        )

        MstText(
            modifier = Modifier
                .constrainAs(subjects) {
                    end.linkTo(parent.end, padding)
                    top.linkTo(back.top)
                    bottom.linkTo(back.bottom)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Reset restores the same state as a fresh panel with no pair: the first
                    // category and the "all subjects" label. It does not call onSelected.
                    setDropDownValue(list[0])
                    subValue.value = allSubjects
                },
            text = getLocalizedString(context, R.string.resetFilters),
            R.color.secondary,
            type = TextType.LARGE_TEXT_SEMI_BOLD
        )

        // Selection compares against the literal category strings, not localized text. Any value
        // other than "Levels" or "Subjects" falls back to the "all assets" label.
        IconDropDown(
            modifier = Modifier.constrainAs(gap) {
                top.linkTo(subjects.bottom, padding405)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            dropDownList = list,
            hint = "",
            showIcon = true,
            value = dropDownValue,
            onValueSelected = { value ->
                setDropDownValue(value)
                subValue.value =
                    if (value == "Levels") allLevels else if (value == "Subjects") allSubjects else allAssets
            }
        )

        IconDropDown(
            modifier = Modifier.constrainAs(level) {
                top.linkTo(gap.bottom, padding2)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            dropDownList = map[dropDownValue]?.map { it.second } ?: emptyList(),
            hint = "",
            showIcon = true,
            value = subValue.value,
            onValueSelected = { value ->
                subValue.value = value
            }
        )

        // Apply sends the current category and the id whose label equals the shown label. The id
        // is null when no entry's label matches, for example while an "all" label not present in
        // the map is shown.
        MstButton(
            modifier = Modifier.constrainAs(apply) {
                top.linkTo(level.bottom, padding205)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onClick = {
                onSelected(
                    Pair(
                        dropDownValue,
                        map[dropDownValue]?.find { it.second == subValue.value }?.first
                    )
                )
            },
            text = getLocalizedString(context, R.string.apply),
            enabled = true
        )
    }
}


/**
 * Renders a read-only outlined field that opens a menu of dropDownList on tap. The caller owns the
 * selected value and receives picks through onValueSelected. When showIcon is true, iconPair must
 * be non-null because both icons are read with a non-null assertion; the second icon shows while
 * open and the first while closed.
 */
@Composable
fun IconDropDown(
    modifier: Modifier,
    dropDownList: List<String>,
    hint: String,
    showIcon: Boolean,
    iconPair: Pair<Int, Int>? = Pair(R.drawable.ic_arrow_down, R.drawable.ic_arrow_up),
    value: String,
    onValueSelected: (value: String) -> Unit,
) {
    //Variables for dropdown.
    val expanded = remember {
        mutableStateOf(false)
    }
    // Holds the measured size of the whole column in pixels, updated on every layout pass, so the
    // menu can match the field's width.
    val textfieldSize = remember {
        mutableStateOf(Size.Zero)
    }


    //Modifiers
    val dropDownModifier = modifier
        .fillMaxWidth()
        .onGloballyPositioned { coordinates ->
            //This value is used to assign to the DropDown the same width.
            textfieldSize.value = coordinates.size.toSize()
        }

    Column(
        modifier = dropDownModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier) {
            //TextField
            OutlinedTextField(
                value = value,
                onValueChange = {

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The field is disabled so the keyboard never opens and onValueChange is
                        // never used. Tapping it only expands the menu.
                        expanded.value = true
                    },
                enabled = false,
                textStyle = TextStyle(
                    color = Color.Black
                ),
                placeholder = {
                    MstText(
                        text = hint
                    )
                },
                trailingIcon = {
                    //It shows an icon just because we want to seem like an dropDown list.
                    if (showIcon)
                        Icon(
                            painter = painterResource(id = if (expanded.value) iconPair!!.second else iconPair!!.first),
                            contentDescription = "",
                        )
                },
                isError = false,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = colorResource(id = if (expanded.value) R.color.primary else R.color.gray200),
                ),
            )
        }
        // The menu is composed only while expanded, so its own expanded flag can stay fixed at
        // true. Dismissing it removes it by clearing the state.
        if(expanded.value){
            //DropDownMenu
            DropdownMenu(
                expanded = true,
                onDismissRequest = {
                    expanded.value = false
                },
                modifier = Modifier
                    .width(with(LocalDensity.current){
                        // Converts the stored pixel width to dp through the current density.
                        // Before the first layout the size is zero.
                        textfieldSize.value.width.toDp()
                    })
                    .background(colorResource(id = R.color.white))
            ) {
                // Each item reports its label first and then closes the menu, so the caller sees
                // the pick before the menu is removed.
                dropDownList.forEach { label ->
                    DropdownMenuItem(
                        text = {//Label of the dropDownItem
                            MstText(
                                modifier = Modifier,
                                text = label
                            )
                        },
                        onClick = {
                            //This returns a selected value
                            onValueSelected(label)
                            expanded.value = false
                        },
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.padding5))
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = R.dimen.padding05))
                    )
                }
            }
        }
    }
}
