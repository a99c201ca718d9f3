/*
 * Builds a debug text dump of a zzck message by reflection, with no schema. printMessage derives
 * field names from the message class's declared getters, decides which fields to show, and passes
 * each name and value to printField. printField writes one value per line, recursing into lists,
 * map entries and nested zzbc messages, and calls printMessage again with the indent raised by
 * two. Fields come out in the alphabetical order of their getter names, because those names are
 * kept in a TreeSet.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbc;
import com.google.android.gms.internal.places.zzck;
import com.google.android.gms.internal.places.zzdr;
import com.google.android.gms.internal.places.zzw;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class implements a number of methods to support writing utilities.
 */
public final class TextFormat {

  /**
   * Utility method for debugging prints human readable output for a {@link zzck}.
   *
   * @param message      Message
   * @param comment      text written after "# " on the first line
   * @return String representation of value, it wanders into nested objects.
   */
  public static String printToString(final zzck message, String comment) {
    // Every field line printed later starts with a newline, so the comment stays alone on the
    // first line and the result has no trailing newline.
    final StringBuilder tempStringBuilder = new StringBuilder();
    tempStringBuilder.append("# ").append(comment);
    printMessage(message, tempStringBuilder, 0);
    return tempStringBuilder.toString();
  }

  /**
   * Transform the string from CamelCase to snake_case
   *
   * @param camelCaseString target string to transform
   * @return string in snake_case
   */
  public static final String toSnakeCase(final String camelCaseString) {
    // Example: "photoUrl" becomes "photo_url", while "PhotoUrl" becomes "_photo_url"; printMessage
    // lower-cases the first letter before calling this.
    final StringBuilder resultBuilder = new StringBuilder();
    for (int i = 0; i < camelCaseString.length(); i++) {
      char currentCharacter = camelCaseString.charAt(i);
      if (Character.isUpperCase(currentCharacter)) {
        /*
         * For each upper case char, add '_' in front of it,
         * adding '_' in the beginning is also okay so no need
         * to worry about that.
         */
        resultBuilder.append("_");
      }
      // Every character is lower-cased after the check, so a run of capitals is split letter by
      // letter: "URL" gives "_u_r_l".
      resultBuilder.append(Character.toLowerCase(currentCharacter));
    }
    return resultBuilder.toString();
  }

