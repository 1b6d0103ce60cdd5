package com.calreren.sdk.infra

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.android.lock
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.SavedValue
import com.calreren.sdk.box.descendants
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.persistent.ContentSettings
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.util.observeJGOUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import com.calreren.sdk.infra.JGOUrl

class JGOAppSceneStack(
    persistence: PersistentSettings,
    observers: ObserverHolder,
    private val logger: Logger3,
    threads: CoroutineDispatchers,
    private val parser: JsonParser,
) : ActionHandler {
    @JvmField internal val persistence: ContentSettings = persistence
    @JvmField internal val lock = MutexLock()

    // Current scene stack; the last item is the head. It is persisted as JSON in
    // [ContentSettings.stackJson] whenever it changes.
    @JvmField internal var entries: List<JGOSceneStackItem> = emptyList()

    init {
        observers.observeJGOUtils(SceneStackRestorer(this))
    }

    /**
     * tryEmit never suspends. Once the 10 extra slots are full because collectors are slow,
     * further notifications are dropped.
     */
    internal val updates: MutableSharedFlow<Unit> = MutableSharedFlow(
        extraBufferCapacity = 10,
    )

    suspend fun push(
        entry: NavStackEntry,
        context: ActionContext,
        type: JGOCauseType,
        params: Box?,
        index: Int
    ) {
        // The boxes of the scene on screen keep their state in the head item, which hands it back
        // when that item's scene is built again (going back to it).
        context.sceneRoot.rootScene?.rootBox?.descendants?.forEach { box ->
            box.createState()?.let { putItemValue(box.id?.let { id -> instanceStateKey(box.boxContext.scene, id) }, it) }
        }
        // A null render result means the scene was not shown, so the stack stays unchanged.
        context.taskRunner.renderRootScene(
            to = entry,
            transition = entry.transition,
            button = params,
            cause = type
        ) ?: return
        // The head check, the launch-scene read and the rebuild all run under the lock, so
        // concurrent pushes cannot interleave.
        lock.lock {
            // Leave the stack as it is when the entry is already its head and no index is given.
            if (entries.lastOrNull()?.let { entry.isSameAs(it) } == true && index == 0) return
            // Reload the persisted settings before reading the launch scene from them.
            persistence.load()
            val launchSceneUri = JGOUrl.forScene(
                path = persistence.sceneId,
                query = persistence.launchUri
            )
            // When the entry matches the launch scene, the stack collapses to that scene alone.
            if (entry in launchSceneUri) {
                // pushing the launch scene
                setStack(listOf(JGOSceneStackItem(launchSceneUri)))
                return
            }
            // index is how many items to pop first. For example, [L, A, B] with index 1
            // keeps [L, A]. An index outside the stack restarts from the launch scene.
            val currentItems = when (index) {
                in entries.indices -> entries.take(entries.size - index)
                else -> listOf(JGOSceneStackItem(launchSceneUri))
            }
            // If the entry is already among the kept items, everything from its first occurrence
            // is dropped. This way it appears once, on top: [L, A, B] plus A gives [L, A].
            val deDupedIndex = currentItems.indexOfFirst { entry in it }
            setStack(when {
                deDupedIndex > -1 -> currentItems.subList(0, deDupedIndex)
                else -> currentItems
            } + JGOSceneStackItem(entry))
        }
    }

    override suspend fun replaceStack(
        stack: List<NavStackEntry>,
        context: ActionContext,
        type: JGOCauseType,
    ) {
        // An empty stack clears the scene root and leaves the stored items untouched.
        val entry = stack.lastOrNull()
        if (entry == null) {
            context.sceneRoot.destroyRootScene()
            return
        }

        context.taskRunner.renderRootScene(
            to = entry,
            transition = JGOTransition.FADE,
            button = null,
            cause = type
        ) ?: return
        lock.lock {
            setStack(stack.map { JGOSceneStackItem(it) })
        }
    }

    fun save() {
        val jsonStack = lock.lock {
            parser.encodeList(
                list = entries,
                serializer = JGOSceneStackItem.serializer()
            )
        }
        persistence.stackJson = jsonStack
        persistence.currentSceneRef = entries.lastOrNull()?.templateId
    }

    /** A copy of the stack, bottom first. */
    val stackItems: List<JGOSceneStackItem>
        get() = lock.lock { entries }

    /**
     * A null key or an empty stack stores nothing. Otherwise the head item's state is updated in
     * place and persisted.
     */
    fun putItemValue(key: String?, value: SavedValue) {
        key ?: return
        val item = entries.lastOrNull() ?: return
        item.savedInstanceState[key] = value
        save()
        updates.tryEmit(Unit)
    }

    fun setStack(items: List<JGOSceneStackItem>) {
        this.entries = items
        save()
        val (currentItem, stackSize) = lock.lock {
            // An empty stack logs no breadcrumb.
            val currentItem = this.entries.lastOrNull() ?: return
            currentItem to this.entries.size
        }
        val crumb = Breadcrumb(currentItem, stackSize)
        logger.observer?.observe(crumb)
    }

    companion object
}
