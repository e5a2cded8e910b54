/*
 * Abstract Parcelable view of a payment: completion and readiness flags, allowed methods, client
 * secret, amount and description.
 */
package payments;

import android.os.Parcelable;

import java.util.Set;

public abstract class PaymentState implements Parcelable {

    public abstract boolean isComplete();

    public abstract boolean isReady();

    public abstract Set getPaymentMethods();

    public abstract String getClientSecret();

    public abstract Integer getAmount();

    public abstract String getDescription();
}
