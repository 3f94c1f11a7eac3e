// Stands in for the Mobile Ads SDK's initialisation callback.
package M0;

public final class D0_2 {
    public D0_2(E0 manager, int kind) {
    }
}
