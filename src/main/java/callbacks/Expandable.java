/*
 * Contract for objects that can expand or collapse and report which state they are in.
 */
package callbacks;

public interface Expandable {
    void setExpanded(boolean expanded);
    boolean isExpanded();
}
