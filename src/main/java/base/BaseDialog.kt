package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Inflates its layout as the dialog's content. A subclass names the layout either through
 * layoutResId or through getLayoutId().
 */
abstract class BaseDialog : DialogFragment() {
    open val layoutResId: Int?
        get() = getLayoutId()

    open fun getLayoutId(): Int? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = layoutResId?.let { inflater.inflate(it, container, false) }
}
