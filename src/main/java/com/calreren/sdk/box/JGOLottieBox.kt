/*
 * Plays a Lottie animation by moving its progress attribute forward over time. It also tracks the
 * animation's natural size. playAnimation receives the loaded duration and size, saves the size in
 * the scene's naturalSizes cache under the source, and then calls animate. animate runs a
 * coroutine in a child Job of the scene's job. Under a mutex it steps animationProgress from 0 to
 * 1 and adds one to timesPlayed after each pass, until playCount is reached or forever when
 * playCount is negative. onPause cancels that coroutine and onResume starts it again, while
 * createState and restoreState carry the play count and progress across recreation.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.Evaluable
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NaturalSizeType
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.network.models.JGOLottieBoxModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.LifecycleStatefulThird
import com.calreren.sdk.ui.SceneAttributeHostThird
import com.calreren.sdk.ui.UiNode
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class JGOLottieBox(boxContext: BoxContext) : Box(boxContext), LifecycleStatefulThird {
    /**
     * Throws ClassCastException if the context's model is not a JGOLottieBoxModel.
     */
    private val boxModel = boxContext.model as JGOLottieBoxModel

    // attributes
    val animationSrc = nodeAttribute(boxModel.animationSrc, JGONodeAttributeKey.LOTTIE_ANIMATION_SRC,
        ValueTypes.STRING, null)
    val animationProperties = nodeAttribute(boxModel.animationProperties, JGONodeAttributeKey.LOTTIE_ANIMATION_PROPERTIES,
              coil.a_2.n, null
        )
    val animationProgress = nodeAttribute(boxModel.animationProgress, JGONodeAttributeKey.LOTTIE_ANIMATION_PROGRESS,
        ValueType.fractionType,
        0f)
    val autoplay = nodeAttribute(boxModel.autoplay, JGONodeAttributeKey.AUTOPLAY,
        ValueTypes.BOOLEAN, true)
    /**
     * The default of -1 makes animate repeat without end.
     */
    val playCount = nodeAttribute(boxModel.playCount, JGONodeAttributeKey.LOTTIE_PLAY_COUNT,
        ValueType.intType, -1)

    // transient state
    private val initialWidth = boxModel.naturalWidth?.toFloat() ?: 0f
    /**
     * Both fall back to 0 when the model has no natural size. playAnimation uses these values
     * whenever the loaded size is not positive.
     */
    private val initialHeight = boxModel.naturalHeight?.toFloat() ?: 0f
  val naturalWidthAttr =
        NodeAttribute(
            this,
            JGONodeAttributeKey.IMAGEBOX_NATURAL_WIDTH,
            ValueType.floatType,
            null,
            initialWidth
        )
   val naturalHeightAttr =
        NodeAttribute(
            this,
            JGONodeAttributeKey.IMAGEBOX_NATURAL_HEIGHT,
            ValueType.floatType,
            null,
            initialHeight
        )
    /**
     * Private, but still reachable through findAttribute under LOTTIE_TIMES_PLAYED. Only animate
     * and restoreState write it.
     */
    private val timesPlayed = createAttribute(
          JGONodeAttributeKey.LOTTIE_TIMES_PLAYED,
          ValueType.intType,
          0
          )
    /**
     * Cancelling the scene's job also cancels the animation. onPause cancels only this Job's
     * children, so the Job itself can still launch later loops.
     */
    private val scope = Job(boxContext.scene.job)
    /**
     * Allows one animation loop at a time. animate returns early while the lock is held, so
     * repeated calls do not start a second loop.
     */
    private val mutex = Mutex()
    private var startTime: Long = 0
    /**
     * Stays null until playAnimation runs. Until then animate does nothing.
     */
    private var duration: Duration? = null
    init {
        // If the cache already holds a size for this source, that size replaces the model's
        // natural size. A non-null source of another type makes the cast throw.
        boxContext.scene.context.naturalSizes.get(animationSrc.evaluate() as String?)?.let { imageSize ->
            naturalWidthAttr.value = imageSize.x.toFloat()
            naturalHeightAttr.value = imageSize.y.toFloat()
        }
    }
    override fun createAttrListener(attrKey: JGONodeAttributeKey): Evaluable {
        return when (attrKey) {
            // A listener for the animation-complete key evaluates to this box itself.
            JGONodeAttributeKey.LOTTIE_BOX_ANIMATION_COMPLETE -> Evaluable { this }
            else -> super.createAttrListener(attrKey)
        }
    }

    override fun createState(): BoxState {
        return JGOLottieBoxState(
            (timesPlayed.evaluate() as Number).toInt(),
            (animationProgress.evaluate() as Number).toFloat()
        )
    }

    /**
     * Cancellation ends the loop, and withLock releases the mutex as it unwinds. On resume the
     * loop starts the current pass again from progress 0, but keeps timesPlayed.
     */
    override fun onPause() {
        scope.cancelChildren(CancellationException("Content paused"))
    }

    override fun onResume() {
        animate()
    }

    /**
     * A change to either key calls animate. If a loop is already running, that call has no effect,
     * and the loop keeps the play count it read when it started.
     */
    override fun onBooleanAttrChanged(key: JGONodeAttributeKey, value: Boolean) {
        super.onBooleanAttrChanged(key, value)
        when (key) {
            JGONodeAttributeKey.AUTOPLAY, JGONodeAttributeKey.LOTTIE_PLAY_COUNT -> animate()
            else -> { }
        }
    }

    override fun addChild(child: UiNode) {
        attach(child as SceneAttributeHostThird)
    }

    /**
     * Only a natural-size height reports the natural height. Every other height type measures as
     * 0.
     */
    override fun measureHeight(size: JGOContentSize, context: ParseContext): Float {
        return when (sizeAttributes.height.parsed?.type) {
            is NaturalSizeType -> (naturalHeightAttr.evaluate(context) as Number).toFloat()
            else -> 0f
        }
    }

    override fun measureWidth(size: JGOContentSize, context: ParseContext): Float {
        return when (sizeAttributes.width.parsed?.type) {
            is NaturalSizeType -> (naturalWidthAttr.evaluate(context) as Number).toFloat()
            else -> 0f
        }
    }

    /**
     * Returns without change when the state is of another type or when progress comes from the
     * model.
     */
    override fun restoreState(state: BoxState) {
        val lottieState = state as? JGOLottieBoxState ?: return
        if (animationProgress.parsed != null) return // Only restore if the progress isn't bound to a model value
        this.timesPlayed.value = lottieState.timesPlayed
        this.animationProgress.value = lottieState.progress
    }

    fun animate() {
        if (mutex.isLocked) return
        val taskRunner = boxContext.scene.context.taskRunner
        taskRunner.launch(scope) {
            mutex.withLock {
                // The loop does not start when no duration is known yet, or when autoplay is not
                // exactly true. A null autoplay counts as off.
                val totalDuration = duration ?: return@withLock
                if (autoplay.evaluate() != true) return@withLock
                // maxPlays is read once per loop. For example, with playCount 2 and timesPlayed 0
                // there are two passes, but a restored timesPlayed of 2 means no pass at all.
                val maxPlays = (playCount.evaluate() as Number).toInt()
                // a negative play count repeats without end
                while (maxPlays < 0 || (timesPlayed.evaluate() as Number).toInt() < maxPlays) {
                    startTime = System.currentTimeMillis()
                    var progress = 0f
                    while (progress < 1f) {
                        // Progress is taken from the wall clock, not from counting ticks, so a
                        // late tick jumps ahead. For a 1000 ms duration, a tick at 500 ms writes
                        // 0.5. The cap makes the last value written exactly 1.
                        delay(16)
                        progress = ((System.currentTimeMillis() - startTime).toFloat() /
                            totalDuration.inWholeMilliseconds).coerceAtMost(1f)
                        animationProgress.value = progress
                    }
                    // Counted only after a complete pass, so a pass cut short by pausing is not
                    // counted.
                    timesPlayed.value = (timesPlayed.evaluate() as Number).toInt() + 1
                }
            }
        }
    }

    /**
     * Sizes that are 0 or below are still saved in the cache, but they fall back to the model's
     * natural size for the attributes. The new duration applies only to loops that start after
     * this call.
     */
    fun playAnimation(
        durationMillis: Int,
        width: Float,
        height: Float,
    ) {
        // remember the loaded size for this source
        boxContext.scene.context.naturalSizes.put(width.toInt(), height.toInt(), animationSrc.evaluate() as String?)

        naturalWidthAttr.value = width.takeIf { it > 0f } ?: initialWidth
        naturalHeightAttr.value = height.takeIf { it > 0f } ?: initialHeight

        val duration = durationMillis.toDuration(DurationUnit.MILLISECONDS)
        this.duration = duration
        animate()
    }

    /**
     * Width divided by height, for example 200 by 100 gives 2. When the height is 0 or less, it
     * returns 1.
     */
    fun getAspectRatio(context: ParseContext): Float {
        val h = (naturalHeightAttr.evaluate(context) as Number).toFloat()
        return if (h > 0f) (naturalWidthAttr.evaluate(context) as Number).toFloat() / h else 1f
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? {
        return when (attrKey) {
            JGONodeAttributeKey.LOTTIE_ANIMATION_SRC -> animationSrc
            JGONodeAttributeKey.LOTTIE_ANIMATION_PROPERTIES -> animationProperties
            JGONodeAttributeKey.LOTTIE_ANIMATION_PROGRESS -> animationProgress
            JGONodeAttributeKey.AUTOPLAY -> autoplay
            JGONodeAttributeKey.LOTTIE_PLAY_COUNT -> playCount
            JGONodeAttributeKey.IMAGEBOX_NATURAL_WIDTH -> naturalWidthAttr
            JGONodeAttributeKey.IMAGEBOX_NATURAL_HEIGHT -> naturalHeightAttr
            JGONodeAttributeKey.LOTTIE_TIMES_PLAYED -> timesPlayed
            else -> super.findAttribute(attrKey)
        }
    }
}
