package org.app.model;

import org.app.Source;

/**
 * Exposes the data source an object comes from, plus its name.
 */
public interface Described {
    /**
     * Returns the data source of the object.
     * @return the data source of the object.
     */
    Source getSource();

    /**
     * Returns the name of the object.
     * @return the name of the object.
     */
    String getName();
}
