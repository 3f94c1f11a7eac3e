// Stands in for Google Play services' client connection handler.
package clientapi;

public interface ClientHandler {
}
