/*
 * Exercises the generated data-binding classes of feed rows under Robolectric, with the app theme
 * applied before any layout is inflated. Each test inflates or binds a layout through
 * DataBindingUtil and sets variables by their BR ids, the way the row models set them. It then
 * calls executePendingBindings so the queued bindings reach the views, and reads the views back.
 * The story helper builds the model a headline row is given, and textOf finds a view by its text
 * where no id is used. The only shared state is the context and inflater that setUp makes fresh
 * before each test.
 */
package com.dortevan.reuters.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.dortevan.reuters.BR;
import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.BasicStoryTemplate;
import com.dortevan.reuters.models.FeaturedShareBar;
import com.dortevan.reuters.models.TopHeadlinesStory;
import com.dortevan.reuters.util.RelativeDateFormatter;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The data binding jobs: a feed row's binding is inflated through DataBindingUtil, its variables set
 * as the row models set them, and the views follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The inflater below is taken from this context, so the theme has to be on the context
        // before that; layouts that read theme attributes then resolve the app's values.
        context.setTheme(R.style.AppTheme);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Wraps the headline in an ArticleMeta with a fixed lede and sets it as the story of a new
     * TopHeadlinesStory; no test here checks the lede.
     */
    private static TopHeadlinesStory story(String hed) {
        ArticleMeta meta = new ArticleMeta();
        meta.setHed(hed);
        meta.setLede("The lede");
        TopHeadlinesStory story = new TopHeadlinesStory();
        story.setStory(meta);
        return story;
    }

    @Test
    public void templateShowsHeadlineAndTimeAndPassesClicks() {
        // The FrameLayout only supplies layout params; passing false keeps the row unattached to
        // it, as a list adapter would keep it.
        TopHeadlineItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.top_headline_list_item,
                new FrameLayout(context), false);
        // The expected label is computed from this same string further down, so the check holds
        // whatever wording RelativeDateFormatter chooses for ten minutes ago.
        String updatedAt = new DateTime().minusMinutes(10).toString();
        FeaturedShareBar shareBar = new FeaturedShareBar();
        shareBar.setUpdatedAt(updatedAt);
        // A one-element array because the lambda may only capture effectively final locals; it
        // records the view the listener receives.
        final View[] clicked = new View[1];

        // setVariable returns true only when the layout declares a variable with that BR id, so
        // each assertTrue also proves the layout still declares it.
        assertTrue(binding.setVariable(BR.template, story("Markets rally")));
        assertTrue(binding.setVariable(BR.shareBarFeatured, shareBar));
        assertTrue(binding.setVariable(BR.clickListener, (View.OnClickListener) v -> clicked[0] = v));
        // Bindings are queued rather than applied at once; running them now makes the view state
        // readable straight away.
        binding.executePendingBindings();

        assertEquals("Markets rally", binding.titleText.getText().toString());
        ShareBarBinding shareBarBinding = binding.shareBarBinding;
        // The formatter is given seconds, hence the division of the parsed millisecond value by
        // 1000.
        String expectedTime = new RelativeDateFormatter(context, DateTime.parse(updatedAt).getMillis() / 1000).toString();
        assertEquals(expectedTime, shareBarBinding.label.getText().toString());

        binding.container.performClick();
        // assertSame checks that the listener received the container itself, not a child view of
        // the row.
        assertSame(binding.container, clicked[0]);
    }

    @Test
    public void observableBooleanChangeRebinds() {
        TopHeadlineItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.top_headline_list_item,
                new FrameLayout(context), false);
        // ObservableBoolean notifies the binding when it changes, which is what marks the binding
        // dirty below without a second setVariable.
        ObservableBoolean saved = new ObservableBoolean(false);
        binding.setVariable(BR.isChecked, saved);
        binding.executePendingBindings();
        assertFalse(binding.shareBarBinding.checkBox.isChecked());

        saved.set(true);
        // set only queues a rebind; the check box keeps its old state until executePendingBindings
        // runs.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertTrue(binding.shareBarBinding.checkBox.isChecked());
    }

    @Test
    public void bindOnAViewThatIsNoBindingLayoutThrows() {
        try {
            // A TextView built in code comes from no layout, so it carries no binding tag that
            // bind could map.
            DataBindingUtil.bind(new TextView(context));
            fail("a plain view has no binding");
        } catch (IllegalArgumentException expected) {
            // as TopHeadlinesModel expects
        }
        // A view-binding class gives an inflate method but no data-binding tag on its root, so
        // binding that root must fail the same way as the plain view.
        View root = DebugAddDeviceIdBinding.inflate(inflater).getRoot();
        try {
            DataBindingUtil.bind(root);
            fail("a view binding layout has no data binding");
        } catch (IllegalArgumentException expected) {
            // as TopHeadlinesModel expects
        }
    }

    @Test
    public void includedLayoutIsBound() {
        // Inflated by the plain inflater, so the binding is made by the bind call below from the
        // layout's tags.
        View root = inflater.inflate(R.layout.story_basic_list_item, null);
        StoryBasicListItemBaseBinding binding = DataBindingUtil.bind(root);
        assertNotNull(binding);
        // A second bind on the same root returns the binding already attached to it instead of
        // making a new one.
        assertSame(binding, DataBindingUtil.bind(root));
        TemplateStoryBasicBinding included = binding.includedTemplate;
        assertNotNull(included);
        // The included layout's root is tied to the included binding, so binding that root
        // directly yields the same object.
        assertSame(included, DataBindingUtil.bind(included.getRoot()));

        BasicStoryTemplate template = new BasicStoryTemplate();
        ArticleMeta meta = new ArticleMeta();
        meta.setHed("Included headline");
        meta.setLede("Included summary");
        template.setStory(meta);
        // Only the outer binding gets the template; the asserts below show that it reaches the
        // views of the included layout.
        binding.setVariable(BR.template, template);
        binding.executePendingBindings();

        assertEquals("Included headline", textOf(included.getRoot(), "Included headline"));
        assertEquals("Included summary", textOf(included.getRoot(), "Included summary"));
    }

    /**
     * findViewsWithText matches any view whose text contains the search text, ignoring case, so
     * the first match's exact text is returned for assertEquals to compare; null means no view
     * matched, and the first match is cast to TextView.
     */
    private static String textOf(View root, String expected) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, expected, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : ((TextView) found.get(0)).getText().toString();
    }
}
