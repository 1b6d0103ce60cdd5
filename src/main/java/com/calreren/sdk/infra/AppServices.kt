package com.calreren.sdk.infra

/** The running composition root, for code that is not handed its services. */
object AppServices {
    /** The running container. */
    @JvmStatic
    val instance: AppContainer get() = AppContainer.getInstance()

    /** The running container, as [instance]. */
    @JvmStatic
    fun instance(): AppContainer = AppContainer.getInstance()

    /** The running container, as [instance]. */
    @JvmStatic
    fun getDefault(): AppContainer = AppContainer.getInstance()

    /** Reports [throwable] through the container's logger. */
    @JvmStatic
    fun reportException(throwable: Throwable) = instance.logger.reportException(throwable)
}
