package numbers;

/**
 * Writes a number's decimal digits into one shared buffer; callers hold lock while they write and
 * copy the digits out.
 */
public final class DigitWriter {
    public static final Object lock = new Object();
    /** Room for the longest long, Long.MIN_VALUE. */
    public static final char[] buffer = new char[20];

    private DigitWriter() {
    }

    /** Writes value's digits at the start of buffer and returns how many were written. */
    public static int write(long value) {
        String digits = Long.toString(value);
        digits.getChars(0, digits.length(), buffer, 0);
        return digits.length();
    }
}
