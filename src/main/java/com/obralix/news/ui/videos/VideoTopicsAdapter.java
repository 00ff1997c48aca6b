/*
 * Serves one ListVideosFragment page per topic of a VideoData, titled with the topic name, and
 * remembers which fragment currently sits at each position so the host can reach it.
 */
package com.obralix.news.ui.videos;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obralix.news.data.models.video.VideoData;
import com.obralix.news.ui.videos.content.ListVideosFragment;

public class VideoTopicsAdapter extends FragmentPagerAdapter {
  private VideoData videoData;

  VideoTopicsAdapter(FragmentManager fm, VideoData videoData) {
    super(fm);
    this.videoData = videoData;
  }

  @Override public CharSequence getPageTitle(int position) {
    return videoData.getTopic().get(position).getName();
  }

  @Override public Fragment getItem(int position) {
    // Called only for positions without an existing fragment; passes the data id as source and the
    // topic id, matching newInstance's parameter order.
    return ListVideosFragment.newInstance(videoData.getId(), videoData.getTopic().get(position).getId());
  }

  /**
   * Filled from instantiateItem rather than getItem, because a fragment restored by the fragment
   * manager is returned there without getItem being called.
   */
  SparseArray<Fragment> fragments = new SparseArray<>();

  public Fragment getFragmentAt(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    return videoData.getTopic().size();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    fragments.put(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the entry so getFragmentAt gives null for a destroyed page.
    fragments.remove(position);
    super.destroyItem(container, position, object);
  }
}
