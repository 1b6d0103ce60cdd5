package com.calreren.sdk.persistent

/** Other names the settings go by in the code; all are [PersistentSettings]. */
typealias SettingsStore = PersistentSettings
typealias ContentSettings = PersistentSettings
typealias AppPreferences = PersistentSettings
typealias PatronStore = PersistentSettings
typealias AppSettings = PersistentSettings
