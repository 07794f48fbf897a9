package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import di.HasComponent

/**
 * Inflates getLayoutId() as the fragment's view and finds the Dagger component of the screen it
 * lives in.
 */
abstract class BaseFragment : Fragment() {
    open fun getLayoutId(): Int? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = getLayoutId()?.let { inflater.inflate(it, container, false) }

    fun showToolbar(show: Boolean) {
        val actionBar = activity?.actionBar ?: return
        if (show) actionBar.show() else actionBar.hide()
    }

    /**
     * The component of the nearest parent fragment, else of the activity, that is a T.
     */
    fun <T> getComponent(componentType: Class<T>): T {
        var parent = parentFragment
        while (parent != null) {
            val component = (parent as? HasComponent<*>)?.getComponent()
            if (componentType.isInstance(component)) return componentType.cast(component)
            parent = parent.parentFragment
        }
        return componentType.cast((requireActivity() as HasComponent<*>).getComponent())
    }
}
