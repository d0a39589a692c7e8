/*
 * Records AccountRepository through the TypeReference superclass, giving Kodein its type token.
 */
package app.di20

import Ui.AccountRepository

class PaymentRepoToken : org.kodein.type.TypeReference<AccountRepository>()
