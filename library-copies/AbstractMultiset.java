/*
 * Provides a base multiset that subclasses complete by supplying entryIterator and entrySetSize.
 * Entry-set and element-set views, counts, hashing and text form are derived from those two. Both
 * views are built lazily on first request and cached in transient fields, so they are rebuilt
 * after deserialization. Mutation funnels through add(E,int) and remove(Object,int), which throw
 * UnsupportedOperationException here, so a subclass stays read-only unless it overrides them. Bulk
 * operations, equals, iteration and size are handed to Multisets helpers.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Objects;
import com.google.common.collect.Iterators;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.Nullable;

@GwtCompatible
public abstract class AbstractMultiset<E> extends AbstractCollection<E> implements Multiset<E> {
  /**
   * Cache for elementSet(); null until the first call, then reused for every later call.
   */
  public transient Set<E> elementSetCache;
  
  /**
   * Cache for entrySet(), filled the same lazy way as elementSetCache.
   */
  public transient Set<Entry<E>> entrySetCache;
  
  public Set<E> createElementSet() {
    return new ElementSetView();
  }
  
  public Set<Entry<E>> createEntrySet() {
    return new EntrySetView();
  }
  
  /**
   * Number of distinct elements; EntrySetView.size reports this value directly.
   */
  public abstract int entrySetSize();
  
  /**
   * Source of all entries; EntrySetView iterates it, so count, contains, hashCode and toString all
   * depend on it.
   */
  public abstract Iterator<Entry<E>> entryIterator();
  
  @Override
  public int add(@Nullable E element, int occurrences) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public int remove(@Nullable Object element, int occurrences) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public boolean remove(@Nullable Object element) {
    // True only when the counted remove reports a prior count above zero; with the base
    // remove(Object,int) this throws instead.
    return remove(element, 1) > 0;
  }
  
  @Override
  public boolean setCount(@Nullable E element, int oldCount, int newCount) {
    return Multisets.a(this, element, oldCount, newCount);
  }
  
  @Override
  public int setCount(@Nullable E element, int count) {
    return Multisets.a(this, element, count);
  }
  
  @Override
  public boolean add(@Nullable E element) {
    // The counted add's result is discarded, so this returns true whenever that call returns
    // normally.
    add(element, 1);
    return true;
  }
  
  @Override
  public boolean addAll(Collection<? extends E> collection) {
    return Multisets.a(this, collection);
  }
  
  @Override
  public boolean removeAll(Collection<?> collection) {
    return Multisets.b(this, collection);
  }
  
  @Override
  public boolean retainAll(Collection<?> collection) {
    return Multisets.c(this, collection);
  }
  
  @Override
  public void clear() {
    Iterators.b(entryIterator());
  }
  
  @Override
  public boolean contains(@Nullable Object element) {
    boolean bool;
    if (count(element) > 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public int count(@Nullable Object element) {
    // Linear scan of the entry set with null-safe equality; an element with no entry yields 0,
    // which makes contains false.
    for (Entry<E> entry : entrySet()) {
      if (Objects.equal(entry.getElement(), element))
        return entry.getCount(); 
    } 
    return 0;
  }
  
  @Override
  public Set<E> elementSet() {
    // Read the cache once; on null, create the view and store it before returning.
    Set<E> set2 = this.elementSetCache;
    Set<E> set1 = set2;
    if (set2 == null) {
      this.elementSetCache = set1 = createElementSet();
    } 
    return set1;
  }
  
  @Override
  public Set<Entry<E>> entrySet() {
    Set<Entry<E>> set2 = this.entrySetCache;
    Set<Entry<E>> set1 = set2;
    if (set2 == null) {
      this.entrySetCache = set1 = createEntrySet();
    } 
    return set1;
  }
  
  @Override
  public boolean equals(@Nullable Object object) {
    return Multisets.a(this, object);
  }
  
  @Override
  public int hashCode() {
    return entrySet().hashCode();
  }
  
  @Override
  public boolean isEmpty() {
    return entrySet().isEmpty();
  }
  
  @Override
  public Iterator<E> iterator() {
    return Multisets.a(this);
  }
  
  @Override
  public int size() {
    return Multisets.b(this);
  }
  
  @Override
  public String toString() {
    return entrySet().toString();
  }
  
  /**
   * Element view bound to this multiset: its c() override hands back the enclosing instance.
   */
  class ElementSetView extends Multisets.b<E> {
    public ElementSetView() {}
    
    @Override
    public Multiset<E> c() {
      return AbstractMultiset.this;
    }
  }
  
  /**
   * Entry view whose iterator and size route back to the subclass's entryIterator and
   * entrySetSize.
   */
  public class EntrySetView extends Multisets.c<E> {
    @Override
    public Multiset<E> c() {
      return AbstractMultiset.this;
    }
    
    @Override
    public Iterator<Multiset.Entry<E>> iterator() {
      return AbstractMultiset.this.entryIterator();
    }
    
    @Override
    public int size() {
      return AbstractMultiset.this.entrySetSize();
    }
  }
}
