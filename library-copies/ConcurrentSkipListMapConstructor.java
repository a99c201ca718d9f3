/*
 * Gives Gson an ObjectConstructor that yields a new, empty ConcurrentSkipListMap each time one is
 * needed.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public class ConcurrentSkipListMapConstructor implements ObjectConstructor {

    public final ConstructorConstructor constructorConstructor;
    public ConcurrentSkipListMapConstructor(ConstructorConstructor constructorConstructor) {

        this.constructorConstructor = constructorConstructor;
    }
    @Override
    public Object construct() {
        // The map has no comparator, so it orders keys naturally and each key must be Comparable
        // with the others.
        return new ConcurrentSkipListMap();
      }
}
