/*
 * A view over a filtered multimap's keys multiset in which iteration, size and removal all go to
 * the source Keys object and its multimap. Bulk removals become one removeEntriesIf call with a
 * KeyEntryPredicate built from the given predicate, so they write through to the underlying
 * multimap.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Collection;
import java.util.Iterator;

public class MultisetElementSetView extends Multisets.c {

        public final FilteredMultimap.Keys source;

        public MultisetElementSetView(FilteredMultimap.Keys source) {
            this.source = source;
        }

        /**
         * Returns whatever removeEntriesIf reports, so the caller learns whether anything was
         * removed.
         */
        public final boolean removeMatching(Predicate predicate) {
            return source.multimap.removeEntriesIf(
                    new KeyEntryPredicate(this, predicate));
        }

        @Override
        public Multiset c() {
            return source;
        }

        @Override
        public Iterator iterator() {
            return source.entryIterator();
        }

        @Override
        public boolean removeAll(final Collection<?> c) {
            return removeMatching(Predicates.in(c));
        }

        @Override
        public boolean retainAll(
                final Collection<?> c) {
            // Keeping c means removing everything not in c; an empty c makes the predicate match
            // every element passed to it.
            return removeMatching(Predicates.not(Predicates.in(c)));
        }

        @Override
        public int size() {
            // Size counts distinct keys, one per key set entry, not the total number of values
            // stored.
            return source.multimap.keySet().size();
        }
    }
