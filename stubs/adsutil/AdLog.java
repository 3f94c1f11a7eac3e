// Stands in for the Mobile Ads SDK's error log.
package adsutil;

public final class AdLog {
    public static void error(String message, Throwable error) {
        Q0.h_2.j(message, error);
    }
}
