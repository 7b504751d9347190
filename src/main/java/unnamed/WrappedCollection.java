/*
 * A live view of the values stored under one key of a multimap. owner.map maps each key to its
 * collection, and owner.totalSize counts the values across all keys. Every change keeps totalSize
 * in step. The key's map entry is added when the collection goes from empty to non-empty, and
 * removed when it becomes empty again. A nested view takes an ancestor and leaves all map
 * bookkeeping to the top view. Before each use, refreshDelegate checks the chain of views so that
 * stale collections are detected or replaced.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class WrappedCollection extends AbstractCollection {
  public final Object key;
  public final MultimapBase owner;
  /**
   * refreshDelegate replaces this when the top view finds its own collection empty and the owner's
   * map holds another collection for key.
   */
  public Collection delegate; // mutable
  public final WrappedCollection ancestor;
  /**
   * The ancestor's delegate at construction time. A later mismatch means the ancestor has switched
   * collections, so this view is stale.
   */
  public final Collection ancestorDelegate;

  public WrappedCollection(
      MultimapBase owner, Object key, Collection delegate, WrappedCollection ancestor) {
    this.owner = owner;
    this.key = key;
    this.delegate = delegate;
    this.ancestor = ancestor;
    this.ancestorDelegate = (ancestor == null) ? null : ancestor.delegate;
  }

  @Override
  public final boolean add(Object element) {
    refreshDelegate();
    // Checked before the add, so that adding the first element to an empty collection puts the
    // collection into the owner's map.
    boolean isEmpty = delegate.isEmpty();
    boolean changed = delegate.add(element);
    if (changed) {
      owner.totalSize++;
      if (isEmpty) {
        addToMap();
      }
    }
    return changed;
  }

  @Override
  public final boolean addAll(Collection c) {
    if (c.isEmpty()) {
      return false;
    }
    // size() refreshes the delegate first. Example: 2 elements before and 5 after adds 3 to
    // totalSize.
    int oldSize = size();
    boolean changed = delegate.addAll(c);
    if (changed) {
      int newSize = delegate.size();
      owner.totalSize += newSize - oldSize;
      if (oldSize == 0) {
        addToMap();
      }
    }
    return changed;
  }

  public final void addToMap() {
    // A nested view passes the call up the chain; the top view maps key to its own delegate.
    if (ancestor != null) {
      ancestor.addToMap();
    } else {
      owner.map.put(key, delegate);
    }
  }

  @Override
  public final void clear() {
    int oldSize = size();
    // Clearing an empty collection leaves totalSize and the map untouched.
    if (oldSize == 0) {
      return;
    }
    delegate.clear();
    owner.totalSize -= oldSize;
    removeIfEmpty();
  }

  @Override
  public final boolean contains(Object element) {
    refreshDelegate();
    return delegate.contains(element);
  }

  @Override
  public final boolean containsAll(Collection c) {
    refreshDelegate();
    return delegate.containsAll(c);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    refreshDelegate();
    return delegate.equals(other);
  }

  public final void refreshDelegate() {
    // A nested view first refreshes the chain above it, then throws
    // ConcurrentModificationException if the ancestor's delegate is no longer the one captured at
    // construction. The top view, while its collection is empty, takes over any collection the map
    // now holds for key.
    if (ancestor != null) {
      ancestor.refreshDelegate();
      if (ancestor.delegate != ancestorDelegate) {
        throw new ConcurrentModificationException();
      }
    } else if (delegate.isEmpty()) {
      Collection newDelegate = (Collection) owner.map.get(key);
      if (newDelegate != null) {
        delegate = newDelegate;
      }
    }
  }

  @Override
  public final int hashCode() {
    refreshDelegate();
    return delegate.hashCode();
  }

  public final void removeIfEmpty() {
    if (ancestor != null) {
      ancestor.removeIfEmpty();
    } else if (delegate.isEmpty()) {
      owner.map.remove(key);
    }
  }

  @Override
  public final Iterator iterator() {
    refreshDelegate();
    return new WrappedIterator(this);
  }

  @Override
  public final boolean remove(Object element) {
    refreshDelegate();
    boolean changed = delegate.remove(element);
    if (changed) {
      // Exactly one element left, so totalSize drops by one and the key is removed if that emptied
      // the collection.
      owner.totalSize--;
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean removeAll(Collection c) {
    if (c.isEmpty()) {
      return false;
    }
    int oldSize = size();
    boolean changed = delegate.removeAll(c);
    if (changed) {
      int newSize = delegate.size();
      owner.totalSize += newSize - oldSize;
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection c) {
    // A null argument throws NullPointerException before any size or map change.
    c.getClass();
    int oldSize = size();
    boolean changed = delegate.retainAll(c);
    if (changed) {
      int newSize = delegate.size();
      owner.totalSize += newSize - oldSize;
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final int size() {
    refreshDelegate();
    return delegate.size();
  }

  @Override
  public final String toString() {
    refreshDelegate();
    return delegate.toString();
  }
}
