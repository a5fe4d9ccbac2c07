package app.touch;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import q7.l_2;

public final class TouchHost {
	/**
	 * Property change listeners registered here receive events whose source is this host.
	 */
	public final PropertyChangeSupport changeSupport;
	public x7.a_2<l_2> callback;
	public final ArrayList<TouchTarget> targets;

	public int state;
	public float scale;

	public TouchHost() {
		changeSupport = new PropertyChangeSupport(this);
		targets = new ArrayList<>();
		scale = 1.2f;
	}
}
