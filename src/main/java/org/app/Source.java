package org.app;

/**
 * The data source an object comes from, as returned by {@link org.app.model.Described#getSource()}.
 */
public interface Source {
}
