/*
 * Static helpers that each wrap a short fixed run of calls: string building over StringBuilder,
 * small numeric formulas for animation and gesture values, and ordered calls on Compose composers,
 * animation specs and a draggable state. The object holds no state of its own. The only shared
 * state is whatever the caller passes in, such as a StringBuilder that the build helpers mutate
 * and then return. Helpers that talk to a composer issue their calls in a fixed order, and callers
 * depend on that order being kept.
 */
package unnamed

import android.net.Uri
import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import kotlinx.coroutines.internal.ContextScope

object ComposeHelpers {
    @JvmStatic
    fun appendBooleanStrings(sb: StringBuilder, or: Boolean?, s: String?, pressed: Boolean?, s2: String?) { sb.append(or).append(s).append(pressed).append(s2) }
    @JvmStatic
    fun appendStringsAndInteger(sb: StringBuilder, shrinking: String?, timestamp: String?, effectiveActive: Int?, strength: String?) { sb.append(shrinking).append(timestamp).append(effectiveActive).append(strength) }
    @JvmStatic
    fun createSkippableUpdater(composer: ComposerImpl, updateModifier: ViewConfiguration, set: Function2<*, *, *>, composer1: ComposerImpl): SkippableUpdater<ComposerImpl> { Updater.b(composer, updateModifier, set); return SkippableUpdater(composer1) }
    @JvmStatic
    fun appendString(old: String?, id: String?): String = StringBuilder(old).append(id).toString()
    @JvmStatic
    fun durationNanos(anim: VectorizedDurationBasedAnimationSpec, initialValue: AnimationVector, targetValue: AnimationVector, velocity: AnimationVector): Long = run { val b = anim.b(); (anim.d() + b) * 1_000_000L }
    @JvmStatic
    fun computeAnimationVector(anim: VectorizedAnimationSpec, initialValue: AnimationVector, targetValue: AnimationVector, velocity: AnimationVector): AnimationVector = run { val v = anim.f(initialValue, targetValue, velocity); anim.e(v, initialValue, targetValue, velocity) }
    @JvmStatic
    fun isFinishedAt(anim: Animation, playTimeNanos: Long): Boolean = playTimeNanos >= anim.d()
    @JvmStatic
    suspend fun dragWithPriority(state: DraggableState, block: Function2<*, *, *>): Any = state.c(MutatePriority.Default, block)
    @JvmStatic
    fun scaledOffset(pointerCount: Float, focal: Float, baseline: Float, offset: Float): Float = (pointerCount - focal) * baseline + offset
    @JvmStatic
    fun hashFloat(max: Float, x0: Int, m: Int): Int = (x0 + max.toBits()) * m
    @JvmStatic
    fun rememberCanceller(coroutineScope: ContextScope, composer: Composer): CompositionScopedCoroutineScopeCanceller { val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope); composer.o(canceller); return canceller }
    @JvmStatic
    fun createUpdater(composer: Composer, updateModifier: ViewConfiguration, set: Function2<*, *, *>, composer1: Composer): SkippableUpdater<Composer> { Updater.b(composer, updateModifier, set); composer.c(); return SkippableUpdater(composer1) }
    @JvmStatic
    fun createAndStartUpdater(composer: ComposerImpl, updateModifier: ViewConfiguration, set: Function2<*, *, *>, composer1: ComposerImpl): SkippableUpdater<ComposerImpl> { Updater.b(composer, updateModifier, set); composer.c(); return SkippableUpdater(composer1) }
    @JvmStatic
    fun recordTwoIntsAndGetResult(composer: Composer, verticalSpacing: Int, innerPadding: Int): Any? { composer.u(verticalSpacing); composer.u(innerPadding); return composer.v() }
    @JvmStatic
    fun concatStringInt(prefix: String?, value: Int): String = StringBuilder(prefix).append(value).toString()
    @JvmStatic
    fun concatStringIntString(prefix: String?, value: Int, suffix: String?): String = StringBuilder(prefix).append(value).append(suffix).toString()
    @JvmStatic
    fun concatStringUri(env: String?, updateState: Uri?): String = StringBuilder(env).append(updateState).toString()
    @JvmStatic
    fun plusStrings(c: String?, i: String?): String = c + i
    @JvmStatic
    fun buildFloatChar(sb: StringBuilder, fraction: Float, poll: Char): String { sb.append(fraction); sb.append(poll); return sb.toString() }
    @JvmStatic
    fun buildLongString(sb: StringBuilder, timestamp: Long, s: String?): String { sb.append(timestamp); sb.append(s); return sb.toString() }
    @JvmStatic
    fun buildTwoStrings(sb: StringBuilder, d: String?, s: String?): String { sb.append(d); sb.append(s); return sb.toString() }
    @JvmStatic
    fun buildBooleanChar(sb: StringBuilder, zeroStartAngle: Boolean, h2: Char): String { sb.append(zeroStartAngle); sb.append(h2); return sb.toString() }
    @JvmStatic
    fun appendIntStringBuilder(before: String?, after: Int, locale: String?): StringBuilder = StringBuilder(before).append(after).append(locale)
    @JvmStatic
    fun newBuilderWithTwo(a: String?, b: String?): StringBuilder = StringBuilder().append(a).append(b)
    @JvmStatic
    fun buildThreeStrings(a: String?, b: String?, c: String?): StringBuilder = StringBuilder(a).append(b).append(c)
    @JvmStatic
    fun invokeLambdaWithInt(scopeInUse: Int, composable: ComposableLambdaImpl, it: androidx.compose.runtime.SkippableUpdater<*>, composer: ComposerImpl, changed: Int) { composable.invoke(it, composer, scopeInUse); composer.u(changed) }
    @JvmStatic
    fun invokeLambdaWithTwoInts(scopeInUse: Int, composable: ComposableLambdaImpl, it: androidx.compose.runtime.SkippableUpdater<*>, composer: ComposerImpl, changed: Int, changed1: Int) { composable.invoke(it, composer, scopeInUse); composer.u(changed); composer.u(changed1) }
    @JvmStatic
    fun recordFourBooleans(composer: ComposerImpl, expired: Boolean, force: Boolean, outside: Boolean, negative: Boolean) { composer.U(expired); composer.U(force); composer.U(outside); composer.U(negative) }
    @JvmStatic
    fun checkSegmentAndRecord(state: Number, segment: Transition.Segment<*>?, toolbarBg: String?, composer: Composer, changed: Int) { state.toInt(); composer.u(changed) }
    @JvmStatic
    fun checkModifierAndRecord(value: Number, effect: Modifier?, toolbarBg: String?, composer: Composer, changed: Int) { value.toInt(); composer.u(changed) }
}
