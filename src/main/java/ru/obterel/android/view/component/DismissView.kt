/*
 * A TextView whose setOnCloseClickListener sets its ordinary click listener, so performClick runs
 * that listener.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A close control for dialogs.
 */
class DismissView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TextView(context, attrs) {
    fun setOnCloseClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }
}
