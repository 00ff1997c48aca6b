package c.d.b.a.v0;

/**
 * Stand-in for ExoPlayer 2's {@code trackselection.TrackSelectionArray} under its obfuscated name
 * (ExoPlayer is not served here). The app only names it as a parameter type of the
 * AnalyticsListener callbacks it overrides ({@code c.d.b.a.l0.c_2}); nothing creates one.
 */
public final class h_2 {
}
