/*
 * Holds shared touch state: change support bound to this host, a target list, a callback and a
 * state.
 */
package app.touch;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import kotlin.Unit;

public final class TouchHost {
	public final PropertyChangeSupport changeSupport;
	public kotlin.jvm.functions.Function0<Unit> callback;
	public final ArrayList<TouchTarget> targets;

	public int state;
	public float scale;

	public TouchHost() {
		changeSupport = new PropertyChangeSupport(this);
		targets = new ArrayList<>();
		// Scale starts at 1.2.
		scale = 1.2f;
	}
}
