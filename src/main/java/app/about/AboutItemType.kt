/*
 * Enumerates item kinds, each with an order number; UNDEFINED takes 99.
 */
package app.about

enum class AboutItemType(val order: Int) {
  ABOUT_US(1),
  SERVICE_HOURS(2),
  FAQS(3),
  PROMOTIONS(4),
  PRIVACY_POLICY(5),
  TERMS_AND_CONDITIONS(6),
  LEGAL_NOTICE(7),
  UNDEFINED(99),
}
