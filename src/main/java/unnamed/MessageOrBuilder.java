/*
 * Adds nothing beyond ExtensionMarker; it serves only as a type marker.
 */
package unnamed;

public interface MessageOrBuilder
extends ExtensionMarker {
}
