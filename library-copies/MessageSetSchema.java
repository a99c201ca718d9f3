/*
 * Reads, writes, compares and sizes protobuf messages in MessageSet form, where each item is a
 * group holding a type id and a message. Every schema method works on the message's two parts: the
 * extensions, reached through the ExtensionSchema, and the unknown fields, reached through the
 * UnknownFieldSchema. Two parsers exist: mergeFromReader works on a ProtoReader's tags, while
 * mergeFromBytes decodes varints straight from a byte array with a ParseContext carrying the
 * decoded value. Whether the default instance has extensions is worked out once, at construction,
 * and decides whether comparison, hashing, merging and size count the extensions.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzey;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzgo;
import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzip;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Instances are immutable after construction and hold no per-message state, so one schema can
 * serve many messages.
 */
public final class MessageSetSchema<T> implements Schema<T> {
  public final boolean hasExtensions;
  public final zzgo defaultInstance;
  public final UnknownFieldSchema<?, ?> unknownFields;
  public final ExtensionSchema<?> extensions;

  public MessageSetSchema(
      UnknownFieldSchema<?, ?> unknownFields,
      ExtensionSchema<?> extensions,
      zzgo defaultInstance) {
    this.unknownFields = unknownFields;
    // Worked out from the default instance, not from each message, so every message handled by
    // this schema gets the same answer.
    this.hasExtensions = extensions.hasExtensions(defaultInstance);
    this.extensions = extensions;
    this.defaultInstance = defaultInstance;
  }

  public static <T> MessageSetSchema<T> create(
      UnknownFieldSchema<?, ?> unknownFields,
      ExtensionSchema<?> extensions,
      zzgo defaultInstance) {
    return new MessageSetSchema<T>(unknownFields, extensions, defaultInstance);
  }

  @Override
  public final void writeTo(T message, ProtoWriter writer) {
    // Extensions are written first, then the unknown fields.
    FieldSet<?> extensions = this.extensions.getExtensions(message);
    Iterator<?> iterator = extensions.iterator3();
    while (iterator.hasNext()) {
      Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
      zzey fd = (zzey) extension.getKey();
      // Each extension must be a message field with zzd() and zze() both false; any other entry
      // stops the write with IllegalStateException, leaving whatever was already written in the
      // writer.
      if (fd.zzc() != zzip.MESSAGE
          || fd.zzd()
          || fd.zze()) {
        throw new IllegalStateException(
            "Found invalid MessageSet item.");
      }
      if (extension instanceof LazyFieldEntry) {
        // Write the lazily parsed message from its lazy value.
        writer.writeMessageField(
            fd.zza(),
            ((LazyFieldEntry) extension).getLazyValue().zzc());
      } else {
        // Write the message directly.
        writer.writeMessageField(
            fd.zza(), extension.getValue());
      }
    }
    ((UnknownFieldSchema) unknownFields).writeFieldsTo(unknownFields.getFromMessage(message), writer);
  }

