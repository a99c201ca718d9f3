/*
 * Parser that builds a ProtoBuf.Type by handing the coded stream and extension registry straight
 * to the ProtoBuf.Type constructor, with null as its third argument.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.serialization.ProtoBuf;

public final class TypeParser extends AbstractParser<ProtoBuf.Type> {
  @Override
  public ProtoBuf.Type parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
    return new ProtoBuf.Type(stream, lite, null);
  }
}
