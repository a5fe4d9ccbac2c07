package equation;

import calc.expression.ConstantNumber;

/**
 * answer is fixed, while uses is a mutable count read by FrequencyComparator.
 */
public final class UsageEntry {
    public final ConstantNumber answer;

    public int uses;

    public UsageEntry(ConstantNumber answer, int uses) {

        this.answer = answer;
        this.uses = uses;
    }
}
