/*
 * Binds the subclass's NavigatorHolder to an AppNavigator over R.id.flow_container in the child
 * fragment manager while the fragment is resumed, and unbinds it on pause.
 */
package base

import android.view.MotionEvent
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import di.AppComponent
import di.ScreenComponent
import modules.ActivityModule
import navigation.Router
import ru.obterel.android.App
import ru.obterel.android.R

/**
 * A flow: its own screens run in its child container on its own router, while navigator() leads
 * at app level.
 */
abstract class CardSubmitView : BaseFragment() {
    abstract val router: Router
    abstract val holder: NavigatorHolder

    /**
     * Lazy because requireActivity() throws before the fragment is attached; the navigator is
     * built on the first onResume and reused after that.
     */
    private val flowNavigator by lazy { AppNavigator(requireActivity(), R.id.flow_container, childFragmentManager) }

    protected val appComponent: AppComponent
        get() = (requireActivity().application as App).appComponent

    /**
     * Each read builds a new ActivityModule for the current activity.
     */
    protected val activityModule: ActivityModule
        get() = ActivityModule(requireActivity())

    override fun getLayoutId(): Int? = R.layout.fragment_flow

    /**
     * Finds ScreenComponent through BaseFragment.getComponent, checking parent fragments first and
     * then the activity; a failed cast throws ClassCastException.
     */
    fun navigator(): Router = getComponent(ScreenComponent::class.java).router()

    override fun onResume() {
        super.onResume()
        holder.setNavigator(flowNavigator)
    }

    override fun onPause() {
        // The navigator is removed before super.onPause, so this navigator runs no command while
        // paused; Cicerone holds such commands until setNavigator is called again.
        holder.removeNavigator()
        super.onPause()
    }

    open fun onTouchEvent(event: MotionEvent) {}
}
