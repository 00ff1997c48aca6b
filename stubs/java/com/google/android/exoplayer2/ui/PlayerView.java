package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.obralix.newspaper.R;

/**
 * Stand-in for ExoPlayer 2's {@code ui.PlayerView} (ExoPlayer is not served here): a black
 * FrameLayout that shows no picture. Like the real view it holds a controller, here a small one
 * with the three buttons the app's rows look up by id: {@code exo_fullscreen_button} (bottom
 * right), {@code exo_volume_off} and {@code exo_volume_up} (bottom left, the second hidden at first);
 * the ids are declared in res/values/ids_exoplayer.xml, so layouts need not (and should not) add
 * them. As in ExoPlayer, the controller shows only while the controller is in use and a player is
 * set. The app calls {@link #setUseController(boolean)} and {@link #getPlayer()};
 * {@link #setPlayer(Player)} is how the Toro helper attaches its player.
 */
public class PlayerView extends FrameLayout {

    private final FrameLayout controller;
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shows only a black background, unlike ExoPlayer's view, which renders video on a surface.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        controller = new FrameLayout(context);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        controller.addView(button(context, R.id.exo_fullscreen_button, R.drawable.ic_video_fullscreen),
                new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        controller.addView(button(context, R.id.exo_volume_off, android.R.drawable.ic_lock_silent_mode_off),
                new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        ImageView volumeUp = button(context, R.id.exo_volume_up, android.R.drawable.ic_lock_silent_mode);
        volumeUp.setVisibility(View.GONE);
        controller.addView(volumeUp, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateController();
    }

    private static ImageView button(Context context, int id, int image) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setImageResource(image);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        updateController();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
        updateController();
    }

    private void updateController() {
        // Unlike ExoPlayer's controller, which hides after a timeout and has playback buttons and
        // a seek bar, this one stays visible whenever it is in use and a player is set, and its
        // buttons do nothing by themselves.
        controller.setVisibility(useController && player != null ? View.VISIBLE : View.GONE);
    }
}
