/*
 * The reasons a reporter picks from; the dialog lists them in this order, and each needs a text.
 */
package io.brasarel.abuse_reports.domain.entity

enum class AbuseReason {
    NudityOrSexualActivity,
    HateSpeechOrSymbols,
    ViolenceOrDangerousOrganizations,
    SaleOfIllegalOrRegulatedGoods,
    BullyingOrHarassment,
    IntellectualPropertyViolation,
    SuicideSelfInjuryOrEating,
    ScamOrFraud,
    FalseInformation,
    SomethingElse,
}
