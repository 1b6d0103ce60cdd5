package compose.keyinput;

import android.view.KeyEvent;

import androidx.compose.ui.node.j_2;

/**
 * Each method returns whether the event was handled.
 */
public interface KeyEventHandler extends j_2 {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreviewKeyEvent(KeyEvent keyEvent);
}
