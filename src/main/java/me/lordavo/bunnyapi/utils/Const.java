/*
 * Permission node strings shared by callers; the private constructor blocks instantiation.
 */
package me.lordavo.bunnyapi.utils;

public final class Const {
    private Const() {
    }

    public static final String PERM_ADMIN = "bunny.admin";

    public static class Lobby {
        public static final String PERM_EDITOR = "bunny.editor";
        public static final String PERM_EDITOR_OTHER = "bunny.editor.other";
    }
}
