/*
 * Implements a message schema for MessageSet-style messages, whose content is extensions plus
 * unknown fields. Equality, hashing, merging and size combine the unknown-field handler with the
 * extension handler. hasExtensions is computed once from messageInfo and decides whether extension
 * data takes part in those four operations, while writing out the message and isInitialized
 * consult extensions regardless. parseFrom walks the wire bytes, collects each item group's type
 * id and payload, and stores each payload as a length-delimited unknown field keyed by that type
 * id.
 */
package unnamed;

import com.google.android.gms.internal.places.zzax;
import com.google.android.gms.internal.places.zzbc;
import com.google.android.gms.internal.places.zzbk;
import com.google.android.gms.internal.places.zzck;
import com.google.android.gms.internal.places.zzdr;
import com.google.android.gms.internal.places.zzem;
import com.google.android.gms.internal.places.zzw;

import java.util.Iterator;
import java.util.Map;

public final class MessageSetSchema2<T> implements MessageSchema<T> {
    /**
     * Taken from extensionSchema.isDefaultInstance(messageInfo) at construction; when false,
     * extensions are left out of equality, hashing, merging and size.
     */
    public final boolean hasExtensions;
    public final ExtensionHandler<?> extensionSchema;
    public final zzck messageInfo;
    public final UnknownFieldHandler<?, ?> unknownFieldSchema;

    public MessageSetSchema2(UnknownFieldHandler<?, ?> unknownFieldSchema, ExtensionHandler<?> extensionSchema, zzck messageInfo) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.isDefaultInstance(messageInfo);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    public static <T> MessageSetSchema2<T> create(UnknownFieldHandler<?, ?> unknownFieldSchema, ExtensionHandler<?> extensionSchema, zzck messageInfo) {
        return new MessageSetSchema2<>(unknownFieldSchema, extensionSchema, messageInfo);
    }

    @Override
    public final T newInstance() {
        // Builds the instance from messageInfo.zzbl().zzbe(); the cast to T is unchecked.
        return (T) messageInfo.zzbl().zzbe();
    }

    @Override
    public final boolean isEqualTo(T message, T other) {
        // Unknown fields are compared first, so a mismatch there returns false without looking at
        // extensions.
        if (!this.unknownFieldSchema.toMessage(message).equals(this.unknownFieldSchema.toMessage(other))) {
            return false;
        }
        if (this.hasExtensions) {
            return this.extensionSchema.findExtension(message).equals(this.extensionSchema.findExtension(other));
        }
        return true;
    }

    @Override
    public final int hashCodeOf(T message) {
        int hashCode = this.unknownFieldSchema.toMessage(message).hashCode();
        // Example: an unknown-field hash of 7 and an extension hash of 2 give 7 * 53 + 2 = 373;
        // without extensions the result is just 7.
        return this.hasExtensions ? (hashCode * 53) + this.extensionSchema.findExtension(message).hashCode() : hashCode;
    }

    @Override
    public final void mergeInto(T message, T other) {
        // Unknown fields are merged first, and extensions second, only when hasExtensions is set.
        SchemaHelper.mergeFields(this.unknownFieldSchema, message, other);
        if (this.hasExtensions) {
            SchemaHelper.mergeFields(this.extensionSchema, message, other);
        }
    }

