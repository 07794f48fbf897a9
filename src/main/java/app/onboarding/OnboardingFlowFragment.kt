/*
 * Runs a story-style onboarding: a pager of page fragments is built from the arguments, and a
 * stories progress view is kept in step with it. Pages change through the progress view's
 * callbacks, the next button, swipes, or edge taps judged by a touch listener that never consumes
 * events. The pager's current item is the state every path reads. Skip, going past the last page
 * and finishing the stories all end in navigateToLaunch. onViewCreated sets the adapter before
 * adding any listener, and those listeners rely on it.
 */
package app.onboarding

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import base.viewBinding
import di.ScreenComponent
import java.util.Date
import javax.inject.Inject
import navigation.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentTutorialFlowBinding
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.view.component.stories.StoriesProgressView
import util.doOnApplyWindowInsets

class OnboardingFlowFragment : BaseFragment() {
    override fun getLayoutId(): Int? = R.layout.fragment_tutorial_flow

    @Inject
    lateinit var appRouter: Router

    @Inject
    lateinit var fallbackRouter: Router

    @Inject
    lateinit var viewModel: OnboardingViewModel

    /**
     * Created only in onViewCreated. Readers use a local copy or a safe call, except
     * onNextClicked, which asserts it is set.
     */
    private var pagerAdapter: OnboardingPagerAdapter? = null

    private val binding: FragmentTutorialFlowBinding by viewBinding(FragmentTutorialFlowBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent(ScreenComponent::class.java).inject(this)
        showToolbar(false)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onTutorialShown()
        setupWindowInsets()

        // The same page list sizes the stories view, so the story count equals the page count.
        val pages = createPages()
        pagerAdapter = OnboardingPagerAdapter(childFragmentManager, pages)
        binding.pager.adapter = pagerAdapter

        binding.stories.setStoriesCount(pages.size)
        binding.stories.setStoryDuration(10000L)
        binding.stories.startStories()
        binding.pager.addOnPageChangeListener(
                object: ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) { }
                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                    ) {
                        // The label is chosen from currentItem, not the scrolled position, on
                        // every scroll callback. With 5 pages, currentItem 4 equals count - 1 and
                        // the button shows the start text; any lower index shows the next text.
                        // The local copy lets the null check smart-cast the mutable field.
                        val adapter = pagerAdapter
                        if (adapter != null && binding.pager.currentItem == adapter.count - 1) {
                            binding.next.text = getString(R.string.onboarding_cta_start)
                        } else {
                            binding.next.text = getString(R.string.onboarding_cta_next)
                        }
                    }

