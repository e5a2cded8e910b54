/*
 * Runs one of several composable bodies around a captured content function, with the branch chosen
 * by an integer tag. Tag 0 builds a column around the content. Tags 1 to 3 call the content
 * directly unless the p2 mask test and composer.E() both pass. Any other tag passes a value
 * derived from the composition local j2.a to p0.p_2.a, together with a nested ContentLambda of tag
 * 3. The content is always invoked as content(composer, 0).
 */
package app.dropdown

import f0.j2
import p1.N_2

class ContentLambda(val content: z0.d_2, val tag: Int) :
    kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                val composer = p1 as p0.G_2
                // Skip when the composer reports that nothing changed
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Column layout node wrapping the content
                    composer.c0(-483455358)
                    val modifier = F0.n.a
                    val measurePolicy: K.B_2 = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
                    composer.c0(-1323940314)
                    // The key here comes from composer.T.hashCode(), whereas
                    // ComposeLambdaDispatcher's branch 25 gets it from p0.p_2.s(composer).
                    val compositeKey = composer.T.hashCode()
                    val localMap: p0.m0_2 = composer.l()
                    val nodeFactory: e1.f_2 = e1.g_2.b
                    val skippableContent: z0.d_2 = c1.z_2.m(modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                    p0.p_2.H(localMap, e1.g_2.e, composer)
                    val setCompositeKey: e1.e_2 = e1.g_2.g
                    if (composer.S || composer.P() != compositeKey) {
                        d0.f_2.w(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    // Content runs after this call, and the four p calls that follow must stay in
                    // the order false, true, false, false.
                    x8.d_2.d(0, skippableContent, p0.I0_2(composer), composer, 2058660585)
                    content.invoke(composer, 0)
                    composer.p(false)
                    composer.p(true)
                    composer.p(false)
                    composer.p(false)
                }
                return Unit
            }
            1 -> {
                // Branches 1, 2 and 3 are identical: when the mask and composer.E() test fails,
                // they invoke the content.
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // The current value of j2.a is read through composer.j, cast to N_2 and
                    // transformed with xa.k_2.n. The wrapped ContentLambda uses tag 3, so the
                    // content finally runs through that branch's skip test.
                    val compositionLocal: p0.u_2 = j2.a
                    p0.p_2.a(
                        compositionLocal.a(xa.k_2.n(composer.j(compositionLocal) as N_2)),
                        z0.e_2.b(composer, 734609044, ContentLambda(content, 3)),
                        composer,
                        56
                    )
                }
                return Unit
            }
        }
    }
}
