package com.welnolin.idcheckio.sdk.manager.steps.impl.securityCheck

internal class ManageSecurityCheck {

    /**
     * Stores the errors of the current side, leaving out any error already stored for an earlier
     * side. Example: side 0 holds {1, 2} and side 1 receives [2, 3], so side 1 stores {3}.
     */
    fun addSecurityChecks(
        sideIndexToSecurityCheckErrors: MutableMap<Int, MutableSet<Int>>,
        currentSideIndex: Int,
        rawSecurityChecks: List<Int>?
    ) {
        // A null list means no errors, but the reset below still runs.
        val securityChecks = rawSecurityChecks ?: listOf()
        // We reset all checks errors of the current side and further
        sideIndexToSecurityCheckErrors.entries.forEach {
            // Recapturing a side drops its errors and those of every later side, since they were
            // filtered against older data.
            if (it.key >= currentSideIndex) {
                it.value.clear()
            }
        }

        val previousSidesErrors = linkedSetOf<Int>()
        // Sides are keyed from 0, and missing indexes are skipped.
        for (index in 0 until currentSideIndex) {
            sideIndexToSecurityCheckErrors[index]?.let {
                previousSidesErrors.addAll(it)
            }
        }
        // The existing set is reused so that the map keeps the same instance.
        val currentBucket: MutableSet<Int> = if (sideIndexToSecurityCheckErrors.containsKey(currentSideIndex)) {
            requireNotNull(sideIndexToSecurityCheckErrors[currentSideIndex])
        } else {
            linkedSetOf<Int>().also { sideIndexToSecurityCheckErrors[currentSideIndex] = it }
        }

        securityChecks.forEach {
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