                    // Every newly selected index goes to the stories view, whether it was reached
                    // by swipe, tap, button or story callback.
                    override fun onPageSelected(position: Int) { binding.stories.reverse(position) }
                }
        )
        binding.next.setOnClickListener(::onNextClicked)
        // Story callbacks drive the pager. onNext animates the move, onPrev uses the one-argument
        // setter, and onComplete leaves the flow.
        binding.stories.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() {
                val newPosition = binding.pager.currentItem + 1
                binding.pager.setCurrentItem(newPosition, true)
            }

            override fun onPrev() {
                val newPosition = binding.pager.currentItem - 1
                binding.pager.setCurrentItem(newPosition)
            }

            override fun onComplete() {
                navigateToLaunch()
            }
        })

        // A quick tap on the right fifth of the screen moves forward, on the left fifth moves back,
        // and in between resumes the stories
        binding.pager.setOnTouchListener(object : View.OnTouchListener {
            var downX = 0f
            var downY = 0f
            var downTime: Long? = null
            val touchSlop = 50

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return when (event.action) {
                    // Any touch pauses the stories. Every branch returns false, so the pager still
                    // receives the events and swipes keep working.
                    MotionEvent.ACTION_DOWN -> {
                        downTime = Date().time
                        downX = event.x
                        downY = event.y
                        binding.stories.pause()
                        false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        binding.stories.pause()
                        false
                    }

                    MotionEvent.ACTION_UP -> {
                        // A tap must end strictly within 50 px of its start on both axes. With a
                        // down at x = 100, an up at 149 counts and an up at 150 does not.
                        val xInRange = (downX + touchSlop > event.x) && (downX - touchSlop < event.x)
                        val yInRange = (downY + touchSlop > event.y) && (downY - touchSlop < event.y)

                        // It must also end less than 1000 ms after the down, by wall-clock time. A
                        // missing down time becomes 0, which makes the elapsed time huge, so the
                        // gesture is not a tap.
                        if (xInRange && yInRange && Date().time - (downTime ?: 0L) < 1_000) {
                            val width = resources.displayMetrics.widthPixels
                            // Integer division sets the edge zones. On a 1080 px wide display,
                            // width / 5 is 216, and the right zone starts past 864.
                            if (downX > (width / 5) * 4) {
                                val next = binding.pager.currentItem + 1
                                // next equals the page count only on the last page, so a forward
                                // tap there leaves the flow instead of paging.
                                if (next == pagerAdapter?.count ?: 0) {
                                    navigateToLaunch()
                                    return false
                                }

                                binding.pager.setCurrentItem(next, true)
                            } else if (downX < width / 5) {
                                val prev = binding.pager.currentItem - 1

                                // On the first page there is no page to go back to, so the tap
                                // only resumes the stories.
                                if (binding.pager.currentItem == 0) {
                                    binding.stories.resume()
                                    return false
                                }

                                binding.pager.setCurrentItem(prev, true)
                            } else {
                                // Taps in the middle three fifths, and gestures that are not taps
                                // such as swipes or long presses, resume the paused stories.
                                binding.stories.resume()
                            }
                            false
                        } else {
                            binding.stories.resume()
                            false
                        }
                    }

                    else -> false
                }
            }

        })

        binding.skip.setOnClickListener(::onSkipClicked)
    }

    /**
     * Pages are added in fixed order: welcome, personal, optional bonus, optional referral, ready.
     * Only the two optional pages color the first title part. A flag defaults to true when its key
     * is absent. With no arguments bundle at all, the safe call yields null, the comparison is
     * false, and both optional pages are left out, giving 3 pages instead of 5.
     */
    private fun createPages(): List<OnboardingPageFragment> {
        val fragments = mutableListOf<OnboardingPageFragment>()

        fragments.add(
                OnboardingPageFragment.newInstance(
                        R.layout.fragment_onboarding_welcome,
                        R.string.onboarding_welcome_title_part1,
                        R.string.onboarding_welcome_title_part2,
                        false
                )

        )

        fragments.add(
                OnboardingPageFragment.newInstance(
                        R.layout.fragment_onboarding_personal,
                        R.string.onboarding_personal_title_part1,
                        R.string.onboarding_personal_title_part2,
                        false
                )
        )

        if (arguments?.getBoolean(EXTRA_HAS_BONUS_PROGRAM, true) == true) {
            fragments.add(
                    OnboardingPageFragment.newInstance(
                            R.layout.fragment_onboarding_earn_bonuses,
                            R.string.onboarding_earn_bonuses_title_part1,
                            R.string.onboarding_earn_bonuses_title_part2,
                            true
                    )
            )
        }

        if (arguments?.getBoolean(EXTRA_HAS_REFERRAL_PROGRAM, true) == true) {
            fragments.add(
                    OnboardingPageFragment.newInstance(
                            R.layout.fragment_onboarding_referral,
                            R.string.onboarding_referral_title_part1,
                            R.string.onboarding_referral_title_part2,
                            true
                    )
            )
        }

        fragments.add(
                OnboardingPageFragment.newInstance(
                        R.layout.fragment_onboarding_ready,
                        R.string.onboarding_ready_title_part1,
                        R.string.onboarding_ready_title_part2,
                        false
                )
        )

        return fragments
    }

    /**
     * Same outcome as a right-edge tap: advance one page, or leave the flow from the last one. The
     * assertion relies on onViewCreated creating the adapter before this listener is set.
     */
    private fun onNextClicked(v: View) {
        if (binding.pager.currentItem < pagerAdapter!!.count - 1) {
            binding.pager.currentItem = binding.pager.currentItem + 1
        } else {
            navigateToLaunch()
        }
    }

    private fun onSkipClicked(view: View) {
        navigateToLaunch()
    }

    /**
     * Adds the top system inset to the skip button's padding and the navigation-bar inset to the
     * root's bottom padding, using the padding value the helper passes in. API 30 and later read
     * the navigation-bar inset type; older versions use systemWindowInsetBottom.
     */
    private fun setupWindowInsets() {
        binding.skip.doOnApplyWindowInsets { view, insets, padding ->
            view.updatePadding(
                    top = padding.top + insets.systemWindowInsetTop
            )
            insets
        }
        binding.root.doOnApplyWindowInsets { view, insets, padding ->
            view.updatePadding(
                    bottom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        padding.bottom + insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                    } else {
                        padding.bottom + insets.systemWindowInsetBottom
                    }
            )
            insets
        }
    }

    /**
     * Calls newRootScreen on appRouter with the main screen. A null canonical name becomes an
     * empty string.
     */
    private fun navigateToLaunch() {
        appRouter.newRootScreen(
                Screens.mainScreen(
                        "delivery",
                        false,
                        true,
                        LaunchFragment::class.java.canonicalName ?: ""
                )
        )
    }

    companion object {
        /**
         * createPages reads both flags to decide whether the bonus and referral pages appear.
         */
        fun newInstance(
                hasReferralProgram: Boolean,
                hasBonusProgram: Boolean
        ) = OnboardingFlowFragment().apply {
            arguments = bundleOf(
                    EXTRA_HAS_REFERRAL_PROGRAM to hasReferralProgram,
                    EXTRA_HAS_BONUS_PROGRAM to hasBonusProgram
            )
        }

        private const val EXTRA_HAS_REFERRAL_PROGRAM = "ru.buyhunter.fishfresh.extra.HAS_REFERRAL_PROGRAM"
        private const val EXTRA_HAS_BONUS_PROGRAM = "ru.buyhunter.fishfresh.extra.HAS_BONUS_PROGRAM"
    }
}
