package org.app;

/**
 * An object carried by another, as returned by {@link org.app.model.Labeled#getPayload()}.
 */
public interface Payload {
}
