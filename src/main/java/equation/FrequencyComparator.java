package equation;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders usage entries by descending use count.
public final class FrequencyComparator<T> implements Comparator {
    @Override
    public final int compare(final Object a, final Object b) {
        // Comparing b to a rather than a to b gives descending order.
        return ComparisonsKt.compareValues(((UsageEntry) b).uses, ((UsageEntry) a).uses);
    }
}
