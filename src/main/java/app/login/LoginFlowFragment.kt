/*
 * Hosts a nested login flow whose child screens report back through the child fragment manager.
 * onCreate first builds and keeps the login DI component, which fills the injected router, holder
 * and analytics fields. On first creation it opens the login screen with the nav-bar and skip
 * flags from the arguments. When the SMS step posts its result, the listener moves on to the
 * screen named by ARG_SCREEN (or hands that name back to the parent and goes back), then records
 * the login unless it was skipped.
 */
package app.login

import analytics.AnalyticsUtility
import analytics.LoginMethod
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.CardSubmitView
import com.github.terrakok.cicerone.NavigatorHolder
import components.DaggerLoginComponent
import components.LoginComponent
import di.HasComponent
import javax.inject.Inject
import model.LoginType
import modules.LoginModule
import navigation.Router
import ru.obterel.android.AppScreens

class LoginFlowFragment : CardSubmitView(), HasComponent<LoginComponent> {

    companion object {
        private const val ARG_SCREEN = "ru.buyhunter.fishfresh.LoginFlowFragment.ARG_SCREEN"
        private const val ARG_SHOW_NAV_BAR = "ru.buyhunter.fishfresh.extra.ARG_SHOW_NAV_BAR"
        private const val ARG_CAN_SKIP = "ru.buyhunter.fishfresh.extra.ARG_CAN_SKIP"
        private const val ARG_SOURCE_SCREEN = "ru.buyhunter.fishfresh.extra.ARG_SOURCE_SCREEN"
        private const val REQUEST_KEY = "ru.buyhunter.fishfresh.LoginFlowFragment.REQUEST_KEY"

        /**
         * ARG_SCREEN picks where the flow goes once the SMS step finishes, and sourceScreen is
         * only passed on to login analytics.
         */
        fun newInstance(
            screen: String,
            showNavBar: Boolean,
            canSkip: Boolean,
            sourceScreen: String
        ) =
            LoginFlowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SCREEN, screen)
                    putBoolean(ARG_SHOW_NAV_BAR, showNavBar)
                    putBoolean(ARG_CAN_SKIP, canSkip)
                    putString(ARG_SOURCE_SCREEN, sourceScreen)
                }
            }
    }

    @Inject
    override lateinit var router: Router

    @Inject
    override lateinit var holder: NavigatorHolder
    /**
     * Stays null until initInjector runs in onCreate, so getComponent throws if called earlier.
     */
    private var component: LoginComponent? = null

    @Inject
    lateinit var analyticsUtility: AnalyticsUtility

    private fun handleSmsResult(smsFragmentResultBundle: Bundle) {
        // A missing skip flag defaults to true, so a result bundle without it counts as skipped
        // and nothing is tracked.
        val isSkipped = smsFragmentResultBundle
            .getBoolean("ru.buyhunter.fishfresh.SmsFragment.RESULT_IS_SKIPPED", true)
        if (isSkipped) {
            return
        }
        // A missing source screen is reported as an empty string.
        val sourceScreen = requireArguments().getString(ARG_SOURCE_SCREEN, "")


        // API 33 and above use the typed overload, while older versions fall back to the
        // deprecated untyped call plus a nullable cast.
        val loginType: LoginType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            smsFragmentResultBundle
                .getSerializable("ru.buyhunter.fishfresh.SmsFragment.RESULT_LOGIN_TYPE", LoginType::class.java)
        } else {
            // On older versions a missing value is cast to null as well.
            @Suppress("DEPRECATION")
            smsFragmentResultBundle
                .getSerializable("ru.buyhunter.fishfresh.SmsFragment.RESULT_LOGIN_TYPE") as LoginType?
        }
        // A null login type is tracked as LoginMethod.PHONE through mapLoginType.
        analyticsUtility.trackLogin(loginType.mapLoginType(), sourceScreen)
    }

    private fun initInjector() {
        component = DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .activityModule(activityModule)
            .module(LoginModule(this))
            .build()
        component!!.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set by the time the base class and
        // the rest of this method run.
        initInjector()
        super.onCreate(savedInstanceState)
        // Only on first creation, so recreation does not push the login screen again; the flags
        // default to showing the nav bar and not allowing skip.
        if (savedInstanceState == null) {
            router.navigateTo(
                AppScreens.loginScreen(
                    requireArguments().getBoolean(ARG_SHOW_NAV_BAR, true),
                    requireArguments().getBoolean(ARG_CAN_SKIP, false)
                )
            )
        }

        val smsRequestKey = "ru.buyhunter.fishfresh.SmsFragment.REQUEST_KEY"
        // The listener is bound to this fragment's lifecycle and hears only results set on the
        // child fragment manager.
        childFragmentManager.setFragmentResultListener(
            smsRequestKey,
            this
        ) { _, smsFragmentResultBundle ->
            println("setFragmentResultListener SmsFragment")
            val screen = requireArguments().getString(ARG_SCREEN, "")
            // For example "delivery" pushes the delivery screen while "banners" and "main" replace
            // the current one; any other value, including "" when the argument is missing, is sent
            // back to the parent before going back.
            when (screen) {
                "banners" -> navigator().replace(AppScreens.bannersScreen())
                "main" -> navigator().replace(AppScreens.mainScreen())
                "delivery" -> navigator().navigateTo(AppScreens.deliveryScreen())
                else -> {
                    setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(ARG_SCREEN to screen)
                    )
                    navigator().back()
                }
            }
            // Runs after navigation, so a skipped result still navigates but is not tracked.
            handleSmsResult(smsFragmentResultBundle)
        }
    }

    /**
     * The else branch covers null and any LoginType not listed.
     */
    private fun LoginType?.mapLoginType() : LoginMethod {
        return when (this) {
            LoginType.SMS -> LoginMethod.SMS
            LoginType.WhatsApp -> LoginMethod.WHATSAPP
            LoginType.WhatsAppSms -> LoginMethod.WHATSAPP_SMS
            LoginType.Telegram -> LoginMethod.TELEGRAM
            else -> LoginMethod.PHONE
        }
    }

    override fun getComponent() = component!!
    /**
     * Ignores every touch event passed to it.
     */
    override fun onTouchEvent(event: MotionEvent) {}
}
