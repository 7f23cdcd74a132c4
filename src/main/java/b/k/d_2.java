package b.k;

/**
 * The app's obfuscated constants. r and t are the app's hidden licence values: they are not in this
 * tree and are not made up here. ka marks a channel opened from the adult tab.
 */
public class d_2 {
    public static String r;
    public static String t;
    public static int ka;
}
