// Stands in for Play Core's review error codes: each code's message (a) and name (b).
package e2;

import java.util.Collections;
import java.util.Map;

public final class a_2 {
    public static final Map<Integer, String> a = Collections.singletonMap(-1, "The store's review service is not available on this device.");
    public static final Map<Integer, String> b = Collections.singletonMap(-1, "SERVICE_UNAVAILABLE");
}
