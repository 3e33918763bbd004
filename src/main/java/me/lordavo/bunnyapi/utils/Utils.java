package me.lordavo.bunnyapi.utils;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.lordavo.bunnyapi.BunnyAPI;
import me.lordavo.bunnyapi.own.configs.ConfigManager;
import me.lordavo.bunnyapi.own.configs.ConfigPaths;
import me.lordavo.bunnyapi.utils.exception.PlayerNotFoundException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class Utils {

    private Utils() {
    }


    /**
     * Groups: 1 start colour, 2 end colour, 3 text. The lazy .*? stops at the first closing tag,
     * so tags cannot nest, and text spanning a newline does not match.
     */
    private static final Pattern GRADIENT_PATTERN = Pattern.compile("<gradient:(#[a-fA-F0-9]{6}):(#[a-fA-F0-9]{6})>(.*?)</gradient>");

    /**
     * Ersetzt Gradienten in einem gegebenen Text durch farbige Darstellungen.
     * Die Anfangs- und Endfarben der Verläufe werden durch Hex-Farbcodes definiert.
     *
     * @param input Der Text, der Gradientenmarkierungen enthält.
     * @return Der modifizierte Text mit Gradienten in visuelle Darstellungen umgewandelt.
     * @throws NullPointerException wenn input null ist
     */
    public static String parseGradient(String input) {
        if (input == null) {
            throw new NullPointerException("input should not be null");
        }

        Matcher matcher = GRADIENT_PATTERN.matcher(input);
        StringBuilder builder = new StringBuilder();
        boolean hasMatches = false;

        // E.g. "<gradient:#FF0000:#0000FF>abc</gradient>" colours a (255,0,0), b (127,0,127) and c
        // (0,0,255); text outside the tags is kept unchanged.
        while (matcher.find()) {
            hasMatches = true;
            String startColor = matcher.group(1);
            String endColor = matcher.group(2);
            String text = matcher.group(3);

            // The pattern allows only six hex digits, so Color.decode always gets a valid value
            // here.
            String result = applyGradient(
                    text,
                    Color.decode(startColor),
                    Color.decode(endColor)
            );
            // The quoting is required because the text may contain $ or \, which appendReplacement
            // would otherwise read as group references.
            matcher.appendReplacement(builder, Matcher.quoteReplacement(result));
        }

        matcher.appendTail(builder);
        // Without any tag the input itself is returned.
        return hasMatches ? builder.toString() : input;
    }


    /**
     * Wendet einen Farbverlauf auf einen gegebenen Text an, basierend auf den angegebenen Start- und Endfarben.
     *
     * @param text       Der Text, auf den der Farbverlauf angewendet werden soll.
     * @param startColor Die Startfarbe des Farbverlaufs.
     * @param endColor   Die Endfarbe des Farbverlaufs.
     * @return Der Text mit angewendetem Farbverlauf als String.
     */
    public static String applyGradient(String text, Color startColor, Color endColor) {
        // Empty text yields an empty string, because the loop never runs.
        StringBuilder gradientText = new StringBuilder();
        int length = text.length();

        for (int i = 0; i < length; i++) {
            // a single character gets the start color
            float ratio = length > 1 ? (float) i / (length - 1) : 0;
            // Linear interpolation per channel, truncated by the cast; ratio stays in 0..1, so
            // channels stay in 0..255. E.g. red 255 to 0 over three characters gives 255, 127, 0.
            int r = (int) (startColor.getRed() * (1 - ratio) + endColor.getRed() * ratio);
            int g = (int) (startColor.getGreen() * (1 - ratio) + endColor.getGreen() * ratio);
            int b = (int) (startColor.getBlue() * (1 - ratio) + endColor.getBlue() * ratio);

            // Every character gets its own 14-character colour prefix, so the output is 15 times
            // the input length.
            String colorCode = toLegacyColorCode(new Color(r, g, b));
            gradientText.append(colorCode).append(text.charAt(i));
        }

        return gradientText.toString();
    }

    /**
     * Applies a color to the given text.
     *
     * @param text  The text to apply the color to.
     * @param color The color to apply to the text.
     * @return The text with the specified color applied, as a String.
     */
    public static String applyColor(String text, Color color) {
        return toLegacyColorCode(color) + text;
    }

    /**
     * Converts a Color object to its legacy color code representation.
     *
     * @param color The color to convert.
     * @return The legacy color code string representing the color.
     */
    private static String toLegacyColorCode(Color color) {
        // Splits each 0..255 channel into two lowercase hex digits, each prefixed by §, after §x.
        // E.g. Color(255,128,0) becomes §x§f§f§8§0§0§0.
        int bitLength = 4;
        int maske = 15;
        return String.format(
                "§x§%x§%x§%x§%x§%x§%x",
                (color.getRed() >> bitLength) & maske,
                color.getRed() & maske,
                (color.getGreen() >> bitLength) & maske,
                color.getGreen() & maske,
                (color.getBlue() >> bitLength) & maske,
                color.getBlue() & maske
        );
    }

    /**
     * Shared instance; DecimalFormat is not thread-safe, so round() must not run on several
     * threads at once. It rounds HALF_EVEN (0.125 gives "0.12") and uses the default locale's
     * decimal separator.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * Rundet eine Zahl auf 2 Nachkommastellen
     *
     * @param d die zu rundende Zahl
     * @return die gerundete Zahl
     */
    public static String round(final double d) {
        return DECIMAL_FORMAT.format(d);
    }

    /**
     * Gets the first empty slot in an inventory.
     *
     * @param inv The inventory to check.
     * @return The first empty slot, or -1 if no empty slots are found.
     */
    public static int firstEmpty(final Inventory inv) {
        for (int i = 0; i < inv.getSize(); i++) {
            // AIR counts as empty as well as null; -1 means the inventory is full.
            if (inv.getItem(i) == null || Objects.requireNonNull(inv.getItem(i)).getType() == Material.AIR) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Überprüft, ob ein Spieler die angegebene Berechtigung hat.
     * Wenn der Spieler die Berechtigung nicht hat, wird ihm die in der Konfigurationsdatei hinterlegte Fehlermeldung gesendet.
     * @param player der Spieler
     * @param permission die Berechtigung
     * @return true, wenn der Spieler die Berechtigung hat, sonst false
     */
    public static boolean hasPermission(final Player player, final String permission) {
        // Reads the message from the config on every call and throws PathNotExistsException if the
        // key is absent.
        final ConfigManager config = BunnyAPI.getInstance().getConfigManager();
        return hasPermission(player, permission, Utils.replaceColorCodes(config.getString(ConfigPaths.MESSAGES_ERROR_PERMISSION)));
    }

    /**
     * Überprüft, ob ein Spieler die angegebene Berechtigung hat und sendet ihm die angegebene Nachricht, wenn er diese nicht hat.
     * @param player der Spieler
     * @param permission die Berechtigung
     * @param errorMessage die Fehlermeldung, die gesendet wird, wenn der Spieler die Berechtigung nicht hat
     * @return true, wenn der Spieler die Berechtigung hat, sonst false
     */
    public static boolean hasPermission(final Player player, final String permission, final String errorMessage) {
        if (!player.hasPermission(permission)) {
            // The message is sent only when the permission is denied.
            player.sendMessage(errorMessage);
            return false;
        }
        return true;
    }

    /**
     * Gets a player by name.
     *
     * @param playerName The name of the player.
     * @return The player.
     * @throws PlayerNotFoundException If the player was not found.
     */
    public static Player getPlayer(final String playerName) throws PlayerNotFoundException {
        try {
            return Objects.requireNonNull(BunnyAPI.getInstance().getServer().getPlayer(playerName));
        } catch (NullPointerException e) {
            throw new PlayerNotFoundException("Spieler " + playerName + " nicht gefunden");
        }
    }

    /**
     * Retrieves an offline player by name.
     *
     * @param playerName The name of the player.
     * @return The offline player.
     * @throws PlayerNotFoundException If the player was not found.
     */
    public static OfflinePlayer getOfflinePlayer(final String playerName) throws PlayerNotFoundException {
        try {
            // A lookup by name may block the calling thread while the server resolves an unknown
            // name.
            return BunnyAPI.getInstance().getServer().getOfflinePlayer(playerName);
        } catch (NullPointerException e) {
            throw new PlayerNotFoundException("Spieler " + playerName + " nicht gefunden");
        }
    }

    /**
     * Ersetze Color-Codes in einem String
     * @param msg der String
     * @return der String mit Farben
     */
    public static String replaceColorCodes(final String msg) {
        // Every & becomes §, even one not followed by a code, e.g. "A & B" becomes "A § B". A null
        // msg throws NullPointerException.
        return msg.replace("&", "§");
    }

    /**
     * Ersetze Color-Codes in einer Liste von Strings
     * @param list die Liste von Strings
     * @return die Liste mit Farbcodes
     */
    public static List<String> replaceColorCodes(final List<String> list) {
        // toList() returns an unmodifiable list.
        return list.stream().map(Utils::replaceColorCodes).toList();
    }

    /**
     * Gibt die Location des Blocks zurück, auf den der Spieler schaut
     *
     * @param player der Spieler
     * @return die Location des Blocks zurück, auf den der Spieler schaut
     */
    public static Location getTargetBlockLocation(final Player player) {
        final int defaultRange = 10;
        return getTargetBlockLocation(player, defaultRange);
    }

    /**
     * Gibt die Location des Blocks zurück, auf den der Spieler im angegebenen Bereich schaut.
     *
     * @param player der Spieler
     * @param range die Reichweite
     * @return die Location des Blocks zurück, auf den der Spieler im angegebenen Bereich schaut.
     */
    public static Location getTargetBlockLocation(final Player player, final int range) {
        final Block block = player.getTargetBlockExact(range);
        // null when no block lies within range.
        return block == null ? null : block.getLocation();
    }

    /**
     * Wandelt einen String in Small Caps um
     * @param input der String
     * @return der String in Small Caps
     */
    public static String toSmallCaps(final String input) {
        // Upper-casing first lets a single table serve both cases; it uses the default locale, and
        // ß becomes "SS" before mapping.
        final String upper = input.toUpperCase();
        final StringBuilder result = new StringBuilder();

        // Characters with no entry, such as digits and punctuation, pass through upper-cased. The
        // map is rebuilt on every call.
        final Map<Character, String> map = Map.ofEntries(
                Map.entry('A', "ᴀ"),
                Map.entry('B', "ʙ"),
                Map.entry('C', "ᴄ"),
                Map.entry('D', "ᴅ"),
                Map.entry('E', "ᴇ"),
                Map.entry('F', "ꜰ"),
                Map.entry('G', "ɢ"),
                Map.entry('H', "ʜ"),
                Map.entry('I', "ɪ"),
                Map.entry('J', "ᴊ"),
                Map.entry('K', "ᴋ"),
                Map.entry('L', "ʟ"),
                Map.entry('M', "ᴍ"),
                Map.entry('N', "ɴ"),
                Map.entry('O', "ᴏ"),
                Map.entry('P', "ᴘ"),
                Map.entry('Q', "ꞯ"),
                Map.entry('R', "ʀ"),
                Map.entry('S', "ꜱ"),
                Map.entry('T', "ᴛ"),
                Map.entry('U', "ᴜ"),
                Map.entry('V', "ᴠ"),
                Map.entry('W', "ᴡ"),
                Map.entry('X', "x"),
                Map.entry('Y', "ʏ"),
                Map.entry('Z', "ᴢ"),
                Map.entry('Ä', "ä"),
                Map.entry('Ö', "ö"),
                Map.entry('Ü', "ü")
        );

        for (int i = 0; i < upper.length(); i++) {
            char current = upper.charAt(i);
            // 0 for the first character never equals §.
            char previous = i > 0 ? upper.charAt(i - 1) : 0;
            // The character right after § is a colour or format code and is kept as it is, e.g.
            // "§aHi" becomes "§Aʜɪ".
            if (previous == '§') {
                result.append(current);
            } else {
                result.append(map.getOrDefault(current, String.valueOf(current)));
            }
        }

        return result.toString();
    }
}
