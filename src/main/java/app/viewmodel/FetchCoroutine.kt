/*
 * Turns a suspending fetch into the two-argument body that a coroutine launch takes, and stores
 * whatever the fetch returns in the given live data.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body for launch: runs one fetch and sets its result on the live data.
 */
open class FetchCoroutine<T>(
    private val target: MutableLiveData<T>,
    private val fetch: suspend () -> T
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The fetch runs in the launching coroutine; the suspend marker or Unit is returned, and the
     * value is set only after the fetch resumes.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { target.value = fetch() }.startCoroutineUninterceptedOrReturn(completion)
}
