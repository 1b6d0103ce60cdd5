/*
 * Immutable pair of nullable strings with value equality and a matching hash.
 */
package data;

import java.util.Objects;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StringPair)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        StringPair other = (StringPair) o;
        // Both parts are compared with Objects.equals, so two null parts count as equal.
        if (Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second)) {
            return true;
        }
        return false;
    }

    // A null part hashes as 1; the second part carries the multiplier.
    @Override
    public final int hashCode() {
        int m;
        String str = this.first;
        int i = 1;
        if (str == null) {
            m = 1;
        } else {
            m = str.hashCode();
        }
        String str2 = this.second;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // Example: ("a", "b") gives 98 * 31 + 97 = 3135, while ("b", "a") gives 97 * 31 + 98 =
        // 3105, so the order of the parts matters.
        return i * 31 + m;
    }
}
