/*
 * Hosts one ForYouNewsFragment in R.id.content with slide animations and a back-stack entry, so
 * the feed can be opened on its own screen.
 */
package com.obralix.news.ui.foryou;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obralix.newspaper.R;

public class TestActivity extends AppCompatActivity {
    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is left in place.
        if (!fragment.isAdded() && !fragment.isVisible()) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.replace(R.id.content, fragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment's back-stack entry first; finish then closes the activity, so
        // one press leaves the screen.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        showFragment(new ForYouNewsFragment());
    }
}
