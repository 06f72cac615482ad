@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(
    /**
     * The [CoroutineLiveData] owned by this scope.
     */
    var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {

    /**
     * The given [context] plus the immediate [Main][Dispatchers.Main] dispatcher, used for all emits.
     */
    private val coroutineContext = context + Dispatchers.Main.immediate

    /**
     * Emits switch to the immediate main dispatcher, so the value is set on the main thread.
     */
    override suspend fun emit(value: T) = withContext(coroutineContext) {
        // Dropping any emitted source first keeps it from overwriting this value.
        target.clearSource()
        target.value = value
    }

    override suspend fun emitSource(source: LiveData<T>) =
        withContext(coroutineContext) {
            target.emitSource(source)
        }

    override val latestValue: T?
        get() = target.value
}
