/*
 * Adapts a Guava EntryTransformer to a one-argument Function by splitting each map entry into its
 * key and its value.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Map;

public final class EntryFunction
  implements Function
{
  public final Maps.EntryTransformer transformer;
  
  public EntryFunction(Maps.EntryTransformer transformer)
  {
    this.transformer = transformer;
  }
  
  public final Object apply(Map.Entry entry)
  {
    return this.transformer.transformEntry(entry.getKey(), entry.getValue());
  }
  
  @Override
  public final Object apply(Object input)
  {
    // Input that is not a Map.Entry fails this cast with ClassCastException.
    return apply((Map.Entry)input);
  }
}
