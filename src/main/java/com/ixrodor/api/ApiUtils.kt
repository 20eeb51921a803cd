/*
 * Helpers that forward to package-level functions: building a coroutine scope, building a query
 * through DatabaseHelper, inflating a layout, stopping a service and setting localized text on a
 * TextView. The object keeps no state, and its members reach the top-level functions by fully
 * qualified name.
 */
package com.ixrodor.api

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrodor.extensions.getLocalizedString
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object ApiUtils {

    /** A scope for a presenter's work: it runs on onMain and is cancelled with job. */
    fun createScope(onBackground: CoroutineDispatcher, onMain: CoroutineDispatcher, job: Job): CoroutineScope =
        com.ixrodor.api.createScope(onBackground, onMain, job)

    /** A query on main, the stored class, whose Realm schema also holds element. */
    fun <E : Any, T : Any> createQuery(element: Class<E>, main: KClass<T>): Query<T>? =
        com.ixrodor.api.createQuery(element, main)

    /**
     * Only parent's context is used, to get the inflater; the layout is inflated under root and
     * attached to it only when attachToRoot is true.
     */
    fun inflateView(parent: ViewGroup, name: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    fun stopService(context: Context, service: Class<*>) = stopServiceOf(context, service)

    /**
     * The qualified name reaches the top-level function below, since an unqualified call would
     * resolve to this member and recurse.
     */
    fun stopServiceOf(context: Context, service: Class<*>) = com.ixrodor.api.stopServiceOf(context, service)

    fun setAssignmentsText(fragment: Fragment, id: Int, locale: Locale?, view: TextView) {
        view.text = getLocalizedString(fragment.context, id, locale)
    }

    fun setNewSessionText(fragment: Fragment, id: Int, locale: Locale? = null, viewToSetText: TextView) {
        viewToSetText.text = getLocalizedString(fragment.context, id, locale)
    }
}

/**
 * Joining onMain with job means launched work runs on onMain, and cancelling job cancels it.
 */
fun createScope(onBackground: CoroutineDispatcher, onMain: CoroutineDispatcher, job: Job): CoroutineScope =
    CoroutineScope(onMain + job)

fun <E : Any, T : Any> createQuery(element: Class<E>, main: KClass<T>): Query<T>? =
    DatabaseHelper.createQuery(main, setOf(element.kotlin))

fun stopServiceOf(context: Context, service: Class<*>) {
    context.stopService(Intent(context, service))
}
