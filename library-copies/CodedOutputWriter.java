/*
 * Adapts a zzen output stream to the ProtoWriter interface, turning each typed write into one or
 * more zzen calls under a single field number. A writer is tied to its stream through the stream's
 * c field: the constructor stores itself there, and getInstance returns whatever is stored. Nested
 * messages and groups go back through the schema, which calls back into these methods for their
 * inner fields. Repeated fields are written either as one tagged element per value or, when packed
 * is true, as a single block preceded by a summed total.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzen;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfv;
import com.google.android.gms.internal.measurement.zzgo;

import java.util.List;

/**
 * Implementation of {@link ProtoWriter} that wraps a {@link zzen}. */
public final class CodedOutputWriter implements ProtoWriter {
  /**
   * The stream every write is forwarded to; it also holds the back-reference to this writer in its
   * c field.
   */
  public final zzen output;

  public CodedOutputWriter(zzen output) {
    // Runs output through zzff.a with the label "output" before the field access on the next
    // lines.
    zzff.a(output, "output");
    this.output = output;
    // Registering here lets getInstance and writeGroup find this writer from the stream alone; a
    // second writer built on the same stream replaces the first in c.
    this.output.c = this;
  }

  /**
   * Reuses the writer already registered on the stream, so repeated calls for one stream return
   * the same object and allocate nothing; only a stream whose c is null gets a new writer, which
   * registers itself.
   */
  public static CodedOutputWriter getInstance(zzen output) {
    if (output.c != null) {
      return output.c;
    }
    return new CodedOutputWriter(output);
  }

