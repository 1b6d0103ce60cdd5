package com.calreren.sdk.ui

/** ShareData under the name its toString prints. */
typealias JGOShareData = ShareData
