// Stand-in for the image library's disk-cache strategy; a is the one strategy the app names.
package j1;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
