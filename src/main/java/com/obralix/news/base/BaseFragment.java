/*
 * Base fragment that mirrors BaseActivity. It attaches a presenter from createPresenter in
 * onCreate and remembers its host when that host is a BaseActivity. On destroy it closes the
 * host's dialogs and detaches the presenter. Promotion ads go through the same static
 * AdHolder.nativeLoader that activities use.
 */
package com.obralix.news.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obralix.news.BuildFlags;
import com.obralix.news.base2.AdHolder;
import com.obralix.news.base2.NativeAdLoader;

import common.utils.Logger;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    protected P presenter;
    protected Context context;
    /**
     * Set in onAttach only when the host is a BaseActivity; otherwise it stays null and onDestroy
     * skips the dialog calls.
     */
    private BaseActivity parentActivity;
    public BaseActivity getParentActivity() {
        return parentActivity;
    }


    /**
     * A null result or an exception leaves presenter null. The exception goes to Logger.log.
     */
    private void attachPresenter() {
        try {
            BasePresenter presenterTemp = createPresenter();
            if (presenterTemp != null) {
                presenterTemp.attachView(this);
                this.presenter = (P) presenterTemp;
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * Hides the promotion only if a loader already exists; it never creates one.
     */
    protected void dismissPromotionView() {
        if(AdHolder.nativeLoader!=null){
            AdHolder.nativeLoader.hidePromotion();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof BaseActivity){
            parentActivity = (BaseActivity)context;
        }
    }

    protected void showPromotionView(View view) {
        if (BuildFlags.DEBUG) {
            if (AdHolder.nativeLoader == null) {
                AdHolder.nativeLoader = new NativeAdLoader();
            }
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // call this only while attached.
            AdHolder.nativeLoader.showPromotion(requireActivity().getApplicationContext(), view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before attachPresenter, so createPresenter can already use it.
        context = getActivity();
        setHasOptionsMenu(false);
        attachPresenter();
    }

    protected abstract BasePresenter createPresenter();

    @Override
    public void onDestroy() {
        if(parentActivity!=null){
            parentActivity.dismissLoadingDialog();
        }
        if(parentActivity!=null){
            parentActivity.dismissProgressDialog();
        }
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }


}
