// Stand-in for the key SDK's debug log tree: logs every level to logcat.
package com.solraria.kaas.logging

class DebugTree : Plop.LogTree(Plop.LogLevel.VERBOSE, LogcatLogger())
