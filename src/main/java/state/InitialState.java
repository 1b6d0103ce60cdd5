package state;

/**
 * The state a store holds before anything has been set.
 */
public final class InitialState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }
}
