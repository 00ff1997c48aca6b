/*
 * Lets the user choose which topics are featured, and in what order, next to a grid of the
 * remaining topics. Both lists are loaded from the database manager into fields that back two
 * three-column grids. moveToFeatured and moveToSuggest shift topics between the lists by position.
 * Tapping the done icon saves every topic with its flag and order. While editing, the fragment is
 * registered as the activity's back listener, and onBack either asks through the presenter's
 * dialog or reloads.
 */
package com.obralix.news.ui.themes.edit.theme;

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

import com.obralix.news.adapter.EditableTopicAdapter;
import com.obralix.news.adapter.TopicAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.ui.themes.listener.BackListener;
import com.obralix.news.ui.themes.listener.PositionMoveListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class EditTopicNewsFragment extends BaseFragment<EditTopicPresenter> implements EditTopicView, PositionMoveListener, BackListener {

    @BindView(R.id.rv_topic_featured)
    RecyclerView mRvTopicFeatured;

    @BindView(R.id.rv_topic_suggest)
    RecyclerView mRvTopicSuggest;

    @BindView(R.id.toolbar_edit)
    ImageView mIvEdit;

    private Activity activity;

    private List<Topic> featuredItems = new ArrayList<>();
    /**
     * Snapshot of the featured topics as last loaded or saved; onBack compares featuredItems
     * against it.
     */
    private List<Topic> originalFeatured = new ArrayList<>();
    private List<Topic> suggestItems = new ArrayList<>();

    private TopicAdapter featuredAdapter;
    private EditableTopicAdapter suggestAdapter;

    /**
     * Toggled by each tap on the edit icon; saveEdit and cancelEdit reset it to false.
     */
    private boolean editMode = false;

    public void attachPresenter() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new EditTopicPresenterImpl<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_topic_news, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    /**
     * Fills the working list and the snapshot from one result, so they compare equal until the
     * user moves something. The true flag matches what saveEdit writes for featured topics.
     */
    private void loadFeatured() {
        AppContainer.getInstance().getDatabaseManager().loadFavoriteTopics(true, topicList -> {
            featuredItems.clear();
            originalFeatured.clear();

            featuredItems.addAll(topicList);
            originalFeatured.addAll(topicList);

            featuredAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Keeps the topics in the order the callback delivers them, with no sorting and no entries
     * dropped.
     */
    private void loadSuggest() {
        AppContainer.getInstance().getDatabaseManager().loadFavoriteTopics(false, topicList1 -> {
            suggestItems.clear();
            suggestItems.addAll(topicList1);
            suggestAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Each adapter is created before its load runs, because the load callbacks call
     * notifyDataSetChanged on these adapters.
     */
    @SuppressLint("WrongConstant")
    private void setupRecyclers() {
        featuredAdapter = new TopicAdapter(requireContext(), featuredItems, this);
        GridLayoutManager featuredLayoutManager = new GridLayoutManager(requireContext(), 3);
        mRvTopicFeatured.setLayoutManager(featuredLayoutManager);
        mRvTopicFeatured.setHasFixedSize(true);
        mRvTopicFeatured.setNestedScrollingEnabled(false);
        mRvTopicFeatured.setAdapter(featuredAdapter);
        featuredAdapter.attachToRecyclerView(mRvTopicFeatured);
        loadFeatured();

        suggestAdapter = new EditableTopicAdapter(requireContext(), suggestItems, this);
        GridLayoutManager suggestLayoutManager = new GridLayoutManager(requireContext(), 3);
        mRvTopicSuggest.setLayoutManager(suggestLayoutManager);
        mRvTopicSuggest.setHasFixedSize(true);
        mRvTopicSuggest.setNestedScrollingEnabled(false);
        mRvTopicSuggest.setAdapter(suggestAdapter);
        suggestAdapter.attachToRecyclerView(mRvTopicSuggest);
        loadSuggest();
    }

    /**
     * The first tap on the edit icon enters edit mode; the next calls saveEdit, so leaving edit
     * mode this way always stores the lists.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_edit})
    public void onClickEdit(View view) {
        switch (view.getId()) {
            case R.id.toolbar_edit:
                if (getActivity() != null) {
                    editMode = !editMode;
                    if (editMode) {
                        mIvEdit.setImageResource(R.drawable.ic_nav_done);
                        featuredAdapter.setEditMode(true);
                        suggestAdapter.setSelectable(true);
                        ((ThemeHomeActivity) activity).setBackListener(this);
                    } else {
                        saveEdit();
                    }
                    featuredAdapter.notifyDataSetChanged();
                    suggestAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.toolbar_back:
                if (getActivity() != null) {
                    ((ThemeHomeActivity) activity).openPage(4);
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
     * position must be a valid index into suggestItems. The topic is read before it is removed and
     * lands at the end, so saveEdit gives it the last index.
     */
    @Override
    public void moveToFeatured(int position) {
        featuredItems.add(suggestItems.get(position));
        featuredAdapter.notifyDataSetChanged();
        suggestItems.remove(position);
        suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public void moveToSuggest(int position) {
        suggestItems.add(featuredItems.get(position));
        suggestAdapter.notifyDataSetChanged();
        featuredItems.remove(position);
        featuredAdapter.notifyDataSetChanged();
    }

    /**
     * Discards edits by clearing both lists and loading them again, which also resets the
     * snapshot.
     */
    private void cancelEdit() {
        mIvEdit.setImageResource(R.drawable.ic_nav_edit_green);
        featuredAdapter.setEditMode(false);
        suggestAdapter.setSelectable(false);

        featuredItems.clear();
        suggestItems.clear();

        loadFeatured();
        loadSuggest();

        editMode = false;
        ((ThemeHomeActivity) activity).setBackListener(null);
    }

    /**
     * Saves each featured topic with the true flag and each suggestion with false, then finishes
     * the activity with RESULT_OK. The snapshot is rebuilt so that it matches featuredItems.
     */
    private void saveEdit() {
        mIvEdit.setImageResource(R.drawable.ic_nav_edit_green);
        featuredAdapter.setEditMode(false);
        suggestAdapter.setSelectable(false);

        featuredAdapter.notifyDataSetChanged();
        suggestAdapter.notifyDataSetChanged();

        editMode = false;
        originalFeatured.clear();

        for (int i = 0; i < featuredItems.size(); i++) {
            Topic item = featuredItems.get(i);
            // The index is the plain list position, so three featured topics get 0, 1 and 2.
            item.setIndex(i);
            originalFeatured.add(item);
            AppContainer.getInstance().getDatabaseManager().insertTopic(item, true);
        }

        for (int i = 0; i < suggestItems.size(); i++) {
            AppContainer.getInstance().getDatabaseManager().insertTopic(suggestItems.get(i), false);
        }

        ((ThemeHomeActivity) getActivity()).finishWithResult(Activity.RESULT_OK);
        ((ThemeHomeActivity) activity).setBackListener(null);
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
        // Only the featured list is checked. A difference opens the dialog; with no difference,
        // edit mode is cancelled and both lists are reloaded.
        if (!CommonUtils.areTopicListsEqual(originalFeatured, featuredItems)) {
            presenter.showSaveDialog();
        } else {
            cancelEdit();
        }
    }
}
