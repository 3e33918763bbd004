/*
 * Config keys supply their dotted YAML path for reads and writes.
 */
package me.lordavo.bunnyapi.configs;

public interface ConfigPath {
    String getPath();
}
