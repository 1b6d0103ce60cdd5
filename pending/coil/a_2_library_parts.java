// The library parts of coil/a_2.java (base64 over ktor packets, okio, Coil, Bugsnag, slf4j, wearable,
// ML Kit and locale code that R8 merged into that class), kept here verbatim from the first commit while
// a_2 comes into the build without them. They are copies of library code: each comes in once, against its
// real library, or stays out where the library itself holds the class.
package coil;

import adapters.Adapter;

import androidx.core.view.h1_2;

import bytes.DataBuffer;
import bytes.FilePath;
import bytes.OptionTable;

import coil.disk.k_2;
import coil.size.Scale;

import collect.CollectionFactory;

import com.bugsnag.android.e1_2;
import com.bugsnag.android.j1_2;
import com.bugsnag.android.s_2;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.wearable.CapabilityApi;
import com.ibm.icu.impl.v0_2;

/**
 * Base64 decoding and encoding, okio path building, a byte-string option trie, an image scale
 * factor, and a group of small instance methods that return fixed values or wrap Locale calls. E
 * decodes text by writing it into a ktor packet, reading it back four characters at a time and
 * writing the decoded bytes into a second packet, which is then copied into an exactly sized
 * array. F is the inverse and pads its output with '='. V prunes the options and calls v, which
 * writes the trie as a flat run of ints into a DataBuffer; V then reads those ints back into the
 * OptionTable. The instance methods share no state.
 */
