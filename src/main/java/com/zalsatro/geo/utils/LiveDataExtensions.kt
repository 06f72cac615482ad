/*
 * Lifecycle-bound LiveData observers that skip null emissions; observe passes the unwrapped
 * non-null value, while observeResult passes the SingleUse wrapper.
 */
package com.zalsatro.geo.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(
    liveData: LiveData<T?>,
    action: (T) -> Unit
) {
    liveData.observe(this) {
        if (it != null) {
            action(it)
        }
    }
}

fun <T> LifecycleOwner.observeResult(
    liveData: LiveData<SingleUse<T?>>,
    action: (SingleUse<T?>) -> Unit
) {
    liveData.observe(this) {
        if (it != null) {
            action(it)
        }
    }
}
