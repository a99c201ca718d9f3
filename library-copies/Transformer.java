/*
 * A single-method contract that maps a value to another value of the same type.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract interface Transformer<E>
{
  public abstract E transform(E value);
}
