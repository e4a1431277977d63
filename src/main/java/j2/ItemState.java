/*
 * Read-only view of an item's index, count and boolean display flags.
 */
package j2;

public interface ItemState {
    int getCount();

    int getIndex();

    boolean isChecked();

    boolean isEnabled();

    boolean isExpanded();

    boolean isHidden();

    boolean isSelected();

    boolean isVisible();
}
