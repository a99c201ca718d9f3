/*
 * Wraps a traverser and a root as a FluentIterable; iterator() delegates to the traverser with the
 * stored root.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.TreeTraverser;
import com.google.common.collect.UnmodifiableIterator;

public class TreeTraverseIterable extends FluentIterable {
    public final TreeTraverser traverser;
    public final Object root;

    public TreeTraverseIterable(TreeTraverser traverser, Object root) {
        this.traverser = traverser;
        this.root = root;
    }

    @Override
    public UnmodifiableIterator iterator() {
        // Nothing is cached, so every iteration asks the traverser again.
        return traverser.b(root);
    }
}
