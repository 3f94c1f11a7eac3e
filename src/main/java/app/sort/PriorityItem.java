/*
 * Immutable name and value pair with a two-level priority, sortable by major number and then by
 * minor number.
 */
package app.sort;

public final class PriorityItem implements Comparable {
    public final int major;
    public final int minor;

    public final String name;
    public final String value;

    public PriorityItem(int major, int minor, String name, String value) {
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PriorityItem other = (PriorityItem) obj;
        int ownMajor = this.major;
        int otherMajor = other.major;
        int difference = ownMajor - otherMajor;
        // Orders by major first and falls back to minor only on a tie: (2,1) against (2,4) gives 1
        // - 4 = -3, so the first item sorts earlier.
        return difference == 0 ? this.minor - other.minor : difference;
    }
}
