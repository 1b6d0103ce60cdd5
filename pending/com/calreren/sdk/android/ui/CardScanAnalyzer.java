package com.calreren.sdk.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.calreren.sdk.infra.AppContainer2;
import com.calreren.sdk.infra.AppServices;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.util.StringUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import d7.FrameImage;
import f7.TextDetector;
import f7.TextResult;
import f9.Frame;
import kotlin.text.Regex;
import q7.Preconditions2;
import ta.BitmapUtils;

/**
 * Reads text from camera frames and finishes the scanner with a string matching regex as its
 * result.
 */
public final class CardScanAnalyzer {
    public final JGOCardScannerActivity activity;
    public final TextDetector detector;
    public final Regex regex;

    public CardScanAnalyzer(final JGOCardScannerActivity activity, final TextRecognizerImpl detector, final Regex regex) {
        this.activity = activity;
        this.detector = detector;
        this.regex = regex;
    }

    public final void analyze(Frame frame) {
        CardScannerCompanion companion = JGOCardScannerActivity.Companion;
        JGOCardScannerActivity activity = this.activity;
        Preconditions2.checkNotNullParameter(activity, "this$0");
        TextDetector detector = this.detector;
        Preconditions2.checkNotNullParameter(detector, "$detector");
        Regex regex = this.regex;
        Preconditions2.checkNotNullParameter(regex, "$regex");
        Preconditions2.checkNotNullParameter(frame, "frame");

        FrameImage image;
        // Frames arriving before nextScanAt are dropped without analysis, which throttles
        // recognition.
        if (System.currentTimeMillis() >= activity.nextScanAt) {

                frame.ensureValid();
                Object data = frame.data;
                Preconditions2.checkNotNullExpressionValue(data, "getData(...)");
                if (data instanceof Image) {
                    Image mediaImage = (Image) data;
                    frame.ensureValid();
                    int rotation = frame.rotation;
                    long startTime = SystemClock.elapsedRealtime();
                    Preconditions.checkNotNull(mediaImage, "Please provide a valid image");
                    // Any rotation other than 0, 90, 180 or 270 throws IllegalArgumentException.
                    boolean validRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
                    Preconditions.checkArgument(validRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
                    // 256 and 35 are the JPEG and YUV_420_888 formats named in the message. Any
                    // other format throws.
                    Preconditions.checkArgument(mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35,
                            "Only JPEG and YUV_420_888 are supported now");
                    Image.Plane[] planes = mediaImage.getPlanes();
                    int imageSizeBytes;
                    if (mediaImage.getFormat() == 256) {
                        imageSizeBytes = mediaImage.getPlanes()[0].getBuffer().limit();
                        Preconditions.checkArgument(mediaImage.getFormat() == 256, "Only JPEG is supported now");
                        Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                        if (jpegPlanes == null || jpegPlanes.length != 1) {
                            throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                        }
                        // The buffer is rewound first so the whole JPEG is copied, even if the
                        // buffer was read before.
                        ByteBuffer buffer = jpegPlanes[0].getBuffer();
                        ((Buffer) buffer).rewind();
                        int remaining = buffer.remaining();
                        byte[] bytes = new byte[remaining];
                        buffer.get(bytes);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                        // The decoded bitmap is rotated up front, so the JPEG image carries no
                        // rotation of its own.
                        Bitmap rotated = BitmapUtils.rotate(bitmap, rotation, bitmap.getWidth(), bitmap.getHeight());
                        image = new FrameImage(rotated);
                    }
                    else {
                        // Each plane is rewound so that the recognizer reads it from the start.
                        for (Image.Plane plane : planes) {
                            if (plane.getBuffer() != null) {
                                ((Buffer) plane.getBuffer()).rewind();
                            }
                        }
                        image = new FrameImage(mediaImage, mediaImage.getWidth(), mediaImage.getHeight(), rotation);
                        // Size estimate for a 4:2:0 frame is the first plane plus half again for
                        // chroma. For example, 307200 bytes become 460800.
                        imageSizeBytes = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
                    }
                    zzli.zza(zzlg.zzb("vision-common"), mediaImage.getFormat(), 5, startTime, mediaImage.getHeight(), mediaImage.getWidth(), imageSizeBytes, rotation);
                } else if (data instanceof byte[]) {
                    byte[] frameData = (byte[]) data;
                    frame.ensureValid();
                    int frameWidth = frame.size.width;
                    frame.ensureValid();
                    int frameHeight = frame.size.height;
                    frame.ensureValid();
                    int frameRotation = frame.rotation;
                    long frameTimestamp = SystemClock.elapsedRealtime();
                    // ByteBuffer.wrap shares the frame array without copying it.
                    ByteBuffer buffer = ByteBuffer.wrap(Preconditions.checkNotNull(frameData));
                    image = new FrameImage(buffer, frameWidth, frameHeight, frameRotation);
                    int byteCount = frameData.length;
                    zzli.zza(zzlg.zzb("vision-common"), 17, 2, frameTimestamp, frameHeight, frameWidth, byteCount, frameRotation);
                } else{
                    // Any other payload type throws here, outside the try below, so it is not
                    // caught there.
                    throw new IllegalStateException("Unexpected data class " + frame.dataClass);
                }

                TextResult result;
                try {
                    // Tasks.await blocks until recognition completes and throws if called on the
                    // main thread, so analyze must run off the main thread. Any failure is logged
                    // and the frame is dropped, and a later frame is tried again.
                    Object awaited = Tasks.await(((TextRecognizerImpl) detector).s(image));
                    Preconditions2.checkNotNull(awaited);
                    result = (TextResult) awaited;
                } catch (Exception e) {
                    AppContainer2.Companion.getClass();
                    AppServices.getInstance().logger
                            .log("JGOCardScannerActivity", e, JGOCardScannerActivity$onCreate$1$1$result$1.INSTANCE);
                    return;
                }

            AppContainer2.Companion.getClass();
            Logger3.debug(AppServices.getInstance().logger, "JGOCardScannerActivity",
                    new JGOCardScannerActivity$onCreate$1$1$1(result));
            Map lookup = StringUtils.LOOKUP;
            String text = result.text;
            Preconditions2.checkNotNullExpressionValue(text, "getText(...)");
            // Loose matches against regex are collected, and every match is logged before one is
            // chosen.
            List list = StringUtils.findLoosePermutationMatches(text, regex);

            for (kotlin.text.e_2 match : (List<kotlin.text.e_2>) list) {
                AppContainer2.Companion.getClass();
                AppServices.getInstance().logger
                        .log("JGOCardScannerActivity", null, new JGOCardScannerActivity$onCreate$1$1$2(match));
            }

            // With no match, the activity stays open for later frames. A match is returned with
            // RESULT_OK (-1), and the activity finishes.
            if (!list.isEmpty()) {
                String scanResult = ((kotlin.text.f_2) (kotlin.text.e_2) kotlin.collections.s_2.o2(list)).a.group();
                Preconditions2.checkNotNullExpressionValue(scanResult, "matchResult.group()");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(JGOMainActivity.EXTRA_SCAN_RESULT, scanResult);
                Intent resultData = intent.putExtras(bundle);
                Preconditions2.checkNotNullExpressionValue(resultData, "putExtras(...)");
                activity.setResult(-1, resultData);
                activity.finish();
            }
        }
    }
}
