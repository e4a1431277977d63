/*
 * Gives the four tiers as singletons, so a when over AdVariant can cover every case without an
 * else.
 */
package advariant

/** Which tier of a config to read: Default reads the base values, A, B and C tiers t1, t2 and t3. */
sealed class AdVariant {
    data object AdVariantDefault : AdVariant()
    data object AdVariantA : AdVariant()
    data object AdVariantB : AdVariant()
    data object AdVariantC : AdVariant()
}
