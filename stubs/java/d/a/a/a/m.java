// Stand-in for the Fabric SDK's Kit base type (obfuscated m): no crash-reporting service here.
package d.a.a.a;

public abstract class m {
}
