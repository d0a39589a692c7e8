package com.welnolin.idcheckio.sdk.manager.steps.impl.securityCheck

internal class SecurityCheckManager {

    /**
     * Keeps each error under the first side that reported it. Example: side 0 holds {4} and side 1
     * receives [4, 5], so side 1 stores {5}. A null list clears the side.
     */
    fun addSecurityChecks(
        sideIndexToSecurityCheckErrors: MutableMap<Int, MutableSet<Int>>,
        currentSideIndex: Int,
        rawSecurityChecks: List<Int>?
    ) {
        val securityChecks = rawSecurityChecks ?: listOf()
        // We reset all checks errors of the current side and further
        sideIndexToSecurityCheckErrors.entries.forEach {
            // The current side and all later sides are emptied before refilling, so that a
            // recapture replaces their errors rather than adding to them.
            if (it.key >= currentSideIndex) {
                it.value.clear()
            }
        }

        val previousSidesErrors = linkedSetOf<Int>()
        for (index in 0 until currentSideIndex) {
            sideIndexToSecurityCheckErrors[index]?.let {
                previousSidesErrors.addAll(it)
            }
        }
        // The existing set is kept in place, and a new one is put in the map only on first use.
        val currentBucket: MutableSet<Int> = if (sideIndexToSecurityCheckErrors.containsKey(currentSideIndex)) {
            requireNotNull(sideIndexToSecurityCheckErrors[currentSideIndex])
        } else {
            linkedSetOf<Int>().also { sideIndexToSecurityCheckErrors[currentSideIndex] = it }
        }

        securityChecks.forEach {
            // Errors already reported by an earlier side are not repeated.
            if (!previousSidesErrors.contains(it)) {
                currentBucket.add(it)
            }
        }
    }

    /**
     * Returns the security checks errors of all sides that came before the given sideIndex.
     *
     * @param sideIndex the current side index
     * @return the set of security checks of previous sides.
     */
    fun getPreviousSidesSecurityChecks(
        sideIndexToSecurityCheckErrors: Map<Int, Set<Int>>,
        sideIndex: Int
    ): Set<Int> {
        val pastSecurityChecks = linkedSetOf<Int>()
        for (index in 0 until sideIndex) {
            val currentSecurityChecks = sideIndexToSecurityCheckErrors[index] ?: setOf()
            pastSecurityChecks.addAll(currentSecurityChecks)
        }
        return pastSecurityChecks
    }

    /**
     * Returns true if the given side has at least one security check error.
     */
    fun isErrorFound(
        sideIndexToSecurityCheckErrors: Map<Int, Set<Int>>,
        sideIndex: Int
    ): Boolean {
        return sideIndexToSecurityCheckErrors[sideIndex]?.isNotEmpty() ?: false
    }
}
