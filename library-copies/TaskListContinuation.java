/*
 * Continuation that ignores the task it is attached to and returns the results of the held tasks.
 */
package unnamed;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collects the results of a collection of tasks into a list.
 */
public final class TaskListContinuation implements Continuation {
  public final Collection tasks;

  public TaskListContinuation(Collection collection) {
    this.tasks = collection;
  }

  @Override
  public List then(Task task) {
    // An empty collection yields the shared immutable empty list rather than a new ArrayList.
    if (this.tasks.size() == 0) {
      return Collections.emptyList();
    }
    List list = new ArrayList();
    // Results are added in the collection's iteration order, one per task.
    for (Task result : (Collection<Task>) this.tasks) {
      list.add(result.getResult());
    }
    return list;
  }
}
