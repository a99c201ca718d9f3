/*
 * Task continuation that ignores the finished task and returns an already completed task whose
 * result is a new ArrayList.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;

public final class ListCopyContinuation implements Continuation {
	public final Collection collection;

	public ListCopyContinuation(Collection collection2) {
		this.collection = collection2;
	}

	@Override
	public final Object then(@NonNull Task task) {
		// The copy is made when then runs, so it holds the collection's contents at that moment
		// rather than at construction.
		ArrayList arrayList = new ArrayList();
		arrayList.addAll(collection);
		return Tasks.forResult(arrayList);
	}
}
