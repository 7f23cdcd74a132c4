// Stand-in for Crashlytics Answers' custom event (obfuscated r): just its name.
package b.d.a.a;

public class r {
    final String name;

    public r(String name) {
        this.name = name;
    }
}
