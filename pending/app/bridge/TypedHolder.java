/*
 * One holder class wraps a single target object and, depending on which method is called, acts as
 * a Parcel writer, a Matroska element forwarder, a TLS client credential selector, a Bugsnag
 * configuration wrapper, a region list transformer, a latch released by task callbacks, and more.
 * The type code records which role an instance was built for, but only toString reads it; every
 * other method casts target to the type it expects, so calling a method that does not match the
 * instance's target fails with ClassCastException. Constructors either take the target directly or
 * build it from the type code.
 */
package app.bridge;

import android.graphics.PointF;
import android.graphics.RectF;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.media.MediaBrowserService;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.appcompat.app.b0_2;
import androidx.appcompat.widget.g2_2;
import androidx.appcompat.widget.t4_2;
import androidx.fragment.app.g_2;

import cameralog.CameraLog;
import cameralog.EngineOptions;

import checks.Preconditions2;

import coil.request.n_2;

import com.bugsnag.android.e1_2;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.internal.d1_2;
import com.google.android.gms.wearable.internal.zzhv;
import com.ibm.icu.impl.s_2;
import com.ibm.icu.impl.v0_2;
import com.calreren.sdk.network.EventSourceLogger;
import com.otaliastudios.cameraview.CameraView;

import credentials.SelectedCredentials;

import deferred.DeferredAction;

import engine.EngineCallbacks;

import entries.CountedEntry;

import futures.FutureSupport;

import helpers.MathUtils;

import java.io.EOFException;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.x500.X500Principal;

import keyselect.KeySelector;

import measure.EntryReader;

import org.bouncycastle.jsse.provider.j2_2;
import org.bouncycastle.jsse.provider.l1_2;
import org.bouncycastle.jsse.provider.m_2;
import org.bouncycastle.jsse.provider.y_2;
import org.bouncycastle.tls.TlsFatalAlert;
import org.bouncycastle.tls.a0_2;
import org.bouncycastle.tls.b1_2;
import org.bouncycastle.tls.i0_2;
import org.bouncycastle.tls.k0_2;
import org.bouncycastle.tls.v_2;

import pending.PendingFuture;

import region.RegionItem;
import region.RegionTransformer;

import requests.RequestSource;

import textview.TextViewHelper;

import tuples.Tuple;

import unit.PackedUnit;
import unit.UnitType;

import vectors.ObjectVector;

public final class TypedHolder implements g2_2, EntryReader, EbmlProcessor, OnDelegateCreatedListener, com.google.android.gms.tasks.a_2, RemoteCall, SuccessContinuation {
    /**
     * Volatile makes a write visible to other threads without locking; no method in this class
     * reads or writes it.
     */
    public static volatile TypedHolder instance;
    /**
     * Role code chosen at construction; toString treats the target as a StringBuffer only when
     * this is 23.
     */
    public int type;
    /**
     * Cast by each method to its own expected type; setValue can replace it, so its runtime type
     * may change after construction.
     */
    public Object target;

