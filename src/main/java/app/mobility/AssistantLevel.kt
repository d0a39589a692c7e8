/*
 * Five assistance levels, from NONE up to HIGH, plus UNKNOWN as a separate constant.
 */
package app.mobility

enum class AssistantLevel { NONE, LOW, MEDIUM, HIGH, UNKNOWN }
