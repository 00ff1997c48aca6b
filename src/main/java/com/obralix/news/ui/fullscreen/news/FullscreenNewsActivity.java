/*
 * Shows a swipeable full-screen pager of image URLs passed in the launching Intent, and lets the
 * user close, copy, share or save the visible one. onCreate binds the views and reads the URL
 * list, then builds the pager at the requested start index. A page-change listener keeps
 * currentIndex and the "n/total" label in step, and every action button reads
 * imageUrls.get(currentIndex). Saving is handed to the presenter, which may ask for storage
 * permissions; the answer arrives in onRequestPermissionsResult, which retries the save or, after
 * a double denial with no rationale, offers the app's system settings page.
 */
package com.obralix.news.ui.fullscreen.news;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.news.ui.gallery.FullScreenImageAdapter;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.views.DepthPageTransformer;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.ShareHelper;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class FullscreenNewsActivity extends BaseActivity<FullscreenNewsPresenter> implements FullscreenNewsView,
        FullScreenImageAdapter.OnImageClickListener {
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.tv_page) TextView tvPage;
    @BindView(R.id.iv_saved) ImageView ivSave;

    private FullScreenImageAdapter pagerAdapter;
    /**
     * Replaced by the Intent's "image_data" list in initLoadingDialog; the pager, the label and
     * all button handlers read from it.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Zero-based position of the visible page, used as the index into imageUrls by copy, share and
     * save.
     */
    private int currentIndex = 0;

    /**
     * Supplies null here, where MainActivity supplies its bottom banner frame.
     */
    @Override
    protected ViewGroup getAdContainer() {
        return null;
    }


    /**
     * Loads the URL list from the "image_data" extra; it must run before attachPresenter, which
     * sizes the label and the adapter from this list.
     */
    private void initLoadingDialog() {
        if (getIntent() != null) {
            imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("image_data");
        }
    }

    /**
     * The label is 1-based: an "index" extra of 2 with 5 URLs shows "3/5". setCurrentItem runs
     * before the listener is added, so currentIndex is set directly from the extra rather than
     * through onPageSelected.
     */
    private void attachPresenter() {
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        currentIndex = getIntent().getIntExtra("index", 0);
        tvPage.setText(currentIndex + 1 + "/" + imageUrls.size());
        pagerAdapter = new FullScreenImageAdapter(this, imageUrls, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the buttons acting on the image now on screen, not the one the activity
                // opened with.
                currentIndex = position;
                tvPage.setText(position + 1 + "/" + imageUrls.size());
            }
        });

    }

    /**
     * The presenter casts its context to Activity when it requests permissions, so it must be
     * given an Activity context.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new FullscreenNewsPresenterImpl<>(context);
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(context, getString(R.string.lbl_save_fail), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSaveSucceeded() {

        Toast.makeText(context, getString(R.string.lbl_saved), Toast.LENGTH_SHORT).show();
    }

    /**
     * Taps and long taps on an image are accepted by the adapter but have no effect on this
     * screen.
     */
    @Override
    public void onImageClick(int position) {

    }

    @Override
    public void onImageLongClick(int position) {

    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        // When ClickGuard refuses the click (it is passed 500L), the handler returns and the
        // activity stays open.
        if (!ClickGuard.getInstance().isClickAllowed(500L)) return;
        finish();
    }

    @OnClick(R.id.iv_copy)
    public void onClickCopy() {
        // Copies the URL string of the visible image, not the image data.
        ShareHelper.copyToClipboard(this, imageUrls.get(currentIndex));
    }

    @OnClick(R.id.iv_saved)
    public void onClickSaved() {

        // The presenter may stop here to ask for permissions; the save is then retried from
        // onRequestPermissionsResult.
        presenter.savePhoto(imageUrls.get(currentIndex));

    }

    @OnClick(R.id.iv_share)
    public void onClickShare() {
        if (!ClickGuard.getInstance().isClickAllowed(500L)) return;
        // Shares the URL as plain text, guarded the same way as close.
        ShareHelper.shareText(this, imageUrls.get(currentIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the URL list is read and the pager is built, because
        // attachPresenter writes to viewPager and tvPage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        ButterKnife.bind(this);
        initLoadingDialog();
        attachPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers the presenter's request, whose results arrive in the order write storage, then
        // read storage. Every request code is treated the same way.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // index 0: write storage, index 1: read storage
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Both granted: the save that was interrupted by the request is run again for the
            // current image.
            presenter.savePhoto(imageUrls.get(currentIndex));

        } else {
            // Only a double denial gets any further handling; a result with one grant and one
            // denial does nothing.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    grantResults[1] == PackageManager.PERMISSION_DENIED) {
                // While the system would still show a rationale, only a debug log line is written.
                // Otherwise a non-cancelable dialog offers to open this app's details page in
                // system settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d("ActivityCompat", "ActivityCompat");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage(getString(R.string.lbl_should_permission));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.lbl_accept),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    final int id) {
                                    // The "package" URI built from getPackageName() points the
                                    // settings screen at this app.
                                    Intent i = new Intent();
                                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    i.setData(Uri.fromParts("package",
                                            getPackageName(), null));
                                    startActivity(i);
                                }
                            });

                    builder.setNegativeButton(getString(R.string.lbl_dialog_no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    final int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();

                }
            }
        }

    }


}
