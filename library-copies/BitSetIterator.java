/*
 * Yields elements of a list chosen by the set bits of an int mask, lowest bit first, and clears
 * each bit as its element is returned; hasNext stays true while any bit remains.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

public class BitSetIterator extends UnmodifiableIterator {
    public int bitmask;
    public final Sets.f bitSet;
    public final ImmutableList elementList;

    public BitSetIterator(Sets.f bitSet) {
        this.bitSet = bitSet;
        this.elementList = Sets.f.a(bitSet)
                .keySet()
                .asList();
        this.bitmask = Sets.f.b(bitSet);
    }

    @Override
    public boolean hasNext() {
        return this.bitmask != 0;
    }

    @Override
    public Object next() {
        int index = Integer.numberOfTrailingZeros(this.bitmask);

        // numberOfTrailingZeros returns 32 only for a zero mask, meaning no element is left.
        if (index == 32) {
            throw new NoSuchElementException();
        }

        // XOR with -1 inverts the single bit, so this clears only the returned position. With mask
        // 0b1010, next returns index 1 and then index 3.
        this.bitmask &= (1 << index) ^ -1;
        return this.elementList.get(index);
    }
}
