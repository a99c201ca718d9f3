/*
 * Serializes message fields onto a zzaj stream, one method per protobuf field type, by forwarding
 * each value with its field number to a zzaj method. Each writer is bound to one output: the
 * constructor registers itself in output.c, and getInstance returns that registered writer instead
 * of making another. Repeated fields are written either as one tagged element at a time or, when
 * packed is true, as a single length-delimited record whose byte length is summed before any
 * element is written. Groups are bracketed by start and end tags and filled by the schema through
 * the writer registered on the stream.
 */
package unnamed;

import com.google.android.gms.internal.places.zzaj;
import com.google.android.gms.internal.places.zzbc;
import com.google.android.gms.internal.places.zzbd;
import com.google.android.gms.internal.places.zzbr;
import com.google.android.gms.internal.places.zzck;
import com.google.android.gms.internal.places.zzw;

import java.util.List;

/**
 * Writes message fields to a {@link zzaj} output.
 */
public final class ProtoWriter2 implements MessageWriter {

	/**
	 * The stream every method writes to; once construction finishes, its c field points back at
	 * this writer.
	 */
	public final zzaj output;

	public ProtoWriter2(zzaj output) {
		zzbd.a(output, "output");
		this.output = output;
		// Registering here is what lets getInstance and writeGroup find this writer from the
		// stream alone; constructing a second writer on the same output would replace it.
		this.output.c = this;
	}

	/**
	 * Repeated calls for the same stream share one writer, so only the first call constructs and
	 * registers one.
	 */
	public static ProtoWriter2 getInstance(zzaj output) {
		// Use the existing creating MessageWriter, if present.
		return output.c != null ? output.c : new ProtoWriter2(output);
	}

	@Override
	public final int getFieldNumber() {
		// Returns a fixed constant from zzbc.zze and reads nothing from the stream or from any
		// field written.
		return zzbc.zze.zziw;
	}

	@Override
	public final void writeDouble(int fieldNumber, double value) {
		output.zzb(fieldNumber, value);
	}

	@Override
	public final void writeFloat(int fieldNumber, float value) {
		output.zzb(fieldNumber, value);
	}

	@Override
	public final void writeInt32(int fieldNumber, int value) {
		output.zzf(fieldNumber, value);
	}

	@Override
	public final void writeInt64(int fieldNumber, long value) {
		output.zzc(fieldNumber, value);
	}

	@Override
	public final void writeBytes(int fieldNumber, zzw value) {
		output.zzb(fieldNumber, value);
	}

	@Override
	public final void writeObject(int fieldNumber, Object value) {
		// A zzw goes out through zzc; anything else is cast to zzck, so a value of any third type
		// fails with ClassCastException before anything is written.
		if (value instanceof zzw) {
			output.zzc(fieldNumber, (zzw) value);
		} else {
			output.zzb(fieldNumber, (zzck) value);
		}
	}

	@Override
	public final void writeMessage(int fieldNumber, Object value, MessageSchema schema) {
		// The value is cast to zzck and handed, with its schema, to output.a.
		output.a(fieldNumber, (zzck) value, schema);
	}

	@Override
	public final void writeString(int fieldNumber, String value) {
		output.zzb(fieldNumber, value);
	}
	
