/*
 * Renders a message as indented text by reflection. toDebugString writes a "# name" header.
 * appendMessage then finds the message's get methods and decides which fields to print, and
 * appendField writes each value. appendField recurses into nested messages, lists and map entries,
 * indenting two more spaces per level. One StringBuilder is passed down through every call and
 * collects all output.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdsg;
import com.google.android.gms.internal.ads.zzdtq;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class ProtoDebugPrinter {
    /**
     * The header stays on the first line; each field that follows starts on a new line at indent
     * 0.
     */
    public static String toDebugString(zzdsg message, String debugFieldName) {
        StringBuilder debugString = new StringBuilder();
        debugString.append("# ").append(debugFieldName);
        appendMessage(message, debugString, 0);
        return debugString.toString();
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases it, so "fooBarBaz" becomes
     * "foo_bar_baz"; an uppercase first letter would give a leading underscore, which is why
     * callers lowercase the first character first.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder snakeCase = new StringBuilder();
        for (int i = 0; i < camelCase.length(); ++i) {
            char currentChar = camelCase.charAt(i);
            if (Character.isUpperCase(currentChar)) {
                snakeCase.append("_");
            }
            snakeCase.append(Character.toLowerCase(currentChar));
        }
        return snakeCase.toString();
    }

    public static final void appendField(StringBuilder debugString, int indentDepth, String fieldName, Object fieldValue) {
        // Lists and maps print no wrapper of their own: each element or entry is written as a
        // separate line under the same field name, which is how repeated fields appear.
        if (fieldValue instanceof List) {
            for (Object item : (List<?>) fieldValue) {
                appendField(debugString, indentDepth, fieldName, item);
            }
        } else if (fieldValue instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) fieldValue).entrySet()) {
                appendField(debugString, indentDepth, fieldName, entry);
            }
        } else {
            // Every scalar, nested message or entry begins on a new line indented by indentDepth
            // spaces.
            debugString.append('\n');
            for (int i = 0; i < indentDepth; i++) {
                debugString.append(' ');
            }
            debugString.append(fieldName);
            if (fieldValue instanceof String) {
                debugString.append(": \"").append(TextEscaper.escapeBytes(zzdpm.zzhh((String) fieldValue))).append('\"');
            } else if (fieldValue instanceof zzdpm) {
                debugString.append(": \"").append(TextEscaper.escapeBytes((zzdpm) fieldValue)).append('\"');
            } else if (fieldValue instanceof zzdqw) {
                // Nested values open a brace, print their contents two spaces deeper and close at
                // the original indent; a map {1=2} named tags at depth 0 gives lines "tags {", "
                // key: 1", "  value: 2", "}".
                debugString.append(" {");
                appendMessage((zzdqw) fieldValue, debugString, indentDepth + 2);
                debugString.append("\n");
                for (int i = 0; i < indentDepth; i++) {
                    debugString.append(' ');
                }
                debugString.append("}");
            } else if (fieldValue instanceof Map.Entry) {
                debugString.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) fieldValue;
                appendField(debugString, indentDepth + 2, "key", entry.getKey());
                appendField(debugString, indentDepth + 2, "value", entry.getValue());
                debugString.append("\n");
                for (int i = 0; i < indentDepth; i++) {
                    debugString.append(' ');
                }
                debugString.append("}");
            } else {
                // Any other value, such as a number, boolean or enum, prints through toString
                // after a colon.
                debugString.append(": ").append(fieldValue.toString());
            }
        }
    }

    public static void appendMessage(zzdsg message, StringBuilder debugString, int indentDepth) {
        // Each declared method goes into setters by name, no-argument ones also into getters, and
        // no-argument names starting with get into setterNames; the TreeSet makes fields print in
        // alphabetical getter order, and same-named overloads overwrite each other in the maps.
        Map<String, Method> getters = new HashMap<>();
        Map<String, Method> setters = new HashMap<>();
        Set<String> setterNames = new TreeSet<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            setters.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getters.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    setterNames.add(method.getName());
                }
            }
        }
        for (String getter : setterNames) {
            // For getItemsList the suffix is ItemsList; the List branch drops the last four
            // characters and lowercases the first, giving field name items.
            String nameSuffix = getter.replaceFirst("get", "");
            if (nameSuffix.endsWith("List") && !nameSuffix.endsWith("OrBuilderList") && !nameSuffix.equals("List")) {
                String fieldName = new StringBuilder()
                        .append(nameSuffix.substring(0, 1).toLowerCase())
                        .append(nameSuffix.substring(1, nameSuffix.length() - 4))
                        .toString();
                Method getMethod = getters.get(getter);
                // Only a getter declared to return exactly List prints as repeated; otherwise the
                // name falls through to the map and scalar checks below.
                if (getMethod != null && getMethod.getReturnType().equals(List.class)) {
                    appendField(debugString, indentDepth, toSnakeCase(fieldName), zzdqw.a(getMethod, message));
                    continue;
                }
            }
            if (nameSuffix.endsWith("Map") && !nameSuffix.equals("Map")) {
                String fieldName = new StringBuilder()
                        .append(nameSuffix.substring(0, 1).toLowerCase())
                        .append(nameSuffix.substring(1, nameSuffix.length() - 3))
                        .toString();
                Method getMethod = getters.get(getter);
                // Map getters must return exactly Map, be public and carry no @Deprecated;
                // getFooMap gives field name foo.
                if (getMethod != null && getMethod.getReturnType().equals(Map.class) && !getMethod.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getMethod.getModifiers())) {
                    appendField(debugString, indentDepth, toSnakeCase(fieldName), zzdqw.a(getMethod, message));
                    continue;
                }
            }
            // Scalar and message fields print only when a matching set method is declared in the
            // same class.
            Method setMethod = setters.get("set".concat(String.valueOf(nameSuffix)));
            if (setMethod != null) {
                // getNameBytes is skipped when getName also exists, so a string field prints once
                // rather than again in its bytes form.
                if (nameSuffix.endsWith("Bytes") && getters.containsKey("get".concat(String.valueOf(nameSuffix.substring(0, nameSuffix.length() - 5))))) {
                    continue;
                }
                String fieldName = new StringBuilder().append(nameSuffix.substring(0, 1).toLowerCase()).append(nameSuffix.substring(1)).toString();
                Method getMethod = getters.get("get".concat(String.valueOf(nameSuffix)));
                Method hasMethod = getters.get("has".concat(String.valueOf(nameSuffix)));
                if (getMethod != null) {
                    Object value = zzdqw.a(getMethod, message);
                    boolean hasBit;
                    if (hasMethod == null) {
                        // Without a has-method, a field counts as set only when it differs from its default value.
                        boolean isDefault;
                        if (value instanceof Boolean) {
                            isDefault = !(Boolean) value;
                        } else if (value instanceof Integer) {
                            isDefault = (Integer) value == 0;
                        } else if (value instanceof Float) {
                            // -0.0 also counts as default, since the unboxed comparison treats it
                            // as equal to 0.0.
                            isDefault = (Float) value == 0.0;
                        } else if (value instanceof Double) {
                            isDefault = (Double) value == 0.0;
                        } else if (value instanceof String) {
                            isDefault = value.equals("");
                        } else if (value instanceof zzdpm) {
                            isDefault = value.equals(zzdpm.zzhgb);
                        } else if (value instanceof zzdsg) {
                            // A nested message is default only when it is the very instance its
                            // zzazs() returns, compared by reference.
                            isDefault = value == ((zzdsg) value).zzazs();
                        } else if (value instanceof Enum) {
                            // An enum counts as default when it is its first constant, ordinal 0.
                            isDefault = ((Enum<?>) value).ordinal() == 0;
                        } else {
                            // Types not listed above, such as Long, never count as default, so
                            // they always print.
                            isDefault = false;
                        }
                        hasBit = !isDefault;
                    } else {
                        // With a has method, its Boolean result alone decides, so a set field
                        // holding a default value still prints.
                        hasBit = (Boolean) zzdqw.a(hasMethod, message);
                    }

                    if (hasBit) {
                        appendField(debugString, indentDepth, toSnakeCase(fieldName), value);
                    }
                }
            }
        }
        if (message instanceof zzdqw.zzb) {
            Iterator iter = ((zzdqw.zzb) message).zzhku.d();
            if (iter.hasNext()) {
                ((Map.Entry) iter.next()).getKey();
                throw new NoSuchMethodError();
            }
        }
        // The cast requires every message passed here to be a zzdqw; unknown fields, when present,
        // are appended at the same indent.
        zzdtq unknownFields = ((zzdqw) message).zzhkr;
        if (unknownFields != null) {
            unknownFields.a(debugString, indentDepth);
        }
    }
}
