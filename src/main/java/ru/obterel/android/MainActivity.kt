/*
 * Hosts the app-level screens through one Cicerone. onCreate takes a ScreenComponent from App's
 * component, injects the router and holder, and on a fresh start makes LaunchFragment the root.
 * The navigator is attached in onResumeFragments and removed in onPause. getComponent returns the
 * stored component to fragments such as LaunchFragment.
 */
package ru.obterel.android

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.HasComponent
import di.ScreenComponent
import javax.inject.Inject
import navigation.Router
import ru.obterel.android.feature.launch.LaunchFragment

/**
 * The app's single activity: its container holds the app-level screens.
 */
class MainActivity : FragmentActivity(), HasComponent<ScreenComponent> {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    /**
     * Kept so that fragments obtain this same subcomponent through getComponent.
     */
    private lateinit var component: ScreenComponent

    /**
     * Lazy, so the AppNavigator is built on the first resume and reused on every later one.
     */
    private val navigator by lazy { AppNavigator(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored fragments look the component up during super.onCreate.
        component = (application as App).appComponent.screenComponent()
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the stack, and a new root here would replace
        // it.
        if (savedInstanceState == null) {
            router.newRootScreen(FragmentScreen { LaunchFragment() })
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set only between resume and pause. Cicerone holds any command sent while no navigator is
        // set and applies it once one is set again.
        holder.setNavigator(navigator)
    }

    override fun onPause() {
        holder.removeNavigator()
        super.onPause()
    }

    override fun getComponent() = component
}
