/*
 * A singleton CardRemovalType with index 1 whose text form is "Compose". Any two CardLambdaB
 * instances are equal, which fits its fixed hash code.
 */
package app.cloud.ui;

public final class CardLambdaB implements CardRemovalType {
    public static final CardLambdaB INSTANCE = new CardLambdaB();

    @Override
    public final int index() {
        return 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CardLambdaB) && true;
    }

    @Override
    public final int hashCode() {
        return 1291075308;
    }

    @Override
    public final String toString() {
        return "Compose";
    }
}