    @Override
    public final void mergeFrom(T message, MessageWriter messageWriter) {
        // Writes the message to messageWriter: each extension entry becomes one item through
        // writeObject, keyed by zzaw() of its key, and the unknown fields are written after all
        // entries.
        Iterator it = this.extensionSchema.findExtension(message).d();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            zzax key = (zzax) next.getKey();
            // Only entries whose key reports zzem.MESSAGE from zzay() and false from both zzaz()
            // and zzba() are accepted; anything else aborts the write with IllegalStateException.
            if (key.zzay() != zzem.MESSAGE || key.zzaz() || key.zzba()) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }
            // Lazy entries are written from getLazyValue().zzv() rather than from getValue().
            if (next instanceof LazyFieldEntry2) {
                messageWriter.writeObject(key.zzaw(), ((LazyFieldEntry2) next).getLazyValue().zzv());
            } else {
                messageWriter.writeObject(key.zzaw(), next.getValue());
            }
        }
        ((UnknownFieldHandler) this.unknownFieldSchema).writeUnknownFieldsTo(this.unknownFieldSchema.toMessage(message), messageWriter);
    }

    @Override
    public final int getSerializedSize(T message) {
        // Unknown fields are always counted; the extension size from g() is added only when
        // hasExtensions is set.
        int sizeOf = ((UnknownFieldHandler) this.unknownFieldSchema).sizeOf(this.unknownFieldSchema.toMessage(message)) + 0;
        return this.hasExtensions ? sizeOf + this.extensionSchema.findExtension(message).g() : sizeOf;
    }

    @Override
    public final void makeImmutable(T message) {
        // Freezes both the unknown fields and the extensions of the message, regardless of
        // hasExtensions.
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    public final void parseFrom(T message, byte[] data, int position, int limit, ResultHolder holder) throws zzbk {
        zzbc generatedMessage = (zzbc) message;
        zzdr unknownFields = generatedMessage.zzih;
        // When the message still holds the zzdr.zzdh() instance, the object from zzdr.a() is
        // attached instead, so decoded fields are added to that object rather than to the zzdh()
        // one.
        if (unknownFields == zzdr.zzdh()) {
            unknownFields = zzdr.a();
            generatedMessage.zzih = unknownFields;
        }
        ((zzbc.zzc) message).b();
        zzbc.zzf extension = null;
        // Reads one tag at a time until position reaches limit; decodeVarint32 leaves each tag in
        // holder.flags.
        while (position < limit) {
            position = WireDecoders.decodeVarint32(data, position, holder);
            int tag = holder.flags;
            // Tag 11 is field 1 with wire type 3 (1 << 3 | 3), which opens an item group.
            if (tag == 11) {
                // group holding one MessageSet item: type id (field 2) and message bytes (field 3)
                int typeId = 0;
                zzw rawMessage = null;
                while (position < limit) {
                    position = WireDecoders.decodeVarint32(data, position, holder);
                    int itemTag = holder.flags;
                    // Example: itemTag 26 splits into field 3 and wire type 2, the
                    // length-delimited message bytes, and itemTag 16 is field 2 with wire type 0,
                    // the varint type id.
                    int fieldNumber = itemTag >>> 3;
                    int wireType = itemTag & 7;
                    if (fieldNumber != 2) {
                        if (fieldNumber == 3) {
                            if (extension != null) {
                                ReflectionFallback.fallback();
                                throw new NoSuchMethodError();
                            } else if (wireType == 2) {
                                position = WireDecoders.decodeBytes(data, position, holder);
                                rawMessage = (zzw) holder.value;
                                continue;
                            }
                        }
                    } else if (wireType == 0) {
                        position = WireDecoders.decodeVarint32(data, position, holder);
                        typeId = holder.flags;
                        // The type id is resolved against messageInfo through parseExtension as
                        // soon as it is read.
                        extension = (zzbc.zzf) this.extensionSchema.parseExtension(holder.payload, this.messageInfo, typeId);
                        continue;
                    }
                    // Tag 12 is field 1 with wire type 4 (1 << 3 | 4), which closes the group; any
                    // other unexpected field is skipped.
                    if (itemTag == 12) {
                        break;
                    }
                    position = WireDecoders.skipField(itemTag, data, position, limit, holder);
                }
                // The payload is stored under a tag built from the type id with wire type 2.
                // Example: type id 5 gives (5 << 3) | 2 = 42. If field 2 never appeared, typeId
                // stays 0 and the tag is 2. Only the last field 3 of a group is kept.
                if (rawMessage != null) {
                    unknownFields.a((typeId << 3) | 2, rawMessage);
                }
            } else if ((tag & 7) == 2) {
                extension = (zzbc.zzf) this.extensionSchema.parseExtension(holder.payload, this.messageInfo, tag >>> 3);
                if (extension != null) {
                    ReflectionFallback.fallback();
                    throw new NoSuchMethodError();
                }
                position = WireDecoders.decodeUnknownField(tag, data, position, limit, unknownFields, holder);
            } else {
                // Fields of other wire types outside a group are skipped and not kept.
                position = WireDecoders.skipField(tag, data, position, limit, holder);
            }
        }
        // The loop exits only once position is at or past limit, so a mismatch means a field ran
        // past limit, and the exception from zzbk.e() is thrown.
        if (position != limit) {
            throw zzbk.e();
        }
    }

    @Override
    public final boolean isInitialized(T message) {
        // Initialization depends only on the c() result of the extension set, not on unknown
        // fields.
        return this.extensionSchema.findExtension(message).c();
    }
}
