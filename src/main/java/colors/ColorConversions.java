package colors;

import android.graphics.Color;

import com.calreren.sdk.util.HexColor;

/**
 * Converts the app's hex colors to Android color ints.
 */
public final class ColorConversions {
    // #RRGGBB or #RRGGBBAA to the ARGB int the platform uses; no alpha digits means opaque
    public static int toColorInt(HexColor color) {
        return Color.argb(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
    }
}
