package equation;

import calc.expression.ConstantNumber;

/**
 * constant is fixed, while uses is a mutable count read by FrequencyComparator.
 */
public final class UsageEntry {
    public final ConstantNumber constant;

    public int uses;

    public UsageEntry(ConstantNumber constant, int uses) {

        this.constant = constant;
        this.uses = uses;
    }
}
