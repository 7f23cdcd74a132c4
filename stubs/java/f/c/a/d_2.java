// Stand-in for an unidentified string-cipher helper (obfuscated d_2): the app's hidden values
// are not decoded. Both methods return null.
package f.c.a;

public class d_2 {

    public d_2(String key) {
    }

    /** Would decode a hidden value: not decoded here. */
    public String b(String value) {
        return null;
    }

    /** Would decode a hidden value: not decoded here. */
    public String a(String value) {
        return null;
    }
}
