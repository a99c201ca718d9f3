/*
 * Visits a type through the TypeVisitor callbacks and adds raw classes to a shared ImmutableSet
 * builder. Classes and parameterized types add their own raw class, and array types add what comes
 * back from their component type. Type variables and wildcards add nothing themselves; their
 * bounds are visited instead, so ? extends Number ends up adding Number.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.TypeToken;
import com.google.common.reflect.Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class RawTypeCollector extends TypeVisitor {
  public final ImmutableSet.Builder<Class<?>> builder;

  public RawTypeCollector(ImmutableSet.Builder<Class<?>> builder) {
    this.builder = builder;
  }

  @Override
  public void visitClass(Class<?> t) {
    builder.add(t);
  }

  @Override
  public void visitGenericArrayType(GenericArrayType t) {
    Type componentType = t.getGenericComponentType();
    // The component type goes through TypeToken.b and then Types.a, and the result of that is what
    // gets added.
    builder.add(Types.a(TypeToken.b(componentType)));
  }

  @Override
  public void visitParameterizedType(ParameterizedType t) {
    // The cast depends on getRawType returning a Class; type arguments are not visited, so
    // Map<String, Integer> adds only Map.
    Class<?> rawType = (Class<?>) t.getRawType();
    builder.add(rawType);
  }

  @Override
  public void visitTypeVariable(TypeVariable<?> t) {
    // A variable such as T extends Comparable<T> has its bound visited, which reaches
    // visitParameterizedType and adds Comparable.
    visit(t.getBounds());
  }

  @Override
  public void visitWildcardType(WildcardType t) {
    visit(t.getUpperBounds());
  }
}
