package com.calreren.sdk.integration.zaplox

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.asBoolean
import com.calreren.sdk.actiondata.asString

/** Parameter i as text, or null. */
internal fun ActionParams.strParam(i: Int): String? = createAction(i).asString()

/** Parameter i as a flag; absent counts as false. */
internal fun ActionParams.boolParam(i: Int): Boolean = createAction(i).asBoolean() ?: false
