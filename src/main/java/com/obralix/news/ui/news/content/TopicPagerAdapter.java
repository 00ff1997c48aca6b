/*
 * Pages a fixed "for you" fragment, a fixed hot-news fragment, and then one list fragment per
 * topic. Page i for i ≥ 2 maps to topics[i-2] in getItem, getPageTitle and getPositionForTopic, so
 * every index shifts by 2. instantiateItem and destroyItem keep the fragments map in step with the
 * pages that currently exist.
 */
package com.obralix.news.ui.news.content;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obralix.news.data.models.article.Topic;
import com.obralix.news.ui.foryou.ForYouNewsFragment;
import com.obralix.news.ui.news.hot.HotNewsFragment;
import com.obralix.newspaper.R;

import java.util.List;

public class TopicPagerAdapter extends FragmentPagerAdapter {
    private List<Topic> topics;
    private Context context;
    /**
     * Maps page position to the fragment currently instantiated for it. destroyItem removes
     * entries, so getCachedFragment returns null for pages not held.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    public TopicPagerAdapter(Context context, FragmentManager fm, List<Topic> topics) {
        super(fm);
        this.context = context;
        this.topics = topics;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment instead of calling getItem, so the map
        // records whichever instance is actually used.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // the first two pages are fixed, topics follow them
        switch (i) {
            case 0:
                return new ForYouNewsFragment();
            case 1:
                return new HotNewsFragment();
            default:
                // Page 2 gets topics[0] and page 3 gets topics[1].
                return ListNewsFragment.newInstance(this.topics.get(i - 2));
        }
    }

    /**
     * Returns the topic's page index, or -1 if no topic has that id. A match at list index 1
     * returns page 3. Because indexOf compares with equals, duplicate equal topics resolve to the
     * first one.
     */
    public int getPositionForTopic(int topicId) {
        int index = -1;
        for (Topic topic : this.topics) {
            if (topic.getId() == topicId) {
                index = this.topics.indexOf(topic) + 2;
                break;
            }
        }
        return index;
    }

    public Fragment getCachedFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass runs, so the map never holds a fragment for a page that
        // has been torn down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 and 1 use string resources, and later positions use the name of
        // topics[position-2].
        switch (position) {
            case 0:
                return this.context.getString(R.string.lbl_danh_cho_ban);
            case 1:
                return this.context.getString(R.string.lbl_tin_nong);
            default:
                return this.topics.get(position - 2).getName();
        }
    }

    @Override
    public int getCount() {
        // Two fixed pages plus one per topic, so an empty topic list still gives two pages.
        return this.topics.size() + 2;
    }
}
