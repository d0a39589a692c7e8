// Stand-in for the bike lock SDK's init callback (vendor SDK not served).
package locklistener

interface InitListener {
    fun onInitialized()
}
