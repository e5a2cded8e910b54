/*
 * Runs one of four unrelated actions chosen by kind, using the shared fields target, count and
 * payload, whose types depend on that kind. The three-argument constructor fixes kind 1, and the
 * four-argument constructor takes kind explicitly. Kind 1 returns an array of SerialDescriptor;
 * every other kind returns Unit.
 */
package app.contacts3;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

import p0.MutableState;

import mb.Function0;

import app.ui2.TabKind;

import gc.o_2;
import gc.b_2;

import Rb.x_2;

import Pb.l_2;

import Za.Unit;

public final class MultiAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int count;
    public final Object payload;


    public MultiAction(int count, String name, x_2 nameSource) {
        this.kind = 1;
        this.count = count;
        this.target = name;
        this.payload = nameSource;
    }

    public MultiAction(Object target, int count, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.payload).setValue(Boolean.FALSE);
                Integer boxedCount = Integer.valueOf(count);
                ((Function1) this.target).invoke(boxedCount);
                return Unit.INSTANCE;
            case 1:
                // count sets the array length: 0 gives an empty array, a negative count throws
                // NegativeArraySizeException, and a count above the length of nameSource.e throws
                // ArrayIndexOutOfBoundsException. Example: target "Shape" with count 2 names the
                // two descriptors "Shape." + e[0] and "Shape." + e[1].
                int size = this.count;
                SerialDescriptor[] descriptors = new SerialDescriptor[size];
                for (int i = 0; i < size; i++) {
                    descriptors[i] = K2.c.E((String) this.target + "." + ((x_2) this.payload).e[i], l_2.f, new SerialDescriptor[0]);
                }
                return descriptors;
            case 2:
                // count is used as the list index, so an out-of-range value throws
                // IndexOutOfBoundsException.
                TabKind tabKind = (TabKind) ((List) this.target).get(count);
                ((MutableState) this.payload).setValue(tabKind);
                return Unit.INSTANCE;
            default:
                o_2 connection = (o_2) this.target;
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    // An IOException here goes to connection.a with b_2.PROTOCOL_ERROR for both
                    // codes plus the exception, and Unit is still returned.
                    connection.M.g(this.count, (b_2) this.payload);
                } catch (IOException e) {
                    connection.getClass();
                    b_2 protocolError = b_2.PROTOCOL_ERROR;
                    connection.a(protocolError, protocolError, e);
                }
                return Unit.INSTANCE;
        }
    }
}
