// Stand-in for Crashlytics Answers' search event (obfuscated B): just its query.
package b.d.a.a;

public class B {
    String query;

    public B() {
    }

    /** putQuery */
    public B a(String query) {
        this.query = query;
        return this;
    }
}
