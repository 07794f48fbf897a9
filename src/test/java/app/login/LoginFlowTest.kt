/*
 * Drives the login flow under Robolectric on the app that startApp launches, and checks three
 * things: which screen its nested container shows, where the SMS step's result leads and what that
 * result logs. Each test opens the flow through the activity's router with "cart" as the source
 * screen. It then posts a result on the flow's child fragment manager, as the SMS step would, and
 * idles the main looper so the flow's listener and any navigation it starts run before the
 * assertions. Result keys are built from the flow's own argument names, so the tests follow
 * whatever prefix the app puts before them.
 */
package app.login

import android.os.Build
import android.os.Bundle
import android.os.Looper
import model.LoginType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import ru.obterel.android.AppScreens
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.startApp

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * Fragment transactions and result callbacks queued by the router run only when this looper is
     * idled.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    private val activity = startApp()
    private val fragments = activity.supportFragmentManager

    /** Opens the flow as onboarding does, and returns it. */
    private fun openFlow(screen: String, root: Boolean = true): LoginFlowFragment {
        // The false and true here come back as the login screen's showNavBar and canSkip in the
        // first test, and "cart" comes back as sourceScreen in the logged line.
        val flowScreen = Screens.mainScreen(screen, false, true, "cart")
        // As root the flow replaces the whole stack; otherwise it is pushed over the current
        // screen, which the caller-result test needs so the flow has a screen to close back to.
        if (root) activity.router.newRootScreen(flowScreen) else activity.router.navigateTo(flowScreen)
        looper.idle()
        return fragments.findFragmentById(R.id.container) as LoginFlowFragment
    }

    /** The keys the flow shares with the SMS step and its caller, under the app's own prefix. */
    private fun LoginFlowFragment.key(name: String) =
            requireArguments().keySet().first { it.endsWith("ARG_SCREEN") }.substringBefore("LoginFlowFragment") + name

    /** Posts the SMS step's result as the SMS fragment does, on the flow's child fragment manager. */
    private fun LoginFlowFragment.postSmsResult(isSkipped: Boolean?, loginType: LoginType?) {
        val result = Bundle()
        isSkipped?.let { result.putBoolean(key("SmsFragment.RESULT_IS_SKIPPED"), it) }
        loginType?.let { result.putSerializable(key("SmsFragment.RESULT_LOGIN_TYPE"), it) }
        // If the flow's screen argument key were "p.LoginFlowFragment.ARG_SCREEN", the prefix
        // would be "p.", and this request key "p.SmsFragment.REQUEST_KEY".
        childFragmentManager.setFragmentResult(key("SmsFragment.REQUEST_KEY"), result)
        looper.idle()
    }

    private fun screenShown() = fragments.findFragmentById(R.id.container)!!.tag

    @Test
    fun opensTheLoginScreenInItsOwnContainer() {
        val flow = openFlow("delivery")

        val login = flow.childFragmentManager.findFragmentById(R.id.flow_container)!!
        assertEquals("login", login.tag)
        assertEquals(false, login.requireArguments().getBoolean("showNavBar"))
        assertEquals(true, login.requireArguments().getBoolean("canSkip"))
    }

    @Test
    fun smsResultOpensTheScreenTheFlowWasOpenedFor() {
        // For "banners" and "main" the back stack stays empty, so the target replaces the flow as
        // root; only "delivery" leaves one entry, pushed on top.
        openFlow("banners").postSmsResult(false, LoginType.SMS)
        assertEquals("banners", screenShown())
        assertEquals(0, fragments.backStackEntryCount)

        openFlow("main").postSmsResult(false, LoginType.SMS)
        assertEquals("main", screenShown())
        assertEquals(0, fragments.backStackEntryCount)

        openFlow("delivery").postSmsResult(false, LoginType.SMS)
        assertEquals("delivery", screenShown())
        assertEquals(1, fragments.backStackEntryCount)
    }

    @Test
    fun smsResultForAnyOtherScreenIsPostedToTheCallerAndTheFlowCloses() {
        // A main screen becomes root first, so the flow pushed over it can go back to "main".
        activity.router.newRootScreen(AppScreens.mainScreen())
        val flow = openFlow("profile", root = false)
        val results = mutableListOf<Bundle>()
        fragments.setFragmentResultListener(flow.key("LoginFlowFragment.REQUEST_KEY"), activity) { _, result ->
            results += result
        }

        // A skipped login with no type: the flow posts its screen argument back to the caller
        // instead of opening "profile", and single() below checks it is posted once.
        flow.postSmsResult(true, null)

        assertEquals("profile", results.single().getString(flow.key("LoginFlowFragment.ARG_SCREEN")))
        assertEquals("main", screenShown())
    }

    @Test
    fun aLoginThatIsNotSkippedIsTrackedWithItsMethodAndSourceScreen() {
        // The null key stands for a result with no login type, logged as a phone login.
        val methods = mapOf(
                LoginType.SMS to "SMS",
                LoginType.WhatsApp to "WHATSAPP",
                LoginType.WhatsAppSms to "WHATSAPP_SMS",
                LoginType.Telegram to "TELEGRAM",
                null to "PHONE"
        )
        for ((type, method) in methods) {
            ShadowLog.clear()
            openFlow("banners").postSmsResult(false, type)
            assertEquals(listOf("login method=$method sourceScreen=cart"), ShadowLog.getLogsForTag("Analytics").map { it.msg })
        }

        // Below API 33 the result is read untyped, and a missing type is a phone login as well.
        ShadowLog.clear()
        val flow = openFlow("banners")
        // Robolectric lets the test set SDK_INT; S_V2 is API 32, so the flow reads the result on
        // its pre-33 path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            flow.postSmsResult(false, null)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertEquals(listOf("login method=PHONE sourceScreen=cart"), ShadowLog.getLogsForTag("Analytics").map { it.msg })

        ShadowLog.clear()
        // Neither a skipped login nor a result without the skip flag writes any analytics line.
        openFlow("banners").postSmsResult(true, LoginType.SMS)
        openFlow("banners").postSmsResult(null, LoginType.SMS)
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("Analytics"))
    }
}
