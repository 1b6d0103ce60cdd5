package com.calreren.sdk.android.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.otaliastudios.cameraview.CameraView;

import kotlin.text.Regex;

/**
 * Shows the camera and reads text from its frames until a string matching the "regex" extra is
 * found. The match is returned as the result under JGOMainActivity.EXTRA_SCAN_RESULT.
 */
public final class JGOCardScannerActivity extends ComponentActivity {
    public static final CardScannerCompanion Companion = new CardScannerCompanion();

    /** Frames arriving before this time (epoch millis) are dropped by the analyzer. */
    public long nextScanAt;

    private TextRecognizer detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The regex arrives as a Serializable extra.
        Regex regex = (Regex) getIntent().getSerializableExtra("regex");
        detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        CameraView cameraView = new CameraView(this);
        setContentView(cameraView);
        // The camera opens and closes with this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        // Frames are processed on the camera's background thread, where the analyzer may block.
        CardScanAnalyzer analyzer = new CardScanAnalyzer(this, detector, regex);
        cameraView.addFrameProcessor(analyzer::analyze);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detector.close();
    }
}