    public TypedHolder(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Requires a Parcel target, as built by the type 6 constructor; writeEncodedLong uses it for
     * the unit code byte.
     */
    public final void writeByte2(byte b) {
        ((Parcel) this.target).writeByte(b);
    }

    /**
     * The completion source is wrapped in a d1_2 and passed to the client's zzy call together with
     * the target, which must be the message-received listener.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((zzhv) obj).zzy(new d1_2((TaskCompletionSource) obj2), (MessageClient.OnMessageReceivedListener) this.target);
    }

    public final void writeFloat2(float f) {
        ((Parcel) this.target).writeFloat(f);
    }

    /**
     * This and the other Matroska callbacks forward unchanged to the wrapped extractor, letting
     * the holder stand in for it as an EBML processor; the target must be a MatroskaExtractor, as
     * set by the type 14 constructor.
     */
    @Override
    public final void binaryElement(int i, int i2, ExtractorInput extractorInput) throws ParserException, EOFException {
        ((MatroskaExtractor) this.target).binaryElement(i, i2, extractorInput);
    }

    /**
     * Writes one code byte for the unit type packed in the value, then its float value whenever
     * that unit type is not zero. For example, a type matching the 8589934592L constant writes
     * byte 2 followed by the float, while a zero type writes byte 0 alone. Any type other than the
     * three listed is written with code 0.
     */
    public final void writeEncodedLong(long packed) {
        int typeCode;
        long unitType = PackedUnit.typeOf(packed);

        if (UnitType.same(unitType, 0L)) {
            typeCode = 0;
        } else if (UnitType.same(unitType, 4294967296L)) {
            typeCode = 1;
        } else {
            if (UnitType.same(unitType, 8589934592L)) {
                typeCode = 2;
            } else {
                typeCode = 0;
            }
        }
        writeByte2((byte) typeCode);
        if (!UnitType.same(PackedUnit.typeOf(packed), 0L)) {
            writeFloat2(PackedUnit.valueOf(packed));
        }
    }


    /**
     * Sorts the target list in place by natural order, so its items must be Comparable and the
     * caller's list is reordered, then builds one transformed object per item.
     */
    public final List takeTransformedItems(int limit, RegionTransformer transformer) {
        ArrayList arrayList = new ArrayList();
        Collections.sort((List) this.target);
        for (RegionItem item : (List<RegionItem>) this.target) {
            arrayList.add(transformer.create(item.bounds, item.value));
        }
        // The result is a view over the new list: limit 3 with 5 items gives the first 3 after
        // sorting, limit 0 gives an empty list, and a negative limit makes subList throw
        // IndexOutOfBoundsException.
        return arrayList.subList(0, Math.min(limit, arrayList.size()));
    }

    public final Object getTarget() {
        return this.target;
    }

    @Override
    public final void endMasterElement(int i) throws ParserException {
        ((MatroskaExtractor) this.target).endMasterElement(i);
    }

    /**
     * This and isFlagSet read the CountedEntry passed in, not the target.
     */
    @Override
    public final int getCount(Object obj) {
        return ((CountedEntry) obj).count;
    }

    @Override
    public final void floatElement(int i, double d) throws ParserException {
        ((MatroskaExtractor) this.target).floatElement(i, d);
    }

    /**
     * Chooses client credentials for a TLS certificate request on the Bouncy Castle JSSE
     * connection held in target. It first records the peer's signature algorithms, and the
     * certificate algorithms if sent separately, in the connection state. TLS 1.3 and 1.2 then
     * build a map from key type to signature scheme and ask the key manager to choose among those
     * key types, while older versions map certificate type codes straight to key algorithm names.
     * Null is returned whenever nothing usable is offered or chosen.
     */
    public final SelectedCredentials selectClientCredentials(g_2 request) throws IOException {
        l1_2 connection = (l1_2) this.target;
        com.ibm.icu.text.g2_2 algorithmSource = connection.r.s();
        a0_2 securityParameters = ((org.bouncycastle.tls.b_2) connection.m).c();
        v_2 version = securityParameters.M;
        boolean isTls13 = b1_2.R(version);
        Vector peerAlgorithms = securityParameters.G;
        Vector peerCertAlgorithms = securityParameters.H;
        connection.t.d = algorithmSource.a(peerAlgorithms);
        t4_2 state = connection.t;
        // When the peer sent the same list for both, the cert list reuses the converted list
        // instead of converting twice, and the logging below relies on that identity to skip a
        // duplicate message.
        state.e = peerAlgorithms == peerCertAlgorithms ? (List) state.d : algorithmSource.a(peerCertAlgorithms);
        Logger logger = l1_2.w;
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest(y_2.q("Peer signature_algorithms", (List) connection.t.d));
            t4_2 loggedState = connection.t;
            List certAlgorithms = (List) loggedState.e;
            List algorithms = (List) loggedState.d;
            if (certAlgorithms != algorithms) {
                logger.finest(y_2.q("Peer signature_algorithms_cert", (List) loggedState.e));
            }
        }
        // A key selector equal to m_2.a ends selection early, before the request itself is
        // examined.
        if (m_2.a == ((KeySelector) algorithmSource.c)) {
            return null;
        }
        X500Principal[] issuers = y_2.v((Vector) request.e);
        byte[] requestContext = b1_2.k((byte[]) request.a);
        // A TLS 1.3 request must carry a request context and no certificate types, and an
        // earlier-version request the reverse; any mismatch aborts the handshake with a fatal
        // alert.
        if (isTls13 != (requestContext != null)) {
            throw new TlsFatalAlert((short) 80);
        }
        short[] certificateTypes = (short[]) request.b;
        if (isTls13 != (certificateTypes == null)) {
            throw new TlsFatalAlert((short) 80);
        }
        if (isTls13) {
            t4_2 schemeState = connection.t;
            LinkedHashMap keyTypeMap = new LinkedHashMap();
            // Keeps, per key type, the first scheme in peer preference order that passes its n()
            // check and appears in the state's b list; LinkedHashMap preserves that order in the
            // key type array.
            for (j2_2 scheme : (List<j2_2>) schemeState.d) {
                if (scheme.n() && ((List) schemeState.b).contains(scheme)) {
                    String keyType = scheme.g();
                    if (!keyTypeMap.containsKey(keyType)) {
                        keyTypeMap.put(keyType, scheme);
                    }
                }
            }
            if (keyTypeMap.isEmpty()) {
                logger.fine("Client (1.3) found no usable signature schemes");
                return null;
            }
            String[] keyTypes = (String[]) keyTypeMap.keySet().toArray(b1_2.f);
            Tuple chosen = connection.r.u(keyTypes, issuers);
            if (chosen == null) {
                // I0 is told the offered map together with the chosen key type, or null when
                // nothing was chosen, before the choice is validated.
                connection.I0(keyTypeMap, null);
                logger.fine("Client (1.3) did not select any credentials");
                return null;
            }
            String chosenKeyType = (String) chosen.second;
            connection.I0(keyTypeMap, chosenKeyType);
            j2_2 chosenScheme = (j2_2) keyTypeMap.get(chosenKeyType);
            // A key type outside the offered map cannot be matched to a scheme, so it is treated
            // as fatal.
            if (chosenScheme == null) {
                throw new TlsFatalAlert((short) 80, "Key manager returned invalid key type");
            }
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Client (1.3) selected credentials for signature scheme '" + chosenScheme + "' (keyType '" + chosenKeyType
                        + "'), with private key algorithm '" + y_2.m((PrivateKey) chosen.third) + "'");
            }
            // Unlike the 1.2 path, the request context is passed on to the credentials builder.
            return y_2.e(connection.m, connection.F0(), chosen, chosenScheme.i(), requestContext);
        }
        if (b1_2.P(version)) {
            t4_2 schemeState = connection.t;
            LinkedHashMap keyTypeMap2 = new LinkedHashMap();
            // Here the key type comes from f(), and a scheme also needs its signature type,
            // derived from h(), to be non-negative and listed among the request's certificate
            // types; the first qualifying scheme per key type wins.
            for (j2_2 scheme : (List<j2_2>) schemeState.d) {
                String keyType = scheme.f();
                if (!keyTypeMap2.containsKey(keyType)) {
                    short signatureType = s_2.e0(scheme.h());
                    if (signatureType >= 0 && v0_2.n(signatureType, certificateTypes) && ((List) schemeState.b).contains(scheme)) {
                        keyTypeMap2.put(keyType, scheme);
                    }
                }
            }
            if (keyTypeMap2.isEmpty()) {
                logger.fine("Client (1.2) found no usable signature schemes");
                return null;
            }
            String[] keyTypes2 = (String[]) keyTypeMap2.keySet().toArray(b1_2.f);
            Tuple chosen2 = connection.r.u(keyTypes2, issuers);
            if (chosen2 == null) {
                connection.I0(keyTypeMap2, null);
                logger.fine("Client (1.2) did not select any credentials");
                return null;
            }
            String chosenKeyType2 = (String) chosen2.second;
            connection.I0(keyTypeMap2, chosenKeyType2);
            j2_2 chosenScheme2 = (j2_2) keyTypeMap2.get(chosenKeyType2);
            if (chosenScheme2 == null) {
                throw new TlsFatalAlert((short) 80, "Key manager returned invalid key type");
            }
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Client (1.2) selected credentials for signature scheme '" + chosenScheme2 + "' (keyType '" + chosenKeyType2
                        + "'), with private key algorithm '" + y_2.m((PrivateKey) chosen2.third) + "'");
            }
            return y_2.d(connection.m, connection.F0(), chosen2, chosenScheme2.i());
        }
        // Older protocol versions: map certificate type codes to key algorithm names.
        String[] keyTypes3 = new String[certificateTypes.length];
        // Each code must be 1, 2 or 64; for example {64, 1} gives key types EC then RSA, and any
        // other code throws IllegalArgumentException before the empty check.
        for (int i = 0; i < certificateTypes.length; i++) {
            short certificateType = certificateTypes[i];
            String keyType;
            if (certificateType == 1) {
                keyType = "RSA";
            } else if (certificateType == 2) {
                keyType = "DSA";
            } else if (certificateType == 64) {
                keyType = "EC";
            } else {
                throw new IllegalArgumentException();
            }
            keyTypes3[i] = keyType;
        }
        // An empty certificate type list yields null without consulting the key manager.
        if (certificateTypes.length < 1) {
            return null;
        }
        Tuple chosen3 = connection.r.u(keyTypes3, issuers);
        if (chosen3 == null) {
            return null;
        }
        // No signature scheme is passed for these older versions.
        return y_2.d(connection.m, connection.F0(), chosen3, null);
    }

    @Override
    public final int getElementType(int i) {
        return ((MatroskaExtractor) this.target).getElementType(i);
    }

    /**
     * The target must be the Bugsnag configuration built by the String constructor; its o field
     * supplies the logger used by the config warnings.
     */
    public final e1_2 getLogger() {
        return ((com.bugsnag.android.r_2) this.target).o;
    }

    /**
     * Locks on the set only while wrapping it; the result is a read-only view, not a copy, so
     * later changes show through and iterating it is not guarded by that lock.
     */
    public final Set snapshotSet() {
        Set unmodifiableSet;
        synchronized ((Set) this.target) {
            unmodifiableSet = Collections.unmodifiableSet((Set) this.target);
        }
        return unmodifiableSet;
    }

    @Override
    public final void integerElement(int i, long j) throws ParserException {
        ((MatroskaExtractor) this.target).integerElement(i, j);
    }

    @Override
    public final boolean isLevel1Element(int i) {
        return ((MatroskaExtractor) this.target).isLevel1Element(i);
    }

    @Override
    public final boolean isFlagSet(Object obj) {
        return ((CountedEntry) obj).flag;
    }

    /**
     * Both this and isConnected require the target to be the k0_2 connection.
     */
    public final v_2 getSecurityParameters() {
        return ((org.bouncycastle.tls.b_2) (k0_2) this.target).d();
    }

    public final boolean isConnected() {
        return ((i0_2) ((k0_2) this.target)).f();
    }

    /**
     * The option name is appended to the message, so "projectPackages" gives "Invalid null value
     * supplied to config.projectPackages, ignoring".
     */
    public final void warnNullConfigValue(String str) {
        getLogger().b("Invalid null value supplied to config." + str + ", ignoring");
    }

    /**
     * The request source wraps the EventSourceLogger target in a b0_2 with code 28.
     */
    public final RequestSource createRequestSource(String str) {
        return new b0_2((EventSourceLogger) this.target, 28);
    }

    /**
     * Turns parcelled media items back into MediaItem objects before sending them to the held
     * MediaBrowserService.Result: a List of Parcels becomes a list of items, a single Parcel one
     * item, and anything else, null included, sends null. Each parcel is rewound to position 0 so
     * reading starts at its beginning wherever writing left it, and is recycled afterwards, so
     * callers must not reuse those parcels.
     */
    public final void sendMediaResult(Object obj) {
        MediaBrowser.MediaItem mediaItemCreateFromParcel;
        if (obj instanceof List) {
            List list = (List) obj;
            ArrayList arrayList = null;
            if (list != null) {
                ArrayList arrayList2 = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Parcel parcel = (Parcel) it.next();
                    parcel.setDataPosition(0);
                    Parcelable.Creator creator = MediaBrowser.MediaItem.CREATOR;
                    arrayList2.add((MediaBrowser.MediaItem) creator.createFromParcel(parcel));
                    parcel.recycle();
                }
                arrayList = arrayList2;
            }
            ((MediaBrowserService.Result) this.target).sendResult(arrayList);
            return;
        }
        if (obj instanceof Parcel) {
            Parcel parcel2 = (Parcel) obj;
            parcel2.setDataPosition(0);
            Parcelable.Creator creator2 = MediaBrowser.MediaItem.CREATOR;
            mediaItemCreateFromParcel = (MediaBrowser.MediaItem) creator2.createFromParcel(parcel2);
            parcel2.recycle();
        } else {
            mediaItemCreateFromParcel = null;
        }
        ((MediaBrowserService.Result) this.target).sendResult(mediaItemCreateFromParcel);
    }

    /**
     * onCanceled, onFailure and onSuccess all count down the same latch, created with count 1 by
     * the recognizer constructor, so a waiting thread wakes on any outcome; which outcome occurred
     * is not recorded.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Stores the new delegate, runs every queued deferred action in queue order with a zaa call
     * before each, then clears the queue and sets the saved state to null through zad.
     */
    @Override
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper.zac((DeferredLifecycleHelper) this.target, lifecycleDelegate);
        Iterator it = DeferredLifecycleHelper.zab((DeferredLifecycleHelper) this.target).iterator();
        while (it.hasNext()) {
            DeferredLifecycleHelper.zaa((DeferredLifecycleHelper) this.target);
            ((DeferredAction) it.next()).execute();
        }
        DeferredLifecycleHelper.zab((DeferredLifecycleHelper) this.target).clear();
        DeferredLifecycleHelper.zad((DeferredLifecycleHelper) this.target, null);
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Replaces the target outright, so the holder's previous role is lost and later casts see a
     * Float.
     */
    public final void setValue(Float valueOf) {
        this.target = valueOf;
    }

    /**
     * The failure is installed only if the future still holds no value; with compare-and-set the
     * first completion wins and only that caller runs the completion step.
     */
    public final void setFailure(Exception exc) {
        PendingFuture future = (PendingFuture) this.target;
        androidx.concurrent.futures.a_2 failure = new androidx.concurrent.futures.a_2(exc);
        if (FutureSupport.ATOMIC_HELPER.casValue(future, null, failure)) {
            FutureSupport.complete(future);
        }
    }

    /**
     * Zero and positive values are stored; a negative value leaves the config unchanged and is
     * logged, for example -5 produces a message ending "Supplied value is -5".
     */
    public final void setLaunchDurationMillis(long secsToMilis) {
        if (secsToMilis >= 0) {
            ((com.bugsnag.android.r_2) this.target).i = secsToMilis;
            return;
        }
        getLogger().b("Invalid configuration value detected. Option launchDurationMillis should be a positive long value." + ("Supplied value is " + secsToMilis));
    }

    /**
     * A null set is reported and ignored; otherwise the given set itself is assigned to the
     * config.
     */
    public final void setProjectPackages(Set set) {
        if (MathUtils.isNull(set)) {
            warnNullConfigValue("projectPackages");
            return;
        }
        com.bugsnag.android.r_2 config = (com.bugsnag.android.r_2) this.target;
        Preconditions2.checkNotNullParameter(set, "<set-?>");
        config.w = set;
    }

    @Override
    public final void startMasterElement(int i, long j, long j2) throws ParserException {
        ((MatroskaExtractor) this.target).startMasterElement(i, j, j2);
    }

    @Override
    public final void stringElement(int i, String str) throws ParserException {
        ((MatroskaExtractor) this.target).stringElement(i, str);
    }

    /**
     * For each item, maps its four corners through the transformer and keeps the axis-aligned box
     * enclosing them, so a rotated rectangle yields a box at least as large as the rotated shape.
     * Returns a new type 27 holder over the results and leaves the target list untouched.
     */
    public final TypedHolder transformRects(RegionTransformer transformer) {
        ArrayList<RegionItem> transformedResults = new ArrayList<>();
        for (RegionItem item : (List<RegionItem>) this.target) {
            // Bounding box of the four transformed corners.
            RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -3.4028235E38F, -3.4028235E38F);
            PointF corner = new PointF();
            RectF source = item.bounds;
            corner.set(source.left, source.top);
            // Each returned point is overwritten with the next corner only after it has been
            // included in the box.
            PointF mapped = transformer.map(corner);
            RegionItem.include(bounds, mapped);
            mapped.set(source.right, source.top);
            PointF mapped2 = transformer.map(mapped);
            RegionItem.include(bounds, mapped2);
            mapped2.set(source.right, source.bottom);
            PointF mapped3 = transformer.map(mapped2);
            RegionItem.include(bounds, mapped3);
            mapped3.set(source.left, source.bottom);
            RegionItem.include(bounds, transformer.map(mapped3));
            transformedResults.add(new RegionItem(bounds, item.value));
        }
        return new TypedHolder(transformedResults, 27);
    }

    /**
     * Continuation run with the camera engine's options: null options throw, the event is logged,
     * and the opened dispatch is posted through the camera view's k field instead of running
     * inline. The returned task is already complete with null.
     */
    @Override
    public final Task then(Object obj) {
        EngineOptions options = (EngineOptions) obj;
        if (options == null) {
            throw new RuntimeException("Null options!");
        }
        Tuple callbacks = (Tuple) ((EngineCallbacks) this.target).callbacks;
        CameraLog.log(1, new Object[]{"dispatchOnCameraOpened", options});

        ((CameraView) callbacks.fourth).k.post(new androidx.appcompat.widget.j_2(26, callbacks, options));
        return Tasks.forResult(null);
    }

    /**
     * Only type 23 holders wrap a StringBuffer, built by the String constructor; all other types
     * use Object's default.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 23:
                return ((StringBuffer) this.target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The recognizer is not kept; the holder owns only a fresh one-count latch that the task
     * callbacks release.
     */
    public TypedHolder(com.google.android.gms.internal.mlkit_vision_text_common.z_2 recognizer) {
        this.type = 16;
        this.target = new CountDownLatch(1);
    }

    /**
     * Default capacity 10 for the type 5 SparseArray.
     */
    public TypedHolder() {
        this(10);
    }

    public TypedHolder(int capacity) {
        this(new SparseArray(capacity), 5);
    }

    /**
     * Type 23 just wraps value in a StringBuffer. Any other type treats value as a Bugsnag API
     * key: a key rejected by the q0 check throws IllegalArgumentException, then the key is checked
     * for exactly 32 characters, each a digit or lowercase a to f, before the config is built from
     * it.
     */
    public TypedHolder(String value, int kind) {
        this.type = kind;
        if (kind != 23) {
            if (org.slf4j.helpers.c_2.q0(value)) {
                throw new IllegalArgumentException("No Bugsnag API Key set");
            }
            // A valid key has 32 characters, each a digit or a-f.
            boolean invalid = value.length() != 32;
            // The length test runs first so charAt never reads past a short key, and the loop
            // stops at the first bad character; for example a key with an uppercase A is flagged.
            for (int index = 0; !invalid && index < 32; index++) {
                char ch = value.charAt(index);
                if (!Character.isDigit(ch) && (ch < 'a' || ch > 'f')) {
                    invalid = true;
                }
            }
            if (invalid) {
                Preconditions2.checkNotNullParameter("Invalid configuration. apiKey should be a 32-character hexademical string, got ".concat(value),
                        "msg");
            }
            this.target = new com.bugsnag.android.r_2(value);
            return;
        }
        this.target = new StringBuffer(value);
    }

    /**
     * The marker is not stored; the type picks the target: 2 an ArrayDeque, 4 an ObjectVector of
     * 16 slots, 6 a freshly obtained Parcel, 21 null, and anything else an empty HashSet.
     */
    public TypedHolder(int kind, int marker) {
        this.type = kind;
        if (kind != 2) {
            if (kind != 4) {
                if (kind != 6) {
                    if (kind != 21) {
                        this.target = new HashSet<>();
                        return;
                    }
                    this.target = null;
                    return;
                }
                // Parcel.obtain hands out pooled parcels, so whoever owns this holder is
                // responsible for recycling it.
                Parcel parcel = Parcel.obtain();
                Preconditions2.checkNotNullValue(parcel, "obtain()");
                this.target = parcel;
                return;
            }
            this.target = new ObjectVector(new androidx.compose.foundation.lazy.layout.f_2[16]);
            return;
        }
        this.target = new ArrayDeque<>();
    }

    /**
     * Rejecting null before building the helper means every type 10 holder wraps a helper for a
     * real view.
     */
    public TypedHolder(TextView view) {
        this.type = 10;
        if (view == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(view);
    }

    public TypedHolder(n_2 request) {
        this.type = 12;
        // The target is built from the request's a field through the a2 helper.
        this.target = kotlin.collections.a0_2.a2(request.a);
    }

    /**
     * Type 14 holders act as the forwarding EBML processor for the given extractor.
     */
    public TypedHolder(MatroskaExtractor extractor) {
        this(extractor, 14);
    }
}
