/*
 * Shares one computed state value with a set of ConstraintListeners. Tracking starts when the
 * first listener registers and stops when the last one is removed. Subclasses provide
 * computeState, startTracking and stopTracking, and they push changes through setState. Changes to
 * the listener set and to state are made under lock. Change notifications run on the main-thread
 * executor.
 */
package constraint.tracking;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker {
  public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

  public final Object lock = new Object();
  public final Context appContext;
  public final TaskExecutor taskExecutor;

  /**
   * The LinkedHashSet keeps registration order and ignores duplicates, so a listener added twice
   * receives its initial state only once.
   */
  public final Set<ConstraintListener> listeners = new LinkedHashSet();

  public ConstraintTracker(Context appContext, TaskExecutor taskExecutor) {
    this.appContext = appContext.getApplicationContext();
    this.taskExecutor = taskExecutor;
  }

  public void addListener(ConstraintListener listener) {
    synchronized (lock) {
      if (listeners.add(listener)) {
        if (listeners.size() == 1) {
          // State is computed before startTracking, so the first listener receives a fresh value.
          state = computeState();
          Logger.get().debug(TAG,
            String.format("%s: initial state = %s", getClass().getSimpleName(), state));

          startTracking();
        }
        // Each newly added listener receives the current state at once, still inside the lock.
        listener.onConstraintChanged(state);
      }
    }
  }

  public void removeListener(ConstraintListener listener) {
    synchronized (lock) {
      if (listeners.remove(listener) && listeners.isEmpty()) {
        stopTracking();
      }
    }
  }

  public Object state;

  public void setState(final Object newState) {
    synchronized (lock) {
      // Equal values, or both null, skip the notification entirely.
      if (state == newState || state != null && state.equals(newState)) {
        return;
      }
      state = newState;

      // A snapshot of the listeners is taken, so additions or removals made before the Runnable
      // runs do not change who this delivery reaches.
      final List<ConstraintListener> listenersCopy = new ArrayList(listeners);
      taskExecutor.getMainThreadExecutor().execute(new Runnable() {
        @Override
        public void run() {
          for (ConstraintListener listener : listenersCopy) {
            listener.onConstraintChanged(state);
          }
        }
      });
    }
  }

  public abstract void startTracking();

  public abstract void stopTracking();

  public abstract Object computeState();
}
