package com.calreren.sdk.monitor

import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.box.SceneRecord

/**
 * Downloads this scene's template again, then queues [action], which shows the scene anew, and
 * waits for it: until it has run the expired scene is still shown, and the monitor's next pass would
 * queue it once more (rendering the new scene stops the monitor's checks, this wait with them). A
 * failed download throws, and nothing is queued.
 */
internal suspend fun SceneRecord.fetchAndScheduleAction(monitor: SceneExpirationMonitor, action: ActionPerformer) {
    monitor.reloadExpiredScene(templateId)
    monitor.actionQueue.enqueue(action).job.join()
}
