/*
 * Contract for objects whose selected state can be read and set.
 */
package callbacks;

public interface Selectable {
    boolean isSelected();
    void setSelected(boolean selected);
}
