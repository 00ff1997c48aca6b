/*
 * Connects EditSourceNewsFragment to its inflated layout. The constructor looks up the two grids
 * and the edit icon by ID and stores them in the fragment's fields. It also gives both toolbar
 * buttons a click listener that forwards to onClickEdit, which tells them apart by ID. unbind
 * undoes all of this and may run only once for each binding.
 */
package com.obralix.news.ui.themes.edit.source;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class EditSourceNewsFragment_ViewBinding implements Unbinder {
    private EditSourceNewsFragment target;

    private View viewToolbarEdit;
    private View viewToolbarBack;

    public EditSourceNewsFragment_ViewBinding(final EditSourceNewsFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the ID is missing from the layout or the view has
        // another type, so a layout mismatch fails here instead of at first use.
        target.mRvSourceFeatured = Utils.findRequiredViewAsType(source, R.id.rv_source_featured, "field 'mRvSourceFeatured'", RecyclerView.class);
        target.mRvSourceSuggest = Utils.findRequiredViewAsType(source, R.id.rv_source_suggest, "field 'mRvSourceSuggest'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_edit, "field 'mIvEdit' and method 'onClickEdit'");
        target.mIvEdit = Utils.castView(view, R.id.toolbar_edit, "field 'mIvEdit'", ImageView.class);
        viewToolbarEdit = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not toggle edit mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClickEdit'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditSourceNewsFragment target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSourceFeatured = null;
        target.mRvSourceSuggest = null;
        target.mIvEdit = null;

        // The listeners are removed so the views no longer hold a path back to the fragment.
        viewToolbarEdit.setOnClickListener(null);
        viewToolbarEdit = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
