/*
 * Named module that wraps LogbookModuleInit and is imported by AppDiModuleInit.
 */
package app.di

import org.kodein.di.DI

val logbookModule: DI.Module = DI.Module(name = "logbookModule", init = LogbookModuleInit)
