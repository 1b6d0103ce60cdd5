package com.calreren.sdk.report

import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.util.Duration

/** Forgets the current scene and its start time, so the next scene change reports nothing. */
fun ReportLogger.clear() {
    currentScene = null
    sceneTimer = null
}

/** Makes [scene] the scene later reports are made for. */
fun ReportLogger.updateReportContext(scene: NavStackEntry) {
    setCurrentScene(scene)
}

/** Restarts the current scene's view time at [time]. */
fun ReportLogger.resetTimeStamp(time: Duration) {
    sceneTimer = time
}

/** Records [launch] as the scene now shown, reporting the view time of the scene left. */
fun ReportLogger.logLaunch(launch: NavStackEntry) {
    setCurrentScene(launch)
}
