package im.ene.toro;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for Toro's {@code ToroUtil} (Toro is not served here). Only visibleAreaOffset, which
 * the app's holders use to decide whether they want to play.
 */
public final class ToroUtil {

    private ToroUtil() {
    }

    /**
     * The visible share (0 to 1) of the player's view on screen. The parent is not used, as in
     * Toro.
     */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View playerView = player.getPlayerView();
        Rect drawRect = new Rect();
        playerView.getDrawingRect(drawRect);
        int drawArea = drawRect.width() * drawRect.height();
        Rect visibleRect = new Rect();
        boolean visible = playerView.getGlobalVisibleRect(visibleRect, new Point());
        if (!visible || drawArea <= 0) {
            return 0f;
        }
        return visibleRect.width() * visibleRect.height() / (float) drawArea;
    }
}
