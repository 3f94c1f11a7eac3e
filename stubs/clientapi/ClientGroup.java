// Stands in for Google Play services' client group.
package clientapi;

public interface ClientGroup {
}
