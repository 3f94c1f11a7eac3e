/*
 * Contract for a controller that reports its state, label, tags and feature tracks, accepts a
 * connection callback, client handler and group binding, and can be started or reset.
 */
package app.controller;

import java.util.Set;

public interface UpdateController {
    boolean isActive();

    features.ApiFeature[] getTracks();

    void attach(connection.ConnectionCallback callback);

    boolean isPaused();

    void reset();

    String getLabel();

    Set getTags();

    void setHandler(clientapi.ClientHandler activity);

    void start();

    void setName(String name);

    boolean isEnabled();

    void bind(clientapi.ClientGroup group, Set set);

    int getCount();
}
