// Stands in for Google Play services' API availability store.
package features;

public final class ApiStore {
}
