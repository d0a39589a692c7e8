/*
 * Kodein type token for CompareReAuthCodesUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.CompareReAuthCodesUseCase
import org.kodein.type.TypeReference

class EmptyConfigToken :
    TypeReference<CompareReAuthCodesUseCase>()
