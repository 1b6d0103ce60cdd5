package com.calreren.sdk.util

/**
 * An observable that also keeps a current value: setting [value] to something other than null
 * publishes it.
 */
open class MutableObservable : Observable() {
    @Volatile
    var value: Any? = null
        set(newValue) {
            field = newValue
            if (newValue != null) publish(newValue)
        }
}
