package im.ene.toro;

import androidx.annotation.NonNull;

import im.ene.toro.widget.Container;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Toro's {@code PlayerSelector} (Toro is not served here). The app only calls
 * {@code Container.getPlayerSelector()}, which returns the Container's selector: {@link #DEFAULT}.
 */
public interface PlayerSelector {

    /** Toro's default: the first candidate (candidates come sorted by adapter position). */
    PlayerSelector DEFAULT = (container, candidates) -> candidates.isEmpty()
            ? Collections.<ToroPlayer>emptyList() : Collections.singletonList(candidates.get(0));

    /** Of the players that want to play, sorted by order, those that should play. */
    @NonNull
    Collection<ToroPlayer> select(@NonNull Container container, @NonNull List<ToroPlayer> candidates);
}
