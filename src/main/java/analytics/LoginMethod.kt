/*
 * Five login ways; AnalyticsUtility.trackLogin logs the chosen constant by its name.
 */
package analytics

enum class LoginMethod {
    SMS,
    WHATSAPP,
    WHATSAPP_SMS,
    TELEGRAM,
    PHONE
}
