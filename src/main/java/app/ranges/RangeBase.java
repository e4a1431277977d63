/*
 * Empty base class that RangesKt extends.
 */
package app.ranges;

public class RangeBase {
}
