/*
 * Shows news topics as tabbed ViewPager pages, with a loading or error panel taking their place,
 * plus a speed-dial button for categories, layout mode and search. onCreateView binds the views,
 * shows loading, asks the presenter for topics and registers on EventBus; the presenter answers
 * through showTopics or showError. showTopics builds a new adapter and chooses the page to open
 * from pendingPage (set by the categories screen result), currentPage, or the activity's
 * categoryId, using delayed posts on handler. Category events and back presses also act on the
 * pager and the button menu.
 */
package com.obralix.news.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import common.utils.Logger;

import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.Website;
import com.obralix.news.ui.main.BackPressHandler;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.news.content.TopicPagerAdapter;
import com.obralix.news.ui.search.item.SearchActivity;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.view.fab.SpeedDialActionItem;
import com.obralix.news.view.fab.SpeedDialView;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewsFragment extends BaseFragment<HomeNewsPresenter>
        implements HomeNewsView, BackPressHandler {

    /**
     * Static, so every instance shares this one list and it outlives any single fragment.
     */
    private static List<Website> websites = new ArrayList<>();

    /**
     * Filled by ButterKnife.bind in onCreateView; llContent and the message block are toggled so
     * only one of them is visible at a time.
     */
    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;

    @BindView(R.id.tabs)
    TabLayout mTab;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.appbar_categories)
    AppBarLayout appbarCategory;

    @BindView(R.id.button_action)
    SpeedDialView fabAction;

    /**
     * Null until the first showTopics call, which replaces it with a new adapter every time topics
     * arrive.
     */
    private TopicPagerAdapter pagerAdapter;
    /**
     * Local copy of the API service's layout setting, refreshed by updateLayoutAction; the toggle
     * action writes its negation back.
     */
    private boolean isComplexLayout;
    // Page index to select once topics are reloaded after returning from the categories screen
    private int pendingPage = -1;
    /**
     * Used only to delay page switches by 200 or 500 ms after an event or a new adapter.
     */
    private Handler handler = new Handler();
    /**
     * Last target page from a category event or the activity's categoryId; -1 means no target, and
     * showTopics reselects it when pendingPage is unset.
     */
    private int currentPage = -1;

    /**
     * Returns the shared static list itself, so callers see and change the same instance.
     */
    public static List<Website> getWebsites() {
        return websites;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NewsPresenter<>(context);
    }

    /**
     * Calls reloadTopics when the API service reports it is not loaded, otherwise loadTopics;
     * retry taps always use reloadTopics.
     */
    private void refreshContent() {
        if (!AppContainer.getInstance().getApiService().isLoaded()) {
            presenter.reloadTopics();
        } else {
            presenter.loadTopics();
        }
    }

    /**
     * Items are added in the order category, layout, search, so the layout item sits at index 1;
     * updateLayoutAction depends on that index to swap it.
     */
    private void setupFab() {
        SpeedDialActionItem.Builder categoryItem = new SpeedDialActionItem.Builder(R.id.action_category, R.drawable.ic_category_white_24dp);
        categoryItem.setLabel(getString(R.string.lbl_fab_category));
        categoryItem.setTheme(R.style.HomeAppTheme);
        fabAction.addActionItem(categoryItem.create());
        SpeedDialActionItem.Builder layoutItem = new SpeedDialActionItem.Builder(R.id.action_layout_complex, R.drawable.ic_nav_grid_white_24dp);
        layoutItem.setLabel(getString(R.string.lbl_fab_layout));
        layoutItem.setTheme(R.style.HomeAppTheme);
        fabAction.addActionItem(layoutItem.create());
        SpeedDialActionItem.Builder searchItem = new SpeedDialActionItem.Builder(R.id.action_search, R.drawable.ic_seach_white_24dp);
        searchItem.setLabel(getString(R.string.lbl_fab_search));
        searchItem.setTheme(R.style.HomeAppTheme);
        fabAction.addActionItem(searchItem.create());

        // Swaps the grid-icon placeholder at index 1 for the item that matches the current layout
        // setting.
        updateLayoutAction();

        fabAction.setOnActionSelectedListener(actionItem -> {
            switch (actionItem.getId()) {
                case R.id.action_category:
                    if (ClickGuard.getInstance().isClickAllowed()) {
                        // Request code 1 is the one onActivityResult checks to reload topics on
                        // return.
                        startActivityForResult(new Intent(getContext(), ThemeHomeActivity.class), 1);
                    }
                    break;
                // Both ids land here because the layout item carries one or the other depending on
                // the mode. Example: isComplexLayout false shows action_layout_list; a tap stores
                // true, and updateLayoutAction then shows action_layout_complex with the list
                // icon.
                case R.id.action_layout_list:
                case R.id.action_layout_complex:
                    AppContainer.getInstance().getApiService().setComplexLayout(!isComplexLayout);
                    updateLayoutAction();

                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    // Posted so that other subscribers can redraw for the new layout mode.
                    EventBus.getDefault().post(EventType.CHANGED_LAYOUT_HOME_PAGE);
                    break;

                case R.id.action_search:
                    if (ClickGuard.getInstance().isClickAllowed()) {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                    break;
            }

            return false;
        });
    }

    /**
     * Returns true only when the menu was open and this call closed it, which becomes the
     * back-press result.
     */
    private boolean closeFabMenu() {
        if (fabAction.isOpen()) {
            fabAction.close();
            return true;
        }
        return false;
    }

    /**
     * Both branches remove index 1 and insert at index 1 with the same label and theme; they
     * differ only in action id and icon.
     */
    private void updateLayoutAction() {
        isComplexLayout = AppContainer.getInstance().getApiService().isComplexLayout();
        if (isComplexLayout) {
            fabAction.removeActionItemAt(1);
            SpeedDialActionItem.Builder layoutItem = new SpeedDialActionItem.Builder(R.id.action_layout_complex, R.drawable.ic_nav_list_white_24dp);
            layoutItem.setLabel(getString(R.string.lbl_fab_layout));
            layoutItem.setTheme(R.style.HomeAppTheme);
            fabAction.addActionItem(layoutItem.create(), 1);
        } else {
            fabAction.removeActionItemAt(1);
            SpeedDialActionItem.Builder layoutItem = new SpeedDialActionItem.Builder(R.id.action_layout_list, R.drawable.ic_nav_grid_white_24dp);
            layoutItem.setLabel(getString(R.string.lbl_fab_layout));
            layoutItem.setTheme(R.style.HomeAppTheme);
            fabAction.addActionItem(layoutItem.create(), 1);
        }
    }

    /**
     * Shows or hides the whole button; callers pass true after re-expanding the app bar.
     */
    private void setFabExpanded(boolean expanded) {
        if (expanded) {
            fabAction.show();
        } else {
            fabAction.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("assign Listener HomeNewsFragment!");

        // Forces the menu shut so it is never left open when the fragment resumes.
        if (fabAction.isOpen()) {
            fabAction.setOpen(false);
        }
    }

    /**
     * For a non-empty message the panel shows the fixed try-again prompt, not the message text,
     * and becomes tappable to retry; null or empty hides the panel and shows the content.
     */
    @SuppressLint("SetTextI18n")
    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
            tvContentMessage.setOnClickListener(retryClickListener);
            llContent.setVisibility(View.GONE);
        } else {
            vLayoutContentMessage.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only attached while the error panel is shown; showLoading removes it, so taps during loading
     * do nothing.
     */
    private final View.OnClickListener retryClickListener = (view) -> {
        showLoading();
        presenter.reloadTopics();
    };

    /**
     * Runs on the main thread. Every event first triggers the activity's initLoadingDialog when
     * attached, but only GO_TO_CATEGORY_HOME_PAGE moves the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(Event event) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).initLoadingDialog();
        }

        if (event.getType() == EventType.GO_TO_CATEGORY_HOME_PAGE) {
            EventBus.getDefault().post(EventType.AUTO_SCROLL_LAYOUT);
            if (!isAppBarExpanded(appbarCategory)) {
                // Expands without animation and brings the button back, so the tabs are visible
                // before the page changes.
                appbarCategory.setExpanded(true, false);
                setFabExpanded(true);
            }
            // The event data must be a decimal topic id; otherwise Integer.valueOf throws before
            // any page change.
            int selectedId = Integer.valueOf(event.getData());
            int pagePosition = pagerAdapter.getPositionForTopic(selectedId);
            // Stored even when it is -1, which clears any earlier target so later showTopics calls
            // skip the currentPage branch.
            currentPage = pagePosition;
            Logger.log("pagePosition : " + pagePosition);
            if (pagePosition >= 0) {
                // Example: if the topic id maps to position 3, the pager scrolls to page 3 after
                // 200 ms; a negative position causes no switch.
                handler.postDelayed(() -> {
                    Logger.log("Goto page : " + pagePosition);
                    mPager.setCurrentItem(pagePosition, true);
                }, 200);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because showLoading and setupFab touch bound views.
        View rootView = inflater.inflate(R.layout.fragment_news_home, container, false);
        ButterKnife.bind(this, rootView);

        showLoading();

        refreshContent();
        // Paired with unregister in onDestroyView, so each created view registers once and
        // EventBus never sees a double registration.
        EventBus.getDefault().register(this);
        setupFab();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        // Passes null to the activity's setNewsFragment on every stop.
        super.onStop();
        ((MainActivity) getActivity()).setNewsFragment(null);
    }

    @Override
    public void showLoading() {
        // Shows the panel with spinner and loading text, removes the retry listener, and hides the
        // content.
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(null);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void showTopics(List<Topic> topics) {
        Logger.log("Goto : " + "onSuccessLocalData");
        // Hides the message panel before building pages; an exception below leaves it hidden.
        showMessage(null);
        try {
            pagerAdapter = new TopicPagerAdapter(getActivity(), getChildFragmentManager(), topics);
            mPager.setAdapter(pagerAdapter);
            // A new listener is added on every showTopics call, alongside the new adapter.
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Only acts when the app bar is not fully expanded: it re-expands the bar,
                    // shows the button, and asks the cached page for the new position to reload.
                    if (!isAppBarExpanded(appbarCategory)) {
                        appbarCategory.setExpanded(true, false);
                        setFabExpanded(true);

                        if (pagerAdapter.getCachedFragment(position) != null) {
                            ((Reloadable) pagerAdapter.getCachedFragment(position)).reload();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mTab.setupWithViewPager(mPager, false);

            // pendingPage is copied to a local and reset first, so it is used once even though the
            // switch runs 500 ms later.
            if (pendingPage >= 0) {
                int index = pendingPage;
                pendingPage = -1;
                handler.postDelayed(() -> {
                    Logger.log("Goto page : " + index);
                    mPager.setCurrentItem(index, true);
                }, 500);
            } else if (currentPage >= 0) {
                // The lambda reads the currentPage field when it runs, not now, so a later
                // categoryId assignment below changes the target.
                handler.postDelayed(() -> {
                    Logger.log("Goto page : " + currentPage);
                    mPager.setCurrentItem(currentPage, true);
                }, 500);
            }

            // The activity's categoryId overrides the target when it is above -1. Example:
            // currentPage 2 with categoryId mapping to 5 goes to page 5 at 200 ms, and at 500 ms
            // the earlier post also reads 5.
            int selectedPageId = ((MainActivity) getParentActivity()).categoryId;
            if (selectedPageId > -1) {
                int pagePosition = pagerAdapter.getPositionForTopic(selectedPageId);
                currentPage = pagePosition;
                Logger.log("pagePosition : " + pagePosition);
                if (pagePosition >= 0) {
                    // categoryId is reset to -1 only inside the delayed post, after the switch, so
                    // a later showTopics call does not repeat it.
                    handler.postDelayed(() -> {
                        Logger.log("Goto page : " + pagePosition);
                        mPager.setCurrentItem(pagePosition, true);
                        ((MainActivity) getParentActivity()).categoryId = -1;
                    }, 200);
                }
            }

            Log.d("onPageSelected", "--------- " + currentPage);

        } catch (Exception e) {
            // Any failure while building pages is logged and swallowed, leaving the previous
            // adapter state in place.
            Logger.logError(Log.getStackTraceString(e));
        }
    }

    @Override
    public void showCategories() {
        // Same re-expand step as on page selection, without the reload.
        if (!isAppBarExpanded(appbarCategory)) {
            appbarCategory.setExpanded(true, false);
            setFabExpanded(true);
        }
    }

    @Override
    public void showError(String message) {
        // A null or empty message shows the content instead of the error panel.
        showMessage(message);
    }

    // An offset of 0 means the app bar is fully expanded
    private boolean isAppBarExpanded(AppBarLayout layout) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layout.getLayoutParams()).getBehavior();
        // Any other behavior returns false, so callers treat the bar as collapsed and expand it.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior topBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = topBehavior.getTopAndBottomOffset();
            return topAndBottomOffset == 0;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the categories screen, started with request code 1,
        // triggers a reload.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK
        ) {
            // A missing extra reads as -1 and leaves pendingPage unchanged. Example:
            // index_home_page 4 sets pendingPage to 4, and the next showTopics opens page 4 after
            // 500 ms.
            if (data != null && data.getIntExtra("index_home_page", -1) >= 0) {
                pendingPage = data.getIntExtra("index_home_page", -1);
            }
            showLoading();
            presenter.loadTopics();
        }
    }

    @Override
    public boolean handleBackPress() {
        // True only when an open button menu was closed by this press.
        return closeFabMenu();
    }

    @Override
    public boolean isBackPressConsumed() {
        // Always false for this screen.
        return false;
    }
}
