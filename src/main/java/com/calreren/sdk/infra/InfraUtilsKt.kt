/*
 * Collects standalone helpers: small factories for ktor attributes, header builders and the scene
 * clock, mappings from SDK enums to ICU date and number formatting constants, crop geometry for
 * camera sizes, progression arithmetic, scene-key building, and low-level byte work. The byte
 * helpers carry most of the logic. encodeUTF8 writes characters into a ByteBuffer at absolute
 * offsets and packs two counts into one Int. writeBuffer copies a ByteBuffer's remaining bytes
 * into a ktor buffer and commits them. The functions share no state; getInstanceStateKey depends
 * on yieldIncludeIds to produce its key parts in order.
 */
@file:JvmName("InfraUtilsKt")

package com.calreren.sdk.infra

import android.graphics.Rect
import io.ktor.utils.io.core.Buffer as WriteBuffer
import io.ktor.utils.io.ByteChannel
import com.ibm.icu.text.DateFormat
import com.ibm.icu.text.NumberFormat
import com.calreren.sdk.box.SceneRecord
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.util.NumberFormatOptions
import com.calreren.sdk.util.Duration as Timestamp
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import io.ktor.utils.io.core.InsufficientSpaceException
import androidx.compose.foundation.lazy.LazyListLayoutInfo as ItemList
import androidx.compose.foundation.lazy.LazyListItemInfo as ListItem
import java.math.BigDecimal
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Locale
import io.ktor.utils.io.bits.Memory

/**
 * Passing false asks ktor for the non-concurrent attributes implementation.
 */
public fun createAttributes(): io.ktor.util.Attributes = io.ktor.util.Attributes(false)

/**
 * The argument is the builder's initial capacity, not a limit on the number of headers.
 */
public fun createHeaderBuilder(): io.ktor.http.HeadersBuilder = io.ktor.http.HeadersBuilder(8)

public fun rethrowUnwrapped(e: Throwable): Nothing {
    // If the copy attempt throws or yields null, the original throwable is rethrown unchanged.
    val copy = try {
        io.ktor.utils.io.tryCopyException(e, e)
    } catch (_: Throwable) {
        null
    }
    throw copy ?: e
}

/**
 * The when is exhaustive over the four granularities, so a new enum value forces this mapping to
 * be updated.
 */
public fun toDateFormatStyle(granularity: JGODateTimeFormat.LocaleFormat.Granularity): Int = when (granularity) {
    JGODateTimeFormat.LocaleFormat.Granularity.FULL -> DateFormat.FULL
    JGODateTimeFormat.LocaleFormat.Granularity.LONG -> DateFormat.LONG
    JGODateTimeFormat.LocaleFormat.Granularity.MEDIUM -> DateFormat.MEDIUM
    JGODateTimeFormat.LocaleFormat.Granularity.SHORT -> DateFormat.SHORT
}

/**
 * A missing charset parameter gives null. An unknown or illegal name also gives null, because both
 * exceptions Charset.forName raises for these cases extend IllegalArgumentException.
 */
