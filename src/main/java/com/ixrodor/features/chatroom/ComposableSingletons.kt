/*
 * Holds two composable lambdas that are created once and reused. One is an add-circle icon with no
 * content description. The other is a blue, small semi-bold "Change Username" label.
 */
package com.ixrodor.features.chatroom

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixrodor.app.R
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType

internal object ComposableSingletons {
    val addIcon: @Composable() () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_add_circle), contentDescription = null)
    }
    /**
     * The RowScope receiver means this label can only be invoked inside a row-scoped slot, such as
     * a button's content.
     */
    val changeUsernameLabel: @Composable RowScope.() -> Unit = {
        MstText(
            text = "Change Username",
            type = TextType.SMALL_TEXT_SEMI_BOLD,
            colorRes = R.color.blue,
        )
    }
}
