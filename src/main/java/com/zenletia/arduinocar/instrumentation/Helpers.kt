/*
 * Plain-function forms of the Context extensions, for callers that pass a Context. Also a check of
 * the automatic time setting and combineState. combineState starts collecting in scope at once and
 * seeds its value from both current values, so value is valid before the first emission.
 */
package com.zenletia.arduinocar.instrumentation

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

fun showShortToast(context: Context, text: String) {
    context.showShortToast(text)
}

fun vibrateButton(context: Context) {
    context.vibrateButton()
}

/**
 * A missing setting reads as 0, so only a stored 1 counts as automatic time.
 */
fun isTimeAutomaticDateTime(context: Context): Boolean =
    Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1

/**
 * A StateFlow of [transform] over both flows, starting from their current values.
 */
fun <A, B, R> combineState(
    flowA: StateFlow<A>,
    flowB: StateFlow<B>,
    scope: CoroutineScope,
    transform: (A, B) -> R
): StateFlow<R> =
    combine(flowA, flowB, transform)
        .stateIn(scope, SharingStarted.Eagerly, transform(flowA.value, flowB.value))
