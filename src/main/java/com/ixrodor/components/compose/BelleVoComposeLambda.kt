package com.ixrodor.components.compose

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoDetailPojo
import kotlin.jvm.functions.Function2

/**
 * Keeps the arguments of one BelleVoCompose call so it can be made again.
 */
internal class BelleVoComposeLambda(
    private val context: Context,
    private val pojo: BelleVoDetailPojo,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // Setting bit 0 makes the repeated call run instead of skipping.
        BelleVoCompose(context, pojo, composer, updateChangedFlags(changed or 1))
    }
}
