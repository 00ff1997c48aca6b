package c.e.a;

import android.content.Context;

/**
 * Stand-in for an unknown library of the maker (obfuscated as c.e.a.a_2, not in the tree), with
 * the members BaseApplication calls: c() the shared instance, a(Context, String) start-up with the
 * package name, a(Context) release. What the library did is unknown; this one only records the
 * package name it was started with and forgets it on release.
 */
public class a_2 {

    private static a_2 instance;

    private String packageName;

    private a_2() {
    }

    public static synchronized a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(Context context, String packageName) {
        this.packageName = packageName;
    }

    public void a(Context context) {
        packageName = null;
    }
}