  /**
   * utility method for printing message into a {@link StringBuilder}.
   *
   * @param message          message to be printed
   * @param tempStringBuilder temporary string builder
   * @param currentIndent    indentation in spaces
   */
  public static void printMessage(final zzck message,
      final StringBuilder tempStringBuilder,
      final int currentIndent) {
    // methodMap holds only zero-argument methods and serves getter and has-method lookups;
    // declaredMethodsMap holds every declared method by name and is used only for setter lookups,
    // so overloads sharing a name overwrite each other and the last one seen wins.
    final Map<String, Method> methodMap = new HashMap<>();
    final Map<String, Method> declaredMethodsMap = new HashMap<>();
    // Sorting the getter names fixes the field order, whatever order reflection returns the
    // methods in.
    final Set<String> getterNames = new TreeSet<>();

    // Only methods declared on the message's own class are seen, so inherited getters are never
    // printed.
    for (Method method : message.getClass().getDeclaredMethods()) {
      declaredMethodsMap.put(method.getName(), method);
      if (method.getParameterTypes().length == 0) {
        methodMap.put(method.getName(), method);
        if (method.getName().startsWith("get")) {
          getterNames.add(method.getName());
        }
      }
    }

    for (String getterName : getterNames) {
      // Strips the "get" prefix: "getPhotoUrlList" gives "PhotoUrlList".
      String camelCaseOriginalName = getterName.replaceFirst("get", "");
      // Names ending in OrBuilderList are kept out of the list case, and a bare "List" is excluded
      // so the substring below always has a first letter to keep.
      boolean isRepeatedField =
          camelCaseOriginalName.endsWith("List")
              && !camelCaseOriginalName.endsWith("OrBuilderList")
              && !camelCaseOriginalName.equals("List");
      if (isRepeatedField) {
        // Drops the four letters of "List" and lower-cases the first letter: "PhotoUrlList"
        // becomes "photoUrl", printed as photo_url.
        String baseFieldName =
            (String.valueOf(camelCaseOriginalName.substring(0, 1).toLowerCase())
                + String.valueOf(camelCaseOriginalName.substring(1, camelCaseOriginalName.length() - 4)));

        Method getter = (Method) methodMap.get(getterName);
        // Only a getter declared to return List itself counts; any other return type falls through
        // to the map and single-field checks.
        if (getter != null && getter.getReturnType().equals(List.class)) {
          printField(tempStringBuilder, currentIndent, toSnakeCase(baseFieldName),
              zzbc.a(getter, message));
          // continue keeps a printed list from being printed again as a single field below.
          continue;
        }
      }
      isRepeatedField =
          camelCaseOriginalName.endsWith("Map")
              && !camelCaseOriginalName.equals("Map");
      if (isRepeatedField) {
        String baseFieldName =
            (String.valueOf(camelCaseOriginalName.substring(0, 1).toLowerCase())
                + String.valueOf(camelCaseOriginalName.substring(1, camelCaseOriginalName.length() - 3)));
        Method getter = (Method) methodMap.get(getterName);
        // Map getters must also be public and not marked @Deprecated; otherwise the name falls
        // through to the single-field checks.
        if (getter != null && getter.getReturnType().equals(Map.class)
            && !getter.isAnnotationPresent(
            Deprecated.class)
            && Modifier.isPublic(getter.getModifiers())) {

          printField(tempStringBuilder, currentIndent, toSnakeCase(baseFieldName),
              zzbc.a(getter, message));
          continue;
        }
      }

      // A single field is printed only when the class declares a setter of the same name, with any
      // parameter list; a getter without one is skipped.
      if (((Method) declaredMethodsMap.get(
          String.valueOf(camelCaseOriginalName).length() != 0 ? "set".concat(
              String.valueOf(camelCaseOriginalName)) : new String("set")))
          == null) {
        continue;
      }
      // When both "getNameBytes" and "getName" exist, the Bytes getter is skipped so the same
      // string field is not printed twice.
      if (camelCaseOriginalName.endsWith("Bytes")
          && methodMap.containsKey(
          "get" + String.valueOf(camelCaseOriginalName.substring(0, camelCaseOriginalName.length() - 5)))) {
        continue;
      }
      String baseFieldName =
          (String.valueOf(camelCaseOriginalName.substring(0, 1).toLowerCase())
              + String.valueOf(camelCaseOriginalName.substring(1)));
      Method getter = (Method) methodMap.get(
          String.valueOf(camelCaseOriginalName).length() != 0 ? "get".concat(String.valueOf(camelCaseOriginalName))
              : new String("get"));
      // A has-method, when present, decides whether the field is shown; otherwise the value is
      // compared with its type's default.
      Method hasMethod =
          (Method) methodMap.get(
              String.valueOf(camelCaseOriginalName).length() != 0 ? "has".concat(String.valueOf(camelCaseOriginalName))
                  : new String("has"));
      if (getter != null) {
        Object sanitizedValue = zzbc.a(getter, message);
        boolean isDefaultValue;
        // Defaults are false, 0, 0.0, the empty string, zzw.zzeg, a zzck identical to its own
        // zzbg() result, and an enum at ordinal 0; any other type, Long included, is never treated
        // as default and is always printed.
        if (hasMethod == null) {
          if ((sanitizedValue instanceof Boolean)) {
            isDefaultValue = !((Boolean) sanitizedValue).booleanValue();
          } else {
            if ((sanitizedValue instanceof Integer)) {
              isDefaultValue = ((Integer) sanitizedValue).intValue() == 0;
            } else {
              if ((sanitizedValue instanceof Float)) {
                isDefaultValue = ((Float) sanitizedValue).floatValue() == 0.0F;
              } else {
                if ((sanitizedValue instanceof Double)) {
                  isDefaultValue = ((Double) sanitizedValue).doubleValue() == 0.0D;
                } else {
                  if ((sanitizedValue instanceof String)) {
                    isDefaultValue = sanitizedValue.equals("");
                  } else {
                    if ((sanitizedValue instanceof zzw)) {
                      isDefaultValue = sanitizedValue.equals(zzw.zzeg);
                    } else {
                      if ((sanitizedValue instanceof zzck)) {
                        isDefaultValue = sanitizedValue == ((zzck) sanitizedValue).zzbg();
                      } else {
                        if ((sanitizedValue instanceof Enum)) {
                          isDefaultValue = ((Enum) sanitizedValue).ordinal() == 0;
                        } else {
                          isDefaultValue = false;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        } else {
          // The has-method's result is cast to Boolean, so it must return a boolean; false hides
          // the field even when the getter's value is not a default.
          isDefaultValue = !((Boolean) zzbc.a(hasMethod, message)).booleanValue();
        }

        if (!isDefaultValue) {
          printField(tempStringBuilder, currentIndent,
              "" + toSnakeCase(baseFieldName), sanitizedValue);
        }
      }
    }
    if ((message instanceof zzbc.zzc)) {
      Iterator iterator = ((zzbc.zzc) message).zzik.d();
      if (iterator.hasNext()) {
        ((Map.Entry) iterator.next()).getKey();
        throw new NoSuchMethodError();
      }
    }

    // The cast requires message to be a zzbc; unknown fields, when present, are appended by zzdr
    // at the same indent after all the known fields.
    final zzdr unknownFields = ((zzbc) message).zzih;
    if (unknownFields != null) {
      unknownFields.a(tempStringBuilder, currentIndent);
    }
  }

  /**
   * Helper function for printing out the key-value pair
   * @param tempStringBuilder StringBuilder object to which the output will work on
   * @param currentIndent amount of spaces in indentation
   * @param fieldName the field name
   * @param mValue the field value, may be nested structure
   */
  public static final void printField(final StringBuilder tempStringBuilder, int currentIndent,
      String fieldName, Object mValue) {
    // Each list element is printed as its own line under the same field name, so an empty list
    // prints nothing.
    if ((mValue instanceof List)) {
      Iterator<Object> iterator = ((List) mValue).iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        printField(tempStringBuilder, currentIndent, fieldName, element);
      }
      return;
    }
    // Map entries are printed one by one as Map.Entry values, which the branch below renders as
    // key/value blocks.
    if ((mValue instanceof Map)) {
      Iterator<Map.Entry<Object, Object>> entryIterator = ((Map) mValue).entrySet().iterator();
      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        printField(tempStringBuilder, currentIndent, fieldName, entry);
      }
      return;
    }

    // Example: fieldName "count" with value 5 at indent 2 appends a newline, two spaces and
    // "count: 5".
    tempStringBuilder.append('\n');
    for (int i = 0; i < currentIndent; i++) {
      tempStringBuilder.append(' ');
    }
    tempStringBuilder.append(fieldName);
    if ((mValue instanceof String)) {
      tempStringBuilder.append(": \"");
      // Strings are first turned into a zzw by zzw.zzi and then go through the same
      // ByteStringEscaper.escapeBytes path as zzw values, so both kinds print in one quoted form.
      tempStringBuilder.append(ByteStringEscaper.escapeBytes(zzw.zzi((String) mValue)));
      tempStringBuilder.append('"');
    } else {
      if ((mValue instanceof zzw)) {
        tempStringBuilder.append(": \"");
        tempStringBuilder.append(ByteStringEscaper.escapeBytes((zzw) mValue));
        tempStringBuilder.append('"');
      } else {
        // A nested message opens a brace block, prints its fields two spaces deeper, and closes on
        // a new line at the parent's indent.
        if ((mValue instanceof zzbc)) {
          tempStringBuilder.append(" {");
          printMessage((zzbc) mValue, tempStringBuilder, currentIndent + 2);
          tempStringBuilder.append("\n");
          for (int i = 0; i < currentIndent; i++) {
            tempStringBuilder.append(' ');
          }
          tempStringBuilder.append("}");
        } else {
          // A map entry prints as a block with a key line and a value line, each formatted
          // recursively, so message-valued entries nest.
          if ((mValue instanceof Map.Entry)) {
            tempStringBuilder.append(" {");
            Map.Entry entry = (Map.Entry) mValue;
            printField(tempStringBuilder, currentIndent + 2, "key", entry.getKey());
            printField(tempStringBuilder, currentIndent + 2, "value", entry.getValue());
            tempStringBuilder.append("\n");
            for (int i = 0; i < currentIndent; i++) {
              tempStringBuilder.append(' ');
            }
            tempStringBuilder.append("}");
          } else {
            tempStringBuilder.append(": ");
            // Any other value is printed with toString, so a null value here throws
            // NullPointerException.
            tempStringBuilder.append(mValue.toString());
          }
        }
      }
    }
  }
}
