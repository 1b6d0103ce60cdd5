/*
 * Wraps one payload object, chosen by constructor and tagged with an integer kind, and forwards
 * many unrelated callbacks and helpers to it. Most instance methods cast payload to the one type
 * they need, so each method works only on an instance built with a matching payload. The main
 * groups are these: a byte writer with big-endian ints, padding and key encodings; a StringBuilder
 * of name=value fields shown by toString; a keyset builder that adds keys with unique random ids
 * and sets the primary; an SP800 random generator; level-mapped logging; and font selection by
 * weight and italic score, with typefaces built through temporary files.
 */
package app.holder;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.app.b0_2;
import androidx.appcompat.app.d0_2;
import androidx.appcompat.app.e1_2;
import androidx.appcompat.view.menu.o_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.bridge.TypedHolder;

import callback.ResultCallback;

import checks.Preconditions2;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.internal.d1_2;
import com.google.android.gms.wearable.internal.zzhv;
import com.google.android.play.core.splitcompat.zzl;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneNumberDesc;
import com.ibm.icu.impl.a3_2;
import com.ibm.icu.impl.d5_2;
import com.ibm.icu.impl.v0_2;
import com.ibm.icu.impl.w4_2;
import com.ibm.icu.text.v2_2;
import com.ibm.icu.text.x2_2;
import com.launchdarkly.eventsource.ReadyState;
import com.launchdarkly.logging.LDLogLevel;

import crypto.KeyRegistry;

import digest.DigestSpec;

import drbg.DrbgFactory;

import encoding.Encodable;

import eventlog.EventLogger;

import fontprovider.FontInfo;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import keys.KeyMaterial;
import keys.KeyTemplate;
import keys.Keyset;
import keys.KeysetBuilder;
import keys.KeysetKey;

import kotlin.text.r_2;

import loader.LoadCallback;

import logging.Logger;

import org.bouncycastle.crypto.prng.SP800SecureRandom;

import platform.ComposeViewApi30;

import scan.ScanCallback;
import scan.ScanController;
import scan.ScanResult;

import shared.ObjectTriple;
import shared.TaggedRunnable;

import tasks.PendingUpdate;

import typeface.FontStyleReader;
import typeface.TypefaceLoader;

import util.MathUtils;

/**
 * The interfaces have nothing in common, and which of their methods can be called depends on what
 * payload holds.
 */