  @Override
  public final void writeDouble(int fieldNumber, double value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeFloat(int fieldNumber, float value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeInt32(int fieldNumber, int value) {
    output.zzd(fieldNumber, value);
  }

  @Override
  public final void writeInt64(int fieldNumber, long value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeBytes(int fieldNumber, zzdu value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeMessage(int fieldNumber, Object value, MessageSchema2 schema) {
    // The cast means value must be a zzgo; any other object fails with ClassCastException before
    // anything is written. The schema travels with it so the stream can write the message's own
    // fields.
    output.a(fieldNumber, (zzgo) value, schema);
  }

  @Override
  public final void writeString(int fieldNumber, String value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeBytesList(int fieldNumber, List<zzdu> value) {
    // Each element gets its own tag with the same field number; an empty list writes nothing.
    for (int i = 0; i < value.size(); i++) {
      output.zza(fieldNumber, value.get(i));
    }
  }

  @Override
  public final void writeMessageList(int fieldNumber, List<?> value, MessageSchema2 schema) {
    // Delegates per element, so every message is tagged on its own, with the one schema shared by
    // all elements.
    for (int i = 0; i < value.size(); ++i) {
      writeMessage(fieldNumber, (Object) value.get(i), schema);
    }
  }

  @Override
  public final void writeInt64List(int fieldNumber, List<Long> value, boolean packed) {
    // Packed mode writes one header for the whole field, then a total, then the bare values
    // without per-element field numbers; the total has to come first, so a first pass over the
    // list sums the per-element sizes before the second pass writes anything.
    if (packed) {
      output.zza(fieldNumber, 2);
      // An empty list still produces the header and a total of 0, while unpacked mode writes
      // nothing at all for it.
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        // Worked case, assuming varint sizing: values 1 and 300 take 1 and 2 bytes, so dataSize
        // ends at 3 and is written before either value.
        dataSize += zzen.zzd(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      // Unpacked mode repeats the field number once per value.
      for (int i = 0; i < value.size(); i++) {
        output.zza(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeBool(int fieldNumber, boolean value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeFixed32(int fieldNumber, int value) {
    output.zze(fieldNumber, value);
  }

  @Override
  public final void writeFixed64(int fieldNumber, long value) {
    output.zzc(fieldNumber, value);
  }

  @Override
  public final void writeGroup(int fieldNumber, Object value, MessageSchema2 schema) {
    // A group body is framed by two tag writes with the same field number, one before and one
    // after, rather than a length prefix, so no sizing pass is needed.
    zzen o = output;
    o.zza(fieldNumber, 3);
    // The schema writes the inner fields through o.c, the writer registered on the stream; that is
    // this instance when it came from the constructor or getInstance and was not replaced since.
    schema.writeTo((zzgo) value, o.c);
    o.zza(fieldNumber, 4);
  }

  @Override
  public final void writeStringList(int fieldNumber, List<String> value) {
    // zzb(i) returns an Object: a String goes to the String overload, and anything else is cast to
    // zzdu, so an element of a third type throws ClassCastException.
    if (value instanceof zzfv) {
      final zzfv lazyList = (zzfv) value;
      for (int i = 0; i < value.size(); i++) {
        Object o = lazyList.zzb(i);
        if (o instanceof String) {
          output.zza(fieldNumber, (String) o);
        } else {
          output.zza(fieldNumber, (zzdu) o);
        }
      }
    } else {
      // Any other List is written element by element through the String overload.
      for (int i = 0; i < value.size(); i++) {
        output.zza(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeGroupList(int fieldNumber, List<?> value, MessageSchema2 schema) {
    // Each element becomes its own framed group under the same field number.
    for (int i = 0; i < value.size(); ++i) {
      writeGroup(fieldNumber, (Object) value.get(i), schema);
    }
  }

  @Override
  public final void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzi(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzd(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zze(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeUInt32(int fieldNumber, int value) {
    output.zzc(fieldNumber, value);
  }

  @Override
  public final void writeUInt64(int fieldNumber, long value) {
    output.zzc(fieldNumber, value);
  }

  @Override
  public final void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) {
    // Same two-pass layout as writeInt64List, with zzen.zzf for sizing and zzb for the bare
    // values.
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzf(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzb(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzb(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeSInt32(int fieldNumber, int value) {
    output.zzb(fieldNumber, value);
  }

  @Override
  public final void writeSInt64(int fieldNumber, long value) {
    output.zza(fieldNumber, value);
  }

  @Override
  public final void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzh(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzc(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzd(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeSFixed32(int fieldNumber, int value) {
    output.zze(fieldNumber, value);
  }

  @Override
  public final void writeSFixed64(int fieldNumber, long value) {
    output.zzb(fieldNumber, value);
  }

  @Override
  public final void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzb(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zza(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) {
    // Enum values arrive as ints; the unpacked branch uses the same zzb call as writeEnumField, so
    // single and repeated enum fields are written alike.
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzk(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzb(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzh(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzc(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzc(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeVarint32List(int fieldNumber, List<Integer> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzg(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzb(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzc(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzj(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzd(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zze(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzg(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zzc(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzc(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zze(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zza(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzb(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zza(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeFloatList(int fieldNumber, List<Float> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzb(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zza(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) {
    if (packed) {
      output.zza(fieldNumber, 2);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzen.zzf(value.get(i));
      }
      output.zzb(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.zza(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.zzb(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final int fieldNumber() {
    // Returns the constant zzfd.zze.zzj; the result does not depend on this writer or its stream.
    return zzfd.zze.zzj;
  }

  @Override
  public final void writeStartGroup(int fieldNumber) {
    // Writes only the opening tag; the caller must write the group's fields and then call
    // writeEndGroup with the same field number, which writeGroup does in one step.
    output.zza(fieldNumber, 3);
  }

  @Override
  public final void writeMessageField(int fieldNumber, Object value) {
    // A zzdu value goes to zzb, and any other value is cast to zzgo, so this accepts either raw
    // bytes or a message object; other types throw ClassCastException.
    if (value instanceof zzdu) {
      output.zzb(fieldNumber, (zzdu) value);
    } else {
      output.zza(fieldNumber, (zzgo) value);
    }
  }

  @Override
  public final void writeEndGroup(int fieldNumber) {
    // Must pair with an earlier writeStartGroup for the same field number, or the group framing is
    // left unbalanced.
    output.zza(fieldNumber, 4);
  }

  @Override
  public final void writeEnumField(int fieldNumber, int value) {
    output.zzb(fieldNumber, value);
  }
}
