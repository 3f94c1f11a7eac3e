// Stands in for Play Core's install exception, with its error code.
package updateerrors;

public final class InstallError extends Exception {
    public InstallError(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