	@Override
	public final void writeStringList(int fieldNumber, List<String> value) {
		// A zzbr list is read element by element through zzae rather than get; any other List goes
		// through get, and each element is written as a String.
		if (value instanceof zzbr) {
			// Each element is written as a String or as raw bytes, whichever
			// the list holds.
			final zzbr list = (zzbr) value;
			for (int i = 0; i < value.size(); ++i) {
				final Object o = list.zzae(i);
				if (o instanceof String) {
					output.zzb(fieldNumber, (String) o);
				} else {
					// Anything that is not a String is cast to zzw, so the list may hold only
					// those two kinds.
					output.zzb(fieldNumber, (zzw) o);
				}
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzb(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeMessageList(int fieldNumber, List<?> value, MessageSchema schema) {
		// Each element is written as a separate message under the same field number; there is no
		// packed form here, and an empty list writes nothing.
		for (int i = 0; i < value.size(); ++i) {
			writeMessage(fieldNumber, value.get(i), schema);
		}
	}

	@Override
	public final void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) {
		// Packed form is a tag with wire type 2 (length-delimited), then the total payload length,
		// then the bare values with no tag of their own. The length has to be known before the
		// first value, so a separate sizing pass runs first: for three values whose zzv sizes are
		// 1, 2 and 1, dataSize is 4, and that 4 is written ahead of the values. An empty list
		// still writes the tag and a length of 0, while the unpacked branch writes nothing.
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzv(value.get(i));
			}
			// The prefix is only right if each zzv size equals what zzq then emits for that value;
			// changing either method of the pair without the other makes the prefix disagree with
			// the payload that follows.
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzq(value.get(i));
			}
		} else {
			// Unpacked form writes a full tagged field with the same field number for every
			// element.
			for (int i = 0; i < value.size(); ++i) {
				output.zzg(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeBool(int fieldNumber, boolean value) {
		output.zzc(fieldNumber, value);
	}

	@Override
	public final void writeUInt32(int fieldNumber, int value) {
		output.zzd(fieldNumber, value);
	}

	@Override
	public final void writeUInt64(int fieldNumber, long value) {
		output.zzb(fieldNumber, value);
	}

	@Override
	public final void writeGroup(int fieldNumber, Object value, MessageSchema schema) {
		// Wire types 3 and 4 mark the start and the end of a group.
		output.zzc(fieldNumber, 3);
		// The schema writes the group's fields through the writer registered on the stream, so
		// nested fields land between the two tags.
		schema.mergeFrom((zzck) value, output.c);
		output.zzc(fieldNumber, 4);
	}

	@Override
	public final void writeBytesList(int fieldNumber, List<zzw> value) {
		// Each byte string is written as its own tagged field; this method has no packed option.
		for (int i = 0; i < value.size(); ++i) {
			output.zzb(fieldNumber, value.get(i));
		}
	}

	@Override
	public final void writeGroupList(int fieldNumber, List<?> value, MessageSchema schema) {
		for (int i = 0; i < value.size(); ++i) {
			// Each element becomes its own group, bracketed by start and end tags; groups have no
			// packed form.
			writeGroup(fieldNumber, value.get(i), schema);
		}
	}

	@Override
	public final void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) {
		// Same packed layout as writeInt32List, with sizes from zzs and values written by zzn.
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzs(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzn(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzd(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeSInt32(int fieldNumber, int value) {
		output.zze(fieldNumber, value);
	}

	@Override
	public final void writeSInt64(int fieldNumber, long value) {
		output.zzd(fieldNumber, value);
	}

	@Override
	public final void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzu(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzp(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzf(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeFixed32(int fieldNumber, int value) {
		output.zzg(fieldNumber, value);
	}

	@Override
	public final void writeFixed64(int fieldNumber, long value) {
		output.zzb(fieldNumber, value);
	}

	@Override
	public final void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzj(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zze(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzd(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeSFixed32(int fieldNumber, int value) {
		output.zzg(fieldNumber, value);
	}

	@Override
	public final void writeSFixed64(int fieldNumber, long value) {
		output.zzd(fieldNumber, value);
	}

	@Override
	public final void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzx(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzn(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzd(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzc(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzb(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzb(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeEnum(int fieldNumber, int value) {
		output.zzd(fieldNumber, value);
	}

	@Override
	public final void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzw(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzq(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzg(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzd(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzc(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzc(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzt(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzo(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zze(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeInt64List(int fieldNumber, List<Long> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzg(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzc(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzb(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzf(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzc(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzb(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeFloatList(int fieldNumber, List<Float> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zze(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzd(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzb(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzi(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zze(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzd(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) {
		if (packed) {
			output.zzc(fieldNumber, 2);
			int dataSize = 0;
			for (int i = 0; i < value.size(); ++i) {
				dataSize += zzaj.zzh(value.get(i));
			}
			output.zzo(dataSize);
			for (int i = 0; i < value.size(); ++i) {
				output.zzd(value.get(i));
			}
		} else {
			for (int i = 0; i < value.size(); ++i) {
				output.zzc(fieldNumber, value.get(i));
			}
		}
	}

	@Override
	public final void writeStartGroup(int fieldNumber) {
		// Writes only the group's start tag with wire type 3; the caller must then write the
		// fields and call writeEndGroup with the same field number.
		output.zzc(fieldNumber, 3);
	}

	@Override
	public final void writeEndGroup(int fieldNumber) {
		// Wire type 4 closes the group that writeStartGroup opened for this field number.
		output.zzc(fieldNumber, 4);
	}
}
