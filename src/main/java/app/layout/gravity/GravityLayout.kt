/*
 * Computes how far a content rectangle must shift to reach its gravity-defined place in a
 * container, and what range it may occupy on each axis. computeOffset builds an allowed window per
 * axis from the packed gravity field and returns the distance from the current position into that
 * window. getOffsets runs it for both axes, and fillPosition turns it into bounds plus a
 * correction flag.
 */
package app.layout.gravity

import android.view.Gravity
import layoutengine.LayoutEngine
import layoutengine.LayoutParams
import layoutengine.OffsetProvider
import layoutengine.OffsetRect

/**
 * Masks out this axis's bits. A masked result of 5 or 80 takes all of value, 1 or 16 takes half,
 * and anything else gives 0, so value 200 with a result of 16 gives 100.
 */
fun computeGravityOffset(param: Int, value: Float, isHorizontal: Boolean): Float {
    val gravityType = if (isHorizontal) {
        (param and 0x07)
    } else {
        (param and 0x70)
    }
    when (gravityType) {
        5, 80 -> return value
        1, 16 -> return value * 0.5f
        else -> return 0f
    }
}


class GravityLayout(
    val layoutEngine: LayoutEngine,
    params: LayoutParams
) : LayoutBase(params) {

    var horizontalAnchorEnabled: Boolean = true
    var verticalAnchorEnabled: Boolean = true
    var horizontalVisibilityEnabled: Boolean = true
    var verticalVisibilityEnabled: Boolean = true
    /**
     * Horizontal alignment sits in bits 0xf0 and vertical alignment in the low bits. The default
     * 51 (0x33) maps to centering on both axes in computeOffset.
     */
    var gravity: Int = 51
    var offsetCalculator: OffsetProvider = OffsetProvider.DEFAULT

    val offsets = OffsetRect()

    fun computeOffset(isHorizontal: Boolean, includeExOffset: Boolean): Float {
        val state = layoutState()

        val current = if (isHorizontal) state.contentRect.left else state.contentRect.top
        val screen = if (isHorizontal) state.containerWidth else state.containerHeight
        val size = if (isHorizontal) state.contentRect.width() else state.contentRect.height()
        // Slack is zero when this axis's anchor flag is off or includeExOffset is false. Otherwise
        // the horizontal axis uses the start offset and the vertical axis the end offset.
        val exOffset = when {
            (!isHorizontal || !horizontalAnchorEnabled) && (isHorizontal || !verticalAnchorEnabled) -> {
                0f
            }
            !includeExOffset -> 0f
            isHorizontal -> getStartOffset()
            else -> getEndOffset()
        }
        // Maps the packed alignment bits of this axis to a Gravity value
        val offset = if (isHorizontal) {
            when (gravity and 0xf0) {
                16 -> Gravity.LEFT
                32 -> Gravity.RIGHT
                48 -> Gravity.CENTER_HORIZONTAL
                else -> 0
            }
        } else {
            when (gravity and 0xf0.inv()) {
                1 -> Gravity.TOP
                2 -> Gravity.BOTTOM
                3 -> Gravity.CENTER_VERTICAL
                else -> 0
            }
        }
        var offset2 = 0f
        // The window is [gravity target, same] when an alignment is set, [0, free space] when none
        // is, and [screen - size, 0] when the content overflows. For example, screen 1000, size
        // 400 and centered gravity give [300, 300].
        val maxOffset = if (size <= screen) {
            val remaining = screen - size
            if (offset != 0) {
                offset2 = computeGravityOffset(offset, remaining, isHorizontal)
                offset2
            } else {
                remaining
            }
        } else {
            offset2 = screen - size
            0f
        }
        // Clamps into the window widened by slack and returns the shift: current 250 against [300,
        // 300] gives 50.
        return current.coerceIn(offset2 - exOffset, maxOffset + exOffset) - current
    }

    fun fillPosition(isHorizontal: Boolean, output: PositionBounds) {
        val state = layoutState()
        val currentPos = (if (isHorizontal) state.contentRect.left else state.contentRect.top).toInt()
        val screenSize = (if (isHorizontal) state.containerWidth else state.containerHeight).toInt()
        val elementSize = (if (isHorizontal) state.contentRect.width() else state.contentRect.height()).toInt()
        val smoothTo = computeOffset(isHorizontal, false).toInt()

        val relevantGravity = if (isHorizontal) {
            gravity and 0xf0
        } else {
            gravity and 0xf0.inv()
        }

        // Oversized content may range from minus its overflow to 0, so element 1200 in screen 1000
        // gives [-200, 0].
        if (elementSize > screenSize) {
            output.minValue = -(elementSize - screenSize)
            output.maxValue = 0
        } else {
            when (relevantGravity) {
                // These alignments let the content move across the whole free space
                68, 0, 64, 4 -> {
                    output.minValue = 0
                    output.maxValue = screenSize - elementSize
                }
                else -> {
                    // Pins both bounds to the corrected position, so current 250 plus correction
                    // 50 gives 300 for each.
                    val defaultPos = currentPos + smoothTo
                    output.minValue = defaultPos
                    output.maxValue = defaultPos
                }
            }
        }

        output.current = currentPos
        // The correction is truncated to Int first, so shifts smaller than one unit do not set the
        // flag.
        output.needsCorrection = smoothTo != 0
    }
    /**
     * Returns the correction that brings the content back into its allowed range on both axes.
     */
    fun getOffsets(): OffsetRect {
        val offsetX = computeOffset(true, false)
        val offsetY = computeOffset(false, false)

        // The same offsets instance is filled and returned on every call.
        offsets.set(offsetX, offsetY)
        return offsets
    }
    fun getStartOffset(): Float {
        val start = offsetCalculator.getOffset(layoutEngine, true)
        // Negative provider values become 0, so the slack only ever widens the window in
        // computeOffset.
        if (start < 0) {
            return 0f
        }
        return start
    }
    fun getEndOffset(): Float {
        val end = offsetCalculator.getOffset(layoutEngine, false)
        if (end < 0) {
            return 0f
        }
        return end
    }
}
