/*
 * Binds subscriptions to a coroutine scope on a Handler-based UI dispatcher and registers each
 * with the inherited add, so that cancelAll releases them together. Flows are collected in
 * launched coroutines wrapped as JobSubscription, and stream callbacks are launched in the scope
 * once per emitted value. cancelAll first runs the parent's teardown and then cancels the job,
 * which stops every coroutine in the current scope. It then swaps in a fresh job and scope, so
 * later add calls still run.
 */
package com.calreren.sdk.util

import com.calreren.sdk.android.DispatchingLifecycleListener
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CoroutineSubscriptionManager(
    uiContext: HandlerDispatcher
) : SubscriptionManager() {
    private val context: CoroutineContext = uiContext
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    private var job: CompletableJob = SupervisorJob()
    @JvmField internal var scope: CoroutineScope = CoroutineScope(context + job)

    fun <T> addFlow(callback: suspend (T) -> Unit, observable: Flow<T>) {
        val job = scope.launch { observable.collect { callback(it) } }
        add(JobSubscription(job))
    }

    override fun subscribeObservable(observable: ObservableSource, lifecycle: DispatchingLifecycleListener) {
        add(observable.subscribe(DataObserver(this, lifecycle)))
    }

    override fun subscribeStream(observable: Observable, callback: (Any?) -> Any?) {
        // The scope is read when each value arrives, so values emitted after cancelAll launch in
        // the replacement scope.
        add(observable.observeCallback { data -> scope.launch { callback(data) } })
    }

    /** Cancels every subscription and the coroutines of this scope: [cancelAll]. */
    fun cancel() {
        cancelAll()
    }

    override fun cancelAll() {
        super.cancelAll()
        job.cancel()
        // The next subscriptions (a recreated activity attaching again) run in a new scope on a
        // new job.
        job = SupervisorJob()
        scope = CoroutineScope(context + job)
    }
}
