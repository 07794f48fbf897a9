/*
 * A property delegate plus two factory helpers; getValue compares the fragment's current view by
 * identity with the last one it saw.
 */
package base

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use, and again once the fragment has a new view.
 */
class FragmentViewBindingDelegate<T>(
        private val fragment: Fragment,
        private val bind: (View) -> T
) : ReadOnlyProperty<Any, T> {
    private var view: View? = null
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // requireView throws IllegalStateException when the fragment has no view, such as before
        // onCreateView or after onDestroyView.
        val current = fragment.requireView()
        if (current !== view) {
            binding = bind(current)
            view = current
        }
        // The first call always binds, since view starts null, so binding is set here; the
        // unchecked cast only allows for a T that is itself nullable.
        return binding as T
    }
}

fun <T> viewBinding(fragment: Fragment, bind: (View) -> T) = FragmentViewBindingDelegate(fragment, bind)

/**
 * JvmName avoids a JVM signature clash: this extension and the top-level viewBinding(Fragment,
 * bind) would both compile to the same static method.
 */
@JvmName("fragmentViewBinding")
fun <T> Fragment.viewBinding(bind: (View) -> T) = viewBinding(this, bind)
