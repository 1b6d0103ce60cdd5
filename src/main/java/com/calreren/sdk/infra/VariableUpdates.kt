package com.calreren.sdk.infra

import com.calreren.sdk.monitor.Variable

/** Sets a permission variable's value; [forEditor] validates it, [forUser] persists it. */
internal fun Variable.update(newValue: Any?, forEditor: Boolean, forUser: Boolean) =
    update(newValue, forEditor, forUser)

/** Sets a status variable's text; [emitUpdate] validates it, [stale] persists it. */
internal fun Variable.update(value: String, emitUpdate: Boolean, stale: Boolean) =
    update(value as Any?, emitUpdate, stale)
