package app.touch;

import android.view.View;

import java.util.ArrayList;

import q7.f_2;
import q7.l_2;

public final class TouchTarget {
	public final String name;
	public final ArrayList<f_2<View, Boolean>> entries;
	public x7.a_2<l_2> callback;

	public TouchTarget(String name) {
		this.name = name;
		this.entries = new ArrayList<>();
	}

	/**
	 * Always returns true since ArrayList.add appends; adding the same view twice keeps both
	 * entries.
	 */
	public final boolean addEntry(final View v, final boolean enable) {
		return this.entries.add(new f_2<>(v, Boolean.valueOf(enable)));
	}
}
