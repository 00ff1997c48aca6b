/*
 * Pages through a list of image URLs in a ViewPager, with one TouchImageView per page loaded by
 * Glide. Null URLs are dropped at construction, so page positions index the filtered list. Taps
 * and long presses report that position to the OnImageClickListener. Each page's root view is both
 * the view added to the pager and the key object returned for it.
 */
package com.obralix.news.ui.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obralix.news.ui.views.TouchImageView;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private OnImageClickListener listener;
    /**
     * The adapter's own copy of the caller's list, minus nulls; for example, [a, null, b] gives
     * two pages, with b at position 1.
     */
    private List<String> images = new ArrayList<>();
    private RequestOptions glideOptions;

    /**
     * The return values of the option calls are discarded, which is why CheckResult is suppressed.
     * The same drawable serves as both placeholder and error image.
     */
    @SuppressLint("CheckResult")
    public FullScreenImageAdapter(Context context, List<String> images, OnImageClickListener listener) {
        for (String image : images) {
            if (image != null) {
                this.images.add(image);
            }
        }
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        glideOptions = new RequestOptions();
        glideOptions.placeholder(R.drawable.place_holder_square);
        glideOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        glideOptions.error(R.drawable.place_holder_square);
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of img_full_screen to be a RelativeLayout; destroyItem relies
        // on the same cast.
        return (view == (RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String itemImage = images.get(position);
        if (itemImage == null) {
            return null;
        }

        // Inflated without attaching and then added by hand, because instantiateItem must add its
        // page itself; the container is cast to ViewPager.
        View viewLayout = inflater.inflate(R.layout.img_full_screen, container, false);
        ((ViewPager) container).addView(viewLayout);
        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        // Glide is given the application context, so the request is not tied to the hosting
        // activity's lifecycle.
        Glide.with(imgDisplay.getContext().getApplicationContext())
                .load(itemImage).apply(glideOptions).into(imgDisplay);
        imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });
        imgDisplay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onImageLongClick(position);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    public interface OnImageClickListener {
        void onImageClick(int position);

        void onImageLongClick(int position);
    }
}
