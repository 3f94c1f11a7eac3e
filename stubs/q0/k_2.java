// Stands in for the Mobile Ads SDK's ad request builder.
package q0;

public final class k_2 {
}
