/*
 * A Compose modifier node that forwards each key event, wrapped in KeyEventWrapper, to one of two
 * optional handler functions: previewHandler for the preview pass and keyHandler for the regular
 * pass. The handlers are mutable fields, so they can be swapped without replacing the node.
 */
package compose.keyinput;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class KeyInputModifier extends Modifier.Node implements KeyEventHandler {
    public Function1 previewHandler;
    public Function1 keyHandler;

    /**
     * The first argument becomes the preview handler and the second the regular handler.
     */
    public KeyInputModifier(Function1 scannerFactory, Function1 scannerFactory2) {
        this.previewHandler = scannerFactory;
        this.keyHandler = scannerFactory2;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        boolean z;
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        Function1 scannerFactory = this.keyHandler;
        if (scannerFactory != null) {
            z = ((Boolean) scannerFactory.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        } else {
            // With no handler set, the event is reported as not consumed.
            z = false;
        }
        return Boolean.valueOf(z).booleanValue();
    }

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
        boolean z;
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        Function1 scannerFactory = this.previewHandler;
        if (scannerFactory != null) {
            z = ((Boolean) scannerFactory.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        } else {
            z = false;
        }
        return Boolean.valueOf(z).booleanValue();
    }
}
