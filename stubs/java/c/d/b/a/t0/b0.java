package c.d.b.a.t0;

/**
 * Stand-in for ExoPlayer 2's {@code source.MediaSourceEventListener} under its obfuscated name
 * (ExoPlayer is not served here), with its nested LoadEventInfo ({@code b_2}) and MediaLoadData
 * ({@code c_2}). The app only names them as parameter types of the AnalyticsListener callbacks it
 * overrides ({@code c.d.b.a.l0.c_2}); nothing creates one.
 */
public interface b0 {

    /** LoadEventInfo. */
    final class b_2 {
    }

    /** MediaLoadData. */
    final class c_2 {
    }
}
