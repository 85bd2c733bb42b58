/*
 * Declares no members of its own; it only extends ExtensionMarker.
 */
package unnamed;

public interface WebExtensionMarker extends ExtensionMarker {
}
