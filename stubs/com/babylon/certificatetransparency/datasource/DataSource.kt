// Stand-in for the certificate-transparency library's data source type; see CTInterceptorBuilder.
package com.babylon.certificatetransparency.datasource

import kotlinx.coroutines.CoroutineScope

/** A source of one value: [get] reads it (null when there is none), [set] stores a new one. */
public interface DataSource<Value> : CoroutineScope {
    public suspend fun get(): Value?

    public suspend fun set(value: Value)
}
