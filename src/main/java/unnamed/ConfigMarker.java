package unnamed;

public interface ConfigMarker extends ExtensionMarker {
}
