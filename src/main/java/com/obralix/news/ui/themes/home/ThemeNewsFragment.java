/*
 * Shows the user's favorite topics and news sources as two grids, and turns a tap on either into a
 * page number passed to ThemeHomeActivity.finishWithResult. On view creation the grids are built
 * first. Then either the presenter fetches the website list (when the API service reports not
 * loaded) or favorites are read straight from the database manager. A fetched list is synced into
 * the database and read back by that same database path, so both routes end in loadData. The
 * message panel and the content view are always toggled as opposites, by showLoading and
 * showContentMessage.
 */
package com.obralix.news.ui.themes.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.Logger;

import com.obralix.news.adapter.TopicAdapter2;
import com.obralix.news.adapter.WebsiteAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.data.models.article.Websites;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.ui.themes.listener.ItemRemoveListener;
import com.obralix.news.ui.themes.listener.PositionListener;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeNewsFragment extends BaseFragment<ThemeNewsPresenter>
    implements ThemeNewsView, ItemRemoveListener, PositionListener {
  @BindView(R.id.rv_topic) RecyclerView mRvTopic;
  @BindView(R.id.rv_source) RecyclerView mRvSource;
  @BindView(R.id.view_content) View contentView;
  @BindView(R.id.ll_content_message) View vLayoutContentMessage;
  @BindView(R.id.pb_content_loading) ProgressBar pbContentLoading;
  @BindView(R.id.tv_content_message) TextView tvContentMessage;

  @BindView(R.id.tv_change_topic) TextView mTvChangeTopic;

  /**
   * Both lists are handed to the adapters by reference in setupRecyclerViews, so they are cleared
   * and refilled in place rather than replaced.
   */
  private List<Topic> topics = new ArrayList<>();
  private List<WebsiteNewsDB> websites = new ArrayList<>();

  /**
   * Created in setupRecyclerViews; onItemRemoved reads its item count to offset source positions.
   */
  private TopicAdapter2 topicAdapter;
  private WebsiteAdapter sourceAdapter;

  @Override protected BasePresenter createPresenter() {
    return new ThemeNewsPresenterImpl<ThemeNewsView>(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_theme_news, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any load, because the load callbacks call notifyDataSetChanged on these
    // adapters.
    setupRecyclerViews();
    attachPresenter();

    if (!AppContainer.getInstance().getApiService().isLoaded()) {
      showLoading();
      // The presenter calls showLoading again itself; the result comes back through
      // onWebsitesLoaded or showError.
      presenter.loadWebsites();
    } else {
      loadData();
    }
  }

  // Pops the activity's back stack once per entry present at the start.
  private void attachPresenter() {
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
      fragmentManager.popBackStack();
    }
  }

  private void loadData() {
    topics.clear();
    // Each callback appends to its own emptied list and refreshes only its own grid; the two loads
    // do not depend on each other.
    AppContainer.getInstance().getDatabaseManager().loadFavoriteTopics(true, result -> {
      topics.addAll(result);
      topicAdapter.notifyDataSetChanged();
    });

    websites.clear();
    AppContainer.getInstance().getDatabaseManager().loadFavoriteWebsitesOrdered(true, result -> {
      websites.addAll(result);
      sourceAdapter.notifyDataSetChanged();
    });
    // The content view is shown straight away, without waiting for the callbacks to fill the
    // lists.
    showContentMessage(null);
  }

  @SuppressLint("WrongConstant") private void setupRecyclerViews() {
    topicAdapter = new TopicAdapter2(requireContext(), topics, this);
    // Topics are laid out in three columns, sources in four.
    GridLayoutManager topicLayoutManager = new GridLayoutManager(requireContext(), 3);
    mRvTopic.setLayoutManager(topicLayoutManager);
    mRvTopic.setHasFixedSize(true);
    mRvTopic.setNestedScrollingEnabled(false);
    mRvTopic.setAdapter(topicAdapter);

    sourceAdapter = new WebsiteAdapter(requireContext(), websites, this);
    GridLayoutManager sourceLayoutManager = new GridLayoutManager(requireContext(), 4);
    mRvSource.setLayoutManager(sourceLayoutManager);
    mRvSource.setHasFixedSize(true);
    mRvSource.setNestedScrollingEnabled(false);
    mRvSource.setAdapter(sourceAdapter);
  }

  // Topic pages start after three fixed pages.
  @Override public void onItemSelected(final int position) {
    // Nothing is sent if the fragment is detached. Example: topic position 0 gives 0 + 3 = 3, and
    // position 4 gives 7.
    if (getActivity() != null) {
      Logger.log("Goto : " + position);
      ((ThemeHomeActivity) getActivity()).finishWithResult(position + 3);
    }
  }

  /**
   * Only whether message is null or empty matters. Any other text, including "null", shows the
   * fixed retry prompt, not the message itself.
   */
  public void showContentMessage(String message) {
    if (message == null || message.isEmpty()) {
      vLayoutContentMessage.setVisibility(View.GONE);
      contentView.setVisibility(View.VISIBLE);
    } else {
      vLayoutContentMessage.setVisibility(View.VISIBLE);
      // Hides the spinner that showLoading left visible.
      pbContentLoading.setVisibility(View.GONE);
      tvContentMessage.setText(getString(R.string.lbl_try_again)
          + "\n"
          + getString(R.string.msg_touch_here_to_reload));
      // A tap retries the load the screen starts with.
      tvContentMessage.setOnClickListener(v -> presenter.loadWebsites());
      contentView.setVisibility(View.GONE);
    }
  }

  @OnClick({ R.id.tv_change_topic, R.id.tv_change_source, R.id.toolbar_back })
  public void onClickChangeTheme(View view) {
    // Only the three bound ids reach this method, so the final branch handles toolbar_back.
    int id = view.getId();
    if (id == R.id.tv_change_topic) {
      if (getActivity() != null) ((ThemeHomeActivity) getActivity()).showPage(1, -1);
    } else if (id == R.id.tv_change_source) {
      if (getActivity() != null) ((ThemeHomeActivity) getActivity()).showPage(2, -1);
    } else {
       if (getActivity() != null) ((ThemeHomeActivity) getActivity()).openPage(4);
    }
  }

  @Override public void showLoading() {
    vLayoutContentMessage.setVisibility(View.VISIBLE);
    pbContentLoading.setVisibility(View.VISIBLE);
    tvContentMessage.setText(R.string.msg_loading_content);
    // Clears the retry listener so a tap while loading does not start a second fetch.
    tvContentMessage.setOnClickListener(null);
    contentView.setVisibility(View.GONE);
  }

  @Override public void showError(String message) {
    // The presenter passes String.valueOf of the throwable's message, so a missing message arrives
    // as "null" and still shows the retry prompt.
    showContentMessage(message);
  }

  /**
   * The parameter shadows the websites list field; here it is the fetched response.
   */
  @Override public void onWebsitesLoaded(Websites websites) {
    // The sync runs before the emptiness check, so it sees every response, null and empty ones
    // included.
    AppContainer.getInstance().getDatabaseManager().syncWebsites(websites);
    if (websites == null
        || websites.getData() == null
        || websites.getData().getWebsites() == null
        || websites.getData().getWebsites().isEmpty()) {
      showContentMessage(getString(R.string.msg_loading_content_failed));
    } else {
      // On success, favorites are read back from the database rather than taken from this
      // response.
      loadData();
    }
  }

  // Source pages follow the fixed pages and all topic pages.
  @Override public void onItemRemoved(int position) {
    // Example: with 5 topics, source position 2 gives 5 + 3 + 2 = 10.
    if (getActivity() != null) {
      ((ThemeHomeActivity) getActivity()).finishWithResult(topicAdapter.getItemCount() + 3 + position);
    }
  }
}
