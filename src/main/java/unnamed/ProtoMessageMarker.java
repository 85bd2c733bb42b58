/*
 * Declares no members; it only ties this type to ExtendableMessageOrBuilder.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoMessageMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
