/*
 * Holds state only, so whatever updates the counts and the order must keep each index in
 * recentIndices a valid position in entries.
 */
package app.util;

import java.util.ArrayList;
import java.util.LinkedList;

import equation.UsageEntry;

/**
 * Usage counts of the constants, and the order they were last used in as positions into entries.
 */
public final class UsageTracker {
    public final ArrayList<UsageEntry> entries = new ArrayList<>();

    public LinkedList<Integer> recentIndices = new LinkedList<>();
}
