package com.calreren.sdk.box.params

import com.calreren.sdk.box.BoxContext
import com.calreren.sdk.box.FormField
import com.calreren.sdk.box.Scene

/** The validators of a form field, with the field they check. */
internal class JGOTextValidationAttributes(@JvmField val attributes: FormField)

/** The scene a box belongs to, as the validators reach its logger. */
internal val BoxContext.attributes: Scene get() = scene
