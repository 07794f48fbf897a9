/*
 * Holds typed references to a FrameLayout root, a ViewPager, a StoriesProgressView and the next
 * and skip buttons, looked up once in bind.
 */
package ru.obterel.android.databinding;

// Written by hand in the form the Android build generates for view binding.

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import ru.obterel.android.view.component.stories.StoriesProgressView;
import ru.obterel.android.R;

public final class FragmentTutorialFlowBinding {
    private final FrameLayout rootView;

    public final ViewPager pager;
    /**
     * The StoriesProgressView defined in this codebase, which draws one progress bar per story.
     */
    public final StoriesProgressView stories;
    public final Button next;
    public final Button skip;

    private FragmentTutorialFlowBinding(FrameLayout rootView, ViewPager pager, StoriesProgressView stories, Button next, Button skip) {
        this.rootView = rootView;
        this.pager = pager;
        this.stories = stories;
        this.next = next;
        this.skip = skip;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Casts the passed view to FrameLayout, so only the layout's root works here. Each child comes
     * from findViewById by its id and is null if that id is absent.
     */
    public static FragmentTutorialFlowBinding bind(View rootView) {
        return new FragmentTutorialFlowBinding(
                (FrameLayout) rootView,
                (ViewPager) rootView.findViewById(R.id.pager),
                (StoriesProgressView) rootView.findViewById(R.id.stories),
                (Button) rootView.findViewById(R.id.next),
                (Button) rootView.findViewById(R.id.skip));
    }
}
