/*
 * Renders a message as indented, readable text using reflection. printMessage writes a "# header"
 * line and calls printFields. printFields scans the message class for get methods with no
 * arguments, decides for each one whether it is a list, map or plain field and whether it is set,
 * and passes the value to printField. printField recurses through lists, maps, nested messages and
 * map entries, adding two spaces of indent at each level. Unknown fields are written last; a
 * message with any extension entry stops with NoSuchMethodError.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzgo;
import com.google.android.gms.internal.measurement.zzhy;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormatPrinter {
    /**
     * Writes each scalar value on its own line, led by a newline and indent spaces. Lists and maps
     * are flattened, so each element or entry repeats the same field name. Example: name tags,
     * list ["a","b"], indent 2 gives "\n  tags: \"a\"\n  tags: \"b\"".
     */
    public static final void printField(StringBuilder builder, int indent, String name, Object value) {
        if (value instanceof List) {
            Iterator items = ((List) value).iterator();

            while (items.hasNext()) {
                printField(builder, indent, name, items.next());
            }
        } else if (value instanceof Map) {
            Iterator entries = ((Map) value).entrySet().iterator();

            while (entries.hasNext()) {
                printField(builder, indent, name, entries.next());
            }
        } else {
            builder.append('\n');

            int i;
            for (i = 0; i < indent; ++i) {
                builder.append(' ');
            }

            builder.append(name);
            if (value instanceof String) {
                builder.append(": \"");
                // A String is converted with zzdu.zza and escaped by the same routine as zzdu
                // values, so both print as quoted escaped text.
                zzdu bytes = zzdu.zza((String) value);
                String escaped = TextEscaper.escapeBytes(bytes);
                builder.append(escaped);
                builder.append('"');
            } else if (value instanceof zzdu) {
                builder.append(": \"");
                String escaped = TextEscaper.escapeBytes((zzdu) value);
                builder.append(escaped);
                builder.append('"');
            } else if (value instanceof zzfd) {
                // A nested message opens a brace, prints its fields two spaces deeper, and closes
                // the brace on its own line at the original indent.
                builder.append(" {");
                printFields((zzfd) value, builder, indent + 2);
                builder.append("\n");

                for (i = 0; i < indent; ++i) {
                    builder.append(' ');
                }

                builder.append("}");
            } else if (value instanceof Map.Entry) {
                // A map entry prints as a block with key and value sub-fields. Example: entry
                // "a"->1 under name m at indent 0 gives "\nm {\n  key: \"a\"\n  value: 1\n}".
                builder.append(" {");
                Map.Entry entry = (Map.Entry) value;
                int childIndent = indent + 2;
                printField(builder, childIndent, "key", entry.getKey());
                printField(builder, childIndent, "value", entry.getValue());
                builder.append("\n");

                for (i = 0; i < indent; ++i) {
                    builder.append(' ');
                }

                builder.append("}");
            } else {
                // Any other value, such as a number, boolean or enum, prints through toString; a
                // null value throws NullPointerException here.
                builder.append(": ");
                builder.append(value.toString());
            }

        }
    }

    /**
     * Builds maps from name to method using declared methods only. When a name is overloaded, the
     * last method returned for it wins in allMethods. Getter names go into a TreeSet, so fields
     * print in alphabetical getter order, not in field-number order.
     */
    public static void printFields(zzgo message, StringBuilder builder, int indent) {
        Map<String, Method> noArgMethods = new HashMap<>();
        Map<String, Method> allMethods = new HashMap<>();
        Set<String> getterNames = new TreeSet<>();

        for (Method method : message.getClass().getDeclaredMethods()) {
            allMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                noArgMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }

        for (String getterName : getterNames) {
            // replaceFirst removes the leading get; for example, getFooBarList becomes FooBarList.
            String name = getterName.replaceFirst("get", "");

            // Repeated field, exposed as getXxxList()
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                // Drops the four-character List suffix and lowercases the first letter, so
                // FooBarList becomes fooBar, which prints as foo_bar.
                String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1, name.length() - 4);
                Method listGetter = noArgMethods.get(getterName);
                // Only getters declared to return exactly List count as repeated fields. Any other
                // getter falls through to the map and plain-field checks.
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(builder, indent, toSnakeCase(fieldName), zzfd.a(listGetter, message));
                    continue;
                }
            }

            // Map field, exposed as getXxxMap()
            if (name.endsWith("Map") && !name.equals("Map")) {
                String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1, name.length() - 3);
                Method mapGetter = noArgMethods.get(getterName);
                // A map getter must return exactly Map, be public and not be marked Deprecated.
                // For example, getLabelsMap prints its entries under labels.
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class)
                        && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(builder, indent, toSnakeCase(fieldName), zzfd.a(mapGetter, message));
                    continue;
                }
            }

            // A plain field is printed only when some method named set plus the same name exists,
            // with any parameters.
            if (allMethods.get("set" + name) == null) {
                continue;
            }

            // Skip the bytes accessor of a string field
            if (name.endsWith("Bytes") && noArgMethods.containsKey("get" + name.substring(0, name.length() - 5))) {
                // Example: getFooBytes is skipped when getFoo also exists, so a string field is
                // printed once and not a second time as bytes.
                continue;
            }

            String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1);
            Method getter = noArgMethods.get("get" + name);
            Method hazzer = noArgMethods.get("has" + name);
            if (getter == null) {
                continue;
            }

            Object value = zzfd.a(getter, message);
            boolean present = true;
            if (hazzer == null) {
                // Without a has-method, a field holding its default value is treated as unset
                boolean isDefault;
                if (value instanceof Boolean) {
                    isDefault = !((Boolean) value);
                } else if (value instanceof Integer) {
                    isDefault = ((Integer) value).intValue() == 0;
                } else if (value instanceof Float) {
                    isDefault = ((Float) value).floatValue() == 0.0F;
                } else if (value instanceof Double) {
                    isDefault = ((Double) value).doubleValue() == 0.0D;
                } else if (value instanceof String) {
                    isDefault = value.equals("");
                } else if (value instanceof zzdu) {
                    isDefault = value.equals(zzdu.zza);
                } else if (value instanceof zzgo) {
                    // A nested message counts as unset when it is the very instance that its own
                    // zzbs returns.
                    isDefault = value == ((zzgo) value).zzbs();
                } else {
                    // An enum counts as unset at ordinal 0. Any other type, such as Long, never
                    // counts as unset, so a Long 0 still prints.
                    isDefault = value instanceof Enum && ((Enum) value).ordinal() == 0;
                }
                if (isDefault) {
                    present = false;
                }
            } else {
                // When a has-method exists, its Boolean result alone decides whether the field
                // prints, even if the value is a default.
                present = (Boolean) zzfd.a(hazzer, message);
            }

            if (present) {
                printField(builder, indent, toSnakeCase(fieldName), value);
            }
        }

        // Extensions cannot be printed
        if (message instanceof zzfd.zzd) {
            Iterator extensions = ((zzfd.zzd) message).zzc.d();
            if (extensions.hasNext()) {
                zzfd.a extension = (zzfd.a) ((Map.Entry) extensions.next()).getKey();
                throw new NoSuchMethodError();
            }
        }

        // Unknown fields are written after all known fields, at the same indent. The cast requires
        // every message passed in to be a zzfd.
        zzhy unknownFields = ((zzfd) message).zzb_3;
        if (unknownFields != null) {
            unknownFields.a(builder, indent);
        }
    }

    /**
     * The header follows "# " on the first line. Each field starts on a new line because
     * printField begins every scalar with a newline.
     */
    public static String printMessage(zzgo message, String header) {
        StringBuilder builder = new StringBuilder();
        builder.append("# ");
        builder.append(header);
        printFields(message, builder, 0);
        return builder.toString();
    }

    /**
     * Puts an underscore before each uppercase character and lowercases it, so fooBarBaz becomes
     * foo_bar_baz. A leading capital gives a leading underscore: Foo becomes _foo.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < camelCase.length(); ++i) {
            char ch = camelCase.charAt(i);
            if (Character.isUpperCase(ch)) {
                builder.append("_");
            }

            builder.append(Character.toLowerCase(ch));
        }

        return builder.toString();
    }
}
