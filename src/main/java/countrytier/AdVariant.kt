/*
 * Four singleton cases. Because the class is sealed, a when over them needs no else branch.
 */
package countrytier

/** The device country's tier by config_country_tier. */
sealed class AdVariant {
    data object None : AdVariant()
    data object Tier1 : AdVariant()
    data object Tier2 : AdVariant()
    data object Tier3 : AdVariant()
}
