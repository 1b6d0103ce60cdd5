package compose.keyinput;

import android.view.KeyEvent;

import androidx.compose.ui.m_2;

import functions.ScannerFactory;

import intrinsics.Preconditions2;

/**
 * Holds optional callbacks for the preview and normal passes; each gets the event in a
 * KeyEventWrapper and must return a Boolean.
 */
public final class KeyInputModifier extends m_2 implements KeyEventHandler {
    public ScannerFactory previewHandler;
    public ScannerFactory keyHandler;

    public KeyInputModifier(ScannerFactory scannerFactory, ScannerFactory scannerFactory2) {
        this.previewHandler = scannerFactory;
        this.keyHandler = scannerFactory2;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        boolean z;
        Preconditions2.checkNotNullParameter(keyEvent, "event");
        ScannerFactory scannerFactory = this.keyHandler;
        // With no handler set, the event counts as unhandled.
        if (scannerFactory != null) {
            // A non-Boolean result fails the cast, and a null result throws on unboxing.
            z = ((Boolean) scannerFactory.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        } else {
            z = false;
        }
        return Boolean.valueOf(z).booleanValue();
    }

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
        boolean z;
        Preconditions2.checkNotNullParameter(keyEvent, "event");
        ScannerFactory scannerFactory = this.previewHandler;
        if (scannerFactory != null) {
            z = ((Boolean) scannerFactory.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        } else {
            z = false;
        }
        return Boolean.valueOf(z).booleanValue();
    }
}
