/*
 * Continuation that ignores the task it is chained on and collects getResult() from each task in
 * the held collection, in iteration order.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class TaskResultCollector implements Continuation {
    public final Collection tasks;

    public TaskResultCollector(Collection collection) {
        this.tasks = collection;
    }

    @Override
    public final Object then(@NonNull Task task) {
        // An empty collection gives the shared immutable empty list rather than a new ArrayList.
        if (this.tasks.size() == 0) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Task task2 : (Collection<Task>) this.tasks) {
            // getResult throws if a task has not completed or has failed, so every task must have
            // succeeded before then() runs.
            arrayList.add(task2.getResult());
        }
        return arrayList;
    }
}
