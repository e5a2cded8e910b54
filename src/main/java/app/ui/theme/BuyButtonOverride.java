/*
 * Value holder for one label: equality and hashing depend only on the label, while lockEnabled
 * appears only as a fixed false in hashCode and toString.
 */
package app.ui.theme;

import H8.b_2;

public final class BuyButtonOverride {
    public final b_2 label;

    public BuyButtonOverride(b_2 label) {
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BuyButtonOverride) {
            b_2 otherLabel = ((BuyButtonOverride)other).label;
            if (label.equals(otherLabel)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × label hash plus Boolean.hashCode(false), which is 1237.
        int h1 = label.hashCode() * 31;
        return Boolean.hashCode(false) + h1;
    }

    @Override
    public final String toString() {
        return "BuyButtonOverride(label=" + label + ", lockEnabled=false)";
    }
}
