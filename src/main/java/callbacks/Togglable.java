/*
 * Read-only contract reporting whether an object is currently toggled.
 */
package callbacks;

public interface Togglable {
    boolean isToggled();
}
