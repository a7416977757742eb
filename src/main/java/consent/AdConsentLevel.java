/*
 * Five plain constants with no fields or methods; declaration order fixes ordinal() and values()
 * order.
 */
package consent;

/**
 * How far the TCF consent strings allow ads: personalized, non-personalized, limited, none, or
 * unclear when a needed vendor has no consent.
 */
public enum AdConsentLevel {
    ALL,
    NON_PERSONALIZED,
    LIMITED,
    NONE,
    UNCLEAR
}
