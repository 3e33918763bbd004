package me.lordavo.bunnyapi.utils.exception;

/**
 * Thrown when a player cannot be found by name.
 */
public class PlayerNotFoundException extends Exception {

    /**
     * Creates a new {@link PlayerNotFoundException}.
     *
     * @param message names the player that was not found.
     */
    public PlayerNotFoundException(final String message) {
        super(message);
    }
}
