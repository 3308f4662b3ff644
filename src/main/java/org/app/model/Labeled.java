package org.app.model;

import org.app.Payload;

/**
 * Describes some basic functions of an object.
 * <b>Label:</b> An identifier which can be used to identify an object.
 * <b>Payload:</b> An object which is carried by the object.
 */
public interface Labeled {
    /**
     * Gets the payload of the object.
     * @return the payload object.
     */
    Payload getPayload();

    /**
     * Gets a human-readable representation of the object.
     * @return the label of the object.
     */
    String getLabel();
}
