// Stands in for the Mobile Ads SDK's load error.
package ads;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
