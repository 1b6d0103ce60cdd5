package timing;

/**
 * Base of the toast durations: NoDelay (shown at once or deferred) and UpToMillis (a time limit).
 */
public abstract class MathUtils {
}
