package me.lordavo.bunnyapi.utils.exception;

/**
 * Thrown when a config file does not contain the requested path.
 */
public class PathNotExistsException extends RuntimeException {

    /**
     * Creates a new {@link PathNotExistsException}.
     *
     * @param message names the file and the missing path.
     */
    public PathNotExistsException(final String message) {
        super(message);
    }
}
