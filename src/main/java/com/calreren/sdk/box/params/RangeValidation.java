/*
 * Accepts text that parses as a double within an inclusive min–max range, and words its error by
 * which bound counts as open.
 */
package com.calreren.sdk.box.params;

public final class RangeValidation extends TextValidation {
    public final double min;
    public final double max;

    public RangeValidation(double min, double max) {
        super("value");
        this.min = min;
        this.max = max;
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public String getErrorMessage() {
        double d = this.min;
        double d2 = this.max;
        StringBuilder sb = new StringBuilder("Value ");
        String str = ".";
        // A max of at least Double.MAX_VALUE counts as no upper bound; e.g. min 3 with such a max
        // gives "Value must be at least 3.0.".
        if (d2 >= Double.MAX_VALUE) {
            sb.append("must be at least ");
            sb.append(d);
            sb.append(str);
        } else if ((d == Double.MIN_VALUE || d <= -Double.MAX_VALUE ? 1 : 0) != 0) {
            sb.append("may be at most ");
            sb.append(d2);
            sb.append(str);
        } else {
            sb.append("must be between ");
            sb.append(d);
            sb.append(" and ");
            sb.append(d2);
            sb.append(str);
        }
        return sb.toString();
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public boolean validate(String text, ValidationContext form) {
        // Non-numeric text, empty text included, fails; with min 1 and max 10, "10" passes because
        // both ends are inclusive.
        Number number = kotlin.text.StringsKt.toDoubleOrNull(text);
        if (number != null) {
            double d = number.doubleValue();
            return d <= this.max && this.min <= d;
        }
        return false;
    }
}
