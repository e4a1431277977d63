/*
 * Callback interface through which changes to an ItemState are reported; each method receives the
 * affected state plus the details of the change, such as positions, an enabled flag, a
 * PriorityPolicy, or start and end timestamps.
 */
package j2;

import k2.PriorityPolicy;

public interface ItemListener {
    void onAdded(ItemState itemState);

    void onAddedAt(ItemState itemState, int index);

    void onEnabledChanged(ItemState itemState, boolean enabled);

    void onHidden(ItemState itemState);

    void onMoved(ItemState itemState, int from, int to);

    void onPolicyChanged(ItemState itemState, PriorityPolicy priorityPolicy);

    void onRangeChanged(ItemState itemState, int first, int second, int third);

    void onRemoved(ItemState itemState);

    void onShown(ItemState itemState);

    void onTimeRangeSet(ItemState itemState, long start, long end);

    void onTimeSet(ItemState itemState, long time);

    void onUpdated(ItemState itemState);

    void onUpdatedAt(ItemState itemState, int index);
}
