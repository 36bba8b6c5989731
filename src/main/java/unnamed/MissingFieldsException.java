package unnamed;

import kotlinx.serialization.SerializationException;

/** Thrown when required fields of a serialized value are missing. */
public final class MissingFieldsException extends SerializationException {
    public MissingFieldsException(String message, Throwable cause) {
        super(message, cause);
    }
}
