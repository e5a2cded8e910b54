/*
 * Holds eight three-argument lambda bodies in one class, with caseIndex choosing the body and
 * captured supplying the object that body reads. Each body casts its three arguments to the types
 * it expects, so a caller must pair a caseIndex with matching arguments or the casts throw
 * ClassCastException. Most bodies build and return a value from other calls. Cases 5 and 6 work
 * through a composer or updater and return Unit.
 */
package app.flow

import Aa.B1_2
import Aa.C1_2
import Aa.D1_2
import Aa.E1_2
import B.J_2
import F9.i1_2
import F9.j1_2
import K.P0_2
import androidx.compose.ui.Modifier
import p0.I0_2
import p9.S1_2
import p9.l1_2

// Several three-argument lambdas share this class; caseIndex picks the body.
class PaymentLambda3(
    val captured: Any?,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Any?>(3), mb.e_2 {

    /**
     * caseIndex is fixed at construction; 0 to 6 each select their own branch, and any other
     * value, negatives included, falls to the last branch.
     */
    override fun b(first: Any?, second: Any?, third: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = first as c1.S_2
                val measurable = second as c1.O_2
                val constraints = third as B1.a_2
                // The object returned for constraints.a supplies the a and b passed to scope.t as
                // width and height; the same object and the captured owner also go into Aa.A_2.
                val placeable = measurable.A(constraints.a)
                val width = placeable.a
                val height = placeable.b
                val owner = captured as J_2

                return scope.t(
                    width,
                    height,
                    emptyMap<Any?, Any?>(),
                    Aa.A_2(7, placeable, owner)
                )
            }

            1 -> {
                val isDismissing = first as Boolean?
                val walletButtonsHtml = second as String?
                val isFlowController = third as Boolean
                val j1 = captured as j1_2
                val configuration = j1.y.a.f
                val cardBrandChoice = configuration.B
                val supportedPaymentMethods = configuration.m()
                val selection = N9.b_2.Pay
                // True only when configuration.a is an S1_2 instance; any other type, or null,
                // gives false.
                val isPaymentMethodSyncDefault = configuration.a is S1_2
                
                // The selection is fixed at Pay, the seventh argument is always null, and both
                // i1_2 values wrap the same j1, with indices 0 and 1.
                return r4.r_2.w(
                    isDismissing,
                    walletButtonsHtml,
                    cardBrandChoice,
                    selection,
                    isFlowController,
                    supportedPaymentMethods,
                    null,
                    i1_2(j1, 0),
                    i1_2(j1, 1),
                    isPaymentMethodSyncDefault
                )
            }

            2 -> {
                val cardBottomSheetState = first as K8.I_2
                val cvcDialogState = second as K8.J_2
                val isPrimary = third as Boolean

                // showLogo needs both isPrimary and cardBottomSheetState.g; either being false
                // makes it false.
                val showLogo = isPrimary && cardBottomSheetState.g
                val interactor = captured as K8.W_2
                val cardBrand = cardBottomSheetState.b
                
                // True only when showLogo is false and interactor.b differs from cardBrand; for
                // example, isPrimary false with a mismatched brand gives true, while showLogo true
                // always gives false.
                val isDisabled = if (!showLogo && interactor.b != cardBrand) true else false
                val isQuirkPrimary = interactor.g.c
                val isSystemTheme = interactor.l.invoke() as Boolean
                val isProcessing = cardBottomSheetState.f is ra.a_2
                
                val icon = if (cardBrand != null) cardBrand.d(interactor.g.f, false) else null
                // The icon survives only when isDisabled is true; a null cardBrand, or isDisabled
                // false, leaves finalIcon null.
                val finalIcon = if (icon != null && isDisabled) icon else null
                
                val isCardScanEnabled = cardBottomSheetState.a
                val shouldShowScanCard = cvcDialogState.a
                val enableSmartCardScan = cardBottomSheetState.g
                val isEditEnabled = cardBottomSheetState.e
                val isButtonEnabled = cvcDialogState.b
                
                // The seventh argument is always false here.
                return K8.b0_2(
                    isQuirkPrimary,
                    isCardScanEnabled,
                    cardBrand,
                    isSystemTheme,
                    shouldShowScanCard,
                    showLogo,
                    false,
                    isDisabled,
                    enableSmartCardScan,
                    isEditEnabled,
                    isButtonEnabled,
                    finalIcon,
                    isProcessing
                )
            }

            3 -> {
                val selection = first as N9.s_2
                val paymentMethod = second as l1_2
                val paymentOptionsItems = third as List<*>
                return Y9.H_2.a(selection, paymentMethod, paymentOptionsItems)
            }

            4 -> {
                val paymentMethods = first as List<*>
                val cardBrandChoice = second as F9.j_2?
                val isEditingCardBrand = third as Boolean
                
                // A null cardBrandChoice gives NONE whatever the list holds. Otherwise an empty
                // list gives NONE and two or more give MANAGE_ALL. With exactly one,
                // cardBrandChoice.b() is checked first: b() true gives EDIT_CARD_BRAND; b() false
                // with isEditingCardBrand true gives MANAGE_ONE; both false give NONE.
                return if (cardBrandChoice == null) {
                    app.ui.I_2.NONE
                } else {
                    when (paymentMethods.size) {
                        0 -> app.ui.I_2.NONE
                        1 -> {
                            if (cardBrandChoice.b()) app.ui.I_2.EDIT_CARD_BRAND
                            else if (isEditingCardBrand) app.ui.I_2.MANAGE_ONE
                            else app.ui.I_2.NONE
                        }
                        else -> app.ui.I_2.MANAGE_ALL
                    }
                }
            }

            5 -> {
                val composer = second as p0.G_2
                val changed = (third as Number).toInt()
                
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && composer.E()) {
                    composer.V()
                } else {
                    // Reached on the non-skipping path only; everything below is rebuilt on each
                    // such call.
                    val paymentMethod = (captured as F9.j_2).b
                    val displayData = paymentMethod.w
                    // defaultValue is null whenever displayData is null, and is then passed to
                    // Aa.G_2 as null.
                    val defaultValue = displayData?.A
                    val iconResource = K2.c.W(paymentMethod, true)
                    val alignment = F0.b_2.e
                    
                    val modifier = P0_2.p(
                        P0_2.e(K.d_2.B(F0.n.a, 4), app.ui.V_2.a),
                        app.ui.V_2.b
                    )
                    
                    z4.f_2.i(
                        iconResource,
                        null,
                        alignment,
                        m1.p_2.a(modifier, false, Aa.G_2(defaultValue, 3)),
                        composer,
                        432
                    )
                }
                return Unit
            }

            6 -> {
                // Only the a field of the first argument is used.
                val updater = (first as I0_2).a
                val composer = second as p0.G_2
                
                val keyHash = composer.T.hashCode()
                val modifier = F0.a_2.c(captured as Modifier, composer)
                // The two p0.p_2.H writes of modifier and keyHash sit between this call and
                // updater.p(false), in that order.
                updater.c0(509942095)
                
                p0.p_2.H(modifier, e1.g_2.d, updater)
                p0.p_2.H(keyHash, e1.g_2.g, updater)
                
                updater.p(false)
                return Unit
            }

            else -> {
                val json = first as String
                val cardBrand = second as List<*>
                val cardBrandChoice = third as p9.j_2
                
                // Every value the last branch reads on the controller (k, r, d) comes from
                // captured.
                val controller = captured as com.stripe.android.ui.core.elements.g0
                
                // The choice list is built only when controller.k is true and json is non-empty;
                // an empty json string always takes the other branch.
                if (controller.k && json.length > 0) {
                    val defaultChoice = p9.j_2.Unknown
                    val defaultBrand = B1_2(
                        defaultChoice.a,
                        a.a_2.Q(2131952089),
                        defaultChoice.c
                    )
                    
                    // With exactly one brand, that brand is selected. With zero or several,
                    // cardBrandChoice is used, and Unknown maps to defaultBrand, whose label comes
                    // from a.a_2.Q rather than a.a_2.R.
                    val unknownCvc = if (cardBrand.size == 1) {
                        val brand = cardBrand[0] as p9.j_2
                        B1_2(brand.a, a.a_2.R(brand.b), brand.c)
                    } else {
                        when (cardBrandChoice) {
                            p9.j_2.Unknown -> defaultBrand
                            else -> B1_2(
                                cardBrandChoice.a,
                                a.a_2.R(cardBrandChoice.b),
                                cardBrandChoice.c
                            )
                        }
                    }
                    
                    // Every entry of cardBrand becomes a choice, in the same order, whether or not
                    // it was selected above.
                    val cbcChoices = cardBrand.map { item ->
                        val brand = item as p9.j_2
                        B1_2(brand.a, a.a_2.R(brand.b), brand.c)
                    }
                    
                    // The second argument is true for zero or one brand and false for two or more.
                    return C1_2(
                        a.a_2.Q(2131952090),
                        cardBrand.size < 2,
                        unknownCvc,
                        cbcChoices
                    )
                } else {
                    val cvcSource = controller.r
                    // A non-null cvcSource.a() skips json parsing entirely and yields one E1_2
                    // built from its nested c.b.c.
                    if (cvcSource.a() != null) {
                        val staticCvcState = cvcSource.a()!!
                        return E1_2(
                            staticCvcState.c.b.c,
                            false,
                            null,
                            10
                        )
                    } else {
                        val cards = i7.b_2.l(json) as Iterable<*>
                        
                        // Only cards that controller.d.N accepts reach either row.
                        val filteredCards = cards.filter { brand ->
                            controller.d.N(brand as p9.j_2)
                        }
                        
                        // Both rows come from the same filtered and mapped list, with 3 passed to
                        // ab.m.E0 for the first and to ab.m.h0 for the second.
                        val firstRow = ab.m.E0(
                            filteredCards.map { brand ->
                                E1_2((brand as p9.j_2).c, false, null, 10)
                            },
                            3
                        )
                        
                        val secondRow = ab.m.h0(
                            filteredCards.map { brand ->
                                E1_2((brand as p9.j_2).c, false, null, 10)
                            },
                            3
                        )
                        
                        return D1_2(firstRow, secondRow)
                    }
                }
            }
        }
    }
}
