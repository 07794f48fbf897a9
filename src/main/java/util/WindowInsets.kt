package util

import android.graphics.Rect
import android.view.View
import android.view.WindowInsets

/**
 * Hands the block each inset change together with the padding the view had when this was set.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, Rect) -> WindowInsets) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener { view, insets -> block(view, insets, initialPadding) }
}
