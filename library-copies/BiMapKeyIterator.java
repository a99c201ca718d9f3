package unnamed;

import com.google.common.collect.HashBiMap;

public class BiMapKeyIterator extends HashBiMap.b {
    public final HashBiMap.c view;

    public BiMapKeyIterator(HashBiMap.c view)
    {
        // The iterator belongs to the map that owns this key view.
        view.this$0.super();
        this.view = view;
    }

    /**
     * Each BiEntry the base iterator visits is mapped to its a field.
     */
    @Override
    public Object a(HashBiMap.BiEntry biEntry)
    {
        return biEntry.a;
    }
}