  @Override
  public final void mergeFromReader(T message, ProtoReader reader, zzeq extensionRegistry)
      throws IOException {
    UnknownFieldSchema<?, ?> unknownFields = this.unknownFields;
    ExtensionSchema<?> extensions = this.extensions;

    // The builder is read once and written back in the finally block, so unknown fields gathered
    // before a parse failure are still kept on the message.
    Object builder = unknownFields.getBuilder(message);
    FieldSet<?> extensions2 = extensions.getMutableExtensions(message);
    boolean end = false;

    try {
      while (true) {
        // A tag of Integer.MAX_VALUE means the reader has no more fields, ending the message.
        if (reader.getTag() == Integer.MAX_VALUE) {
          end = true;
          break;
        }
        int fieldNumber = reader.getFieldNumber();
        // Tag values are field number << 3 | wire type: 11 is field 1 with wire type 3 (start
        // group), 16 is field 2 varint, 26 is field 3 length-delimited and 12 is field 1 end
        // group.
        if (fieldNumber == 11) {
          // Handle the message set item.
          Object extension = null;
          int typeId = 0;
          zzdu rawMessage = null;
          while (true) {
            if (reader.getTag() == Integer.MAX_VALUE) {
              break;
            }

            int typeTag = reader.getFieldNumber();
            if (typeTag == 16) {
              // The type id selects the extension; a null result means the registry does not know
              // that number.
              typeId = reader.readEnum();
              extension = extensions.findExtensionByNumber(extensionRegistry, defaultInstance, typeId);
            } else if (typeTag == 26) {
              // When the type id came before the message, the message is parsed straight into the
              // extension set; otherwise its bytes are kept until the item ends.
              if (extension != null) {
                extensions.parseExtension(reader, extension, extensionRegistry, extensions2);
              } else {
                // The type id is not resolved yet or names an unknown extension.
                rawMessage = reader.readBytes();
              }
            } // Other fields are skipped; the item ends when skipping fails.
            else if (!reader.readBool()) {
              break;
            }
          }

          // The inner loop must stop on the end-group tag 12; input that runs out first or breaks
          // on another tag throws.
          if (reader.getFieldNumber() != 12) {
            throw zzfo.e();
          }

          // A message read before its type id is handled here, once the whole item has been read.
          if (rawMessage != null) {
            // A resolved type is parsed as an extension, otherwise the bytes go to the unknown fields.
            if (extension != null) {
              extensions.parseExtension(rawMessage, extension, extensionRegistry, extensions2);
            } else {
              ((UnknownFieldSchema) unknownFields).setBytes(builder, typeId, rawMessage);
            }
          }
        } else if ((fieldNumber & 7) == 2) {
          Object extension = extensions.findExtensionByNumber(
                  extensionRegistry, defaultInstance, fieldNumber >>> 3);
          if (extension != null) {
            extensions.parseExtension(reader, extension, extensionRegistry, extensions2);
          } else if (!((UnknownFieldSchema) unknownFields).mergeField(builder, reader)) {
            end = true;
            break;
          }
        } else {
          // Unknown field is skipped.
          end = !reader.readBool();
        }
        if (end) {
          break;
        }
      }
    } finally {
      ((UnknownFieldSchema) unknownFields).setBuilder(message, builder);
    }
  }

  @Override
  public final void mergeFromBytes(
      T message,
      byte[] data,
      int position,
      int limit,
      ParseContext context) throws zzfo {
    // The shared default unknown-field set is replaced by a new one before anything is added, so
    // additions never land in the shared instance.
    zzfd generatedMessage = (zzfd) message;
    zzhy unknownFields = generatedMessage.zzb_3;
    if (unknownFields == zzhy.zza()) {
      unknownFields = zzhy.a();
      generatedMessage.zzb_3 = unknownFields;
    }
    ((zzfd.zzd) message).zza();

    // Declared outside the loop but reset to 0 at the start of every item, so one item's type id
    // never leaks into the next.
    int typeId = 0;
    zzfd.zzf extension = null;
    while (position < limit) {
      position = ParserHelper.decodeVarint32(data, position, context);

      // decodeVarint32 leaves the decoded value in context.flags and returns the position just
      // after it.
      int tag = context.flags;

      if (tag == 11) {
        // Handle the message set item.
        typeId = 0;
        zzdu rawMessage = null;
        while (position < limit) {
          position = ParserHelper.decodeVarint32(data, position, context);

          int typeTag = context.flags;
          int tag2FieldNumber = typeTag >>> 3;
          int tag2WireType = typeTag & 7;

          // Field 2 with wire type 0 carries the type id as a varint.
          if (tag2FieldNumber == 2 && tag2WireType == 0) {
            position = ParserHelper.decodeVarint32(data, position, context);

            typeId = context.flags;
            extension = (zzfd.zzf) extensions.findExtensionByNumber(context.delegate, defaultInstance, typeId);
          } else if (tag2FieldNumber == 3 && extension != null) {
            SchemaRegistry.getDefault();
            throw new NoSuchMethodError();
          } else if (tag2FieldNumber == 3 && tag2WireType == 2) {
            position = ParserHelper.decodeBytes(data, position, context);
            rawMessage = (zzdu) context.value;
          } else {
            // Unknown field
            if (typeTag == 12) {
              break;
            }

            position = ParserHelper.skipField(typeTag, data, position, limit, context);
          }
        }

        // The raw bytes are stored as a length-delimited field under the type id, so type id 5
        // gives tag 5 << 3 | 2 = 42.
        if (rawMessage != null) {
          unknownFields.a(typeId << 3 | 2, rawMessage);
        }
      } else if ((tag & 7) == 2) {
        extension = (zzfd.zzf) extensions.findExtensionByNumber(context.delegate, defaultInstance, tag >>> 3);
        if (extension != null) {
          SchemaRegistry.getDefault();
          throw new NoSuchMethodError();
        } else {
          // Length-delimited fields that are not known extensions are copied into the
          // unknown-field set by this skipField overload.
          position = ParserHelper.skipField(tag, data, position, limit, unknownFields, context);
        }
      } else {
        // Fields of other wire types are skipped and not kept.
        position = ParserHelper.skipField(tag, data, position, limit, context);
      }
    }

    // Parsing must end exactly at limit; a field that runs past it leaves position beyond limit
    // and throws.
    if (position != limit) {
      throw zzfo.g();
    }
  }

