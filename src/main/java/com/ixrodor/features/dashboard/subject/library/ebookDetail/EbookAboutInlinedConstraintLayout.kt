/*
 * Lays out the ebook about section inside a ConstraintLayout as a subtitle, the body text and a
 * read more/read less toggle. A remembered line limit starts at 4 and is passed to the body text.
 * A TextLayoutResult callback on that text stores the measured line count, and the toggle appears
 * once that count reaches 4. Tapping the toggle flips a remembered expanded flag. A LaunchedEffect
 * keyed on that flag then rewrites the line limit and the label. The small classes in this package
 * are the constraint blocks, callbacks and effect body handed to these calls.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ixrodor.app.R
import com.ixrodor.components.compose.LearnMore
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getStringCompat
import com.ixrodor.utils.isNotNullOrEmpty

class EbookAboutInlinedConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onAction: () -> Unit,
    private val composer: Composer,
    private val text: CharSequence?,
    private val subTitle: String,
    private val changedFlags: Int,
    private val context: Context
) : Function2<Composer, Int, Unit> {
    /**
     * Every remember and composable call below goes through layoutComposer. The outer composer
     * only wraps the content in one replaceable group.
     */
    override fun invoke(layoutComposer: Composer, changed: Int) {
        // The content is built unless the masked flags equal 2 and the composer is skipping. In
        // that case the else branch keeps the earlier output through skipToGroupEnd.
        if (changed and 11 xor 2 != 0 || !layoutComposer.skipping) {
            val layoutScope = scope
            // Resets the scope before references are created, because each pass sets up its
            // constraints again.
            layoutScope.reset()
            val (titleReference, textReference) = layoutScope.createRefs()
            // The line limit state is created as 4 only on the first composition and kept
            // afterwards. Its setter is what EbookAboutExpandSuspend later calls with 100 or 4.
            layoutComposer.startReplaceableGroup(-492369756)
            var value = layoutComposer.rememberedValue()
            if (value === Composer.Empty) {
                value = mutableStateOf(4)
                layoutComposer.updateRememberedValue(value)
            }
            layoutComposer.endReplaceableGroup()
            value as MutableState<Int>
            val intValue = value.component1()
            val onMaxLinesChange = value.component2()
            // This group is opened on the outer composer and closed after the conditional content,
            // so it stays balanced whether or not the text branch runs.
            composer.startReplaceableGroup(-865940824)
            val aboutText = text
            // The subtitle and body are composed only when isNotNullOrEmpty accepts the text. The
            // subtitle is placed at the parent's top start.
            if (isNotNullOrEmpty(aboutText)) {
                MstText(
                    with(layoutScope) { Modifier.constrainAs(titleReference, EbookAboutConstrainStart) },
                    subTitle,
                    R.color.subTitleGray,
                    0,
                    0,
                    0,
                    null,
                    null,
                    null,
                    layoutComposer,
                    changedFlags and 112,
                    504
                )
                if (isNotNullOrEmpty(aboutText)) {
                    // The measured line count starts at 0 and is filled in only by the layout
                    // callback. So the first pass never shows the toggle, and a later pass shows
                    // it once the count is known.
                    layoutComposer.startReplaceableGroup(-492369756)
                    var value = layoutComposer.rememberedValue()
                    if (value === Composer.Empty) {
                        value = mutableStateOf(0)
                        layoutComposer.updateRememberedValue(value)
                    }
                    layoutComposer.endReplaceableGroup()
                    value as MutableState<Int>
                    val lineCount = value.component1()
                    val onLineCountChange = value.component2()
                    val learnMoreReference = layoutScope.createRef()
                    // An AnnotatedString is copied with its styles. Any other CharSequence is
                    // reduced to plain text through toString.
                    val builder = AnnotatedString.Builder()
                    if (aboutText is AnnotatedString) {
                        builder.append(aboutText)
                    } else {
                        builder.append(aboutText.toString())
                    }
                    val annotatedString = builder.toAnnotatedString()
                    // This block is remembered with titleReference as its key and is rebuilt only
                    // when that reference changes. It puts the body 2.dp under the subtitle.
                    layoutComposer.startReplaceableGroup(1157296644)
                    val result1 = layoutComposer.changed(titleReference)
                    var aboutTheBook = layoutComposer.rememberedValue()
                    if (result1 || aboutTheBook === Composer.Empty) {
                        aboutTheBook = EbookAboutReferenceModifier5(titleReference)
                        layoutComposer.updateRememberedValue(aboutTheBook)
                    }
                    layoutComposer.endReplaceableGroup()
                    val modifier5 = with(layoutScope) {
                        Modifier.constrainAs(textReference, aboutTheBook as ConstrainScope.() -> Unit)
                    }
                    val largeText = TextType.LARGE_TEXT
                    // The callback is remembered with the line count setter as its key, so MstText
                    // gets the same instance while the setter is unchanged.
                    layoutComposer.startReplaceableGroup(1157296644)
                    val result2 = layoutComposer.changed(onLineCountChange)
                    var measuredAction = layoutComposer.rememberedValue()
                    if (result2 || measuredAction === Composer.Empty) {
                        measuredAction = EbookAboutMeasuredAction(onLineCountChange)
                        layoutComposer.updateRememberedValue(measuredAction)
                    }
                    layoutComposer.endReplaceableGroup()
                    MstText(
                        modifier5,
                        null,
                        0,
                        0,
                        intValue,
                        0,
                        largeText,
                        annotatedString,
                        measuredAction as (TextLayoutResult) -> Unit,
                        layoutComposer,
                        1572864,
                        46
                    )
                    // The toggle appears only when the measured count is 4 or more. A text
                    // reporting 3 lines gets no toggle, while one reporting 6 gets read more.
                    if (lineCount >= 4) {
                        // The expanded flag starts as false and the label starts as the readMore
                        // string. Both survive recomposition.
                        layoutComposer.startReplaceableGroup(-492369756)
                        var value = layoutComposer.rememberedValue()
                        if (value === Composer.Empty) {
                            value = mutableStateOf(false)
                            layoutComposer.updateRememberedValue(value)
                        }
                        layoutComposer.endReplaceableGroup()
                        value as MutableState<Boolean>
                        val isExpanded = value.component1()
                        val onExpandedChange = value.component2()
                        layoutComposer.startReplaceableGroup(-492369756)
                        value = layoutComposer.rememberedValue()
                        if (value === Composer.Empty) {
                            value = mutableStateOf(
                                context.getStringCompat(
                                    R.string.readMore,
                                    null
                                )
                            )
                            layoutComposer.updateRememberedValue(value)
                        }
                        layoutComposer.endReplaceableGroup()
                        value as MutableState<String>
                        val label = value.component1()
                        val onLabelChange = value.component2()
                        // The effect restarts only when isExpanded changes. Flipping to true sets
                        // the limit to 100 and the label to readLess, and flipping back restores 4
                        // and readMore. A new body is built on every pass, but only the one from a
                        // pass where the key changed runs.
                        LaunchedEffect(
                            isExpanded,
                            EbookAboutExpandSuspend(
                                isExpanded,
                                onMaxLinesChange,
                                onLabelChange,
                                context
                            ),
                            layoutComposer
                        )
                        // The toggle's placement is remembered with textReference as its key and
                        // sits under the body, centred between the parent's edges.
                        layoutComposer.startReplaceableGroup(1157296644)
                        val result3 = layoutComposer.changed(textReference)
                        var referenceModifier10 = layoutComposer.rememberedValue()
                        if (result3 || referenceModifier10 === Composer.Empty) {
                            referenceModifier10 = EbookAboutReferenceModifier10(textReference)
                            layoutComposer.updateRememberedValue(referenceModifier10)
                        }
                        layoutComposer.endReplaceableGroup()
                        val modifier10 = with(layoutScope) {
                            Modifier.constrainAs(learnMoreReference, referenceModifier10 as ConstrainScope.() -> Unit)
                        }
                        // Boxed so that the key is compared as an object
                        val expandedKey: Boolean? = isExpanded
                        // Both changed calls run on every pass before they are combined. The click
                        // handler is rebuilt whenever the flag or the setter changes, so it always
                        // negates the current flag.
                        layoutComposer.startReplaceableGroup(511388516)
                        val toggleChanged = layoutComposer.changed(onExpandedChange)
                        val result4 = layoutComposer.changed(expandedKey) or toggleChanged
                        var toggleAction = layoutComposer.rememberedValue()
                        if (result4 || toggleAction === Composer.Empty) {
                            toggleAction = EbookAboutToggleAction(onExpandedChange, isExpanded)
                            layoutComposer.updateRememberedValue(toggleAction)
                        }
                        layoutComposer.endReplaceableGroup()
                        // Tapping the toggle writes !isExpanded into the state, which restarts the
                        // effect above.
                        LearnMore(
                            modifier10,
                            label,
                            isExpanded,
                            toggleAction as () -> Unit,
                            layoutComposer,
                            0
                        )
                    }
                }
            }
            composer.endReplaceableGroup()
        } else {
            layoutComposer.skipToGroupEnd()
        }
    }
}
