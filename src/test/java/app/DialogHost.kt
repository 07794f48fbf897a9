/*
 * Wraps a Robolectric FragmentActivity for dialog tests. show and click act and then drain the
 * main looper, so every transaction, dismissal and fragment result has finished before a test
 * reads results or isShown.
 */
package app

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain activity doing the caller's part: it shows a dialog and keeps what it posts under requestKey. */
class DialogHost(requestKey: String) {
    /**
     * setup() drives the activity to resumed, so dialog transactions commit and fragment results
     * reach the listener at once.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val results = mutableListOf<Bundle>()

    init {
        // Registered before any dialog shows, so no result is missed; each Bundle is appended in
        // arrival order.
        activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { _, result -> results += result }
    }

    /**
     * True while a fragment under the fixed tag is still in the manager.
     */
    val isShown get() = activity.supportFragmentManager.findFragmentByTag(TAG) != null

    fun show(dialog: DialogFragment): View {
        dialog.show(activity.supportFragmentManager, TAG)
        // Idling runs the pending show transaction, so requireView returns the inflated view
        // instead of throwing.
        idle()
        return dialog.requireView()
    }

    fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Runs every task queued on Robolectric's main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        const val TAG = "dialog"
    }
}
