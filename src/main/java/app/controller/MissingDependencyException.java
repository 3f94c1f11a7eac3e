/*
 * Unchecked exception that carries the missing ApiFeature in a public field and reports it as
 * "Missing " followed by that feature.
 */
package app.controller;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final features.ApiFeature dependency;

    public MissingDependencyException(features.ApiFeature dependency) {
        this.dependency = dependency;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.dependency;
    }
}
