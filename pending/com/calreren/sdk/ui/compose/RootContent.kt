package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.SystemBarThemeSource

// Restarts the root content when its recompose scope is invalidated.
private class RootContent(private val rootViewModel: SystemBarThemeSource, private val changed: Int) :
    (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // Calls CalrerenRoot again with the same root view model and captured flags, lowest bit set.
        CalrerenRoot(rootViewModel, p1, com.ibm.icu.impl.s_2.P0(changed or 1))
    }

}
