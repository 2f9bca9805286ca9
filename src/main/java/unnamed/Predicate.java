/*
 * Single-method test of one input, returning true or false.
 */
package unnamed;

public interface Predicate<T> {
    boolean test(T input);
}
