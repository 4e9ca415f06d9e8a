package constraint.tracking;

import android.content.Context;

import d1.j_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base for trackers that keep one shared state and push each change to every registered listener.
 */
public abstract class ConstraintTracker {
  public static final String TAG = j_2.f("ConstraintTracker");

  public final Object lock = new Object();
  public final Context appContext;
  public final p1.a_2 taskExecutor;

  public final Set<i1.a_2> listeners = new LinkedHashSet();

  public ConstraintTracker(Context appContext, p1.a_2 taskExecutor) {
    this.appContext = appContext.getApplicationContext();
    this.taskExecutor = taskExecutor;
  }

  public void addListener(i1.a_2 listener) {
    synchronized (lock) {
      if (listeners.add(listener)) {
        // Tracking starts only with the first listener, and the state is computed fresh then so
        // that listener gets a current value.
        if (listeners.size() == 1) {
          state = computeState();
          j_2.c().a(TAG,
            String.format("%s: initial state = %s", getClass().getSimpleName(), state));

          startTracking();
        }
        // Each new listener receives the current state at once; adding a listener already present
        // does nothing.
        listener.a(state);
      }
    }
  }

  public void removeListener(i1.a_2 listener) {
    synchronized (lock) {
      // Tracking stops only when the last listener leaves.
      if (listeners.remove(listener) && listeners.isEmpty()) {
        stopTracking();
      }
    }
  }

  public Object state;

  public void setState(final Object newState) {
    synchronized (lock) {
      // Equal states are ignored, so listeners hear only real changes.
      if (state == newState || state != null && state.equals(newState)) {
        return;
      }
      state = newState;

      // The snapshot lets the loop run off the lock while listeners are added or removed.
      final List<i1.a_2> listenersCopy = new ArrayList(listeners);
      taskExecutor.a().execute(new Runnable() {
        @Override
        public void run() {
          for (i1.a_2 listener : listenersCopy) {
            listener.a(state);
          }
        }
      });
    }
  }

  public abstract void startTracking();

  public abstract void stopTracking();

  public abstract Object computeState();
}
