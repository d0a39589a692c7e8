package app.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.store.LanguagePreferenceStore

class LanguagePreferenceRepositoryImpl(
    private val languagePreferenceDataSource: LanguagePreferenceStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LanguagePreferenceRepository {

    /**
     * Runs on ioDispatcher. The return type is inferred from the store call and must fit
     * Either<Any, Unit>.
     */
    override suspend fun setLanguagePreference(locale: String) = withContext(ioDispatcher) {
        languagePreferenceDataSource.setLanguagePreference(locale)
    }
}
