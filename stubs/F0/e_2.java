// Stands in for the Mobile Ads SDK's ad request.
package F0;

public final class e_2 {
    public e_2(q0.k_2 builder) {
    }
}
