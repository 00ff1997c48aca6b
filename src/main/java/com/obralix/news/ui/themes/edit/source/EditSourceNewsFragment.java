/*
 * Lets the user choose which news websites are featured, and in what order, next to a grid of
 * suggested websites. Both lists are loaded from the database manager into fields that back two
 * four-column grids. In edit mode, moveToFeatured and moveToSuggest shift websites between the
 * lists. Tapping the done icon writes every website back with its flag and order. While editing,
 * the fragment is registered as the activity's back listener, and onBack either asks through the
 * presenter's dialog or reloads.
 */
package com.obralix.news.ui.themes.edit.source;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.news.adapter.SourceAdapter;
import com.obralix.news.adapter.SourceDragAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.ui.themes.listener.BackListener;
import com.obralix.news.ui.themes.listener.SourceItemListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditSourceNewsFragment extends BaseFragment<EditSourcePresenter> implements EditSourceView, SourceItemListener, BackListener {

    @BindView(R.id.rv_source_featured)
    RecyclerView mRvSourceFeatured;

    @BindView(R.id.rv_source_suggest)
    RecyclerView mRvSourceSuggest;

    @BindView(R.id.toolbar_edit)
    ImageView mIvEdit;

    private Activity activity;

    /**
     * Backs the featured grid, since this list object is handed to featuredAdapter; every change
     * to it is followed by notifyDataSetChanged.
     */
    private List<WebsiteNewsDB> featuredItems = new ArrayList<>();
    /**
     * Snapshot of the featured list as last loaded or saved; onBack compares it with featuredItems
     * to decide whether to ask before leaving.
     */
    private List<WebsiteNewsDB> originalFeatured = new ArrayList<>();
    /**
     * Backs the suggest grid; items move between this list and featuredItems one at a time.
     */
    private List<WebsiteNewsDB> suggestItems = new ArrayList<>();

    private SourceDragAdapter featuredAdapter;
    private SourceAdapter suggestAdapter;

    /**
     * Flipped by each tap on the edit icon; it is true from entering edit mode until saveEdit or
     * cancelEdit.
     */
    private boolean editMode = false;

    /**
     * Empty; onViewCreated calls it after the grids are set up.
     */
    public void attachPresenter() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new EditSourcePresenterImpl<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_source_news, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    /**
     * Fills featuredItems and the snapshot from the same result, so right after a load they
     * compare equal and onBack needs no dialog. The true flag matches the one saveEdit writes for
     * featured websites.
     */
    private void loadFeatured() {
        AppContainer.getInstance().getDatabaseManager().loadFavoriteWebsitesOrdered(true, websiteNewsDBS -> {
            featuredItems.clear();
            originalFeatured.clear();

            originalFeatured.addAll(websiteNewsDBS);
            featuredItems.addAll(websiteNewsDBS);

            featuredAdapter.notifyDataSetChanged();
        });
    }


    private void loadSuggest() {
        // Uses the false flag that saveEdit writes for suggestions, then sorts what remains by
        // name with compareTo, so any stored order of suggestions plays no part in the display.
        AppContainer.getInstance().getDatabaseManager().loadFavoriteWebsites(false, websiteNewsDBS -> {
            suggestItems.clear();
            if (!websiteNewsDBS.isEmpty()) websiteNewsDBS.remove(websiteNewsDBS.size() - 1); // drop the last entry, if any
            suggestItems.addAll(websiteNewsDBS);

            Comparator<WebsiteNewsDB> compareByName = (WebsiteNewsDB o1, WebsiteNewsDB o2) ->
                    o1.getName().compareTo(o2.getName());
            Collections.sort(suggestItems, compareByName);

            suggestAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Each adapter is created before its load runs, because the load callbacks call
     * notifyDataSetChanged on these adapters.
     */
    @SuppressLint("WrongConstant")
    private void setupRecyclers() {
        featuredAdapter = new SourceDragAdapter(requireContext(), featuredItems, this);
        GridLayoutManager featuredLayoutManager = new GridLayoutManager(requireContext(), 4);
        mRvSourceFeatured.setLayoutManager(featuredLayoutManager);
        mRvSourceFeatured.setHasFixedSize(true);
        mRvSourceFeatured.setNestedScrollingEnabled(false);
        mRvSourceFeatured.setAdapter(featuredAdapter);
        featuredAdapter.attachToRecyclerView(mRvSourceFeatured);
        loadFeatured();

        suggestAdapter = new SourceAdapter(requireContext(), suggestItems, this);
        GridLayoutManager suggestLayoutManager = new GridLayoutManager(requireContext(), 4);
        mRvSourceSuggest.setLayoutManager(suggestLayoutManager);
        mRvSourceSuggest.setHasFixedSize(true);
        mRvSourceSuggest.setNestedScrollingEnabled(false);
        mRvSourceSuggest.setAdapter(suggestAdapter);
        suggestAdapter.attachToRecyclerView(mRvSourceSuggest);
        loadSuggest();
    }

    /**
     * Handles both toolbar buttons by view ID. The first tap on the edit icon enters edit mode;
     * the second calls saveEdit, so the done icon both leaves edit mode and stores the lists.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_edit})
    public void onClickEdit(View view) {
        switch (view.getId()) {
            case R.id.toolbar_edit:
                if (getActivity() != null) {
                    editMode = !editMode;
                    if (editMode) {
                        mIvEdit.setImageResource(R.drawable.ic_nav_done);
                        featuredAdapter.setRemoveMode(true);
                        suggestAdapter.setAddMode(true);
                        ((ThemeHomeActivity) activity).setBackListener(this);
                    } else {
                        saveEdit();
                    }
                    featuredAdapter.notifyDataSetChanged();
                    suggestAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.toolbar_back:
                // Leaves through openPage(4) directly, with no save and no change check.
                if (getActivity() != null) {
                    ((ThemeHomeActivity) getActivity()).openPage(4);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclers();
        attachPresenter();
    }

    /**
     * Throws away edits by clearing both lists and loading them again; the reload also resets
     * originalFeatured.
     */
    private void cancelEdit() {
        mIvEdit.setImageResource(R.drawable.ic_nav_edit_green);
        featuredAdapter.setRemoveMode(false);
        suggestAdapter.setAddMode(false);

        suggestItems.clear();
        featuredItems.clear();

        loadFeatured();
        loadSuggest();

        editMode = false;
        ((ThemeHomeActivity) activity).setBackListener(null);
    }

    /**
     * Writes each featured website with the true flag and a fresh increasing index, and each
     * suggestion with false, then finishes the activity with RESULT_OK. originalFeatured is
     * rebuilt item by item so it matches featuredItems again.
     */
    private void saveEdit() {
        mIvEdit.setImageResource(R.drawable.ic_nav_edit_green);
        featuredAdapter.setRemoveMode(false);
        suggestAdapter.setAddMode(false);

        featuredAdapter.notifyDataSetChanged();
        suggestAdapter.notifyDataSetChanged();

        editMode = false;
        originalFeatured.clear();

        long currentTime;
        for (int i = 0; i < featuredItems.size(); i++) {
            WebsiteNewsDB item = featuredItems.get(i);
            // Each featured item gets the current clock time plus its position as its index.
            // Values increase in list order, even within one millisecond, so the order is kept.
            currentTime = System.currentTimeMillis() + i;
            // For example, three websites saved at clock 5000 get indices 5000, 5001 and 5002.
            item.setIndex(currentTime);
            originalFeatured.add(item);
            AppContainer.getInstance().getDatabaseManager().insertWebsite(item, true);
        }

        for (int i = 0; i < suggestItems.size(); i++) {
            AppContainer.getInstance().getDatabaseManager().insertWebsite(suggestItems.get(i), false);
        }

        ((ThemeHomeActivity) getActivity()).finishWithResult(Activity.RESULT_OK);
        ((ThemeHomeActivity) activity).setBackListener(null);
    }

    @Override
    public void moveToFeatured(View v, int position) {
        // NO_POSITION (-1) is reported for an item no longer bound to a position; returning early
        // keeps it from being used as a list index.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item is read before it is removed, because reversing these steps would move the next
        // item instead. It lands at the end of featuredItems, so saveEdit gives it the highest
        // index.
        featuredItems.add(suggestItems.get(position));
        featuredAdapter.notifyDataSetChanged();
        suggestItems.remove(position);
        suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public void moveToSuggest(View v, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item is appended to the end of suggestItems; the name sort in loadSuggest is applied
        // again only on the next load.
        suggestItems.add(featuredItems.get(position));
        suggestAdapter.notifyDataSetChanged();
        featuredItems.remove(position);
        featuredAdapter.notifyDataSetChanged();
    }

    @Override
    public void openFeaturedItem(View v, int position) {
        if (getActivity() != null) {
            ((ThemeHomeActivity) getActivity()).showPage(3, featuredItems.size(), featuredItems.get(position));
        }
    }

    @Override
    public void openSuggestItem(View v, int position) {
        if (getActivity() != null) {
            ((ThemeHomeActivity) getActivity()).showPage(3, featuredItems.size(), suggestItems.get(position));
        }
    }

    @Override
    public void discardChanges() {
        cancelEdit();
    }

    @Override
    public void saveChanges() {
        saveEdit();
    }

    @Override
    public void onBack() {
        // Only the featured list is compared. If it differs, the dialog sends Yes to saveChanges
        // and No to discardChanges; otherwise edit mode is cancelled and both lists are reloaded.
        if (!CommonUtils.areWebsiteListsEqual(originalFeatured, featuredItems)) {
            presenter.showSaveDialog();
        } else {
            cancelEdit();
        }
    }
}
