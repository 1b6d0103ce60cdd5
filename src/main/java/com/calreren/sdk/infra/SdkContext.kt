package com.calreren.sdk.infra

import com.calreren.sdk.ui.tasks.TaskExecutor

/** Reaches the running SDK's services from code that is not handed them. */
object SdkContext {
    /** The container of the running SDK; it must have been built. */
    @JvmStatic
    fun get(): AppContainer = checkNotNull(AppContainer2.instance).config
}

/** The executor the SDK runs its tasks on. */
val AppContainer.taskExecutor: TaskExecutor get() = taskRunner
