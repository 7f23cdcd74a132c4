// Stand-in for the Flurry SDK's session listener (obfuscated e_2): the app only names the type.
package b.h.a;

public interface e_2 {
}
