/*
 * Resolves a gradient box's attributes into a start colour, an end colour and a direction, once,
 * at construction. Each colour is parsed from its attribute text, and a UiDefaults colour is used
 * when parsing gives null. Each colour's alpha is set to the box's opacity times the colour's own
 * alpha fraction. The angle text is matched case-insensitively against fixed keywords, with down
 * as the fallback, and equality and hashing cover the three resolved fields.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.JGOGradientBox;
import com.calreren.sdk.box.JGOGradientBox$Angle;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.HexColor;
import com.calreren.sdk.util.HexColorCompanion;
import com.calreren.sdk.util.UiDefaults;

import java.util.Locale;
import java.util.Objects;

public final class JGOGradientParameters {
    public final HexColor startColor;
    public final HexColor endColor;
    public final JGOGradientBox$Angle gradientAngle;

    public JGOGradientParameters(JGOGradientBox box) {
        ParseContext parser = ParseContext.DEFAULT;
        NodeAttribute startAttribute = box.startColor;
        // Evaluated with the default parse context; a result that is not a String throws
        // ClassCastException at the cast.
        String startText = (String) startAttribute.evaluate(parser);
        HexColor parsedStart = HexColorCompanion.parse(startText);
        // When parsing yields null, the default start colour is used instead.
        HexColor startBase = parsedStart == null ? UiDefaults.GRADIENT_START_COLOR : parsedStart;
        // The alpha is read from a second evaluation and parse of the same start attribute, with
        // the same fallback to the default colour.
        String startAlphaText = (String) startAttribute.evaluate(parser);
        HexColor parsedStartAlpha = HexColorCompanion.parse(startAlphaText);
        double startAlpha = (parsedStartAlpha == null ? UiDefaults.GRADIENT_START_COLOR : parsedStartAlpha).getAlpha();
        double maxAlpha = 255;
        // The box opacity is scaled by the colour's own alpha (0-255).
        HexColor start = startBase.withAlpha(((Number) box.startOpacity.evaluateIfNeeded()).doubleValue()
                * (startAlpha / maxAlpha));
        NodeAttribute endAttribute = box.endColor;
        String endText = (String) endAttribute.evaluate(parser);
        HexColor parsedEnd = HexColorCompanion.parse(endText);
        HexColor endBase = parsedEnd == null ? UiDefaults.GRADIENT_END_COLOR : parsedEnd;
        String endAlphaText = (String) endAttribute.evaluate(parser);
        HexColor parsedEndAlpha = HexColorCompanion.parse(endAlphaText);
        // Uses the same scaling as the start colour, with the fraction computed up front; opacity
        // 1.0 and alpha 51 give 0.2.
        double endAlphaFraction = (parsedEndAlpha == null ? UiDefaults.GRADIENT_END_COLOR : parsedEndAlpha).getAlpha()
                / maxAlpha;
        HexColor end = endBase.withAlpha(((Number) box.endOpacity.evaluateIfNeeded()).doubleValue() * endAlphaFraction);
        // The angle attribute must evaluate to a String or null; null goes straight to the down
        // direction.
        String angleText = (String) box.angle.evaluateIfNeeded();
        String lowered;
        if (angleText != null) {
            // Locale.ROOT keeps lowercasing independent of the device locale, so "UP" matches "up"
            // everywhere.
            lowered = angleText.toLowerCase(Locale.ROOT);
        } else {
            lowered = null;
        }
        JGOGradientBox$Angle angle;
        if (lowered != null) {
            switch (lowered) {
                case "ltrdesc":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_TOPLEFT_BOTTOMRIGHT;
                    break;
                case "ltrasc":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_BOTTOMLEFT_TOPRIGHT;
                    break;
                case "rtldesc":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_TOPRIGHT_BOTTOMLEFT;
                    break;
                case "rtlasc":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_BOTTOMRIGHT_TOP_LEFT;
                    break;
                case "up":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_UP;
                    break;
                case "right":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_RIGHT;
                    break;
                case "left":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_LEFT;
                    break;
                case "down":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_DOWN;
                    break;
                // "end" and "start" share the directions of "right" and "left".
                case "end":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_RIGHT;
                    break;
                case "start":
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_LEFT;
                    break;
                // Any unknown keyword, such as "diagonal", falls back to down, the same as a
                // missing value.
                default:
                    angle = JGOGradientBox$Angle.GRADIENT_ANGLE_DOWN;
                    break;
            }
        } else {
            angle = JGOGradientBox$Angle.GRADIENT_ANGLE_DOWN;
        }
        startColor = start;
        endColor = end;
        gradientAngle = angle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JGOGradientParameters)) {
            return false;
        }
        JGOGradientParameters other = (JGOGradientParameters) o;
        if (!Objects.equals(startColor, other.startColor)) {
            return false;
        }
        if (!Objects.equals(endColor, other.endColor)) {
            return false;
        }
        // Angles are enum constants, so an identity comparison is enough.
        return gradientAngle == other.gradientAngle;
    }

    @Override
    public final int hashCode() {
        int result = startColor.hashCode() * 31;
        result = (endColor.hashCode() + result) * 31;
        return gradientAngle.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "JGOGradientParameters(startColor=" + startColor + ", endColor=" + endColor + ", gradientAngle="
                + gradientAngle + ")";
    }
}
