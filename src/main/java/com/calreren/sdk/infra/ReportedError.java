package com.calreren.sdk.infra;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pairs a throwable with its severity. The constructor takes severity first, while toString lists
 * throwable first.
 */
public final class ReportedError {
    @NotNull
    public final Throwable throwable;

    @NotNull
    public final Severity severity;

    public ReportedError(@NotNull Severity severity, @NotNull Throwable throwable) {

        this.throwable = throwable;
        this.severity = severity;
    }

    /**
     * The throwable is compared with its own equals. Severity is compared by reference.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ReportedError)) return false;
        ReportedError reportedError = (ReportedError) other;
        if (!Objects.equals(this.throwable, reportedError.throwable)) return false;
        return this.severity == reportedError.severity;
    }

    @Override
    public int hashCode() {
        int result = throwable.hashCode();
        result = result * 31 + severity.hashCode();
        return result;
    }

    @Override
    public @NotNull String toString() {
        return "ReportedError(throwable=" + throwable + ", severity=" + severity + ")";
    }

    /**
     * How bad a reported error is. FATAL is a crash that ends the app, CONTENT an error in the
     * server's scene content (an expression or a scene that can't be used).
     */
    public enum Severity {
        FATAL,
        ERROR,
        WARNING,
        CONTENT
    }
}