  @Override
  public final boolean isInitialized(T message) {
    // Only the extensions are checked; unknown fields do not affect the answer.
    FieldSet<?> extensions = this.extensions.getExtensions(message);
    return extensions.isInitialized();
  }

  @Override
  public final boolean isEqual(T message, T other) {
    // Unknown fields are compared first, so a mismatch there returns false without looking at
    // extensions.
    if (!unknownFields.getFromMessage(message).equals(unknownFields.getFromMessage(other))) {
      return false;
    }
    if (hasExtensions) {
      FieldSet<?> messageExtensions = extensions.getExtensions(message);
      FieldSet<?> otherExtensions = extensions.getExtensions(other);
      return messageExtensions.equals(otherExtensions);
    }
    return true;
  }

  @Override
  public final int hashOf(T message) {
    int hashCode = unknownFields.getFromMessage(message).hashCode();
    if (hasExtensions) {
      FieldSet<?> extensions = this.extensions.getExtensions(message);
      // Combines both hashes; for example, an unknown-field hash of 7 and an extension hash of 2
      // give 7 * 53 + 2 = 373.
      hashCode = (hashCode * 53) + extensions.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void copyFrom(T message, T other) {
    // Fields of other are merged into message; other itself is only read.
    SchemaUtil.mergeUnknownFields(unknownFields, message, other);
    if (hasExtensions) {
      SchemaUtil.mergeExtensions(extensions, message, other);
    }
  }

  @Override
  public final void makeImmutable(T message) {
    // Both parts are made immutable, whatever hasExtensions says.
    unknownFields.makeImmutable(message);
    extensions.makeImmutable(message);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T newInstance() {
    // The new message comes from defaultInstance through zzbr().zzs(), so it has the type of that
    // default instance.
    return (T) defaultInstance.zzbr().zzs();
  }

  @Override
  public final int getSerializedSize(T message) {
    int size = 0;

    UnknownFieldSchema<?, ?> unknownFields = this.unknownFields;
    size += ((UnknownFieldSchema) unknownFields).getSerializedSize(
        unknownFields.getFromMessage(message));

    // Extensions count only when hasExtensions is set at construction, although writeTo writes
    // whatever extensions the message holds.
    if (hasExtensions) {
      FieldSet<?> extensions = this.extensions.getExtensions(message);
      size += extensions.getSerializedSize();
    }

    return size;
  }
}
