/*
 * Shows test paper sections in a Fragment whose UI is built with Compose. onCreateView wraps the
 * UI in a ComposeView that lays out a padded, full-width column. The column holds a lazy list of
 * MstTestpaperSection rows followed by one AddNewTestpaperSection. The row count comes from a
 * fixed three-item list built inside setContent, so the screen always shows three sections.
 */
package com.ixrodor.features.dashboard.more.tespaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.ixrodor.components.AddNewTestpaperSection
import com.ixrodor.components.MstTestpaperSection

class NewTestpaperFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    @Composable
    fun TestpaperSectionLazyColumn(list: List<String>) {
        LazyColumn() {
            // Only the list size is used, and each entry draws an identical MstTestpaperSection,
            // so the strings "1", "2" and "3" give three sections.
            items(list.size) {
                MstTestpaperSection()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When context is null, the let block does not run and onCreateView returns null, so no
        // view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    val getList = (1..3).map { it.toString() }
                    val modifier = Modifier.padding(horizontal = 10.dp).fillMaxWidth()
                    Column(modifier = modifier) {
                        TestpaperSectionLazyColumn(getList)
                        AddNewTestpaperSection(modifier = Modifier.size(48.dp))
                    }
                }
            }
        }
    }
}
