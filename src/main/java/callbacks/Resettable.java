/*
 * Contract for objects that can return themselves to their reset state.
 */
package callbacks;

public interface Resettable {
    void reset();
}
