/*
 * Exposes one scheduler backed by a Handler on the main looper. The nested holder class builds it,
 * and it is read once when this class initializes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class SchedulerHolder {
	public static final HandlerScheduler scheduler;
	
	static {
		HandlerScheduler mainScheduler = null;
		try {
			// Reading the nested field initializes that class first. Any Throwable, including the
			// null check's exception, is rethrown through Exceptions.propagate and fails this
			// class's initialization.
			HandlerScheduler res = MainSchedulerHolder.mainScheduler;
			if (res == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			}
			mainScheduler = res;
		} catch (Throwable ex) {
			throw io.reactivex.exceptions.Exceptions.propagate(ex);
		}
		scheduler = mainScheduler;
	}
	
	public static HandlerScheduler getScheduler() {
		if (scheduler == null) {
			throw new NullPointerException("scheduler == null");
		}
		return scheduler;
	}
	
	public static final class MainSchedulerHolder {
		public static final HandlerScheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
	}
}
