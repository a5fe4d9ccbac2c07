/*
 * Holds an instruction text and an ordered list of views, each paired with a rectangle flag.
 */
package app.touch;

import android.view.View;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

public final class TouchTarget {
	public final String instruction;
	public final ArrayList<Pair<View, Boolean>> entries;
	public kotlin.jvm.functions.Function0<Unit> onShow;

	public TouchTarget(String instruction) {
		this.instruction = instruction;
		this.entries = new ArrayList<>();
	}

	public final boolean addEntry(final View v, final boolean rectangle) {
		// Boxes the flag into a Pair; ArrayList.add always returns true.
		return this.entries.add(new Pair<>(v, Boolean.valueOf(rectangle)));
	}
}
