/*
 * Hosts one content container and swaps theme-related fragments into it: a theme list, topic and
 * source editors, and a per-website article preview. Pages are chosen by number through showPage,
 * and pageIndex records the last one so it can be rebuilt after recreation, along with the current
 * website. Back presses finish the activity when the back stack is empty. Otherwise they go to a
 * registered BackListener or pop the stack. When started with a "website" extra, it opens straight
 * on the preview page instead of the list.
 */
package com.obralix.news.ui.themes;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import common.utils.Logger;

import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.themes.add.AddSourceFragment;
import com.obralix.news.ui.themes.edit.source.EditSourceNewsFragment;
import com.obralix.news.ui.themes.edit.theme.EditTopicNewsFragment;
import com.obralix.news.ui.themes.home.ThemeNewsFragment;
import com.obralix.news.ui.themes.home.ThemeNewsPresenterImpl;
import com.obralix.news.ui.themes.listener.BackListener;
import com.obralix.news.ui.themes.listener.MarkerInterface;
import com.obralix.newspaper.R;

public class ThemeHomeActivity extends BaseActivity<ThemeNewsPresenterImpl> implements MarkerInterface, ThemeView, FragmentManager.OnBackStackChangedListener {
    /**
     * Last page number shown (0 to 3, see showPage). It is saved under the "outState" key and used
     * to rebuild the page after a restore.
     */
    private int pageIndex = 0;
    /**
     * Website the preview page (3) shows. It is set from the launch intent or a showPage call and
     * kept across recreation.
     */
    private WebsiteNewsDB websiteNews;
    /**
     * When set, a back press with a non-empty back stack goes to this listener instead of popping
     * the stack.
     */
    protected BackListener backListener;

    /**
     * Runs only on a fresh start. With extras, the preview for the intent's "website" becomes the
     * root fragment, off the back stack, so back on it finishes the activity. Without extras, the
     * theme list is shown.
     */
    private void initLoadingDialog() {
        if (getIntent().getExtras() != null) {
            websiteNews = (WebsiteNewsDB) getIntent().getExtras().getSerializable("website");
            AddSourceFragment addSourceFragment = AddSourceFragment.newInstance(-1, websiteNews);
            showFragment(addSourceFragment, false);
            pageIndex = 3;
        } else {
            showPage(0, -1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ViewGroup getAdContainer() {
        return findViewById(R.id.fr_bottom_banner);
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * Replaces the content with the fragment, optionally on the back stack under its simple class
     * name. A null fragment, or an instance already added or detached, is ignored without any
     * transaction.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        if (fragment == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded() && !fragment.isDetached()) {
            // Enter and exit animations for the forward change, then pop-enter and pop-exit for
            // the way back.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_out_left);
            fragmentTransaction.replace(R.id.content, fragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Same as showFragment, but stacking is decided by type. Every fragment except
     * ThemeNewsFragment goes on the back stack, so the theme list stays the root page.
     */
    public void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded() && !fragment.isDetached()) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_out_left);
            fragmentTransaction.replace(R.id.content, fragment);
            if (!(fragment instanceof ThemeNewsFragment)) {
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            fragmentTransaction.commit();
        }
    }

    public void openPage(int page) {
        showPage(page, -1);
    }

    /**
     * A non-negative index is returned as "index_home_page" with RESULT_OK and the activity
     * finishes. A negative index only sets RESULT_OK without data and leaves the activity open.
     */
    public void finishWithResult(int index) {
        if (index >= 0) {
            Intent data = new Intent();
            data.putExtra("index_home_page", index);
            setResult(RESULT_OK, data);
            finish();
        } else {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Example: the list as root plus one pushed editor gives count 1, so the editor is
            // popped or the listener decides. At count 0 the activity ends.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count == 0) {
                Logger.log("Has a fragment, end activity!");
                finish();
            } else if (count > 0) {
                Logger.log("Has multi fragment. popup backstack now!");
                if (backListener != null) {
                    backListener.onBack();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                Logger.log("onBackPress activity!");
                super.onBackPressed();
            }

        } catch (Exception e) {
            // Any failure during back handling ends the activity.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("");
        setContentView(R.layout.activity_theme_home);
        ButterKnife.bind(this);

        // After recreation the fragment manager restores the fragments itself, so the first page
        // is chosen only on a fresh start.
        if (savedInstanceState == null) {
            initLoadingDialog();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            websiteNews = (WebsiteNewsDB) savedInstanceState.getSerializable("websiteNewsDB");
            pageIndex = savedInstanceState.getInt("outState");
            // Re-adds the saved page only when the container came back empty, so no second copy
            // lands on top of restored fragments.
            if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
                showPage(pageIndex, -1);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("outState", pageIndex);
        outState.putSerializable("websiteNewsDB", websiteNews);
    }

    public void showPage(int page, int position) {
        this.showPage(page, position, null);
    }

    /**
     * Maps a page number to a fresh fragment. Position is used only by page 3, and website
     * replaces the stored one only if it is non-null. Page 4 acts like the back key, and other
     * numbers do nothing. Example: showPage(3, 2, w) stores w and pushes a preview with position
     * 2.
     */
    public void showPage(int page, int position, WebsiteNewsDB website) {
        switch (page) {
            case 0:
                addFragment(new ThemeNewsFragment());
                pageIndex = 0;
                break;
            case 1:
                addFragment(new EditTopicNewsFragment());
                pageIndex = 1;
                break;
            case 2:
                addFragment(new EditSourceNewsFragment());
                pageIndex = 2;
                break;
            case 3:
                if (website != null) {
                    websiteNews = website;
                }
                addFragment(AddSourceFragment.newInstance(position, websiteNews));
                pageIndex = 3;
                break;
            case 4:
                onBackPressed();
                break;
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
