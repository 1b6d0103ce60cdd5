/*
 * Reads text from camera frames on a card scanner screen and finishes the screen with the first
 * match. Once the activity's nextScanAt time has passed, each frame is turned into an ML Kit
 * InputImage from whichever data it carries. Text is then recognized with a blocking wait and
 * searched with the given regex through findLoosePermutationMatches. A match is returned as
 * RESULT_OK with the scan result extra; no match, or a recognition failure, leaves the activity
 * open for later frames.
 */
package com.calreren.sdk.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;
import com.calreren.sdk.infra.AppContainer2;
import com.calreren.sdk.infra.AppServices;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.util.StringUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import com.otaliastudios.cameraview.frame.Frame;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class CardScanAnalyzer {
    public final JGOCardScannerActivity activity;
    public final TextRecognizer detector;
    public final Regex regex;

    public CardScanAnalyzer(final JGOCardScannerActivity activity, final TextRecognizer detector, final Regex regex) {
        this.activity = activity;
        this.detector = detector;
        this.regex = regex;
    }

    public final void analyze(Frame frame) {
        CardScannerCompanion companion = JGOCardScannerActivity.Companion;
        JGOCardScannerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextRecognizer detector = this.detector;
        Intrinsics.checkNotNullParameter(detector, "$detector");
        Regex regex = this.regex;
        Intrinsics.checkNotNullParameter(regex, "$regex");
        Intrinsics.checkNotNullParameter(frame, "frame");

        InputImage image;
        // A frame arriving before nextScanAt is dropped whole; this method only reads that time
        // and never sets it.
        if (System.currentTimeMillis() >= activity.nextScanAt) {

                Object data = frame.getData();
                Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                // Camera frames arrive either as a media Image or as a raw byte array, and each
                // form needs a different InputImage factory.
                if (data instanceof Image) {
                    Image mediaImage = (Image) data;
                    int rotation = frame.getRotationToUser();
                    long startTime = SystemClock.elapsedRealtime();
                    Preconditions.checkNotNull(mediaImage, "Please provide a valid image");
                    // Only right-angle rotations are accepted; 45 would fail the precondition with
                    // IllegalArgumentException.
                    boolean validRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
                    Preconditions.checkArgument(validRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
                    // Format 256 is JPEG and 35 is YUV_420_888, the two formats the error message
                    // names.
                    Preconditions.checkArgument(mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35,
                            "Only JPEG and YUV_420_888 are supported now");
                    Image.Plane[] planes = mediaImage.getPlanes();
                    int imageSizeBytes;
                    if (mediaImage.getFormat() == 256) {
                        imageSizeBytes = mediaImage.getPlanes()[0].getBuffer().limit();
                        Preconditions.checkArgument(mediaImage.getFormat() == 256, "Only JPEG is supported now");
                        Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                        // A JPEG image keeps its whole compressed picture in one plane; any other
                        // plane count is rejected.
                        if (jpegPlanes == null || jpegPlanes.length != 1) {
                            throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                        }
                        // Rewinding makes the copy start at the beginning of the buffer even if an
                        // earlier reader moved its position.
                        ByteBuffer buffer = jpegPlanes[0].getBuffer();
                        ((Buffer) buffer).rewind();
                        int remaining = buffer.remaining();
                        byte[] bytes = new byte[remaining];
                        buffer.get(bytes);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                        // The decoded bitmap is turned upright here, so it goes to ML Kit with
                        // rotation 0.
                        Bitmap rotated = rotate(bitmap, rotation, bitmap.getWidth(), bitmap.getHeight());
                        image = InputImage.fromBitmap(rotated, 0);
                    }
                    else {
                        for (Image.Plane plane : planes) {
                            // Each plane is rewound so ML Kit reads it from the start; a null
                            // buffer is skipped.
                            if (plane.getBuffer() != null) {
                                ((Buffer) plane.getBuffer()).rewind();
                            }
                        }
                        // For YUV the rotation is passed to ML Kit instead of the pixels being
                        // turned.
                        image = InputImage.fromMediaImage(mediaImage, rotation);
                        imageSizeBytes = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
                    }
                } else if (data instanceof byte[]) {
                    byte[] frameData = (byte[]) data;
                    int frameWidth = frame.getSize().getWidth();
                    int frameHeight = frame.getSize().getHeight();
                    int frameRotation = frame.getRotationToUser();
                    long frameTimestamp = SystemClock.elapsedRealtime();
                    ByteBuffer buffer = ByteBuffer.wrap(Preconditions.checkNotNull(frameData));
                    // A byte array is read as NV21, using the frame's own width, height and
                    // rotation.
                    image = InputImage.fromByteBuffer(buffer, frameWidth, frameHeight, frameRotation, InputImage.IMAGE_FORMAT_NV21);
                    int byteCount = frameData.length;
                } else{
                    // Any other frame data type ends analysis of this frame with an exception.
                    throw new IllegalStateException("Unexpected data class " + frame.getDataClass());
                }

                Text result;
                try {
                    // Tasks.await blocks the calling thread until recognition completes, so this
                    // must run off the main thread; any failure is logged and the frame skipped.
                    Object awaited = Tasks.await(detector.process(image));
                    Intrinsics.checkNotNull(awaited);
                    result = (Text) awaited;
                } catch (Exception e) {
                    AppContainer2.Companion.getClass();
                    AppServices.getInstance().logger
                            .log("JGOCardScannerActivity", e, () -> "Text recognition failed");
                    return;
                }

            AppContainer2.Companion.getClass();
            Logger3.debug(AppServices.getInstance().logger, "JGOCardScannerActivity",
                    () -> "Recognized text: " + result.getText());
            StringUtils lookup = StringUtils.INSTANCE;
            String text = result.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            // Every match is logged below, and only the first is returned.
            List list = lookup.findLoosePermutationMatches(text, regex);

            for (MatchResult match : (List<MatchResult>) list) {
                AppContainer2.Companion.getClass();
                AppServices.getInstance().logger
                        .log("JGOCardScannerActivity", null, () -> "Match: " + match.getValue());
            }

            // With no match nothing happens, and a later frame is analyzed again.
            if (!list.isEmpty()) {
                String scanResult = ((MatchResult) CollectionsKt.first(list)).getValue();
                Intrinsics.checkNotNullExpressionValue(scanResult, "matchResult.group()");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(JGOMainActivity.EXTRA_SCAN_RESULT, scanResult);
                Intent resultData = intent.putExtras(bundle);
                Intrinsics.checkNotNullExpressionValue(resultData, "putExtras(...)");
                // -1 is Activity.RESULT_OK; the caller reads the text from the scan_result extra.
                activity.setResult(-1, resultData);
                activity.finish();
            }
        }
    }

    /** Returns bitmap turned clockwise by rotation degrees. */
    private static Bitmap rotate(Bitmap bitmap, int rotation, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // For 90 or 270 degrees the output swaps width and height, so a 640x480 bitmap comes back
        // as 480x640; true asks for filtered resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
