/*
 * Hosts either the saved-news list or the history list in one container, chosen by the int extra
 * "personal" on the launching intent; PersonalFragment sends 1 for bookmarks and 2 for recent
 * items. It gives its base class the bottom banner container and creates no presenter. It listens
 * on the default EventBus from onCreate until onDestroy, so a GO_TO_CATEGORY_HOME_PAGE event
 * posted elsewhere closes it.
 */
package com.obralix.news.ui.personal;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.ui.personal.history.HistoryNewsFragment;
import com.obralix.news.ui.personal.saved.SavedNewsFragment;
import com.obralix.newspaper.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPersonalActivity extends BaseActivity {
    @Override
    protected ViewGroup getAdContainer() {
        return findViewById(R.id.fr_bottom_banner);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_personal);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // A missing extra reads as 0, so only 1 picks saved news; 0, 2 or any other value
            // shows history.
            int typePersonal = getIntent().getIntExtra("personal", 0);
            if (typePersonal == 1) {
                showFragment(new SavedNewsFragment());
            } else {
                showFragment(new HistoryNewsFragment());
            }
        }
        // Registered after the first fragment is placed, and unregistered in onDestroy, so events
        // reach this activity only during that span.
        EventBus.getDefault().register(this);
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A freshly constructed fragment is neither added nor detached, so both calls from
        // onCreate go on to the replace.
        if (fragment.isAdded() || fragment.isDetached())
            return;
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(Event event) {
        // Runs on the main thread, so finish() is called from the UI thread; every other event
        // type is ignored.
        if (event.getType() == EventType.GO_TO_CATEGORY_HOME_PAGE)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
