/*
 * Runs a news search screen: the user types into the search field, then presses Enter, the
 * keyboard Done action or the toolbar search view, and initLoadingDialog checks the network, trims
 * the text and asks the presenter to search. The presenter calls back showLoading, then
 * showSearchResults or showError. These fill the shared newsList behind the adapter and switch
 * between the results list and the message layout. Tapping a result saves it to the recent-news
 * store and opens its detail. onCreate must bind views before the listeners and adapter are set
 * up.
 */
package com.obralix.news.ui.search.item;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.NetworkUtils;

import com.obralix.news.adapter.NewsListAdapter2;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.NewsNavigator;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView, ItemClickListener {

    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.edt_search)
    AppCompatEditText mEdtSearch;
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.iv_clear_text)
    ImageView mIvClearText;
    @BindView(R.id.fr_empty_ads)
    FrameLayout frEmptyAds;

    /**
     * Last trimmed search text; onClearText resets it to empty.
     */
    private String query = "";
    /**
     * Set whenever the field gets non-empty text and cleared in onPause; it only decides whether
     * showSearchResults scrolls the list back to the top.
     */
    private boolean searchPending = false;
    private NewsListAdapter2 searchAdapter;
    /**
     * Backing list shared with searchAdapter; it is cleared and refilled in place so the adapter's
     * reference stays valid, with notifyDataSetChanged after each change.
     */
    private List<NetNewsDetail> newsList = new ArrayList<>();

    /**
     * Starts a search from the field's text. Without a network it only shows a toast and a
     * message, then returns. The text is trimmed first, so input of three spaces becomes empty and
     * takes the else branch instead of sending a blank query.
     */
    private void initLoadingDialog() {
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            tvContentMessage.setText(getResources().getString(R.string.lbl_connect_network));
            return;
        }
        frEmptyAds.setVisibility(View.GONE);

        query = mEdtSearch.getText().toString().trim();
        if (!query.isEmpty()) {
            presenter.search(query);
        } else {
            // Empty query: clear the results, show the message layout with its ad, then replace
            // the label with the nothing-to-show text.
            newsList.clear();
            searchAdapter.notifyDataSetChanged();
            mEdtSearch.setText("");
            showContentMessage("clear data");
            tvContentMessage.setText(getResources().getString(R.string.lbl_nothing_to_show_4));
            NetworkUtils.hideKeyboard(this, mEdtSearch);
        }
    }

    /**
     * Keeps the clear icon and message label in step with the field's text, and hides the keyboard
     * once the field loses focus.
     */
    private void attachPresenter() {
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon; any text shows it and marks a search as
                // pending.
                if (s.toString().isEmpty() || s.toString().equals("")) {
                    mIvClearText.setVisibility(View.GONE);
                    tvContentMessage.setText(getResources().getString(R.string.lbl_nothing_to_show_4));
                } else {
                    searchPending = true;
                    mIvClearText.setVisibility(View.VISIBLE);
                    tvContentMessage.setText("");
                }
            }
        });
        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    NetworkUtils.hideKeyboard(SearchActivity.this, SearchActivity.this.mEdtSearch);
                }
            }
        });
    }

    /**
     * Setting empty text also fires afterTextChanged, which hides the clear icon and restores the
     * empty-state label.
     */
    @OnClick(R.id.iv_clear_text)
    public void onClearText() {
        mEdtSearch.setText("");
        query = "";
        NetworkUtils.hideKeyboard(this, mEdtSearch);
    }

    /**
     * Focuses the field, wires Enter and Done to initLoadingDialog, builds the adapter over
     * newsList and shows the empty-state label and a native ad. It must run before any search,
     * since initLoadingDialog's empty branch uses searchAdapter.
     */
    private void applyExitTransition() {
        mEdtSearch.requestFocus();

        //  Search on press Enter key
        mEdtSearch.setOnKeyListener((view, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                initLoadingDialog();
            }
            // Returning false lets the EditText still handle the key.
            return false;
        });

        //  Search on press Done button
        mEdtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                initLoadingDialog();
                NetworkUtils.hideKeyboard(this, mEdtSearch);
                // Done is consumed here after searching and hiding the keyboard.
                return true;
            }
            return false;
        });
        mEdtSearch.setImeActionLabel(getString(R.string.search_news), KeyEvent.KEYCODE_ENTER);

        searchAdapter = new NewsListAdapter2(this, newsList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);
        mRvSearch.setHasFixedSize(true);
        mRvSearch.setAdapter(searchAdapter);

        tvContentMessage.setText(getResources().getString(R.string.lbl_nothing_to_show_4));
        showNativeAd(frEmptyAds);
    }

    /**
     * showContentMessage attaches this to the message label so that tapping it repeats the search;
     * showLoading removes it again.
     */
    private final View.OnClickListener retryClickListener = view -> initLoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views are bound before applyExitTransition and attachPresenter, because both use them.
        ButterKnife.bind(this);

        applyExitTransition();
        attachPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showKeyboard(mEdtSearch);
    }

    /**
     * The close label and the toolbar search view both route here; the view id decides between
     * leaving the screen and searching.
     */
    @OnClick({ R.id.tv_close, R.id.toolbar_search })
    public void onSearchClick(View view) {
        if (view.getId() == R.id.tv_close) {
            finish();
        } else if (view.getId() == R.id.toolbar_search) {
            initLoadingDialog();
        }
    }

    @Override
    public void showLoading() {
        // Hides the list and shows a progress message. The label's click listener is cleared so a
        // tap cannot restart a search while one is running.
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(null);
        mRvSearch.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        showContentMessage(error);
    }

    @Override
    public void showSearchResults(NetNewsData data) {
        // A null payload leaves newsList empty, which leads to the message branch below.
        newsList.clear();
        if (data.getData() != null) {
            newsList.addAll(data.getData());
            searchAdapter.notifyDataSetChanged();
            if(searchPending) {
                mRvSearch.scrollToPosition(0);
            }
        }
        if (newsList.size() == 0) {
            showContentMessage(getString(R.string.lbl_nothing_to_show_4));
        } else {
            showContentMessage(null);
        }
    }

    /**
     * Null or empty content shows the list. Any other value shows the message layout with the
     * not-found label, the retry listener and a native ad, whatever text was passed.
     */
    public void showContentMessage(String content) {
        if (content == null || content.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.GONE);
            mRvSearch.setVisibility(View.VISIBLE);
        } else {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(getResources().getString(R.string.lbl_not_found_result));
            tvContentMessage.setOnClickListener(retryClickListener);
            frEmptyAds.setVisibility(View.VISIBLE);
            showNativeAd(frEmptyAds);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SearchPresenterImpl<>(this);
    }

    @Override
    protected ViewGroup getAdContainer() {
        return (ViewGroup) findViewById(R.id.fr_bottom_banner);
    }

    /**
     * Opens a tapped result. Without a network only a toast is shown, and ClickGuard with 200 ms
     * drops repeated taps. The item is stored as a recent entry of type netnews, keyed by its ID
     * as a string and stamped with the current time, before the detail screen opens.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
            return;
        }

        if (!ClickGuard.getInstance().isClickAllowed(200L)) {
            return;
        }

        NewsDatabase newsDatabase = new NewsDatabase();
        newsDatabase.setData(newsDatabase.convertNewsToJson(newsList.get(position)));
        newsDatabase.setType("netnews");
        newsDatabase.setId(newsList.get(position).getID() + "");
        newsDatabase.setTimeRecent(System.currentTimeMillis());
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabase);
        NewsNavigator.openNewsDetail(this, newsList.get(position));
    }

    @Override
    public void onItemRemove(View view, int position) {
    }

    /**
     * Same steps as onItemClick, with a shorter toast text.
     */
    @Override
    public void onNetNewsClick(View view, int position) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }

        if (!ClickGuard.getInstance().isClickAllowed(200L)) {
            return;
        }

        NewsDatabase newsDatabase = new NewsDatabase();
        newsDatabase.setData(newsDatabase.convertNewsToJson(newsList.get(position)));
        newsDatabase.setType("netnews");
        newsDatabase.setId(newsList.get(position).getID() + "");
        newsDatabase.setTimeRecent(System.currentTimeMillis());
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabase);
        NewsNavigator.openNewsDetail(this, newsList.get(position));
    }
}
