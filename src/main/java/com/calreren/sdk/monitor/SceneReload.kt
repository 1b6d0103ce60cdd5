package com.calreren.sdk.monitor

import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.box.SceneRecord

/**
 * Downloads this scene's template again, then queues [action], which shows the scene anew. A failed
 * download throws, and nothing is queued.
 */
internal suspend fun SceneRecord.fetchAndScheduleAction(monitor: SceneExpirationMonitor, action: ActionPerformer) {
    monitor.reloadExpiredScene(templateId)
    monitor.actionQueue.enqueue(action)
}
