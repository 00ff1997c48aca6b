package com.obralix.news.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obralix.news.BuildFlags;
import com.obralix.news.base2.AdHolder;
import com.obralix.news.base2.NativeAdLoader;

import c.f.b_2;

/**
 * Fragment version of BaseActivity. parentActivity is set only when the host is a BaseActivity and
 * stays null otherwise.
 */
public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    protected P presenter;
    protected Context context;
    private BaseActivity parentActivity;
    public BaseActivity getParentActivity() {
        return parentActivity;
    }


    /**
     * A null result or an exception leaves presenter null. The exception goes to b_2.a.
     */
    private void attachPresenter() {
        try {
            BasePresenter presenterTemp = createPresenter();
            if (presenterTemp != null) {
                presenterTemp.attachView(this);
                this.presenter = (P) presenterTemp;
            }
        } catch (Exception ex) {
            b_2.a(ex);
        }
    }

    /**
     * Does nothing if no shared NativeAdLoader exists yet.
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
            AdHolder.nativeLoader.showPromotion(O().getApplicationContext(), view);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        context = H();
        g(false);
        attachPresenter();
    }

    protected abstract BasePresenter createPresenter();

    @Override
    public void v0() {
        if(parentActivity!=null){
            parentActivity.dismissLoadingDialog();
        }
        if(parentActivity!=null){
            parentActivity.dismissProgressDialog();
        }
        if (presenter != null) {
            presenter.detach();
        }
        super.v0();
    }


}
