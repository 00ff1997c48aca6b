/*
 * Shows the video section as a tab strip over a pager with one page per video topic. On creation
 * it first draws categories from JSON stored in preferences; without a stored copy it shows a
 * loading state and, if the API service reports loaded, asks the presenter for categories after a
 * two-second delay, otherwise waiting for the SOURCE_DATABASE_ESTABLISHED event to do the same.
 * The presenter answers through showVideoCategories or showError; the former stores the result
 * back into preferences, rebuilds the pager adapter and tabs, and makes each selected page reload.
 * Delayed loads and the event subscription exist only between onCreateView and onDestroyView.
 */
package com.obralix.news.ui.videos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.core.storage.PrefStorage;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.video.VideoCategory;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.news.Reloadable;
import com.obralix.newspaper.R;

import common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeVideosFragment extends BaseFragment<HomeVideosPresenter> implements HomeVideosView {
  /**
   * Icon per tab position, indexed in tab order; setupTabs falls back to a default icon for
   * positions past the seventh.
   */
  private final static int[] categoryIcons =
      { R.drawable.video_cat_thethao,
          R.drawable.video_cat_xahoi,
          R.drawable.video_cat_phapluat,
          R.drawable.video_cat_giaitri,
          R.drawable.video_cat_khoahoc,
          R.drawable.video_cat_giadinh,
          R.drawable.video_cat_vuidoc };

  @BindView(R.id.ll_content) View llContent;
  @BindView(R.id.tabs) TabLayout mTab;
  @BindView(R.id.pager) ViewPager mPager;
  @BindView(R.id.ll_content_message) View vLayoutContentMessage;
  @BindView(R.id.pb_content_loading) ProgressBar pbContentLoading;
  @BindView(R.id.tv_content_message) TextView tvContentMessage;

  /**
   * Topics of the categories last shown; setupTabs walks this list by index, so it must match the
   * pager adapter's pages.
   */
  private List<Topic> topics = new ArrayList<>();

  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that
   * constructs the fragment.
   */
  private Handler handler = new Handler();

  private PrefStorage appPreferences = AppContainer.getInstance().getPrefStorage();

  /**
   * Queues a category load two seconds out, but only when the API service reports loaded;
   * otherwise nothing is queued and the SOURCE_DATABASE_ESTABLISHED event calls this again later.
   */
  private void scheduleReload() {
    if (AppContainer.getInstance().getApiService().isLoaded()) {
      // Posted through the handler so that onDestroyView can drop it before it runs.
      handler.postDelayed(() -> presenter.loadVideoCategories(), 2000);
    }
  }

  /**
   * Gives each tab made by setupWithViewPager a custom view with icon and topic name. Index i is
   * shared by the tab, the icon array and topics; with eight topics, index 7 is past the array,
   * the access throws, and the catch sets the fallback icon.
   */
  private void setupTabs() {
    for (int i = 0; i < topics.size(); i++) {
      TabLayout.Tab tab = mTab.getTabAt(i);
      tab.setCustomView(R.layout.item_tab_in_videos);
      ImageView ivTab = tab.getCustomView().findViewById(R.id.iv_tab);
      TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
      try {
        ivTab.setImageResource(categoryIcons[i]);
      } catch (Exception e) {
        ivTab.setImageResource(R.drawable.video_cat_giaitri);
      }
      tvTab.setText(topics.get(i).getName());
    }
  }

  @Override protected BasePresenter createPresenter() {
    return new HomeVideosPresenterImpl<>(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_videos_home, container, false);
    // Registered before either branch so the event can still trigger a load. onDestroyView unregisters.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this, view);
    // A stored copy is drawn at once and no load is scheduled here; fresh categories then come
    // from the event handler or a retry.
    if (appPreferences.contains(StorageManager.getVideoCategoryKey())) {
      // cached file, show in first
      VideoCategory cacheVideoCategories = new Gson().fromJson(appPreferences.get(StorageManager.getVideoCategoryKey()), VideoCategory.class);
      showVideoCategories(cacheVideoCategories);
    } else {
      // check network available or not
      showLoading();
      scheduleReload();
    }

    return view;
  }

  /**
   * A non-empty argument switches to the retry prompt with a fixed two-line text (the argument's
   * own text is not displayed) and makes that text clickable; null or empty hides the message area
   * and reveals the tabs and pager.
   */
  @SuppressLint("SetTextI18n")
  public void showContentMessage(String content) {
    if (content != null && !content.isEmpty()) {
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

  // Reloads the categories once the source database is ready.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventType event) {
    if (event == EventType.SOURCE_DATABASE_ESTABLISHED) {
      scheduleReload();
    }
  }

  /**
   * Clears the click listener so taps on the loading text do nothing while a request is pending.
   */
  public void showLoading() {
    // init when first time request or processing APIs
    vLayoutContentMessage.setVisibility(View.VISIBLE);
    pbContentLoading.setVisibility(View.VISIBLE);
    tvContentMessage.setText(R.string.msg_loading_content);
    tvContentMessage.setOnClickListener(null);
    llContent.setVisibility(View.GONE);
  }

  /**
   * Skips the two-second delay and the API-service check of scheduleReload and loads at once.
   */
  private final View.OnClickListener retryClickListener = v -> {
    showLoading();
    presenter.loadVideoCategories();
  };

  @Override public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    // Drops any delayed load not yet run, so it cannot reach views after they are gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override public void showVideoCategories(VideoCategory videoCategory) {
    // Reveals the content area before building; if building fails, showError switches back to the
    // retry prompt.
    showContentMessage(null);
    try {
      // Written before the pager is built, so even a set that fails to display below is stored and
      // is read again on the next creation.
      appPreferences.put(StorageManager.getVideoCategoryKey(), new Gson().toJson(videoCategory));

      topics = videoCategory.getData().getTopic();
      // A fresh adapter over the child fragment manager on every call; its pages come from the
      // same data as topics.
      VideoTopicsAdapter videoTopicsAdapter = new VideoTopicsAdapter(getChildFragmentManager(), videoCategory.getData());
      mPager.setAdapter(videoTopicsAdapter);

      ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrollStateChanged(int position) {
        }

        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPx) {
        }

        // Takes the fragment the adapter has instantiated for that page and asks it to reload;
        // ListVideosFragment's reload acts only after an error was shown.
        @Override public void onPageSelected(int position) {
          Fragment fragment = videoTopicsAdapter.getFragmentAt(position);
          ((Reloadable) fragment).reload();
        }
      };
      // Removes the listener of an earlier call, since each call builds a new adapter and a new
      // listener.
      mPager.clearOnPageChangeListeners();
      mPager.addOnPageChangeListener(mOnPageChangeListener);
      // Creates tabs from the adapter's pages; setupTabs must run after this, because getTabAt
      // returns the tabs made here.
      mTab.setupWithViewPager(mPager);
      setupTabs();
    } catch (Exception e) {
      showError(e.getMessage());
      Logger.logError(Log.getStackTraceString(e));
    }
  }

  @Override public void showError(String e) {
    // A null or empty message is replaced by the try-again label, because showContentMessage
    // treats empty as success and would reveal an empty pager.
    showContentMessage(e == null || e.isEmpty() ? getString(R.string.lbl_try_again) : e);
  }
}
