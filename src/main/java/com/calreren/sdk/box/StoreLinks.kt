package com.calreren.sdk.box

import com.calreren.sdk.android.ui.AndroidStoreLinkOpener

/** Opens app-store pages for boxes and actions, through the platform's [opener]. */
public class StoreLinks(@JvmField public val opener: AndroidStoreLinkOpener)
