/*
 * Declares no members of its own; it only extends ExtensionMarker.
 */
package unnamed;

public interface LiteMessageOrBuilder
extends ExtensionMarker {
}
