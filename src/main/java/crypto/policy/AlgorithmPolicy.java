package crypto.policy;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.util.Set;

/**
 * Three overloads let a caller check an algorithm alone, an algorithm with its key, or a key
 * alone.
 */
public interface AlgorithmPolicy {

    // Checks whether the algorithm is allowed by the policy.
    boolean permits(Set features, String algorithm, AlgorithmParameters parameters);

    // Checks whether the algorithm is allowed with the given key and parameters.
    boolean permits(Set features, String algorithm, Key key, AlgorithmParameters parameters);

    // Checks whether this particular key is allowed by the policy.
    boolean permits(Set features, Key key);
}
