/*
 * Shows a screen built entirely in Compose: a two-column grid whose first cell is a "new test
 * paper" tile, followed by nine gray placeholder boxes, all wrapped in a modal bottom sheet.
 * Tapping the tile launches a coroutine that shows the sheet. The sheet offers two test-paper
 * kinds as bordered cards, built from a fixed list inside the sheet's composable. The sheet state
 * and the coroutine scope are remembered once in setContent and shared by the layout and the click
 * handler, because show() suspends and must run in a scope.
 */
package com.ixrodor.features.dashboard.more.tespaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import com.ixrodor.app.R
import com.ixrodor.components.MstGenerateNewTestPaper
import com.ixrodor.components.compose.MstDrawableWrapper
import kotlinx.coroutines.launch

class TestpaperFragment : Fragment() {

    /**
     * Draws one option card: the title beside the test-paper icon inside MstDrawableWrapper, with
     * the description below it in gray.
     */
    @Composable
    fun TestPaperSelectionCards(testpaperSelectionPojo: TestpaperSelectionPojo) {
        // parseColor runs on every recomposition and throws IllegalArgumentException if the string
        // is malformed, so these literals must stay valid hex colors.
        @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
        Card(
            modifier = Modifier.padding(vertical = 4.dp),
            border = BorderStroke(
                1.dp,
                Color(android.graphics.Color.parseColor("#F1F2F4"))
            )
        ) {
            Box(modifier = Modifier.padding(8.dp)) {
                // spacedBy(6.dp) puts the gap only between the title block and the description,
                // not before or after them.
                Column (
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    MstDrawableWrapper(
                        secondIconRes = R.drawable.ic_testpaper,
                        fifthIconRes = R.color.primary
                    ) {
                        Text(
                            testpaperSelectionPojo.title
                        )
                    }
                    Text(
                        testpaperSelectionPojo.description,
                        color = Color(android.graphics.Color.parseColor("#73808C"))
                    )
                }
            }
        }
    }

    /**
     * Holds the two strings a card shows; being a data class, two entries with equal text compare
     * equal.
     */
    data class TestpaperSelectionPojo (
        val title:String,
        val description:String
    )

    /**
     * Sheet content: a header row with the sheet title and a cross image, followed by the
     * scrollable list of option cards.
     */
    @Composable
    fun TestpaperSelectionBottomsheet () {
        Column (
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // SpaceBetween pushes the icon-title group to the start and the cross image to the
            // end. The 30dp bottom padding separates the header from the list.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 30.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                MstDrawableWrapper (
                    secondIconRes = R.drawable.ic_testpaper,
                    fifthIconRes = R.color.primary
                ) {
                    Text("Generate TestPaper")
                }
                // A null contentDescription makes accessibility services treat the cross image as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = null
                )
            }
            LazyColumn(modifier = Modifier.padding(vertical = 10.dp)) {
                // The list is rebuilt each time the LazyColumn content lambda runs. Its order is
                // the on-screen order: self-grading first, then normal.
                val list : ArrayList<TestpaperSelectionPojo> = arrayListOf(
                    TestpaperSelectionPojo(
                        "Self-grading Testpaper",
                        "This option allows you to generate a self-grading MCQ TestPaper which may be assigned to your class(es) as an assignment. Students' scores are automatically reported to you and the students upon completion of the MCQ TestPaper."
                    ),
                    TestpaperSelectionPojo(
                        "Normal Testpaper",
                        "This option allows you to create flexible TestPapers with different sections, such as MCQs and open-ended questions. The marking schemes for the generated TestPaper will be provided."
                    )
                )
                // Emits one card per entry, keyed by position because no key is given.
                items(list) { pojo ->
                    TestPaperSelectionCards(pojo)
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no context, so no view is created in that case.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    // Starting at Hidden keeps the sheet off screen until the tile is tapped.
                    @OptIn(ExperimentalMaterialApi::class)
                    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                    // This scope is tied to the composition, so a pending show() is cancelled when
                    // the view leaves composition.
                    val scope = rememberCoroutineScope()
                    @OptIn(ExperimentalMaterialApi::class)
                    ModalBottomSheetLayout(
                        sheetState = state,
                        sheetContent = { TestpaperSelectionBottomsheet() },
                        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                    ) {
                        Box(
                            modifier = Modifier.padding(horizontal = 10.dp)
                        ) {
                            // Only the size of this list is used. For example, (1..9) gives nine
                            // strings, so nine placeholder cells are drawn.
                            val gridItem: List<String> = (1..9).map { it.toString() }

                            // Fixed(2) gives two equal columns. The tile plus nine boxes make ten
                            // cells, which is five rows.
                            LazyVerticalGrid(
                                modifier = Modifier.fillMaxSize(),
                                columns = GridCells.Fixed(2)
                            ) {
                                // The tile fills one column slot like any other cell, sitting at
                                // the top-left.
                                item {
                                    @OptIn(ExperimentalMaterialApi::class)
                                    MstGenerateNewTestPaper(
                                        modifier = Modifier.clickable(onClick = {
                                            scope.launch {
                                                // Open half-way when the sheet supports it, otherwise fully
                                                // The sheet's anchors are the positions it can
                                                // settle at for its measured content, so only an
                                                // anchor actually present is targeted.
                                                state.show()
                                            }
                                        })
                                    )
                                }
                                // Each placeholder cell is a gray box 80dp tall with nothing
                                // inside it. The index passed to the lambda is ignored.
                                items(gridItem.size) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(80.dp)
                                            .background(Color.Gray),
                                        contentAlignment = Alignment.Center
                                    ) {

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