public class TaggedHolder implements androidx.appcompat.app.c_2, androidx.appcompat.view.menu.m_2, androidx.emoji2.text.k_2,
        ResultCallback, zaj, OnSuccessListener, RemoteCall, LoadCallback, com.ibm.icu.impl.f_2, v2_2, ScanCallback, EventLogger, Continuation {
    /**
     * Only toString reads this tag, and only kind 11 changes its output. No other method checks it
     * before casting payload.
     */
    public int kind;
    /**
     * Assigned exactly once in every constructor. A method called on the wrong payload type fails
     * with ClassCastException, and kind 20 holds null.
     */
    public final Object payload;

    public TaggedHolder() {
        // Kind 22 makes the no-argument constructor hold an a3_2 instance.
        this(22);
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kinds 7, 11, 19, 20, 22 and 27 get their own payloads, and any other value falls to the
        // default canvas. For example, new TaggedHolder(11) starts an empty StringBuilder for
        // appendField, and kind 7 gives the map that createProviderTypeface fills.
        switch (kind) {
            case 7 -> payload = new ConcurrentHashMap<>();
            case 11 -> payload = new StringBuilder();
            case 22 -> payload = new a3_2();
            case 19 -> payload = new d0_2(100, 18);
            case 20 -> payload = null;
            case 27 -> payload = new ByteArrayOutputStream();
            default -> {
                androidx.compose.ui.graphics.b_2 canvas = new androidx.compose.ui.graphics.b_2();
                payload = canvas;
            }
        }
    }

    public TaggedHolder(AndroidComposeView view) {
        this.kind = 6;
        // At API 30 and above the ComposeViewApi30 wrapper is used; below that, b0_2 wraps the
        // same view.
        if (Build.VERSION.SDK_INT >= 30) {
            payload = new ComposeViewApi30(view);
        } else {
            payload = new b0_2(view);
        }
    }

    public TaggedHolder(Context context) {
        this.kind = 9;
        // Stores the application context, not the context passed in.
        payload = context.getApplicationContext();
    }

    /**
     * Generic wrapper for the kinds without a dedicated constructor. The caller must pair payload
     * with the methods it later calls.
     */
    public TaggedHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaggedHolder(OnTokenCanceledListener payload) {
        this.kind = 13;
        this.payload = payload;
    }

    public TaggedHolder(SecureRandom randomSource, byte[] seed) {
        this.kind = 28;

        byte[] pr = new byte[32];

        // Draws 32 bytes from randomSource before building the generator, so this construction
        // consumes output from that source.
        randomSource.nextBytes(pr);

        androidx.appcompat.app.d1_2 entropyProvider = new androidx.appcompat.app.d1_2(randomSource);
        byte[] personalization = v0_2.j(seed);
        DigestSpec digestSpec = new DigestSpec(1);

        // generateRandomBytes reads from this generator. The personalization bytes come from seed,
        // and the 32 drawn bytes go to DrbgFactory.
        payload = new SP800SecureRandom(randomSource, new androidx.compose.foundation.lazy.f_2(entropyProvider, 256), new DrbgFactory(digestSpec, pr, personalization, 256, 10), false);
    }

    // Positive, non-zero random id (top bit cleared).
    public static int randomNonZeroInt() {
        // A new SecureRandom is created on every call, so no state is shared between calls.
        SecureRandom secureRandomIDGen = new SecureRandom();

        for (int r = 0; r == 0; ) {
            byte[] rBytes = new byte[4];
            secureRandomIDGen.nextBytes(rBytes);
            // Masking the first byte with 0x7F clears the sign bit, so r lies in 0..2^31-1 and the
            // loop rejects 0. For example, bytes FF 00 00 01 give 0x7F000001 = 2130706433.
            r = (rBytes[0] & 0x7F) << 24 |
                    (rBytes[1] & 0xFF) << 16 |
                    (rBytes[2] & 0xFF) << 8 | (rBytes[3] & 0xFF);
            if (r != 0) {
                return r;
            }
        }

        return 0;
    }

    /**
     * Kind 27 holds a ByteArrayOutputStream, which writeBytes, writeInt, writeKey, padBuffer and
     * toByteArray2 all cast to.
     */
    public static TaggedHolder newByteWriter() {
        return new TaggedHolder(27);
    }

    @Override
    public final void onScanResult(ScanResult result) {
        // The preview pauses and the beep plays first, then the result is posted to the
        // controller's handler so it is handled on that handler's thread afterwards.
        ScanController controller = (ScanController) payload;
        controller.scannerView.previewView.pause();
        controller.beepManager.playBeepSoundAndVibrate();
        controller.handler.post(new TaggedRunnable(4, this, result));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((zzhv) obj).zzz(new d1_2((TaskCompletionSource) obj2), (CapabilityClient.OnCapabilityChangedListener) this.payload);
    }

    /**
     * createKeyEntry and this method share the instance lock, so choosing the id and inserting the
     * key happen under one hold, and no other synchronized call can add the same id in between.
     */
    public final synchronized void addKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeysetKey key = createKeyEntry(keyTemplate);

        com.google.crypto.tink.shaded.protobuf.b0_2 builder = (KeysetBuilder) payload;
        // Every builder mutation in this file calls c() first and then modifies b.
        builder.c();
        Keyset.addKey((Keyset) builder.b, key);
    }

    public final void appendField(Object value, String fieldName) {
        // A null value throws here. fieldName is not checked and is concatenated as-is.
        Preconditions2.checkNotNullParameter(value, "value");

        ((StringBuilder) payload).
                append(fieldName + "=" + value).
                append(r_2.a);
    }

    @Override
    public final void log(LDLogLevel level, String message) {
        // Each level is logged only when the logger has it enabled, and a null message becomes an
        // empty string. Levels other than these four are ignored.
        switch (level) {
            case DEBUG -> {
                if (((Logger) payload).isDebugEnabled())
                    ((Logger) payload).debug(message == null ? "" : message.toString());
            }
            case INFO -> {
                if (((Logger) payload).isInfoEnabled())
                    ((Logger) payload).info(message == null ? "" : message.toString());
            }
            case WARN -> {
                if (((Logger) payload).isWarnEnabled())
                    ((Logger) payload).warn(message == null ? "" : message.toString());
            }
            case ERROR -> {
                if (((Logger) payload).isErrorEnabled())
                    ((Logger) payload).error(message == null ? "" : message.toString());
            }
        }
    }

    @Override
    public final void logWithArgument(LDLogLevel level, String format, Object argument) {
        // This maps by ordinal position, 0 to 3 as debug, info, warn, error, so it depends on the
        // enum's declaration order. Unlike log, it does no enabled check.
        switch (level.ordinal()) {
            case 0 -> ((Logger) payload).debug(format, argument);
            case 1 -> ((Logger) payload).info(format, argument);
            case 2 -> ((Logger) payload).warn(format, argument);
            case 3 -> ((Logger) payload).error(format, argument);
        }
    }

    // Accepts code points whose Unicode age is assigned and not newer than the held version.
    @Override
    public final boolean contains(int codePoint) {
        // 1114111 is 0x10FFFF, the highest Unicode code point.
        if (codePoint < 0 || codePoint > 1114111) {
            throw new IllegalArgumentException("Codepoint out of bounds");
        }
        w4_2 properties = w4_2.j;
        boolean contained = false;
        int age = properties.b(codePoint, 0) >> 24;
        // The top byte of the property word holds the age as two nibbles. For example, an age byte
        // of 0x52 builds the version 5.2.0.0.
        com.ibm.icu.util.l1_2 version = com.ibm.icu.util.l1_2.a(age >> 4 & 0xf, age & 0xf, 0, 0);
        com.ibm.icu.util.l1_2 noVersion = x2_2.y;
        char[] chars = d5_2.a;
        // Versions equal to x2_2.y are never contained, and this test compares by reference.
        if (version != noVersion) {
            com.ibm.icu.util.l1_2 limit = (com.ibm.icu.util.l1_2) payload;
            int versionBits = version.a;
            int limitBits = limit.a;
            // Halving both values with >>> before subtracting compares the fields as unsigned ints
            // without overflow, and equal halves fall back to the low bit. For example, 0x05020000
            // against a limit of 0x06000000 gives a negative difference, so the code point is
            // contained.
            int difference = (versionBits >>> 1) - (limitBits >>> 1);
            if ((difference == 0 ? (versionBits & 1) - (limitBits & 1) : difference) <= 0) {
                contained = true;
            }
        }
        return contained;
    }

    @Override
    public final boolean d(o_2 menu, MenuItem menuItem) {
        // Always returns false; e and f below do nothing.
        return false;
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f(List list) {
    }

    public final synchronized int generateUniqueKeyId() {
        int id = randomNonZeroInt();

        // Redraws while the id is already used by a key in the builder's current keyset. The
        // instance lock keeps that keyset from changing in between.
        while (hasKeyId(id)) {
            id = randomNonZeroInt();
        }

        return id;
    }

    // Appends zero bytes until the buffer reaches the given length.
    public final void padBuffer(int length) {
        // This never truncates. For example, a buffer of size 5 padded to 8 gains three zero
        // bytes, and one of size 9 is left unchanged.
        while (((ByteArrayOutputStream) payload).size() < length) (
                (ByteArrayOutputStream) payload
        ).write(0);
    }

    /**
     * Builds the key entry but does not insert it; addKey does that. Every new entry is ENABLED,
     * so setPrimaryKey will accept its id.
     */
    public final synchronized KeysetKey createKeyEntry(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyMaterial keyMaterial = KeyRegistry.newKeyMaterial(keyTemplate);

        int keyId = generateUniqueKeyId();

        OutputPrefixType outputPrefixType = keyTemplate.outputPrefixType();
        // A template with UNKNOWN_PREFIX produces a key with the TINK prefix; any other prefix is
        // kept.
        if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            outputPrefixType = OutputPrefixType.TINK;
        }

        com.google.crypto.tink.shaded.protobuf.b0_2 keyBuilder = KeysetKey.newBuilder();
        keyBuilder.c();
        KeysetKey.setKeyMaterial((KeysetKey) keyBuilder.b, keyMaterial);
        keyBuilder.c();
        KeysetKey.setKeyId((KeysetKey) keyBuilder.b, keyId);
        keyBuilder.c();
        KeysetKey.setStatus((KeysetKey) keyBuilder.b, KeyStatusType.ENABLED);
        keyBuilder.c();
        KeysetKey.setOutputPrefixType((KeysetKey) keyBuilder.b, outputPrefixType);

        return (KeysetKey) keyBuilder.a();
    }

    @Override
    public final void g(int resultCode, Object data) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable error = (Throwable) data;
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(resultCode);
    }

    public Typeface createProviderTypeface(Context context, FontFamilyEntry familyEntries, Resources resources, int style) {
        // Picks the entry closest to the requested style through selectBest. A null result means
        // no entry was chosen, and no typeface is built.
        FontFileEntry bestEntry = (FontFileEntry) selectBest(familyEntries.entries, style, new b0_2(this, 7));

        if (bestEntry == null) {
            return null;
        }

        int entryResourceId = bestEntry.resourceId;
        String entryFileName = bestEntry.fileName;
        Typeface typeface = TypefaceLoader.impl.createTypefaceFromResources(context, resources, entryResourceId, entryFileName, style);
        if (typeface != null) {
            // The cache key is built with 0 in its fourth argument and the requested style.
            String key = TypefaceLoader.cacheKey(resources, entryResourceId, entryFileName, 0, style);
            TypefaceLoader.typefaceCache.put(key, typeface);
        }

        long typefaceNativeId;
        if (typeface != null) {
            try {
                // Reads the private native_instance field by reflection. If that field is missing
                // or cannot be read, the id stays 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                typefaceNativeId = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException unused) {
                typefaceNativeId = 0L;
            }
        } else {
            typefaceNativeId = 0L;
        }

        // Only non-zero native ids are stored, so the map, which must be the kind-7 payload, never
        // holds key 0.
        if (typefaceNativeId != 0) {
            ((ConcurrentHashMap) payload).put(typefaceNativeId, familyEntries);
        }

        return typeface;
    }

    public Typeface createTypefaceFromFiles(Context context, FontInfo[] fontFiles, int style) {
        // An empty array returns null before any stream is opened.
        if (fontFiles.length < 1) {
            return null;
        }
        FontInfo file = selectFontFile(style, fontFiles);

        ContentResolver contentResolver = context.getContentResolver();

        InputStream inputStream = null;

        try {
            inputStream = contentResolver.openInputStream(file.uri);
            return createTypefaceFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed whether the typeface was built, failed, or the open threw
            // IOException.
            MathUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public final Object then(Task task) {
        // The pending value is applied when the task succeeded, or on failure if applyOnFailure is
        // set. The same task is returned, so later continuations see its original outcome.
        if (task.isSuccessful() || ((PendingUpdate) this.payload).applyOnFailure) {
            PendingUpdate pendingUpdate = (PendingUpdate) this.payload;
            pendingUpdate.target.value = pendingUpdate.newValue;
        }
        return task;
    }

    @Override
    public final String toString() {
        // Only kind 11 returns the accumulated text, and it is not null-checked by anything else.
        // A StringBuilder stored under any other kind still prints as Object.toString.
        switch (this.kind) {
            case 11: {
                String obj = ((StringBuilder) this.payload).toString();
                Preconditions2.checkNotNullExpression(obj, "sb.toString()");
                return obj;
            }
            default:
                return super.toString();
        }
    }

    public final void writeBytes(byte[] data) {
        try {
            ((ByteArrayOutputStream) payload).write(data);
        } catch (Exception e) {
            // The wrapper keeps the original message and cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    // Big-endian 32-bit write.
    public final void writeInt(int v) {
        (
                (ByteArrayOutputStream) payload
        ).write((byte) (v >>> 24));

        (
                (ByteArrayOutputStream) payload
        ).write((byte) (v >>> 16));

        (
                (ByteArrayOutputStream) payload
        ).write((byte) (v >>> 8));

        (
                (ByteArrayOutputStream) payload
        ).write((byte) v);
    }

    /**
     * Appends key.getEncoded() as-is, with no length prefix, so a reader must know the encoded
     * length.
     */
    public final void writeKey(Encodable key) {
        try {
            ((ByteArrayOutputStream) payload).write(key.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final byte[] toByteArray2() {
        // Returns a new copy of everything written so far, so later writes do not change it.
        return ((ByteArrayOutputStream) payload).toByteArray();
    }

    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        // Works on a temporary file, and a null file returns null. The finally block deletes the
        // file on every path after it was created, including after the Typeface is built.
        File file = MathUtils.createTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!MathUtils.copyToFile(file, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException unused) {
            // RuntimeExceptions thrown while building the font become a null return.
            return null;
        } finally {
            file.delete();
        }
    }

    public Typeface createTypefaceFromResources(Context context, Resources resources, int resId, String filename, int style) {
        // Same temp-file flow as createTypefaceFromStream, but the bytes come from the resource
        // resId.
        File file = MathUtils.createTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!MathUtils.copyResourceToFile(file, resources, resId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }


    public final androidx.compose.ui.graphics.b_2 getCanvas() {
        // Valid only for kinds that fell to the default branch of the int constructor.
        return (androidx.compose.ui.graphics.b_2) payload;
    }

    @Override
    public final double r() {
        return ((com.ibm.icu.impl.i_2) payload).b();
    }

    public final boolean matchesNationalNumber(CharSequence numberToMatch, Phonemetadata$PhoneNumberDesc numberDesc) {
        String nationalNumberPattern = numberDesc.getNationalNumberPattern();
        // An empty pattern returns false without asking payload for a pattern.
        if (nationalNumberPattern.length() == 0) {
            return false;
        }

        Matcher m = ((d0_2) payload).y(nationalNumberPattern).matcher(numberToMatch);

        // Together the two checks are true only when the pattern covers the whole sequence.
        return m.lookingAt() && m.matches();
    }

    public FontInfo selectFontFile(int style, FontInfo[] fonts) {
        // Uses the same scoring as createProviderTypeface, with a TypedHolder reading each
        // FontInfo.
        return (FontInfo) selectBest(fonts, style, new TypedHolder(this, 7));
    }

    @Override
    public final void h(org.bouncycastle.tls.q_2 loaderCallback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);

        // Zero core threads, at most one worker, and a 15-second keep-alive. With
        // allowCoreThreadTimeOut on, the thread ends once idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task gets this holder, the callback and the executor itself.
        threadPoolExecutor.execute(new androidx.emoji2.text.n_2(this, 0, loaderCallback, threadPoolExecutor));
    }

    @Override
    public final void logStateChange(LDLogLevel level, ReadyState oldState, ReadyState newState) {
        // Same ordinal-to-level mapping as logWithArgument, with both states filled into the
        // placeholders.
        switch (level.ordinal()) {
            case 0 -> ((Logger) payload).debug("readyState change: {} -> {}", oldState, newState);
            case 1 -> ((Logger) payload).info("readyState change: {} -> {}", oldState, newState);
            case 2 -> ((Logger) payload).warn("readyState change: {} -> {}", oldState, newState);
            case 3 -> ((Logger) payload).error("readyState change: {} -> {}", oldState, newState);
        }
    }

    @Override
    public final boolean isConnected() {
        return ((zabe) payload).isConnected();
    }

    @Override
    public final void j(zzl splitInfo, File file, boolean success) {
        ObjectTriple payload = (ObjectTriple) this.payload;

        ((Set) payload.second).add(file);
        // The flag is only ever cleared here, so after one failed call it stays false for every
        // later call.
        if (!success) ((AtomicBoolean) payload.third).set(false);
    }

    @Override
    public final void k(o_2 menu) {
        e1_2 actionBar = (e1_2) this.payload;
        // If the overflow menu is hidden, the panel is prepared and opened only when
        // onPreparePanel agrees; otherwise the panel is closed.
        if (!actionBar.a.a.isOverflowMenuShowing()) {
            if (actionBar.b.onPreparePanel(0, null, menu)) {
                actionBar.b.onMenuOpened(108, menu);
            }
        } else {
            actionBar.b.onPanelClosed(108, menu);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        Void result = (Void) o;

        ((OnTokenCanceledListener) payload).onCanceled();
    }

    // Picks the entry closest to the requested weight (700 if bold, else 400); a mismatched italic flag costs one point.
    public static Object selectBest(Object[] array, int style, FontStyleReader styleReader) {
        // Bit 0 of style selects bold and bit 1 selects italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : array) {
            // Doubling the weight gap keeps the italic penalty below any one-unit weight
            // difference. For example, with style 3 (target 700, italic), a weight-600 upright
            // entry scores 201 and a weight-700 italic one scores 0.
            int score = (Math.abs(styleReader.f(candidate) - targetWeight) * 2) + (styleReader.j(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earlier candidate on ties, and an empty array
            // returns null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public final synchronized b0_2 getKeysetHandle() {
        try {
            Keyset keyset;
            KeysetBuilder builder = (KeysetBuilder) payload;

            keyset = (Keyset) builder.a();
            // A keyset without keys is rejected.
            if (keyset.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
            return new b0_2(keyset, 18);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves the method unchanged; the throw keyword
            // only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public final byte[] generateRandomBytes(int numberOfBytes) {
        // A negative count throws NegativeArraySizeException, and 0 returns an empty array.
        byte[] bytes = new byte[numberOfBytes];
        ((SP800SecureRandom) payload).nextBytes(bytes);
        return bytes;
    }

    public final synchronized boolean hasKeyId(int keyId) {
        // Linear scan over the current keys, comparing ids only.
        List<KeysetKey> keys = ((Keyset) ((KeysetBuilder) payload).b).getKeyList();
        for (KeysetKey keyEntry : Collections.unmodifiableList(keys)) {
            if (keyEntry.getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    public final synchronized void setPrimaryKey(int keyId) throws GeneralSecurityException {
        int i = 0;
        // Uses the first key with a matching id. A match that is not ENABLED throws, and no match
        // throws key not found after the loop.
        for (i = 0; i < ((Keyset) ((KeysetBuilder) payload).b).getKeyCount(); i++) {
            KeysetKey key = ((Keyset) ((KeysetBuilder) payload).b).getKey(i);
            if (key.getKeyId() == keyId) {

                if (!key.getStatus().equals(KeyStatusType.ENABLED)) {
                    throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + keyId);
                }
                com.google.crypto.tink.shaded.protobuf.b0_2 p = (KeysetBuilder) payload;
                p.c();
                Keyset.setPrimaryKeyId((Keyset) p.b, keyId);
                return;
            }
        }

        throw new GeneralSecurityException("key not found: " + keyId);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