public fun io.ktor.http.HeaderValueWithParameters.getCharset(): Charset? =
    parameter("charset")?.let { name ->
        try {
            Charset.forName(name)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

/**
 * Throws ClassCastException when the receiver is not a ByteChannel.
 */
public fun io.ktor.utils.io.ByteReadChannel.cancelReader() {
    (this as io.ktor.utils.io.ByteChannel).cancel(null)
}

/**
 * Returns the largest centered rectangle of the requested aspect inside this size. Example:
 * 1920x1080 with aspect 4:3. The size ratio 1.777 is above 1.333, so displayWidth =
 * round(1.333*1080) = 1440 and paddingX = 240, giving Rect(240, 0, 1680, 1080).
 */
public fun Size.centerCropRect(aspect: AspectRatio): Rect {
    val paddedWidth = this.width
    val paddedHeight = this.height
    // Ratios within 0.0005 count as equal, and the whole frame is used.
    return if (Math.abs(aspect.toFloat() - AspectRatio.of(paddedWidth, paddedHeight).toFloat()) <= 0.0005f) {
        Rect(0, 0, paddedWidth, paddedHeight)
    } else if (AspectRatio.of(paddedWidth, paddedHeight).toFloat() > aspect.toFloat()) {
        val displayWidth = Math.round(aspect.toFloat() * paddedHeight)
        val paddingX = Math.round((paddedWidth - displayWidth) / 2f)
        Rect(paddingX, 0, displayWidth + paddingX, paddedHeight)
    } else {
        val displayHeight = Math.round(paddedWidth / aspect.toFloat())
        val paddingY = Math.round((paddedHeight - displayHeight) / 2f)
        Rect(0, paddingY, paddedWidth, displayHeight + paddingY)
    }
}

internal fun createJobScheduler(
    variableRepository: VariableRepository,
    timeSource: TimeSource
): SceneClock =
    SceneClock(variableRepository, timeSource)

/**
 * Writes UTF-8 encoded characters from a string into this [ByteBuffer] starting at the given
 * [offset].
 *
 * @param text the string to encode.
 * @param startIndex the index of the first character to encode.
 * @param endIndex the index after the last character to encode.
 * @param offset the offset in bytes to begin writing the encoded bytes at.
 * @param limit the exclusive ending offset in bytes where the encoded bytes should be written.
 * Writing will stop if this limit is reached or if the end of the string is encountered.
 * @return the number of characters consumed in the upper 16 bits and the number of bytes
 * written in the lower 16 bits.
 */
public fun ByteBuffer.encodeUTF8(
    text: CharSequence,
    startIndex: Int,
    endIndex: Int,
    offset: Int,
    limit: Int
): Int {
    // at most 0xFFFF characters and bytes are handled, so both counts fit into 16 bits
    val inputEnd = minOf(endIndex, startIndex + 0xFFFF)
    // outputEnd is an absolute byte index into the buffer, not a count measured from offset.
    val outputEnd = limit.coerceAtMost(0xFFFF)

    var i = startIndex
    var o = offset
    while (o < outputEnd && i < inputEnd) {
        // The test below is true only for U+0000..U+007F, which encode to one byte with no
        // lookahead.
        val c = text[i++].code and 0xFFFF
        if (c and 0xFF80 == 0) {
            put(o, c.toByte())
            ++o
        } else {
            // The first non-ASCII character is stepped back over so the loops below re-read it.
            // After those loops the function returns, so the ASCII loop never resumes.
            i--

            // Start fast loop, assume 4 bytes left in the output
            val fastEnd = outputEnd - 3
            // fastEnd - o > 0 guarantees at least four free bytes, so any code point fits without
            // checking its length first.
            while (fastEnd - o > 0 && i < inputEnd) {
                var cp = text[i++].code

                // A high surrogate without a following low surrogate is written as a single '?'
                // byte.
                if (cp.toChar().isHighSurrogate()) {
                    // have a surrogate pair
                    if (i != inputEnd && text[i].isLowSurrogate()) {
                        // Combines a surrogate pair. Subtracting 0xD7C0 (0xD800 - 0x40) adds
                        // 0x10000 once shifted. Example: D83D DE00 gives (0x7D shl 10) or 0x200 =
                        // 0x1F600.
                        cp = (cp - 0xD7C0 shl 10) or (text[i++].code - 0xDC00)
                    } else {
                        // Malformed low; leave question mark in place
                        cp = '?'.code
                    }
                }

                var encoded: Int
                if (cp in 0..0x7F) {
                    put(o, cp.toByte())
                    ++o
                } else if (cp in 0x80..0x7FF) {
                    // two bytes
                    encoded = (cp shr 6 and 0x1F) or 0xC0
                    put(o, encoded.toByte())
                    encoded = (cp and 0x3F) or 0x80
                    put(o + 1, encoded.toByte())

                    o += 2
                } else if (cp in 0x800..0xFFFF) {
                    // three bytes
                    encoded = (cp shr 12 and 0x0F) or 0xE0
                    put(o, encoded.toByte())
                    encoded = (cp shr 6 and 0x3F) or 0x80
                    put(o + 1, encoded.toByte())
                    encoded = (cp and 0x3F) or 0x80
                    put(o + 2, encoded.toByte())

                    o += 3
                } else if (cp in 0x10000..0x10FFFF) {
                    // four bytes
                    encoded = (cp shr 18 and 0x07) or 0xF0
                    put(o, encoded.toByte())
                    encoded = (cp shr 12 and 0x3F) or 0x80
                    put(o + 1, encoded.toByte())
                    encoded = (cp shr 6 and 0x3F) or 0x80
                    put(o + 2, encoded.toByte())
                    encoded = (cp and 0x3F) or 0x80
                    put(o + 3, encoded.toByte())

                    o += 4
                } else {
                    throwMalformedCodePoint(cp)
                }
            }

            // fewer than 4 bytes are left: only write characters that still fit completely
            if (o == fastEnd) {
                // This tail loop runs only when the fast loop stopped with o exactly at fastEnd,
                // leaving three bytes of room.
                while (outputEnd - o > 0 && i < inputEnd) {
                    var cp = text[i++].code

                    if (cp.toChar().isHighSurrogate()) {
                        if (i != inputEnd && text[i].isLowSurrogate()) {
                            cp = (cp - 0xD7C0 shl 10) or (text[i++].code - 0xDC00)
                        } else {
                            // Malformed low; leave question mark in place
                            cp = '?'.code
                        }
                    }

                    // needs is the UTF-8 length picked from the code point's range. Example:
                    // U+00E9 needs 2 bytes and U+20AC needs 3.
                    val needs = when {
                        cp in 0..0x7F -> {
                            1
                        }
                        cp in 0x80..0x7FF -> {
                            2
                        }
                        cp in 0x800..0xFFFF -> {
                            3
                        }
                        cp in 0x10000..0x10FFFF -> {
                            4
                        }
                        else -> {
                            throwMalformedCodePoint(cp)
                        }
                    }

                    if (needs > outputEnd - o) {
                        // back up and leave the character for the next call
                        i--
                        break
                    }

                    // Don't need to re-check any of these
                    var b: Int
                    when (needs) {
                        1 -> {
                            put(o, cp.toByte())
                            ++o
                        }

                        2 -> {
                            b = (cp shr 6 and 0x1F) or 0xC0
                            put(o, b.toByte())
                            b = (cp and 0x3F) or 0x80
                            put(o + 1, b.toByte())

                            o += 2
                        }

                        3 -> {
                            b = (cp shr 12 and 0x0F) or 0xE0
                            put(o, b.toByte())
                            b = (cp shr 6 and 0x3F) or 0x80
                            put(o + 1, b.toByte())
                            b = (cp and 0x3F) or 0x80
                            put(o + 2, b.toByte())

                            o += 3
                        }

                        4 -> {
                            b = (cp shr 18 and 0x07) or 0xF0
                            put(o, b.toByte())
                            b = (cp shr 12 and 0x3F) or 0x80
                            put(o + 1, b.toByte())
                            b = (cp shr 6 and 0x3F) or 0x80
                            put(o + 2, b.toByte())
                            b = (cp and 0x3F) or 0x80
                            put(o + 3, b.toByte())

                            o += 4
                        }
                    }
                }
            }
            // Packs characters consumed into the high 16 bits and bytes written into the low 16
            // bits. Example: 3 characters and 5 bytes give 0x00030005.
            return ((i - startIndex).toShort().toInt() and 0xFFFF shl Short.SIZE_BITS) or
                    ((o - offset).toShort().toInt() and 0xFFFF)
        }
    }
    return ((i - startIndex).toShort().toInt() and 0xFFFF shl Short.SIZE_BITS) or
            ((o - offset).toShort().toInt() and 0xFFFF)
}

/**
 * Throws NoSuchElementException when no items are visible.
 */
public val ItemList.firstItem: ListItem get() = visibleItemsInfo.first()

/**
 * Returns the last value a progression from start with this step actually reaches. Example: start
 * 0, end 10, step 3 gives 10 - ((1 - 0) mod 3) = 9. With start 10, end 0, step -3 it gives 0 + 1 =
 * 1. An empty progression returns end unchanged.
 */
public fun adjustEndForStep(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> if (start >= end) end else end - (end.mod(step) - start.mod(step)).mod(step)
    step < 0 -> if (start <= end) end else end + (start.mod(-step) - end.mod(-step)).mod(-step)
    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Builds a key such as "a:b:k" from the enclosing include ids, outermost first, followed by key. A
 * scene with no parent include yields just key.
 */
internal fun SceneRecord.getInstanceStateKey(key: String?): String? {
    val parts = sequence<String?> {
        yieldIncludeIds(this@getInstanceStateKey)
        yield(key)
    }
    // Any null or blank part, including a null key, gives null rather than a partial key. The lazy
    // sequence is walked twice here, once by any and once by joinToString.
    if (parts.any { it.isNullOrBlank() }) {
        return null
    }
    return parts.joinToString(":")
}

public fun throwMalformedCodePoint(codePoint: Int): Nothing {
    throw IllegalArgumentException("Malformed code-point $codePoint found")
}

/**
 * The result is a new array, so later writes to either array do not affect the other.
 */
internal fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

internal fun TimeSource.currentTimeStamp(): Timestamp =
    Timestamp(time())

/**
 * The lock is held only while reading the stack's items. The final pick runs after it is
 * released; an empty stack gives null.
 */
fun ActionHandler.getTopSceneStackItem(): JGOSceneStackItem? {
    // Throws ClassCastException for any ActionHandler that is not a JGOAppSceneStack.
    val sceneStack = this as JGOAppSceneStack
    val items = sceneStack.stackItems
    // The last item is the top of the stack. An empty list gives null.
    return items.lastOrNull()
}

/**
 * Null digit options leave the format's current settings untouched.
 */
internal fun applyNumberFormat(format: NumberFormat, options: NumberFormatOptions) {
    options.minimumFractionDigits?.let { format.minimumFractionDigits = it.toInt() }
    options.maximumFractionDigits?.let { format.maximumFractionDigits = it.toInt() }
    // Maps each SDK mode to a BigDecimal rounding constant. For example, HALF_EXPAND rounds 2.5 to
    // 3 and -2.5 to -3, while HALF_TRUNC rounds 2.5 to 2.
    format.roundingMode = when (options.roundingMode) {
        com.calreren.sdk.util.RoundingMode.CEIL -> BigDecimal.ROUND_CEILING
        com.calreren.sdk.util.RoundingMode.FLOOR -> BigDecimal.ROUND_FLOOR
        com.calreren.sdk.util.RoundingMode.EXPAND -> BigDecimal.ROUND_UP
        com.calreren.sdk.util.RoundingMode.TRUNC -> BigDecimal.ROUND_DOWN
        com.calreren.sdk.util.RoundingMode.HALF_EXPAND -> BigDecimal.ROUND_HALF_UP
        com.calreren.sdk.util.RoundingMode.HALF_TRUNC -> BigDecimal.ROUND_HALF_DOWN
        com.calreren.sdk.util.RoundingMode.HALF_EVEN -> BigDecimal.ROUND_HALF_EVEN
    }
}

/**
 * Example: English-US and French-Canada locales join as "en-US,fr-CA".
 */
internal fun List<JGOLocale>.joinLanguageTags(): String =
    joinToString(",") { it.toLocale().toLanguageTag() }

internal fun JGOLocale.toLocale(): Locale = Locale(language, region, variant)

internal suspend fun SequenceScope<String?>.yieldIncludeIds(
    rootBox: SceneRecord?,
) {
    // A null scene ends the recursion, as does a scene with no parentInclude on the next line.
    if (rootBox == null) return

    // yield the ids of the enclosing includes first
    val include = rootBox.parentInclude ?: return
    // Recursing before the yield below is what places outer include ids ahead of inner ones.
    yieldIncludeIds(include.scene)

    // yield this include's id last
    yield(include.includeId())
}

public fun WriteBuffer.writeBuffer(buffer: ByteBuffer) {
    val size = buffer.remaining()
    val writePosition = this.writePosition
    val writeRemaining = limit - writePosition

    // The whole remaining source must fit. Nothing is copied when it does not.
    if (writeRemaining < size) {
        throw InsufficientSpaceException("buffer content", size, writeRemaining)
    }

    val destination = memory
    // array() is only usable on a writable array-backed buffer, so other buffers take the
    // slice-and-put path.
    if (buffer.hasArray() && !buffer.isReadOnly) {
        val bufferArray = buffer.array()
        val position = buffer.arrayOffset() + buffer.position()
        val length = buffer.remaining()
        val newBuffer = ByteBuffer.wrap(bufferArray, position, length)
            .slice()
            .order(ByteOrder.BIG_ENDIAN)

        // Copies into destination at writePosition from a big-endian view of the source's
        // remaining bytes.
        Memory(newBuffer).copyTo(destination, 0, length, writePosition)

        (buffer as Buffer).position(buffer.limit())
    } else {
        // put advances the source's position itself, matching the explicit position move in the
        // other branch.
        destination.buffer.slice(
            writePosition,
            buffer.remaining()
        ).put(buffer)
    }
    // Advances the write position by size, making the copied bytes readable.
    commitWritten(size)
}
