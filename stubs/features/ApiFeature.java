// Stands in for Google Play services' API feature: a named feature that prints its name.
package features;

public final class ApiFeature {
    private final String name;

    public ApiFeature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