final class a_2_library_parts {
    public static byte[] E(String encodedData) {
        try {
            int[] table = io.ktor.util.d_2.a;
            PacketBuilder builder = new PacketBuilder();
            PacketReader packet;
            try {
                // Strip the trailing '=' padding before decoding.
                int index = o_2.i2(encodedData);
                // Walks back from the index o_2.i2 returns while the character is '='; if it
                // starts at 3 for "TWE=", it stops at 2 and keeps "TWE".
                while (-1 < index && encodedData.charAt(index) == '=') {
                    index--;
                }
                // An input made only of '=' leaves index at -1, so nothing is written and the
                // result is an empty array.
                String trimmed = -1 < index ? encodedData.substring(0, index + 1) : "";
                Preconditions2.writeText(builder, trimmed, 0, trimmed.length(), kotlin.text.a_2.a);
                packet = builder.build();
            } catch (Throwable th) {
                builder.close();
                throw th;
            }
            PacketBuilder output = new PacketBuilder();
            PacketReader decoded;
            try {
                byte[] decodeBuffer = new byte[4];
                while (packet.remaining() > 0L) {
                    // read counts the characters actually copied; on a short final group the
                    // unused slots still hold characters from the previous group, but they only
                    // reach low bits that the loop below never writes.
                    int read = Preconditions2.readAvailable(packet, decodeBuffer, 0, 4);
                    int chunk = 0;
                    for (int position = 0; position < 4; position++) {
                        byte value = decodeBuffer[position];
                        // Each character is mapped through the table to six bits and placed from
                        // the top down, so the character at position 0 fills bits 18-23 and the
                        // one at position 3 fills bits 0-5.
                        chunk |= (byte) ((byte) io.ktor.util.d_2.a[value & 0xff] & 0x3f) << (3 - position) * 6;
                    }
                    // Each group of four characters yields up to three bytes.
                    int padding = 4 - read;
                    int byteIndex = 2;
                    // read 4 gives padding 0 and writes three bytes (byteIndex 2, 1, 0), read 3
                    // writes two and read 2 writes one; a lone character gives padding 3 and
                    // writes nothing.
                    if (padding <= 2) {
                        while (true) {
                            output.writeByte((byte) (chunk >> byteIndex * 8 & 0xff));
                            if (byteIndex == padding) {
                                break;
                            }
                            byteIndex--;
                        }
                    }
                }
                decoded = output.build();
            } catch (Throwable th) {
                output.close();
                throw th;
            }
            // The array starts at the decoded size, capped at Integer.MAX_VALUE and clamped at
            // zero.
            long capacity = Integer.MAX_VALUE;
            long remaining = decoded.remaining();
            if (capacity > remaining) {
                capacity = remaining;
            }
            long zero = 0;
            byte[] byteArray = new byte[(int) (capacity < zero ? zero : capacity)];
            int offset = 0;
            // Reads until a read returns zero or less, doubling the array whenever it fills; the
            // copy below then trims it to the bytes actually read.
            while (offset < Integer.MAX_VALUE) {
                int read = Preconditions2.readAvailable(decoded, byteArray, offset, Math.min(Integer.MAX_VALUE, byteArray.length) - offset);
                if (read <= 0) {
                    break;
                }
                offset += read;
                if (byteArray.length == offset) {
                    byteArray = Arrays.copyOf(byteArray, offset * 2);
                }
            }
            if (offset < 0) {
                throw new EOFException("Not enough bytes available to read 0 bytes: " + (0 - offset) + " more required");
            }
            if (offset != byteArray.length) {
                byteArray = Arrays.copyOf(byteArray, offset);
            }
            return byteArray;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static String F(byte[] data) {
        int[] table = io.ktor.util.d_2.a;
        int length = data.length;
        // digit is only used for the final partial group, where it counts down from the highest
        // six-bit digit.
        int digit = 3;
        char[] chars = new char[androidx.compose.runtime.m_2.g(length, 8, 6, 3)];
        int index = 0;
        int outIndex = 0;
        while (true) {
            // Only whole three-byte groups are handled here; the loop stops once fewer than three
            // bytes remain.
            int next = index + 3;
            if (next > data.length) {
                break;
            }
            byte first = data[index];
            byte second = data[index + 1];
            index += 2;
            // index was advanced by two, so data[index] is the third byte; for "Man" (0x4D 0x61
            // 0x6E) chunk is 0x4D616E, which gives "TWFu".
            int chunk = data[index] & 0xff | ((first & 0xff) << 16 | (second & 0xff) << 8);
            int position = 3;
            while (-1 < position) {
                chars[outIndex] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(chunk >> position * 6 & 0x3f);
                position--;
                outIndex++;
            }
            // Moves index to the start of the next group, one past the third byte.
            index = next;
        }
        int remaining = data.length - index;
        String result;
        if (remaining == 0) {
            result = kotlin.text.n_2.R1(chars, 0, outIndex);
        } else {
            int chunk;
            // The one or two leftover bytes take the high positions of chunk, with zeros below
            // them.
            if (remaining == 1) {
                chunk = (data[index] & 0xff) << 16;
            } else {
                int high = (data[index] & 0xff) << 16;
                chunk = (data[index + 1] & 0xff) << 8 | high;
            }
            // One leftover byte gives (2*8)/6 = 2, so digits 3 and 2 are emitted plus two '='; two
            // leftover bytes give 8/6 = 1, so three digits plus one '=', and "Ma" becomes "TWE=".
            int padding = (3 - remaining) * 8 / 6;
            if (padding <= 3) {
                int nextOut;
                while (true) {
                    nextOut = outIndex + 1;
                    chars[outIndex] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                            .charAt(chunk >> digit * 6 & 0x3f);
                    if (digit == padding) {
                        break;
                    }
                    digit--;
                    outIndex = nextOut;
                }
                // The break skips the increment for the last character, so it is counted here.
                outIndex = nextOut;
            }
            int padIndex = 0;
            while (padIndex < padding) {
                chars[outIndex] = '=';
                padIndex++;
                outIndex++;
            }
            result = kotlin.text.n_2.R1(chars, 0, outIndex);
        }
        return result;
    }

    public static FilePath G(String path, boolean normalize) {
        ByteString marker = okio.internal.b_2.a;
        // Writes the path text into a buffer and passes it to okio.internal.b_2.d with the
        // normalize flag.
        DataBuffer buffer = new DataBuffer();
        buffer.writeString(path);
        return okio.internal.b_2.d(buffer, normalize);
    }

    public static FilePath H(File file) {
        String separator = FilePath.SEPARATOR;
        String path = file.toString();
        // A File is turned into a path from its toString text and is never normalized.
        return G(path, false);
    }

    public static OptionTable V(ByteString... byteStrings) {
        int length = byteStrings.length;
        int tableIndex = 0;
        // With no options, the trie is a single select node with zero choices and prefix index -1.
        if (length == 0) {
            ByteString[] emptyStrings = new ByteString[0];
            int[] emptyTrie = {0, -1};
            return new OptionTable(emptyStrings, emptyTrie);
        }
        // binarySearch below finds each option only if list is in sorted order.
        ArrayList list = kotlin.collections.n_2.n2(byteStrings);
        p_2.b2(list);
        ArrayList placeholders = new ArrayList<>(byteStrings.length);
        for (ByteString byteString : byteStrings) {
            placeholders.add(Integer.valueOf(-1));
        }
        Integer[] boxed = (Integer[]) placeholders.toArray(new Integer[0]);
        // indexes[i] ends up holding the caller's position of list[i]; if the inputs "b", "a" sort
        // to "a", "b", then indexes becomes [1, 0].
        ArrayList indexes = CollectionFactory.arrayListOf(Arrays.copyOf(boxed, boxed.length));
        int position = 0;
        for (ByteString byteString : byteStrings) {
            indexes.set(CollectionFactory.binarySearch(list, byteString), position);
            position++;
        }
        // Only element 0 is checked, which is where an empty string would sit in a sorted list.
        if (!(((ByteString) list.get(0)).size() > 0)) {
            throw new IllegalArgumentException("the empty byte string is not a supported option".toString());
        }
        // Drop options that can never match because a shorter prefix comes first.
        int next;
        // A later option that starts with an earlier one is dropped when the caller gave it a
        // higher position. For the inputs "ab", "abc", the entry "abc" (position 1 > 0) is removed
        // because "ab" always matches first. With the inputs "abc", "ab" both are kept. Equal
        // length plus a shared prefix means the two options are equal, which is rejected as a
        // duplicate.
        for (int current = 0; current < list.size(); current = next) {
            ByteString prefix = (ByteString) list.get(current);
            int candidateIndex;
            next = candidateIndex = current + 1;
            while (candidateIndex < list.size()) {
                ByteString candidate = (ByteString) list.get(candidateIndex);
                if (!candidate.startsWith(prefix)) {
                    break;
                }
                if (!(candidate.size() != prefix.size())) {
                    throw new IllegalArgumentException(("duplicate option: " + candidate).toString());
                }
                if (((Number) indexes.get(candidateIndex)).intValue() > ((Number) indexes.get(current)).intValue()) {
                    list.remove(candidateIndex);
                    indexes.remove(candidateIndex);
                    continue;
                }
                candidateIndex++;
            }
        }
        DataBuffer trieBuffer = new DataBuffer();
        v(0L, trieBuffer, 0, list, 0, list.size(), indexes);
        // The buffer holds only 4-byte ints, so size / 4 is the number of trie entries, and they
        // are read back in the order written.
        int[] trie = new int[(int) (trieBuffer.size / 4)];
        while (!trieBuffer.isExhausted()) {
            trie[tableIndex] = trieBuffer.readInt();
            tableIndex++;
        }
        // The table keeps every original option in the caller's order, including options that the
        // trie cannot reach.
        Object[] copy = Arrays.copyOf(byteStrings, byteStrings.length);
        ByteString[] strings = (ByteString[]) copy;
        return new OptionTable(strings, trie);
    }

    // Writes the trie node for byteStrings[fromIndex, toIndex) at the given prefix depth.
    public static void v(long nodeOffset, DataBuffer node, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
        // Requires a non-empty range in which every string has at least byteStringOffset bytes.
        if (!(fromIndex < toIndex)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (int position = fromIndex; position < toIndex; position++) {
            if (!(((ByteString) byteStrings.get(position)).size() >= byteStringOffset)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        ByteString from = (ByteString) byteStrings.get(fromIndex);
        ByteString to = (ByteString) byteStrings.get(toIndex - 1);
        int prefixIndex;
        // A string that ends exactly at this offset matches at this node: its caller position
        // becomes the node's prefix index and it is left out of the children.
        if (byteStringOffset == from.size()) {
            prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
            fromIndex++;
            from = (ByteString) byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        // Differing first and last bytes at this offset call for a select node; equal bytes call
        // for a scan node over the shared prefix.
        if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
            // Select node: one branch per distinct byte at this offset.
            int selectChoiceCount = 1;
            for (int position = fromIndex + 1; position < toIndex; position++) {
                if (((ByteString) byteStrings.get(position - 1)).getByte(byteStringOffset) != ((ByteString) byteStrings.get(position)).getByte(byteStringOffset)) {
                    selectChoiceCount++;
                }
            }
            long size = node.size;
            long intSize = 4;
            // Children start after this node's ints: two header ints, one byte per choice and one
            // result per choice; at nodeOffset 0 in an empty buffer, three choices put them at 0 +
            // 0 + 2 + 6 = 8.
            long childNodesOffset = selectChoiceCount * 2 + (size / intSize + nodeOffset + 2);
            // A select node's header is a positive choice count; a scan node writes a negated
            // count, which is how the two kinds are told apart.
            node.writeInt(selectChoiceCount);
            node.writeInt(prefixIndex);
            for (int position = fromIndex; position < toIndex; position++) {
                byte rangeByte = ((ByteString) byteStrings.get(position)).getByte(byteStringOffset);
                if (position == fromIndex || rangeByte != ((ByteString) byteStrings.get(position - 1)).getByte(byteStringOffset)) {
                    node.writeInt(rangeByte & 0xff);
                }
            }
            DataBuffer childNodes = new DataBuffer();
            int rangeEnd;
            for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                byte rangeByte = ((ByteString) byteStrings.get(fromIndex)).getByte(byteStringOffset);
                int scan;
                int rangeStart = scan = fromIndex + 1;
                while (true) {
                    if (scan >= toIndex) {
                        rangeEnd = toIndex;
                        break;
                    }
                    if (rangeByte != ((ByteString) byteStrings.get(scan)).getByte(byteStringOffset)) {
                        rangeEnd = scan;
                        break;
                    }
                    scan++;
                }
                // A choice holding a single string that ends right after this byte stores that
                // string's caller position directly. Any other choice stores a negated offset into
                // the children, and the sign separates the two cases.
                if (rangeStart == rangeEnd && byteStringOffset + 1 == ((ByteString) byteStrings.get(fromIndex)).size()) {
                    node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                } else {
                    node.writeInt((int) (childNodes.size / intSize + childNodesOffset) * -1);
                    v(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
                }
            }
            node.writeAll(childNodes);
        } else {
            // Scan node: the shared prefix of all strings in range.
            int min = Math.min(from.size(), to.size());
            int scanByteCount = 0;
            for (int position = byteStringOffset; position < min && from.getByte(position) == to.getByte(position); position++) {
                scanByteCount++;
            }
            long size = node.size;
            long intSize = 4;
            // For "abc" and "abd" at offset 0, scanByteCount is 2 ("ab"); the child starts at 0 +
            // 0 + 2 + 2 + 1 = 5 and is a select node between 'c' and 'd'.
            long childNodesOffset = size / intSize + nodeOffset + 2 + scanByteCount + 1L;
            node.writeInt(-scanByteCount);
            node.writeInt(prefixIndex);
            int end = byteStringOffset + scanByteCount;
            for (; byteStringOffset < end; byteStringOffset++) {
                node.writeInt(from.getByte(byteStringOffset) & 0xff);
            }
            // With a single string left, the string must end right after the scanned bytes, so its
            // caller position is written in place of a child pointer.
            if (fromIndex + 1 == toIndex) {
                if (!(end == ((ByteString) byteStrings.get(fromIndex)).size())) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.writeInt(((Number) indexes.get(fromIndex)).intValue());
            } else {
                DataBuffer childNodes = new DataBuffer();
                node.writeInt((int) (childNodes.size / intSize + childNodesOffset) * -1);
                v(childNodesOffset, childNodes, end, byteStrings, fromIndex, toIndex, indexes);
                node.writeAll(childNodes);
            }
        }
    }

    /**
     * FILL takes the larger ratio, so the source covers the destination; FIT takes the smaller, so
     * it fits inside. For a 100x50 source and a 200x200 destination, FILL gives 4.0 and FIT gives
     * 2.0. A zero source side gives an infinite or NaN ratio.
     */
    public static final double w(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
        double widthScale = (double) dstWidth / srcWidth;
        double heightScale = (double) dstHeight / srcHeight;
        double multiplier;
        switch (scale) {
            case FILL:
                multiplier = Math.max(widthScale, heightScale);
                break;
            case FIT:
                multiplier = Math.min(widthScale, heightScale);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return multiplier;
    }

    public LocaleListValue getCurrent() {
        Locale locale = Locale.getDefault();
        LocaleWrapper platformLocale = new LocaleWrapper(locale);
        // The list always has exactly one entry, built from the JVM default locale.
        List list = CollectionFactory.listOf(new LocaleItem(platformLocale));
        return new LocaleListValue(list);
    }

    @Override
    public void b(String msg) {
    }

    @Override
    public void c(String msg, Throwable throwable) {
    }

    @Override
    public Object convert(Result result) {
        // Casts the result, so any other Result type throws ClassCastException.
        return ((CapabilityApi.GetCapabilityResult) result).getCapability();
    }

    @Override
    public void d(String msg) {
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public Logger getLogger(String name) {
        // Every name gets the same no-op logger.
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public void g(String msg, Throwable throwable) {
    }

    @Override
    public void l(String msg) {
    }

    @Override
    public void m(String message, Exception exception) {
    }

    @Override
    public void n() {
    }
    @Override
    public boolean q() {
        return true;
    }

    @Override
    public String s() {
        return "unknown";
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void t(String msg) {
    }

    @Override
    public LocaleWrapper parseLanguageTag(String languageTag) {
        // Locale.forLanguageTag ignores the first ill-formed subtag and everything after it
        // instead of throwing.
        Locale locale = Locale.forLanguageTag(languageTag);
        return new LocaleWrapper(locale);
    }

    @Override
    public Object zza(Object value) {
        String text = ((TextItem) value).text;
        // A null text is mapped to "", so this method never returns null.
        return text == null ? "" : text;
    }

}
